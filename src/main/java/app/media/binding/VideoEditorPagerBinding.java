/*
 * Concrete binding for the video editor pager screen. It maps a filter RecyclerView, an under-bar
 * view and a ViewPager2, plus an included header layout whose own binding becomes vTitleLayout. It
 * forwards invalidation, the lifecycle owner and pending-binding checks to that child binding. Its
 * executeBindings passes the click handler down and then runs the child's bindings. The view model
 * setter only stores the reference and does not trigger a rebind.
 */
package app.media.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources4.BindingIds;
import resources.ResourceIds;
import app.resources4.LayoutIds;

import com.renrito.media.editor.video.VideoEditorViewModel;
import com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler;

public final class VideoEditorPagerBinding extends VideoEditorBinding {
	// 0x1: vTitleLayout, 0x2: clickHandler, 0x4: viewModel, 0x8: initial bind
	private long dirtyFlags = -1;
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	static {
		// Five slots: slot 0 is the root RelativeLayout, slot 1 the included header binding, and
		// slots 2 to 4 the views found by id.
		includedLayouts = new ViewDataBinding.IncludedLayouts(5);
		// The included header sits under slot 0, the root, and its binding is placed in slot 1.
		includedLayouts.setIncludes(0, 
			new String[] {"wmp_media_editor_header_view"},
			new int[] {1},
			new int[] {LayoutIds.wmp_media_editor_header_view});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ResourceIds.v_under_bar, 2);
		viewsWithIds.put(ResourceIds.v_viewPager, 3);
		viewsWithIds.put(ResourceIds.v_filter_lists, 4);
	}

	public VideoEditorPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
	}

	private VideoEditorPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (RecyclerView) bindings[4]
			, (CompleteBarBinding) bindings[1]
			, (View) bindings[2]
			, (ViewPager2) bindings[3]
			);
		((RelativeLayout) bindings[0]).setTag(null);
		// Links vTitleLayout to this binding as its container, so its rebinds are coordinated with
		// this one.
		setContainedBinding(vTitleLayout);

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
		// Pending work in the header counts as pending here too.
		if (vTitleLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 8;
		}
		// The header is invalidated as well, so a full rebind reaches it.
		vTitleLayout.invalidateAll();
		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
			case 0:
				return onChangeVTitleLayout((CompleteBarBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeVTitleLayout(CompleteBarBinding VTitleLayout, int fieldId) {
		// Sets 0x1, which executeBindings does not test; the header is still bound through
		// executeBindingsOn on every pass.
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the same owner down, so the included header observes with it.
		vTitleLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Returns false for unknown ids, so the caller can tell that the variable was not
		// accepted.
		if (BindingIds.clickHandler == variableId) {
			setClickHandler((ClickHandler) variable);
		} else if (BindingIds.viewModel == variableId) {
			setViewModel((VideoEditorViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setClickHandler(@Nullable ClickHandler clickHandler) {
		this.mClickHandler = clickHandler;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingIds.clickHandler);
		super.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable VideoEditorViewModel viewModel) {
		// Only stores the reference: no dirty bit is set, no rebind is requested, and
		// executeBindings does not read it.
		this.mViewModel = viewModel;
	}

	@Override
	protected final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		// clickHandler
		ClickHandler clickHandler = this.mClickHandler;

		// 0xa combines clickHandler (0x2) and initial bind (0x8); for example, after
		// setClickHandler the flags hold 0x2, so the new handler is pushed to the header.
		if ((dirtyFlags & 0xaL) != 0) {
			this.vTitleLayout.setClickHandler(clickHandler);
		}
		// Runs the header's pending bindings on every pass, after its click handler has been
		// updated.
		ViewDataBinding.executeBindingsOn(vTitleLayout);
	}
}
