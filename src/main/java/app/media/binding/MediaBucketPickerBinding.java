/*
 * Abstract binding for the bucket picker screen. It exposes the list, title and loading overlay
 * views as public fields and holds a click handler and a view model as bindable properties. Static
 * bind and inflate methods resolve the picker layout through ViewDataBinding and return the
 * concrete subclass, which implements the abstract setters.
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

import media.bucket.MediaBucketViewModel;
import com.renrito.media.picker.bucket.WmpMediaBucketFragment;
import app.resources4.LayoutIds;

public abstract class MediaBucketPickerBinding extends ViewDataBinding {

	@Bindable
	protected WmpMediaBucketFragment.ClickHandler clickHandler;
	@Bindable
	protected MediaBucketViewModel viewModel;
	/**
	 * The view fields are final and filled once by the constructor from the subclass's bindings
	 * array, so they stay valid for the binding's lifetime.
	 */
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView rcList;
	@NonNull
	public final android.widget.TextView tvTitle;
	@NonNull
	public final com.renrito.media.common.UnTouchableRelativeLayout vLoadingProgress;

	protected MediaBucketPickerBinding(final Object dataBindingComponent, final View root, final androidx.recyclerview.widget.RecyclerView rcList, final android.widget.TextView tvTitle, final com.renrito.media.common.UnTouchableRelativeLayout vLoadingProgress) {
		// Zero means no observable local fields are watched.
		super(dataBindingComponent, root, 0);
		this.rcList = rcList;
		this.tvTitle = tvTitle;
		this.vLoadingProgress = vLoadingProgress;
	}

	public static MediaBucketPickerBinding bind(@NonNull final View view) {
		// Uses the default component from DataBindingUtil.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}


	@NonNull
	public static MediaBucketPickerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	public static MediaBucketPickerBinding bind(@NonNull final View view, @Nullable final Object component) {
		// The cast relies on ViewDataBinding mapping the picker layout to a subclass of this type.
		return (MediaBucketPickerBinding) ViewDataBinding.bind(component, view, LayoutIds.wmp_media_bucket_picker);
	}

	@Deprecated
	@NonNull
	public static MediaBucketPickerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
		// Inflates and binds in one step. With a non-null root and attachToRoot false, the view
		// gets root's layout params but is not added to root.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_bucket_picker, root, attachToRoot, component);
	}


	@NonNull
	public static MediaBucketPickerBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	@NonNull
	public static MediaBucketPickerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
		// Inflates with no parent, so the view is detached and has no parent layout params.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.wmp_media_bucket_picker, null, false, component);
	}

	public abstract void setClickHandler(@Nullable WmpMediaBucketFragment.ClickHandler clickHandler);

	@Nullable
	public WmpMediaBucketFragment.ClickHandler getClickHandler() {
		return this.clickHandler;
	}

	public abstract void setViewModel(@Nullable MediaBucketViewModel viewModel);

	@Nullable
	public MediaBucketViewModel getViewModel() {
		return this.viewModel;
	}

}
