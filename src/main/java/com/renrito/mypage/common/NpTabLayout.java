/*
 * A segmented tab bar. setItem inflates one button per NpTabItem into the border container and
 * tags each button with its link or its shopping type. It records each button, together with the
 * separator line of the button before it, in a map keyed by shopping type. Clicks are throttled
 * and passed to OnTabClickListener as either a Link or a shopping type, depending on the tag.
 * setShoppingType clears every selection, then selects the matching button and that preceding
 * line. Because of this, setItem must run first.
 */
package com.renrito.mypage.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;
import java.util.HashMap;

import npmode.NpModeListener;

import util.ActivityAnimUtil;

public class NpTabLayout extends LinearLayout implements View.OnClickListener {

    private Context context;

    private OnTabClickListener listener;

    private NpTabLayoutItem item;

    private LinearLayout border;

    /**
     * Stays null until the first setItem call. Since it is keyed by shopping type, items that
     * share a type keep only the last holder.
     */
    private HashMap<Integer, TabHolder> tabHolders;

    public NpTabLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public NpTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, and border is the container the tab buttons are
        // added to.
        View view = LayoutInflater.from(context).inflate(R.layout.np_tap_layout, this, true);

        border = view.findViewById(R.id.mypage_tab_border);

    }

    @Override
    public void onClick(View v) {
        // If the timing check fails, the click is dropped.
        if (!ActivityAnimUtil.checkButtonTiming()) {
            return;
        }

        if (listener != null) {
            Object tag = v.getTag();
            // Tags of any other type are ignored.
            if(tag instanceof Integer){
                listener.onTabClick(((Integer)tag).intValue());
            }else if(tag instanceof Link){
                listener.onTabClick((Link) tag);
            }
        }
    }

    /**
     * 탭에 사용될 뷰 초기 세팅
     */
    public void setItem(NpTabLayoutItem item) {
        this.item = item;
        LinearLayout _border = this.border;
        // Reuses the existing map after clearing it, so entries from an earlier call do not
        // survive.
        HashMap<Integer, TabHolder> _tabHolders = tabHolders == null ? new HashMap<>() : tabHolders;

        //혹시 이전에 추가되어있었던 박스가 있다면 삭제
        _tabHolders.clear();
        if (_border != null) {
            _border.removeAllViews();
        }

        if(item != null){
            ArrayList<NpTabItem> tabItems = item.getNpTabItems();
            if(tabItems != null){
                // All buttons share one params object with weight 1, so each gets an equal share
                // of the border.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                NpTabItem npTabItem;
                View mTabButton;
                View mVline = null;
                for (int i = 0; i < tabItems.size(); i++) {

                    npTabItem = tabItems.get(i);
                    // Inflated with a null root, so the explicit params passed to addView supply
                    // the layout parameters.
                    mTabButton = LayoutInflater.from(context).inflate(R.layout.np_tab_button, null);

                    if(npTabItem != null && mTabButton != null){

                        final int shoppingType = npTabItem.getShoppingType();
                        final Link link = npTabItem.getLink();
                        // A link set on the item takes precedence, so clicking this tab reports
                        // the Link and not the shopping type.
                        if (link != null) {
                            mTabButton.setTag(link);
                        } else {
                            mTabButton.setTag(shoppingType);
                        }
                        mTabButton.setOnClickListener(this);

                        TextView mTabName = mTabButton.findViewById(R.id.tv_mypage_tab_name);
                        if (mTabName != null) {
                            mTabName.setText(npTabItem.getName());
                        }

                        // 선택 표시는 이전 탭의 구분선에 함께 적용
                        TabHolder holder = new TabHolder();
                        holder.tabView = mTabButton;
                        holder.lineView = mVline;
                        mVline = mTabButton.findViewById(R.id.v_mypage_tab_line);

                        int background;
                        // With a single item, only i == 0 matches, so that tab gets the left
                        // background and keeps its line visible.
                        if (i == 0) {
                            background = R.drawable.btn_mypage_tab_left_seletor;
                        } else if (i == tabItems.size() - 1) {
                            background = R.drawable.btn_mypage_tab_right_seletor;
                            // The last button's own separator is hidden because no tab follows it.
                            mVline.setBackground(null);
                            mVline.setVisibility(GONE);
                        } else {
                            background = R.drawable.btn_mypage_tab_center_seletor;
                        }
                        mTabButton.setBackgroundResource(background);
                        _border.addView(mTabButton, layoutParams);

                        _tabHolders.put(shoppingType, holder);

                    }

                }

            }
        }

        this.tabHolders = _tabHolders;

    }

    public void setOnEventListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    private NpModeListener modeListener = new NpTabModeListener();

    /**
     * Selects the tab for this shopping type and its preceding separator, then calls
     * NpModeListener.getMode with this layout's listener.
     */
    public void setShoppingType(int shoppingType) {
        // Toggling true then false forces setSelected(false) to propagate to all child views. A
        // single false call on an already unselected layout would not propagate, and stale tabs
        // would stay selected.
        setSelected(true);
        setSelected(false);
        if (tabHolders != null) {
            TabHolder holder = tabHolders.get(shoppingType);
            if (holder != null) {
                View view = holder.tabView;
                if (view != null) {
                    view.setSelected(true);
                }

                view = holder.lineView;
                if (view != null) {
                    view.setSelected(true);
                }
            }
        }
        NpModeListener.getMode(shoppingType, modeListener);
    }

    private class NpTabModeListener extends NpModeListener {
        @Override
        public void onStartWmp(int shoppingType) {
            if(item != null){
                item.getTabName(shoppingType);
            }
        }

        @Override
        public void onStartNP(int shoppingType) {
            // Unlike onStartWmp, this runs the base class behavior first.
            super.onStartNP(shoppingType);
            if(item != null){
                item.getTabName(shoppingType);
            }
        }
    }

    /**
     * The overload that gets called depends on whether the tab was tagged with a shopping type or
     * with a Link.
     */
    public interface OnTabClickListener {

        void onTabClick(int shoppingType);

        void onTabClick(Link item);
    }

    /**
     * Pairs a tab button with the separator line that is selected along with it.
     */
    private class TabHolder {

        private View tabView;

        private View lineView;
    }

}
