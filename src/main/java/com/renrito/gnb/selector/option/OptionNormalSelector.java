/*
 * Builds an option bar above a product list: a category button, a sort button and a view-type
 * toggle, the first two each opening a GnbOptionPopup. The constructor inflates the bar and
 * prepares both popups with default state; bind() then takes mode, state and selection from an
 * OnOptionSelectListener, fills adapters and button labels, and restores the view type from
 * preferences. Item picks come back through the adapter callbacks, which close the popup, update
 * the SearchFilter and report to the state's listener. Opening a popup first notifies that
 * listener with empty values and hands the rest to a Handler callback 150 ms later.
 */
package com.renrito.gnb.selector.option;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.gnb.selector.GnbOptionPopup;
import com.renrito.gnb.selector.PopupAnimation;
import com.renrito.gnb.selector.SearchFilter;
import com.renrito.gnb.selector.SelectorEventListener;
import com.renrito.gnb.selector.SelectorItem;
import com.renrito.gnb.selector.SortItem;
import com.renrito.gnb.selector.SortListAdapter;
import com.renrito.manager.PrefManager;
import com.renrito.pager.InfiniteViewPager;

import java.util.ArrayList;

/**
 * <p>
 * Dynamic Tab Category Option Selector User Interface Class
 * </p>
 */
