/*
 * Builds the rows of a product-detail RecyclerView as a flat list of DetailItem objects, and
 * estimates their pixel heights to drive scroll-dependent UI. Subclasses fill mRecyclerViewItems
 * through the insertItem/addItem helpers from updateLayout, which runs after setInfo, and setView
 * binds that list to an adapter once. getHeightUpTo adds up heights taken from item types,
 * resource dimensions and scaled image sizes rather than from measured views.
 * updateSelectorVisibility compares those sums, and mTitlePositions, with the scroll position to
 * show or hide the horizontal RecyclerView or the vertical selector layout and to report the
 * current PlusTitle through onTitleSelected.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.deal.DetailImage;
import com.renrito.network.api.data.deal.Images;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.AbstractProductInfoLayout;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.item.DetailItem;
import com.renrito.today.item.DetailItemType;
import com.renrito.today.recyclerview.holder.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply updateLayout and addListItems, and may override the onTitleSelected and
 * onLayoutReady hooks, which do nothing here.
 */
public abstract class AbstractRecyclerInfoLayout extends AbstractProductInfoLayout {

	/**
	 * Stays null until setView succeeds; that null check is what makes adapter binding happen only
	 * once.
	 */
	protected RecyclerView.Adapter mAdapter;
	protected android.support.v7.widget.RecyclerView mRecyclerView;
	/**
	 * Created in setView, so setPosition does nothing before the adapter has been bound.
	 */
	protected LinearLayoutManager mLayoutManager;

	/**
	 * The list order is the on-screen row order, which getHeightUpTo, findTitleItem and the
	 * PlusTitle search in updateSelectorVisibility all depend on.
	 */
	protected ArrayList<DetailItem> mRecyclerViewItems = new ArrayList<DetailItem>();
	
	protected android.support.v7.widget.RecyclerView mHorizontalRecyclerView;
	protected LinearLayout mVerticalRecyclerLayout;
	/**
	 * Used as the index of each DetailRecycleRelation item, so successive relation rows get 0, 1,
	 * 2 and so on.
	 */
	private int mRelationCount = 0;
	/**
	 * Saved through setHorizontalScrollViewOffset and passed negated when the horizontal
	 * RecyclerView is shown again.
	 */
	protected int mHorizontalRecyclerViewOffset  = 0;
	
	/**
	 * Cache of the header row height; it keeps its last value (0 at first) whenever the header
	 * holder cannot be read.
	 */
	protected int mHorizontalTabListViewHeaderHeight = 0;
	protected int mPendingIndex = -1;
	protected int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE; 
	
	public AbstractRecyclerInfoLayout(Context context) {
		super(context);
	}
	
	/**
	 * 상품 상세 정보가 있으면 View를 세팅하고 true를 리턴합니다.
	 */
	@Override
	public final boolean isEnabledAt(int paramInt) {
		// paramInt is ignored; this reports true once deal detail is present and binds the view as
		// a side effect.
		boolean result = false;
		if (mDealDetail != null) {
			setView();
			result = true;
		}
		
		return result;
	}
	
	/**
	 * 화면 갱신
	 */
	@Override
	public final void refresh() {
		if (mRecyclerView != null) {
			// The Handler is created on the calling thread, so this must be called from a thread
			// with a Looper, normally the UI thread.
			new Handler().postDelayed(new ViewUpdateTask(this), 50);
		}
	}
	
	/**
	 * 지정한 오프셋 위치로 목록을 스크롤한다.
	 */
	@Override
	public final void setPosition( int item ) {
		
		if (mRecyclerView != null && mLayoutManager != null) {
			// Only acts once both the RecyclerView and the layout manager created by setView
			// exist.
			mLayoutManager.d(0, -item);
		}
 	}
	
	@Override
	public void setInfo(DealDetail dealDetail) {
		super.setInfo(dealDetail);
		// Rebuilds the rows from the newly stored deal detail.
		updateLayout();
	}
	
