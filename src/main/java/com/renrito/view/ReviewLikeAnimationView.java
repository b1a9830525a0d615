/*
 * Star burst for a review like. Four star views inflated from review_like_animation_layout start
 * hidden. playAnimation shows the first star with review_like_bridge_anim, then hands later steps
 * to ReviewStarStep1, ReviewStarStep2 and ReviewStarStep3, posted at 100, 200 and 400 ms.
 */
package com.renrito.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.renrito.R;

public class ReviewLikeAnimationView extends FrameLayout
{	
	View star1 = null;
	View star2 = null;
	View star3 = null;
	View star4 = null;
	
	/**
	 * playAnimation returns at once while this is above zero.
	 */
	int playCount = 0;
	
	Context context = null;
	
	public ReviewLikeAnimationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	public ReviewLikeAnimationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public ReviewLikeAnimationView(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews()
	{
		LayoutInflater li = LayoutInflater.from(this.context);
		li.inflate(R.layout.review_like_animation_layout, this, true);
		
		// Lets the stars draw outside this frame's bounds while they animate.
		this.setClipChildren(false);
		
		star1 = findViewById(R.id.like_star_1);
		// All four stars start GONE.
		star1.setVisibility(View.GONE);
		star2 = findViewById(R.id.like_star_2);
		star2.setVisibility(View.GONE);
		star3 = findViewById(R.id.like_star_3);
		star3.setVisibility(View.GONE);
		star4 = findViewById(R.id.like_star_4);
		star4.setVisibility(View.GONE);
	}

	public final void playAnimation()
	{
		if(playCount > 0) {
			return;
		}
        // Loaded anew on each call, so each play gets its own Animation instance.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.review_like_bridge_anim);
		
		// The listener receives this view and star1 for the animation's callbacks.
		Animation.AnimationListener l = new ReviewLikeAnimationListener(this, star1);
		anim.setAnimationListener(l);
		
		star1.setVisibility(View.VISIBLE);
		star1.setAnimation(anim);
        
        final ReviewStarStep1 runnable1 = new ReviewStarStep1(this);
       	
        // Each new Handler() binds to the calling thread's Looper, so this method must run on a
        // thread that has one, normally the UI thread. Delays count from this call, not from each
        // other.
        new Handler()
        .postDelayed(runnable1, 100);
        
        final ReviewStarStep2 runnable2 = new ReviewStarStep2(this);
        
        new Handler()
        .postDelayed(runnable2, 200);
        
        final ReviewStarStep3 runnable3 = new ReviewStarStep3(this);
        
        new Handler()
        .postDelayed(runnable3, 400);
	}
}
