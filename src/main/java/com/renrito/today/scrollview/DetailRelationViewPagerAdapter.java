/*
 * Pages a list of DealData into a ViewPager, three items per page. instantiateItem takes a view
 * from the recycle queue or inflates a new one with a holder and sized slots; bindItem then fills
 * each of the three slots from items, or hides the slot past the end of the list. destroyItem
 * queues removed pages for reuse, and getItemPosition makes every data change rebuild all pages.
 * setItems must supply the list before getCount reports any pages.
 */
package com.renrito.today.scrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import app.util4.DensityUtils;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.data.DealData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public final class DetailRelationViewPagerAdapter extends PagerAdapter {
	/**
	 * 전체 데이타
	 */
	private ArrayList<DealData> items;
	/**
	 * 무한 스크롤 사용 유무
	 */
	private boolean infiniteScroll;
	/**
	 * 이미지 SIZE
	 */
	private final int itemWidth;
	/**
	 * 이미지 SIZE
	 */
	private final int itemHeight;
	
	private DisplayImageOptions displayOptions = null;
	private ImageLoadingListener imageLoadingListener = new DefaultImageLoadingListener();
	
	/**
	 * INFLATER
	 */
	private final LayoutInflater inflater;
	/**
	 * CONTEXT
	 */
	Context context;
	/**
	 * Pages removed in destroyItem wait here and are reused by instantiateItem with their holder
	 * tag and slot sizes already set.
	 */
	private Queue<View> recycledViews;
	int pageIndex;

	/**********************************************************************************************************************************************
	 * CONSTRUCTOR AREA
	 * 
	 * @param context
	 * @param itemWidth
	 * @param itemHeight
	 **********************************************************************************************************************************************/
	public DetailRelationViewPagerAdapter(Context context, int itemWidth, int itemHeight) {
		this.context = context;
		recycledViews = new LinkedList<>();
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		inflater = LayoutInflater.from(context);
		
		// The memory cache follows ScreenInfo and disk caching is always on. The loading drawable
		// is shown both while loading and for an empty URI; images are downsampled by powers of
		// two and decoded as ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(ScreenInfo.isMemoryCacheEnabled())
				.cacheOnDisc(true)
				.showImageOnLoading(R.drawable.img_loading_bg_repeat)
				.showImageForEmptyUri(R.drawable.img_loading_bg_repeat)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
	}

	/**********************************************************************************************************************************************
	 * LOCAL INTERFACE AREA
	 **********************************************************************************************************************************************/
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		DetailRelationViewPagerAdapter$DetailRelationViewHolder holder = null;
		// Only newly inflated views get a holder and slot sizes, which stay attached when the view
		// is recycled.
		View view = recycledViews.poll();
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_detail_relation_list, null);
			holder = new DetailRelationViewPagerAdapter$DetailRelationViewHolder(view);
			holder.position = position;
			applyItemSize(holder.relation_rl_item1, holder.image1);
			applyItemSize(holder.relation_rl_item2, holder.image2);
			applyItemSize(holder.relation_rl_item3, holder.image3);
			view.setTag(holder);
		} else {
			holder = (DetailRelationViewPagerAdapter$DetailRelationViewHolder) view.getTag();
		}

		// Reassigned on every call, because a recycled holder still carries the page it showed
		// before.
		holder.position = position;
		// Page p covers item indices 3p to 3p+2, and i % 3 picks the slot. For example, with 7
		// items page 2 binds index 6 and passes null for 7 and 8, which hides those slots.
		for (int i = position * 3; i < position * 3 + 3; i++) {
			if (items.size() > i) {
				bindItem(items.get(i), holder, i % 3, i);
			} else {
				bindItem(null, holder, i % 3, i);
			}
		}
		// The same view is added and returned, so the identity check in isViewFromObject matches
		// it.
		container.addView(view);
		return view;
	}

	private void applyItemSize(RelativeLayout relation_content, ImageView relation_iv_img) {
		// These casts require each row to sit directly in a LinearLayout and each image directly
		// in its RelativeLayout.
		LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) relation_content.getLayoutParams();
		layoutParam.width = itemWidth;
		layoutParam.height = itemHeight;
		relation_content.setLayoutParams(layoutParam);

		RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) relation_iv_img.getLayoutParams();
		imageParam.width = itemWidth;
		// The image keeps the full item width but is shorter than the item by 70 dp converted to
		// pixels.
		imageParam.height = itemHeight - DensityUtils.dpToPx(context, 70);
		relation_iv_img.setLayoutParams(imageParam);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// The view is queued for reuse before it is detached from the pager.
		recycledViews.offer(view);
		container.removeView(view);
	}

	public final void disableInfiniteScroll() {
		infiniteScroll = false;
	}

	@Override
	public int getCount() {
		// The count is 0 with no list and 100000 pages with infinite scroll; otherwise it is the
		// item count divided by 3, rounded up, so 7 items give 3 pages and 6 give 2.
		int ret = 0;
		if (items == null) {
			ret = 0;
		} else if (infiniteScroll) {
			ret = 100000;
		} else {
			ret = items.size() / 3;
			if (items.size() % 3 > 0) {
				ret++;
			}
		}
		return ret;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page counts as changed, so notifyDataSetChanged destroys and re-instantiates all
		// pages, rebinding them from the current items.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final ArrayList<DealData> getItems() {
		return items;
	}

	public final void setItems(ArrayList<DealData> otherData, int pageIndex) {
		// The list is stored without calling notifyDataSetChanged.
		items = otherData;
		this.pageIndex = pageIndex;
	}

	/**
	 * VIEW 설정
	 * 
	 * @param item
	 * @param holder
	 * @param offset
	 * @param position
	 */
	private void bindItem(DealData item, DetailRelationViewPagerAdapter$DetailRelationViewHolder holder, int offset, int position) {
		ImageView imageView;
		TextView nameView;
		TextView priceView;
		TextView priceWonView;
		RelativeLayout resultLayout;
		// Offset 0 and 1 choose the first two slots; any other value chooses the third.
		if (offset == 0) {
			imageView = holder.image1;
			nameView = holder.name1;
			priceView = holder.price1;
			priceWonView = holder.priceWon1;
			resultLayout = holder.relation_rl_item1;
		} else if (offset == 1) {
			imageView = holder.image2;
			nameView = holder.name2;
			priceView = holder.price2;
			priceWonView = holder.priceWon2;
			resultLayout = holder.relation_rl_item2;
		} else {
			imageView = holder.image3;
			nameView = holder.name3;
			priceView = holder.price3;
			priceWonView = holder.priceWon3;
			resultLayout = holder.relation_rl_item3;
		}

		// A click listener is attached for every slot and then removed below when the slot has no
		// item.
		resultLayout.setOnClickListener(new RelationItemClickListener(this, item, position));

		if (item != null) {
			
			/* setImageLoader */
			if (ImageLoader.getInstance().isInited()) {

				// The image loads only if the ImageLoader singleton has been initialized;
				// otherwise this call is skipped.
				ImageLoader.getInstance().displayImage(item.getImgAppOnecut(), imageView, displayOptions, imageLoadingListener);
			}
			
			resultLayout.setVisibility(View.VISIBLE);
			nameView.setText(item.getName());
			priceView.setText(CommonUtils.formatPrice("" + item.getPrice()));
			priceWonView.setText(item.getPriceText());
		} else {
			// INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots on a
			// partial last page stay in their positions.
			resultLayout.setVisibility(View.INVISIBLE);
			resultLayout.setOnClickListener(null);
		}
	}
	
}
