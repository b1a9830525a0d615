/*
 * A view that plays a pop animation over a background chosen by a star score. Each constructor
 * inflates the same layout and loads two animations from resources: a pop with its own
 * interpolator and listener, and a fade-out with another listener. setScoreBackground clears any
 * running animation, picks one of five drawables for scores 1 to 5, and starts the pop again.
 */
package com.renrito.mypage.review;

import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.renrito.R;

public class ReviewWriteAnimationPopup extends RelativeLayout {

    private Context context;

    private View backgroundView;

    private Animation popAnimation;

    /**
     * Package-visible, unlike the pop animation.
     */
    Animation fadeOutAnimation;

    public ReviewWriteAnimationPopup(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public ReviewWriteAnimationPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public ReviewWriteAnimationPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        // Inflated with this view as parent, so vw_bg is found among this view's children.
        LayoutInflater.from(this.context).inflate(R.layout.review_write_animation_popup, this, true);

        this.backgroundView = this.findViewById(R.id.vw_bg);

        this.popAnimation = AnimationUtils.loadAnimation(this.context, R.anim.review_write_score_bg_pop);
        // A cubic Bezier from (0,0) to (1,1) with control points (0, 1.17) and (0, 1.07); y values
        // above 1 make the pop overshoot its end state before settling.
        this.popAnimation.setInterpolator(PathInterpolatorCompat.create(0, 1.17f, 0, 1.07f));
        this.popAnimation.setAnimationListener(new PopAnimationListener(this));

        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.review_write_score_bg_fade_out);
        this.fadeOutAnimation.setAnimationListener(new FadeOutAnimationListener(this));
    }

    public final void setScoreBackground(int score) {
        // Stops any pop or fade still running, so a new score restarts the pop from its beginning.
        this.clearAnimation();

        // Scores outside 1 to 5 match no case and keep the previous background, but the pop still
        // plays below.
        switch (score) {
            case 1:
                this.backgroundView.setBackgroundResource(R.drawable.mypage_review_ani_star1);
                break;
            case 2:
                this.backgroundView.setBackgroundResource(R.drawable.mypage_review_ani_star2);
                break;
            case 3:
                this.backgroundView.setBackgroundResource(R.drawable.mypage_review_ani_star3);
                break;
            case 4:
                this.backgroundView.setBackgroundResource(R.drawable.mypage_review_ani_star4);
                break;
            case 5:
                this.backgroundView.setBackgroundResource(R.drawable.mypage_review_ani_star5);
                break;

        }
        this.startAnimation(this.popAnimation);
    }

}
