/*
 * Outer scroll view with two resting positions: scroll 0 shows the shop container, and a scroll
 * equal to the container's height fully opens the product web view. onInterceptTouchEvent decides
 * whether a vertical drag belongs here or to the product page. onTouchEvent forwards upward drags
 * past the fully open point into that page. Each scroll change schedules a ScrollSettleTask on the
 * activity's UI handler, so setActivity must be called before any settling can happen.
 */
package renrito.com.wondershoplib.newstylepart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

import log.Logger;
import app.res.ResourceIds;
import renrito.com.wondershoplib.activities.BaseActivity;

public class NewStyleScrollView extends ScrollView {

	public static interface ScrollStopListener {
		void onScrollStarted();
		void onScrollStopped(boolean isFullOpen);
	}

	public static interface TouchDownListener {
		void onTouchDown();
	}

	private static enum ScrollDirection
	{
		NONE, UP, DOWN
	}

	/**
	 * Posted 100 ms after a scroll change and cancelled by the next one, so it runs only when
	 * scrolling pauses; it settles only if the latest action seen by onTouchEvent was ACTION_UP.
	 */
	private final class ScrollSettleTask implements Runnable {
		boolean cancelled = false;

		ScrollSettleTask() {
		}

		public void cancelWork() {
			cancelled = true;
		}

		@Override
		public void run() {
			if (cancelled)
				return;
			if (NewStyleScrollView.this.getTouchAction() == MotionEvent.ACTION_UP)
				settleScroll();
		}
	}

	public static void scrollProductToTop(NewStyleScrollView ref) {
		ref.productWebView.scrollTo(0, 0);
	}

	public static void scrollProductBy(NewStyleScrollView scrollView, int dY) {
		// Math.abs makes the product page scroll by a positive amount whatever the sign of dY.
		scrollView.productWebView.scrollBy(0, Math.abs(dY));
	}

	private WeakReference<BaseActivity> activityRef;

	private NewStyleProductWebView productWebView;
	private View shopContainer;

	private boolean intercepting;

	private int touchDownX;
	private int touchDownY;
	private int lastTouchY;
	private int pullOffset;
	private ScrollDirection direction;

	private ScrollStopListener scrollListener;
	private long lastScrollTime = -1;
	private ScrollSettleTask settleTask;
	private int touchAction = MotionEvent.ACTION_DOWN;
	private boolean scrollSettling = false;
	private boolean productFocused = false;

	private TouchDownListener touchDownListener;

	private boolean disableScroll = false;

