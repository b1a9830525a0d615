/*
 * Category screen view owned by a fragment: a title bar plus an expandable list whose groups are
 * category menus and whose single child per group is a grid of links. rebuildList reads the stored
 * CategoryMain data into a merge adapter and expands every group. loadCategories runs rebuildList
 * and then requests fresh data. onItemClick maps a tapped cell back to a menu link, then either
 * launches an event screen or opens a menu on the parent. The linkHandled flag and the saved
 * scroll position are state the owner manages through the public reset, save, restore and clear
 * methods.
 */
package com.renrito.category;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.data.Event;
import com.renrito.event.EventLauncher;
import com.renrito.fluidlist.adapter.FluidExpandableListAdapter;
import com.renrito.fluidlist.cell.listener.ItemClickListener;
import com.renrito.fluidlist.data.FluidItemHolder;
import com.renrito.fluidlist.data.FluidMergeAdapter;
import com.renrito.fluidlist.layout.BottomPaddingProvider;
import com.renrito.gnb.GnbMenuIds;
import com.renrito.gnb.selector.title.GnbButtonListener;
import com.renrito.gnb.selector.title.GnbButtonType;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.list.cell.CategoryComponentAdapter;
import com.renrito.list.cell.CategoryListAdapter;
import com.renrito.list.cell.CompactCategoryListAdapter;
import com.renrito.list.cell.SquareItemAdapter;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.CategoryMain;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Menu;
import com.renrito.tracking.ClickLogger;
import com.renrito.tracking.GaParam;
import com.renrito.tracking.PageType;
import com.renrito.tracking.TrackingManager;

import java.util.ArrayList;
import java.util.List;

public class FluidExpandableListLayout extends RelativeLayout implements ExpandableListView.OnGroupClickListener, ItemClickListener, GnbButtonListener{
	ProgressBar progressBar;
	/**
	 * Set once a tap has launched something. While it is true, onItemClick ignores taps until
	 * resetLinkHandled is called, so repeated taps do not open a screen twice.
	 */
	private boolean linkHandled = false;
	private Fragment parentFragment;
	/**
	 * Starts true and no method here changes it, so the compact footer, padding and
	 * SquareItemAdapter paths are the ones taken.
	 */
	private boolean compactLayout = true;
	private ExpandableListView expandList;
	private FluidMergeAdapter sections;
	private GnbTitleSelector titleSelector;
	
	/**
	 * Each entry is a left/right pair of menus whose right slot may be null. When the list is
	 * non-empty, it replaces the stored menu list in both rebuildList and onItemClick, and group
	 * positions index into it.
	 */
	private ArrayList<Menu[]> cachedMenuGroups;
	/**
	 * Scroll state captured by saveScrollPosition and replayed by restoreScrollPosition; both
	 * values start at the top.
	 */
	private int savedFirstVisible = 0;
	private int savedTop = 0;
	AlertDialog alertDialog;

