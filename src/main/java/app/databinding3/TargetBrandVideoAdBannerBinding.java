/*
 * Declares the view fields and bindable variables for the vh_adbanner_timeline_target_mini layout,
 * a video ad banner built around a StyledPlayerView with its icons, labels and buttons, and
 * provides static bind and inflate helpers that return this type. A concrete subclass supplies the
 * four setters and the binding logic; this class only stores the views handed to its constructor
 * and exposes the variables through getters.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.renrito.videoplayer.data.AdBannerItem;
import com.renrito.videoplayer.data.TargetBrandVideoAdBannerVM;
import com.renrito.videoplayer.widget.AdBannerTargetBrandVH;
import com.renrito.videoplayer.widget.ConverImageView;

/**
 * Abstract so that the layout's concrete binding supplies setVm, setDto, setCtrl and
 * setIsExpanded, while callers hold only this type.
 */
public abstract class TargetBrandVideoAdBannerBinding extends ViewDataBinding {

    /**
     * Public so view holders can reach each view directly; all are fixed at construction and never
     * reassigned.
     */
    @NonNull
    public final ImageView admarkIv;
    @NonNull
    public final TextView advertTv;
    @NonNull
    public final View barBottom;
    @NonNull
    public final View barTop;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConverImageView converIv;
    @NonNull
    public final ImageButton expandBtn;
    @NonNull
    public final TextView indexTv;
    @NonNull
    public final ImageView leftBannerIv;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final View lineTop;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final TextView playStateTv;
    @NonNull
    public final TextView playTimeTv;
    @NonNull
    public final TextView replayTv;
    @NonNull
    public final ImageView rightBannerIv;
    @NonNull
    public final ImageView shortcutIv;
    @NonNull
    public final StyledPlayerView videoPlayer;
    @NonNull
    public final ImageView volumeIv;
    /**
     * Bindable variables written by the subclass setters and read back by the getters below; each
     * stays null until its setter is called.
     */
    @Bindable
    protected TargetBrandVideoAdBannerVM vm;
    @Bindable
    protected AdBannerItem dto;
    @Bindable
    protected AdBannerTargetBrandVH ctrl;
    @Bindable
    protected Boolean isExpanded;

    protected TargetBrandVideoAdBannerBinding(Object _bindingComponent, View _root
        , ImageView admarkIv
        , TextView advertTv
        , View barBottom
        , View barTop
        , ConstraintLayout constraintLayout
        , ConverImageView converIv
        , ImageButton expandBtn
        , TextView indexTv
        , ImageView leftBannerIv
        , View lineBottom
        , View lineTop
        , LinearLayout linearLayout
        , ImageView playIv
        , TextView playStateTv
        , TextView playTimeTv
        , TextView replayTv
        , ImageView rightBannerIv
        , ImageView shortcutIv
        , StyledPlayerView videoPlayer
        , ImageView volumeIv
    ) {
        // The third argument is the number of local observer slots the base class reserves for
        // this layout's observable fields, here 24.
        super(_bindingComponent, _root, 24);
        this.admarkIv = admarkIv;
        this.advertTv = advertTv;
        this.barBottom = barBottom;
        this.barTop = barTop;
        this.constraintLayout = constraintLayout;
        this.converIv = converIv;
        this.expandBtn = expandBtn;
        this.indexTv = indexTv;
        this.leftBannerIv = leftBannerIv;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.linearLayout = linearLayout;
        this.playIv = playIv;
        this.playStateTv = playStateTv;
        this.playTimeTv = playTimeTv;
        this.replayTv = replayTv;
        this.rightBannerIv = rightBannerIv;
        this.shortcutIv = shortcutIv;
        this.videoPlayer = videoPlayer;
        this.volumeIv = volumeIv;
    }

    /**
     * Both short overloads delegate with DataBindingUtil's default component; the cast in the
     * two-argument bind assumes the view is the root of vh_adbanner_timeline_target_mini.
     */
    public static TargetBrandVideoAdBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TargetBrandVideoAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public @Nullable TargetBrandVideoAdBannerVM getVm() {
        return vm;
    }
    public abstract void setVm(@Nullable TargetBrandVideoAdBannerVM vm);
    public @Nullable AdBannerItem getDto() {
        return dto;
    }
    public abstract void setDto(@Nullable AdBannerItem dto);
    public @Nullable AdBannerTargetBrandVH getCtrl() {
        return ctrl;
    }
    public abstract void setCtrl(@Nullable AdBannerTargetBrandVH ctrl);
    public @Nullable Boolean getIsExpanded() {
        return isExpanded;
    }
    public abstract void setIsExpanded(@Nullable Boolean isExpanded);
    /**
     * Marked deprecated so callers are steered to the overloads without a component argument,
     * which pass the default component themselves.
     */
    @Deprecated
    public static TargetBrandVideoAdBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TargetBrandVideoAdBannerBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.vh_adbanner_timeline_target_mini);
    }
    @NonNull
    @Deprecated
    public static TargetBrandVideoAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TargetBrandVideoAdBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vh_adbanner_timeline_target_mini, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied and
     * the caller must add the root view itself.
     */
    @NonNull
    public static TargetBrandVideoAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TargetBrandVideoAdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TargetBrandVideoAdBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vh_adbanner_timeline_target_mini, null, false, component);
    }
}
