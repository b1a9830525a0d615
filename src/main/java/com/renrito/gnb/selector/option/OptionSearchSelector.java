/*
 * Builds a detached three-layer detail-search layer from the option_search_selector layout, plus a
 * GnbOptionPopup that is linked back to it. The constructors store the context and then run
 * initViews, which inflates the root and looks up each layer view. initViews also creates fresh
 * OptionSearchState and SearchFilter objects and configures the popup. The popup reports its
 * dismissal to this object, which then clears the selected state of the layer-3 button.
 */
package com.renrito.gnb.selector.option;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.gnb.selector.GnbOptionPopup;
import com.renrito.gnb.selector.SearchFilter;

/**
 * 3단 상세검색 레이어
 *
 */
public class OptionSearchSelector implements View.OnClickListener, PopupWindow.OnDismissListener {
	/**
	 * initViews needs this for inflation, dp conversion and resource lookup, so it must be set
	 * before initViews runs.
	 */
	private Context context;
	private View rootView;
	private LinearLayout layer1Layout;
	private LinearLayout layer1InfoLayout;
	private LinearLayout layer2Layout;
	private LinearLayout layer3Layout;
	private TextView layer1Title;
	private TextView layer1Subtitle;
	private TextView layer2Title;
	private TextView layer3Title1;
	private TextView layer3Title2;
	private TextView layer3Title3;
	private Button layer3Button;
	private View dummyView;

	private OptionSearchState searchState;
	private SearchFilter searchFilter;

	private GnbOptionPopup popupWindow;

	private void initViews() {
		rootView = View.inflate(context, R.layout.option_search_selector, null);

		// view init
		layer1Layout = (LinearLayout) rootView.findViewById(R.id.ll_bg_layer_1);
		layer1InfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_bg_layer_1_info);
		layer2Layout = (LinearLayout) rootView.findViewById(R.id.ll_bg_layer_2);
		layer3Layout = (LinearLayout) rootView.findViewById(R.id.ll_bg_layer_3);
		layer1Title = (TextView) rootView.findViewById(R.id.tv_layer_1_1);
		layer1Subtitle = (TextView) rootView.findViewById(R.id.tv_layer_1_2);
		layer2Title = (TextView) rootView.findViewById(R.id.tv_layer_2);
		layer3Title1 = (TextView) rootView.findViewById(R.id.tv_layer_3_1);
		layer3Title2 = (TextView) rootView.findViewById(R.id.tv_layer_3_2);
		layer3Title3 = (TextView) rootView.findViewById(R.id.tv_layer_3_3);

		layer3Button = (Button) rootView.findViewById(R.id.bt_layer_3);
		layer3Button.setOnClickListener(this);

		dummyView = rootView.findViewById(R.id.option_search_selector_vw_dummy);
		// Sizes the dummy view to the parent's width and to the full screen height reported by
		// ScreenInfo.
		dummyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenInfo.getInstance().getHeight()));

		searchState = new OptionSearchState();

		searchFilter = new SearchFilter();

		// init popup
		popupWindow = new GnbOptionPopup(context);
		// Dimensions pass through DensityUtils.dpToPx so they scale with screen density; the bare
		// 11 is passed without conversion.
		popupWindow.setLayout(DensityUtils.dpToPx(context, 60), DensityUtils.dpToPx(context, 53), 11, DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 100));
		popupWindow.setDivider(new ColorDrawable(Color.parseColor("#ffd5d5d5")), context.getResources().getDimensionPixelSize(R.dimen.DIMEN_LIST_LINE_HEIGHT)); // line
		// Registers this object so onDismiss runs whenever the popup closes.
		popupWindow.setOnDismissListener(this);
	}

	/**
	 * The attrs and defStyleAttr arguments are not used; both constructors only store the context
	 * and build the views.
	 */
	public OptionSearchSelector(Context context, AttributeSet attrs) {
		this.context = context;
		initViews();
	}

	public OptionSearchSelector(Context context, AttributeSet attrs, int defStyleAttr) {
		this.context = context;
		initViews();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_layer_3:
				break;
		}
	}

	/**
	 * Clears the selected look of the layer-3 button once the popup is gone.
	 */
	public void onDismiss() {
		layer3Button.setSelected(false);
	}

}
