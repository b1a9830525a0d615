/*
 * Adds an overflow popup to the scrollable category strip. When the strip is wider than its scroll
 * view and the config enables popups, a more button opens a popup whose grid list shows every
 * category. Picking an item there selects the same tab in the strip, notifies the strip's listener
 * with fromPopup true, and closes the popup. The popup and its list are built in the constructor,
 * and the adapter and list height on setItem. The one-time layout pass decides whether the more
 * button appears, shows a version-gated tutorial for non-Home strips, and otherwise pads the
 * strip's ends; losing window focus or detaching closes the popup or tutorial.
 */
package com.renrito.gnb.selector.scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.GaLogger;
import com.renrito.utils.SharedPreference;

import log.Logger;
import display.PixelConverter;
import popup.CategoryCheckRollingBannerPagerAdapter;
import popup.TutorialPopupView;
import res.Ids;
import res.Strings;
import util.ButtonTimingHelper;
import util.DimensionUtils;
import util.DisplayUtils;

import java.util.ArrayList;

public class ScrollNormalPopupSelector extends ScrollNormalSelector implements ScrollNormalPopupAdapter.ScrollPopupAdapterEventListener{
    protected  CategoryCheckRollingBannerPagerAdapter popupWindow;
    protected RecyclerView popupList;
    protected RelativeLayout moreLayout;
    protected ImageView moreImage;

    protected ScrollNormalPopupAdapter popupAdapter;

    private TutorialPopupView tutorialPopup;

    protected boolean layoutDone;
    /**
     * This flag is set by isShowingPopupSelector and cleared by showPopupSelector with show true.
     * Other classes in the package read it through isDismissRequested.
     */
    private boolean dismissRequested;

    public ScrollNormalPopupSelector(Context context) {
        super(context);
        initViews();
    }

