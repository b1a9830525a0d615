/*
 * Toolbar cart button made of a 42dp-wide background layout with a centered basket icon stacked
 * over it, plus an optional count badge attached to the icon. setText either rebuilds the badge
 * with a bounce-in animation or updates the existing one in place. hideBadge only hides the badge,
 * so the badge field can point to a hidden badge that the next non-animated setText shows again.
 */
package com.renrito.cart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.view.BadgeView;

public class CartBadgeView extends FrameLayout {
	
	private ImageView basketIcon;
	private BadgeView badge;
	private LinearLayout backgroundLayout;
	
	public CartBadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(context);		
	}
	
	public CartBadgeView(Context context) {
		super(context);
		
		initViews(context);
	}

	private void initViews(Context context){
		// Nothing is created in the layout editor, so basketIcon and backgroundLayout stay null
		// there. The background is added first so that it draws beneath the icon.
		if(!isInEditMode()){
			backgroundLayout = new LinearLayout(context);
	    	FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(CommonUtils.dpToPx(42, context), FrameLayout.LayoutParams.MATCH_PARENT);
	    	backgroundLayout.setLayoutParams(frameLayoutParams);
	    	backgroundLayout.setBackgroundResource(R.drawable.common_title_view_btn_bg);
	    	addView(backgroundLayout);
	    	
			basketIcon = new ImageView(context);
	    	basketIcon.setImageResource(R.drawable.btn_1depth_basket_black);
	    	basketIcon.setScaleType(ImageView.ScaleType.CENTER);
	    	addView(basketIcon);
		}
        
    }
    
    private BadgeView createBadge(Context context){
    	// The badge is tied to basketIcon, so this needs initViews to have run outside edit mode.
    	// The badge is 18dp square with a 2dp/3dp margin and 12dip white centered text.
    	final BadgeView badge = new BadgeView(getContext(), basketIcon);
    	badge.setLayoutParams(new LayoutParams(DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 18)));
		badge.setBadgePosition(2);
		badge.setBadgeMargin(DensityUtils.dpToPx(context, 2), DensityUtils.dpToPx(context, 3));
		badge.setBackgroundResource(R.drawable.img_1depth_basket_badge);
		badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		badge.setTextColor(Color.parseColor("#ffffffff"));
		badge.setGravity(Gravity.CENTER);
		badge.setIncludeFontPadding(false);
		
		return badge;
    }
    
    private void showBadge(String badgeText){
    	// Any previous badge is stopped, hidden and removed before a new one is made, so this view
    	// holds at most one badge.
    	if(badge != null){
    		badge.clearAnimation();
    		badge.hide();
    		removeView(badge);
    		badge = null;
    	}
    	
		final BadgeView b = createBadge(getContext());
		b.setText(badgeText);
		
		// The badge starts 5dp above its place and drops into it over 1000 ms with a bounce.
		final Animation animation = new TranslateAnimation(0, 0, DensityUtils.dpToPx(getContext(), -5), 0);
		animation.setInterpolator(new BounceInterpolator());
		animation.setDuration(1000);
		b.show(animation);
		badge = b;
    }
    
    public void setText(String text){
    	showBadge(text);
    }
    
    public void setText(String text, boolean animation){
    	if(animation){
    		showBadge(text);
    	}else{
    		// Without animation, the existing badge is reused and only its text changes. show() is
    		// called only when the badge is not already shown, for example after hideBadge set it
    		// to GONE.
    		if(badge == null){
    			badge = createBadge(getContext());
        	}
    		final BadgeView b = badge;
    		b.setText(text);
        	if(!b.isShown()){
        		b.show();
        	}
    	}
    }
    
    public final void hideBadge(){
    	if(badge != null){
    		// The badge is kept rather than removed, so the animated path will still remove it
    		// later.
    		badge.setVisibility(View.GONE);
    	}
    }

	public final LinearLayout getBackgroundLayout() {
		return backgroundLayout;
	}

	public final ImageView getBasketIcon() {
		return basketIcon;
	}
    
}
