/*
 * A RelativeLayout that, while flagged as an animation layout, hands intercepted touch events to a
 * fluid-layout touch handler instead of using the default interception. The constructor binds the
 * view to the fragment's activity. If that activity can report a title height for the fragment,
 * the constructor passes that height to the handler as its scroll view height offset.
 */
package com.renrito.list;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.renrito.fluidlist.layout.FluidLayoutTouchHandler;
import com.renrito.view.DefaultSyncCookieRefreshWebView;

public class ContentEventRelativeLayout extends RelativeLayout {

    private Fragment fragment;
    private FluidLayoutTouchHandler touchHandler;
    private boolean animationLayout;

    public ContentEventRelativeLayout(Fragment fragment, FluidLayoutTouchHandler fluidEventHandler, DefaultSyncCookieRefreshWebView mWebViewFragment) {
        super(fragment.getActivity());
        this.fragment = fragment;

        // With no handler the constructor stops here, so touchHandler stays null and
        // onInterceptTouchEvent always falls back to the default.
        if(fluidEventHandler == null){
            return;
        }

        int offset = 0;

        if(getContext() instanceof gnbtitle.GnbTitleHeightProvider){
            int gnbTitleHeight = ((gnbtitle.GnbTitleHeightProvider)getContext()).getGnbTitleHeight(this.fragment);
            offset += gnbTitleHeight;
        }

        this.touchHandler = fluidEventHandler;

        if (this.touchHandler != null) {
            this.touchHandler.setScrollViewHeightOffset(offset);
        }
    }

    /**
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The handler's return value decides interception: true takes the gesture away from the
        // child views.
        if (animationLayout && touchHandler != null)
            return touchHandler.onTouch(this, event);

        return super.onInterceptTouchEvent(event);
    }

    public void setAnimationLayout(boolean animationLayout) {
        this.animationLayout = animationLayout;
    }
}
