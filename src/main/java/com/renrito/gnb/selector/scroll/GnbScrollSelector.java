/*
 * Builds a horizontally scrolling row of category tabs from a list of CategoryItem2, marks one tab
 * selected and scrolls it into view, and reports tab taps to an EventListener. Callers set the
 * items with setCategoryItems and then call setItem, which inflates one tab per item and stores it
 * in categoryViews. setCategorySelected and scrollToPosition check positions against
 * categoryViews, so they act only after setItem has built the tabs. Each tab carries its list
 * index as a tag, which onClick passes on in a Bundle under "Position".
 */
package com.renrito.gnb.selector.scroll;

import app.resources.IdRes2;
import app.resources.LayoutRes2;

import app.category2.CategoryItem2;
import app.category2.ScrollSelectHandler;

import app.util4.ClickGuard2;
import app.util4.DensityUtils;

import log.Logger;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 노멀 타입 내비게이션 바
 */
public class GnbScrollSelector extends LinearLayout implements View.OnClickListener {

    /**
     * Pixels kept visible to the left of a tab when scrolling to it: a tab whose left edge is at
     * 420 is scrolled to x = 270.
     */
    public static final int SCROLL_MARGIN_LEFT = 150;
    private ArrayList<CategoryItem2> categoryItems = new ArrayList<>();
    private ArrayList<LinearLayout> categoryViews;
    private EventListener eventListener;
    private LinearLayout container;
    private HorizontalScrollViewEx scrollView;

    public GnbScrollSelector(Context context) {
        super(context);
        init();
    }

    public GnbScrollSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A position at or past the tab count does nothing. A clicked selection animates over 500 ms
     * through customSmoothScrollTo; any other selection jumps straight there.
     */
    public static void scrollToPosition(GnbScrollSelector gnbScrollSelector, int position, boolean isClicked) {

        if (position < gnbScrollSelector.categoryViews.size()) {

            if (isClicked) {
                gnbScrollSelector.scrollView.customSmoothScrollTo(gnbScrollSelector.categoryViews.get(position).getLeft() - SCROLL_MARGIN_LEFT, 0, 500);
            } else {
                gnbScrollSelector.scrollView.scrollTo(gnbScrollSelector.categoryViews.get(position).getLeft() - SCROLL_MARGIN_LEFT, 0);
            }
        }
    }

    private void init() {

        // Inflates the row layout into this view itself, so the container and scroll view looked
        // up next are children of this selector.
        inflate(getContext(), LayoutRes2.scroll_normal_selector, this);

        container = findViewById(IdRes2.ll_scroll_bg);
        scrollView = findViewById(IdRes2.hs_scroll_bg);
        scrollView.setSmoothScrollingEnabled(true);

        categoryViews = new ArrayList<>();
    }


