/*
 * Binds review3_topic_item_view, one topic item in a review list. It keeps no view references,
 * only three bindable values: a click handler, the topic state data and the item's position.
 * inflate builds the item from its layout, and bind wraps an existing item view. The getters
 * return the protected fields; the abstract setters are implemented by a concrete subclass that
 * stores each value and applies it to the item.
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

import com.renrito.review3.common.Review3TopicClickHandlerI;
import review3.topic.Review3TopicStateItem;

public abstract class ReviewTopicBinding extends ViewDataBinding {

    @Bindable
    protected Review3TopicClickHandlerI mClickHandler;

    @Bindable
    protected Review3TopicStateItem mData;

    @Bindable
    protected Integer mPosition;

    protected ReviewTopicBinding(Object _bindingComponent, View _root) {
        // A count of 0 means no observable is tracked, so a change inside the data object does not
        // rebind the item through this class.
        super(_bindingComponent, _root, 0);
    }

    public abstract void setClickHandler(@Nullable Review3TopicClickHandlerI clickHandler);

    @Nullable
    public Review3TopicClickHandlerI getClickHandler() {
        return mClickHandler;
    }

    public abstract void setData(@Nullable Review3TopicStateItem data);

    @Nullable
    public Review3TopicStateItem getData() {
        return mData;
    }

    /**
     * Position is a boxed Integer and is null until set, so code reading getPosition must check
     * for null before unboxing.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, which suits list items
        // the adapter adds later.
        return ViewDataBinding.<ReviewTopicBinding>inflateInternal(inflater, R.layout.review3_topic_item_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ReviewTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ReviewTopicBinding>inflateInternal(inflater, R.layout.review3_topic_item_view, null, false, component);
    }

    public static ReviewTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewTopicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from review3_topic_item_view.
        return (ReviewTopicBinding)bind(component, view, R.layout.review3_topic_item_view);
    }
}
