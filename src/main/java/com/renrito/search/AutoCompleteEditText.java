/*
 * EditText that attaches a KeywordTextWatcher in every constructor and starts with a 500 ms delay.
 * postKeywordDelayed schedules a KeywordDelayCallback for a keyword on the main looper after the
 * widget's current delay. useDelay, keyword and eventListener stay package-visible and are set
 * through the setters.
 */
package com.renrito.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.EditText;

public class AutoCompleteEditText extends EditText {

	boolean useDelay;
	long delay;
	String keyword;
	KeywordInputListener eventListener;

	// runs the keyword callback on the main thread after the configured delay
	static void postKeywordDelayed(AutoCompleteEditText editText, String keyword) {
		// Each call creates a new Handler, so this method does not cancel earlier pending
		// messages. The delay is read at the moment of the call, so setDelay affects only later
		// posts.
		new Handler(Looper.getMainLooper(), new KeywordDelayCallback(editText, keyword)).sendEmptyMessageDelayed(0,
				editText.delay);
	}

	private void initTextWatcher() {
		this.delay = 500;
		this.addTextChangedListener(new KeywordTextWatcher(AutoCompleteEditText.this));
	}

	public AutoCompleteEditText(Context context) {
		super(context);
		initTextWatcher();
	}

	public AutoCompleteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTextWatcher();
	}

	public AutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTextWatcher();
	}

	public void setUseDelay(boolean state) {
		useDelay = state;
	}

	public void setDelay(long time) {
		delay = time;
	}

	public void setOnAutoCompleteEditTextEventListener(KeywordInputListener listener) {
		eventListener = listener;
	}

}
