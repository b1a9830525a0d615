/*
 * Lays out a column of child views and treats part of it as a tappable option map, with one hit
 * rectangle per entry of a MapList. On top of its children it draws a dark mask and a sold-out
 * badge over sold-out entries, and a light overlay over the touched entry. It also records each
 * child's top in onLayout. From a scroll position it binary-searches those tops to get a window of
 * child indexes padded by three on each side. It loads CustomImageView images inside that window
 * and unloads images four and five children past each edge, removing their memory-cache entries.
 */
package com.renrito.today.scrollview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.deal.MapList;
import com.renrito.network.api.data.deal.OptionListMap;
import com.renrito.today.DetailCallback;

import java.util.ArrayList;

public class DrawLinearLayout extends LinearLayout
{
	private Context context = null;
	//Paint
	private final Paint maskPaint = new Paint();
    private final Paint bitmapPaint = new Paint();
    private final Paint selectPaint = new Paint();
    private int soldOutWidth = 0;
    private int soldOutHeight = 0;
	private Bitmap soldOutBitmap = null;

	/**
	 * Points at one of the Rect objects in itemRects, or is null when nothing is highlighted;
	 * dispatchDraw paints it last.
	 */
	private Rect selectedRect;
	/**
	 * Kept in the same order as mapList, so a rectangle's index is the option index passed to
	 * DetailCallback.
	 */
	private ArrayList<Rect> itemRects = new ArrayList<Rect>();
	/**
	 * Child index to child top in pixels, refilled on every layout; findChildIndex relies on these
	 * tops rising with the index.
	 */
	private SparseArray<Integer> itemTops = new SparseArray<Integer>();
	private DisplayImageOptions imageOptions = null;
	
	/**
	 * First and last child index of the working window set by preload; either may be negative or
	 * past the child count.
	 */
	int positionTop    = 0;
	int positionBottom = 0;
	private int imageBaseWidth = 0;
	
	ProgressBar progressBar = null;
	ScrollChangedScrollView scrollView = null;
	private int  lastScrollPosition = 0;
	
	MemoryCacheAware<String, Bitmap> memoryCache = ImageLoader.getInstance().getMemoryCache();
	private Handler longPressHandler  = new LongPressHandler(this);
	private boolean longPressPending = false;
	private Handler releaseHandler = new ReleaseClickHandler(this);

