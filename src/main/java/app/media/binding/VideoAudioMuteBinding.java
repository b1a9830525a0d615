/*
 * Binds the video editor header to a view model's mute StateFlow and to a click handler: the mute
 * icon switches between two drawables, and three buttons route clicks to the handler. Setters and
 * flow changes set bits in dirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits, re-reads the flow, re-registers it under local field 0 and picks the icon. Clicks
 * arrive through ClickCallback ids 1 to 3 and are dispatched in _internalCallbackOnClick, which
 * reads the handler and view model current at click time.
 */
package app.media.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import callback.ClickCallback;
import app.imageload.ViewBindingAdapters;
import kotlinx.coroutines.flow.StateFlow;
import app.resources4.BindingIds;
import app.resources4.DrawableIds;

import com.renrito.media.editor.video.VideoEditorViewModel;
import com.renrito.media.editor.video.WmpMediaVideoEditorFragment.ClickHandler;

public final class VideoAudioMuteBinding extends VideoHeaderBinding implements ClickCallback.ClickCallbackListener {
	// views
	@NonNull
	private final RelativeLayout btnCancel;
	@NonNull
	private final RelativeLayout btnMute;
	@NonNull
	private final RelativeLayout btnComplete;
	@NonNull
	private final ImageView ivMuteIcon;
	// Listeners
	@Nullable
	private final ClickCallback mCallback1;
	@Nullable
	private final ClickCallback mCallback2;
	@Nullable
	private final ClickCallback mCallback3;

	// 0x1: viewModel.isMute(), 0x2: clickHandler, 0x4: viewModel, 0x8: initial bind,
	// 0x10 / 0x20: icon branch for unmuted / muted
	private long dirtyFlags = -1;

