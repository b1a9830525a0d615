/*
 * Specializes the popup category selector for the Home color type. It inflates its own strip
 * layout and opens a ScrollHomePopup built from the strip's item views. The popup list is laid out
 * as a three-column grid, and its height comes from the category count. The superclass constructor
 * calls inflateContentView and initPopupList, and each setItem later calls initPopupList and
 * initPopupAdapter. reset drops the popup and adapter so the next setItem builds new ones.
 */
package com.renrito.gnb.selector.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import display.PixelConverter;
import res.Layouts;

public class ScrollHomePopupSelector extends ScrollNormalPopupSelector {

    /**
     * These are the popup grid's column count and the row cap used when sizing it; together they
     * give the 24-item threshold in initPopupAdapter.
     */
    public static final int ITEM_NUM_INLINE = 3;
    public static final int ITEM_NUM_MAXLINE = 8;


    public ScrollHomePopupSelector(Context context) {
        super(context);
    }

    public ScrollHomePopupSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View inflateContentView() {
        return LinearLayout.inflate(context, Layouts.scroll_home_popup_selector, this);
    }

    @Override
    protected void initPopupList() {
        if(popupWindow == null || !popupWindow.isShowing()){
            if(popupWindow == null) {
                // This first runs from the superclass constructor, after ScrollNormalSelector has
                // already set context and created the empty itemViews list that the popup
                // receives.
                popupWindow = new ScrollHomePopup(context, itemViews);
                popupList = popupWindow.getPopupList();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, ITEM_NUM_INLINE);
                popupList.setLayoutManager(gridLayoutManager);
            }
        }
    }

    @Override
    protected void initPopupAdapter(){
        if(popupWindow == null || !popupWindow.isShowing()){
            if (popupAdapter == null && selectorItem.getCategoryItems() != null && selectorItem.getCategoryItems().size() > 0) {
                popupAdapter = new ScrollHomePopupAdapter(context, selectorItem.getCategoryItems());
                popupList.setAdapter(popupAdapter);
                popupAdapter.setOnScrollNormalPopupViewAdapterEventListener(this);

                int itemCount;
                int itemLine;
                int expectLine;
                int expectHeight;
                int customHeight = 9;

                // Rows are the item count divided by three, rounded up. With 10 items, 10 / 3 = 3
                // with remainder 1, so there are 4 rows. That is below 8, so itemLine is 4,
                // customHeight stays 9, and the height is 4 * 52 + 9 = 217 dp.
                itemCount = selectorItem.getCategoryItems().size() / ITEM_NUM_INLINE;
                if(selectorItem.getCategoryItems().size() % ITEM_NUM_INLINE > 0) itemCount++;

                if(itemCount < ITEM_NUM_MAXLINE){
                    itemLine = itemCount ;
                }else{
                    itemLine = ITEM_NUM_MAXLINE ;
                }

                // Only above 24 items, where rows are already capped at 8, does the extra become
                // 24: 30 items give 8 * 52 + 24 = 440 dp.
                if(selectorItem.getCategoryItems().size() > (ITEM_NUM_INLINE * ITEM_NUM_MAXLINE) ){
                    customHeight = ITEM_NUM_INLINE * ITEM_NUM_MAXLINE;
                }

                expectLine = ( itemLine * 52 ) + customHeight;
                expectHeight = PixelConverter.convertDpToPixel(context, expectLine);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, expectHeight);
                popupList.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Clearing layoutDone lets the next onLayout decide the more button again. Nulling popupWindow
     * and popupAdapter makes the next initPopupList and initPopupAdapter build new ones.
     */
    public void reset() {
        layoutDone = false;
        popupWindow = null;
        popupAdapter = null;
    }

    /**
     * This has effect only once a popup exists, and it casts that popup to the ScrollHomePopup
     * that initPopupList creates here.
     */
    public void setGnbGoneChecker(ScrollHomePopup.GnbGoneChecker gnbGoneChecker) {
        if(popupWindow != null){
            ((ScrollHomePopup) popupWindow).setGnbGoneChecker(gnbGoneChecker);
        }
    }

}
