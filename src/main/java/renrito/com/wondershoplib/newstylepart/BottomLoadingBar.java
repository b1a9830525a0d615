/*
 * Draws a grey bottom bar with a gradient progress fill and swaps frames of a face animation,
 * driven by a background LoadingThread. startAnimation asks any running thread to stop and starts
 * a new one. The thread advances frameIndex and progress and calls postInvalidate, and onDraw on
 * the UI thread reads those same two fields to clip the fill and set the image found by
 * onFinishInflate. When the thread ends without requestStop having been called, for example once
 * the setAnimationTimeout deadline passes, it posts a CallbackTask that calls the listener on the
 * UI thread.
 */
package renrito.com.wondershoplib.newstylepart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import log.Logger;
import app.res.Dimens;
import app.res.ResourceIds;
import app.res.Styleables;

public class BottomLoadingBar extends LinearLayout {

	final class LoadingThread extends Thread {
		private OnCompleteListener2 listener;
		private boolean stopRequested = false;
		private long timeoutMillis;

		public LoadingThread(OnCompleteListener2 listener) {
			this.listener = listener;
		}

		private boolean shouldStop() {
			if(stopRequested || isInterrupted()) {
				return true;
			}
			// timeoutMillis is an absolute wall-clock time, not a duration: set to now plus 2000,
			// the loop ends about two seconds later; 0 means no deadline.
			return timeoutMillis > 0 && System.currentTimeMillis() - timeoutMillis >= 0;
		}

		final void requestStop() {
			// The flag is set before interrupting so run can tell a requested stop from a timeout
			// and skip the completion callback.
			stopRequested = true;
			interrupt();
		}

		@Override
		public void run() {
			BottomLoadingBar parent = BottomLoadingBar.this;
			try {
				while(!shouldStop()) {
					// One pass runs three segments of up to 30 frames at about 33 ms each;
					// frameIndex climbs from 0 to 89 across the pass while progress restarts at 0
					// for each segment, so the bar fills three times per face cycle.
					frameIndex = 0;
					for (int index = 0; index < 3 && !shouldStop(); index++) {
						progress = 0;
						for (int i = 0; i < 30 && !shouldStop(); i++) {
							postInvalidate();
							sleep(33);
							if (frameIndex + 1 >= frameIds.size()) {
								break;
							} else {
								frameIndex++;
								progress++;
							}
						}
					}
				}
			} catch (Exception x) {
				// An interrupt during sleep arrives here as InterruptedException and ends the
				// loop.
				Logger.printStackTrace(x);
			}
			// 다음 작업
			if(false == stopRequested && listener != null)
				parent.post(new CallbackTask(listener, 3));
			stopRequested = true;
		}

		public void setAnimationTimeout(long timeoutMillis) {
			// A deadline set after the thread has already stopped is ignored.
			if (!shouldStop())
				this.timeoutMillis = timeoutMillis;
		}
	}

	public interface OnCompleteListener2 {
		void onCompleteAnimation();
	}

	private ArrayList<Integer> frameIds = new ArrayList<Integer>();
	private int frameIndex;
	
	private Paint backgroundPaint;
	private Paint gradientPaint;
	private LoadingThread animationThread;
	private ImageView loadingImage;
	private int progress;
	private String barType = "style";

	public BottomLoadingBar(Context context) {
		super(context);
		init(context, null);
	}

	public BottomLoadingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BottomLoadingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setWillNotDraw(false);
		
		// Resolves drawables loading_face00 to loading_face89 by name; getIdentifier gives 0 for a
		// missing name, and that 0 is stored as the frame id.
		for(int n = 0; n < 90; n++) {
			String format = String.format("loading_face%02d", n);
			Integer imageId = getResources().getIdentifier(format, "drawable", context.getPackageName());
			frameIds.add(imageId);
		}
		
		if(attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, Styleables.BottomLoadingBarAttr);
			String value = array.getString(Styleables.BottomLoadingBarAttr_loading_bar_type);
			if(!TextUtils.isEmpty(value))
				barType = value;
			array.recycle();
		}
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimation();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(getHeight() <= 0 || getWidth() <= 0)
			return;

		int barHeight = (int) getResources().getDimension(Dimens.new_style_loading_bar_height);
		int barTop = getHeight() - barHeight; // 절대단위 아니고 상대단위입니다.

		// 배경.
		if(backgroundPaint == null) {
			backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			backgroundPaint.setStyle(Paint.Style.FILL);
			backgroundPaint.setColor(Color.parseColor("#dbdbdb"));
		}
		canvas.drawRect(0, barTop, getWidth(), getHeight(), backgroundPaint);

		// 『진행』 을 표시하기.
		if(gradientPaint == null) {
			gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			gradientPaint.setStyle(Paint.Style.FILL);
			// The shader is built once, from the width at the first draw; any barType other than
			// "style" gets the second color pair.
			Shader gradient = "style".equals(barType) ?
				new LinearGradient(0, 0, getWidth(), barHeight, Color.parseColor("#9960EA"), Color.parseColor("#E34D96"), Shader.TileMode.CLAMP) :
				new LinearGradient(0, 0, getWidth(), barHeight, Color.parseColor("#F54EA2"), Color.parseColor("#FF7676"), Shader.TileMode.CLAMP)
			;
			gradientPaint.setShader(gradient);
		}

		// The fill width is progress over 29 times the view width: progress 15 on a 300 px view
		// clips at about 155 px, and the gradient is drawn only inside that clip.
		float progressRatio = (float) progress / (float) (30 - 1);
		float cright = progressRatio * getWidth();
		canvas.save();
		canvas.clipRect(0, 0, cright, getHeight());
		canvas.drawRect(0, barTop, getWidth(), getHeight(), gradientPaint);
		canvas.restore();

		if(loadingImage != null)
			loadingImage.setImageResource(frameIds.get(frameIndex));
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();

		loadingImage = (ImageView) findViewById(ResourceIds.loadingIv);
	}

	public void setAnimationTimeout(long timeoutMillis) {
		if (null != animationThread) {
			animationThread.setAnimationTimeout(timeoutMillis);
		}
	}

	public void startAnimation(OnCompleteListener2 listener) {
		// The previous thread is asked to stop first, which also keeps its listener from being
		// called.
		stopAnimation();

		animationThread = new LoadingThread(listener);
		animationThread.start();
	}

	public void stopAnimation() {
		if(null != animationThread) {
			animationThread.requestStop();
		}
	}
}
