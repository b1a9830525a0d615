/*
 * Bar showing a result caption, a sort button that opens a GnbOptionPopup of sort options, and an
 * expand button. User actions reach menuData's listener through onItemChosen. Fixed codes are sent
 * for these actions: -2 before the popup opens from the sort button, -4 for expand, and -3 when
 * the popup is dismissed. A real selection sends its index and name. The class also listens to the
 * popup's adapter and its dismissal. setItem binds a CategoryMenuData to supply the caption, the
 * popup list adapter and the current sort label.
 */
package com.renrito.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.gnb.selector.GnbOptionPopup;
import com.renrito.gnb.selector.SortItem;

public class SearchCategoryLayout extends LinearLayout implements View.OnClickListener,
PopupWindow.OnDismissListener, OnCategoryItemListener  {
	Context context;
	
	private RelativeLayout rootLayout;
	private TextView resultCaption;
	private LinearLayout sortLayout;
	private TextView sortText;
	LinearLayout expandLayout;
	private View topLine;
	
	CategoryMenuData menuData;
	
	GnbOptionPopup popup;
	/**
	 * The sort click clears this flag and dismissPopup sets it.
	 */
	boolean dismissedByUser;
	
	// clicks the expand button when x falls within its width from the right edge of the screen
	static void checkExpandTouch(SearchCategoryLayout layout, int x) {
		if (x > DensityUtils.getScreenWidth() - layout.expandLayout.getWidth()) {
			layout.onClick(layout.expandLayout);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Clicks are ignored while menuData is busy or while CommonUtils disallows them, including
		// those from checkExpandTouch.
		if (this.menuData.isBusy() == true || CommonUtils.isClickAllowed() == false) {
			return;
		}
		
		switch(v.getId())
		{
		case R.id.ll_sort:
			if (this.popup != null)
			{
				this.dismissedByUser = false;
				
				// The popup is not opened here. The listener is told -2, then a message with what
				// -1 is posted to CategoryDismissCallback after 100 ms. If the popup is already
				// showing, only the flag is cleared.
				if (this.popup.isShowing() == false)
				{
					if (this.menuData.getListener() != null) {
						this.menuData.getListener().onItemChosen(-2, "");
					}
					
					new Handler(Looper.getMainLooper(), new CategoryDismissCallback(this)).sendEmptyMessageDelayed(-1, 100L);
				}
			}
			break;
			
		case R.id.ll_expand:
			if (this.menuData.getListener() != null) {
				this.menuData.getListener().onItemChosen(-4, "");
			}
			break;
		}
	}
	
	@Override
	public final void onItemChosen(int position, String name) {
		// The popup is closed before the label is updated and the chosen position is forwarded.
		this.popup.dismiss();
		
		this.sortText.setText(name);
		
		if (this.menuData.getListener() != null) {
			this.menuData.getListener().onItemChosen(position, name);
		}
	}
	
	@Override
	public void onDismiss() {
		// Sends -3 for every dismissal, whether from dismissPopup, from an item choice or from the
		// popup itself.
		if (this.menuData.getListener() != null) {
			this.menuData.getListener().onItemChosen(-3, "");
		}
	}
	
	private void initViews() {
		LayoutInflater factory = LayoutInflater.from(this.context);
		factory.inflate(R.layout.search_category_layout, this, true);
		
		this.rootLayout = (RelativeLayout) this.findViewById(R.id.rl_bg);
		this.resultCaption = (TextView) this.findViewById(R.id.tv_result_caption);
		this.sortLayout = (LinearLayout) this.findViewById(R.id.ll_sort);
		this.sortText = (TextView) this.findViewById(R.id.tv_sort);
		this.sortLayout.setOnClickListener(this);
		this.expandLayout = (LinearLayout) this.findViewById(R.id.ll_expand);
		this.expandLayout.setOnClickListener(this);
		this.topLine = (View) this.findViewById(R.id.vw_top_line);
		
		// A default menuData exists from construction, so onClick can call isBusy before any
		// setItem.
		this.menuData = new CategoryMenuData(this.context);
		this.dismissedByUser = false;
		
		if (this.popup == null) {
			this.popup = new GnbOptionPopup(this.context);
		}

		this.popup.setup(DensityUtils.dpToPx(this.context, 60.0F), DensityUtils.dpToPx(this.context, 40.0F), 11, DensityUtils.dpToPx(this.context, 94.0F), Color.WHITE);
		// Popup rows are separated by a thin light-grey divider whose height comes from
		// DIMEN_LIST_LINE_HEIGHT.
		this.popup.setDivider(new ColorDrawable(Color.parseColor("#ffd5d5d5")), this.context.getResources().getDimensionPixelSize(R.dimen.DIMEN_LIST_LINE_HEIGHT));

		this.popup.setOnItemSelectListener(new CategorySelectListener(this));
		this.popup.setOnDismissListener(this);
	}
	
	public SearchCategoryLayout(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public SearchCategoryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	public SearchCategoryLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	public void setItem() {
		setItem(menuData);
	}
	
	/**
	 * Null input hides the whole bar and keeps the previous menuData. An empty adapter makes the
	 * sort button INVISIBLE, which keeps its space, unlike GONE.
	 */
	public void setItem(CategoryMenuData menuData) {
		if (menuData != null) {
			this.menuData = menuData;
			
			this.resultCaption.setText(Html.fromHtml(this.menuData.getCaption()));
			
			CategoryAdapter adapter = this.menuData.getAdapter();
			if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
				this.popup.getListView().setAdapter(adapter);
				adapter.setOnCategoryItemListener(this);
				
				// Only the upper bound is checked. With 3 items, a selected index of 1 shows item
				// 1's name, while an index of 3 shows an empty label.
				if (adapter.getItems() != null && adapter.getSelectedIndex() < adapter.getItems().size()) {
					this.sortText.setText(((SortItem) adapter.getItems().get(adapter.getSelectedIndex())).getName());
				} else {
					this.sortText.setText("");
				}
				this.sortLayout.setVisibility(View.VISIBLE);
			} else {
				this.sortLayout.setVisibility(View.INVISIBLE);
			}
			
			this.rootLayout.setVisibility(View.VISIBLE);
		} else {
			this.rootLayout.setVisibility(View.GONE);
		}
	}
	
	public void setExpandSelected(boolean selected) {
		this.expandLayout.setSelected(selected);
	}
	
	public final boolean isExpandSelected() {
		return expandLayout.isSelected();
	}
	
	/**
	 * Sets the flag even when nothing is showing, and returns true only if a visible popup was
	 * actually dismissed.
	 */
	public final boolean dismissPopup() {
		boolean dismissed = false;
		
		this.dismissedByUser = true;
		
		if (this.popup != null && this.popup.isShowing() == true) {
			this.popup.dismiss();
			dismissed = true;
		}
		
		return dismissed;
	}
	
	public final void setTopLineVisible(boolean visible) {
		if (visible == true) {
			this.topLine.setVisibility(View.VISIBLE);
		} else {
			this.topLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Stores the new count message and redraws the caption from menuData.getCaption.
	 */
	public void setCountMessage(String message) {
		if (this.menuData != null) {
			this.menuData.setCountMessage(message);
			this.resultCaption.setText(Html.fromHtml(this.menuData.getCaption()));
		}
	}
	
	public final boolean isRootVisible() {
		return rootLayout.getVisibility() == View.VISIBLE ? true : false;
	}
}
