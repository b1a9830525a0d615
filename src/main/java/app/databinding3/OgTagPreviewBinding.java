/*
 * Drives an og-tag preview from a review-writing view model: five LiveData values feed a thumbnail
 * image, a name, a description, a uri text and the visibility of two containers. Setting the view
 * model or a change in any observed LiveData sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads and re-registers only
 * the sources whose masks match, and pushes their values into the views. The slot numbers given to
 * updateLiveDataRegistration equal the localFieldId cases in onFieldChange, which is how a
 * LiveData change maps back to its bit.
 */
package app.databinding3;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;

import com.renrito.review3.write.Review3WriteVM;

public final class OgTagPreviewBinding extends ReviewOgThumbnailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without a binding expression are registered by id; the thumbnail container gets
        // slot 6, after slots 0 to 5, which hold the bound views.
        sViewsWithIds.put(com.renrito.review3.R.id.aiv_thumbnail, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;


    public OgTagPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 views, one per slot, which the private constructor then
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OgTagPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (the name text) and slot 6 (the thumbnail container) are handed to the
        // superclass, which stores them.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (com.renrito.review3.write.attach.RoundedRelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker left on the view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.ogName.setTag(null);
        // Tags the root so later lookups of its binding find this instance; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask tested in executeBindings, so this one bit forces
                // all views to be refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view-model variable id is accepted; any other id returns false so the caller
        // knows the variable was not applied here.
        if (124 == variableId) {
            setVm((com.renrito.review3.write.Review3WriteVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.renrito.review3.write.Review3WriteVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 marks a new view model; it is in every field mask, so all five LiveData
            // sources are re-read and their observers moved to the new object.
            mDirtyFlags |= 0x20L;
        }
        // Reports the change with the same id that setVariable accepts.
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered under in executeBindings; unknown
        // slots leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOgTagThumbnail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmOgTagUri((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmOgTagDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmOgTagName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmIsOgView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmOgTagThumbnail(androidx.lifecycle.MutableLiveData<java.lang.String> VmOgTagThumbnail, int fieldId) {
        // Only fieldId 0, the id for a change of the whole observed object, marks the thumbnail
        // dirty; returning true makes the base class schedule a rebind. The four handlers below
        // follow the same rule for their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOgTagUri(androidx.lifecycle.MutableLiveData<java.lang.String> VmOgTagUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOgTagDescription(androidx.lifecycle.MutableLiveData<java.lang.String> VmOgTagDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOgTagName(androidx.lifecycle.MutableLiveData<java.lang.String> VmOgTagName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsOgView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsOgView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands while views
            // are being updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review3WriteVM vm = mVm;
        java.lang.String vmOgTagThumbnailGetValue = null;
        java.lang.String vmOgTagUriGetValue = null;
        java.lang.String vmOgTagDescriptionGetValue = null;
        java.lang.String vmOgTagNameGetValue = null;
        // These defaults reach only the views whose mask matched, because the update blocks below
        // test the same masks as the read blocks.
        boolean vmIsOgViewGetValue = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the thumbnail bit 0x1 plus the view-model bit 0x20 and the full-refresh bit
            // 0x40; the masks below follow the same pattern for their own bit. Example: a name
            // change alone gives dirtyFlags 0x08, so only the 0x68 blocks run.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> vmOgTagThumbnail = null;
                if (vm != null) {
                    vmOgTagThumbnail = vm.getOgTagThumbnail();
                }
                // Registering even a null LiveData drops the observer on whatever was in slot 0
                // before, so a replaced view model stops triggering updates.
                updateLiveDataRegistration(0, vmOgTagThumbnail);
                if (vmOgTagThumbnail != null) {
                    vmOgTagThumbnailGetValue = vmOgTagThumbnail.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> vmOgTagUri = null;
                if (vm != null) {
                    vmOgTagUri = vm.getOgTagUri();
                }
                updateLiveDataRegistration(1, vmOgTagUri);
                if (vmOgTagUri != null) {
                    vmOgTagUriGetValue = vmOgTagUri.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> vmOgTagDescription = null;
                if (vm != null) {
                    vmOgTagDescription = vm.getOgTagDescription();
                }
                updateLiveDataRegistration(2, vmOgTagDescription);
                if (vmOgTagDescription != null) {
                    vmOgTagDescriptionGetValue = vmOgTagDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> vmOgTagName = null;
                if (vm != null) {
                    vmOgTagName = vm.getOgTagName();
                }
                updateLiveDataRegistration(3, vmOgTagName);
                if (vmOgTagName != null) {
                    vmOgTagNameGetValue = vmOgTagName.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> vmIsOgView = null;
                if (vm != null) {
                    vmIsOgView = vm.isOgView();
                }
                updateLiveDataRegistration(4, vmIsOgView);
                // safeUnbox turns a missing view model, a missing LiveData or a null value into
                // false, which hides both containers.
                vmIsOgViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsOgView != null ? vmIsOgView.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // the outer container animates in and out, the inner one switches without animation
            ViewBindingAdapters.setVisibleIf(this.mboundView0, vmIsOgViewGetValue,
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004),
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
            ViewBindingAdapters.setVisibleIf(this.mboundView1, vmIsOgViewGetValue, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The drawable is resolved again on every pass where the thumbnail bit matches, and a
            // null url is still passed to loadUrlAsync.
            ImageBindingAdapters.loadUrlAsync(this.mboundView2, vmOgTagThumbnailGetValue,
                    AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131231324), false, false, false, 0);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmOgTagDescriptionGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmOgTagUriGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ogName, vmOgTagNameGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.ogTagThumbnail
        flag 1 (0x2L): vm.ogTagUri
        flag 2 (0x4L): vm.ogTagDescription
        flag 3 (0x8L): vm.ogTagName
        flag 4 (0x10L): vm.isOgView
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
