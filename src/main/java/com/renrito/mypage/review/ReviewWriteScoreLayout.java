/*
 * A five-star score picker. The five star views each have this layout as click listener. A tap on
 * star n sets the score to n, lights the first n stars and then tells the ScoreChangeListener.
 * setScore also fills stars for scores set from code, clamping above 5 and ignoring negatives.
 * setIsBlock makes taps do nothing and dims the caption and stars, leaving the score unchanged.
 */
package com.renrito.mypage.review;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;

public class ReviewWriteScoreLayout extends LinearLayout implements View.OnClickListener {

    private Context context;

    private boolean blocked;
    private View[] starViews;
    /**
     * Kept between 0 and 5 by setScore; 0 means no star chosen.
     */
    private int score;
    private TextView captionText;
    private ScoreChangeListener listener;

    public ReviewWriteScoreLayout(Context context) {
        super(context);
        this.context = context;

        // The array must exist before setupViews fills it, so each constructor creates it first.
        this.starViews = new View[5];
        this.setupViews();
    }

    public ReviewWriteScoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.starViews = new View[5];
        this.setupViews();
    }

    public ReviewWriteScoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        this.starViews = new View[5];
        this.setupViews();
    }

    @Override
    public void onClick(View v) {
        if (!this.blocked) {
            // Stays 0 when the click came from a view that is not a star, and then nothing
            // changes.
            int selectedScore = 0;

            switch (v.getId()) {
                case R.id.vw_score_1:
                    selectedScore = 1;
                    break;
                case R.id.vw_score_2:
                    selectedScore = 2;
                    break;
                case R.id.vw_score_3:
                    selectedScore = 3;
                    break;
                case R.id.vw_score_4:
                    selectedScore = 4;
                    break;
                case R.id.vw_score_5:
                    selectedScore = 5;
                    break;
                default:
                    break;
            }

            if (selectedScore > 0) {
                // The score is stored before the listener runs, so getScore inside the callback
                // already returns the new value.
                this.setScore(selectedScore);

                if (this.listener != null)
                    this.listener.onScoreChanged(selectedScore);
            }
        }
    }

    private void setupViews() {
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(this.context).inflate(R.layout.review_write_score_layout, this, true);

        this.blocked = false;
        this.score = 0;

        this.captionText = (TextView) this.findViewById(R.id.tv_caption);

        this.starViews[0] = this.findViewById(R.id.vw_score_1);
        this.starViews[0].setOnClickListener(this);
        this.starViews[1] = this.findViewById(R.id.vw_score_2);
        this.starViews[1].setOnClickListener(this);
        this.starViews[2] = this.findViewById(R.id.vw_score_3);
        this.starViews[2].setOnClickListener(this);
        this.starViews[3] = this.findViewById(R.id.vw_score_4);
        this.starViews[3].setOnClickListener(this);
        this.starViews[4] = this.findViewById(R.id.vw_score_5);
        this.starViews[4].setOnClickListener(this);

    }

    public void setCaption(String caption) {
        if (this.captionText != null)
            this.captionText.setText(caption);
    }

    public void setScore(int score) {
        // A negative score is ignored and keeps the old one; 7 is clamped to 5 below, and 0 turns
        // every star off.
        if (score < 0)
            return;

        this.score = score;

        if (this.score > 5) {
            this.score = 5;
        }

        for (int i = 0; i < 5; i++) {
            // Skips any star the layout lacks instead of failing.
            if (this.starViews[i] == null)
                continue;

            // Stars below the score are lit: a score of 3 lights indexes 0, 1 and 2 and turns off
            // 3 and 4.
            if (i < this.score) {
                this.starViews[i].setBackgroundResource(R.drawable.stars_write_big_on);
            } else {
                this.starViews[i].setBackgroundResource(R.drawable.stars_write_big_off);
            }
        }
    }

    public void setIsBlock(boolean isBlock) {
        // Blocking affects only clicks and looks; the current score and the stars already lit stay
        // as they are.
        this.blocked = isBlock;

        if (this.blocked) {
            if (this.captionText != null)
                this.captionText.setTextColor(Color.parseColor("#ffaaaaaa"));

            for (int i = 0; i < 5; i++) {
                if (this.starViews[i] != null) {
                    // From API level 11 the view alpha is set directly; older platforms fake it
                    // with a zero-length AlphaAnimation whose fillAfter keeps the 0.5 opacity
                    // after it ends.
                    if (Build.VERSION.SDK_INT >= 11) {
                        this.starViews[i].setAlpha(0.5f);
                    } else {
                        AlphaAnimation animation = new AlphaAnimation(0.5f, 0.5f);
                        animation.setDuration(0);
                        animation.setFillAfter(true);
                        this.starViews[i].startAnimation(animation);
                    }
                }
            }
        } else {
            if (this.captionText != null)
                this.captionText.setTextColor(Color.parseColor("#ff333333"));

            for (int i = 0; i < 5; i++) {
                if (this.starViews[i] != null) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        this.starViews[i].setAlpha(1.0f);
                    } else {
                        // Same fallback as above, restoring full opacity on older platforms.
                        AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
                        animation.setDuration(0);
                        animation.setFillAfter(true);
                        this.starViews[i].startAnimation(animation);
                    }
                }
            }
        }
    }

    public final int getScore() {
        return this.score;
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null turns notification off.
     */
    public void setOnEventListener(ScoreChangeListener listener) {
        this.listener = listener;
    }

}
