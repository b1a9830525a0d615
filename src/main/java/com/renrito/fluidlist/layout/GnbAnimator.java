package com.renrito.fluidlist.layout;

import listener.GnbStateListener2;

import log.Logger;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch 이동에 따라 Gnb 표시 상태를 처리
 */
public final class GnbAnimator implements View.OnTouchListener, GnbAnimationManager {

    public static final int LIST_ANIMATION_DEFAULT_DURATION = 300;
    /**
     * visibilityOverride has three states: null means the next change is held, true means changes
     * are held in pendingState until finger-up, false means the next change applies at once.
     */
    private final class AnimationState {
        Boolean visibilityOverride;
        int pendingState;
    }

    /**
     * Lines at or above this index count as "top". Hiding is checked against offsetPosition - 2,
     * which is 0 by default.
     */
    private int offsetPosition = 2; //gnb OnAction 무빙 시점
    private int scrollViewHeightOffset; //스크롤 전체 높이 OnAction 무빙 시점

    private boolean enabled; //Touch 처리를 하지 않을지 여부 Flag

    private Context context;
    private View scrollView;

    private AnimationState animationState = new AnimationState();

    private float lastTouchY; //마지막 Touch Y 위치 저장 값
    private Object extraData; //Activity에 존재하는 Data값을 적용 설정함(GnbAnimator class에서 사용)
    private boolean gnbGone;//현재 GnbBottom Hide 상태체크 Value

    public GnbAnimator(Context context, View scrollView, Object extraData) {
        this.context = context;
        this.scrollView = scrollView;
        this.extraData = extraData;
    }

