/*
 * A dropdown selector for review options. A tap on the layout toggles a focusable PopupWindow that
 * shows items in a ListView through a RecommendTypeInfo adapter. setListItems appends to the items
 * list and notifies the adapter, and setSelectedOptionName writes the chosen name to the text
 * view. The selected item's id is kept as a Long tag on that text view, which getSelectedId reads
 * back. Blocking ignores taps and disables the text; listFlag and listKey record the last list
 * load.
 */
package com.renrito.mypage.review;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import java.util.ArrayList;

public class ReviewWriteOptionLayout extends LinearLayout implements View.OnClickListener {

    private Context context;

    private RecommendTypeInfo adapter;
    /**
     * Built once in setupViews and reused for every open.
     */
    PopupWindow popup;
    ListView optionList;
    private LinearLayout listBg;

    TextView selectedNameText, arrowText;

    QueryTypeIndex listener;
    /**
     * Starts empty; onClick shows nothing while it stays empty.
     */
    ArrayList<OptionItem> items = new ArrayList<OptionItem>();

    String listKey;
    boolean listFlag;

    private boolean blocked;

    /**
     * Static helper that sets listFlag on the given layout; it always returns true.
     */
    static boolean enableListFlag(ReviewWriteOptionLayout layout) {
        layout.listFlag = true;
        return true;
    }

    public ReviewWriteOptionLayout(Context context) {
        super(context);
        this.context = context;
        this.setupViews();
    }

    public ReviewWriteOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setupViews();
    }

    public ReviewWriteOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setupViews();
    }

    @Override
    public void onClick(View v) {
        // Checks run cheapest first: blocked state, the click throttle, then whether there is a
        // popup, an adapter and at least one item.
        if (this.blocked)
            return;

        if (!CommonUtils.isClickAllowed())
            return;

        if (this.popup == null || this.adapter == null || this.items.size() <= 0)
            return;

        if (!this.popup.isShowing()) {
            this.adapter.notifyDataSetChanged();

            // Height is worked out again on each open from this view and its height, before the
            // popup is anchored below it.
            this.popup.setHeight(CommonUtils.getPopupHeight(v, v.getHeight(), -1));
            this.popup.showAsDropDown(v);

            // Both texts show their selected state while the popup is open.
            this.selectedNameText.setSelected(true);
            this.arrowText.setSelected(true);

            if (this.listener != null)
                this.listener.onPopupShown();
        } else {
            // A second tap while the popup is showing closes it.
            this.popup.dismiss();
        }
    }

    private void setupViews() {
        // Asymmetric side padding: 9.5dp left, 9dp right, converted to pixels for this screen's
        // density.
        this.setPadding(DensityUtils.dpToPx(this.context, 9.5f), 0, DensityUtils.dpToPx(this.context, 9.0f), 0);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);

        this.setBackgroundResource(R.drawable.review_write_option_selected_bg);
        this.setOnClickListener(this);

        LayoutInflater.from(this.context).inflate(R.layout.review_write_option_layout, this, true);

        this.listener = null;
        this.listKey = "";
        this.listFlag = false;
        this.blocked = false;

        this.selectedNameText = (TextView) this.findViewById(R.id.tv_selected_option_name);
        this.arrowText = (TextView) this.findViewById(R.id.tv_selected_option_arrow);

        LayoutInflater _in = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) _in.inflate(R.layout.review_write_option_list, null);

        linearLayout.setPadding(DensityUtils.dpToPx(this.context, 15.0f), 0, DensityUtils.dpToPx(this.context, 15.0f), DensityUtils.dpToPx(this.context, 60.0f));

        // The fourth argument makes the popup focusable, so it takes input while shown.
        this.popup = new PopupWindow(linearLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so the popup has one to draw and can react to touches
        // outside it.
        this.popup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.trans_background));
        this.popup.setOnDismissListener(new QueryType(this));

        this.optionList = (ListView) linearLayout.findViewById(R.id.lv_list);
        this.optionList.setFadingEdgeLength(0);
        this.optionList.setOnScrollListener(new SearchParams(this));

        this.adapter = new RecommendTypeInfo(this.context);
        // The adapter is handed the items field, which setListItems later grows.
        this.adapter.setItems(this.items);
        this.adapter.setOnItemSelectListener(new SearchScope(this));
        this.optionList.setAdapter(this.adapter);

        this.listBg = (LinearLayout) linearLayout.findViewById(R.id.ll_bg);
        this.listBg.setOnTouchListener(new SearchSource(this));
    }

    public void setListItems(ArrayList<OptionItem> list, String key, boolean successFlag) {
        if (list == null)
            return;

        // Appends rather than replaces: two calls with the same three items leave six entries. A
        // null list changes nothing, not even key or flag.
        this.items.addAll(list);
        this.listKey = key;
        this.listFlag = successFlag;

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setSelectedOptionName(String name) {
        if (TextUtils.isEmpty(name)) {
            // With no name given, it falls back to the first item only if no id tag is set or the
            // text is empty. For example, with items A (id 5) and B, an empty text shows "A", tags
            // 5 and marks 5 selected in the adapter.
            if (this.adapter != null && (this.selectedNameText.getTag() == null || TextUtils.isEmpty(this.selectedNameText.getText()))) {
                if (!this.items.isEmpty()) {
                    this.selectedNameText.setText(this.items.get(0).getName());
                    this.selectedNameText.setTag(Long.valueOf(this.items.get(0).getId()));

                    this.adapter.setSelectedId(this.items.get(0).getId());
                }
            }
        } else {
            // A non-empty name changes only the text; the tag and the adapter's selection stay as
            // they were.
            this.selectedNameText.setText(name);
        }
    }

    public void setIsBlock(boolean isBlock) {
        // onClick checks this flag, so a blocked layout ignores taps.
        this.blocked = isBlock;

        if (isBlock) {
            this.selectedNameText.setEnabled(false);
        } else {
            this.selectedNameText.setEnabled(true);
        }
    }

    public final long getSelectedId() {
        // Unboxes the tag; call it only after a selection has set a Long tag, or the unboxing
        // throws.
        return (Long) this.selectedNameText.getTag();
    }

    public void setOnEventListener(QueryTypeIndex listener) {
        this.listener = listener;
    }

}
