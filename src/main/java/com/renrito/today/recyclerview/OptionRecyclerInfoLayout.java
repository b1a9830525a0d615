/*
 * Draws and hit-tests clickable option areas laid over a RecyclerView of deal detail images.
 * updateLayout fills the item list, adds up the heights of the option image section and hands that
 * offset to setOptionListMap, which turns coordinate strings into screen-scaled rects in
 * areaRects. Every draw and hit test maps a rect to view coordinates by subtracting currentScrollY
 * and adding the activity's header height and the summed event banner heights, so
 * setCurrentScrollY must track the list's scroll. Touches go through onRecyclerViewTouch or
 * onTouchEvent, which post delayed messages with the touch point to the two handlers, highlight
 * the area under the finger, or report the area's index through DetailCallback.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.deal.DetailImage;
import com.renrito.network.api.data.deal.Images;
import com.renrito.network.api.data.deal.MapList;
import com.renrito.network.api.data.deal.OptionListMap;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.DetailCallback;
import com.renrito.today.item.DetailItemType;

import java.util.ArrayList;
import java.util.List;

public class OptionRecyclerInfoLayout extends AbstractRecyclerInfoLayout implements View.OnClickListener {
	/** 영역 별 숨은 버튼 관련 */
	private ArrayList<MapList> mapLists;

	/**
	 * Scroll offset of the list in pixels, subtracted from every rect's top and bottom before
	 * drawing or hit testing.
	 */
	private int currentScrollY;

	private int soldOutWidth = 0;
	private int soldOutHeight = 0;
	/**
	 * Receives a message whose arg1 and arg2 hold the touch x and y, posted 100 ms after a DOWN.
	 */
	Handler longPressHandler = new LongPressHandler(this);
	/**
	 * True from the moment a DOWN posts its delayed message until getOptionHeight or highlightAt
	 * clears it; an UP seen while it is still true takes the delayed-click path.
	 */
	boolean longPressPending = false;

	/**
	 * Reset on every DOWN in onRecyclerViewTouch; if it is true when the UP arrives, that method
	 * ignores the UP.
	 */
	boolean touchHandled = false;
	/**
	 * Scratch rect reused for each view-coordinate conversion, so hit tests allocate nothing.
	 */
	private Rect tempRect = new Rect();
	Handler clickHandler = new ClickHandler(this);
	/**
	 * Null means no area is highlighted; dispatchDraw and onDraw shade it with a light overlay
	 * while it is set.
	 */
	private Rect highlightRect;
	private final Paint overlayPaint = new Paint();
	private final Paint bitmapPaint = new Paint();
	private final Paint highlightPaint = new Paint();
	private Bitmap soldOutBitmap = null;
	/**
	 * Area rects in content coordinates: image pixels scaled to screen width, plus the height of
	 * the option image section.
	 */
	ArrayList<Rect> areaRects = new ArrayList<Rect>();
	
	public OptionRecyclerInfoLayout(Context context) {
		super(context);
		// Decoded once here; the cached width and height are used to centre the badge in each
		// sold-out area.
		soldOutBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_dealview_soldout);
		soldOutWidth = soldOutBitmap.getWidth();
		soldOutHeight = soldOutBitmap.getHeight();
	}

	/**
	 * RecyclerView 터치 이벤트 처리.
	 * @param event		터치 이벤트
	 * @return 항상 false
	 */
	boolean onRecyclerViewTouch(MotionEvent event) {
		// On DOWN, any earlier pending message is cancelled before a new one is posted, so only
		// the most recent touch point is kept.
		if (areaRects != null && event.getAction() == MotionEvent.ACTION_DOWN) {
			touchHandled = false;
			getOptionHeight();

			if (longPressHandler != null) {
				Message msg = new Message();
				msg.arg1 = (int) event.getX();
				msg.arg2 = (int) event.getY();
				longPressHandler.sendMessageDelayed(msg, 100);
				longPressPending = true;
			} else {
				highlightAt((int) event.getX(), (int) event.getY());
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			getOptionHeight();
			clearHighlight();
		} else if (event.getAction() == MotionEvent.ACTION_UP && !touchHandled) {
			// Pending still set at UP means the finger lifted before anything cleared the flag:
			// highlight right away, then post the click 50 ms later so the highlight can be drawn
			// first.
			if (longPressPending && clickHandler != null) {
				getOptionHeight();
				highlightAt((int) event.getX(), (int) event.getY());

				Message msg = new Message();
				msg.arg1 = (int) event.getX();
				msg.arg2 = (int) event.getY();
				clickHandler.sendMessageDelayed(msg, 50);
			} else {
				getOptionHeight();
				clearHighlight();
				selectAreaAt((int) event.getX(), (int) event.getY());
			}
		}
		// Returning false leaves the RecyclerView free to handle the same event for scrolling.
		return false;
	}

	private void selectAreaAt(int x, int y) {
		if (areaRects != null) {
			for (int i = 0; i < areaRects.size(); i++) {
				Rect rect = areaRects.get(i);

				// 버튼에 스크롤 때문에 Y 좌표를 더함
				tempRect.left = rect.left;
				// Content-to-view mapping, e.g. top 500, scroll 200, header 100, banners 150 gives
				// 500 - 200 + 100 + 150 = 550.
				tempRect.top = rect.top - currentScrollY + ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight();
				tempRect.right = rect.right;
				tempRect.bottom = rect.bottom - currentScrollY + ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight();
				// The first rect that contains the point wins; its index in areaRects is reported
				// as the selected item.
				if (tempRect.contains(x, y) && context instanceof DetailCallback) {
					((DetailCallback) context).onItemSelected(i, true);
					return;
				}
			}
		}
	}
	
	final void getOptionHeight() {
		longPressPending = false;
		if (longPressHandler != null) {
			// Messages built with new Message() have what 0 and no obj, so this removes every
			// pending long-press message.
			longPressHandler.removeMessages(0, null);
		}
	}

	private void highlightAt(int x, int y) {
		longPressPending = false;

		for (int i = 0; i < areaRects.size(); i++) {
			Rect rect = areaRects.get(i);
			// 버튼에 스크롤 때문에 Y 좌표를 더함
			tempRect.left = rect.left;
			tempRect.top = rect.top - currentScrollY + ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight();
			tempRect.right = rect.right;
			tempRect.bottom = rect.bottom - currentScrollY + ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight();

			if (tempRect.contains(x, y) && context instanceof DetailCallback) {
				// Only the first matching area is highlighted; invalidate triggers the redraw that
				// shades it.
				highlightRect = tempRect;
				invalidate();
				break;
			}
		}
	}

	final void clearHighlight() {
		highlightRect = null;
		invalidate();
	}
	
	/**
	 * 이미지 레이아웃 업데이트
	 */
	@Override
	protected final void updateLayout() {
		
		// Items are added in display order: top banners, detail images, footer banners, then the
		// footer row.
		if (dealDetail != null) {
			
			// 1. Event Banner 1 넣기
			addBannerItems(dealDetail.getEventBannerArray(), DetailItemType.DetailRecycleEventBanner);
			
			// 2. 상세 상품 설명 이미지 넣기
			for (int i = 0; i < dealDetail.getImgDetailArray().getDetail().size(); i++) {
				addDetailImages((DetailImage) dealDetail.getImgDetailArray().getDetail().get(i), DetailItemType.DetailRecycleImage);
			}
			
			// 3. Event Banner 2 넣기
			addEventBanners(dealDetail.getImgDetailArray().getFooter(), DetailItemType.DetailRecycleEventBanner);
			
			// 4. Footer 넣기
			addItem(DetailItemType.DetailRecycleFooter);

			// OptionMapLinst 세팅위한 이미지 높이값 구하기
			int totalHeight = 0;
			ArrayList<DetailImage> dealDetailImageList = (ArrayList<DetailImage>) dealDetail.getImgDetailArray().getDetail();
			
			if (dealDetailImageList != null) {
				for (int i = 0; i < dealDetailImageList.size(); i++) {
					DetailImage item = dealDetailImageList.get(i);
					
					// Only entries with area type 1 count toward the offset that places the option
					// rects below that image section.
					if (item.getAreaType() == 1)
						for (int j = 0; j < item.getImages().size(); j++) {
							totalHeight = totalHeight + ((Images) item.getImages().get(j)).getHeight();
						}
				}
			}
			
			// 버튼 정보값 세팅하기
			if (dealDetail != null && dealDetail.getOptionInfo() != null && dealDetail.getOptionInfo().getOptionListMap() != null) {
				// Scales the summed image height to screen width, e.g. screen 1080, base width
				// 720, total 2000 gives 1080 / 720 × 2000 = 3000.
				int dealdetail_img_adjust_height = (int) ((float) ScreenInfo.getInstance().getWidth()/dealDetail.getOptionInfo().getOptionListMap().getImageBaseWidth().intValue()*totalHeight);
				setOptionListMap(dealDetail.getOptionInfo().getOptionListMap(), dealdetail_img_adjust_height);
			}

		} // if (dealDetail != null) end.
	}
	
	/**
	 * 상위 클래스의 추상 메소드 구현. 현재 클래스에서는 사용하지 않음.
	 * @param list		추가할 아이템들.
	 * @param type		아이템 타입.
	 */
	@Override
	protected final void addListItems(List<?> list, DetailItemType type) {
		// 사용하지 않기에 구현하지 않음.
	}
	
	/**
	 * 이벤트배너의 높이값을 구함
	 * @return 이벤트배너 높이의 합
	 */
	private int getEventBannerHeight() {
		// Raw sum of banner link heights; returns 0 when there are no banners, so rects then shift
		// by header height alone.
		int height = 0;
		if (dealDetail.getEventBannerArray() != null && dealDetail.getEventBannerArray().size() > 0) {
			for (int i = 0; i < dealDetail.getEventBannerArray().size(); i++) {
				height += ((EventLink) dealDetail.getEventBannerArray().get(i)).getLink().getHeight();
			}
		}

		return height;
	}
	
	/**
	 * 레이아웃 초기화
	 */
	@Override
	protected final void initViews() {
		// 레이아웃 위치
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// 레이아웃 추가
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the params passed to addView set the sizing: full width,
		// height wrapping content.
		addView(inflater.inflate(R.layout.detail_product_info_recyclerview, null), params);
	}
	
	/**
	 * 레이아웃 클릭 이벤트 초기화
	 */
	@Override
	protected final void initListeners() {
		// Needs the layout inflated by initViews; before that, findViewById finds no RecyclerView.
		recyclerView = (RecyclerView) findViewById(R.id.detail_rv_image);
		
		setOnClickListener(this);
		recyclerView.setOnTouchListener(new TouchListener(this));
	}
	
	/**
	 * 뷰 세팅하는 부분.
	 */
	@Override
	public void setView() {
		// The adapter == null guard makes setup run once; later calls leave the adapter and
		// listeners as they are.
		if (recyclerView != null && dealDetail.getImgDetailArray() != null && adapter == null) {
			adapter = new ImageAdapter(context, items, Integer.valueOf(dealDetail.getImgDetailArray().getImageBaseWidth()));
			
			recyclerView.setHasFixedSize(true);
			recyclerView.setAdapter(adapter);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			
			layoutManager = new LinearLayoutManager(context);
			recyclerView.setLayoutManager(layoutManager);
			
			recyclerView.addOnScrollListener(new ScrollListener(this));
		}
	}
	
	/**
	 * 옵션 맵 정보로 영역 별 버튼 Rect 를 만든다.
	 * @param optionInfoMap - MapList 가 담긴 옵션 맵 정보.
	 * @param adjust_y - 버튼 영역에 더할 Y 값.
	 */
	public void setOptionListMap(OptionListMap optionInfoMap,int adjust_y) {
		// Coordinates are left,top,right,bottom in pixels of an image baseWidth wide; intro is
		// added to top and bottom before scaling.
		mapLists = (ArrayList<MapList>) optionInfoMap.getMapList();
		int intro = optionInfoMap.getIntroImageHeight();
		int baseWidth = optionInfoMap.getImageBaseWidth();
		
		if (mapLists != null && mapLists.size() > 0) {
			for (int i = 0; i < mapLists.size(); i++) {
				String coords = mapLists.get(i).getCoords();
				String[] alCoord = null;
				Rect rect = null;
				// Screen-to-image ratio, e.g. 1080 / 720 = 1.5.
				float widthrate = (float)ScreenInfo.getInstance().getWidth() / (float)baseWidth;
				
				if (coords != null) {
					alCoord = coords.split(",");
				}
				
				if (alCoord != null && alCoord.length == 4) {
					int left = CommonUtils.parseIntOrDefault(alCoord[0], 0);
					int top = CommonUtils.parseIntOrDefault(alCoord[1], 0);
					// Parts that fail to parse become 0 and do not drop the entry.
					int right = CommonUtils.parseIntOrDefault(alCoord[2], 0);
					int bottom = CommonUtils.parseIntOrDefault(alCoord[3], 0);

					float fltLeft = left * widthrate;
					float fltTop = (top + intro) * widthrate;
					float fltRight = right * widthrate;
					float fltBottom = (bottom + intro) * widthrate;
					
					// E.g. coords 10,20,110,70 with intro 100, rate 1.5 and adjust_y 3000 give
					// left 15, top 180 + 3000, right 165, bottom 255 + 3000.
					rect = new Rect((int)fltLeft, (int)fltTop + adjust_y, (int)fltRight, (int)fltBottom + adjust_y);
				} else {
					// An entry with a missing or malformed coords string still gets an empty rect,
					// so indices stay aligned with mapLists.
					rect = new Rect(0,0,0,0);
				}
				
				areaRects.add(rect);
			}
		}
	}

	/**
	 * 영역 별 버튼을 그리는 부분.
	 * rect (각 영역 별 버튼) sold out 처리 부분
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
    	// Children draw first, so the overlays land on top of the images.
    	super.dispatchDraw(canvas);
		// Alpha 51 of 255 gives a 20% black shade over sold-out areas.
		overlayPaint.setColor(Color.argb(51, 0, 0, 0));

		for (int i = 0; i < areaRects.size(); i++) {
			Rect rect = areaRects.get(i); 
			
			//영역 별 sold out 처리하는 부분
			if (mapLists != null && mapLists.size() > i && mapLists.get(i) != null && mapLists.get(i).isSoldOut()) {
				drawSoldOutOverlay(canvas, rect);
			}
		}

		if (highlightRect != null) {
			// Alpha 20 gives a fainter press highlight than the sold-out shade.
			highlightPaint.setColor(Color.argb(20, 0, 0, 0));
			canvas.drawRect(highlightRect, highlightPaint);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
		// Same overlays as dispatchDraw, drawn in the view's own draw pass.
		overlayPaint.setColor(Color.argb(51, 0, 0, 0));

		for (int i = 0; i < areaRects.size(); i++) {
			Rect rect = areaRects.get(i); 
			
			//영역 별 sold out 처리하는 부분
			if (mapLists != null && mapLists.size() > i && mapLists.get(i) != null && mapLists.get(i).isSoldOut()) {
				drawSoldOutOverlay(canvas, rect);
			}
		}

		if (highlightRect != null) {
			highlightPaint.setColor(Color.argb(20, 0, 0, 0));
			canvas.drawRect(highlightRect, highlightPaint);
		}
	}

	private void drawSoldOutOverlay(Canvas canvas, Rect rect) {
		//영역 별 sold out 처리하는 부분
		canvas.drawRect(rect.left, 
				rect.top - currentScrollY + ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight(), 
				rect.right, 
				rect.bottom - currentScrollY + ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight(), 
				overlayPaint);
		
		// Centres the badge horizontally, e.g. left 15, right 165, bitmap width 60 gives 15 + 75 -
		// 30 = 60.
		int left = rect.left + ((rect.right - rect.left) / 2) - (soldOutWidth / 2);
		// Same vertical centring, with the same scroll, header and banner mapping as the shaded
		// rect.
		int top = rect.top  + ((rect.bottom - rect.top) / 2) - (soldOutHeight / 2) - currentScrollY+ ((Act_Detail_Network) context).getHeaderHeight() + getEventBannerHeight();
		canvas.drawBitmap(soldOutBitmap, left, top, bitmapPaint);  
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		new StringBuilder("++ onTouchEvent() event = ").append(event.getAction());
		new StringBuilder(">> event.getX() = ").append(event.getX()).append(" ,        event.getY() = ").append(event.getY());

		float topHeight =  context.getResources().getDimension(R.dimen.DIMEN_COMMON_TITLE_HEIGHT);
		float stickyHeight =  context.getResources().getDimension(R.dimen.DIMEN_DETAIL_STICKY_TAB_HEIGHT);
		// 옵션리스트 맵 버튼 처리하기 위해 터치된 좌표가 map에 해당하는지 판단한다.

		if (event.getY() > topHeight + stickyHeight) {
			if (areaRects != null && event.getAction() == MotionEvent.ACTION_DOWN) {
				getOptionHeight();

				if (longPressHandler != null) {
					Message msg = new Message();
					msg.arg1 = (int) event.getX();
					msg.arg2 = (int) event.getY();
					longPressHandler.sendMessageDelayed(msg, 100);
					longPressPending = true;
				} else {
					highlightAt((int) event.getX(), (int) event.getY());
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				getOptionHeight();
				clearHighlight();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (longPressPending && clickHandler != null) {
					getOptionHeight();
					highlightAt((int) event.getX(), (int) event.getY());

					Message msg = new Message();
					msg.arg1 = (int) event.getX();
					msg.arg2 = (int) event.getY();
					clickHandler.sendMessageDelayed(msg, 50);
				} else if (longPressPending) {
					getOptionHeight();
					clearHighlight();
					selectAreaAt((int) event.getX(), (int) event.getY());
				}

			}

		} // if touch area end.
		super.onTouchEvent(event);
		// Returning true after DOWN keeps the rest of the gesture's MOVE and UP events coming to
		// this view.
		return true;
	}

	/**
	 * 레이아웃의 Y 값을 설정
	 * 버튼처리를 할 때.. 이미지와 버튼 영역이 어긋나지않게 하기위해
	 * @param y - 현재 스크롤된 y 값
	 */
	public void setCurrentScrollY(int y) {
		// The caller must update this on every scroll, or the overlays and hit areas drift away
		// from the images.
		currentScrollY = y;
	}
}