	public FluidExpandableListLayout(Fragment instance) {
		super(instance.getActivity());

		parentFragment = instance;

		// Inflate layout
		inflate(getContext(), R.layout.category_expandable_list_layout, this);

		// title selector 초기화
		titleSelector = (GnbTitleSelector)findViewById(R.id.ll_gnb_title_selector);
		titleSelector.getItem().setStyle(TitleStyle.Common);
		titleSelector.getItem().setButtonListener(this);
		titleSelector.getItem().setTitle("카테고리");
		titleSelector.getItem().setButtons(1, 107);
		titleSelector.setItem(titleSelector.getItem());

		// 확장형 리스트 초기화
		expandList = (ExpandableListView) findViewById(R.id.el_category_expand_list);

		if (14 <= android.os.Build.VERSION.SDK_INT) {
			expandList.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		}

		// 프로세스바
		progressBar = (ProgressBar) findViewById(R.id.pb_content_list);

		if (expandList != null) {
			expandList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
			expandList.setGroupIndicator(null);
			expandList.setOnGroupClickListener(this);
			expandList.setSelector(android.R.color.transparent);
			expandList.setCacheColorHint(android.R.color.transparent);
			expandList.setDivider(null);
			if(compactLayout){

				// A 10dp empty footer gives space below the last group in compact mode.
				View footer = new View(getContext());
				footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 10)));
				expandList.addFooterView(footer);
			}

			// paddingBottom 설정
			int paddingBottom = 0;

			if(parentFragment.getActivity() instanceof BottomPaddingProvider){
				paddingBottom = ((BottomPaddingProvider)parentFragment.getActivity()).getBottomPadding(parentFragment);
			}

			// Bottom padding comes from the activity when it supplies one, otherwise it is 0. It
			// is set before the side padding because the compact branch reads it back through
			// getPaddingBottom.
			expandList.setPadding(0, 0, 0, paddingBottom);

			if(compactLayout){
				int side = DensityUtils.dpToPx(getContext(), 10);
				expandList.setPadding(side, 0, side, expandList.getPaddingBottom());
				expandList.setBackgroundColor(Color.parseColor("#eeeeee"));
			}
		}		
	}

	@Override
	public final void onButtonClick(Bundle bundle) {
		// The bundle is expected to carry a GnbButtonType under "ButtonType". Only Search is
		// logged; other types are ignored.
		GnbButtonType type = (GnbButtonType) bundle.getSerializable("ButtonType");
		switch(type){
		case Search:
			new ClickLogger().add("카테고리").add("검색").send();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes group clicks, so tapping cannot collapse a group and groups stay
		// expanded as rebuildList leaves them.
		return true;
	}

	@Override
	public final void onItemClick(int groupPosition, int childPosition) {
		if (linkHandled == false) {
			Object data = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData("CategoryMain");
			if (data instanceof CategoryMain) {
				CategoryMain main = (CategoryMain) data;
				List<Menu> menuList = main.getResultSet().getMenu();

				Menu menu = null;

				// For a cached pair, the child position picks the side. With a right menu present,
				// even positions use the left menu and odd ones the right; for example,
				// childPosition 3 gives menus[1] and then that menu's link at index 3. With a null
				// right slot, the left menu is used.
				if (cachedMenuGroups != null && cachedMenuGroups.size() > 0 ) {
					if (groupPosition >= 0 && groupPosition < cachedMenuGroups.size()) {
						Menu[] menus = cachedMenuGroups.get(groupPosition);
						if (menus.length > 0) {
							if (2 == menus.length && menus[1] != null) {
								menu = menus[childPosition % 2];
							} else {
								menu = menus[0];
							}
						}
					}
				}

				// Falls back to the stored menu at the same group position when there is no cached
				// entry or the entry was empty.
				if (menu == null) {
					if (groupPosition >= 0 && groupPosition < menuList.size()) {
						menu = menuList.get(groupPosition);
					}
				}

				if (menu != null) {
					int menuSize = menu.getLoc().size();
					// Positions outside the menu's link list are ignored, so a tap never reads
					// past getLoc().
					if (childPosition >= 0 && childPosition < menuSize) {
						String menuName = menu.getName();

						Link link = (Link) menu.getLoc().get(childPosition);
						int menuType = link.getMenuType();
						String linkName = link.getName();

						// 4, 9, 11 이외의 메뉴는 이벤트 화면으로 이동
						if (menuType != 4 && menuType != 9 && menuType != 11) {

							// Types other than 4, 9 and 11 open an Event built from the link. Both
							// the GA source and target use the event name, or the page name of its
							// link type when the name is empty. The flag then blocks further taps.
							if (parentFragment != null) {
                                Event obj = new Event(link);
                                GaParam gaParam = new GaParam();
                                gaParam.getEvent().setSource(false, PageType.Category, "", (TextUtils.isEmpty(obj.getName())) ? TrackingManager.getInstance().getPageName(TrackingManager.getInstance().toPageType(obj.getLink_type())) : obj.getName(), obj.getLink(), 0);
                                gaParam.getEvent().setTarget(false, TrackingManager.getInstance().toPageType(obj.getLink_type()), "", (TextUtils.isEmpty(obj.getName())) ? TrackingManager.getInstance().getPageName(TrackingManager.getInstance().toPageType(obj.getLink_type())) : obj.getName(), obj.getLink(), 0);
                                TrackingManager.getInstance().send(gaParam);
								EventLauncher.launch(parentFragment.getActivity(), obj);
								linkHandled = true;
							}
						} else if (parentFragment instanceof ReviewItem) {

							// Types 4, 9 and 11 need the parent to be a ReviewItem. The link value
							// must parse to a positive id and the gnb id must be positive,
							// otherwise nothing opens; a non-numeric value leaves id at -1.
							String productId = link.getValue();
							int id = -1;
							try {
								id = Integer.parseInt(productId);
							} catch (NumberFormatException e) {
								// do nothing
							}
							int gnbId = link.getGnbId();
							int depth = link.getDepth();
							if (gnbId > 0 && id > 0) {
								String category = "";

								// The link name is passed as the category only for service menus
								// or type 9; otherwise the category stays empty.
								if (menu.getContentType().equals("service") || menuType == 9) {
									category = link.getName();
								}

								if (menuType == 9) {
									// A type 9 link must exist under the BLACK_DEAL menu and have
									// a depth of 0 or more. Failing either check returns before
									// the click log below.
									if (!ApiWizard.getIntance().getGnbEnvironment().hasMenu(GnbMenuIds.BLACK_DEAL, link.getGnbId(), id) || depth < 0) {
										return;
									}
								}
								((ReviewItem) parentFragment).openMenu(gnbId, id, depth, menuType, category);
								linkHandled = true;
							}
						}

						// By De Morgan's law, this skips logging only when the menu is a service
						// menu and the type is 11. Every other in-range tap is logged with the
						// menu and link names.
						if( !menu.getContentType().equals("service") || menuType != 11 ){
							// 애널리틱스 
							new ClickLogger()
							.add("카테고리")
							.add(menuName)
							.add(linkName)
							.send();
						}
					}
				}
			}
		}
	}

	final void rebuildList() {
		// Does nothing until a CategoryMain is in storage, so the list stays as it was after an
		// empty or failed load.
		Object data = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData("CategoryMain");
		if (data instanceof CategoryMain) {
			CategoryMain main = (CategoryMain) data;

			CategoryListAdapter baseAdapter = null;

			List menuList = null;

			// 캐쉬된 데이터 확인
			if (cachedMenuGroups != null && cachedMenuGroups.size() > 0) {
				// Cached pairs take precedence and always use the compact adapter; otherwise the
				// stored server menus are used.
				menuList = cachedMenuGroups;
				baseAdapter = new CompactCategoryListAdapter(getContext());
			}

			if (menuList == null) {
				menuList = main.getResultSet().getMenu();

				if(compactLayout){
					baseAdapter = new CompactCategoryListAdapter(getContext());
				}else{
					baseAdapter = new CategoryListAdapter(getContext());
				}
			}

			// The merge adapter is created once and reused across rebuilds until releaseAdapter
			// clears it. Header slot 0 holds the list adapter built from the whole menu list.
			if (sections == null) {
				sections = new FluidMergeAdapter();
			}

			FluidItemHolder catelist = new FluidItemHolder();

			baseAdapter.setMenus(menuList);

			catelist.put(0, baseAdapter);
			sections.setHeader(catelist);

			for (int i = 0, size = menuList.size(); i < size; ++i) {
				Object mainMenu = menuList.get(i);
				Menu[] subMenuArray;
				Menu subMenu = null;
				CategoryComponentAdapter categoryComponentAdapter = null;

				// A pair of length 2 gets one square grid adapter whose links come from the left
				// menu only. Ticket style follows the left menu's content type, and the right-menu
				// flag tracks whether slot 1 is null. Arrays of any other length get no child.
				if (mainMenu instanceof Menu[]) {// 왼쪽메뉴, 오른쪽메뉴
					subMenuArray = (Menu[]) mainMenu;
					if (2 == subMenuArray.length) {
						subMenu = subMenuArray[0];
						SquareItemAdapter squareItemAdapter = new SquareItemAdapter(getContext());
						if(subMenu.getContentType().equals("ticket"))
						{
							squareItemAdapter.setTicketStyle();
						}

						if (subMenuArray[1] != null) {
							squareItemAdapter.setHasRightMenu(true);
						} else {
							squareItemAdapter.setHasRightMenu(false);
						}

						categoryComponentAdapter = squareItemAdapter;

						categoryComponentAdapter.initLayout();
					}
				}

				// A single Menu also becomes a square grid in compact mode. Entries that are
				// neither a Menu nor a two-menu pair leave no child at that group index.
				if (subMenu == null && mainMenu instanceof Menu) {
					subMenu = (Menu) mainMenu;

					if(compactLayout){
						categoryComponentAdapter = new SquareItemAdapter(getContext());
						if(subMenu.getContentType().equals("ticket"))
						{
							((SquareItemAdapter)categoryComponentAdapter).setTicketStyle();
						}
					}else{
						categoryComponentAdapter = new CategoryComponentAdapter(getContext());
					}

					categoryComponentAdapter.initLayout();
				}

				if (categoryComponentAdapter != null) {
					if (subMenu != null) {
						categoryComponentAdapter.setLinks(subMenu.getLoc());
					}

					// Every grid uses two columns and reports taps to this layout's onItemClick.
					categoryComponentAdapter.setColumnCount(2);
					categoryComponentAdapter.setItemClickListener(this);

					FluidItemHolder itemHolder = new FluidItemHolder();
					itemHolder.put(0, categoryComponentAdapter);
					sections.setChild(i, itemHolder);
				}
			}

			if (expandList != null) {
				ExpandableListAdapter adapter = expandList.getExpandableListAdapter();

				// An existing FluidExpandableListAdapter is handed the new sections and notified
				// instead of being rebuilt. setAdapter is then called in both cases.
				if (adapter == null) {
					adapter = new FluidExpandableListAdapter(getContext(), sections, compactLayout);
				} 
				else {
					if (adapter instanceof FluidExpandableListAdapter) {
						((FluidExpandableListAdapter) adapter).setItems(sections);
						((FluidExpandableListAdapter) adapter).notifyDataSetChanged();
					}
				}

				expandList.setAdapter(adapter);

				// ExpandableListView set to all expanded
				for (int i = 0, size = menuList.size(); i < size; ++i) {
					// Every group is expanded here because group clicks are consumed and cannot
					// open a group.
					expandList.expandGroup(i);
				}

			}
		}
	}

	public final void loadCategories() {
		// Stored data is shown and the saved scroll restored before the network request, so the
		// screen fills at once from what is already stored. The request passes the same
		// "CategoryMain" key that rebuildList reads.
		progressBar.setVisibility(View.VISIBLE);

		rebuildList();
		restoreScrollPosition();

		ApiWizard.getIntance().getApiCategoryMain().getCategoryMain(getContext(), "CategoryMain", new CategoryMainCallback(this));
	}

	public final void resetLinkHandled() {
		linkHandled = false;
	}

	public final void restoreScrollPosition() {
		if (expandList != null) {
			expandList.setSelectionFromTop(savedFirstVisible, savedTop);
		}
	}

	public final void saveScrollPosition() {
		if (expandList != null) {
			savedFirstVisible = expandList.getFirstVisiblePosition();
			// savedTop is only updated when a child is laid out, so with no children the old
			// offset is kept alongside the new first position.
			if (expandList.getChildCount() > 0) {
				savedTop = expandList.getChildAt(0).getTop();
			}
		}
	}

	public final void clearScrollPosition() {
		savedFirstVisible = 0;
		savedTop = 0;
	}
	
	public final void releaseAdapter() {
		if (expandList != null) {
			if (sections != null) {
				// Nulling sections makes the next rebuildList create a fresh merge adapter. The
				// adapter is notified so the list redraws from the cleared data.
				sections.clear();
				sections = null;
				ExpandableListAdapter listAdapter = expandList.getExpandableListAdapter();
				if (listAdapter instanceof FluidExpandableListAdapter) {
					((FluidExpandableListAdapter) listAdapter).notifyDataSetChanged();
				}
			}
		}
	}

}
