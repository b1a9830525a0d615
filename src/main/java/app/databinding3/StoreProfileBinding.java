/*
 * Binds a store row from a Review3SearchStore and a ParamClickHandler. The setters store a value,
 * set a dirty bit and request a rebind. executeBindings then copies the store's name, introduction
 * and link image into the views, and attaches the remove-area click listener once per full
 * invalidation. A tap on the remove area goes through ClickCallback into _internalCallbackOnClick,
 * which passes the current store to the handler's function. Bit 1 is the handler, bit 2 the data,
 * bit 4 invalidateAll.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import app.ui.common.ParamClickHandler;

import com.renrito.R;
import com.renrito.data.NPLink;
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore;

import kotlin.jvm.functions.Function1;

public final class StoreProfileBinding extends SearchStoreItemBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final AppCompatImageView storeImage;
    @NonNull
    private final AppCompatTextView introductionText;
    @NonNull
    private final FrameLayout removeArea;
    @Nullable
    private final ClickCallback removeClickCallback;

    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only these two views are found by id; slots 1 to 4 are filled from the binding tags in
        // the layout.
        sparseIntArray.put(R.id.search_store_layout, 5);
        sparseIntArray.put(R.id.ivStoreRemove, 6);
    }

    public StoreProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, four tagged views at 1 to 4, and the two ids at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private StoreProfileBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (FrameLayout) objArr[6], (AppCompatTextView) objArr[2], (FrameLayout) objArr[5]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[1];
        this.storeImage = appCompatImageView;
        // Clears the binding tag the layout put on the view once it has been mapped to a slot.
        appCompatImageView.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[3];
        this.introductionText = appCompatTextView;
        appCompatTextView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[4];
        this.removeArea = frameLayout;
        frameLayout.setTag(null);
        this.tvSnsName.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as the first argument of _internalCallbackOnClick; only one
        // callback exists, so that id is not checked.
        this.removeClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int i, View view) {
        boolean hasHandler;
        ParamClickHandler paramClickHandler = this.removeClickHandler;
        Review3SearchStore review3SearchStore = this.data;
        boolean hasFunc = true;
        if (paramClickHandler != null) {
            hasHandler = true;
        } else {
            hasHandler = false;
        }
        if (hasHandler) {
            Function1 onClickFunc = paramClickHandler.getOnClickFunc();
            if (onClickFunc == null) {
                hasFunc = false;
            }
            if (hasFunc) {
                onClickFunc.invoke(review3SearchStore);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        String linkImg;
        String introduction;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Review3SearchStore review3SearchStore = this.data;
        // Mask 6 is bit 2 (setData) or bit 4 (invalidateAll). After setData alone the flags are 2,
        // and 2 & 6 = 2, so text and image rebind while 2 & 4 = 0 leaves the listener alone. After
        // setRemoveClickHandler alone the flags are 1, and 1 & 6 = 0, so nothing is rebound.
        long dataDirty = dirtyFlags & 6;
        String str = null;
        if (dataDirty != 0) {
            NPLink link;
            // A null store or link leaves name, introduction and url null; those nulls are then
            // passed to the text and image adapters.
            if (review3SearchStore != null) {
                link = review3SearchStore.getLink();
                String name = review3SearchStore.getName();
                introduction = review3SearchStore.getIntroduction();
                str = name;
            } else {
                link = null;
                introduction = null;
            }
            if (link != null) {
                linkImg = link.getImgUrl();
            } else {
                linkImg = null;
            }
        } else {
            linkImg = null;
            introduction = null;
        }
        if (dataDirty != 0) {
            // The placeholder is resolved from the image view's context on each data rebind.
            Drawable placeholder = AppCompatResources.getDrawable(this.storeImage.getContext(), R.drawable.search_store_profile_no_img);
            ImageBindingAdapters.loadUrlCircleAsync(this.storeImage, linkImg, placeholder, null, true, false);
            TextViewBindingAdapter.setText(this.introductionText, introduction);
            TextViewBindingAdapter.setText(this.tvSnsName, str);
        }
        // The callback object never changes and reads its inputs on tap, so the listener is
        // attached only on a full invalidation.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.removeArea, this.removeClickCallback);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Id 103 routes to the click handler and 21 to the data; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (103 == i) {
            setRemoveClickHandler((ParamClickHandler) obj);
        } else {
            if (21 != i) {
                return false;
            }
            setData((Review3SearchStore) obj);
        }
        return true;
    }

    @Override // app.databinding3.SearchStoreItemBinding
    public void setData(@Nullable Review3SearchStore data) {
        this.data = data;
        // Sets the bit under the same lock that executeBindings uses to read and clear the flags,
        // so a set that races a rebind is not lost.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners of property 21, the same id setVariable routes here.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // app.databinding3.SearchStoreItemBinding
    public void setRemoveClickHandler(@Nullable ParamClickHandler removeClickHandler) {
        this.removeClickHandler = removeClickHandler;
        synchronized (this) {
            // Bit 1 is in neither mask of executeBindings; the handler takes effect on the next
            // tap because the callback reads it then.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
}
