/*
 * Abstract data binding for a video item shown inside a view pager, holding the player view, its
 * controls and time labels, and separate error, ready and playing state containers. It carries one
 * bindable value, media, whose setter subclasses provide. The static overloads resolve the layout
 * through ViewDataBinding, using the default binding component unless one is given, and cast the
 * result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.common.ui.seekbar.SignSeekBarView;
import com.renrito.review3.common.Review3ReviewMedia;

public abstract class VideoMediaBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivCover;
    @NonNull
    public final AppCompatImageView ivSoundOnOffIcon;
    /**
     * Read by getMedia; setMedia is abstract, so how the value is stored and applied to views is
     * up to the subclass.
     */
    @Bindable
    protected Review3ReviewMedia media;
    @NonNull
    public final ImageView pauseBtn;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SignSeekBarView seekBar;
    @NonNull
    public final FrameLayout soundStateBtn;
    @NonNull
    public final AppCompatTextView tvCurrentSeekTime;
    @NonNull
    public final AppCompatTextView tvDuration;
    @NonNull
    public final AppCompatTextView tvDurationOnPlayBtn;
    @NonNull
    public final RelativeLayout vErrorView;
    @NonNull
    public final FrameLayout vPlayingView;
    @NonNull
    public final RelativeLayout vReadyView;
    @NonNull
    public final FrameLayout vSoundStateBtn;
    @NonNull
    public final View vTouchView;

    /**
     * Arguments are positional and types repeat (three FrameLayouts, two RelativeLayouts, two
     * AppCompatImageViews, three AppCompatTextViews, two ImageViews), so a swapped pair compiles
     * and binds the wrong view to a field.
     */
    protected VideoMediaBinding(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ImageView imageView, ImageView imageView2, PlayerView playerView2, ProgressBar progressBar2, SignSeekBarView signSeekBarView, FrameLayout frameLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, RelativeLayout relativeLayout, FrameLayout frameLayout2, RelativeLayout relativeLayout2, FrameLayout frameLayout3, View view2) {
        // Zero observable local field slots, so this base tracks no field changes.
        super(obj, view, 0);
        this.ivCover = appCompatImageView;
        this.ivSoundOnOffIcon = appCompatImageView2;
        this.pauseBtn = imageView;
        this.playBtn = imageView2;
        this.playerView = playerView2;
        this.progressBar = progressBar2;
        this.seekBar = signSeekBarView;
        this.soundStateBtn = frameLayout;
        this.tvCurrentSeekTime = appCompatTextView;
        this.tvDuration = appCompatTextView2;
        this.tvDurationOnPlayBtn = appCompatTextView3;
        this.vErrorView = relativeLayout;
        this.vPlayingView = frameLayout2;
        this.vReadyView = relativeLayout2;
        this.vSoundStateBtn = frameLayout3;
        this.vTouchView = view2;
    }

    public static VideoMediaBinding bind(@NonNull View view) {
        // Uses the default binding component; the two-argument overload does the lookup and cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public Review3ReviewMedia getMedia() {
        // Returns null until a media value has been stored.
        return this.media;
    }

    public abstract void setMedia(@Nullable Review3ReviewMedia review3ReviewMedia);

    @Deprecated
    public static VideoMediaBinding bind(@NonNull View view, @Nullable Object obj) {
        // Throws ClassCastException if the binding built for this layout is not a
        // VideoMediaBinding.
        return (VideoMediaBinding) ViewDataBinding.bind(obj, view, R.layout.review3_feed_video_item_view_for_viewpager);
    }

    @Deprecated
    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Unlike the one-argument inflate, this passes the parent and attach flag straight to
        // ViewDataBinding.inflateInternal.
        return (VideoMediaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_feed_video_item_view_for_viewpager, viewGroup, z, obj);
    }

    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, with no parent, through the deprecated overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoMediaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (VideoMediaBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review3_feed_video_item_view_for_viewpager, null, false, obj);
    }
}
