/*
 * A row of dot buttons showing which page of a pager is current. initItem rebuilds the row for a
 * page count and one of six themes, each theme choosing the dot layout, size and spacing, and
 * marks the dot at the stored selected index; selectedItem later moves the mark without
 * rebuilding. The selected index survives rebuilds, so calling selectedItem before initItem
 * decides which dot starts selected.
 */
package com.renrito.view;

import app.resources.IdRes2;
import app.resources.LayoutRes2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.util4.DensityUtils;

import java.util.ArrayList;

public class ViewPagerDotIndicator extends LinearLayout {
    /**
     * Theme codes passed to initItem; red, and any unknown code, fall through to the default dot
     * layout.
     */
    public static final int THEME_EVENT = 3;
    public static final int THEME_GRAY = 1;
    public static final int THEME_HOME_TOAST = 4;
    public static final int THEME_RED = 0;
    public static final int THEME_WHITE = 2;
    public static final int THEME_WPICK_TREND = 5;
    protected Context context;
    /**
     * Buttons of the current row in page order, index i being page i; cleared and refilled by each
     * initItem call.
     */
    protected ArrayList<Button> dots;
    protected int itemCount;
    protected int selectedIndex;

    public ViewPagerDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.dots = new ArrayList<>();
        this.itemCount = 0;
        this.selectedIndex = 0;
        removeAllViews();
    }

    public ViewPagerDotIndicator(Context context) {
        super(context);
        this.context = context;
        this.dots = new ArrayList<>();
        this.itemCount = 0;
        this.selectedIndex = 0;
        removeAllViews();
    }

    public void initItem(int itemCount2, int theme) {
        this.dots.clear();
        removeAllViews();
        // A count of zero or less leaves the row empty and itemCount at its previous value.
        if (itemCount2 > 0 && this.selectedIndex >= 0) {
            this.itemCount = itemCount2;
            // Defaults of 6 dp dots with 3 dp side margins hold for the red and gray themes; the
            // branches below override them, e.g. the event theme uses 10 dp dots with no margin,
            // the white theme 2 dp margins.
            int iconSize = DensityUtils.getPixelFromDip(6.0f, false);
            int margin = DensityUtils.getPixelFromDip(3.0f, false);
            for (int i = 0; i < this.itemCount; i++) {
                View v = null;
                Button bt = null;
                if (theme == 2) {
                    margin = DensityUtils.getPixelFromDip(2.0f, false);
                    v = View.inflate(this.context, LayoutRes2.deal_gallery_view_pager_indicator_item_white, null);
                    bt = (Button) v.findViewById(IdRes2.deal_gallery_view_pager_indicator_item_bt_icon_white);
                } else if (theme == 1) {
                    v = View.inflate(this.context, LayoutRes2.deal_gallery_view_pager_indicator_item_gray, null);
                    bt = (Button) v.findViewById(IdRes2.deal_gallery_view_pager_indicator_item_bt_icon_gray);
                } else if (theme == 3) {
                    v = View.inflate(this.context, LayoutRes2.viewpager_indicator_event_popup, null);
                    bt = (Button) v.findViewById(IdRes2.viewpager_indicator_event_popup_btn);
                    iconSize = DensityUtils.getPixelFromDip(10.0f, false);
                    margin = 0;
                } else if (theme == 4) {
                    v = View.inflate(this.context, LayoutRes2.home_toast_view_pager_indicator_item, null);
                    bt = (Button) v.findViewById(IdRes2.home_toast_view_pager_indicator_item_bt_icon);
                    iconSize = DensityUtils.getPixelFromDip(6.0f, false);
                    margin = DensityUtils.getPixelFromDip(2.0f, false);
                } else if (theme == 5) {
                    v = View.inflate(this.context, LayoutRes2.home_toast_view_pager_indicator_item, null);
                    bt = (Button) v.findViewById(IdRes2.home_toast_view_pager_indicator_item_bt_icon);
                    iconSize = DensityUtils.getPixelFromDip(6.0f, false);
                    margin = DensityUtils.getPixelFromDip(4.0f, false);
                } else {
                    v = View.inflate(this.context, LayoutRes2.deal_gallery_view_pager_indicator_item, null);
                    bt = (Button) v.findViewById(IdRes2.deal_gallery_view_pager_indicator_item_bt_icon);
                }
                // The size and margins are set on the button inside each inflated item, not on the
                // item root that is added to this row.
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                params.setMargins(margin, 0, margin, 0);
                bt.setLayoutParams(params);
                // If the stored index is past the new count, no dot starts selected.
                if (this.selectedIndex == i) {
                    bt.setSelected(true);
                } else {
                    bt.setSelected(false);
                }
                this.dots.add(bt);
                addView(v);
            }
        }
    }

    public void selectedItem(int position) {
        // Ignored before any row exists or for a negative position; a position past the last dot
        // is still stored and leaves every dot unselected until a rebuild reaches that index.
        if (this.dots.size() > 0 && position >= 0) {
            this.selectedIndex = position;
            for (int i = 0; i < this.dots.size(); i++) {
                if (this.selectedIndex == i) {
                    this.dots.get(i).setSelected(true);
                } else {
                    this.dots.get(i).setSelected(false);
                }
            }
        }
    }
}
