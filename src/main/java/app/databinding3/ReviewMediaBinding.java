/*
 * Declares the binding for one media image entry. Three view references from the inflated layout
 * are handed in through the constructor and kept as final fields. Two bindable values, the media
 * data and an optional height override, are read here and set by a subclass. Static factories
 * inflate the layout or bind an existing view, and all of them resolve to the same layout
 * resource.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.common.Review3ReviewMedia;

public abstract class ReviewMediaBinding extends ViewDataBinding {
    // variables
    @NonNull public final AppCompatImageView ivImage ;
    @NonNull public final FrameLayout placeholder ;
    @NonNull public final RelativeLayout rootView ;
    @Bindable protected Review3ReviewMedia mMediaData ;
    /**
     * Null means no override value has been stored. Nothing in this class assigns either bindable
     * field.
     */
    @Bindable protected Integer mOverrideBaseHeight ;

	protected ReviewMediaBinding(Object _bindingComponent, View _root, AppCompatImageView ivImage, FrameLayout placeholder, RelativeLayout rootView) {
		// The base constructor runs first with a count of 0 observed fields, and only then are the
		// three view references stored.
		super(_bindingComponent, _root, 0);
		this.ivImage = ivImage ;
		this.placeholder = placeholder ;
		this.rootView = rootView ;
	}

	@Nullable
	public Review3ReviewMedia getMediaData() {
		return this.mMediaData ;
	}

	@Nullable
	public Integer getOverrideBaseHeight() {
		return this.mOverrideBaseHeight ;
	}

	public abstract void setMediaData(@Nullable Review3ReviewMedia mediaData) ;
	public abstract void setOverrideBaseHeight(@Nullable Integer overrideBaseHeight) ;


	@NonNull
	public static ReviewMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Looks up the default component so callers need not pass one, then hands off to the
		// deprecated overload, which does the inflation.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
    @NonNull
    public static ReviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ReviewMediaBinding bind(@NonNull View view) {
        // Resolves through the two-argument bind, which asks the base class to bind the view
        // against this layout and casts the result.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
	@NonNull
	public static ReviewMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.review3_feed_image_item_view_for_horizontal_list, root, attachToRoot, component);
	}
	@Deprecated
	@NonNull
	public static ReviewMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return inflateInternal(inflater, R.layout.review3_feed_image_item_view_for_horizontal_list, null, false, component);
	}
	@Deprecated
	public static ReviewMediaBinding bind(@NonNull View view, @Nullable Object component) {
		return (ReviewMediaBinding) bind(component, view, R.layout.review3_feed_image_item_view_for_horizontal_list);
	}
}
