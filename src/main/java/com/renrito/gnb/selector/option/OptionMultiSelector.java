package com.renrito.gnb.selector.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.UrlConfig;
import com.renrito.data.Event;
import com.renrito.event.EventLauncher;
import com.renrito.gnb.selector.SelectorItem;

/**
 * <p>
 * Static Tab Category Option Selector User Interface Class
 * </p>
 */
public class OptionMultiSelector implements View.OnClickListener {

	/** The context. */
	protected Context context;
	
	/** The root view. */
	protected View rootView;
	
	/** The category layout.  */
	protected LinearLayout categoryLayout;
	
	/** The selector data. */
	protected MultiSelectorData selectorData;

	/** Initialize Class View. */
	@SuppressLint("InflateParams")
	protected void initViews() {
		// Inflated without a parent, so layout params come from wherever the caller adds
		// getRootView().
		rootView = View.inflate(context, R.layout.option_multi_selector, null);
		categoryLayout = (LinearLayout) rootView.findViewById(R.id.ll_category_bg);
		// Default data keeps selectorData non-null until setSelectorData is first called.
		selectorData = new MultiSelectorData();
	}

	/**
	 * Instantiates a new option multi selector.
	 * 
	 * @param context
	 *            Application或Activity Context to use
	 */
	public OptionMultiSelector(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * Instantiates a new option multi selector.
	 * 
	 * @param context
	 *            Application或Activity Context to use
	 * @param attrs
	 *            Attribute set from XML to use as options
	 */
	public OptionMultiSelector(Context context, AttributeSet attrs) {
		// attrs and defStyle are not used. All three constructors build the same views.
		this.context = context;
		initViews();
	}

	/**
	 * Instantiates a new option multi selector.
	 * 
	 * @param context
	 *            Application或Activity Context to use
	 * @param attrs
	 *            Attribute set from XML to use as options
	 * @param defStyle
	 *            Default style
	 *            
	 */
	public OptionMultiSelector(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			if (CommonUtils.isClickEnabled()) {
				if (v.getTag() != null && v.getTag() instanceof Bundle) {
					Bundle bundle = (Bundle) v.getTag();
					// Missing keys fall back to -1, and a missing Name is null.
					int id = bundle.getInt("Id", -1);
					String name = bundle.getString("Name");
					int type = bundle.getInt("Type", -1);
					// 링크 타입 13은 이벤트 URL로 연결
					if (type == 13) {
						Event event = new Event();
						event.setLink_type(type);
						event.setName(name);
						event.setLink(UrlConfig.getEventUrl());
						EventLauncher.launch(context, event);
					} else {
						// Only id and name reach the listener; the type is dropped.
						if (selectorData.getListener() != null) {
							selectorData.getListener().onItemSelected(id, name);
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Sets the selector data.
	 *
	 * @param selectorData the new selector data
	 */
	public final void setSelectorData(MultiSelectorData selectorData) {
		if (selectorData != null) {
			this.selectorData = selectorData;
			categoryLayout.removeAllViews();

			if (selectorData.getItems().size() > 0) {
				// 한 줄에 3개씩 (3 * n) 형태로 레이아웃 구성
				for (int i = 0; i < selectorData.getItems().size(); i++) {
					// Each pass builds one row of three cells. i is advanced inside the row, as
					// shown below.
					LinearLayout horizontalLayout = new LinearLayout(context);
					LinearLayout.LayoutParams horizontalParam = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					if (i != 0) {
						horizontalParam.setMargins(0,
								context.getResources().getDimensionPixelSize(R.dimen.DIMEN_DECIMAL_HALF_DP), 0, 0);
					}
					horizontalLayout.setLayoutParams(horizontalParam);
					horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

					for (int j = 0; j < 3; j++) {
						// 내부 버튼 셀터리 뷰 구성
						LinearLayout linearLayout = null;
						linearLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.option_tab_selector_category_item,
								null);
						// Width 0 with weight 1 splits the row into three equal columns. Blank
						// cells keep partial rows aligned.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
						// Rows start at multiples of 3, so the first two cells get a right gap and
						// the third gets none. In the row starting at 3, items 3 and 4 get the gap
						// and 5 does not.
						if ((i + 1) % 3 != 0) {
							lp.setMargins(
									0,
									0,
									context.getResources().getDimensionPixelSize(R.dimen.DIMEN_DECIMAL_HALF_DP),
									0);
						}

						linearLayout.setGravity(Gravity.CENTER);
						linearLayout.setLayoutParams(lp);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.setPadding(CommonUtils.dpToPx(10, context), 0, CommonUtils.dpToPx(10, context), 0);

						// 데이터가 있으면 간지나게 UI 잡아준다
						if (i < selectorData.getItems().size()) {
							linearLayout.setBackgroundResource(R.drawable.option_tab_selector_category_item_bg);
							((TextView) linearLayout.findViewById(R.id.tv_name))
									.setText(((SelectorItem) selectorData.getItems().get(i)).getName());
							linearLayout.findViewById(R.id.vw_arrow).setVisibility(View.VISIBLE);

							// These keys must match the ones read in onClick.
							Bundle bundle = new Bundle();
							bundle.putInt("Type", ((SelectorItem) selectorData.getItems().get(i)).getType());
							bundle.putInt("Id", ((SelectorItem) selectorData.getItems().get(i)).getId());
							bundle.putString("Name", ((SelectorItem) selectorData.getItems().get(i)).getName());
							linearLayout.setTag(bundle);
							linearLayout.setOnClickListener(this);
						} else {
							// 데이터가 없을 경우 빈 칸 배경 Color UI 구성
							linearLayout.setBackgroundResource(R.color.option_tab_selector_category_item_bg_nor);
							linearLayout.findViewById(R.id.vw_arrow).setVisibility(View.INVISIBLE);
							// Blank cells carry no tag or listener, so they never trigger a
							// selection.
							linearLayout.setTag(null);
							linearLayout.setOnClickListener(null);
						}
						// Advances one item per cell. With 5 items, the rows cover 0-2 and 3-5,
						// and cell 5 is blank.
						i++;
						horizontalLayout.addView(linearLayout);
					}
					// Undoes the last inner increment, because the outer loop adds one again. The
					// net step is 3 per row.
					i--;
					categoryLayout.addView(horizontalLayout);
				}
				rootView.findViewById(R.id.vw_category_line).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(R.id.vw_category_line).setVisibility(View.GONE);
			}
			rootView.setVisibility(View.VISIBLE);
		} else {
			// Null data only hides the view; the previous rows and selectorData stay.
			rootView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Gets the root view.
	 *
	 * @return the root view
	 */
	public final View getRootView() {
		return rootView;
	}
	
	/**
	 * Gets the selector data.
	 *
	 * @return the selector data
	 */
	public final MultiSelectorData getSelectorData() {
		return selectorData;
	}

}
