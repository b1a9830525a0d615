/*
 * Declares the binding for a view that shows one empty-review message. It holds a single bindable
 * message object, which a subclass sets and this class reads back. The static inflate and bind
 * overloads all resolve to one layout resource, and the shorter forms fill in the default binding
 * component.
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

import com.renrito.review3.common.Review3EmptyReview;

public abstract class EmptyReviewMessageBinding extends ViewDataBinding {
    // variables
    @Bindable protected Review3EmptyReview mEmptyReviewMessage ;

	protected EmptyReviewMessageBinding(Object _bindingComponent, View _root) {
		// Passing 0 tells the base class that there are no observed fields to track.
		super(_bindingComponent, _root, 0);
	}

	@Nullable
	public Review3EmptyReview getEmptyReviewMessage() {
		return this.mEmptyReviewMessage ;
	}

	public abstract void setEmptyReviewMessage(@Nullable Review3EmptyReview emptyReviewMessage) ;


	@NonNull
	public static EmptyReviewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// As with LayoutInflater, attachToRoot true adds the inflated view to root. False uses
		// root only for layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @NonNull
    public static EmptyReviewMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EmptyReviewMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
	@NonNull
	public static EmptyReviewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.review3_channel_home_feed_list_empty_view, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static EmptyReviewMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Passes a null parent and false, so the view comes back detached and without parent
		// layout parameters.
		return inflateInternal(inflater, R.layout.review3_channel_home_feed_list_empty_view, null, false, component);
	}
	@Deprecated
	public static EmptyReviewMessageBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds a view that was already inflated elsewhere, and the cast expects that view to come
		// from this layout.
		return (EmptyReviewMessageBinding) bind(component, view, R.layout.review3_channel_home_feed_list_empty_view);
	}
}
