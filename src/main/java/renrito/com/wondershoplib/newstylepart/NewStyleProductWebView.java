/*
 * Web view for the product page that decides, per touch, whether its parent may take over the
 * gesture. It keeps the gesture while its page can still scroll up, and hands vertical downward
 * drags back to the parent once the page is at its top.
 */
package renrito.com.wondershoplib.newstylepart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import renrito.com.wondershoplib.controls.EventWebView;

public class NewStyleProductWebView extends EventWebView {

	private int lastTouchX = 0;
	private int lastTouchY = 0;

	public NewStyleProductWebView(Context context) {
		super(context);
	}

	public NewStyleProductWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				lastTouchX = (int) event.getX();
				lastTouchY = (int) event.getY();
				// canScrollVertically(-1) is true while the page is not at its top.
				if(canScrollVertically(-1)) getParent().requestDisallowInterceptTouchEvent(true);
				break;

			case MotionEvent.ACTION_MOVE:
				int diffX = (int) event.getX() - lastTouchX;
				int diffY = (int) event.getY() - lastTouchY;

				// 스크롤 최상위 일때, 아래 스크롤
				if(Math.abs(diffY) > Math.abs(diffX) && diffY > 0 && !canScrollVertically(-1))
					getParent().requestDisallowInterceptTouchEvent(false);

				break;

			default:
				break;
		}

		return super.onTouchEvent(event);
	}

	public void setStyleScrollView(NewStyleScrollView scrollView){
	}
}
