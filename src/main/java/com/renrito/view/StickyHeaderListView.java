/*
 * Wraps a ListView in a FrameLayout and overlays a pinned copy of a top header once the list
 * scrolls to the header row added by setStickyTopHeaderContainer. It can also show a bottom header
 * that moves between an overlay at the bottom edge and a list header slot. The ListView's scroll
 * callbacks arrive at onScroll, which drives updateStickyTopHeader and updateStickyBottomHeader
 * and then forwards to an optional outside listener. currentStickyPosition, stickyEndPosition and
 * currentStickyView together decide which view is overlaid and how far it is shifted. A list must
 * be attached, by inflation, attach or addListView, before either container setter is called,
 * because both dereference attachedListView.
 */
package com.renrito.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView를 감싸고 스크롤 위치에 따라 상단/하단 헤더를 고정해서 보여주는 레이아웃
 */
public class StickyHeaderListView extends FrameLayout implements AbsListView.OnScrollListener {
	/**
	 * Called from updateStickyTopHeader only when the sticky view's height differs from the last
	 * value it reported.
	 */
	public interface HeaderHeightListener {
		void onHeaderHeightChanged(int headerHeight);
	}

	/**
	 * Receives the container the returned view will be added to, and is called again whenever
	 * updateStickyBottomHeader finds a container empty.
	 */
	public interface BottomHeaderProvider {
		public abstract View getStickyBottomHeaderView(View mStickyBottomHeaderContainer);
	}

	/**
	 * convertView is null when the pinned copy is first created; otherwise an existing header view
	 * is passed in to be rebound, and the return value is ignored. isSticked carries the current
	 * topPositionSticky.
	 */
	public interface TopHeaderProvider {
		public abstract View getStickyTopHeaderView(View convertView, boolean isSticked);
	}

	/**
	 * Makes setupViews run once, whether onFinishInflate or onAttachedToWindow comes first.
	 */
	protected boolean initialized = false;
	/**
	 * updateStickyTopHeader does nothing until this is true; it is set by both onFinishInflate and
	 * onAttachedToWindow.
	 */
	protected boolean attachedToWindow = false;

	protected Context context = null;
	protected View topHeaderView = null;
	private View listStickyHeader = null;
	protected View placeholderView = null;
	protected ListView attachedListView = null;
	protected DataSetObserver dataSetObserver = null;
	private ListAdapter registeredAdapter = null;
	/**
	 * Paired with registeredAdapter so the observer is registered at most once across attach,
	 * detach and registerAdapter.
	 */
	private boolean observerRegistered = false;
	protected AbsListView.OnScrollListener scrollListener = null;
	protected TopHeaderProvider topHeaderProvider = null;
	protected BottomHeaderProvider bottomHeaderProvider = null;
	/**
	 * -1 means nothing is pinned; otherwise it equals stickyTopHeaderPosition.
	 */
	protected int currentStickyPosition = -1;
	/**
	 * One past the list position whose row pushes the pinned header up; 0 while the placeholder is
	 * shown.
	 */
	protected int stickyEndPosition = -1;
	/**
	 * List index of listStickyHeader, taken as the header count just before it was added.
	 */
	private int stickyTopHeaderPosition = -1;

	private View headerSeparator = null;
	private int separatorHeight = 0;

	/**
	 * When true, onScroll skips both header updates but still forwards events.
	 */
	private boolean scrollSyncDisabled = false;

	protected View currentStickyView = null;

	protected HeaderHeightListener headerHeightListener = null;

	protected ViewGroup bottomListHeaderContainer = null;
	protected ViewGroup bottomHeaderContainer = null;
	protected View bottomStickyView = null;
	/**
	 * Pixel threshold compared with the first child's bottom in the VISIBLE special case.
	 */
	private float stickyHeaderOffset;
	private int lastHeaderHeight = 0;

	private boolean topPositionSticky;

	public StickyHeaderListView(Context context) {
		this(context, null);
	}

