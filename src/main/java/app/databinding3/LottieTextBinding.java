package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * This layout has no variables, so the binding only wires its two child views by id and has
 * nothing to rebind.
 */
public final class LottieTextBinding extends ServiceIconBinding {

    @Nullable
    private static final SparseIntArray indexMap;

    private long dirtyFlags;

    static {
        indexMap = new SparseIntArray();
        indexMap.put(R.id.lottie_animation_view, 1);
        indexMap.put(R.id.tv_service, 2);
    }

    public LottieTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Three slots are needed: the root at 0 plus the two ids mapped in indexMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, indexMap));
    }

    private LottieTextBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Slot order follows indexMap: slot 1 is the LottieAnimationView and slot 2 the TextView.
        // Swapping them makes these casts throw ClassCastException.
        super(component, root, ((LottieAnimationView) (bindings[1])),
                ((TextView) (bindings[2])));
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The flag is already nonzero here. invalidateAll sets it to 1 and schedules a rebind, and
        // that rebind only clears it.
        invalidateAll();
    }

    /**
     * Executes pending data bindings.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flag that hasPendingBindings reads.
            this.dirtyFlags = 0l;
        }
    }

    /**
     * Determines if the binding has bindings that are not yet executed.
     *
     * @return {@code true} if {@link #executePendingBindings()} should be called.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Invalidates the binding and causes it to be rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so no change is handled.
     *
     * @return always {@code false}.
     */
    @Override
    protected final boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }

    /**
     * This layout declares no variables; every call is accepted.
     *
     * @return always {@code true}.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