	/**
	 * 화면 갱신이 필요할 때 불려집니다.
	 */
	protected abstract void updateLayout();
	/**
	 * View를 갱신시킨다.
	 */
	public void setView() {
		// Binding needs the image detail array, because its base width is passed to the adapter,
		// and later calls are no-ops while mAdapter is set.
		if (mRecyclerView != null && mDealDetail.getImgDetailArray() != null && mAdapter == null) {
			mAdapter = new DetailRecyclerAdapter(mContext,(ArrayList<DetailItem>) mRecyclerViewItems, mDealDetail.getImgDetailArray().getImageBaseWidth() );
			// Declares that item changes do not change the RecyclerView's own size, so it can skip
			// a full relayout on inserts.
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.setAdapter(mAdapter);
			mRecyclerView.setItemAnimator(new DefaultItemAnimator());
			mLayoutManager = new LinearLayoutManager(mContext);
			mRecyclerView.setLayoutManager(mLayoutManager);
		}
	}

	@Override
	public final View getContentView() {
		return mRecyclerView;
	}
	

	@Override
	public final void release() {
		if (mRecyclerView != null) {
			mRecyclerView.c();
		}
		
		// Only the item list is cleared; mAdapter stays set, so setView will not rebind
		// afterwards.
		if (mRecyclerViewItems != null) {
			mRecyclerViewItems.clear();
		}		
	}
	
	/**
	 * 기존 이미지 사이즈에 비례하여 이미지 사이즈를 조정
	 * @param image : 대상이 되는 이미지 정보
	 * @return 변환 후의 이미지 높이를 리턴
	 */
	private int getImageHeight(Images image) {
		// Scales the image height by screen width over base width, e.g. height 600, base 720,
		// screen 1080 gives 600 * 1.5 = 900; a base width of 0 makes the float quotient infinite
		// and the int cast gives Integer.MAX_VALUE, or 0 when the height is also 0.
		return (int) (image.getHeight() * ((float) ScreenInfo.getInstance().getScreenWidth() / mDealDetail.getImgDetailArray().getImageBaseWidth()));
	}
	
	/**
	 * View Adapter에 DetailItem를 추가한다.
	 * @param type 추가하려는 DetailItem의 type
	 * @param data 추가하려는 DetailItem의 data
	 */
	protected final void addItem(DetailItemType type, Object data, int index) {
		// Position -1 means append at the end of the list.
		insertItem(-1, type, data, index);
	}
	
	/**
	 * View Adapter의 Position 위치에 DetailItem를 추가한다.
	 * @param position DetailItem이 추가되는 위치
	 * @param type 추가하려는 DetailItem의 type
	 * @param data 추가하려는 DetailItem의 data
	 */
	protected final DetailItem insertItem( int position, DetailItemType type, Object data, int index) {
		DetailItem item = new DetailItem();
		item.setType(type);
		item.setData(data);
		item.setIndex(index);
		
		// Option type 2 is used for navi type SS or TS, or for any Plus depth row; 1 is used for
		// NN; 0 when no navi type exists; with any other navi type no option type is set here.
		if ( mDealDetail.getPlusInfo() != null && mDealDetail.getPlusInfo().getPlusType() != null && mDealDetail.getPlusInfo().getPlusType().getNaviType() != null ) {
			// option data가 있으면
			if( mDealDetail.getPlusInfo().getPlusType().getNaviType().equals("SS")
					|| mDealDetail.getPlusInfo().getPlusType().getNaviType().equals("TS") 
					|| type == DetailItemType.PlusOneDepth || type == DetailItemType.PlusTwoDepth  || type == DetailItemType.PlusThreeDepth) {
				item.setOptionType(2);
			} else  if( mDealDetail.getPlusInfo().getPlusType().getNaviType().equals("NN") ) {
				item.setOptionType(1);
			}
		} else { //상품 옵션이 없다 : 0
			item.setOptionType(0);
		}
		
		// Valid positions are 0 to size; an out-of-range position is swallowed, so the item is
		// returned without being in the list.
		if (position == -1) {
			mRecyclerViewItems.add(item);
		} else {
			try {
				mRecyclerViewItems.add(position, item);
			}catch (IndexOutOfBoundsException e) {}
		}
		return item;
	}
	
	protected abstract void addListItems(List<?> list, DetailItemType type);
	
	protected final void addItem(DetailItemType type) {
		// Adds a row with no data and index 0, for types whose view needs no payload.
		addItem(type, null, 0);
	}