	public StickyHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		dataSetObserver = new StickyDataSetObserver(this);
	}

	public void addListView(ListView listView) {
		setListView(listView);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Get the ListView attached to this view
	 */
	public ListView getAttachedListView() {
		return attachedListView;
	}

	public View getCurrentStickyView() {
		return currentStickyView;
	}

	public View getListStickyHeader() {
		return listStickyHeader;
	}

	/**
	 * Returns the screen-global top of the in-list header, or -1 when there is none or it is not
	 * shown.
	 */
	public int getListStickyHeaderTop() {
		Rect r;
		if (listStickyHeader != null && listStickyHeader.isShown()) {
			r = new Rect();
			listStickyHeader.getGlobalVisibleRect(r);
			return r.top;
		} else {
			return -1;
		}
	}

	public int getListViewTop() {
		if (attachedListView == null) {
			return 0;
		}

		// Get the child of the listview
		View c = attachedListView.getChildAt(0);
		if (c == null) {
			return 0;
		}

		// Calculate the top of the childs
		int firstVisiblePosition = attachedListView.getFirstVisiblePosition();
		// Estimates the scrolled distance by assuming every row is as tall as the first visible
		// child. For example, position 3, height 100 and top -20 give 20 + 300 = 320.
		int top = -(c.getTop()) + c.getHeight() * firstVisiblePosition;

		return top;
	}

	public int getStickyTopHeaderPosition() {
		return stickyTopHeaderPosition;
	}

	public boolean isTopPositonStikyView() {
		return topPositionSticky;
	}

	/**
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Re-registers the observer that onDetachedFromWindow removed.
		if (registeredAdapter != null && !observerRegistered) {
			registeredAdapter.registerDataSetObserver(dataSetObserver);
			observerRegistered = true;
		}
		if (initialized == false) {
			setupViews();
		}
		attachedToWindow = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (registeredAdapter != null && observerRegistered) {
			registeredAdapter.unregisterDataSetObserver(dataSetObserver);
			observerRegistered = false;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (initialized == false) {
			setupViews();
		}
		attachedToWindow = true;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!scrollSyncDisabled) {
			updateStickyTopHeader(firstVisibleItem, null);

			if (bottomHeaderContainer != null && bottomListHeaderContainer != null) {
				// The index just past the last visible row decides where the bottom header lives.
				updateStickyBottomHeader(firstVisibleItem + visibleItemCount);
			}
		} 
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * Rebinds both the in-list header and the pinned copy with the current sticky state.
	 */
	public void refreshStickyHeaderView() {
		if (topHeaderProvider != null) {
			if (listStickyHeader != null) {
				topHeaderProvider.getStickyTopHeaderView(listStickyHeader, topPositionSticky);
			}

			if (topHeaderView != null) {
				topHeaderProvider.getStickyTopHeaderView(topHeaderView, topPositionSticky);
			}
		}
	}

	/**
	 * Only the observer is swapped here; setListAdatper is what gives the adapter to the list.
	 * Registration happens immediately, even while detached.
	 */
	public void registerAdapter(ListAdapter adapter) {
		if (registeredAdapter != null && observerRegistered) {
			registeredAdapter.unregisterDataSetObserver(dataSetObserver);
			observerRegistered = false;
		}
		registeredAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
			observerRegistered = true;
		}

		// 헤더 뷰를 다시 갱신한다.
		refreshStickyHeaderView();
	}

	public void setHeaderHeightListener(HeaderHeightListener headerHeightListener) {
		this.headerHeightListener = headerHeightListener;
	}

	public void setHeaderSeparator(int color, int separatorHeight) {
		headerSeparator = new View(context);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight, Gravity.TOP);
		headerSeparator.setLayoutParams(lp);
		headerSeparator.setBackgroundColor(color);
		this.separatorHeight = separatorHeight;

		addView(headerSeparator);
	}

	public void setListAdatper(ListAdapter adapter) {
		if (attachedListView != null) {
			attachedListView.setAdapter(adapter);
		}
	}

	/**
	 * Takes over the list's scroll listener, so other listeners must go through
	 * setOnScrollListener.
	 */
	public void setListView(ListView listView) {
		attachedListView = listView;
		attachedListView.setOnScrollListener(this);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setSetStickyScrollListener(boolean isCheck) {
		scrollSyncDisabled = isCheck;
	}

	public void setStickyBottomHeaderContainer(BottomHeaderProvider provider) {
		bottomHeaderProvider = provider;
		bottomListHeaderContainer = new FrameLayout(context);
		// The empty header slot in the list later receives the bottom view once the overlay is
		// cleared.
		attachedListView.addHeaderView(bottomListHeaderContainer);
		bottomHeaderContainer = new FrameLayout(context);
		bottomStickyView = bottomHeaderProvider.getStickyBottomHeaderView(bottomHeaderContainer);
		bottomHeaderContainer.addView(bottomStickyView);
		LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		addView(bottomHeaderContainer, lps);
	}

	public void setStickyBottomViewMargin(int margin) {
		if(bottomHeaderContainer != null){
			LayoutParams lps = (LayoutParams) bottomHeaderContainer.getLayoutParams();
			// The existing params are changed in place, so the margin applies on the next layout
			// pass.
			lps.bottomMargin = margin;
		}
	}

	public void setStickyHeaderOffset(float headerOffset) {
		this.stickyHeaderOffset = headerOffset;
	}

	public void setStickyTopHeaderContainer(TopHeaderProvider provider) {
		topHeaderProvider = provider;
		// The count is read before adding, so it becomes the index of the new header.
		stickyTopHeaderPosition = attachedListView.getHeaderViewsCount();
		listStickyHeader = topHeaderProvider.getStickyTopHeaderView(listStickyHeader, topPositionSticky);
		attachedListView.addHeaderView(listStickyHeader);
	}

	/**
	 * Below 3, the overlay keeps or regains the provider's view; otherwise the overlay is emptied.
	 * For example, first 0 with 2 visible gives 2, so the overlay stays; 5 visible gives 5, so it
	 * is cleared.
	 */
	public synchronized void updateStickyBottomHeader(int bottomHeaderPosition) {
		if (bottomHeaderPosition < 3) {
			if (bottomHeaderContainer.getChildCount() == 0) {
				if (bottomHeaderProvider != null) {
					bottomStickyView = bottomHeaderProvider.getStickyBottomHeaderView(bottomHeaderContainer);
				}
				bottomHeaderContainer.addView(bottomStickyView);
			}
		} else {
			bottomHeaderContainer.removeAllViews();
		}

		// Fills the in-list slot only while the overlay is empty; nothing here empties the slot
		// again.
		if (bottomHeaderContainer.getChildCount() == 0) {
			if (bottomListHeaderContainer.getChildCount() == 0) {
				if (bottomHeaderProvider != null) {
					bottomStickyView = bottomHeaderProvider.getStickyBottomHeaderView(bottomListHeaderContainer);
				}
				bottomListHeaderContainer.addView(bottomStickyView);
			}
		}
	}

	// 리스트의 헤더 개수 위치(stickyTopHeaderPosition)부터 상단 헤더를 고정한다.
	// visibility 가 null 이 아니면 헤더의 translation 은 바꾸지 않는다.
	public synchronized void updateStickyTopHeader(int firstVisibleItem, HeaderVisibility visibility) {
		if (attachedListView == null || attachedToWindow == false) {
			return;
		}

		ListAdapter adapter = attachedListView.getAdapter();
		if (adapter == null) {
			return;
		}

		int nextPosition = -1;
		if (topHeaderProvider != null) {
			// Pins once the first visible row reaches the in-list header row.
			topPositionSticky = (firstVisibleItem >= stickyTopHeaderPosition);
			// 첫뷰 특수처리 (HeaderVisibility == phase out)
			if (HeaderVisibility.VISIBLE == visibility) {
				if (firstVisibleItem == stickyTopHeaderPosition - 1) {
					// getChildAt(0) is the row at firstVisibleItem, the one just above the header
					// row. Its bottom reaching the offset pins early.
					if (attachedListView.getChildAt(0).getBottom() <= stickyHeaderOffset) {
						topPositionSticky = true;
					}
				}
			}
			if (topPositionSticky) {
				nextPosition = stickyTopHeaderPosition;
			}
		}

		/**
		 * 고정 헤더 뷰가 바뀌었을 때 재배치한다.
		 */
		boolean rearrange = false;

		// The overlay is rebuilt only when the pinned position changes, not on every scroll.
		if (nextPosition != currentStickyPosition) { // New header position is
														// found!
			if (nextPosition == -1) { // New sticky view position is out of list
										// viewable area
				// invalid position 인 경우 placeholder로 걍 설정
				removeView(currentStickyView);
				currentStickyView = placeholderView;
				stickyEndPosition = 0;
				if (headerSeparator != null) {
					headerSeparator.setVisibility(View.GONE);
				}
			} else { // Visible position is found!
				int itemCount = adapter.getCount();
				// For example, nextPosition 1 and count 10 give 12, so the row at list position 11
				// pushes the header.
				stickyEndPosition = nextPosition + itemCount + 1;

				if (topHeaderView == null) {
					topHeaderView = topHeaderProvider.getStickyTopHeaderView(null, topPositionSticky);
				}
				try { // NPE 문제 있을수 있어서 예외 처리
					// Measuring here makes getMeasuredHeight usable before the first layout, at
					// the fallback below and at the separator margin.
					topHeaderView.measure(MeasureSpec.makeMeasureSpec(attachedListView.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(attachedListView.getHeight(),
							MeasureSpec.AT_MOST));
				} catch (NullPointerException e) {
				}

				removeView(currentStickyView);
				currentStickyView = topHeaderView;
			}
			currentStickyPosition = nextPosition;
			rearrange = true;
		}
		if (currentStickyView != null) {
			// Converts stickyEndPosition - 1 to a child index; for end 12 and first 8 this gives
			// 3. With the placeholder (end 0) it is negative, so getChildAt returns null.
			int stickyPosition = stickyEndPosition - firstVisibleItem - 1;

			// first height is for general view
			int currentStickyViewHeight = currentStickyView.getHeight();
			// second height is for initial view sticky
			if (currentStickyViewHeight == 0) {
				currentStickyViewHeight = currentStickyView.getMeasuredHeight();
			}

			// headerHeightListener 가 null 이 아닌 경우에만 height 값을 넘겨준다.
			if (headerHeightListener != null && lastHeaderHeight != currentStickyViewHeight) {
				lastHeaderHeight = currentStickyViewHeight;
				headerHeightListener.onHeaderHeightChanged(currentStickyViewHeight);
			}

			View child = attachedListView.getChildAt(stickyPosition);
			if (child != null && child.getBottom() <= currentStickyViewHeight) {
				if (visibility == null) {
					// Slides the header up by the overlap; a bottom of 30 with height 80 gives
					// -50.
					int top = child.getBottom() - currentStickyViewHeight;
					topHeaderView.setTranslationY(top);
				}

				if (headerSeparator != null) {
					headerSeparator.setVisibility(View.GONE);
				}
			} else if (currentStickyViewHeight != 0) {
				if (visibility == null) {
					topHeaderView.setTranslationY(0);
				}

				if (headerSeparator != null && !currentStickyView.equals(placeholderView)) {
					headerSeparator.setVisibility(View.VISIBLE);
				}
			}
			if (rearrange) {
				// Kept invisible while it is added and rebound, so a half-bound view is not drawn.
				// The separator is placed just below its measured height.
				currentStickyView.setVisibility(View.INVISIBLE);
				addView(currentStickyView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				if (headerSeparator != null && !currentStickyView.equals(placeholderView)) {
					LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, separatorHeight);
					lp.setMargins(0, currentStickyView.getMeasuredHeight(), 0, 0);
					headerSeparator.setLayoutParams(lp);
					headerSeparator.setVisibility(View.VISIBLE);
				}
				if (currentStickyView == topHeaderView) {
					// Rebinds with the new sticky state; when the placeholder shows, the in-list
					// header is rebound instead.
					topHeaderProvider.getStickyTopHeaderView(topHeaderView, topPositionSticky);
				} else if (currentStickyView == placeholderView) {
					if (listStickyHeader != null) {
						topHeaderProvider.getStickyTopHeaderView(listStickyHeader, topPositionSticky);
					}
				}
				currentStickyView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * First time setup
	 */
	private void setupViews() {
		// Adopts ListView children; with several, the last one wins. It creates a list when there
		// is none.
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof ListView) {
				setListView((ListView) child);
			}
		}

		// setup defaults
		if (attachedListView == null) {
			// create a new listview inside the variable layout
			ListView listView = new ListView(context);
			addListView(listView);
		}

		// create placeholder for headerview
		placeholderView = new LinearLayout(context);
		// The placeholder is a 1px transparent strip that stands in when nothing is pinned.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.TOP);
		placeholderView.setLayoutParams(lp);
		placeholderView.setBackgroundColor(Color.TRANSPARENT);

		initialized = true;
	}

	/**
	 * Passing null lets updateStickyTopHeader move the header itself; any non-null value leaves
	 * translation to the caller, and VISIBLE also allows early pinning.
	 */
	public static enum HeaderVisibility {
		GONE, VISIBLE,
	}
}