    /**
     * Lists: the first visible index is at most offSet, e.g. offSet 2 accepts indexes 0 to 2.
     * WebView: scrollY is at most scrollViewHeightOffset. Any other view is never at the top.
     */
    private boolean isAtTopPosition(View gnab, int offSet) {
        int topVisibleIndex = -1;
        if (gnab instanceof ListView) {
            topVisibleIndex = ((ListView) gnab).getFirstVisiblePosition();
        } else if (gnab instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) gnab).getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                topVisibleIndex = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            }
        }

        if (topVisibleIndex > -1) {//list type
            return offSet >= topVisibleIndex;
        } else if (gnab instanceof WebView) {
            return scrollViewHeightOffset >= gnab.getScrollY();
        }

        return false;
    }

    /**********************Gnb 에니메이션 작동 체크********************************************/

    /**
     * Gnb 상태 정의값 저장
     *
     * @param visibility gnb gone을 체크 validate
     */
    private void applyGnbState(int visibility, Object object) {
        //Setting 체크
        if (animationState != null) {
            if (animationState.visibilityOverride == null) {
                // A fresh state also holds the change, so a move only takes effect on finger-up
                // unless the caller set the override to false.
                animationState.visibilityOverride = true;
            }
            //Animation 작동중이라면, Animation 후 변경을 위하여 일단 return..
            if (animationState.visibilityOverride) {
                animationState.pendingState = visibility;
                return;
            }
            // Back to null so the next change is held again.
            animationState.visibilityOverride = null;
        }

        if (visibility == View.VISIBLE) {
            gnbGone = false;
        } else {
            gnbGone = true;
        }

        // gnbGone is updated even when the context does not listen.
        if (context instanceof GnbStateListener2) {
            //Context(Activity)에 Gnb 상태 전달
            ((GnbStateListener2) context).onGnbState(visibility, object);
            // This class's onGnbState is empty.
            onGnbState(visibility, object);
        }
    }

    /**
     * Gnb 상태 및 Touch 정보 초기화
     */
    @Override
    public void clear(Object w) {
        lastTouchY = 0;

        if (animationState != null) {
            // false lets the applyGnbState call below apply at once instead of being held.
            animationState.visibilityOverride = false;
            animationState.pendingState = android.view.View.VISIBLE;
        }

        if (gnbGone) {//gone 상태인 경우에만 visible로 셋해주면 됨
            applyGnbState(android.view.View.VISIBLE, w);
        }
        // false means touches are handled again.
        enabled = false;
    }

    /**
     * Gnb 선언 State Get
     *
     * @return gnb GONE 상태일경우 true
     */
    public boolean getGnbGone() {
        return gnbGone;
    }

    /**
     * Gnb 선언 State Get
     *
     * @return gnb GONE 상태일경우 true
     */
    @Override
    public boolean isGnbGone() {
        return gnbGone;
    }

    @Override
    public void onGnbState(int visibility, Object object) {
    }

    /**
     * list or web touch 이동 값에 따라 gnb 상태를 전달
     *
     * @param v
     * @param event ACTION_DOWN, ACTION_MOVE or ACTION_UP
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        //Touch 처리 비활성 상태라면 처리안됨
        if (enabled) {
            // A true flag turns touch handling off; the event is never consumed.
            return false;
        }

        int action = event.getAction();
        if (MotionEvent.ACTION_UP == action) {
            lastTouchY = 0;

            //보류된 Gnb의 visibility setting
            if (animationState != null && animationState.visibilityOverride != null && animationState.visibilityOverride) {
                animationState.visibilityOverride = false;
                applyGnbState(animationState.pendingState, extraData);
            }
        }
        //이동 값을 check하여 state에 전달
        else if (MotionEvent.ACTION_MOVE == action) {
            // 0 means "not set", so a real touch at y = 0 is also treated as the start.
            if (0 == lastTouchY) {
                lastTouchY = event.getY();
            }

            //아래로 이동하면 gnb를 보이고, 위로 이동하면 gnb를 숨긴다
            boolean doVisible = 50 < Math.abs(lastTouchY - event.getY());
            if (doVisible) {
                int visibility = lastTouchY - event.getY() < 0 ? android.view.View.VISIBLE : android.view.View.GONE;
                doVisible = visibility == View.VISIBLE;

                // GnbHeader Animation 체크
                if (doVisible == gnbGone) {
                    Logger.i("GnbAnim doVisible : " + doVisible);
                    if (doVisible) {  // gone->visible
                        // Near the top, or with no scroll view, showing skips the hold and applies
                        // on this move.
                        if (scrollView == null || isAtTopPosition(scrollView, offsetPosition)) {
                            if (animationState != null) {
                                animationState.visibilityOverride = false;
                            }
                        }
                    } else { // visible->gone
                        //gnb offset 위치 보다 작은 경우에는 표현하지 않음
                        if (isAtTopPosition(scrollView, offsetPosition - 2)) {
                            return false;
                        }
                    }

                    applyGnbState(visibility, extraData);
                }

                // While a change is held, the latest direction replaces the pending one.
                if (animationState != null && animationState.visibilityOverride != null && animationState.visibilityOverride) {
                    animationState.pendingState = visibility;
                }
                lastTouchY = event.getY();
            }
        } else if (MotionEvent.ACTION_DOWN == action) {
            //list touch시 child click할 경우 click event 제거 되는 부분 수정
            v.performClick();
            lastTouchY = event.getY();
        }
        // Always false, so the scroll view still gets every event.
        return false;
    }

    /**
     * Touch 처리 여부 설정
     *
     * @param enabled true면 Touch 처리 안함
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }


    public void setGnbGone(boolean gone) {
        gnbGone = gone;
    }

    /**
     * Animation 이벤트를 받을 gnb 모션 offset : List top위치 기준
     *
     * @param offset gnb 모션 offset
     */
    public void setOffsetPosition(int offset) {
        this.offsetPosition = offset;
    }

    /**
     * Scroll view 등록
     *
     * @param scrollView gnb action생성해줄 view
     */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * 스크롤 영역 확인할 view 범위 지정
     *
     * @param mScrollViewHeightOffset 스크롤 영역 확인할 view 범위
     */
    public void setScrollViewHeightOffset(int mScrollViewHeightOffset) {
        this.scrollViewHeightOffset = mScrollViewHeightOffset;
    }

    /**
     * gnb button animation value
     *
     * @param gnb gnb button
     */
    public void setTopBottom(Button gnb) {
    }

    @Override
    public void startGnbAnimation(View gnb, int delayMillis, FluidRecyclerLayout.GnbPosition gnbPosition) {
    }

    @Override
    public void startGnbAnimation(View gnb, int viewAnimationHeigh, int offSet, int delayMillis, FluidRecyclerLayout.GnbPosition gnbPosition) {
    }

    @Override
    public void startGnbAnimation(View gnb, int offSet, int delayMillis, FluidRecyclerLayout.GnbPosition gnbPosition) {
    }
}
