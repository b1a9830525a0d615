/*
 * Binds one bucket row: it shows the thumbnail and parent folder name of the bucket's default
 * media, and sends taps on the folder row to the click handler along with the current bucket data.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings reads the bucket data
 * only when new data or a full rebind is pending. Taps go through a ClickForwarder that calls
 * _internalCallbackOnClick, which reads the handler and data at tap time.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.ViewBindingAdapters;
import app.imageload.ImageBindingAdapters;
import app.click.ClickForwarder;
import app.resources4.BindingIds;

public final class MediaBucketListItemBindingImpl extends MediaBucketListItemBinding implements ClickForwarder.ViewClickCallback {

	/**
	 * Bit 0x1 marks a new click handler, 0x2 new data and 0x4 a full rebind.
	 */
	private long mDirtyFlags = -1;

	@NonNull
	private final androidx.appcompat.widget.LinearLayoutCompat folderLayout;
	@NonNull
	private final android.widget.ImageView thumbnail;
	@NonNull
	private final android.widget.TextView folderName;
	/**
	 * Built once with source id 1 and attached only on full rebinds. Because the callback reads
	 * the fields at click time, a later change to the handler or data needs no new listener.
	 */
	@Nullable
	private final ClickForwarder clickListener;

	public MediaBucketListItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Uses four slots: 0 is the root, 1 the folder row, 2 the thumbnail and 3 the name. Every
		// view has an expression, so no id map is passed.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
	}

	private MediaBucketListItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root);

		this.folderLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
		// Clears the marker tags that mapBindings used; setRootTag then stores this binding on the
		// root view.
		this.folderLayout.setTag(null);
		this.thumbnail = (android.widget.ImageView) bindings[2];
		this.thumbnail.setTag(null);
		this.folderName = (android.widget.TextView) bindings[3];
		this.folderName.setTag(null);
		((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
		this.setRootTag(root);
		this.clickListener = new ClickForwarder(this, 1);
		// Schedules the first full pass, which attaches the listener and fills both views.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 0x4L;
		}
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		if (BindingIds.clickHandler == variableId) {
			this.setClickHandler((com.renrito.media.picker.bucket.WmpMediaBucketFragment.ClickHandler) variable);
		} else if (BindingIds.data == variableId) {
			this.setData((com.renrito.media.picker.bucket.data.WmpMediaBucketData) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setClickHandler(@Nullable final com.renrito.media.picker.bucket.WmpMediaBucketFragment.ClickHandler ClickHandler) {
		this.clickHandler = ClickHandler;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(BindingIds.clickHandler);
		super.requestRebind();
	}

	@Override
	public void setData(@Nullable final com.renrito.media.picker.bucket.data.WmpMediaBucketData Data) {
		this.data = Data;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(BindingIds.data);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		final com.renrito.media.picker.bucket.data.WmpMediaBucketData data = this.data;

		// Combines bits 0x2 and 0x4, meaning the data changed or a full rebind is due. For
		// example, a mask of 0x1 from setClickHandler gives 0, so the thumbnail and text are left
		// alone.
		final long dataV = dirtyFlags & 0x6L;
		java.lang.String dataDefaultMediaParentFolderName = null;
		com.renrito.media.picker.entity.LocalMedia dataDefaultMedia = null;
		java.lang.String dataDefaultMediaPath = null;

		if (dataV != 0) {
			// Null data or a null default media leaves both the path and the name null, and those
			// nulls are still passed to the views below.
			if (data != null) {
				dataDefaultMedia = data.getDefaultMedia();
			}

			if (dataDefaultMedia != null) {
				// read data.defaultMedia.parentFolderName
				dataDefaultMediaParentFolderName = dataDefaultMedia.getParentFolderName();
				// read data.defaultMedia.path
				dataDefaultMediaPath = dataDefaultMedia.getPath();
			}
		}
		// Only a full rebind attaches the listener; a handler change alone sets 0x1 and skips this
		// step.
		if ((dirtyFlags & 0x4L) != 0) {
			ViewBindingAdapters.setGlobalSingleClickListener(this.folderLayout, this.clickListener);
		}
		if (dataV != 0) {
			ImageBindingAdapters.loadPathAsync(this.thumbnail, dataDefaultMediaPath, null, 100, null, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, dataDefaultMediaParentFolderName);
		}
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final android.view.View callbackArg_0) {
		final com.renrito.media.picker.bucket.WmpMediaBucketFragment.ClickHandler clickHandler = this.clickHandler;
		// With no handler set, the tap is dropped. The data may be null and is passed on as it is.
		final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
		final com.renrito.media.picker.bucket.data.WmpMediaBucketData data = this.data;


		if (clickHandlerJavaLangObjectNull) {
			clickHandler.onClickAlbum(data);
		}
	}

}
