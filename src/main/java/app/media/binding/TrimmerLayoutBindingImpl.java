/*
 * Concrete trimmer binding that resolves all its views by id in one pass and then has nothing to
 * bind. The static table maps each view id to a slot in the array that mapBindings fills. The
 * private constructor then unpacks those slots into the typed superclass fields. With no
 * variables, the dirty flag only tracks the first pass, which executeBindings clears.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import resources.ResourceIds;

public final class TrimmerLayoutBindingImpl extends TrimmerLayoutBinding  {

	private long dirtyFlags = -1;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	static {
		// Slots 1 to 6 hold the views found by id, and slot 0 is reserved for the root, which is
		// why the array size passed below is 7.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ResourceIds.rl_container, 1);
		viewsWithIds.put(ResourceIds.recyclerview, 2);
		viewsWithIds.put(ResourceIds.frame_left, 3);
		viewsWithIds.put(ResourceIds.frame_left_iv, 4);
		viewsWithIds.put(ResourceIds.frame_right, 5);
		viewsWithIds.put(ResourceIds.frame_right_iv, 6);
	}

	public TrimmerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
	}

	/**
	 * Slot order differs from the superclass parameter order: for example, bindings[3] feeds
	 * frameLeft while bindings[1] feeds rlContainer. Keep both orders in step with the table
	 * above.
	 */
	private TrimmerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (RelativeLayout) bindings[3]
			, (ImageView) bindings[4]
			, (RelativeLayout) bindings[5]
			, (ImageView) bindings[6]
			, (RecyclerView) bindings[2]
			, (RelativeLayout) bindings[1]
			, (FrameLayout) bindings[0]
			);
		// Slot 0 is the root, so trimmerLayout is the root FrameLayout.
		this.trimmerLayout.setTag(null);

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
		// Returns true for any id, even though this layout has no variables.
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
