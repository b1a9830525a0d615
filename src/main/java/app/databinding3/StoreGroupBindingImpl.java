/*
 * Binds a StoreGroupList to a store-group row. The group name goes into a TextView, and
 * mboundView2 is shown only when the group's store list exists and has at most eight entries.
 * setVo sets dirty bit 1 and invalidateAll sets bit 2, and executeBindings only does its work when
 * one of them (mask 3) is set. The LinearLayout and RecyclerView are handed to the superclass, and
 * here the store list is used only for its size.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.category.main.data.StoreGroupList;
import com.renrito.category.main.data.StoreListItem;

import java.util.List;

public final class StoreGroupBindingImpl extends StoreGroupListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View mboundView2;
    @Nullable
    private static final SparseIntArray viewIdIndices = new SparseIntArray();
    private long dirtyFlags;

    static {
        // ll_store_group and rv_store are found by id and put into slots 3 and 4 of the five-slot
        // array; slots 0 to 2 are the root, the name TextView and mboundView2.
        viewIdIndices.put(R.id.ll_store_group, 3);
        viewIdIndices.put(R.id.rv_store, 4);
    }

    public StoreGroupBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, viewIdIndices));
    }

    private StoreGroupBindingImpl(@Nullable DataBindingComponent component, @NonNull View view, Object[] os) {
        super(component, view, (LinearLayout) os[3], (RecyclerView) os[4]);
        this.dirtyFlags = -1L;
        RelativeLayout obj = (RelativeLayout) os[0];

        // The root is untagged but not kept in a field; the superclass was given the view it came
        // from.
        obj.setTag(null);
        TextView textView = (TextView) os[1];

        this.mboundView1 = textView;
        textView.setTag(null);
        View view2 = (View) os[2];

        this.mboundView2 = view2;
        view2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long j10;
        List<StoreListItem> arrayList;
        boolean z7;
        String str;
        synchronized (this) {
            j10 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreGroupList group = this.mVo;
        String str2 = null;
        boolean z10 = true;
        boolean z11 = false;
        // Mask 3 means either a new vo or a full invalidate. A null vo gives a null name and a
        // null list.
        long j11 = j10 & 3;
        if (j11 != 0) {
            if (group != null) {
                arrayList = group.getStoreListItem();
                str = group.getStoreGroupNm();
            } else {
                str = null;
                arrayList = null;
            }
            z7 = arrayList != null;

            if (j11 != 0) {
                if (z7) {
                    j10 |= 8;
                } else {
                    j10 |= 4;
                }
            }
            str2 = str;
        } else {
            arrayList = null;
            z7 = false;
        }

        // z10 stays true only if the list was non-null (bit 8) and its size is at most 8, so 5
        // items keep it true and 9 items make it false.
        if ((j10 & 8) == 0 || (arrayList != null ? arrayList.size() : 0) > 8) {
            z10 = false;
        }

        // Also requires z7, so a null list hides the view. A group with 3 stores shows it; one
        // with 12 stores, or with no list, hides it.
        if ((j10 & 3) != 0 && z7) {
            z11 = z10;
        }

        if ((j10 & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str2);
            // No animations are passed here.
            ViewBindingAdapters.setVisibleIf(this.mboundView2, z11, null, null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }

    @Override
    public boolean setVariable(int i10, @Nullable Object obj) {
        boolean z7;
        // Accepts only variable id 125, the vo; setVo reports the change under that same id.
        if (125 == i10) {
            setVo((StoreGroupList) obj);
            z7 = true;
        } else {
            z7 = false;
        }
        return z7;
    }

    @Override
    public void setVo(@Nullable StoreGroupList storeGroupList) {
        this.mVo = storeGroupList;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
}
