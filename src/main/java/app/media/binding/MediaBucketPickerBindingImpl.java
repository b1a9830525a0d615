/*
 * Concrete binding for the bucket picker screen; its only active work is wiring the close button
 * to the click handler's onClickClose. The close button is the one view with a binding expression,
 * so it gets its own field, while the list, title and overlay are found through an id map.
 * mDirtyFlags uses 0x1 for a new click handler and 0x4 for a full rebind; the view model is only
 * stored.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.ViewBindingAdapters;
import media.bucket.MediaBucketViewModel;
import app.click.ClickForwarder;
import app.resources4.BindingIds;
import resources.ResourceIds;

public final class MediaBucketPickerBindingImpl extends MediaBucketPickerBinding implements ClickForwarder.ViewClickCallback {

	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds;

	private long mDirtyFlags = -1;

	static {
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(ResourceIds.tv_title, 2);
		sViewsWithIds.put(ResourceIds.rc_list, 3);
		sViewsWithIds.put(ResourceIds.v_loading_progress, 4);
	}
	@NonNull
	private final androidx.appcompat.widget.LinearLayoutCompat closeButton;
	@Nullable
	private final ClickForwarder closeClickListener;

	public MediaBucketPickerBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Uses five slots in all, matching the indexes above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private MediaBucketPickerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The argument order follows the base constructor, not the slot order: the list is slot 3
		// and the title slot 2.
		super(bindingComponent, root
				, (androidx.recyclerview.widget.RecyclerView) bindings[3]
				, (android.widget.TextView) bindings[2]
				, (com.renrito.media.common.UnTouchableRelativeLayout) bindings[4]
		);

		this.closeButton = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
		this.closeButton.setTag(null);
		((android.widget.RelativeLayout) bindings[0]).setTag(null);
		this.setRootTag(root);
		// Source id 1 is handed back to _internalCallbackOnClick when the button is tapped.
		this.closeClickListener = new ClickForwarder(this, 1);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites the mask with the full-rebind bit, which covers the handler bit too.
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
		} else if (BindingIds.viewModel == variableId) {
			this.setViewModel((MediaBucketViewModel) variable);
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
	public void setViewModel(@Nullable final MediaBucketViewModel ViewModel) {
		// Sets no dirty bit and requests no rebind.
		this.viewModel = ViewModel;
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

		// Only a full rebind attaches the listener. setClickHandler sets 0x1, which leads to a
		// pass that does nothing here, since the forwarder reads the handler at tap time.
		if ((dirtyFlags & 0x4L) != 0) {
			ViewBindingAdapters.setGlobalSingleClickListener(this.closeButton, this.closeClickListener);
		}
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final android.view.View callbackArg_0) {
		final com.renrito.media.picker.bucket.WmpMediaBucketFragment.ClickHandler clickHandler = this.clickHandler;
		// A tap with no handler set is dropped.
		final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);


		if (clickHandlerJavaLangObjectNull) {
			clickHandler.onClickClose();
		}
	}

}