	/**
	 * Wraps each image string in a Link inside an EventLink and adds the whole list as one row; an
	 * empty input still adds a row holding an empty list.
	 */
	protected final void addEventBanners( List<String> list, DetailItemType type) {
		//Make list;
		List<EventLink> eventTempList = new ArrayList<EventLink>();
		for (int i = 0; i < list.size(); i++) {
			String item = list.get(i);

			EventLink eventBannerArrayItem =  new EventLink();
			Link linkItem = new Link();
			linkItem.setImage(item);
			eventBannerArrayItem.setLink(linkItem);
			eventTempList.add(eventBannerArrayItem); //배너는 이벤트 배너 리스트로,
		}
		
		new StringBuilder(">> ###################### eventBannerArray.size() = ").append(eventTempList.size()); 
		
		//eventBannerArrays
		addItem(type, eventTempList, 0);
	}
	
	/**
	 * 상세 본문 area Type별로 구분 
	 * @param detailImage
	 * @param type
	 */
	protected final void addDetailImages(DetailImage detailImage, DetailItemType type) {
		
		if(detailImage != null) {
			// Area type 2 is the related-products slot; an unparseable area type counts as 0, i.e.
			// an image area.
			if( CommonUtils.toInt(detailImage.getAreaType(), 0) == 2 ) { //관련상품 인 경우
				
				// The recommend code must parse to 0 (a missing one becomes -100 and fails), and
				// at least three purchase deals are required.
				if( mDealDetail.getRecommend() != null 
						&& (CommonUtils.toInt( mDealDetail.getRecommend().getCode() , -100 ) == 0)
						&& mDealDetail.getRecommend().getResultSet() != null 
						&& mDealDetail.getRecommend().getResultSet().getPurchaseDeals() != null 
						&& mDealDetail.getRecommend().getResultSet().getPurchaseDeals().size() > 2 ) {
					
					addItem(DetailItemType.DetailRecycleRelation, mDealDetail.getRecommend(), mRelationCount);
					
					mRelationCount++;
				}
			}
			else if(CommonUtils.toInt(detailImage.getAreaType(), 0) == 0 
					|| CommonUtils.toInt(detailImage.getAreaType(), 0) == 1 ) {
				//list 만들고
				List<Images> listImages = detailImage.getImages();
				
				new StringBuilder(">> listImages.size() = ").append(listImages.size()); 
				// Area types 0 and 1 add one row per image; any other area type adds nothing.
				for (int i = 0; i < listImages.size(); i++) {
					addItem(type, listImages.get(i), 0);
				}
			}
		}
	}

	/**
	 * Banner links are appended to the caller's list itself when one is given, or to a new list
	 * for null; the image detail banner list must be non-null.
	 */
	protected final void addBannerItems(List<EventLink> list, DetailItemType type ) {
		List<EventLink> eventTempList = list;
		if (eventTempList == null) {
			eventTempList = new ArrayList<EventLink>();
		}
		
		new StringBuilder(">> ###################### eventBannerArray.size() = ").append(eventTempList.size()); 
		for (int i = 0; i < mDealDetail.getImgDetailArray().getBanner().size(); i++) {
			String viewItemTemp = mDealDetail.getImgDetailArray().getBanner().get(i);

			EventLink eventBannerArrayItem =  new EventLink();
			Link linkItem = new Link();
			linkItem.setImage(viewItemTemp);
			eventBannerArrayItem.setLink(linkItem);
			eventTempList.add(eventBannerArrayItem); //배너는 이벤트 배너 리스트로,

		}
		new StringBuilder(">> ###################### eventBannerArray.get(i) = ").append(eventTempList.toString()); 
		
		//eventBannerArrays
		addItem(type, eventTempList, 0);
	}
	
	/**
	 * 첫 번째 아이템 뷰의 높이를 구해 저장한다.
	 * @return 높이값
	 */
	protected final int measureHeaderHeight() {
		// The cached height is updated only when the checked holder is a HeaderViewHolder.
		if(mRecyclerView.c(0) instanceof HeaderViewHolder) {
			HeaderViewHolder xHolder = (HeaderViewHolder) mRecyclerView.c(0);
			if(xHolder != null)
				mHorizontalTabListViewHeaderHeight = xHolder.a.getHeight();
		}
		
		return mHorizontalTabListViewHeaderHeight;
	}
	
