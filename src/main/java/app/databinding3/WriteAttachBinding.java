/*
 * Shows or hides an attach bar and its action area from two LiveData flags on Review3WriteVM, and
 * forwards taps on the action area to the view model's attach-pick callback. Setting the view
 * model, or a change in either observed LiveData, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings takes the bits under the lock, re-registers the LiveData it reads and updates
 * both layouts. The bits are 1 for the attach-view LiveData, 2 for the expose LiveData, 4 for the
 * view model and 8 for full invalidation, while 16 and 32 are set only inside executeBindings to
 * record which branch notAttachView took.
 */
package app.databinding3;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrito.review3.write.Review3WriteVM;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import media.progress.AspectRatio;

public final class WriteAttachBinding extends ReviewWriteBinding implements ClickCallback.ClickCallbackListener {
    /**
     * ClickCallback with source id 1, routed to _internalCallbackOnClick and set on actionLayout
     * on full invalidation.
     */
    private final ClickCallback clickListener;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout actionLayout;

    @NonNull
    private final RelativeLayout rootLayout;

    public WriteAttachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private WriteAttachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.actionLayout = (LinearLayout)bindings[1];
        this.actionLayout.setTag((Object)null);
        this.setRootTag(root);
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Handles local field 1, the LiveData from isExpose(). Only a whole-value change, fieldId 0,
     * marks bit 2.
     */
    private boolean onChangeAttachViewState(int fieldId) {
        boolean isAllFields = fieldId == 0;
        if (!isAllFields) {
            return false;
        } else {
            synchronized(this) {
                dirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        Review3WriteVM vm = this.vm;
        if (vm != null) {
            Function2<AspectRatio, Integer, Unit> onAttachPick = vm.getOnAttachPick();
            if (onAttachPick != null) {
                onAttachPick.invoke(AspectRatio.UNDEFINED, vm.getAttachMaxCount());
            }
        }

    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        boolean notAttachView = false;
        boolean actionVisible = false;
        boolean exposed = false;
        boolean rootVisible = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Review3WriteVM vm = this.vm;
        // Mask 15 covers bits 1, 2, 4 and 8. Registering in slot 0 makes later changes arrive at
        // onFieldChange as local field 0, and a null view model or null value unboxes to false,
        // making notAttachView true.
        if ((dirtyFlags & 15L) != 0L) {
            LiveData<Boolean> vmAttachView = (vm != null)? vm.isAttachView() : null;
            this.updateLiveDataRegistration(0, vmAttachView);
            notAttachView = !ViewDataBinding.safeUnbox(vmAttachView != null ? vmAttachView.getValue() : null);
            if ((dirtyFlags & 15L) != 0L) {
                if (notAttachView) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Mask 13 leaves out bit 2, so an expose change alone does not recompute
            // actionVisible, which equals notAttachView. Example: isAttachView() holding true
            // gives false, while false or null gives true.
            actionVisible = ((dirtyFlags & 13L) != 0L) ? ViewDataBinding.safeUnbox(Boolean.valueOf(notAttachView)) : false;
        }
        // Bit 32 was set just above only when notAttachView is true, so the expose LiveData is
        // read and registered in slot 1 only in that branch.
        if ((dirtyFlags & 32L) != 0L) {
            LiveData<Boolean> exposer = (vm != null)? vm.isExpose() : null;
            this.updateLiveDataRegistration(1, exposer);
            exposed = ViewDataBinding.safeUnbox(exposer != null ? exposer.getValue() : null);
        }
        // the attach bar shows only while nothing is attached and the vm exposes it
        if ((dirtyFlags & 15L) != 0L && notAttachView) {
            rootVisible = exposed;
        }

        // Example: attach view false with expose true gives rootVisible true, while attach view
        // true leaves it false whatever expose holds. Two animations loaded from the root's
        // context go to setVisibleIf with it.
        if ((dirtyFlags & 15L) != 0L) {
            Animation animation0 = AnimationUtils.loadAnimation(this.getRoot().getContext(),
                    2130772004);
            Animation animation1 = AnimationUtils.loadAnimation(this.getRoot().getContext(),
                    2130771994);

            ViewBindingAdapters.setVisibleIf(this.rootLayout, rootVisible, animation0, animation1);
        }

        // The listener object never changes, so it is set only on full invalidation.
        if ((dirtyFlags & 8L) != 0L) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.actionLayout, clickListener);
        }
        // Applies actionVisible whenever attach view, view model or invalidation changed.
        if ((dirtyFlags & 13L) != 0L) {
            ViewBindingAdapters.setVisibleIf(this.actionLayout, actionVisible, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                MutableLiveData<Boolean> attachView = (MutableLiveData<Boolean>)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                MutableLiveData<Boolean> expose = (MutableLiveData<Boolean>)object;
                return onChangeAttachViewState(fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (124 == variableId) {
            this.setVm((Review3WriteVM)value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setVm(@Nullable Review3WriteVM vm) {
        this.vm = vm;
        synchronized(this) {
            dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(124);
        super.requestRebind();
    }
}
