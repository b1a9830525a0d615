/*
 * Declares the abstract binding for a story screen layout, with two bindable variables (a click
 * handler and a view model) and the progress bar and ViewPager2 it exposes. Subclasses implement
 * the two setters, while the getters return the stored fields. Callers get an instance through the
 * static inflate and bind methods, which go through ViewDataBinding using the default binding
 * component unless one is passed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.story.ReviewStoryFragment;
import com.renrito.review3.story.StoryViewModel;

public abstract class ReviewStoryBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ReviewStoryFragment.ClickHandler mClickHandler;
    @Bindable
    protected StoryViewModel mViewModel;
    // views
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    // methods
    public abstract void setClickHandler(@Nullable ReviewStoryFragment.ClickHandler ClickHandler);
    @Nullable
    public ReviewStoryFragment.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public abstract void setViewModel(@Nullable StoryViewModel ViewModel);
    @Nullable
    public StoryViewModel getViewModel() {
        return mViewModel;
    }

    protected ReviewStoryBinding(Object _bindingComponent, View _root
        , android.widget.ProgressBar progress
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // The third argument is the number of observable local fields the binding can track, here
        // one.
        super(_bindingComponent, _root, 1);
        this.progress = progress;
        this.viewPager = viewPager;
    }
    @NonNull
    public static ReviewStoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReviewStoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // inflateInternal picks the binding class from the layout ID, and the result is cast to
        // this abstract type.
        return (ReviewStoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review_story_fragment, root, attachToRoot, bindingComponent);
    }
	@NonNull
	public static ReviewStoryBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
	@NonNull
	public static ReviewStoryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // With no parent, the inflated root is not attached and gets no layout params from a
        // parent.
        return (ReviewStoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review_story_fragment, null, false, bindingComponent);
    }
	public static ReviewStoryBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReviewStoryBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // bind works on a view that was already inflated from this same layout.
        return (ReviewStoryBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.review_story_fragment);
    }
}