	/**
	 * 현재 Items 중 index까지 누적된 높이를 구한다.
	 * @param index 현재 Items의 index
	 * @return 높이값
	 */
	protected final int getHeightUpTo(int index) {
		// Sums rows 0 through index inclusive; an index at or past the end, or a negative one,
		// yields 0, though the header is still measured first.
		int totalHeight = 0;
		int headerHeight = measureHeaderHeight();
 		if (mRecyclerViewItems == null || index >= mRecyclerViewItems.size()) {
			return totalHeight;
		}

		for (int i = 0; i <= index; i++) {
			DetailItem item = mRecyclerViewItems.get(i);
			new StringBuilder(">> i = ").append(i).append(", type = ").append(item.getType());
			if (item.getType() == DetailItemType.DetailRecycleHorizontalSelector) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_HORIZONTAL_RECYCLER_VIEW_SELECTOR);
				totalHeight += (int) height; 
			} 
			else if (item.getType() == DetailItemType.DetailRecycleHorizontalTitle) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_HORIZONTAL_RECYCLER_VIEW_TITLE);
				totalHeight += (int) height; 
			} 
			else if (item.getType() == DetailItemType.DetailRecycleHorizontalRecyclerView) {
				float height = 0;
				// Depth (2 when unparseable) 2 uses 181dp; otherwise 199dp when the next row is
				// also a horizontal RecyclerView and 189dp when it is not; 240 dpi adds 1px.
				if (CommonUtils.toInt(mDealDetail.getOptionInfo().getDepth(), 2) == 2) {
					height = CommonUtils.dipToPixel(181.f, mContext); 
				} else {
					if (mRecyclerViewItems.size() > (i + 1) && mRecyclerViewItems.get(i + 1).getType() == DetailItemType.DetailRecycleHorizontalRecyclerView) {
						height = CommonUtils.dipToPixel(199.f, mContext); 
					} else {
						height = CommonUtils.dipToPixel(189.f, mContext); 
					}
				}
				
				if (mContext.getResources().getDisplayMetrics().densityDpi == 240) {
					height+=1.f;
				} 
				totalHeight += (int) height; 
			} 
			else if (item.getType() == DetailItemType.DetailRecycleEventBanner) {
				// Event banner rows are counted as the measured header height.
				totalHeight += headerHeight;
			} 
			else if (item.getType() == DetailItemType.DetailRecycleImage) {
				// Image rows are scaled like the adapter does; data that is not Images adds 0.
				int addHeight = 0;
				if (item.getData() instanceof Images) {
					Images image = (Images) item.getData();
					addHeight += getImageHeight(image);
				}
				
				totalHeight += addHeight;
			} else if (item.getType() == DetailItemType.PlusTitle) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_TITLE);
				totalHeight += (int) height; 
			} else if (item.getType() == DetailItemType.PlusOneDepth) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_STANDARD_ONE_DEPTH);
				totalHeight += (int) height; 
			} else if (item.getType() == DetailItemType.PlusTwoDepth) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_STANDARD_TWO_DEPTH_INFO_HEIGHT);
				float deviderHeight = mContext.getResources().getDimension(R.dimen.DIMEN_LIST_LINE_HEIGHT);
				// Adds half of the screen width minus one divider, e.g. screen 1080 and divider 2
				// give 539px on top of the info height; 480 dpi adds 1px.
				height += (ScreenInfo.getInstance().getScreenWidth() - deviderHeight) / 2f;
				if (mContext.getResources().getDisplayMetrics().densityDpi == 480) {
					height += 1.f;
				}
				
				totalHeight += (int) height;
			} else if (item.getType() == DetailItemType.PlusThreeDepth) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_THREE_DEPTH_INFO_HEIGHT);
				float deviderHeight = mContext.getResources().getDimension(R.dimen.DIMEN_LIST_LINE_HEIGHT) * 2;
				// Same as two-depth but over three columns with two dividers.
				height += (ScreenInfo.getInstance().getScreenWidth() - deviderHeight) / 3f;
				if (mContext.getResources().getDisplayMetrics().densityDpi == 480) {
					height += 1.f;
				}
				
				totalHeight += (int) height; 
			} else if (item.getType() == DetailItemType.PlusHorizontalSelector) {
				float height = mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_HORIZONTAL_RECYCLER_VIEW_SELECTOR_HEIGHT);
				totalHeight += (int) height; 
			} else if (item.getType() == DetailItemType.PlusVerticalSelector) {
				totalHeight += getOptionHeight();
			}else if (item.getType() == DetailItemType.DetailRecycleRelation) {
				// 관련상품 한 칸의 폭(한 줄에 3개) + 고정 높이
				float relativeItemWidth = (ScreenInfo.getInstance().getScreenWidth() / mContext.getResources().getDisplayMetrics().density - 39f) / 3f;
				totalHeight += DensityUtils.dpToPx( mContext, relativeItemWidth)
						+ DensityUtils.dpToPx( mContext, 70f)
						+ DensityUtils.dpToPx( mContext, 20f);
			}
		}
		return totalHeight;
	}

	
	/**
	 * 세로 Selector의 움직임과 가로 RecyclerView의 화면 표시 여부를 결정한다.
	 * @param yPosition 현재 스크롤된 위치의 y좌표
	 */
	public final void updateSelectorVisibility(int yPosition) {
		// Counts scaled image heights of detail areas until the first area of type 5 (view type 4)
		// or type 3 (view type 5); for other view types every area counts.
		int headerHeight = measureHeaderHeight();
		int smartHeight = 0;
		for (int i = 0; i < mDealDetail.getImgDetailArray().getDetail().size(); i++) {
			DetailImage detailImage = mDealDetail.getImgDetailArray().getDetail().get(i); 
			if (mDealDetail.getViewType().intValue() == 4
					&& detailImage.getAreaType() == 5) {
				break;
			} else if (mDealDetail.getViewType().intValue() == 5
					&& detailImage.getAreaType() == 3) {
				break;
			} 
			List<Images> imageList = detailImage.getImages();
			for (int j = 0; j < imageList.size(); j++) {
				int nHeight = getImageHeight(imageList.get(j));
				smartHeight += nHeight;
			}
		}

		float titleHeight = mContext.getResources().getDimension(R.dimen.DIMEN_COMMON_TITLE_HEIGHT);
		float stickyTabHeight = mContext.getResources().getDimension(R.dimen.DIMEN_DETAIL_STICKY_TAB_HEIGHT);
		int headerShowHeight = 0;
		// The option area above the content is the selector plus the option grid for TS, only the
		// grid for SS, and 0 for NN or anything else.
		if (getNaviType2().equals("TS")) {
			//이동할 영역 세로세로.
			headerShowHeight = (int) mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_HORIZONTAL_RECYCLER_VIEW_SELECTOR_HEIGHT) + getOptionHeight();
		} else if (getNaviType2().equals("SS")) {
			headerShowHeight = getOptionHeight();
		} else if (getNaviType2().equals("NN")) {
			
		}
		
		// Sticky tab and title bar heights are subtracted because those bars already cover that
		// part of the scroll.
		int contentHeight = (int) (smartHeight + headerHeight - stickyTabHeight - titleHeight);
		if (yPosition >= headerShowHeight + contentHeight) {
			// The horizontal view is tried first; the vertical layout is used only when that check
			// fails, and the mContext cast below requires an Act_Detail_Network.
			if (mHorizontalRecyclerView != null
					&& mHorizontalRecyclerView.b() != null) {
				mHorizontalRecyclerView.setVisibility(View.VISIBLE);
				LinearLayoutManager lm = (LinearLayoutManager)mHorizontalRecyclerView.b();
				lm.d(0, -mHorizontalRecyclerViewOffset);
			} else if (mVerticalRecyclerLayout != null) {
				mVerticalRecyclerLayout.setVisibility(View.VISIBLE);
				((Act_Detail_Network) mContext).setTabShadowVisibility(View.INVISIBLE);
				
				int plusTitleHeight = (int) mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_TITLE);

				float stickyHeight = mContext.getResources().getDimension(R.dimen.DIMEN_DETAIL_STICKY_TAB_HEIGHT);
				// Adds the bars plus 1.5 PlusTitle heights, e.g. y 1000, title 48, sticky 40,
				// plus-title 60 gives 1000 + 88 + 60 + 30 = 1178, so a section counts as reached
				// before its title hits the top.
				int yPositionModify = (int) (yPosition + titleHeight + stickyHeight);
				
				yPositionModify += plusTitleHeight;
				yPositionModify += plusTitleHeight / 2;
				int getIndex = 0;
				// Positions are rebuilt while empty or while the activity header height is still
				// 0, since updateTitlePositions stops at that point.
				if (mTitlePositions.size() == 0 || ((Act_Detail_Network) mContext).getHeaderHeight() == 0) {
					updateTitlePositions();
				}
				// Picks the section whose next title position is not yet passed, e.g. positions
				// [500, 1500, 2500] with 1178 gives 0 and with 1600 gives 1; the last section is
				// taken past the end, and no positions give 0.
				for(int i = 0; i < mTitlePositions.size(); i++) {
					if (yPositionModify < mTitlePositions.get(i)
							|| mTitlePositions.size() <= i + 1
							|| yPositionModify <= mTitlePositions.get(i + 1)) {
						getIndex = i;
						break;
					}
				}

				// getIndex번째 PlusTitle 아이템의 위치를 찾는다. 없으면 마지막 PlusTitle 순번을 사용한다.
				int nIndex = -1;
				int index = -1;
				// Looks for the getIndex-th PlusTitle row, counting only PlusTitle rows.
				for (int i = 0; i < mRecyclerViewItems.size(); i++) {
					DetailItem item = mRecyclerViewItems.get(i);
					if (item.getType() == DetailItemType.PlusTitle) {
						index++;
						if (index == getIndex) {
							nIndex = i;
							break;
						}
					}
				}
				// index ends as the PlusTitle count minus one, or -1 when there are none, in which
				// case nothing is selected.
				if (nIndex < 0) {
					nIndex = index;
				}
				if (nIndex >= 0) {
					DetailItem item = mRecyclerViewItems.get(nIndex);
					new StringBuilder(">> item.getType() = ").append(item.getType()); 
					if (item.getType() == DetailItemType.PlusTitle) {
						// PlusTitle data is expected to be an ArrayList<String> whose first entry
						// is the title.
						ArrayList<String> list = (ArrayList<String>) item.getData(); 
						onTitleSelected(list.get(0));
					} 
				}
			}
		} else {
			// The horizontal view is removed from layout, while the vertical layout keeps its
			// space by being made invisible.
			if (mHorizontalRecyclerView != null) {
				mHorizontalRecyclerView.setVisibility(View.GONE);
			} else if (mVerticalRecyclerLayout != null) {
				mVerticalRecyclerLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	protected void onTitleSelected(String title) {
		/* default no code */
	}
		
	protected void onLayoutReady() {
		/* default no code */
	}

	/**
	 * 넘겨받은 마지막 DetailItem에 해당하는 타이블의 DetailItem을 찾는다.
	 */
	public final DetailItem findTitleItem(int index) {
		// View type 5 looks for PlusTitle rows; type 4 and all others look for horizontal titles.
		DetailItemType targetType = DetailItemType.DetailRecycleHorizontalTitle;
		if (mDealDetail.getViewType().intValue() == 4) {
			targetType = DetailItemType.DetailRecycleHorizontalTitle;
		} else if (mDealDetail.getViewType().intValue() == 5) {
			targetType = DetailItemType.PlusTitle;
		}

		// An index at or past the end gives null, as does a negative index because the loop never
		// runs.
		if (mRecyclerViewItems == null || mRecyclerViewItems.size() <= index) {
			return null;
		}

		// Scans backwards from index inclusive, so a title row at index is its own match.
		for (int i = index; i >= 0; i--) {
			DetailItem item = mRecyclerViewItems.get(i);
			if (item.getType() == targetType) {
				return item;
			}
		}
		
		return null;
	}
	
	/**
	 * 가로 RecyclerView의 스크롤 오프셋을 저장한다.
	 * @param scrollY 스크롤 오프셋
	 */
	public void setHorizontalScrollViewOffset(int scrollY) {
		// Only stored here; it is applied when updateSelectorVisibility shows the horizontal view.
		mHorizontalRecyclerViewOffset = scrollY;
	}

	/**
	 * 저장된 가로 RecyclerView의 스크롤 오프셋을 리턴한다.
	 */
	public int getHorizontalScrollViewOffset() {
		return mHorizontalRecyclerViewOffset;
	}

	public final String getNaviType2() {
		// Never returns null: "" without plus info or type, "NN" when the navi type is null or
		// empty, and the given value otherwise, so callers can call equals directly.
		String naviType = "NN";
		if (mDealDetail.getPlusInfo() == null || mDealDetail.getPlusInfo().getPlusType() == null) {
			naviType = "";
		} else if (!TextUtils.isEmpty(mDealDetail
				.getPlusInfo().getPlusType().getNaviType())) {
			naviType = mDealDetail.getPlusInfo().getPlusType().getNaviType();
		}

		return naviType;
	}
	
	/**
	 * Vertical Selector의 전체 높이를 계산한다.
	 * @return 높이값 
	 */
	private int getOptionHeight() {
		// Grid rows are the item count over three columns rounded up, e.g. 7 gives 2 + 1 = 3; TS
		// counts sub-options of the option at mOptionIndex, other modes count top-level options,
		// and an empty list leaves only the two margins.
		int optionItemCount = 0;
		int itemHeight = 0;
		int columnCount = 3;
		if (getNaviType2().equals("TS")) {
			OptionData optionData = mDealDetail.getOptionInfo().getList().get(mOptionIndex);
			if (optionData.getValue() == null
					|| optionData.getValue().getSubOptions() == null
					|| optionData.getValue().getSubOptions().size() <= 0) {
				optionItemCount = 0;
			} else {
				ArrayList<SubOption> alOptionData = (ArrayList<SubOption>) optionData.getValue().getSubOptions();
				new StringBuilder(">> alOptionData.size() = ").append(alOptionData.size()); 
				optionItemCount = alOptionData.size() / columnCount;
				if ( optionData.getValue().getSubOptions().size() % 3 > 0) {
					optionItemCount += 1;
				}
			}
		} else {
			List<OptionData> listOptionData = mDealDetail.getOptionInfo().getList();
			if (listOptionData == null || listOptionData.size() <= 0) {
				optionItemCount = 0;
			} else {
				new StringBuilder(">> listOptionData.size() = ").append(listOptionData.size()); 
				optionItemCount = listOptionData.size() / columnCount;
				if (listOptionData.size() % 3 > 0) {
					optionItemCount += 1;
				}
			}
		}
		
		itemHeight += (int) (mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_VERTICAL_SELECTOR_ITEM_HEIGHT) * optionItemCount);
		itemHeight += (int) (mContext.getResources().getDimension(R.dimen.DIMEN_PLUS_VERTICAL_SELECTOR_TOP_MARGIN) * 2);
		return itemHeight;
	}
	
	protected final void updateTitlePositions() {
		// Each entry is the height up to and including its PlusTitle row; when the activity header
		// height is 0 it stops early, leaving the list partly built.
		mTitlePositions.clear();
		int totalHeight = 0;
		int headerHeight = 0;
		for (int i = 0; i < mRecyclerViewItems.size(); i++) {
			DetailItem item = mRecyclerViewItems.get(i);
			if (item.getType() == DetailItemType.PlusTitle) {
				totalHeight = getHeightUpTo(i);
				headerHeight = ((Act_Detail_Network) mContext).getHeaderHeight();
				if (headerHeight == 0) {
					return;
				}
				
				mTitlePositions.add(totalHeight);
			} 
		}
	}

	/**
	 * One cumulative height per PlusTitle row in list order, so the values never decrease.
	 */
	protected ArrayList<Integer> mTitlePositions = new ArrayList<Integer>();
	/**
	 * Selects the option whose sub-options size the TS grid; it must be a valid index into the
	 * option list.
	 */
	protected int mOptionIndex = 0;
	public final boolean isOptionDepthMatched() {
		// Both depths are parsed with 0 as the default, so two missing or unparseable depths count
		// as matching.
		if (mDealDetail == null) {
			return false;
		}
		
		if (mDealDetail.getOptionInfo() == null) {
			return false;
		}
		
		return (CommonUtils.toInt(mDealDetail.getOptionInfo().getContentsDepth(), 0) == CommonUtils.toInt(mDealDetail.getOptionInfo().getDepth(), 0));
	}
}
