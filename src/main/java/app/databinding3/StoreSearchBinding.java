/*
 * Concrete binding over NicknameFragmentBinding that reads four StateFlows from an
 * AddStoreViewModel: searched keyword, network state, isAbleAddBtn and isListEmpty. It pushes
 * their values into the list, an empty-result panel, a keyword label, a view's selected state and
 * a loading overlay. Each flow is registered as local field 0 to 3, so an emission reaches
 * onFieldChange, sets one dirty bit and requests a rebind. executeBindings then updates only the
 * views whose bit mask overlaps the pending bits. Four view clicks pass through ClickCallback
 * objects into _internalCallbackOnClick, which forwards to the current click handler.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import kotlinx.coroutines.flow.StateFlow;
import network2.Signal;
import app.review.storepaging.AddStoreDialogHelper;
import app.review.storepaging.AddStoreViewModel;

import com.renrito.R;
import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3BindingAdapter;

public final class StoreSearchBinding extends NicknameFragmentBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the input view is looked up by id, at slot 10; slots 0 to 9 come from the views'
        // binding tags, which is why the array has 11 slots.
        sViewsWithIds.put(R.id.keyword_input_view,10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @Nullable
    private final ClickCallback mCallback51;
    @Nullable
    private final ClickCallback mCallback49;
    @Nullable
    private final ClickCallback mCallback48;
    @Nullable
    private final ClickCallback mCallback50;

    public StoreSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, StoreSearchBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private StoreSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 is the input view, slot 4 the RecyclerView and slot 9 the loading overlay, in
        // the superclass parameter order.
        super(bindingComponent, root, (AppCompatEditText) bindings[10]
            , (RecyclerView) bindings[4]
            , (UnTouchableRelativeLayout) bindings[9]
            );
        this.list.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.vLoadingProgress.setTag(null);
        // setRootTag marks the root, so a later bind on the same view finds this binding.
        setRootTag(root);
        // The second argument is the sourceId that later arrives in _internalCallbackOnClick:
        // mCallback48 is 1, mCallback49 is 2, mCallback50 is 3 and mCallback51 is 4.
        mCallback51 = new ClickCallback(this, 4);
        mCallback49 = new ClickCallback(this, 2);
        mCallback48 = new ClickCallback(this, 1);
        mCallback50 = new ClickCallback(this, 3);
        // Sets 0x40, which the first pass needs in order to read every flow and attach the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is needed, because every mask tested in executeBindings contains it;
                // e.g. 0x40 & 0x61, 0x62, 0x64, 0x68 and 0x69 are all non-zero.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the handler bit 0x10 that no view reads,
            // until the next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 123 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (16 == variableId) {
            setClickHandler((AddStoreDialogHelper.ClickHandler) variable);
        }
        else if (123 == variableId) {
            setViewModel((AddStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable AddStoreDialogHelper.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x10 appears in none of the masks in executeBindings, so a new handler changes
            // no view; clicks read mClickHandler at the moment they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AddStoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every flow mask, so a new model makes the next pass fetch all four
            // flows from it and move each registration over; a null model leaves every flow null.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateStateFlowRegistration: 0 keyword, 1 network
        // state, 2 isAbleAddBtn, 3 isListEmpty. Only fieldId 0 (a change of the whole value) marks
        // a bit, and returning true lets the base class request a rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeViewModelNetworkState(fieldId);
            case 2:
                return onChangeViewModelIsAbleAddBtn(fieldId);
            case 3:
                return onChangeViewModelIsListEmpty(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsAbleAddBtn(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsListEmpty(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNetworkState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a flow that emits during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddStoreViewModel viewModel = mViewModel;
        boolean emptyResultVisible = false;
        StateFlow<String> viewModelSearchedKeyword;
        Signal viewModelNetworkStateValue;
        boolean viewModelIsAbleAddBtnValue;
        boolean viewModelListEmptyValue;
        boolean viewModelListNotEmpty;
        String viewModelSearchedKeywordValue;
        // 0x6f covers 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40; when none of them is set, every derived
        // value falls back to null or false.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelSearchedKeyword = viewModel.getSearchedKeyword();
                } else {
                    viewModelSearchedKeyword = null;
                }
                // Registering again on each pass keeps slot 0 tied to the current model's flow; a
                // null flow drops the old subscription.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSearchedKeyword);
                if (viewModelSearchedKeyword != null) {
                    viewModelSearchedKeywordValue = viewModelSearchedKeyword.getValue();
                } else {
                    viewModelSearchedKeywordValue = null;
                }
            } else {
                viewModelSearchedKeyword = null;
                viewModelSearchedKeywordValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                StateFlow<Signal> viewModelNetworkState;
                if (viewModel != null) {
                    viewModelNetworkState = viewModel.getNetworkState();
                } else {
                    viewModelNetworkState = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelNetworkState);
                if (viewModelNetworkState != null) {
                    viewModelNetworkStateValue = viewModelNetworkState.getValue();
                } else {
                    viewModelNetworkStateValue = null;
                }
            } else {
                viewModelNetworkStateValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                StateFlow<Boolean> viewModelIsAbleAddBtn;
                if (viewModel != null) {
                    viewModelIsAbleAddBtn = viewModel.isAbleAddBtn();
                } else {
                    viewModelIsAbleAddBtn = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsAbleAddBtn);
                // safeUnbox turns a null Boolean, from a missing model or flow, into false.
                viewModelIsAbleAddBtnValue = ViewDataBinding.safeUnbox(viewModelIsAbleAddBtn != null ? viewModelIsAbleAddBtn.getValue() : null);
            } else {
                viewModelIsAbleAddBtnValue = false;
            }
            // 0x69 adds the keyword bit 0x1 to the list mask, so a keyword change alone also
            // re-reads isListEmpty and refreshes the empty-result panel.
            long listEmptyFlags = dirtyFlags & 0x69L;
            if (listEmptyFlags != 0) {
                StateFlow<Boolean> viewModelListEmpty;
                if (viewModel != null) {
                    viewModelListEmpty = viewModel.isListEmpty();
                } else {
                    viewModelListEmpty = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelListEmpty);
                viewModelListEmptyValue = ViewDataBinding.safeUnbox(viewModelListEmpty != null ? viewModelListEmpty.getValue() : null);
                if (listEmptyFlags != 0) {
                    if (viewModelListEmptyValue) {
                        // Branch bits that exist only in the local copy: 0x100 when the list is
                        // empty, 0x80 otherwise. Below, 0x100 decides whether the keyword length
                        // is needed.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Computed only when 0x68 is set; on a pass with only the keyword bit it stays
                // false, and the list update below, which also needs 0x68, is skipped.
                viewModelListNotEmpty = (dirtyFlags & 0x68L) != 0 ? ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelListEmptyValue)) : false;
            } else {
                viewModelListEmptyValue = false;
                viewModelListNotEmpty = false;
            }
        } else {
            viewModelIsAbleAddBtnValue = false;
            viewModelListEmptyValue = false;
            viewModelListNotEmpty = false;
            viewModelSearchedKeyword = null;
            viewModelNetworkStateValue = null;
            viewModelSearchedKeywordValue = null;
        }
        boolean viewModelSearchedKeywordNotEmpty;
        // 0x100 is set while the list is empty; only then the keyword length is read
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // Fetched again because on a pass without 0x1, e.g. only 0x8, the earlier block
                // left the keyword flow and value null.
                viewModelSearchedKeyword = viewModel.getSearchedKeyword();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSearchedKeyword);
            if (viewModelSearchedKeyword != null) {
                viewModelSearchedKeywordValue = viewModelSearchedKeyword.getValue();
            }
            // Example: keyword "ab" has length 2 and gives true; a null or "" keyword gives false.
            if ((viewModelSearchedKeywordValue != null ? viewModelSearchedKeywordValue.length() : 0) > 0) {
                viewModelSearchedKeywordNotEmpty = true;
            } else {
                viewModelSearchedKeywordNotEmpty = false;
            }
        } else {
            viewModelSearchedKeywordNotEmpty = false;
        }
        long emptyResultFlags = dirtyFlags & 0x69L;
        // The panel shows only for an empty list with a non-empty keyword; an empty list with a
        // null keyword leaves emptyResultVisible false.
        if (emptyResultFlags != 0 && viewModelListEmptyValue) {
            emptyResultVisible = viewModelSearchedKeywordNotEmpty;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindingAdapters.setVisibleIf(this.list, viewModelListNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The callbacks are final and never change, so listeners are attached only on a full
            // invalidate (0x40).
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, mCallback48);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, mCallback49);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView3, mCallback50);
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView8, mCallback51);
        }
        if (emptyResultFlags != 0) {
            ViewBindingAdapters.setVisibleIf(this.mboundView5, emptyResultVisible, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null keyword, from a missing model or flow, is passed straight to setText.
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSearchedKeywordValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setSelectedState(this.mboundView7, viewModelIsAbleAddBtnValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The whole Signal, which may be null, is handed to setIfVisibleNetUiLoading for the
            // overlay.
            Review3BindingAdapter.setIfVisibleNetUiLoading(this.vLoadingProgress, viewModelNetworkStateValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read when the click arrives, so a handler set after binding still gets
        // clicks; with none set, each case does nothing.
        AddStoreDialogHelper.ClickHandler clickHandler = mClickHandler;

        switch(sourceId) {
            // Source 1 belongs to mCallback48, attached to mboundView1; the cases for 2, 3 and 4
            // belong to mboundView2, mboundView3 and mboundView8.
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNotNull = false;
                AddStoreDialogHelper.ClickHandler clickHandler1 = clickHandler;

                clickHandlerJavaLangObjectNotNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNotNull) {
                    clickHandler1.onClickClearStoreKeyword();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNotNull = false;
                AddStoreDialogHelper.ClickHandler clickHandler1 = clickHandler;

                clickHandlerJavaLangObjectNotNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNotNull) {
                    clickHandler1.onClickSearchStore();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNotNull = false;
                AddStoreDialogHelper.ClickHandler clickHandler1 = clickHandler;

                clickHandlerJavaLangObjectNotNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNotNull) {
                    clickHandler1.onClickCancel();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNotNull = false;
                AddStoreDialogHelper.ClickHandler clickHandler1 = clickHandler;

                clickHandlerJavaLangObjectNotNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNotNull) {
                    clickHandler1.onClickCompletedAddStores();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
