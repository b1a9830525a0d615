/*
 * Binds a Review3WriteVM to a review-write panel: the root RelativeLayout is shown or hidden with
 * animations, a LinearLayout gets a click listener that runs the view model's purchased-link
 * action, and an inner RelativeLayout receives the writable review icons. Three LiveData sources
 * are observed in slots 0 (icons), 1 (type) and 2 (prodView). Their changes set dirty bits 1, 2
 * and 4, setVm sets 8 and invalidateAll sets 16; executeBindings reads each LiveData only when a
 * bit it depends on is set.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renrito.review3.common.Review3WritableReviews;
import com.renrito.review3.write.Review3WriteVM;
import com.renrito.review3.write.Type;

import app.review.write.WritableReviewIconsBinder;
import callback.ClickCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewWriteBindingImpl extends ReviewWriteBinding4 implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ClickCallback mboundView11;
    @NonNull
    private final RelativeLayout mboundView2;

    public ReviewWriteBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Three slots, for the tagged root and its two bound children; no views are located by id
        // and no layouts are included.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, ReviewWriteBindingImpl.sIncludes, ReviewWriteBindingImpl.sViewsWithIds));
    }

    private ReviewWriteBindingImpl(@Nullable DataBindingComponent component, @NonNull View view, Object[] os) {
        super(component, view);
        this.dirtyFlags = -1L;
        RelativeLayout obj = (RelativeLayout) os[0];

        this.mboundView0 = obj;
        obj.setTag(null);
        LinearLayout linearLayout = (LinearLayout) os[1];

        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        RelativeLayout relativeLayout2 = (RelativeLayout) os[2];

        this.mboundView2 = relativeLayout2;
        relativeLayout2.setTag(null);
        setRootTag(view);
        // Created once with callback id 1 and this binding as its listener.
        // _internalCallbackOnClick reads vm at click time, so a later setVm needs no new listener.
        this.mboundView11 = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Observer for slot 2 (prodView): only field id 0 marks bit 4 and returns true; any other id
     * returns false and no rebind follows.
     */
    private boolean onProdViewChange(int i10) {
        if (i10 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for slot 1 (type), marking bit 2.
     */
    private boolean onTypeChange(int i10) {
        if (i10 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int i10, View view) {
        Review3WriteVM vm = this.vm;
        boolean z7 = true;
        if ((vm != null ? 1 : 0) != 0) {
            Function0<Unit> onPurchasedLink = vm.getOnPurchasedLink();

            if ((onPurchasedLink == null ? 0 : 1) == 0) {
                z7 = false;
            }

            if (z7) {
                onPurchasedLink.invoke();
            }
        }
    }

    @Override
    protected final void executeBindings() {
        Review3WritableReviews review3WritableReviews;
        boolean animates = false;
        long j11;
        boolean z7;
        // Copies and zeroes the flags under the setters' lock, so a change arriving during the
        // bind starts a new pass.
        synchronized (this) {
            j11 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Review3WriteVM review3WriteVM = this.vm;
        boolean z10 = true;
        if ((31 & j11) != 0) {
            // The icons depend on bits 1, 8 and 16 (mask 25). Re-registering slot 0 on each such
            // pass moves the observer to the current vm's LiveData; a null vm unregisters it and
            // yields null icons.
            if ((j11 & 25) != 0) {
                LiveData<Review3WritableReviews> live = review3WriteVM != null ? review3WriteVM.getWriteableReviewIcons() : null;
                updateLiveDataRegistration(0, live);
                review3WritableReviews = live != null ? live.getValue() : null;
            } else {
                review3WritableReviews = null;
            }

            Boolean bool;
            long j13;
            // Mask 30 covers type, prodView, vm and full invalidate. z7 is true when prodView is
            // false or null, since safeUnbox turns null into false before the flip.
            j13 = 30 & j11;
            if (j13 != 0) {
                LiveData<Boolean> live = review3WriteVM != null ? review3WriteVM.isProdView() : null;
                updateLiveDataRegistration(2, live);
                bool = live != null ? live.getValue() : null;
                z7 = ViewDataBinding.safeUnbox(bool) ^ z10;
                if (j13 != 0) {
                    if (z7) {
                        j11 |= 0x40L;
                    } else {
                        j11 |= 0x20L;
                    }
                }
            } else {
                z7 = false;
            }
        } else {
            z7 = false;
            review3WritableReviews = null;
        }

        // Type is only read and observed when prodView is not true (bit 0x40); otherwise z10 stays
        // false and slot 1 is not re-registered on this pass.
        if ((j11 & 0x40) != 0) {
            LiveData<Type> live = review3WriteVM != null ? review3WriteVM.getType() : null;
            updateLiveDataRegistration(1, live);
            Type type = live != null ? live.getValue() : null;
            if (type != Type.Write) {
                z10 = false;
            }
        } else {
            z10 = false;
        }

        // The panel is visible only when prodView is not true and type is Type.Write: prodView
        // false with type Write gives true, while prodView true gives false whatever the type.
        if ((j11 & 30) != 0 && z7) {
            animates = z10;
        }

        if ((j11 & 30) != 0) {
            // Both animations are loaded from fixed resource ids on each such pass and handed over
            // with the visibility flag.
            ViewBindingAdapters.setVisibleIf(
                    this.mboundView0,
                    animates,
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130772004),
                    AnimationUtils.loadAnimation(getRoot().getContext(), 2130771994)
            );
        }

        // Bit 16 is set only by invalidateAll, so the listener is attached on the first bind and
        // after each full invalidation.
        if ((j11 & 0x10) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, this.mboundView11);
        }

        if ((j11 & 25) != 0) {
            // A null review3WritableReviews is passed through unchanged when vm or its LiveData is
            // missing.
            WritableReviewIconsBinder.setWriteableReviewIcons(this.mboundView2, review3WritableReviews);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Routes LiveData notifications by slot: slot 0 marks bit 1 here directly, slots 1 and 2 go to
     * the helpers, and an unknown slot returns false.
     */
    @Override
    protected final boolean onFieldChange(int i10, Object obj, int i11) {
        boolean z7 = false;
        if (i10 != 0) {
            if (i10 != 1) {
                if (i10 != 2) {
                    return false;
                }
                return onProdViewChange(i11);
            } else {
                return onTypeChange(i11);
            }
        } else {
            MutableLiveData mutableLiveData = (MutableLiveData) obj;
            if (i11 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    z7 = true;
                }
            }
            return z7;
        }
    }

    @Override
    public boolean setVariable(int i10, @Nullable Object obj) {
        boolean z7;
        // Only variable id 124, the vm, is accepted; setVm reports the change under that same id.
        if (124 == i10) {
            setVm((Review3WriteVM) obj);
            z7 = true;
        } else {
            z7 = false;
        }
        return z7;
    }

    @Override
    public void setVm(@Nullable Review3WriteVM Review3WriteVM) {
        this.vm = Review3WriteVM;
        synchronized (this) {
            // Bit 8 makes the next pass re-read and re-register all three LiveData sources from
            // the new vm.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
}
