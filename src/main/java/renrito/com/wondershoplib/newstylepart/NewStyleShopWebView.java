/*
 * Web view for the shop page that claims each touch from its ancestors on press and gives it back
 * once a drag proves mostly vertical. Horizontal drags therefore stay inside the page, while
 * vertical ones can move the outer scroll view.
 */
package renrito.com.wondershoplib.newstylepart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import app.util4.DensityUtils;
import renrito.com.wondershoplib.controls.EventWebView;

public class NewStyleShopWebView extends EventWebView {
	private int downX = -1;
	private int downY = -1;
	private boolean dragging;
	/**
	 * Until movement in both axes passes this slop, the gesture is never released.
	 */
	private int touchSlop = DensityUtils.getPixelFromDip(10f, false);

	public NewStyleShopWebView(Context context) {
		super(context);
	}

	public NewStyleShopWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				downY = (int) event.getY();

				if (null != getParent())
					getParent().requestDisallowInterceptTouchEvent(true);

				dragging = true;
				break;

			case MotionEvent.ACTION_MOVE:
				if (null != getParent()) {
					ViewParent p = getParent();

					float diffX = Math.abs(event.getX() - downX);
					float diffY = Math.abs(event.getY() - downY);

					// Example with a slop of 30: moving 5 px across and 40 down releases the
					// gesture, and dragging stays false until the next ACTION_DOWN, so the release
					// happens once per gesture.
					if (Math.max(diffX, diffY) > touchSlop) {
						if (diffX < diffY && dragging) {
							dragging = false;
							p.requestDisallowInterceptTouchEvent(false);
						}
					}
				}

				break;

			case MotionEvent.ACTION_UP:
				downX = -1;
				downY = -1;
				break;

			case MotionEvent.ACTION_CANCEL:
				downX = -1;
				downY = -1;
				break;
		}

		return super.onTouchEvent(event);
	}
}