    public ArrayList<CategoryItem2> getCategoryItems() {
        return categoryItems;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard2.checkButtonTiming() rejects are dropped without notifying the
        // listener.
        if (!ClickGuard2.checkButtonTiming()) {
            return;
        }
        try {
            // The tag is the tab index set in setItem. A missing or non-integer tag fails here and
            // is caught and logged below.
            int tag = (int) v.getTag();

            if(eventListener != null) {
                Bundle args = new Bundle();
                args.putInt("Position", tag);
                eventListener.onGnbScrollSelectorEventListener(args);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void setCategoryItems(ArrayList<CategoryItem2> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public void setCategorySelected(int position, boolean isClicked) {

        // An out-of-range position, including -1, is ignored: no tab changes and no scroll is
        // posted.
        if (position > -1 && position < categoryViews.size()) {
            for (int i = 0; i < categoryViews.size(); i++) {
                LinearLayout linearLayout = categoryViews.get(i);

                // Only tabs whose state actually changes are touched, so the chosen tab becomes
                // selected and bold and any previously selected tab goes back to normal weight.
                if (position == i) {
                    if (!linearLayout.isSelected()) {
                        linearLayout.setSelected(true);

                        ((TextView) linearLayout.findViewById(IdRes2.tv_name)).setTypeface(null, Typeface.BOLD);
                    }
                } else {
                    if (linearLayout.isSelected()) {
                        linearLayout.setSelected(false);

                        ((TextView) linearLayout.findViewById(IdRes2.tv_name)).setTypeface(null, Typeface.NORMAL);
                    }
                }
            }

            // A ScrollSelectHandler receives this selector, the position and the click flag. The
            // empty message makes it run on the main looper 100 ms later.
            Handler scrollHandler = new Handler(Looper.getMainLooper(), new ScrollSelectHandler(this, position, isClicked));
            scrollHandler.sendEmptyMessageDelayed(0, 100L);
        }
    }

    public void setItem(int categorySelectPosition, boolean isClicked) {

        // Each call rebuilds the row from categoryItems and clears the old tab list, so tab
        // indexes stay in step with the items.
        container.removeAllViews();
        categoryViews.clear();

        if (categoryItems.size() > 0) {

            for (int i = 0; i < categoryItems.size(); i++) {

                LinearLayout linearLayout = (LinearLayout) inflate(getContext(), LayoutRes2.scroll_normal_selector_item, null);

                ((TextView) linearLayout.findViewById(IdRes2.tv_name)).setText(categoryItems.get(i).getName());

                View newMarkView = linearLayout.findViewById(IdRes2.gnb_scroll_new_mark);
                if (newMarkView != null) {
                    if (categoryItems.get(i).isNew())
                        newMarkView.setVisibility(VISIBLE);
                    else
                        newMarkView.setVisibility(GONE);
                }

                // The first and last tabs get 16 dp on their outer side and 8 dp inside, and the
                // pointer's margins follow the same edge. For example, the first tab's pointer
                // sits 14 dp from the left and 9 dp from the right. A list with a single item
                // takes the first-tab branch.
                int paddingX = DensityUtils.getPixelFromDip(8);
                LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) linearLayout.findViewById(IdRes2.vw_pointer).getLayoutParams();

                vp.topMargin = DensityUtils.getPixelFromDip(-7);

                if (i == 0) {
                    linearLayout.findViewById(IdRes2.ll_item_name_layout).setPadding(DensityUtils.getPixelFromDip(16), 0, paddingX, 0);

                    vp.leftMargin = DensityUtils.getPixelFromDip(14);
                    vp.rightMargin = DensityUtils.getPixelFromDip(1) + paddingX;

                } else if (i == categoryItems.size() - 1) {
                    linearLayout.findViewById(IdRes2.ll_item_name_layout).setPadding(paddingX, 0, DensityUtils.getPixelFromDip(16), 0);

                    vp.leftMargin = DensityUtils.getPixelFromDip(1) + paddingX;
                    vp.rightMargin = DensityUtils.getPixelFromDip(13);

                } else {
                    linearLayout.findViewById(IdRes2.ll_item_name_layout).setPadding(paddingX, 0, paddingX, 0);

                    vp.leftMargin = paddingX;
                    vp.rightMargin = paddingX;
                }

                // An item with the new mark widens the pointer's right margin by a further 3 dp.
                if(categoryItems.get(i).isNew()) {
                    vp.rightMargin += DensityUtils.getPixelFromDip(3);
                }

                container.addView(linearLayout);

                // This index tag is what onClick reports as "Position".
                linearLayout.setTag(i);
                linearLayout.setOnClickListener(this);
                categoryViews.add(linearLayout);
            }

            // A negative start position falls back to the first tab. The position is applied only
            // if it is below the tab count.
            if (categorySelectPosition < 0) {
                categorySelectPosition = 0;
            }
            if (categorySelectPosition < categoryViews.size()) {
                setCategorySelected(categorySelectPosition, isClicked);
            }
        }
    }

    public void setOnGnbScrollSelectorEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface EventListener {
        void onGnbScrollSelectorEventListener(Bundle args);
    }

}
