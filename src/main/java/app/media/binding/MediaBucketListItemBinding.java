/*
 * Abstract binding for one media bucket list item, holding a click handler and the bucket data as
 * bindable properties. Static bind and inflate methods resolve the item layout through
 * ViewDataBinding and return the concrete subclass. The setters are abstract so that subclass can
 * mark what changed and schedule a rebind, while the getters just return the stored fields.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.picker.bucket.WmpMediaBucketFragment;
import com.renrito.media.picker.bucket.data.WmpMediaBucketData;
import app.resources4.LayoutIds;

public abstract class MediaBucketListItemBinding extends ViewDataBinding {

	@Bindable
	protected WmpMediaBucketFragment.ClickHandler clickHandler;
	@Bindable
	protected WmpMediaBucketData data;

	protected MediaBucketListItemBinding(final Object dataBindingComponent, final View root) {
		// Zero observable local fields means no property of the bound objects is watched for
		// changes.
		super(dataBindingComponent, root, 0);
	}

	/**
	 * Uses the default binding component registered with DataBindingUtil.
	 */
	public static MediaBucketListItemBinding bind(@NonNull final View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}


	@NonNull
	public static MediaBucketListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	public static MediaBucketListItemBinding bind(@NonNull final View view, @Nullable final Object component) {
		// The cast holds only because ViewDataBinding maps this layout id to a subclass of this
		// type.
		return (MediaBucketListItemBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_bucket_list_item);
	}

	@Deprecated
	@NonNull
	public static MediaBucketListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
		// Inflates the item layout and builds its binding in one step; attachToRoot decides
		// whether the view is added to root.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_bucket_list_item, root, attachToRoot, component);
	}


	@NonNull
	public static MediaBucketListItemBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	@NonNull
	public static MediaBucketListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
		// Inflates with no parent, so the view is detached and gets no layout params from a
		// parent.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_bucket_list_item, null, false, component);
	}

	public abstract void setClickHandler(@Nullable WmpMediaBucketFragment.ClickHandler clickHandler);

	@Nullable
	public WmpMediaBucketFragment.ClickHandler getClickHandler() {
		return this.clickHandler;
	}

	public abstract void setData(@Nullable WmpMediaBucketData data);

	@Nullable
	public WmpMediaBucketData getData() {
		return this.data;
	}

}
