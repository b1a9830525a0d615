/*
 * Binds a footer layout to a Review3WriteVM: it takes the views found by mapBindings, observes
 * three LiveData values of the view model, and forwards three clicks back to it. Changes are
 * tracked as bits in mDirtyFlags. Setters and LiveData callbacks set bits and request a rebind;
 * executeBindings later clears the flags under the lock and updates only the views whose bits were
 * set. Each ClickCallback calls _internalCallbackOnClick with its own id. With a null view model,
 * the subtitle text is null, the button is disabled and the footer gets a false visibility flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.review3.write.Review3WriteVM;

public final class ReviewWriteFooterBinding extends WriteBottomBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps the bottom_notice id to slot 4 of the array that mapBindings fills; the other slots
     * come from the views' binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three callbacks carry ids 1 to 3, which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final ClickCallback cancelClickListener;
    @Nullable
    private final ClickCallback confirmClickListener;
    @Nullable
    private final ClickCallback noticeClickListener;
    /**
     * Bits are 1 subtitle, 2 confirm enable, 4 init screen, 8 view model and 16 full refresh;
     * outside the constructor they are read and written under synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final Button btnConfirm;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final View vConfirmArea;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_notice, 4);
    }

    public ReviewWriteFooterBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: 0 and 4 are cast to the RelativeLayout and LinearLayout the base class
        // takes, and 1 to 3 hold the subtitle, the confirm area and the button.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private ReviewWriteFooterBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(dataBindingComponent, view, (RelativeLayout) objArr[0], (LinearLayout) objArr[4]);
        this.mDirtyFlags = -1;
        // Clearing the tags after lookup leaves no binding tags on the views; setRootTag then
        // links the root view to this binding.
        this.bottom.setTag(null);
        this.tvSubtitle = (TextView) objArr[1];
        this.tvSubtitle.setTag(null);
        this.vConfirmArea = (View) objArr[2];
        this.vConfirmArea.setTag(null);
        this.btnConfirm = (Button) objArr[3];
        this.btnConfirm.setTag(null);
        setRootTag(view);
        this.noticeClickListener = new ClickCallback(this, 1);
        this.cancelClickListener = new ClickCallback(this, 2);
        this.confirmClickListener = new ClickCallback(this, 3);
        // Marks everything dirty, so the first executeBindings also attaches the click listeners,
        // which only the 16 bit triggers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 is contained in every mask that executeBindings tests,
            // so other pending bits would add nothing.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field id given to updateLiveDataRegistration: 0 subtitle, 1 confirm, 2
        // init screen. Returning true tells the base class that a rebind is needed.
        switch (i) {
            case 0:
                return onChangeVmSubtitleNotice((MutableLiveData) obj, i2);
            case 1:
                return onChangeVmConfirmEnable((MutableLiveData) obj, i2);
            case 2:
                return onChangeVmInitScreen((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeVmSubtitleNotice(MutableLiveData<String> mutableLiveData, int i) {
        // A nonzero property id is not treated as a value change.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmConfirmEnable(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVmInitScreen(MutableLiveData<Boolean> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable Review3WriteVM review3WriteVM) {
        this.vm = review3WriteVM;
        synchronized (this) {
            // Bit 8 is in masks 25, 26 and 28, so a new view model re-reads all three LiveData
            // values but leaves the click listeners alone.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any other variable id is rejected with false, so the caller knows the variable does not
        // belong to this layout.
        if (124 != i) {
            return false;
        }
        setVm((Review3WriteVM) obj);
        return true;
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the view updates sets
            // fresh bits for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = null;
        Boolean bool2;
        boolean z = false;
        Review3WriteVM review3WriteVM = this.vm;
        String str = null;
        boolean z2 = false;
        // 31 is the union of all bits; if none is set, the view model is not touched at all.
        if ((31 & j) != 0) {
            String str2;
            if ((j & 25) != 0) {
                LiveData subtitleNotice;
                if (review3WriteVM != null) {
                    subtitleNotice = review3WriteVM.getSubtitleNotice();
                } else {
                    subtitleNotice = null;
                }
                // Registering even a null LiveData replaces the previous observer, so swapping
                // view models stops updates from the old one.
                updateLiveDataRegistration(0, subtitleNotice);
                if (subtitleNotice != null) {
                    str2 = (String) subtitleNotice.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((j & 26) != 0) {
                LiveData confirmEnable;
                if (review3WriteVM != null) {
                    confirmEnable = review3WriteVM.isConfirmEnable();
                } else {
                    confirmEnable = null;
                }
                updateLiveDataRegistration(1, confirmEnable);
                if (confirmEnable != null) {
                    bool2 = (Boolean) confirmEnable.getValue();
                } else {
                    bool2 = null;
                }
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // value leaves the confirm button disabled.
                z2 = ViewDataBinding.safeUnbox(bool2);
            }
            if ((j & 28) != 0) {
                LiveData initScreen;
                if (review3WriteVM != null) {
                    initScreen = review3WriteVM.isInitScreen();
                } else {
                    initScreen = null;
                }
                updateLiveDataRegistration(2, initScreen);
                if (initScreen != null) {
                    bool = (Boolean) initScreen.getValue();
                }
                z = ViewDataBinding.safeUnbox(bool);
                str = str2;
            } else {
                str = str2;
            }
        }
        if ((28 & j) != 0) {
            // Runs for bits 4, 8 or 16. The two animations are loaded from the root's context on
            // every such pass and handed over together with the visibility flag.
            ViewBindingAdapters.setVisibleIf(this.bottom, z, AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004), AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994));
        }
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, str);
        }
        // Listeners are set only on a full refresh, because the callbacks never change after
        // construction.
        if ((j & 16) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvSubtitle, this.noticeClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.vConfirmArea, this.cancelClickListener);
            ViewBindingAdapters.setGlobalSingleClickListener(this.btnConfirm, this.confirmClickListener);
        }
        if ((j & 26) != 0) {
            this.btnConfirm.setEnabled(z2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Each case reads vm at click time, so a view model set after binding is used; a null vm
        // or a null callback makes the click do nothing.
        Review3WriteVM review3WriteVM;
        kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onNotice;
        switch (i) {
            case 1:
                review3WriteVM = this.vm;
                if (review3WriteVM != null) {
                    onNotice = review3WriteVM.getOnNotice();
                    if (onNotice != null) {
                        onNotice.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                review3WriteVM = this.vm;
                if (review3WriteVM != null) {
                    onNotice = review3WriteVM.getOnNotice();
                    if (onNotice != null) {
                        onNotice.invoke(Boolean.TRUE);
                        return;
                    }
                    return;
                }
                return;
            // The button, id 3, calls onRegister; the subtitle and confirm area, ids 1 and 2, both
            // call onNotice with true.
            case 3:
                review3WriteVM = this.vm;
                if (review3WriteVM != null) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> onRegister = review3WriteVM.getOnRegister();
                    if (onRegister != null) {
                        kotlin.Unit invoke = onRegister.invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
