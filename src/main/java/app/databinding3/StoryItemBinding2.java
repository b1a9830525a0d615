/*
 * Binds the review_story_video_item_view_holder layout and one bindable StoryViewModel. The layout
 * holds an ExoPlayer PlayerView, a mute icon, a background image and a progress bar. Instances
 * come from the static inflate or bind methods. The concrete subclass implements setViewModel to
 * move the model into the layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.review3.story.StoryViewModel;

public abstract class StoryItemBinding2 extends ViewDataBinding {
    @NonNull
    public final PlayerView exoPlayView;
    @NonNull
    public final AppCompatImageView ivMute;
    @NonNull
    public final AppCompatImageView ivStoryBackground;
    @NonNull
    public final ProgressBar progress;

    /**
     * Written by the subclass in setViewModel and returned unchanged by getViewModel, so it stays
     * null until a model is set.
     */
    @Bindable
    protected StoryViewModel mViewModel;

    protected StoryItemBinding2(Object _bindingComponent, View _root,
            PlayerView exoPlayView, AppCompatImageView ivMute, AppCompatImageView ivStoryBackground,
            ProgressBar progress) {
        // Zero observable local fields, so the base binding watches no observable value for this
        // layout.
        super(_bindingComponent, _root, 0);
        this.exoPlayView = exoPlayView;
        this.ivMute = ivMute;
        this.ivStoryBackground = ivStoryBackground;
        this.progress = progress;
    }

    public abstract void setViewModel(@Nullable StoryViewModel viewModel);

    @Nullable
    public StoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StoryItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the default component and no parent; the caller attaches the root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Every inflate path finishes here with the story layout.
        return ViewDataBinding.<StoryItemBinding2>inflateInternal(inflater, R.layout.review_story_video_item_view_holder, parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static StoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<StoryItemBinding2>inflateInternal(inflater, R.layout.review_story_video_item_view_holder, null, false, component);
    }

    public static StoryItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StoryItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast needs a view built from review_story_video_item_view_holder.
        return (StoryItemBinding2)bind(component, view, R.layout.review_story_video_item_view_holder);
    }
}
