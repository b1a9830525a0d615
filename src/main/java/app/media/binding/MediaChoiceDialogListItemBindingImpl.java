/*
 * Binds one dialog row: it shows the item's name and calls the click listener with the current
 * item when the row is tapped. Setters mark bits in mDirtyFlags (0x1 for the item, 0x2 for the
 * listener, 0x4 for a full rebind) and request a rebind. executeBindings sets the text when the
 * item or everything changed, and attaches the tap forwarder only on a full rebind. The forwarder
 * calls _internalCallbackOnClick, which reads the listener and item at tap time.
 */
package app.media.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.imageload.ViewBindingAdapters;
import app.click.ClickForwarder;
import app.media.dialog.MediaAdapter;
import app.media.dialog.MediaItemData;
import app.resources4.BindingIds;

public final class MediaChoiceDialogListItemBindingImpl extends MediaChoiceDialogListItemBinding implements ClickForwarder.ViewClickCallback {

	private long mDirtyFlags = -1;

	@Nullable
	private final ClickForwarder clickListener;

	public MediaChoiceDialogListItemBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Uses three slots: 0 is the root, 1 the row container and 2 the name text.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
	}

	private MediaChoiceDialogListItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The argument order follows the base constructor: the text is slot 2 and the row slot 1.
		super(bindingComponent, root
				, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
				, (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
		);

		this.vMenuItem.setTag(null);
		this.tvItemName.setTag(null);
		((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
		this.setRootTag(root);
		// Source id 1 comes back in _internalCallbackOnClick.
		this.clickListener = new ClickForwarder(this, 1);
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
		// Checks item before clickHandler; each id matches at most one branch, so the order does
		// not change the result.
		if (BindingIds.item == variableId) {
			this.setItem((MediaItemData) variable);
		} else if (BindingIds.clickHandler == variableId) {
			this.setClickHandler((MediaAdapter.OnItemClickListener) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setClickHandler(@Nullable final MediaAdapter.OnItemClickListener ClickHandler) {
		this.clickHandler = ClickHandler;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(BindingIds.clickHandler);
		super.requestRebind();
	}

	@Override
	public void setItem(@Nullable final MediaItemData Item) {
		this.item = Item;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(BindingIds.item);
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
		final MediaItemData item = this.item;

		// Combines bits 0x1 and 0x4, meaning the item changed or a full rebind is due. For
		// example, a mask of 0x2 from setClickHandler gives 0, so the text is left as it was.
		final long itemV = dirtyFlags & 0x5L;
		java.lang.String itemName = null;

		if (itemV != 0) {
			// A null item leaves itemName null, and null is still set on the text view.
			if (item != null) {
				// read item.name
				itemName = item.getName();
			}
		}
		// The listener is attached once; later changes to the listener or item are picked up at
		// tap time.
		if ((dirtyFlags & 0x4L) != 0) {
			ViewBindingAdapters.setGlobalSingleClickListener(this.vMenuItem, this.clickListener);
		}
		if (itemV != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemName, itemName);
		}
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final android.view.View callbackArg_0) {
		final MediaItemData item = this.item;
		final MediaAdapter.OnItemClickListener clickHandler = this.clickHandler;
		final boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);


		// With no listener set, the tap is dropped. A null item is passed on as it is.
		if (clickHandlerJavaLangObjectNull) {
			clickHandler.onClick(item);
		}
	}

}
