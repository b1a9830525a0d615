/*
 * A LinearLayout that inflates a waiting layout into itself, then takes the AnimationDrawable set
 * as the background of an image in that layout and starts it at once. In the layout editor it
 * inflates R.layout.op_waiting and returns early, so no animation is held there. Both constructors
 * run the same setup, and stopAnimation and startAnimation act only when an animation was found. A
 * static helper reads an int array field by name through reflection.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;

import java.lang.reflect.Field;

/**
 * Waiting view that shows a looping frame animation.
 */
public class OPWaiting extends LinearLayout {
	private static final String TAG = "";
	
	private View rootView = null;
	private AnimationDrawable animation = null;
	
	public OPWaiting(Context context) {
		super(context);
		initView(context, null);
	}
	
	public OPWaiting(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		OnePassLogger.d(TAG, SignatureVerifier.decode(""), AuthPubKey.decode(""));

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(SignatureVerifier.decode(""));

		if(isInEditMode()) {
			layoutInflater.inflate(R.layout.op_waiting, this, true);
			OnePassLogger.d(TAG, AuthPubKey.decode(""), SignatureVerifier.decode(""));
			return;
		}

		// Outside edit mode the layout and view ids are looked up by name through RaonUtil rather
		// than through compiled R fields.
		rootView = layoutInflater.inflate(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), context), this, true);

		ImageView imgWaiting = (ImageView) rootView.findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), context));
		if (null != imgWaiting) {
			// The cast assumes the image background is an AnimationDrawable, and any other
			// drawable type throws ClassCastException here.
			animation = (AnimationDrawable)imgWaiting.getBackground();
		}

		// The global font is applied only when attributes were passed. The one-argument
		// constructor passes null and skips this step.
		if( null != attrs ) {
			TextView textView = (TextView) rootView.findViewById(RaonUtil.getResourceID(AuthPubKey.decode(""), SignatureVerifier.decode(""), context));
			if( null != textView ) {
				RaonUtil.setGlobalFont(context, textView, true);
			}
		}

		if( null != animation) animation.start();
		
		OnePassLogger.d(TAG, AuthPubKey.decode(""), SignatureVerifier.decode(""));
	}
	
	public void stopAnimation(){
		if( null != animation) animation.stop();
	}
	
	public void startAnimation(){
		if( null != animation) animation.start();
	}
	
	/**
	 * Reads a public static int[] field with the given name, via reflection,
	 * from a class whose name starts with the app's package name.
	 */
	public static final int[] getIntArrayByName(Context context, String arrayName) {
		try {
			OnePassLogger.i(TAG, AuthPubKey.decode(""), context.getPackageName() + SignatureVerifier.decode(""));
	
			Class<?> clazz;
			Field[] fields;
			clazz = Class.forName(context.getPackageName() + AuthPubKey.decode(""));
			fields = clazz.getFields();
	
			// Scans only public fields, and the first whose name matches is read as a static with
			// get(null) and cast to int[].
			for(Field field : fields) {
				if(field.getName().equals(arrayName)) {
					int[] intArray = (int[]) field.get(null);
					OnePassLogger.d(TAG, SignatureVerifier.decode(""), AuthPubKey.decode(""));
					return intArray;
				}
			}
		} catch(Throwable e) {
			// Any failure, such as a missing class or a field of another type, is logged and falls
			// through to return null.
			OnePassLogger.e(TAG, SignatureVerifier.decode(""), AuthPubKey.decode("") + e.getMessage());
		}
	
		OnePassLogger.d(TAG, SignatureVerifier.decode(""), AuthPubKey.decode(""));
		return null;
	}

}
