/*
 * Relative layout that measures itself as a square at the larger of the two offered sizes and
 * passes that size to RelativeLayout as exact specs for both axes.
 */
package com.dorviza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

	public SquareRelativeLayout(Context context) {
		super(context);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		// The incoming modes are ignored. Example: width 300 and height 400 give 400 by 400; width
		// 500 and height 400 give 500 by 500.
		if ( width < ( height * 1 + 0.5 ) ) 
		{
			width = (int)(height * 1 + 0.5);
		}
		else 
		{
			height = (int)(width / 1 + 0.5);
		}
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