public class OptionNormalSelector implements View.OnClickListener, AbsListView.OnScrollListener, PopupWindow.OnDismissListener,
		SelectorEventListener, SortListEventListener, ExpandListEventListener, OnOptionViewTypeButtonEventListener {

	/** The context. */
	Context context;

	/** The root view. */
	View rootView;

	/** The cell option type button. */
	OptionListViewTypeButton viewTypeButton;

	/** The category button. */
	Button categoryButton;

	/** The category popup. */
	GnbOptionPopup categoryPopup;

	/** The category adapter. */
	OptionClickListener categoryAdapter;

	/** The sort button. */
	Button sortButton;

	/** The sort popup. */
	GnbOptionPopup sortPopup;

	/** The sort adapter. */
	SortListAdapter sortAdapter;

	/** The category top margin view. */
	private View topMarginView;

	/** The selector state. */
	SelectorState selectorState;

	/** The category mode. */
	SelectorMode mode;

	/** The search filter selection. */
	private SearchFilter selection;

	/** The suppressed. */
	boolean suppressed;

	/** The dummy view. */
	private View dummyView;

	/** The expand adapter. */
	ExpandListAdapter expandAdapter;

	/** Initialize Class View. */
	@SuppressLint("InflateParams")
	private void initViews() {
		rootView = View.inflate(context, R.layout.option_category_selector, null);

		topMarginView = rootView.findViewById(R.id.option_category_selector_vw_top_margin);

		categoryButton = (Button) rootView.findViewById(R.id.bt_category);
		categoryButton.setOnClickListener(this);
		sortButton = (Button) rootView.findViewById(R.id.bt_sort);
		sortButton.setOnClickListener(this);

		viewTypeButton = (OptionListViewTypeButton) rootView.findViewById(R.id.option_viewtype_button);
		viewTypeButton.setOnClickListener(this);
		viewTypeButton.setOnOptionViewTypeButtonEventListener(this);

		dummyView = rootView.findViewById(R.id.option_category_selector_vw_dummy);
		// The dummy spacer is sized to the status bar height; it takes that space only when made
		// visible after a selection or by bind().
		dummyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenInfo.getInstance()
				.getStatusBarHeight()));

		// Defaults exist so onClick and the popup setup can run before bind() supplies the
		// caller's state and selection.
		selectorState = new SelectorState();
		selection = new SearchFilter();
		suppressed = false;

		// setupCategoryPopup and setupSortPopup read selectorState.hasTopMargin(), so they must
		// follow the state assignment above; bind() calls them again once the real state is known.
		setupCategoryPopup();
		setupSortPopup();
	}

	/**
	 * Instantiates a new option category selector.
	 * 
	 * @param context
	 *            Application或Activity Context to use
	 */
	public OptionNormalSelector(Context context) {
		this.context = context;
		initViews();
	}

	/**
	 * Instantiates a new option category selector.
	 * 
	 * @param context
	 *            Application或Activity Context to use
	 * @param attrs
	 *            Attribute set from XML to use as options
	 */
	public OptionNormalSelector(Context context, AttributeSet attrs) {
		this.context = context;
		initViews();
	}

	/**
	 * Instantiates a new option category selector.
	 * 
	 * @param context
	 *            Application或Activity Context to use
	 * @param attrs
	 *            Attribute set from XML to use as options
	 * @param defStyle
	 *            Default style
	 *            
	 */
	public OptionNormalSelector(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		initViews();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Option 동작중에는 Touch Event Block
		if (selectorState.isBusy() || !CommonUtils.isClickEnabled()) {
			// UI 동작작업 진행중에는 Option 클릭이 되지 않게 지연처리
		} else if (selectorState.getRefreshLayout() != null && selectorState.getRefreshLayout().isRefreshing()) {
			// RefreshLayout 사용시 동작에서는 Option 클릭이 되지 않게 지연처리.
		} else {
			// Both buttons set the pager's event block and reset the pager holder before toggling
			// their popup; a missing pager only skips the block, while the reset always runs.
			switch (v.getId()) {
			case R.id.bt_category:
				if (selectorState.getPagerHolder().getPager() != null) {
					((InfiniteViewPager) selectorState.getPagerHolder().getPager()).setEventBlock(true);
				}
				selectorState.getPagerHolder().reset();
				toggleCategoryPopup(true);
				break;

			case R.id.bt_sort:
				if (selectorState.getPagerHolder().getPager() != null) {
					((InfiniteViewPager) selectorState.getPagerHolder().getPager()).setEventBlock(true);
				}
				selectorState.getPagerHolder().reset();
				toggleSortPopup(true);
				break;

			default:
				// Only a view tagged with the string OptionListViewTypeButton is forwarded, and
				// the view-type button is passed itself as the clicked view.
				if (v.getTag() != null && v.getTag().toString().equals("OptionListViewTypeButton")) {
					viewTypeButton.onClick(viewTypeButton);
				}
				break;
			}
		}
	}

	/**
	 * 카테고리 항목 선택 처리.
	 */
	@Override
	public final void onCategorySelected(int position, int id, String name) {
		// The popup closes before the check, so picking the already selected id just dismisses it
		// with no listener call.
		toggleCategoryPopup(false);

		// Nothing changes when clicks are disabled by CommonUtils or the id is already selected;
		// otherwise the selection, adapter highlight, button label and changed flag are all
		// updated before the listener is told.
		if (CommonUtils.isClickEnabled() && id != selection.getSelectedId()) {
			selection.setSelectedId(id);

			categoryAdapter.setSelected(id);
			// Position 0 with a name containing 전체 shows just 전체; see getDisplayName.
			categoryButton.setText(getDisplayName(position, name));
			selectorState.setSelectionChanged(true);
			dummyView.setVisibility(View.VISIBLE);
			if (selectorState.getListener() != null) {
				// Category picks report -1 as sort id and an empty sort name; e.g. id 7 named
				// Shoes gives onItemSelected(7, -1, null, "Shoes", "").
				selectorState.getListener().onItemSelected(id, -1, null, name, "");
			}
		}
	}

	/**
	 * 확장형 카테고리 항목 선택 처리.
	 */
	@Override
	public final void onExpandItemSelected(int position, int id, String name) {
		// Same flow as onCategorySelected, but through the expandable adapter, and the dummy
		// view's visibility is left as it is.
		toggleCategoryPopup(false);

		if (CommonUtils.isClickEnabled() && id != selection.getSelectedId()) {
			selection.setSelectedId(id);

			expandAdapter.setSelected(id);
			categoryButton.setText(getDisplayName(position, name));
			selectorState.setSelectionChanged(true);
			if (selectorState.getListener() != null) {
				selectorState.getListener().onItemSelected(id, -1, null, name, "");
			}
		}
	}

	/**
	 * 정렬 항목 선택 처리.
	 */
	@Override
	public final void onSortSelected(int id, String name) {
		// Closes first, so reselecting the current sort only dismisses the popup.
		toggleSortPopup(false);

		if (CommonUtils.isClickEnabled() && id != selection.getSortId()) {
			selection.setSortId(id);

			sortAdapter.setSelected(id);
			sortButton.setText(name);
			selectorState.setSelectionChanged(true);
			dummyView.setVisibility(View.VISIBLE);
			if (selectorState.getListener() != null) {
				// Sort picks report -1 as category id and put the sort name in the last slot,
				// leaving the category name empty.
				selectorState.getListener().onItemSelected(-1, id, null, "", name);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged
	 * (android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AbsListView.OnScrollListener#onScroll
	 * (android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** Setup category popup. */
	private void setupCategoryPopup() {
		// Skipped while the popup is showing, so a bind() during display does not reposition it;
		// the popup instance is created once and reused by later calls.
		if (categoryPopup == null || !categoryPopup.isShowing()) {
			if (categoryPopup == null) {
				categoryPopup = new GnbOptionPopup(context);
			}
			// The vertical offset is 42dp, plus 10dp when the state asks for a top margin; at 3x
			// density that is 126px or 156px.
			int offset = DensityUtils.dpToPx(context, 42);
			if (selectorState.hasTopMargin()) {
				offset += DensityUtils.dpToPx(context, 10);
			}
			categoryPopup.setPosition(DensityUtils.dpToPx(context, 60),
					offset,
					6,
					DensityUtils.dpToPx(context, 10),
					LinearLayout.LayoutParams.MATCH_PARENT);
			categoryPopup.setOnDismissListener(this);
			categoryPopup.setPopupListener(new CategoryPopupListener(this));
		}
	}

	/** Setup sort popup. */
	private void setupSortPopup() {
		if (sortPopup == null || !sortPopup.isShowing()) {
			if (sortPopup == null) {
				sortPopup = new GnbOptionPopup(context);
			}

			int offset = DensityUtils.dpToPx(context, 42);
			if (selectorState.hasTopMargin()) {
				offset += DensityUtils.dpToPx(context, 10);
			}
			sortPopup.setPosition(DensityUtils.dpToPx(context, 59),
					offset,
					11,
					DensityUtils.dpToPx(context, 51),
					LinearLayout.LayoutParams.MATCH_PARENT);
			// Unlike the category popup, whose divider is set only in Normal mode inside bind(),
			// the sort popup always gets this grey divider.
			sortPopup.setDivider(new ColorDrawable(Color.parseColor("#ffd5d5d5")),
					context.getResources().getDimensionPixelSize(R.dimen.DIMEN_LIST_LINE_HEIGHT));
			sortPopup.setOnDismissListener(this);
			sortPopup.setPopupListener(new SortPopupListener(this));
		}
	}

	/**
	 * Toggle category popup.
	 *
	 * @param isOn the is on
	 */
	private void toggleCategoryPopup(boolean isOn) {
		// Turning on clears suppressed, which dismissPopups sets; if the popup is not already
		// showing, the listener gets an all-empty onItemSelected and message -1 is sent to
		// CategoryHideCallback on the main looper after 150 ms, so the popup is not shown directly
		// here.
		if (categoryPopup != null) {
			if (isOn) {
				suppressed = false;
				if (!categoryPopup.isShowing()) {
					if (selectorState.getListener() != null) {
						selectorState.getListener().onItemSelected(-1, -1, null, "", "");
					}
					// 150ms 지연 후 Callback 처리
					new Handler(Looper.getMainLooper(), new CategoryHideCallback(this)).sendEmptyMessageDelayed(-1, 150);
				}
			} else if (categoryPopup.isShowing()) {
				// Turning off only dismisses a popup that is showing; onDismiss then clears the
				// selected state of both buttons.
				categoryPopup.dismiss();
			}
		}
	}

	/**
	 * Toggle sort popup.
	 *
	 * @param isOn the is on
	 */
	private void toggleSortPopup(boolean isOn) {
		// Same sequence as toggleCategoryPopup, with SortHideCallback handling the delayed
		// message.
		if (sortPopup != null) {
			if (isOn) {
				suppressed = false;
				if (!sortPopup.isShowing()) {
					if (selectorState.getListener() != null) {
						selectorState.getListener().onItemSelected(-1, -1, null, "", "");
					}
					// 150ms 지연 후 Callback 처리
					new Handler(Looper.getMainLooper(), new SortHideCallback(this)).sendEmptyMessageDelayed(-1, 150);
				}
			} else if (sortPopup.isShowing()) {
				sortPopup.dismiss();
			}
		}
	}

	/** Update sort options. */
	private void updateSortOptions() {
		// Left untouched while the sort popup is showing. The adapter is built once, on the first
		// bind that has sort items, and later binds reuse it with the item list it got then.
		if (sortPopup == null || !sortPopup.isShowing()) {
			if (sortAdapter == null && selectorState.getSortItems().size() > 0) {
				sortAdapter = new SortListAdapter(context);
				sortPopup.getListView().setAdapter(sortAdapter);
				sortAdapter.setItems(selectorState.getSortItems());
				sortAdapter.setListener(this);
			}

			if (selectorState.getSortItems().size() > 0) {
				// A negative sort id means none chosen yet, so the first item becomes the default;
				// e.g. items with ids 3 and 5 and sort id -1 select 3 and label the button with
				// item 3's name.
				if (selection.getSortId() < 0) {
					selection.setSortId(((SortItem) selectorState.getSortItems().get(0)).getId());
				}

				sortAdapter.setSelected(selection.getSortId());
				String name = "";
				// The loop runs to the end, so with duplicate ids the last match's name wins; no
				// match leaves the label empty.
				for (int i = 0; i < selectorState.getSortItems().size(); i++) {
					if (selection.getSortId() == ((SortItem) selectorState.getSortItems().get(i)).getId()) {
						name = ((SortItem) selectorState.getSortItems().get(i)).getName();
					}
				}
				sortButton.setText(name);
				sortButton.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the button's space in the bar, so the other
				// controls do not shift.
				sortButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Find item name.
	 *
	 * @param selectedId the selected_id
	 * @return the string
	 */
	private String findItemName(int selectedId) {
		String selectedName = "";

		// Normal mode scans only the top-level items, the last match wins, and getDisplayName is
		// applied by position.
		switch (mode) {
		case Normal:
			for (int i = 0; i < selectorState.getItems().size(); i++) {
				if (selectedId == ((SelectorItem) selectorState.getItems().get(i)).getId()) {
					selectedName = getDisplayName(i, ((SelectorItem) selectorState.getItems().get(i)).getName());
				}
			}
			break;

		// In Expand mode top-level item i pairs with expand list i. A top-level id counts only
		// when its child list is empty; otherwise the children are searched and a child's name is
		// returned without getDisplayName, and the first hit ends the scan. E.g. group id 1 with
		// children 11 and 12: selecting 12 gives child 12's name, while selecting 1 finds nothing
		// and returns an empty string.
		case Expand:
			boolean expandRetort = false;
			for (int i = 0; !expandRetort && i < selectorState.getItems().size(); i++) {
				if (selectedId == ((SelectorItem) selectorState.getItems().get(i)).getId() &&
						((ArrayList) selectorState.getExpandItems().get(i)).size() == 0) {
					selectedName = getDisplayName(i, ((SelectorItem) selectorState.getItems().get(i)).getName());
					expandRetort = true;
				} else {
					for (int j = 0; j < ((ArrayList) selectorState.getExpandItems().get(i)).size(); j++) {
						if (selectedId == ((SelectorItem) ((ArrayList) selectorState.getExpandItems().get(i)).get(j)).getId()) {
							selectedName = ((SelectorItem) ((ArrayList) selectorState.getExpandItems().get(i)).get(j)).getName();
							expandRetort = true;
							break;
						}
					}
				}
			}
			break;
		}

		return selectedName;
	}

	/**
	 * 첫 항목의 이름에 "전체"가 포함되어 있으면 "전체"로 표시한다.
	 *
	 * @param position the position
	 * @param name the name
	 * @return the string
	 */
	private static String getDisplayName(int position, String name) {
		// E.g. a name containing 전체 at position 0 shows only 전체, while the same name at position 1
		// is shown whole.
		if (position == 0 && name.contains("전체")) {
			return "전체";
		}

		return name;
	}

	/**
	 * Bind.
	 *
	 * @param categoryOptions the option category selector params
	 */
	public final void bind(OnOptionSelectListener categoryOptions) {
		// A null listener or one without state only hides the whole bar; the previous state,
		// adapters and labels are kept.
		if (categoryOptions == null || categoryOptions.getState() == null) {
			rootView.setVisibility(View.GONE);
		} else {
			mode = categoryOptions.getMode();
			selectorState = categoryOptions.getState();
			selection = categoryOptions.getSelection();

			// The popups are set up again here because their offset depends on the newly taken
			// state's top-margin flag.
			setupCategoryPopup();
			setupSortPopup();

			// Category content is refreshed only while its popup is hidden; like the sort adapter,
			// each category adapter is built once and keeps the item lists it first received.
			if (categoryPopup == null || !categoryPopup.isShowing()) {
				switch (mode) {
				case Normal:
					categoryPopup.setDivider(new ColorDrawable(Color.parseColor("#ffd5d5d5")),
							context.getResources().getDimensionPixelSize(R.dimen.DIMEN_LIST_LINE_HEIGHT));
					if (categoryAdapter == null && selectorState.getItems().size() > 0) {
						categoryAdapter = new OptionClickListener(context);
						categoryPopup.getListView().setAdapter(categoryAdapter);
						categoryAdapter.setItems(selectorState.getItems());
						categoryAdapter.setListener(this);
					}

					if (selectorState.getItems().size() > 0) {
						// A negative selected id means no choice yet, so the first top-level item
						// becomes the default.
						if (selection.getSelectedId() < 0) {
							selection.setSelectedId(((SelectorItem) selectorState.getItems().get(0)).getId());
						}

						categoryAdapter.setSelected(selection.getSelectedId());
						categoryButton.setText(findItemName(selection.getSelectedId()));
						categoryButton.setVisibility(View.VISIBLE);
					} else {
						categoryButton.setVisibility(View.INVISIBLE);
					}
					break;

				case Expand:
					// Expand mode uses a slide-down animation and sets no divider; the expandable
					// adapter receives the list view together with the top-level and child lists.
					categoryPopup.setAnimation(PopupAnimation.SLIDE_DOWN);
					if (expandAdapter == null && selectorState.getItems().size() > 0) {
						expandAdapter = new ExpandListAdapter(context);
						categoryPopup.getListView().setAdapter(expandAdapter);
						expandAdapter.setData(categoryPopup.getListView(),
								selectorState.getItems(),
								selectorState.getExpandItems());

						expandAdapter.setListener(this);
					}

					if (selectorState.getItems().size() > 0) {
						// The Expand default is the first child of the first group, or the first
						// group itself when it has no children; this matches findItemName, which
						// resolves a group id only when its child list is empty.
						if (selection.getSelectedId() < 0) {
							if (((ArrayList) selectorState.getExpandItems().get(0)).size() > 0) {
								selection.setSelectedId(((SelectorItem) ((ArrayList) selectorState.getExpandItems().get(0)).get(0)).getId());
							} else {
								selection.setSelectedId(((SelectorItem) selectorState.getItems().get(0)).getId());
							}
						}

						expandAdapter.setSelected(selection.getSelectedId());
						categoryButton.setText(findItemName(selection.getSelectedId()));
						categoryButton.setVisibility(View.VISIBLE);
					} else {
						categoryButton.setVisibility(View.INVISIBLE);
					}
					break;
				}
			}

			updateSortOptions();

			// A state without a view type takes the stored preference, or DEFAULT_VIEW_TYPE when
			// none is stored, and then keeps it, so later binds with the same state skip the
			// preference read.
			if (selectorState.getViewType() == null) {
				// The preference holds an enum ordinal written by onViewTypeChanged, so reordering
				// CellOptionType changes what stored values mean.
				viewTypeButton.setListViewType(
						CellOptionType.values()[PrefManager.getPreferences(context).getInt(
								"PREF_SHOPPING_LIST_VIEWTYPE",
								OptionListViewTypeButton.DEFAULT_VIEW_TYPE.ordinal())], false);
				selectorState.setViewType(viewTypeButton.getListViewType());

			} else {
				viewTypeButton.setListViewType(selectorState.getViewType(), false);
			}

			// A hidden category removes the dummy spacer and clears the changed flag; a visible
			// one shows the spacer.
			if (selectorState.isCategoryVisible()) {
				dummyView.setVisibility(View.VISIBLE);
			} else {
				dummyView.setVisibility(View.GONE);
				selectorState.setSelectionChanged(false);
			}

			if (selectorState.hasTopMargin()) {
				topMarginView.setVisibility(View.VISIBLE);
			} else {
				topMarginView.setVisibility(View.GONE);
			}
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
	 */
	@Override
	public void onDismiss() {
		// Runs for either popup, so both buttons are cleared whichever one closed.
		categoryButton.setSelected(false);
		sortButton.setSelected(false);
	}

	/**
	 * Dismiss popups.
	 *
	 * @return true, if successful
	 */
	public final boolean dismissPopups() {
		boolean popupShown = false;
		// suppressed stays true until a toggle turns a popup on again; the result is true when at
		// least one popup was showing and got dismissed.
		suppressed = true;
		if (categoryPopup != null && categoryPopup.isShowing()) {
			popupShown = true;
			categoryPopup.dismiss();
		}
		if (sortPopup != null && sortPopup.isShowing()) {
			popupShown = true;
			sortPopup.dismiss();
		}

		return popupShown;
	}

	/**
	 * 리스트 보기 방식 변경 처리.
	 */
	@Override
	public final void onViewTypeChanged(CellOptionType cellOptionType) {
		// Stores the ordinal under the same key bind() reads, with commit() writing synchronously,
		// then reports only the view type, with -1 ids and empty names.
		selectorState.setViewType(cellOptionType);
		PrefManager.getPreferences(context).edit().putInt("PREF_SHOPPING_LIST_VIEWTYPE", cellOptionType.ordinal()).commit();

		if (selectorState.getListener() != null) {
			selectorState.getListener().onItemSelected(-1, -1, cellOptionType, "", "");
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
	 * 터치 x 좌표가 보기 방식 버튼 또는 정렬 버튼 영역이면 해당 버튼 클릭을 전달한다.
	 */
	static void dispatchTouchToSortOrViewType(OptionNormalSelector selector, int x) {
		// Zones are measured from the right screen edge: 10dp plus the view-type width goes to
		// that button, the next band up to 15dp plus both widths goes to a visible sort button.
		// E.g. at 3x density on a 1080px screen with a 120px view-type and a 200px sort button, x
		// above 930 hits view type and x above 715 hits sort.
		int screenWidth = ScreenInfo.getInstance().getScreenWidth();
		if (x > screenWidth - (DensityUtils.dpToPx(selector.context, 10) + selector.viewTypeButton.getWidth())) {
			// The view-type button receives a null view here, unlike the default onClick path,
			// which passes the button itself.
			selector.viewTypeButton.onClick(null);
		} else if (x > screenWidth - (DensityUtils.dpToPx(selector.context, 15) + selector.viewTypeButton.getWidth()
				+ selector.sortButton.getWidth())
				&& selector.sortButton.getVisibility() == View.VISIBLE) {
			// Routing through this selector's onClick keeps its busy, click-enabled and refresh
			// guards in force.
			selector.onClick(selector.sortButton);
		}
	}

	/**
	 * 터치 x 좌표가 카테고리 버튼 또는 보기 방식 버튼 영역이면 해당 버튼 클릭을 전달한다.
	 */
	static void dispatchTouchToCategoryOrViewType(OptionNormalSelector selector, int x) {
		int screenWidth = ScreenInfo.getInstance().getScreenWidth();
		// The left zone is 10dp plus the category button width; e.g. at 3x density with a 250px
		// button, x below 280 opens the category popup if the button is visible, while the right
		// zone matches dispatchTouchToSortOrViewType.
		if (x < DensityUtils.dpToPx(selector.context, 10) + selector.categoryButton.getWidth()) {
			if (selector.categoryButton.getVisibility() == View.VISIBLE) {
				selector.onClick(selector.categoryButton);
			}
		} else if (x > screenWidth - (DensityUtils.dpToPx(selector.context, 10) + selector.viewTypeButton.getWidth())) {
			selector.viewTypeButton.onClick(null);
		}
	}

}
