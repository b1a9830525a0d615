/*
 * Shows a button that opens a drop-down PopupWindow with a ListView of CounselTag rows, and
 * reports taps, row choices and near-end scrolling to a CounselSelectorListener. The items list is
 * shared with the inner adapter, so every change to it is followed by notifyDataSetChanged.
 * selectedItemIndex and selectedId hold the current choice: the index drives the button background
 * and list scrolling, and the id drives row highlighting. The state field records which of three
 * backgrounds the button shows. visibleChild keeps the button background and the optional dim
 * overlay in step with the popup, and onDismiss calls it whenever the popup closes.
 */
package com.renrito.mypage.counsel;

import app.ad.id.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.mypage.counsel.CounselTag;

import app.util3.AppUtils2;

import app.util4.ScreenUtil;

import log.Logger;

import com.renrito.R;
import com.renrito.network.api.data.mypage.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * Selector button that shows the counsel items in a drop-down popup list.
 */
public class CounselSelectorLayout extends RelativeLayout
implements View.OnClickListener,
           AdapterView.OnItemClickListener,
           AbsListView.OnScrollListener,
           PopupWindow.OnDismissListener
{
	/**
	 * -2 : 선택 안함
	 * -1 : 직접입력(기타) 선택
	 *  0...: 일반적인 선택 
	 */
	public static final int SELECTED_NONE = -2;	// default
	/**
	 * -1 : 직접입력(기타) 선택
	 */
	public static final int SELECTED_ETC = -1;
	/**
	 * < value 에 대한 의미 >
	 * : parent-button의 css 형태를 의미한다.
	 * 
	 * STATE_NONE   : parent-button 상태 : 닫혀 있고 값을 선택하지 않은 경우 (default)
	 * STATE_CLOSED : parent-button 상태 : 닫혀 있고 값을 선택한 경우
	 * STATE_OPENED : parent-button 상태 : 열려 있는 경우
	 */
	public static final int STATE_NONE     = 0;	// default
	public static final int STATE_CLOSED   = 1;
	public static final int STATE_OPENED   = 2;

	/**
	 * Optional overlay supplied by the host; it is shown while the popup is open and hidden on
	 * close, and null means no overlay.
	 */
	private View dimmBackground       = null;
	private ListView listView         = null;
	private LinearLayout popupLayout  = null;
	private PopupWindow popupWindow   = null;
	private Button parentButton       = null;

	private Context context                              = null;
	private Page page                                   = null;
	/**
	 * Wraps the same items list that setItems and clearItems modify, so rows only refresh after
	 * notifyDataSetChanged.
	 */
	private CounselSelectorAdapter adapter            = null;
	private CounselSelectorListener listener          = null;
	private ArrayList<CounselTag> items                  = null;
	
	/**
	 * Set to true when onScroll sends a page request, and cleared only by setIsProgressBar, so no
	 * further request is sent until the host resets it.
	 */
	private boolean isProgressBar     = false;
	private int state                    = STATE_NONE;
	/**
	 * -2 : 선택 안함( = 아무것도 선택이 정상적으로 되어있지 않을 경우)
	 * -1 : 직접입력(기타)
	 * >=0 : 일반적인 선택.
	 */
	private int selectedItemIndex;
	/**
	 * -2 : 선택 안함( = 아무것도 선택이 정상적으로 되어있지 않을 경우)
	 * -1 : 직접입력(기타)
	 * >=0 : 일반적인 선택.
	 */
	private long selectedId;
	
	// ==========================================================
	// GENERAL METHOD
	// 
	// ----------------------------------------------------------

	public CounselSelectorLayout(Context context) {
		super(context);
		this.context = context;
		
		// inflateViews must run before initialize, because initialize attaches the adapter to
		// listView and builds the popup around popupLayout.
		inflateViews();
		initialize();
	}

	public CounselSelectorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		inflateViews();
		initialize();
	}

	public CounselSelectorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		inflateViews();
		initialize();
	}
	
	private void initialize() {
		// In the layout editor this returns early, so items, adapter and popupWindow stay unset
		// there.
		if(isInEditMode()) {
			return;
		}

		// ++ 아이템 초기화
		{
			items = new ArrayList<CounselTag>();
			
			adapter = new CounselSelectorAdapter(context, R.layout.layout_counsel_selector, items);
			
			listView.setAdapter(adapter);
		}
		// -- 아이템 초기화
		
		page        = null;
		// The constructors run this reset, so the listener, dim overlay and page can only be set
		// afterwards through the setters.
		dimmBackground   = null;
		listener      = null;
		
		state            = STATE_NONE;
		selectedItemIndex = SELECTED_NONE;
		selectedId        = SELECTED_NONE;
		
		isProgressBar = false;
		
		// With selectedItemIndex at SELECTED_NONE, this gives the button the STATE_NONE
		// background.
		visibleChild(false);

		// The popup is the screen width minus the value AppUtils.pixelFromDip returns for 30.0f.
		int width = ScreenUtil.getScreenWidth(context) - AppUtils.pixelFromDip(30.0f, context); 
		popupWindow = new PopupWindow(popupLayout, width, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		// Routing dismissal here means an outside touch also restores the button background and
		// hides the dim overlay.
		popupWindow.setOnDismissListener(this);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.d_common_bg_select));
	}
	
	private void inflateViews() {
		View.inflate(context, R.layout.layout_counsel_selector_parent, this);
		parentButton = (Button)findViewById(R.id.bt_parent);
	    parentButton.setOnClickListener(this);

	    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupLayout = (LinearLayout)layoutInflater.inflate(R.layout.layout_counsel_selector_popup_layout, null);

		listView = (ListView)popupLayout.findViewById(R.id.layout_dropdown_list_view);
		listView.setFadingEdgeLength(0); // Disabled List Fading Edge
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
	}
	
	/**
	 * A positive time gives a "yyyy.MM.dd title" label, and a time of 0 or less gives the bare
	 * title.
	 */
	private static String formatItemLabel(final long time, final String title) {
		// ++ 날짜가 존재하면 '2015.06.15 사례 주제' 형식으로 표기한다.
		String datePart = (0 < time) ? AppUtils2.formattedDate(time, "yyyy.MM.dd")+" " : "";
		String label    = datePart + title;
		// -- 날짜가 존재하면 '2015.06.15 사례 주제' 형식으로 표기한다.
		return label;
	}

	// ==========================================================
	// LISTENER
	// 
	// ----------------------------------------------------------
	@Override
	public void onDismiss() {	
		Logger.i("++ onDismiss()");
		visibleChild(false);
	}

	/**
	 * Button 클릭
	 */
	@Override
	public void onClick(View v) {
		Logger.i("++ onClick() v.getId() = " + v.getId());

		switch(v.getId()) {
		case R.id.bt_parent: {
			Logger.i(">> case R.id.bt_parent");

			// The listener hears every button tap, before the popup is opened or closed.
			if(null != listener) {
				listener.onClick(v);
			}

			if(!popupWindow.isShowing()) {			
				visibleChild(true);
				// The height is recomputed from the anchor button on each opening, before
				// showAsDropDown places the popup under the button.
				popupWindow.setHeight(AppUtils2.getFixPopupWindowHeight(v, v.getHeight(), 340));
				popupWindow.showAsDropDown(v);				
			} else {
				visibleChild(false);
				// A failed dismiss is only logged; visibleChild(false) has already restored the
				// closed look.
				try {
					popupWindow.dismiss();
				} catch (Exception e) { 
					Logger.e("CounselSelectorLayout dismiss");
				}
			}
		} break; // -- case R.id.bt_parent
		} // -- switch(v.getId())
	} // -- public void onClick(View v)

	/**
	 * List 클릭
	 */
	@Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
		// 현재 선택과 다른 선택일 경우에만 Listener를 호출한다.
		if(selectedItemIndex != position && null != listener) {
	        // The listener is called only when the tapped row differs from the current index. The
	        // selection, label and popup stay as they are here, and changeItem commits them. For
	        // example, with index 2 selected, tapping row 2 does nothing.
	        listener.onItemClick(
    			this.getTag(),
    			position,
    			items.get(position).getId(),
    			items.get(position).getSubId(),
    			items.get(position).getTitle(),
    			items.get(position).getHintTextType()
    		);
		}
    }

	/**
	 * List 스크롤
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// More pages remain when the current page, offset/limit+1, is below the ceiling of
		// totalCnt/limit. With totalCnt 45, limit 20 and offset 20, that is page 2 of (45+19)/20 =
		// 3, so loading continues; at offset 40 it is page 3 of 3, so loading stops.
		if(page != null && page.getTotalCnt() > 0 && page.getLimit() > 0 &&
			page.getOffset() / page.getLimit() + 1  < (page.getTotalCnt() + page.getLimit() - 1) / page.getLimit()) {
			// item count without header and footer views
			int itemCount = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();		
			// Fires once the first visible row is within 8 of totalItemCount minus
			// visibleItemCount. For example, with 20 rows and 6 visible it fires from row 6
			// onward, and only when a listener exists.
			if(!isProgressBar && firstVisibleItem + 7 + 1 >= totalItemCount - visibleItemCount) {
				if(null != listener) {
					isProgressBar = true;
					listener.onScroll(view, firstVisibleItem, visibleItemCount, itemCount);
				}
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// ==========================================================
	// SETTER & GETTER
	// 
	// ----------------------------------------------------------
	public void setICounselSelectorListener(final CounselSelectorListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Passing false lets onScroll send the next page request.
	 */
	public void setIsProgressBar(final boolean value) {
		isProgressBar = value;
	}
	
	public void setDimmBg(final View dimmBg) {
		this.dimmBackground = dimmBg;
	}
	
	public int getState() {
		return state;
	}
	
	/**
	 * setItems and changeItem overwrite this text with an item label.
	 */
	public void setHintText(String hintText) {
		parentButton.setText(hintText);
	}
	
	/**
	 * Copies entityList into items and selects the row whose id equals selectedId; if several rows
	 * match, the last one wins. With no match and no etc value, the previous index and id are
	 * kept.
	 */
	public void setItems(final ArrayList<CounselTag> entityList, final long selectedId, final String etcValue, final long etcTime) {
		items.clear();

		boolean isClicked = false;
		for(int i = 0; i < entityList.size(); i++) {
			items.add(entityList.get(i));
			
			if(entityList.get(i).getId() == selectedId) {
				isClicked = true;
				this.selectedItemIndex = i;
				this.selectedId        = selectedId;
				// setText
				parentButton.setText(formatItemLabel(entityList.get(i).getTime(), entityList.get(i).getTitle()));
				// setButtonState
				if(!this.isVisibleChild()) {
					setButtonState(STATE_CLOSED);
				}
			}
		}

		this.adapter.notifyDataSetChanged();
		
		// 선택된 아이템이 없고 etcValue 가 존재하면 '기타' 항목을 선택한 것으로 간주한다.
		if(!isClicked && etcValue != null && etcValue.length() > 0) {
			this.selectedItemIndex = SELECTED_ETC;
			this.selectedId        = selectedId;
			// setText
			parentButton.setText(formatItemLabel(etcTime, etcValue));
			// setButtonState
			if(!this.isVisibleChild()) {
				setButtonState(STATE_CLOSED);
			}
		}
	}
	
	/**
	 * position must lie within 0..size-1, otherwise items.get throws; an empty list leaves
	 * everything unchanged.
	 */
	public void changeItem(int position) {
		if(items != null && items.size() > 0) {
			this.selectedItemIndex = position;
			this.selectedId        = items.get(position).getId();
			// setText
			parentButton.setText(formatItemLabel(items.get(position).getTime(), items.get(position).getTitle()));
			// Because the index is now 0 or more, this sets STATE_CLOSED before the popup is
			// dismissed.
			visibleChild(false);
			// dismiss PopupWindow
	    	try{ popupWindow.dismiss(); } catch(Exception e) { Logger.e("CounselSelectorLayout dismiss2"); }
		}
	}
	
	/**
	 * The selected index and id are left unchanged.
	 */
	public void clearItems() {
		this.items.clear();
		this.adapter.notifyDataSetChanged();
	}
	
	public CounselTag getCounselSelectorItem(int selectedPosition) {
		if(this.items != null && this.items.size() > 0) {
			return this.adapter.getItem(selectedPosition);
		}
		return null;
	}
	
	public int getSelectedItemIndex() {
		return selectedItemIndex;
	}
	
	public void setPage(final Page page) {
		this.page = page;
	}
	
	public void setParentViewGroup(final ViewGroup viewGroup) {
        // On each touch of the list, ParentTouchListener asks viewGroup not to intercept, so the
        // list can scroll inside a scrolling parent.
        this.listView.setOnTouchListener(new ParentTouchListener(viewGroup));
	}
	
	@Override
	public void setTag(final Object tag) {
		super.setTag(tag);
		this.parentButton.setTag(tag);
		this.listView.setTag(tag);
	}
	
	public boolean isVisibleChild() {
		return popupWindow.isShowing();
	}
	
	/**
	 * A value other than the three STATE constants is stored but leaves the background unchanged.
	 */
	private void setButtonState(final int state) {
		this.state = state;
		
		switch(state) {
		case STATE_NONE: {
			parentButton.setBackgroundResource(R.drawable.d_common_select_box_b);
		} break;
		
		case STATE_CLOSED: {
			parentButton.setBackgroundResource(R.drawable.d_common_select_box_a);
		} break;
		
		case STATE_OPENED: {
			parentButton.setBackgroundResource(R.drawable.d_common_select_box_a_on);
		} break;
		} // -- switch(state)
	}
	
	public void visibleChild(final boolean isVisible) {
		if(isVisible) {
			// With no items, opening changes neither the background nor the overlay, although
			// onClick still shows the popup.
			if(this.items != null && this.items.size() > 0) {
				this.adapter.notifyDataSetChanged();
				setButtonState(STATE_OPENED);
				
				if(null != this.dimmBackground) {
					this.dimmBackground.setVisibility(View.VISIBLE);
				}
				
				// Scrolls to the selected row only for real rows; SELECTED_ETC and SELECTED_NONE
				// skip this.
				if(SELECTED_ETC < selectedItemIndex) {
					this.listView.setSelection(selectedItemIndex);
				}
			}
		} else {
			// Any choice, including SELECTED_ETC, gives the closed-with-value background; only
			// SELECTED_NONE returns to STATE_NONE.
			if(SELECTED_NONE < selectedItemIndex) {
				setButtonState(STATE_CLOSED);
			} else {
				setButtonState(STATE_NONE);
			}
			
			if(null != this.dimmBackground) {
				this.dimmBackground.setVisibility(View.GONE);
			}
		}
	}

	// ==========================================================
	// INNER CLASS(PRIVATE)
	// 
	// ----------------------------------------------------------
    private final class CounselSelectorAdapter extends ArrayAdapter<CounselTag> {
        private LayoutInflater inflater = null;

        public CounselSelectorAdapter(Context context, int textViewResourceId, List<CounselTag> objects) {
            super(context, textViewResourceId, objects);

            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            LinearLayout layout;

            // A recycled row is reused only if it is a LinearLayout; otherwise a fresh row is
            // inflated.
            if (convertView == null || !(convertView instanceof LinearLayout)) {
            	layout = (LinearLayout) inflater.inflate(R.layout.layout_counsel_selector, parent, false);
            } else {
            	layout = (LinearLayout) convertView;
            }

            CounselTag dropDownItem = getItem(position);

            TextView titleView = (TextView)layout.findViewById(R.id.title);

			long time = dropDownItem.getTime();
			String title = dropDownItem.getTitle();
			// The date, when time is positive, is shown in grey before the title, which is shown
			// in a darker colour.
			String combinedText = (0 < time)
			                    ? "<font color=\"#AAAAAA\">" + AppUtils2.formattedDate(time, "yyyy.MM.dd") + "</font> <Font color=\"#464646\">" + title + "</font>"
			                    : "</font> <Font color=\"#464646\">" + title + "</font>";
            titleView.setText(Html.fromHtml(combinedText));

            // A null or empty description hides the description view; otherwise it is shown
            // wrapped in parentheses.
            if(dropDownItem.getDescription() != null && dropDownItem.getDescription().length() > 0) {
            	((TextView)layout.findViewById(R.id.description)).setText("("+dropDownItem.getDescription()+")");
            	layout.findViewById(R.id.description).setVisibility(View.VISIBLE);
            } else {
            	layout.findViewById(R.id.description).setVisibility(View.GONE);
            }
            
            // The separator is hidden on the last row only.
            if(position < getCount()-1) {
            	layout.findViewById(R.id.line2).setVisibility(View.VISIBLE);
            } else {
            	layout.findViewById(R.id.line2).setVisibility(View.GONE);
            }

            // The highlight follows selectedId rather than the position, so it survives
            // reordering, and no row is highlighted when the stored id matches none.
            if(dropDownItem.getId() == selectedId) {
                layout.findViewById(R.id.background).setBackgroundColor(Color.parseColor("#F0F0F0"));
            } else {
                layout.findViewById(R.id.background).setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            
            return layout;
        }
    }
	
	// ==========================================================
	// INNER CLASS(PUBLIC)
	// 
	// ----------------------------------------------------------
	public interface CounselSelectorListener {
		/**
		 * totalItemCount here is the count without header and footer views, taken from onScroll.
		 */
		void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
		/**
		 * The tag is the selector's own tag, and position indexes the items list.
		 */
		void onItemClick(Object tag, int position, long id, String subId, String title, int hintTextType);
		void onClick(View v);
	}
}
