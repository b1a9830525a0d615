/*
 * Shows or hides a search-type row for a SearchItem. A fixed type name also shows a recommend
 * badge, and isShowing() reports whether the row's background is visible.
 */
package com.renrito.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;

public class SearchTypeLayout extends LinearLayout {
    private RelativeLayout background;
    private TextView recommendBadge;

    private SearchItem item;

    private Context context;

    public SearchTypeLayout(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public SearchTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public SearchTypeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.search_type_layout, this, true);

        background = (RelativeLayout) findViewById(R.id.rl_bg);
        recommendBadge = (TextView)findViewById(R.id.tv_recommend_bg);
    }

    /**
     * A non-null item is stored and made visible, with the badge shown only when its type name
     * equals the fixed string. A null item hides the background and keeps the previously stored
     * item.
     */
    public void setItem(SearchItem item) {
        if (item != null) {
            this.item = item;

            if (this.item.getTypeName() != null && this.item.getTypeName().equals("추천상품"))
                recommendBadge.setVisibility(View.VISIBLE);
            else
                recommendBadge.setVisibility(View.GONE);

            background.setVisibility(View.VISIBLE);
        } else {
            background.setVisibility(View.GONE);
        }
    }

    /**
     * Reports only the background's visibility, which setItem() sets. Before any setItem() call it
     * reflects the inflated layout's state.
     */
    public final boolean isShowing() {
        return background.getVisibility() == View.VISIBLE;
    }
}
