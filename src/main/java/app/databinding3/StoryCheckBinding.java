/*
 * Abstract data-binding class for the review_story_item_view_holder layout. It exposes six of that
 * layout's views: a ConstraintLayout container, a button, two image views and two text views.
 * Callers get an instance in one of two ways: they inflate the layout through inflate, or they
 * wrap an existing view through bind. Both routes end in ViewDataBinding's inflateInternal or
 * bind, keyed by the same layout ID.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class StoryCheckBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clStoryCheck;

    @NonNull
    public final AppCompatButton ibStoryCheckDescription;

    @NonNull
    public final AppCompatImageView ivStoryCheckBg;

    @NonNull
    public final AppCompatImageView ivStoryCheckIcon;

    @NonNull
    public final AppCompatTextView tvStoryCheckDescription;

    @NonNull
    public final AppCompatTextView tvStoryCheckMsg;

    /**
     * The parameter order is the order in which the runtime subclass passes the located views. It
     * must match the field assignments below.
     */
    protected StoryCheckBinding(Object _bindingComponent, View _root, ConstraintLayout clStoryCheck,
            AppCompatButton ibStoryCheckDescription, AppCompatImageView ivStoryCheckBg,
            AppCompatImageView ivStoryCheckIcon, AppCompatTextView tvStoryCheckDescription,
            AppCompatTextView tvStoryCheckMsg) {
        // Zero observable fields, so no external object change can mark this binding dirty.
        super(_bindingComponent, _root, 0);
        this.clStoryCheck = clStoryCheck;
        this.ibStoryCheckDescription = ibStoryCheckDescription;
        this.ivStoryCheckBg = ivStoryCheckBg;
        this.ivStoryCheckIcon = ivStoryCheckIcon;
        this.tvStoryCheckDescription = tvStoryCheckDescription;
        this.tvStoryCheckMsg = tvStoryCheckMsg;
    }

    /**
     * @param view0 The root of the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding bound to {@code view0}
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static StoryCheckBinding bind(@NonNull View view0, @Nullable Object component) {
        // Returns the binding the runtime makes for a view of this layout. A view from any other
        // layout fails the cast.
        return (StoryCheckBinding) bind(component, view0, R.layout.review_story_item_view_holder);
    }

    @NonNull
    public static StoryCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, so callers need none. The call goes to the four-argument
        // inflate, which is marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StoryCheckBinding bind(@NonNull View view0) {
        return bind(view0, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoryCheckBinding inflate(@NonNull LayoutInflater inflater1, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root may be null only when attachToRoot is false. Otherwise there is nothing to attach
        // to.
        return ViewDataBinding.<StoryCheckBinding>inflateInternal(inflater1, R.layout.review_story_item_view_holder, root, attachToRoot, component);
    }

    /**
     * @param inflater The inflater used to inflate the layout.
     * @param component The binding component used to create and bind the layout
     * @return The binding for the inflated layout
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static StoryCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the item view detached. This suits adapters that add the view to a parent later.
        return ViewDataBinding.<StoryCheckBinding>inflateInternal(inflater, R.layout.review_story_item_view_holder, null, false, component);
    }

    @NonNull
    public static StoryCheckBinding inflate(@NonNull LayoutInflater inflater1) {
        return inflate(inflater1, DataBindingUtil.getDefaultComponent());
    }

}
