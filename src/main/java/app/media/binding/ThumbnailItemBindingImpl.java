/*
 * Concrete thumbnail binding that maps the single ImageView from the root. With no variables, its
 * dirty flag only records that the first pass has not run, and executeBindings clears it without
 * touching any view.
 */
package app.media.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ThumbnailItemBindingImpl extends ThumbnailItemBinding  {

	private long dirtyFlags = -1;

	public ThumbnailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot is mapped, and slot 0 is the root, so the root view is itself the ImageView.
		super(bindingComponent, root
			, (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
			);
		this.ivItem.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for every id, including ids this layout does not declare.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected final void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
