package com.renrito.gnb.selector.scroll;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.ServiceSite;

import app.util3.AppConfig;
import res.Ids;
import res.Layouts;
import util.ButtonTimingChecker;
import util.DimensionUtils;

import java.util.ArrayList;

/**
 * Horizontal row of category tabs, with left and right arrows shown while content lies past either
 * edge.
 */
public class ScrollNormalSelector extends LinearLayout implements View.OnClickListener{

    public enum ScrollNormalSelectorColorType {Nomal, Home, Option, MyPage};

    public interface ScrollNormalSelectorItemClickListener {
        public void onScrollNormalSelectorItemClicked(int index, int categoryId, String categoryName, boolean fromPopup);
    }

    /**
     * Pixels, subtracted from an item's left edge when scrolling to it: an item at 400 px scrolls
     * the row to 250 px.
     */
    public static final int SCROLL_MARGIN_LEFT = 150;

    protected View contentView;

    protected View backgroundView;
    protected Button leftArrow;
    protected Button rightArrow;
    protected LinearLayout itemContainer;
    protected ArrayList<LinearLayout> itemViews;
    protected HorizontalScrollViewEx scrollView;

    protected ScrollNormalSelectorItem selectorItem;
    protected int lastSelectedIndex;

    protected boolean layoutChecked;

    protected boolean eventEnabled;

    private String titleText;

    protected boolean leftEdgeReached;
    protected boolean rightEdgeReached;

    protected Context context;

    public ScrollNormalSelector(Context context) {
        super(context);
        // context must be assigned before initViews, because inflateContentView and its overrides
        // inflate with it.
        this.context = context;
        initViews();

    }

    public ScrollNormalSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        contentView = inflateContentView();

