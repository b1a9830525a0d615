/*
 * Abstract data-binding base for the ad banner timeline row. The constructor receives the eleven
 * views already found in the layout. The three bindable fields hold whatever the subclass setters
 * last stored, and the getters return those values unchanged, or null before any set. Every static
 * factory ends in ViewDataBinding.bind or inflateInternal with the vh_adbanner_timeline layout id
 * and casts the result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.videoplayer.data.AdBannerItem;
import com.renrito.videoplayer.data.AdBannerVM;
import com.renrito.videoplayer.widget.AdBannerExoPlayerView;
import com.renrito.videoplayer.widget.AdBannerVH;
import com.renrito.videoplayer.widget.ConverImageView;

/**
 * Binding for R.layout.vh_adbanner_timeline with three variables: ctrl, dto and vm. The subclass
 * implements the setters and the rebinding.
 */
public abstract class AdBannerBinding extends ViewDataBinding {

    @NonNull
    public final TextView advertTv;

    @NonNull
    public final ConverImageView converIv;

    @NonNull
    public final TextView indexTv;

    @NonNull
    public final ImageView leftBannerIv;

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
    public final AdBannerExoPlayerView videoPlayer;

    @NonNull
    public final ImageView volumeIv;
    @Bindable
    protected AdBannerVH ctrl;
    @Bindable
    protected AdBannerItem dto;
    @Bindable
    protected AdBannerVM vm;

    protected AdBannerBinding(Object _bindingComponent, View _root, TextView advertTv, ConverImageView converIv, TextView indexTv, ImageView leftBannerIv, ImageView playIv, TextView playStateTv, TextView playTimeTv, TextView replayTv, ImageView rightBannerIv, AdBannerExoPlayerView videoPlayer, ImageView volumeIv) {
        // The 11 passed to ViewDataBinding sizes its table of watched observable fields, so the
        // subclass may track local field ids 0 to 10.
        super(_bindingComponent, _root, 11);
        this.advertTv = advertTv;
        this.converIv = converIv;
        this.indexTv = indexTv;
        this.leftBannerIv = leftBannerIv;
        this.playIv = playIv;
        this.playStateTv = playStateTv;
        this.playTimeTv = playTimeTv;
        this.replayTv = replayTv;
        this.rightBannerIv = rightBannerIv;
        this.videoPlayer = videoPlayer;
        this.volumeIv = volumeIv;
    }

    public static AdBannerBinding bind(@NonNull View view) {
        // Delegates to the deprecated bind with the default component, so the view must be the
        // root of vh_adbanner_timeline.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is passed on as attachToParent. When it is true the inflated root is added to
        // viewGroup; when it is false viewGroup only supplies layout params.
        return inflate(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setCtrl(@Nullable AdBannerVH adBannerVH);

    public abstract void setDto(@Nullable AdBannerItem adBannerItem);

    public abstract void setVm(@Nullable AdBannerVM adBannerVM);

    @Nullable
    public AdBannerVH getCtrl() {
        return this.ctrl;
    }

    @Nullable
    public AdBannerItem getDto() {
        return this.dto;
    }

    @Nullable
    public AdBannerVM getVm() {
        return this.vm;
    }

    @Deprecated
    public static AdBannerBinding bind(@NonNull View view, @Nullable Object obj) {
        return (AdBannerBinding) ViewDataBinding.bind(obj, view, R.layout.vh_adbanner_timeline);
    }

    @Deprecated
    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Forwards all arguments unchanged; obj is the binding component, or null for none.
        return (AdBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vh_adbanner_timeline, viewGroup, z, obj);
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container until it is added somewhere.
        return (AdBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vh_adbanner_timeline, null, false, obj);
    }
}
