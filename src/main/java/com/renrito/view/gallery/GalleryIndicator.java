package com.renrito.view.gallery;

import app.ad.id.AppUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 갤러리 Indicator<br>
 * 갤러리의 현재 page 의 위치에 따라 Indicator View 를 표시 및 이동한다.
 *
 */
public class GalleryIndicator extends View {

	/**
	 * One Paint is shared by the background and the pointer, so its color is set again before each
	 * drawRect.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Built only in onSizeChanged, so height setters called after layout do not move the
	 * background until the next size change.
	 */
	private RectF bgRect;
	private int indicatorBgColor;
	private float indicatorBgHeight;
	private int indicatorPointerColor;
	private float indicatorPointerHeight;
	private int currentPage;
	private int pageCount;
	private float pageOffset;
	private float pointerWidth; //인디게이터의 너비
	private Context context;

	public GalleryIndicator(Context context) {
		super(context);
		this.context = context;
	}

	public GalleryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public GalleryIndicator(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
	}
	/**
	 * Indicator 절대길이 설정
	 * @param p_iMaxIndicator int Indicator 절대길이
	 * @param p_fIndicatorPointerHeight float Indicator Pointer 의 높이값(size)
	 */
	public void init(int p_iMaxIndicator, float p_fIndicatorPointerHeight) {
		// Both heights start equal, so onSizeChanged uses its else branch unless
		// setIndicatorBgHeight lowers the background height first.
		this.pageCount = p_iMaxIndicator;
		this.indicatorPointerHeight = p_fIndicatorPointerHeight;
		this.indicatorBgHeight = p_fIndicatorPointerHeight;
		this.currentPage = 0;
		this.pageOffset = 0;

		this.indicatorBgColor = getResources().getColor(2131099693);
		this.indicatorPointerColor = getResources().getColor(2131099694);

		// Minimum pointer width is 25dp in pixels. It stays 0 until init runs, and then the
		// narrow-slot branch in onDraw never triggers.
		this.pointerWidth = AppUtils.pixelFromDip(25, this.context);
	}

	@Override
	protected final void onDraw(final Canvas p_canvas) {
		super.onDraw(p_canvas);
		
		// Also guards the modulo and the division by pageCount below.
		if (this.pageCount <= 0) {
			// Indicator 의 절대길이가 '0' 이하인 경우 drawing 하지 않도록 처리한다.
			return;
		}
		
		// 배경 draw
		this.paint.setColor(this.indicatorBgColor);
		p_canvas.drawRect(this.bgRect, this.paint);

		// Indicator 위치처리 보정한다.
		if(this.currentPage  >= this.pageCount ) {
			// Wraps an index past the end, for example page 7 of 5 becomes 2. Negative indexes are
			// left as they are.
			this.currentPage = this.currentPage % this.pageCount; 
		}

		// Indicator 의 현재위치를 변경처리한다.
		float widthSize = (getWidth() - getPaddingLeft() - getPaddingRight()) / (this.pageCount * 1.0F);
		// Example: width 1000, no padding, 4 pages gives widthSize 250. Page 1 with offset 0.5
		// gives left 375 and right 625.
		float left = getPaddingLeft() + (this.currentPage + this.pageOffset) * widthSize;
		float right = left + widthSize;
		
		//인디게이터 크기가 25dp보다 작으면 25dp 너비로 이동이되도록 한다.
		if(widthSize < this.pointerWidth){
			
			// The step is narrowed by the amount the pointer is wider than a slot. Example: width
			// 300, pointerWidth 50, 10 pages gives slot 30, then step (300 - 20) / 10 = 28. Page 9
			// then spans 252 to 302.
			widthSize = ((getWidth() - ( this.pointerWidth - widthSize ) - getPaddingLeft() - getPaddingRight())) / (this.pageCount * 1.0F);
			left = getPaddingLeft() + (this.currentPage + this.pageOffset) * widthSize;
			right = left + this.pointerWidth;
			
			//화면에서 오른쪽 벗어남, 왼쪽으로 붙임
			if(this.currentPage >= 0 ){
				 // When the pointer's center passes the view width, for example while the offset
				 // carries the last page forward, the pointer jumps to the left edge.
				 if(left + (this.pointerWidth / 2) > getWidth()){ //포인터의 정 중앙이 화면 너비를 넘어가는 지점
					 left = 0F;
					 right = left + this.pointerWidth;
				 }
			} else{
				 // Only reached when currentPage is negative. The pointer is pinned to the right
				 // edge.
				 if(left + (this.pointerWidth / 2) < 0F){ //각 엘레멘트의 정 중앙이 0F여기에 왔을 때부터 오른쪽으로 붙임
					 right = getWidth(); //여기서부터 왼쪽으로 포인터 넓이만큼을 left로 함
					 left = right - this.pointerWidth;
					 right = left + this.pointerWidth;
				 }
			}
		}
		
		// Indicator 의 위치를 Drawing 한다.
		this.paint.setColor(this.indicatorPointerColor);
		// The pointer always starts at the top padding. The background is aligned to its bottom in
		// onSizeChanged.
		p_canvas.drawRect(left, getPaddingTop(),
				right, getPaddingTop() + this.indicatorPointerHeight, this.paint);
	}
	
