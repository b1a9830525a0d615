/*
 * Shows a loading indicator that flips a container about its vertical axis and changes the icon at
 * each flip, cycling through ten drawables. The animation starts whenever the view becomes visible
 * while attached, and the attach and detach callbacks drive that by setting visibility. A two-step
 * AnimatorSet is built once and restarted from onAnimationEnd, giving an endless loop.
 * IconCycleAnimatorListener swaps the icon mid-flip through the package-level static accessors.
 */
package com.renrito.wmpwebmanager.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.renrito.wmpwebmanager.DrawableIds;
import com.renrito.wmpwebmanager.LayoutResources;
import com.renrito.wmpwebmanager.ViewIds;

import java.util.ArrayList;

public class WmpProgressView extends RelativeLayout implements Animator.AnimatorListener {

    /**
     * Icon order for the cycle; IconCycleAnimatorListener wraps by this array's length.
     */
    private int[] iconResIds = new int[]{
            DrawableIds.loading_icon_category_01,
            DrawableIds.loading_icon_category_02,
            DrawableIds.loading_icon_category_03,
            DrawableIds.loading_icon_category_04,
            DrawableIds.loading_icon_category_05,
            DrawableIds.loading_icon_category_06,
            DrawableIds.loading_icon_category_07,
            DrawableIds.loading_icon_category_08,
            DrawableIds.loading_icon_category_09,
            DrawableIds.loading_icon_category_10,
    };

    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    /**
     * Index of the shown icon; reset to 0 on each start and advanced by IconCycleAnimatorListener.
     */
    private int iconIndex;
    private View progressView;
    private ImageView iconView;
    /**
     * True between attach and detach; the animation only starts while this is set.
     */
    private boolean attached;

    public WmpProgressView(Context context) {
        super(context);

        initView(context);
    }

    public WmpProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * These package-level accessors let IconCycleAnimatorListener read and change the private
     * index and icon list.
     */
    static int getIconIndex(WmpProgressView view) {
        return view.iconIndex;
    }

    static int[] getIconResIds(WmpProgressView view) {
        return view.iconResIds;
    }

    static void setIconIndex(WmpProgressView view, int iconIndex) {
        view.iconIndex = iconIndex;
    }

    private void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutResources.wmp_progress_view, this);

        // Since inflate with a parent returns that parent, these MATCH_PARENT params are set on
        // this view itself.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setLayoutParams(params);

        progressView = view.findViewById(ViewIds.rl_progress_view);
        iconView = view.findViewById(ViewIds.iv_image_icon);

        setGravity(Gravity.CENTER);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * Restarting the set on each end loops the flip for as long as this listener stays on the set;
     * removing the listeners stops the loop after the current pass.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (null != animatorSet) {
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * attached is set before the view is made VISIBLE so that the visibility callback, when it
     * fires, passes the attached check.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * Clearing attached and hiding the view mean any visibility callback that follows takes the
     * else branch, which stops the restarts.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        setVisibility(View.GONE);
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // visibility is the new state of changedView, which may be an ancestor, so getVisibility
        // checks this view's own flag; both must be VISIBLE and the view attached.
        if (attached && getVisibility() == View.VISIBLE && visibility == View.VISIBLE) {

            final ImageView imageView = this.iconView;
            final View progressView = this.progressView;

            // Each start begins from the first icon.
            iconIndex = 0;
            int resId = iconResIds[0];
            imageView.setImageResource(resId);

            // The animators and the set are created once and reused on later starts.
            if (null == animators) {
                animators = new ArrayList<>();

                // First half of the flip; the icon is swapped when it ends
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(progressView, "rotationY", 0F, 90F);
                // A 600 ms pause, then a 40 ms turn to edge-on; the second animator resumes from
                // 270 degrees so the back face is never shown, and each flip lasts about 600 + 40
                // + 40 = 680 ms.
                objectAnimator1.setStartDelay(600);
                objectAnimator1.setDuration(40);
                objectAnimator1.addListener(new IconCycleAnimatorListener(WmpProgressView.this, imageView));
                animators.add(objectAnimator1);

                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(progressView, "rotationY", 270F, 360F);
                objectAnimator2.setDuration(40);
                animators.add(objectAnimator2);
            }

            if (null == animatorSet) {
                animatorSet = new AnimatorSet();
                animatorSet.playSequentially(animators);
            }

            // Clearing first keeps this view from being added as a listener twice across repeated
            // starts.
            animatorSet.removeAllListeners();
            animatorSet.addListener(this);
            animatorSet.start();
        } else {
            // Only the listeners are removed and the set is not cancelled, so a pass under way
            // finishes but is not restarted.
            if (null != animatorSet) {
                animatorSet.removeAllListeners();
            }
        }
    }
}
