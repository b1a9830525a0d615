/*
 * Vertical picker built on ScrollView. setItems pads the list with itemOffset empty rows at each
 * end and builds one fixed-height TextView per entry in itemContainer. On each scroll,
 * updateTextStyles finds the row in the middle slot and styles it dark; all other rows are light
 * grey at 18dp. Releasing a touch posts scrollFinisher after scrollDelay, and setSeletion posts a
 * WheelSelectRunnable. selectedIndex indexes the padded list read by getSelectedItem. setOffset
 * must come before setItems, since the padding and the view height both use itemOffset.
 */
package com.renrito.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util4.DensityUtils;
import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {
	public static final String TAG = WheelView.class.getSimpleName();
	
	final int screenSize = DensityUtils.getScreenSize();

	// Scrollerstuff
	private LinearLayout itemContainer;
	List<String> items;
	/**
	 * Row height in dp, converted to pixels once into itemHeight.
	 */
	private final float itemHeightDp = 37;
	private int visibleItemCount;
	int[] visibleRange;
	private String selectedText;

	// Scroller
	int itemOffset = 1;
	/**
	 * Starts at the first real item, which is at index itemOffset in the padded list.
	 */
	int selectedIndex = itemOffset;
	int scrollDelay = 50; // 50ms
	OnWheelViewListener onWheelViewListener;

	int itemHeight = 0;
	/**
	 * Scroll position captured when the finger lifts, for scrollFinisher.
	 */
	int lastScrollY;
	Runnable scrollFinisher;
	private Context context;
	Paint dividerPaint;

	// Looks up the selected item when a listener is set; the listener itself is not called here.
	static void dispatchSelection(WheelView view) {
		if (view.onWheelViewListener != null) {
			view.items.get(view.selectedIndex);
		}
	}

	// Pixel bounds of the selected row, computed once.
	static int[] getVisibleRange(WheelView view) {
		// Cached after the first call, so it keeps the itemHeight and itemOffset of that moment.
		// Example: itemHeight 100 px and offset 1 give [100, 200].
		if (view.visibleRange == null) {
			view.visibleRange = new int[2];
			view.visibleRange[0] = view.itemHeight * view.itemOffset;
			view.visibleRange[1] = view.itemHeight * (view.itemOffset + 1);
		}
		return view.visibleRange;
	}

	public WheelView(Context context) {
		super(context);

		this.init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.init(context);
	}

  	public void setItems(List<String> list) {
		if(items==null)
			items = new ArrayList<String>();
		// Clears both the data and the old rows, so each call replaces rather than appends.
		items.clear();
		items.addAll(list);
		itemContainer.removeAllViews();

		// append and initial dummy items.
		for (int i = 0; i < itemOffset; i++) {
			// Example: offset 1 turns [A, B, C] into ["", A, B, C, ""], so A and C can still reach
			// the middle slot.
			items.add(0, "");
			items.add("");
		}

		buildItemViews();
	}

	public void setOffset(int offset) {
		this.itemOffset = offset;
	}

	private void init(Context context) {
		this.context = context;

		this.setVerticalScrollBarEnabled(false);

		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);

		this.addView(itemContainer);

		// Created once and reused by every ACTION_UP post.
		scrollFinisher = new WheelScrollRunnable(this);

		dividerPaint = new Paint();
		dividerPaint.setColor(Color.parseColor("#dddddd"));
		// A 0.5 dp light grey stroke, converted to pixels for the current density.
		dividerPaint.setStrokeWidth(DensityUtils.dpToPx(context, 0.5f));
	}

	private void buildItemViews() {
		// Offset 1 shows 3 rows; offset 2 shows 5.
		visibleItemCount = itemOffset * 2 + 1;

		for (String item : items) {
			final LinearLayout wrapper = itemContainer;
			final TextView textView = new TextView(context);

			@SuppressWarnings("deprecation")
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DensityUtils.dpToPx(context, itemHeightDp));

			textView.setLayoutParams(lp);
			textView.setSingleLine(true);

			textView.setText(item);
			textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

			// Measured on the first row only; the container and this view are then sized to
			// exactly visibleItemCount rows.
			if(itemHeight == 0) {
				itemHeight = DensityUtils.dpToPx(context, itemHeightDp);
				itemContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, itemHeight * visibleItemCount));
				this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, itemHeight * visibleItemCount));
			}

			wrapper.addView(textView);
		}

		// Styles the rows for the top position before any scroll happens.
		updateTextStyles(0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateTextStyles(t);
	}

	private void updateTextStyles(int topY) {
		// Rounds the scroll position to the nearest row, then adds itemOffset to land on the
		// middle slot. Example with itemHeight 100 and offset 1: topY 140 gives row 2, and topY
		// 160 gives row 3, since only a remainder above half a row moves to the next.
		int sel = (topY / itemHeight) + itemOffset;
		int deseletedRanged = topY % itemHeight;
		int top = topY / itemHeight;

		if(deseletedRanged == 0) {
			sel = top + itemOffset;
		}
		else if(deseletedRanged > itemHeight / 2) {
			sel = top + 1 + itemOffset;
		}

		int cnt = itemContainer.getChildCount();
		for (int j = 0; j < cnt; j++) {
			final TextView tv = (TextView) itemContainer.getChildAt(j);
			if (tv == null) {
				break;
			}

			if(sel==j) {
				String curVal = "";
				if(tv.getText()!=null) {
					curVal = tv.getText().toString();
				}

				// The middle row is normally 20dp but stays at 18dp when its text matches
				// selectedText.
				if(!TextUtils.isEmpty(selectedText) && curVal.equals(selectedText)) {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
				} else {
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
				}

				tv.setTextColor(Color.parseColor("#333333"));
			} else {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
				tv.setTextColor(Color.parseColor("#d0d0d0"));
			}
		}
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Ignores the argument and always installs a new WheelBackgroundDrawable built from this
		// view.
		super.setBackgroundDrawable(new WheelBackgroundDrawable(this));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Passing null goes through the override above, so each size change gets a fresh
		// background for the new dimensions.
		setBackgroundDrawable(null);
	}

	public void setSeletion(int position) {
		// Example: position 0 with offset 1 gives index 1, the first real item. The scroll is
		// posted so it runs after pending layout.
		selectedIndex = position + itemOffset;
		this.post(new WheelSelectRunnable(this, position));
	}

	public final String getSelectedItem() {
		// Reads the padded list, so it relies on selectedIndex already including itemOffset.
		return items.get(selectedIndex);
	}

	@Override
	public void fling(int velocityY) {
		// Cuts fling speed to a third, e.g. 3000 px/s becomes 1000, so a fling travels a shorter
		// distance.
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// On release, the position is saved and scrollFinisher runs scrollDelay ms later; the
		// event still goes on to ScrollView.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastScrollY = getScrollY();
			postDelayed(scrollFinisher, scrollDelay);
		}
		return super.onTouchEvent(ev);
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}
	
	/**
	 * Read by updateTextStyles on the next restyle; setting it does not restyle on its own.
	 */
	public void setSelectedText(String selectedText) {
		this.selectedText = selectedText;
	}
}