	/**
	 * Five slots: slot 0 is the ConstraintLayout root and slots 1 to 4 are the tagged views, so no
	 * id table or included layouts are needed.
	 */
	public VideoAudioMuteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
	}

	private VideoAudioMuteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.btnCancel = (RelativeLayout) bindings[1];
		this.btnCancel.setTag(null);
		this.btnMute = (RelativeLayout) bindings[2];
		this.btnMute.setTag(null);
		this.ivMuteIcon = (ImageView) bindings[3];
		this.ivMuteIcon.setTag(null);
		this.btnComplete = (RelativeLayout) bindings[4];
		this.btnComplete.setTag(null);

		setRootTag(root);
		// listeners
		mCallback2 = new ClickCallback(this, 2); // mute
		mCallback3 = new ClickCallback(this, 3); // complete
		mCallback1 = new ClickCallback(this, 1); // cancel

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
			// Only 0x8 is set, but every view-updating branch in executeBindings tests a mask that
			// includes 0x8. A full invalidate therefore still redraws the icon and reattaches the
			// listeners.
			dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the isMute StateFlow registered in executeBindings, and it is the only
		// field observed.
		switch(localFieldId) {
			case 0:
				return onChangeViewModel((StateFlow) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(StateFlow flow, int fieldId) {
		// Only the catch-all id marks the flow dirty; returning true tells the base class that a
		// rebind is needed.
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Unknown ids leave variableSet false, so the caller can tell that the variable is not
		// part of this layout.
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
			// executeBindings never tests 0x2, because the handler is read when a click happens
			// rather than bound into any view.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingIds.clickHandler);
		super.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable VideoEditorViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			// 0x4 falls within the 0xd mask, so a new view model makes executeBindings re-read
			// isMute and re-register the flow.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BindingIds.viewModel);
		super.requestRebind();
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		// clickHandler
		ClickHandler clickHandler = this.mClickHandler;
		// !viewModel.isMute().getValue()
		boolean clickHandlerOnClickMuteViewModelIsMute = false;
		// viewModel
		VideoEditorViewModel viewModel = this.mViewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
		// viewModel.isMute()
		StateFlow<Boolean> viewModelIsMute = null;
		// clickHandler != null
		boolean clickHandlerJavaLangObjectNull = false;

		// Source ids are 1 for cancel, 2 for mute and 3 for complete, as set up in the
		// constructor.
		switch(sourceId) {
			case 1: {
				// clickHandler != null
				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				if (clickHandlerJavaLangObjectNull) {
					// clickHandler.onClickCancel()
					clickHandler.onClickCancel();
				}
				break;
			}
			case 2: {
				// clickHandler != null
				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);

				// Mute needs the handler, the view model and its flow to be non-null; otherwise
				// the click is dropped. It passes the desired new state, so a current value of
				// true sends onClickMute(false).
				if (viewModelJavaLangObjectNull && clickHandlerJavaLangObjectNull) {
					// viewModel.isMute()
					viewModelIsMute = viewModel.isMute();

					if ((viewModelIsMute) != (null)) {
						// !viewModel.isMute().getValue()
						clickHandlerOnClickMuteViewModelIsMute = !viewModelIsMute.getValue();
						// clickHandler.onClickMute(!isMute)
						clickHandler.onClickMute(clickHandlerOnClickMuteViewModelIsMute);
					}
				}
				break;
			}
			case 3: {
				// clickHandler != null
				clickHandlerJavaLangObjectNull = (clickHandler) != (null);

				if (clickHandlerJavaLangObjectNull) {
					// clickHandler.onClickCompleted()
					clickHandler.onClickCompleted();
				}
				break;
			}
		}
	}

	@Override
	protected final void executeBindings() {
		// Copying and clearing under the lock means any change made during this pass sets fresh
		// bits for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// localize variables for thread safety
		// isMuteGetValue
		boolean isMuteGetValue = false;
		// viewModel.isMute()
		StateFlow<Boolean> viewModelIsMute = null;
		// viewModel
		VideoEditorViewModel viewModel = this.mViewModel;
		// isMuteGetValue ? video_audio_mute : video_audio_on
		int isMuteGetValueResourceDrawablesVideoAudioMuteResourceDrawablesVideoAudioOn = 0;
		// viewModel.isMute().getValue()
		Boolean viewModelIsMuteGetValue = null;

		// 0xd covers a flow change (0x1), a new view model (0x4) and the initial bind (0x8); a
		// change of clickHandler alone skips this work.
		if ((dirtyFlags & 0xdL) != 0) {
			if (viewModel != null) {
				// viewModel.isMute()
				viewModelIsMute = viewModel.isMute();
			}
			// Replaces whatever flow was observed under local field 0; with a null view model, the
			// flow passed in is null.
			ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsMute);

			// viewModel.isMute().getValue()
			viewModelIsMuteGetValue = viewModelIsMute != null ? viewModelIsMute.getValue() : null;

			// A null view model, flow or value unboxes to false, so the unmuted icon is shown.
			isMuteGetValue = ViewDataBinding.safeUnbox(viewModelIsMuteGetValue);
			// Sets a branch bit, 0x20 when muted and 0x10 when unmuted, which the next lines turn
			// into a drawable id or 0.
			if((dirtyFlags & 0xdL) != 0) {
				if(isMuteGetValue) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}
		}
		int resourceDrawablesVideoAudioMute = (dirtyFlags & 0x20L) != 0 ? DrawableIds.video_audio_mute : 0;
		int resourceDrawablesVideoAudioOn = (dirtyFlags & 0x10L) != 0 ? DrawableIds.video_audio_on : 0;
		if ((dirtyFlags & 0xdL) != 0) {
			// Example: when muted, the 0x20 bit makes resourceDrawablesVideoAudioMute hold the
			// mute drawable, and isMuteGetValue being true selects it.
			isMuteGetValueResourceDrawablesVideoAudioMuteResourceDrawablesVideoAudioOn = isMuteGetValue ? resourceDrawablesVideoAudioMute : resourceDrawablesVideoAudioOn;
		}
		// Listeners are attached only on the initial or full bind, not on later mute or handler
		// changes.
		if ((dirtyFlags & 0x8L) != 0) {
			ViewBindingAdapters.setGlobalSingleClickListener(this.btnCancel, mCallback1);
			ViewBindingAdapters.setGlobalSingleClickListener(this.btnMute, mCallback2);
			ViewBindingAdapters.setGlobalSingleClickListener(this.btnComplete, mCallback3);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			this.ivMuteIcon.setImageResource(isMuteGetValueResourceDrawablesVideoAudioMuteResourceDrawablesVideoAudioOn);
		}
	}
}