	public NewStyleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setFadingEdgeLength(0);
	}

	private void checkScrollState() {
		// Once fully open, no settle task is scheduled and any pending one is left in place.
		if (isFullOpenProductWebview()) {
			return;
		} else if (null != settleTask) {
			settleTask.cancelWork();
			if (null != activityRef)
				if (null != activityRef.get())
					activityRef.get().getUiHandler().removeCallbacks(settleTask);
		}

		// settleScroll sets this while its smoothScrollTo runs, so the scroll changes it causes
		// schedule no further settle; ACTION_DOWN clears it.
		if (scrollSettling)
			return;

		// lastScrollTime is -1 only until the first scroll change after ACTION_DOWN, so
		// onScrollStarted fires at most once per gesture.
		if (lastScrollTime == -1l) {
			if (null != scrollListener) {
				scrollListener.onScrollStarted();
			}
		}

		settleTask = new ScrollSettleTask();
		if (null != activityRef)
			if (null != activityRef.get())
				activityRef.get().getUiHandler().postDelayed(settleTask, 100l);
		lastScrollTime = System.currentTimeMillis();
	}

	private int getTouchAction() {
		return touchAction;
	}

	public boolean isFullOpenProductWebview() {
		return getScrollY() >= shopContainer.getHeight();
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();

		productWebView = (NewStyleProductWebView) findViewById(ResourceIds.productWebView);
		shopContainer = findViewById(ResourceIds.shopWebViewContainer);

		if (null != productWebView) {
			productWebView.setStyleScrollView(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (disableScroll)
			return false;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownX = (int) event.getX();
				touchDownY = (int) event.getY();
				lastTouchY = -1;
				pullOffset = -1;
				intercepting = false;
				direction = ScrollDirection.NONE;
				scrollSettling = false;
				lastScrollTime = -1;
				getScrollY();
				shopContainer.getHeight();

				if (null != touchDownListener) {
					touchDownListener.onTouchDown();
				}

				break;

			case MotionEvent.ACTION_MOVE:
				int diffX = (int) event.getX() - touchDownX;
				int diffY = (int) event.getY() - touchDownY;

				if (Math.abs(diffY) > Math.abs(diffX)) {
					if (diffY > 0) { // 아래로 스크롤
						direction = ScrollDirection.DOWN;

						// A downward drag stays with the product page while that page can still
						// scroll up, so the page returns to its top before the outer view moves.
						if (productWebView.canScrollVertically(-1)) {
							return false;
						}
					}
					else { // 위로 스크롤
						direction = ScrollDirection.UP;
						if (getScrollY() >= shopContainer.getHeight()) {
							return false;
						}
					}

					intercepting = true;
					// intercepting records that the drag qualified, but the returned answer still
					// comes from ScrollView's own logic.
					return super.onInterceptTouchEvent(event);
				}
				return false;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastTouchY = -1;
				pullOffset = -1;
				intercepting = false;
				direction = ScrollDirection.NONE;
				break;
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		checkScrollState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (disableScroll) {
			super.onTouchEvent(event);
			return false;
		}

		touchAction = event.getAction();

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
			{
				if (intercepting) {
					int diffX = (int) event.getX() - touchDownX;
					int diffY = (int) event.getY() - touchDownY;

					if (Math.abs(diffY) > Math.abs(diffX)) {
						direction = diffY > 0 ? ScrollDirection.DOWN : ScrollDirection.UP;
					}

					if (direction == ScrollDirection.UP) {
						if (getScrollY() >= shopContainer.getHeight()) {
							// lastTouchY is -1 after a down, so the first move only records a
							// position. Example: lastTouchY 500 and a move to 470 give moveY -30,
							// pullOffset grows by 30, and the product page scrolls 30 px further.
							if (0 < lastTouchY) {
								final int moveY = (int) event.getY() - lastTouchY;

								if (moveY < 0) {
									pullOffset += Math.abs(moveY);
									productWebView.post(new Runnable() {
										@Override
										public void run() {
											NewStyleScrollView.scrollProductBy(NewStyleScrollView.this, moveY);
										}
									});
								}
							}

							lastTouchY = (int) event.getY();
						}
						else {
							// If upward movement was forwarded earlier and this view is no longer
							// fully open, the product page is sent back to its top through
							// CallbackTask type 4.
							if (0 < pullOffset) {
								requestDisallowInterceptTouchEvent(true);
								pullOffset = -1;
								productWebView.post(new CallbackTask(this, 4));
							}

							lastTouchY = (int) event.getY();
						}
					}
				}

				break;
			}

			case MotionEvent.ACTION_UP:
				checkScrollState();
				break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		if (focused == productWebView) {
			productFocused = true;
		}
		super.requestChildFocus(child, focused);
	}

	@Override
	public void scrollTo(int x, int y) {
		// productFocused is never cleared here, so after the product web view gains focus every
		// later scrollTo on this view is ignored.
		if (productFocused) {
			return;
		}
		super.scrollTo(x, y);
	}

	private void settleScroll() {
		Logger.d("NewStyleScrollView", "scroll is stopped");
		// Half the shop container height is the threshold: with a height of 800, scrollY 450 snaps
		// to 800 and reports fully open, while scrollY 350 snaps to 0.
		boolean mode = getScrollY() >= shopContainer.getHeight() / 2;
		if (mode) {
			scrollSettling = true;
			smoothScrollTo(0, shopContainer.getHeight());
		}
		else {
			scrollSettling = true;
			smoothScrollTo(0, 0);
		}

		if (null != scrollListener) {
			scrollListener.onScrollStopped(mode);
		}
	}

	public void setActivity(BaseActivity activity) {
		if (null != activity) {
			activityRef = new WeakReference<>(activity);
		}
	}

	public void setDisableScrollEvent(boolean disable) {
		disableScroll = disable;
	}

	/**
	 * Changing this height moves both the fully open position and the settle threshold.
	 */
	public void setDummyTopViewHeight(int height) {
		ViewGroup.LayoutParams lp = shopContainer.getLayoutParams();
		lp.height = height;

		shopContainer.setLayoutParams(lp);
	}

	public void setScrollStopDetectListener(ScrollStopListener listener) {
		this.scrollListener = listener;
	}

	public void setTouchDownListener(TouchDownListener listener) {
		this.touchDownListener = listener;
	}
}
