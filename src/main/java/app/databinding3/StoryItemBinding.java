/*
 * Base binding for a story image item. It exposes a background image view, an item image view and
 * a progress bar, plus one bindable StoryViewModel that a concrete subclass applies through
 * setViewModel. getViewModel returns whatever was last set, or null before that. The bind and
 * inflate overloads use DataBindingUtil's default component unless one is passed, then cast the
 * library's result to this type.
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

import com.renrito.review3.story.StoryViewModel;

public abstract class StoryItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivStoryBackground;
    @NonNull
    public final AppCompatImageView ivStoryImgItem;
    @NonNull
    public final ProgressBar progress;
    @Bindable
    protected StoryViewModel viewModel;

    protected StoryItemBinding(Object _bindingComponent, View _root, AppCompatImageView ivStoryBackground2, AppCompatImageView ivStoryImgItem2, ProgressBar progress2) {
        // Zero observed fields: the view model reaches the layout only through setViewModel.
        super(_bindingComponent, _root, 0);
        this.ivStoryBackground = ivStoryBackground2;
        this.ivStoryImgItem = ivStoryImgItem2;
        this.progress = progress2;
    }

    public static StoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StoryItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // A view that already carries a binding gets that binding back; otherwise one is created
        // for the review_story_image_item_view_holder layout.
        return (StoryItemBinding) bind(obj, view, R.layout.review_story_image_item_view_holder);
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Delegates to the four-argument form with the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent is given, so the root is detached and gets no parent layout params.
        return (StoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review_story_image_item_view_holder, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static StoryItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true the item root is added to viewGroup; when false, viewGroup only shapes
        // its layout params.
        return (StoryItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.review_story_image_item_view_holder, viewGroup, z, obj);
    }

    @Nullable
    public StoryViewModel getViewModel() {
        // Null until setViewModel has been called.
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable StoryViewModel storyViewModel);
}
