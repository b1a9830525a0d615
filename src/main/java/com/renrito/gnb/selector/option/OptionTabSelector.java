/*
 * Shows a horizontal bar of up to three tab buttons, separated by two line views and driven by a
 * TabModel. setItem installs a model and calls selectTab with forced drawing, which writes names
 * and id tags onto the buttons and marks the selected one. A forced draw then shows either three
 * tabs with their lines, or one or two tabs without lines. Button taps call selectTab without
 * redrawing labels and report the new id to the model's listener. selectTab also sends -2 to the
 * listener on its first run, and -1 when a later forced draw finds no item with the requested id.
 */
package com.renrito.gnb.selector.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;

/**
 * 1~3단 탭 레이어
 *
 */
public class OptionTabSelector extends LinearLayout implements View.OnClickListener {

	private Context context;
	private TabModel tabModel;
	/**
	 * False until selectTab first runs; that first run reports -2 instead of the usual callbacks.
	 */
	private boolean initialized;

	private LinearLayout bgLayout;
	private Button[] tabButtons;
	/**
	 * Two separator views; selectTab switches each between the selected and the normal line
	 * drawable.
	 */
	private View[] tabLines;

	private void initViews() {
		// Inflates into this layout itself, so the returned view is this LinearLayout.
		LinearLayout view = (LinearLayout) inflate(context, R.layout.option_tab_selector, this);
		bgLayout = (LinearLayout) findViewById(R.id.ll_bg);
		tabButtons = new Button[3];
		tabButtons[0] = (Button) view.findViewById(R.id.bt_tab_1);
		tabButtons[0].setOnClickListener(this);
		tabButtons[1] = (Button) view.findViewById(R.id.bt_tab_2);
		tabButtons[1].setOnClickListener(this);
		tabButtons[2] = (Button) view.findViewById(R.id.bt_tab_3);
		tabButtons[2].setOnClickListener(this);

		tabLines = new View[2];
		tabLines[0] = view.findViewById(R.id.vw_line_12);
		tabLines[1] = view.findViewById(R.id.vw_line_23);

		tabModel = new TabModel();

		initialized = false;
	}

