/*
 * Joins GNB layout queries, GNB state callbacks and animation control into one type. Every method
 * repeats a parent interface's signature unchanged. BaseContentFragment implements it, sending
 * layout queries to the host activity and animation calls to its GnbAnimator.
 */
package com.renrito.manager;

import android.view.View;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;

import gnb.GnbLayoutProvider;
import listener.GnbStateListener2;

@SuppressWarnings("ALL")
public interface GnbAnimatable
        extends GnbLayoutProvider, GnbStateListener2,
                com.renrito.fluidlist.layout.GnbAnimationManager {

    @Override
    public void clear(Object arg);

    @Override
    public int getGnbScrollHeight(Object arg);

    @Override
    public View getGnbScrollSelector(Object arg);

    @Override
    public int getGnbTitleHeight(Object arg);

    @Override
    public int getMainTabHeight(Object arg);

    @Override
    public void onGnbState(int state, Object arg);

    @Override
    public boolean isGnbGone();

    @Override
    public void startGnbAnimation(View selector, int absListItemDiff, FluidRecyclerLayout.GnbPosition gnbPosition);

    /**
     * The longer overloads add a scroll difference and a pager height to the basic animation call.
     */
    @Override
    public void startGnbAnimation(View selector, int absListItemDiff, int nScrollDiff, FluidRecyclerLayout.GnbPosition gnbPosition);
    @Override
    public void startGnbAnimation(View selector, int absListItemDiff, int nScrollDiff, int pagerHeight, FluidRecyclerLayout.GnbPosition gnbPosition);
}
