package com.renrito.fluidlist.layout;

import listener.GnbStateListener2;

import android.view.View;

/**
 * Shows or hides the GNB depending on list scrolling; GnbAnimator is the implementation here.
 */
public interface GnbAnimationManager extends GnbStateListener2 {
    /**
     * Gnb Animation 시작
     *
     * @param gnb                gnb
     * @param viewAnimationHeigh gnb로 부터 변화시킬 view(Animation)의 변화치 크기(Y-axis)
     * @param offSet             gnb를 버튼으로 사용할 경우 버튼의 offset값, 아닌경우는 0
     * @param delayMillis        Animation delay
     * @param gnbPosition        gnb 위치 {@link FluidRecyclerLayout.GnbPosition}
     */
    void startGnbAnimation(View gnb, int viewAnimationHeigh, int offSet, int delayMillis, FluidRecyclerLayout.GnbPosition gnbPosition);

    /**
     * Gnb Animation 시작
     *
     * @param gnb         gnb
     * @param offSet      gnb를 버튼으로 사용할 경우 버튼의 offset값, 아닌경우는 0
     * @param delayMillis Animation delay
     * @param gnbPosition gnb 위치 {@link FluidRecyclerLayout.GnbPosition}
     */
    void startGnbAnimation(View gnb, int offSet, int delayMillis, FluidRecyclerLayout.GnbPosition gnbPosition);

    /**
     * Gnb Animation 시작
     *
     * @param gnb         gnb
     * @param delayMillis Animation delay
     * @param gnbPosition gnb 위치 {@link FluidRecyclerLayout.GnbPosition}
     */
    void startGnbAnimation(View gnb, int delayMillis, FluidRecyclerLayout.GnbPosition gnbPosition);

    /**
     * gnab gone check
     *
     * @return gnb 에니시 gnb gone 상태이면 true이다.
     */
    boolean isGnbGone();

    /**
     * Declared again so every implementation receives the state each time it changes.
     */
    @Override
    void onGnbState(int visibility, Object object);

    /**
     * Resets GNB state; the argument is passed on with any visibility change this causes.
     */
    void clear(Object what);
}