	public OptionTabSelector(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public OptionTabSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	public OptionTabSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_tab_1:
			case R.id.bt_tab_2:
			case R.id.bt_tab_3:
				// The tag holds the item id written during a forced draw, so buttons never drawn
				// are ignored, and tapping the already selected tab does nothing.
				if (v.getTag() != null && tabModel.getSelectedId() != ((Integer) v.getTag()).intValue()) {
					selectTab(((Integer) v.getTag()).intValue(), false);
					if (tabModel.getListener() != null) {
						if (v instanceof Button) {
							tabModel.getListener().onTabSelected(tabModel.getSelectedId());
						}
					}
				}
				break;
		}
	}

	private void selectTab(int id, boolean forcedDraw) {
		boolean existSelected = false;

		// A forced draw checks every item, not only the first three; an id found nowhere is
		// replaced by 4.
		if (forcedDraw) {
			for (int i = 0; i < this.tabModel.getItems().size(); i++) {
				if (id == this.tabModel.getItems().get(i).getId()) {
					existSelected = true;
					break;
				}
			}
			if (!existSelected) {
				id = 4;
			}
		}

		this.tabModel.setSelectedId(id);

		// Only the first three items get buttons; any further items are never drawn.
		final int maxTab = 3;
		int count = this.tabModel.getItems().size();
		if (count > maxTab) {
			count = maxTab;
		}

		if (count > 2) {
			int selectedIdx = -1;
			for (int i = 0; i < count; i++) {
				if (forcedDraw) {
					this.tabButtons[i].setText(this.tabModel.getItems().get(i).getName());
					this.tabButtons[i].setTag(Integer.valueOf(this.tabModel.getItems().get(i).getId()));
				}
				if (this.tabModel.getItems().get(i).getId() == this.tabModel.getSelectedId()) {
					tabButtons[i].setSelected(true);
					tabButtons[i].getText().toString();
					selectedIdx = i;
				} else {
					this.tabButtons[i].setSelected(false);
				}
			}
			// Example: with ids 5, 7, 9 and 7 selected, selectedIdx is 1 and both lines use the
			// selected drawable; if the selected id matches none of the drawn items, both lines
			// stay normal.
			switch (selectedIdx) {
				case 0:
					tabLines[0].setBackgroundResource(R.drawable.btn_tab_line_sel);
					tabLines[1].setBackgroundResource(R.drawable.btn_tab_line_nor);
					break;
				case 1:
					tabLines[0].setBackgroundResource(R.drawable.btn_tab_line_sel);
					tabLines[1].setBackgroundResource(R.drawable.btn_tab_line_sel);
					break;
				case 2:
					tabLines[0].setBackgroundResource(R.drawable.btn_tab_line_nor);
					tabLines[1].setBackgroundResource(R.drawable.btn_tab_line_sel);
					break;
				default:
					tabLines[0].setBackgroundResource(R.drawable.btn_tab_line_nor);
					tabLines[1].setBackgroundResource(R.drawable.btn_tab_line_nor);
					break;
			}

			tabButtons[0].setVisibility(View.VISIBLE);
			tabButtons[1].setVisibility(View.VISIBLE);
			tabButtons[2].setVisibility(View.VISIBLE);
			tabLines[0].setVisibility(View.VISIBLE);
			tabLines[1].setVisibility(View.VISIBLE);
		} else {
			// Steps by 2, so a second item lands on button 2. With a single item, button 2 is
			// hidden.
			int tabIdx = 0;
			for (int i = 0; i < count; i++) {
				if (forcedDraw) {
					this.tabButtons[tabIdx].setText(this.tabModel.getItems().get(i).getName());
					this.tabButtons[tabIdx].setTag(Integer.valueOf(this.tabModel.getItems().get(i).getId()));
				}
				if (this.tabModel.getItems().get(i).getId() == this.tabModel.getSelectedId()) {
					tabButtons[tabIdx].setSelected(true);
					tabButtons[tabIdx].getText().toString();
				} else {
					tabButtons[tabIdx].setSelected(false);
				}
				tabIdx += 2;
			}

			tabButtons[0].setVisibility(View.VISIBLE);
			tabButtons[1].setVisibility(View.GONE);
			// Two items show buttons 0 and 2; one item shows button 0 alone.
			tabButtons[2].setVisibility(count > 1 ? View.VISIBLE : View.GONE);
			tabLines[0].setVisibility(View.GONE);
			tabLines[1].setVisibility(View.GONE);
		}

		// The first call, normally coming from setItem, only tells the listener -2; later forced
		// draws that fell back to id 4 report -1.
		if (!initialized) {
			initialized = true;
			if (this.tabModel.getListener() != null) {
				this.tabModel.getListener().onTabSelected(-2);
			}
		} else {
			if (forcedDraw && !existSelected && this.tabModel.getListener() != null) {
				this.tabModel.getListener().onTabSelected(-1);
			}
		}

	}

	public final TabModel getItem() {
		return tabModel;
	}

	/**
	 * A null model, or one with no items, hides the whole bar and keeps the previous model.
	 */
	public void setItem(TabModel tab) {
		int visibility = GONE;
		if (tab != null && tab.getItems() != null && tab.getItems().size() > 0) {
			this.tabModel = tab;
			selectTab(this.tabModel.getSelectedId(), true);

			visibility = VISIBLE;
		}
		setVisibility(visibility);
	}

	/**
	 * Padding is 10dp on the sides and 5dp on top; passing full raises the bottom padding from 5dp
	 * to 10dp.
	 */
	public void setBgHeight(boolean full) {
		int left = CommonUtils.dipToPixel(10.0F, context);
		int top = CommonUtils.dipToPixel(5.0F, context);
		if (full) {
			bgLayout.setPadding(left, top, left, left);
		} else {
			bgLayout.setPadding(left, top, left, top);
		}
	}
}