    public ScrollNormalPopupSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        moreLayout = (RelativeLayout) findViewById(Ids.rl_more);
        moreLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ButtonTimingHelper.checkButtonTiming()) {
                    return;
                }

                ScrollNormalPopupSelector.showPopupSelector(ScrollNormalPopupSelector.this, true);
            }
        });
        moreImage = (ImageView)findViewById(Ids.rl_more_img);
        layoutDone = false;
        dismissRequested = false;

        initPopupList();
    }

    /**
     * Does nothing until initPopupList has created the popup. Showing clears dismissRequested and
     * posts ScrollPopupShowCallback to the main looper with no delay instead of opening the window
     * inline. Hiding dismisses only a window that is showing.
     */
    static void showPopupSelector(ScrollNormalPopupSelector selector, boolean show){
        if(selector.popupWindow != null){
            if(show){
                selector.dismissRequested = false;
                if(!selector.popupWindow.isShowing()){
                    new Handler(Looper.getMainLooper(), new ScrollPopupShowCallback(selector)).sendEmptyMessageDelayed(-1, 0);
                }
            }else if(selector.popupWindow.isShowing()){
                selector.popupWindow.dismiss();
            }
        }
    }

    private void closeTutorialPopupView(){
        Logger.d("ScrollNormalPopupSelector", "++ closedTutorialScrollPopupView()");

        if(tutorialPopup != null){
            if(tutorialPopup.isShowing()){
                tutorialPopup.dismiss();
            }
        }
    }

    protected void initPopupList(){
        // Because of the nested null check, a second call keeps the existing popup and grid; only
        // a null popupWindow, as after the Home subclass's reset, gets a new one.
        if(popupWindow == null || !popupWindow.isShowing()){
            if(popupWindow == null) {
                popupWindow = new CategoryCheckRollingBannerPagerAdapter(context);
                popupList = popupWindow.getPopupList();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                popupList.setLayoutManager(gridLayoutManager);
            }
        }
    }

    protected void initPopupAdapter(){
        if(popupWindow == null || !popupWindow.isShowing()){
            // The adapter is built once, and only when none exists and there is at least one
            // category. A null or empty list therefore leaves the popup list without an adapter,
            // and later setItem calls keep the first adapter and height.
            if (popupAdapter == null && selectorItem.getCategoryItems() != null && selectorItem.getCategoryItems().size() > 0) {
                popupAdapter = new ScrollNormalPopupAdapter(selectorItem.getCategoryItems());
                popupList.setAdapter(popupAdapter);
                popupAdapter.setOnScrollNormalPopupViewAdapterEventListener(this);

                int totalLine;
                int expectHeight = 0;
                int customHeight = 1;

                // Height is the row count (three items per row, rounded up) times 35 dp, plus 1
                // dp. For example, 7 items give 3 rows, so the height is 3 * px(35) + px(1).
                totalLine = selectorItem.getCategoryItems().size() / 3;
                if(selectorItem.getCategoryItems().size() % 3 > 0) totalLine++;

                expectHeight = totalLine * PixelConverter.getPixelFromDip(context, 35) + PixelConverter.getPixelFromDip(context, customHeight);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, expectHeight);
                popupList.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Besides reporting, this closes the popup: dismissRequested is set on every call, and a popup
     * that was showing is dismissed and reported as true.
     */
    public boolean isShowingPopupSelector() {
        boolean isShowing = false;
        dismissRequested = true;
        if(popupWindow != null && popupWindow.isShowing()){
            isShowing = true;
            popupWindow.dismiss();
        }
        return isShowing;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeTutorialPopupView();
    }

    @Override
    public void onItemClick(int categoryId, String categoryName) {
        Logger.d("ScrollNormalPopupSelector", "++ onItemClick() : " + categoryId + ", " + categoryName);

        // Finds the strip index whose category id matches and selects it without smooth scrolling.
        // When no id matches, nothing is selected or reported, but the popup is still closed
        // below.
        if(selectorItem != null && selectorItem.getCategoryItems()!= null){
            for(int i=0; i<selectorItem.getCategoryItems().size(); i++){
                if(selectorItem.getCategoryItems().get(i).getId() == categoryId){
                    setCategorySelected(i, false);

                    if(selectorItem.getOnScrollNormalSelectorEventListener() != null){
                        selectorItem.getOnScrollNormalSelectorEventListener().onScrollNormalSelectorItemClicked(i, categoryId, categoryName, true);
                    }
                    break;
                }
            }
        }

        // Home strips close the popup at once; the other types close it after 150 ms on the main
        // looper.
        if (selectorItem!= null && selectorItem.getColorType() == ScrollNormalSelectorColorType.Home) {
            popupWindow.dismiss();
        } else {
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    popupWindow.dismiss();
                    return false;
                }
            }).sendEmptyMessageDelayed(-1, 150);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This block runs only on the first layout until reset clears layoutDone, after
        // super.onLayout, so isScrollOverflowing can compare measured widths.
        if (!layoutDone) {
            layoutDone = true;

            if (selectorItem.getPopupEnable() && isScrollOverflowing()) {
                moreLayout.setVisibility(View.VISIBLE);

                if (selectorItem.getColorType() != ScrollNormalSelectorColorType.Home) {
                    // Non-Home strips narrow the background to the screen width minus 40 dp, at
                    // the configured height.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) - PixelConverter.getPixelFromDip(context, 40.0F), PixelConverter.getPixelFromDip(getContext(), selectorItem.getHeight()));
                    backgroundView.setLayoutParams(params);

                    Logger.d("ScrollNormalPopupSelector", "++ showTutorialScrollPopupView()");

                    int version;
                    int tutorialVersion = SharedPreference.getPrefer(context).getInt("CHECKED_TUTORIAL_SCROLL_POPUPVIEW_VERSION", 0);
                    String versionStr = context.getResources().getString(Strings.tutorial_scroll_popupview_version);
                    // An unparsable version string becomes 0, which never exceeds a stored version
                    // of 0 or more, so no tutorial is shown in that case.
                    try {
                        version = Integer.parseInt(versionStr);
                    } catch (NumberFormatException ex) {
                        version = 0;
                        Logger.printStackTrace(ex);
                    }
                    if (version > tutorialVersion) {
                        tutorialPopup = new TutorialPopupView(context);
                        tutorialPopup.showPopupView(contentView);
                    }
                }
            } else if (isScrollOverflowing() == false) {
                LinearLayout.LayoutParams layoutParams = null;
                itemContainer.setPadding(DimensionUtils.getPixelFromDip(15), 0, DimensionUtils.getPixelFromDip(15), 0);

                // Overwrites what setItem gave the last tab's name layout and pointer, ending the
                // strip with 15 dp right padding and an 11 dp pointer right margin.
                if (itemViews.size() > 0) {
                    LinearLayout lastItemLayout = itemViews.get(itemViews.size() - 1);
                    lastItemLayout.findViewById(Ids.ll_item_name_layout).setPadding(DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0, DimensionUtils.getPixelFromDip(15), 0);

                    layoutParams = (LinearLayout.LayoutParams) lastItemLayout.findViewById(Ids.vw_pointer).getLayoutParams();
                    layoutParams.leftMargin = DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf() - 1);
                    layoutParams.rightMargin = DimensionUtils.getPixelFromDip(11);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GaLogger.log("++ onWindowFocusChanged() : ", hasFocus, "ScrollNormalPopupSelector");

        // Losing focus closes both windows; isShowingPopupSelector already dismisses a showing
        // popup and sets dismissRequested.
        if(!hasFocus){
            if(isShowingPopupSelector()){
                popupWindow.dismiss();
            }
            closeTutorialPopupView();
        }
    }

    @Override
    public void setItem(GnbScrollSelectorConfig gnvScrollSelectorConfig, int lastSelectedIndex, boolean scrollAnimated) {
        // The superclass first replaces selectorItem and rebuilds the tabs; initPopupAdapter then
        // reads the category list from that new selectorItem.
        super.setItem(gnvScrollSelectorConfig, lastSelectedIndex, scrollAnimated);

        initPopupList();
        initPopupAdapter();
    }

    /**
     * These package-level accessors expose the private dismissRequested flag and the tutorial
     * close to other classes in this package.
     */
    static boolean isDismissRequested(ScrollNormalPopupSelector selector) {
        return selector.dismissRequested;
    }

    static void closeTutorialPopup(ScrollNormalPopupSelector selector) {
        selector.closeTutorialPopupView();
    }
}