        backgroundView = findViewById(Ids.fl_bg);
        leftArrow = (Button) findViewById(Ids.bt_left);
        rightArrow = (Button) findViewById(Ids.bt_right);

        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);

        itemContainer = (LinearLayout) findViewById(Ids.ll_scroll_bg);
        scrollView = (HorizontalScrollViewEx) findViewById(Ids.hs_scroll_bg);
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setScrollStateListener(new HorizontalScrollViewEx.ScrollStateListener() {

            @Override
            public void onScrollFromMostRight() {
                // Leaving an edge shows that side's arrow unless ScrollToItemTask set the edge
                // flag. Reaching the edge hides the arrow and clears the flag, so the flag
                // suppresses the arrow for one departure only.
                if(!rightEdgeReached){
                    rightArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollFromMostLeft() {
                if(!leftEdgeReached){
                    leftArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollMostRight() {
                rightEdgeReached = false;
                rightArrow.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScrollMostLeft() {
                leftEdgeReached = false;
                leftArrow.setVisibility(View.INVISIBLE);
            }
        });

        itemViews = new ArrayList<LinearLayout>();

        layoutChecked = false;
        eventEnabled = true;
    }

    protected View inflateContentView() {
        return LinearLayout.inflate(context, Layouts.scroll_normal_selector, this);
    }

    /**
     * Compares measured widths, so the result only means something after measure; before it both
     * are 0 and this returns false.
     */
    protected boolean isScrollOverflowing() {
        View scrollChild = scrollView.getChildAt(0);

        // 스크롤 가능 여부 판단
        return scrollChild.getMeasuredWidth() > scrollView.getMeasuredWidth();
    }
    public boolean getEventEnable() {
        return this.eventEnabled;
    }

    public String getTitleName(){
        return titleText;
    }

    @Override
    public void onClick(View v) {
        if (!ButtonTimingChecker.checkButtonTiming()) {
            return;
        }

        int id = v.getId();
        // Arrow taps do nothing. Any other view is a category item whose tag holds its index.
        if (id == Ids.bt_left) {
            // left arrow click
        } else if (id == Ids.bt_right) {
            // right arrow click
        } else {
            // Item clicks are ignored while events are disabled; setItem enables them again when
            // it builds at least one item.
            if(eventEnabled == false){
                return;
            }

            int categoryIndex = (Integer) v.getTag();
            setCategorySelected(categoryIndex, true);

            if(selectorItem.getOnScrollNormalSelectorEventListener()!=null){
                selectorItem.getOnScrollNormalSelectorEventListener().onScrollNormalSelectorItemClicked(categoryIndex, selectorItem.getCategoryItems().get(categoryIndex).getId(), selectorItem.getCategoryItems().get(categoryIndex).getName(), false);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The arrow check runs once per setItem, which clears layoutChecked.
        if (!layoutChecked) {
            layoutChecked = true;

            if (isScrollOverflowing()) {
                rightArrow.setVisibility(View.VISIBLE);
            }else{
                rightArrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCategorySelected(int index, boolean isSmooth) {
        // Out-of-range indexes, including -1, are ignored, and nothing scrolls.
        if(index > -1 && index < itemViews.size()){
            LinearLayout tempView;
            for (int i = 0; i < itemViews.size(); i++) {
                tempView = itemViews.get(i);
                if (index == i) {
                    if(!tempView.isSelected()){
                        tempView.setSelected(true);

                        // Selected text turns bold in every variant except RENRITO.
                        if(AppConfig.VARIANT_TYPE != ServiceSite.RENRITO ) {
                            TextView textView = (TextView) tempView.findViewById(Ids.tv_name);
                            textView.setTypeface(null, Typeface.BOLD);
                        }
                    }
                } else {
                    if(tempView.isSelected()){
                        // lastSelectedIndex becomes the index selected before this call, not the
                        // new one. ScrollToItemTask reads it to detect a jump between the first
                        // and last item.
                        lastSelectedIndex = i;

                        tempView.setSelected(false);

                        if(AppConfig.VARIANT_TYPE != ServiceSite.RENRITO ) {
                            TextView textView = (TextView) tempView.findViewById(Ids.tv_name);
                            textView.setTypeface(null, Typeface.NORMAL);
                        }
                    }
                }
            }
            // The scroll runs 100 ms later on the main looper, and is dropped if the context is
            // not an Activity or is finishing.
            new Handler(Looper.getMainLooper(), new ScrollPostCallback(this, index, isSmooth)).sendEmptyMessageDelayed(0, 100);
        }
    }
    public void setEventEnable(boolean isEnable) {
        eventEnabled = isEnable;
    }

    public void setItem(GnbScrollSelectorConfig gnbScrollSelectorConfig,
                        int lastSelectedMainMenuIndex, boolean scrollAnimated) {

        // A null config leaves the selector unchanged.
        if(gnbScrollSelectorConfig != null){
            selectorItem = gnbScrollSelectorConfig.getScrollNormalSelectorItem();

            RelativeLayout.LayoutParams params;

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensionUtils.getPixelFromDip(selectorItem.getHeight()));
            backgroundView.setLayoutParams(params);
            backgroundView.setBackgroundColor(selectorItem.getBgColor());

            // Old items are dropped, and layoutChecked and lastSelectedIndex are reset, so the
            // arrows are checked again and the first selection has no previous index.
            itemContainer.removeAllViews();
            itemViews.clear();

            layoutChecked = false;
            lastSelectedIndex = -1;

            if(selectorItem.getCategoryItems().size() > 0){
                LinearLayout itemLayout;
                LinearLayout.LayoutParams layoutParams = null;
                for (int i = 0; i < selectorItem.getCategoryItems().size(); i++) {
                    itemLayout = (LinearLayout) LinearLayout.inflate(context, Layouts.scroll_normal_selector_item, null);

                    TextView nameTextView = (TextView) itemLayout.findViewById(Ids.tv_name);
                    nameTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.getPixelFromDip(selectorItem.getHeight())));
                    nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectorItem.getTextSize());
                    if(selectorItem.getTextBold()){
                        nameTextView.setTypeface(null, Typeface.BOLD);
                    }
                    nameTextView.setTextColor(getResources().getColorStateList(selectorItem.getTextColorStateListId()));

                    nameTextView.setText(selectorItem.getCategoryItems().get(i).getName());

                    // New Item 처리
                    View newItem = itemLayout.findViewById(Ids.gnb_scroll_new_mark);	// layout area가 비어있을 경우는 null
                    if (newItem != null) {
                        if (selectorItem.getCategoryItems().get(i).isNew()) {
                            newItem.setVisibility(View.VISIBLE);
                        } else {
                            newItem.setVisibility(View.GONE);
                        }
                    }

                    if(selectorItem.getColorType() == ScrollNormalSelectorColorType.MyPage){
                        itemLayout.findViewById(Ids.vw_pointer).setVisibility(View.INVISIBLE);
                        itemLayout.findViewById(Ids.vw_pointer_match_parent).setVisibility(View.VISIBLE);
                        itemLayout.findViewById(Ids.vw_pointer_match_parent).setBackgroundResource(selectorItem.getPointerColorStateListId());

                        // MyPage items stretch to fill the row and use the full-width pointer in
                        // place of the short one.
                        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
                    }else{
                        itemLayout.findViewById(Ids.vw_pointer).setVisibility(View.VISIBLE);
                        itemLayout.findViewById(Ids.vw_pointer_match_parent).setVisibility(View.INVISIBLE);
                        itemLayout.findViewById(Ids.vw_pointer).setBackgroundResource(selectorItem.getPointerColorStateListId());

                        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
                    }

                    if(selectorItem.getColorType() == ScrollNormalSelectorColorType.Home){
                        itemLayout.findViewById(Ids.ll_item_bg).setPadding(0,0,0,0);

                        // Home items: the first gets 15 dp on its left; the last gets 49 dp on its
                        // right, with the pointer inset 16 dp and 35 dp; the others get half
                        // padding on both sides.
                        if(i == 0){
                            itemLayout.findViewById(Ids.ll_item_name_layout).setPadding(DimensionUtils.getPixelFromDip(15), 0, DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0);
                            layoutParams = (LinearLayout.LayoutParams) itemLayout.findViewById(Ids.vw_pointer).getLayoutParams();
                            layoutParams.leftMargin = DimensionUtils.getPixelFromDip(11);
                            layoutParams.rightMargin = DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf() - 1);
                        }else if(i == selectorItem.getCategoryItems().size() - 1){
                            itemLayout.findViewById(Ids.ll_item_name_layout).setPadding(DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0, DimensionUtils.getPixelFromDip(49), 0);
                            layoutParams = (LinearLayout.LayoutParams) itemLayout.findViewById(Ids.vw_pointer).getLayoutParams();
                            layoutParams.leftMargin = DimensionUtils.getPixelFromDip(16);
                            layoutParams.rightMargin = DimensionUtils.getPixelFromDip(35);
                        }else{
                            itemLayout.findViewById(Ids.ll_item_name_layout).setPadding(DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0, DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0);
                            layoutParams = (LinearLayout.LayoutParams) itemLayout.findViewById(Ids.vw_pointer).getLayoutParams();
                            layoutParams.leftMargin = DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf() - 2);
                            layoutParams.rightMargin = DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf() - 2);
                        }

                    }else{
                        // Other types get 15 dp outer padding on the first and last item and half
                        // padding between; a single item gets only the first-item padding.
                        if(i == 0){
                            itemLayout.findViewById(Ids.ll_item_bg).setPadding(DimensionUtils.getPixelFromDip(15), 0, DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0);
                        }else if(i == selectorItem.getCategoryItems().size() - 1){
                            itemLayout.findViewById(Ids.ll_item_bg).setPadding(DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0, DimensionUtils.getPixelFromDip(15), 0);
                        }else{
                            itemLayout.findViewById(Ids.ll_item_bg).setPadding(DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0, DimensionUtils.getPixelFromDip(selectorItem.getPaddingHalf()), 0);
                        }
                    }

                    boolean isEnable ;
                    // Items with a count of 0 get disabled text, but the row keeps its click
                    // listener.
                    if(selectorItem.getCategoryItems().get(i).getCount() > 0){
                        isEnable = true;
                    }else{
                        isEnable = false;
                    }

                    nameTextView.setEnabled(isEnable);

                    // 타이틀 아이템 추가
                    itemContainer.addView(itemLayout);
                    itemLayout.setTag(i);
                    itemLayout.setOnClickListener(this);
                    itemViews.add(itemLayout);

                }

                // The arrow resource array needs at least two entries: left at 0, right at 1.
                leftArrow.setBackgroundResource(selectorItem.getArrowResourceId()[0]);
                rightArrow.setBackgroundResource(selectorItem.getArrowResourceId()[1]);

                // A negative index falls back to 0; an index past the last item selects nothing.
                if (lastSelectedMainMenuIndex < 0) {
                    lastSelectedMainMenuIndex = 0;
                }
                if (lastSelectedMainMenuIndex < itemViews.size()) {
                    setCategorySelected(lastSelectedMainMenuIndex, scrollAnimated);
                }

                eventEnabled = true;
            }
        }
    }

    public void setTitleName(String text){
        this.titleText = text;
    }
}
