/*
 * Binds a StoreListItem to an icon and a label. setVo stores the item, marks bit 1 dirty and
 * requests a rebind, and executeBindings later reads the item's link to load the icon image and
 * set the label text. invalidateAll marks bit 2, and either bit makes executeBindings refresh both
 * views together.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;

import com.renrito.category.main.data.StoreListItem;
import com.renrito.data.NPLink;

/**
 * callback : 없음
 */
public final class StoreListItemBinding2 extends StoreListItemBinding {

    // 플래그
    private long mDirtyFlags = -1L;


    public StoreListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots with no id lookup table, so every slot comes from the
        // layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private StoreListItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ivIcon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        tvLabel.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 2, so the first pass binds even before setVo is called, with a null
        // url and a null label.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {

        // Initialize Local Variable
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock lets a setVo that runs during binding
            // mark bit 1 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // contents
        StoreListItem vo = this.vo;
        long changedFlags = dirtyFlags & 3L;
        String iconStringUrl = null;
        String launStringText = null;

        if (changedFlags != 0L) {
            if (vo != null) {
                // Contents
                NPLink npLink = vo.getLink();
                // A null item or a null link leaves both the url and the label null. The icon then
                // gets a null url with the placeholder drawable, and the label is set to null.
                if (npLink != null) {
                    iconStringUrl = npLink.getImgUrl();
                    launStringText = npLink.getLabel();
                }
            }
        }

        // 데이터 바인딩 호출
        if (changedFlags != 0L) {
            ImageBindingAdapters.loadUrlAsync(ivIcon, iconStringUrl, AppCompatResources.getDrawable(ivIcon.getContext(), 2131231022), false, false, false, 0);
            TextViewBindingAdapter.setText(tvLabel, launStringText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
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
    public void setVo(@Nullable StoreListItem vo) {
        this.vo = vo;
        synchronized (this) {
            mDirtyFlags |= 1L; // Mark VO
        }
        notifyPropertyChanged(125);
        super.requestRebind(); // Notify screen changed
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean dataChangedB = false;
        // 125 is the same id that setVo passes to notifyPropertyChanged; any other id returns
        // false.
        if (125 == variableId) {
            dataChangedB = true;
            setVo((StoreListItem) variable);
        }

        return dataChangedB;
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here triggers a rebind on its own.
        return false;
    }
}
