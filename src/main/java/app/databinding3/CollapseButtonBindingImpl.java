/*
 * Data binding for an expandable-text toggle, where the isExpanded variable picks the toggle's
 * label text and its icon drawable. Setters record a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock and only writes to the views when
 * bit 1 (isExpanded) or bit 4 (full invalidate) is set. parentInfo is accepted but never read
 * while binding.
 */
package app.databinding3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import expandable.ParentInfo;

public final class CollapseButtonBindingImpl extends ExpandableTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    private long dirtyFlags;
    @NonNull
    private final ImageView expandIcon;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // v_text_area is found by id and stored in slot 3 of the four-slot array that mapBindings
        // fills; the constructor's casts take slot 0 as the root, 1 as the text view and 2 as the
        // icon.
        viewIdIndices.put(R.id.v_text_area, 3);
    }

    public CollapseButtonBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, viewIdIndices));
    }

    private CollapseButtonBindingImpl(DataBindingComponent component, View view, Object[] os) {
        super(view, (LinearLayout) os[3], (TextView) os[1], component);
        TextView textView = (TextView) os[1];
        this.dirtyFlags = -1L;
        RelativeLayout obj = (RelativeLayout) os[0];

        this.mboundView0 = obj;
        // Clears the binding tag that mapBindings used to find this view.
        obj.setTag(null);
        ImageView imageView = (ImageView) os[2];

        this.expandIcon = imageView;
        imageView.setTag(null);
        this.tvCollapseBtn.setTag(null);
        setRootTag(view);
        // The all-ones flags set above are replaced here by the full-refresh bit 4, and the first
        // bind is scheduled.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long j10;
        // Copies and zeroes the flags under the same lock the setters use, so a change that
        // arrives mid-bind sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            j10 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool2 = this.mIsExpanded;
        Drawable drawable = null;
        long j11 = j10 & 5;
        String string = null;
        if (j11 != 0) {
            // A null isExpanded unboxes to false, which gives the collapsed label and icon.
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool2);
            if (j11 != 0) {
                if (safeUnbox) {
                    j10 |= 16;
                    j10 |= 64;
                } else {
                    j10 |= 8;
                    j10 |= 32;
                }
            }
            Resources resources = this.tvCollapseBtn.getResources();

            if (safeUnbox) {
                string = resources.getString(R.string.string);
            } else {
                string = resources.getString(R.string.string_2);
            }

            ImageView imageView = this.expandIcon;
            int i10 = safeUnbox ? 2131231034 : 2131231035;

            drawable = AppCompatResources.getDrawable(imageView.getContext(), i10);
        }

        // Views are only written when isExpanded changed or everything was invalidated; on a pass
        // with neither, nothing is set or cleared.
        if ((j10 & 5) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.expandIcon, drawable);
            TextViewBindingAdapter.setText(this.tvCollapseBtn, string);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }

    @Override
    public void setIsExpanded(@Nullable Boolean bool) {
        this.mIsExpanded = bool;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports the change under variable id 50, the same id that setVariable routes here.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setParentInfo(@Nullable ParentInfo parentInfo) {
        // Only stored: no dirty bit is set and no rebind is requested, as executeBindings does not
        // read it.
        this.mParentInfo = parentInfo;
    }

    @Override
    public boolean setVariable(int i10, @Nullable Object obj) {
        // Returns true for the two ids it handles, 50 and 97, and false for any other id so the
        // caller knows the variable was not applied.
        if (50 == i10) {
            setIsExpanded((Boolean) obj);
        } else {
            if (97 != i10) {
                return false;
            }
            setParentInfo((ParentInfo) obj);
        }
        return true;
    }
}
