/*
 * Shows a pinned stickyView whenever the anchor view's on-screen top moves above anchorOffset, and
 * hides it otherwise. The check runs on every scroll change, and the vertical position is also
 * forwarded to an optional ScrollChangedListener. setView must be called first.
 */
package com.renrito.today;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

/**
 * 앵커 뷰가 오프셋 위로 스크롤되면 고정 뷰를 보여주는 StickyScrollView.
 */
public class ScrollStickyView extends StickyScrollView {
    private View anchorView;    // 앵커화면이 되는 뷰
    private int anchorOffset;   // 오프셋    
    private LinearLayout stickyView;
    private ScrollChangedListener scrollListener = null;
    
    
    public ScrollStickyView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }



    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Exceptions from the listener or the parent are swallowed, so the sticky check below
        // still runs.
        try {
            if(scrollListener != null)
                scrollListener.onScrollChanged(t);
            
            super.onScrollChanged(l, t, oldl, oldt);    
        } catch(Exception e) {
            // onScrollChanged 에서 발생하는 예외는 무시
        }
        
        if(anchorView==null)
            return;

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);            
        // For example, an anchor at screen y 100 with offset 150 gives -50, so the sticky view
        // shows.
        if(location[1] - anchorOffset < 0){
            stickyView.setVisibility(View.VISIBLE);
        }else{
            stickyView.setVisibility(View.GONE);
        }
    }
    
    /**
     * topMargin is an inherited field; the three-argument overload leaves it unchanged.
     */
    public void setView( LinearLayout v, View anchor, int offset, int topMargin){
        this.stickyView = v;
        this.anchorView = anchor;
        this.anchorOffset = offset;
        this.topMargin = topMargin;
    }    
    
    public void setView( LinearLayout v, View anchor, int offset){
        stickyView = v;
        anchorView = anchor;
        anchorOffset = offset;
    }
    
    public void setScrollChangedListener(ScrollChangedListener l) {
        scrollListener = l;
    }
    


}