	@Override
	protected final void onSizeChanged(final int w, final int h,
			final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		
		// A shorter background is pushed down by the height difference so both bottoms meet.
		// Example: pointer 6, background 2 puts the background at top+4 to top+6.
		if (this.indicatorBgHeight < this.indicatorPointerHeight) {
			// Indicator 의 높이가 Background rect 의 높이 보다 클 경우
			bgRect = new RectF(getPaddingLeft(), getPaddingTop() + (this.indicatorPointerHeight - this.indicatorBgHeight),
					getWidth() - getPaddingRight(), getPaddingTop() + (this.indicatorPointerHeight - this.indicatorBgHeight) + this.indicatorBgHeight);
		} else {
			bgRect = new RectF(getPaddingLeft(), getPaddingTop(),
					getWidth() - getPaddingRight(), getPaddingTop() + this.indicatorBgHeight);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent p_event) {
		// 인디게이터에 대한 TouchEvent 처리하지 않는다.
		// 갤러리 영역 전체에 대한 터치로써, GalleryView 에 TouchEvent 를 전달하지 않게 하기위한 처리이다.
		return true;
	}
	
	/**
	 * 배경색 변경
	 * @param p_iColor
	 */
	public void setIndicatorBgColor(final int p_iColor) {
		this.indicatorBgColor = p_iColor;
	}
	
	/**
	 * 배경 높이 설정
	 * @param p_iHeight
	 */
	public void setIndicatorBgHeight(final float p_iHeight) {
		// None of these setters calls invalidate(), so changes show on the next draw. The
		// background height also waits for the next onSizeChanged.
		this.indicatorBgHeight = p_iHeight;
	}
	
	/**
	 * Indicator pointer 의 색상 변경
	 * @param p_iColor
	 */
	public void setIndicatorPointerColor(final int p_iColor) {
		this.indicatorPointerColor = p_iColor;
	}
	
	/**
	 * Indicator pointer 의 높이 설정
	 * @param p_iHeight
	 */
	public void setIndicatorPointerHeight(final float p_iHeight) {
		this.indicatorPointerHeight = p_iHeight;
	}
	
	
	/**
	 * GalleryView(ViewPager) 의 정보로 Indicator 의 진행정보를 설정한다.
	 * @param p_iMaxIndicator int Indicator 전체 절대길이(~GalleryView(ViewPager)의 pagecount)
	 * @param p_iCurIndicator int Indicator 의 현재 위치(~GalleryView(ViewPager)의 현재 select 된 page 위치)
	 * @param p_fOffset float GalleryView(ViewPager)의 offset 값
	 */
	public void setViewPagerData(final int p_iMaxIndicator,
			final int p_iCurIndicator, final float p_fOffset) {
		
		// Replaces the page count given to init. An offset near 1 moves the pointer almost a full
		// slot toward the next page.
		this.pageCount = p_iMaxIndicator;
		this.currentPage = p_iCurIndicator;
		this.pageOffset = p_fOffset;
		
		invalidate();
	}
}
