/*
 * ImageView with a loading flag that callers set and read, plus a getter for a text field.
 */
package com.renrito.today.scrollview;

import android.content.Context;
import android.widget.ImageView;

public class CustomImageView extends ImageView
{
	private String text = "";
	private boolean isLoading = false;
	
	public CustomImageView(Context context) {
		super(context);
	}
	
	public final String getText() {
		return this.text;
	}
	
	public final boolean isLoading() {
		return isLoading;
	}
	
	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
	
}
