/*
 * Abstract data binding for the video preview thumbnail item layout, exposing only its ImageView
 * and declaring no variables. Every static bind and inflate overload resolves to ViewDataBinding's
 * bind or inflateInternal with that one layout id. The shorter forms fill in DataBindingUtil's
 * default component, and the single-argument inflate also uses a null parent.
 */
package app.media.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;

public abstract class ThumbnailItemBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivItem;
	/**
	 * Zero locally observed fields, since the layout binds no data.
	 */
	protected ThumbnailItemBinding(Object _bindingComponent, View _root, ImageView ivItem) {
		super(_bindingComponent, _root, 0);
		this.ivItem = ivItem;
	}

	public static ThumbnailItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ThumbnailItemBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes the view came from the thumbnail item layout.
		return (ThumbnailItemBinding)bind(component, view, LayoutIds.video_preview_thumbnail_item_layout);
	}

	@NonNull
	@Deprecated
	public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return (ThumbnailItemBinding)inflateInternal(inflater, LayoutIds.video_preview_thumbnail_item_layout, root, attachToRoot, component);
	}

	@NonNull
	public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent and no attach, so the returned root view must be added to a hierarchy by the
		// caller.
		return (ThumbnailItemBinding)inflateInternal(inflater, LayoutIds.video_preview_thumbnail_item_layout, null, false, component);
	}
}