	public DrawLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context = context;
		setWillNotDraw(false); //View가 아무것도 그리지 않을때 해당 플래그를 지정하여 불필요한 드로잉 최적화 처리를 한다.
						 	   //하지만 해당 View가 커스텀 뷰여서 내부적으로 onDraw()함수를 사용하려면 이것을 해제 해야한다.
		soldOutBitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.img_dealview_soldout);
		soldOutWidth = soldOutBitmap.getWidth();
		soldOutHeight = soldOutBitmap.getHeight();


        // Images are scaled EXACTLY on SDK 10 to 18 and by power-of-two sampling on other
        // versions; memory caching follows ScreenInfo while disk caching is always on.
        ImageScaleType imgScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        if((9 < Build.VERSION.SDK_INT) && (19 > Build.VERSION.SDK_INT)){
            imgScaleType = ImageScaleType.EXACTLY;
        }
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(ScreenInfo.isMemoryCacheEnabled())
                .cacheOnDisc(true)
                .imageScaleType(imgScaleType)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
	}

	/**
	 * Returns true for every event so the layout receives the whole gesture. A down event replaces
	 * any pending long-press message with one carrying the touch point, due after 100 ms. If
	 * longPressPending is still set on release, that message is dropped, the item is highlighted
	 * at once and releaseHandler gets the point 50 ms later. Otherwise the highlight is cleared
	 * and the click is reported straight away.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (itemRects != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			cancelLongPress();
			if (longPressHandler != null) {
				Message msg = new Message();
				msg.arg1 = (int) ev.getX();
				msg.arg2 = (int) ev.getY();
				longPressHandler.sendMessageDelayed(msg, 100);
				longPressPending = true;
			} else {
				// handle single tap
				highlightItemAt((int) ev.getX(), (int) ev.getY());
			}
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			cancelLongPress();
			clearHighlight();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (longPressPending && releaseHandler != null) {
				cancelLongPress();
				highlightItemAt((int) ev.getX(), (int) ev.getY());

				Message msg = new Message();
				msg.arg1 = (int)ev.getX();
				msg.arg2 = (int)ev.getY();
				releaseHandler.sendMessageDelayed(msg, 50);
			} else {
				cancelLongPress();
				clearHighlight();

				notifyItemClicked((int) ev.getX(), (int) ev.getY());
			}
		}

		return true;
	}
	private void notifyItemClicked(int x, int y)
	{
		// Only the first rectangle containing the point counts, and its index becomes the option
		// index; nothing is reported unless the Context implements DetailCallback.
		if(itemRects != null)
		{
			for(int i=0; i< itemRects.size(); i++)
			{
				Rect rect = itemRects.get(i);
				if(rect.contains(x, y))
				{
					if(context instanceof DetailCallback)
						((DetailCallback)context).showOptionDetail(i, true);
					break;
				}
			}
		}
	}
	private void cancelLongPress() {
		longPressPending = false;
		// Messages built with new Message() have what 0, so this drops every pending long-press
		// message.
		if (longPressHandler != null)
			longPressHandler.removeMessages(0, null);
	}

	/**
	 * Highlights the first rectangle containing the point, but only when the Context is a
	 * DetailCallback; invalidate makes dispatchDraw paint the overlay.
	 */
	private void highlightItemAt(int x, int y) {
		longPressPending = false;
		for (int i = 0; i < itemRects.size(); i++) {
			Rect rect = itemRects.get(i);
			if (rect.contains(x, y)) {
				if (context instanceof DetailCallback)
				{// select the item
					selectedRect = rect;
					invalidate();
					break;
				}
			}
		}
	}
	final void clearHighlight() {
		selectedRect = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
	}

	/**
	 * Tops are re-read after each layout so the binary search matches the current child positions;
	 * clearing first drops indexes of removed children.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		itemTops.clear();
		for (int i = 0; i < getChildCount(); i++)
		{
			itemTops.put(i, getChildAt(i).getTop());
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Mask and badge are drawn after the children, so they cover them.
		super.dispatchDraw(canvas);//부모의 onDraw함수 앞에 사용하면 유저가 그린 draw가 나중에 나타난다.
		// Alpha 51 of 255 gives about a 20% black mask.
		maskPaint.setColor(Color.argb(51, 0, 0, 0));
		for (int i = 0; i < itemRects.size(); i++) {
			Rect rect = itemRects.get(i);
			// An entry is skipped when mapList is shorter than itemRects or holds null at that
			// index.
			if (mapList != null && mapList.size() > i && mapList.get(i) != null) {
				if (mapList.get(i).isSoldOut()) {
					canvas.drawRect(rect, maskPaint);
					// Centres the badge: for a rect from 100 to 300 wide and a 60-pixel-wide
					// badge, x = 100 + 100 - 30 = 170.
					int x = rect.left + (rect.right - rect.left)/2 - soldOutWidth/2;
					int y = rect.top + (rect.bottom - rect.top)/2 - soldOutHeight/2;
					canvas.drawBitmap(soldOutBitmap, x, y, bitmapPaint);
				}
			}
		}
		if (selectedRect != null) {
			selectPaint.setColor(Color.argb(20, 0, 0, 0));
			canvas.drawRect(selectedRect, selectPaint);
		}
	}

	
	public void setImageBaseWidth(int imageBaseWidth)
	{
		this.imageBaseWidth = imageBaseWidth;
	}
	
	/**
	 * Builds one rectangle per map entry from "left,top,right,bottom" coordinates given at the
	 * image base width. Tops and bottoms first get the intro image height, then all values are
	 * scaled by screen width over base width, then topOffset is added. With base 720, screen 1080,
	 * coords "10,20,110,120", intro 100 and offset 300, the rect is (15, 480, 165, 630). Any other
	 * shape of the coords gives an empty rect, which contains no point but keeps the indexes in
	 * line with mapList.
	 */
	public void setOptionListMap(OptionListMap optionListMap, int topOffset)
	{
		mapList = (ArrayList<MapList>)optionListMap.getMapList();
		itemRects.clear();
		selectedRect = null;
		int introImageHeight = optionListMap.getIntroImageHeight();
		int baseWidth = optionListMap.getImageBaseWidth();

		if (mapList != null)
		{
			int mapCnt = mapList.size();
			if (mapCnt > 0)
			{
				for (int i = 0; i < mapList.size(); i++) 
				{
					String coordString = mapList.get(i).getCoords();
					String[] colors = null;

					// image base width
					float ratio = ScreenInfo.getInstance().getScreenWidth()/(float)baseWidth;

					Rect rect = null;
					if (coordString != null) {
						colors = coordString.split(",");
					}
					if (colors != null && colors.length == 4) {
						
						float left = CommonUtils.parseInt(colors[0], 0)*ratio;
						float right = CommonUtils.parseInt(colors[2], 0)*ratio;
						float top = (CommonUtils.parseInt(colors[1], 0) + introImageHeight) * ratio;
						float bottom = (CommonUtils.parseInt(colors[3], 0) + introImageHeight) * ratio;
						rect = new Rect((int)left, (int)top + topOffset, (int)right, (int)bottom + topOffset);
					} else {
						rect = new Rect(0, 0, 0, 0);
					}
					itemRects.add(rect);
				} // for loop
			}
		}
	}

	private ArrayList<MapList> mapList;
	/**
	 * Removes every child and forgets the recorded tops, so no search runs on stale positions
	 * until the next layout.
	 */
	public final void clearImages()
	{
		int count = this.getChildCount();
		for (int i = 0; i < count; i++)
		{
			if (this.getChildAt(i) instanceof CustomImageView)
			{
				CustomImageView view = (CustomImageView) this.getChildAt(i);
				if(view == null)
				{
					continue;
				}
			}
		}
		removeAllViews();
		if(itemTops != null)
		{
			itemTops.clear();
		}
	}
	/**
	 * Binary search over the recorded tops. On an exact match it returns that index. Otherwise,
	 * with isTop it returns the child whose top lies just above the position, and without isTop
	 * the first child whose top lies below it. For tops 0, 100 and 200 and position 150, the
	 * search ends with low 2 and high 1, so it returns 1 when isTop and 2 when not.
	 */
	private int findChildIndex(int testPosition, boolean isTop)
	{
		int low = 0;
		int high = itemTops.size()-1;
		int mid = 0;
		while (low <= high) {
	        mid = low + ((high - low) / 2);

	        if (testPosition < itemTops.get(mid))
	        	 high = mid -1;
	        else if (testPosition > itemTops.get(mid))
	        	 low = mid + 1;
	        else
	        	 return mid;
		}
		if(isTop)
			return high;
		return low;
	}

	// 지정한 가장자리 아이템을 언로드
	private void unloadEdgeImages(int itemIndex, boolean isTop) {

		// index +-  구간의 이미지를 강제 해제 시킨다.
		if(isTop)
		{
			// The children four and five past the window edge are unloaded; getChildAt returns
			// null for indexes outside the child list, which unloadImage ignores.
			View view = null;
			view = this.getChildAt(itemIndex - 4);
			unloadImage(view);

			view = this.getChildAt(itemIndex - 4 - 1);
			unloadImage(view);
		}
		else
		{
			View view = null;
			view = this.getChildAt(itemIndex + 4);
			unloadImage(view);

			view = this.getChildAt(itemIndex + 4 + 1);
			unloadImage(view);
		}
	}

	/**
	 * Acts only on a CustomImageView whose loading flag is set: clears its drawable, drops its
	 * cached bitmaps and resets the flag so a later load runs again.
	 */
	private void unloadImage(View view)
	{
		if(view != null)
		{
			if(view instanceof CustomImageView)
			{
				CustomImageView customView = (CustomImageView)view;
				if(customView.isLoading())
				{
					customView.setImageDrawable(null);
					removeCachedImages(customView.getText());
					customView.setLoading(false);
				}
			}
		}
	}

	private void removeCachedImages(String uri)
	{
		// Iterates over a copy of the keys because entries are removed during the loop; every key
		// of the form uri + "_" + suffix is dropped.
		for (String key : new ArrayList<String>(memoryCache.keys()))
		{
			if (key != null && key.startsWith(uri + "_"))
			{
				memoryCache.remove(key);
			}
		}
	}

	// unloads the image when its index lies outside the loaded range
	private boolean unloadIfOutOfRange(int index, View view)
	{
		// Out of range means more than four indexes beyond either edge of the window; returns true
		// only when the image was handed to unloadImage.
		if (positionTop - 4 > index || index > positionBottom + 4)
		{
			CustomImageView customView = (CustomImageView) view;
			if (customView != null)
			{
				unloadImage(customView);
				return true;
			}
		}
		return false;
	}


	/**
	 * Recomputes the window for positionY, then loads the window in order: it unloads above the
	 * window, starts loading each CustomImageView that is not already loading, marks each
	 * DetailRelationView as loading, and unloads below the window.
	 */
	public final void loadVisibleImages(int positionY)
	{
		preload(positionY);

		unloadEdgeImages(positionTop, true);
		for(int i=positionTop; i <= positionBottom; ++i)
		{
			// 해당 구간의 이미지를 로드한다.
			if(this.getChildAt(i) instanceof CustomImageView)
			{
				final CustomImageView view = (CustomImageView) this.getChildAt(i);

				if (view != null && !view.isLoading())
				{
                    // The view's text is used as the image URI, and the same string is the
                    // cache-key prefix that removeCachedImages matches.
                    ImageLoader.getInstance().displayImage(
                            view.getText(), view, imageOptions, new ImageDisplayListener(this, view, i));
				}
			}
			else
			{
				if(this.getChildAt(i) instanceof DetailRelationView)
				{
					DetailRelationView view = (DetailRelationView) this.getChildAt(i);
					if (!view.isLoading()) {
						view.setIsLoading(true);
					}
				}
			}
		}
		unloadEdgeImages(positionBottom, false);
	}
	
	/**
	 * Must be called after the children are laid out, because it loads the window for scroll
	 * position 0 straight away.
	 */
	public final void attachViews(ProgressBar bar, ScrollChangedScrollView scrollView)
	{
		this.progressBar = bar;
		this.scrollView = scrollView;
		loadVisibleImages(0);
	}

	/**
	 * Moves the window and unloads past its edges without starting any loads.
	 */
	public final void updateVisibleRange(int position) {
		preload(position);
		unloadEdgeImages(positionTop, true);
		unloadEdgeImages(positionBottom, false);
	}

	private void preload(int position) {
        // The viewport bottom is the position plus the viewport height; the two children bounding
        // that span are each widened by three. For tops 0, 100 and 200, position 150 and a
        // viewport of 100, the indexes are 1 and 3, so the window runs from -2 to 6.
        int bottomPosition = position + ScreenInfo.getInstance().getViewportHeight();
        int indexTop = findChildIndex(position, true);
        int indexBottom = findChildIndex(bottomPosition, false);
        positionTop = indexTop - 3;
        positionBottom = indexBottom + 3;
	}

    public final void clearRangeImages() {
        // Covers the window plus the four-child margin on both sides; negative indexes give null
        // children and are skipped by unloadImage.
        for(int i=positionTop - 4; i < positionBottom + 1 + 4; i++) {

            if (getChildCount() > i) {
                unloadImage(getChildAt(i));
            }
        }
    }

}
