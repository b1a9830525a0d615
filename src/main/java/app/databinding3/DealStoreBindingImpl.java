/*
 * Binds the store of a `Deal` to a row. The row shows a store icon loaded from the store link's
 * image URL and the store name, and is visible only while the deal has a store. A top divider
 * follows the `showTopLine` flag, and a click on the row passes the deal to an
 * `OnDealClickListener`. Setters mark bits in a dirty mask (showTopLine 0x1, deal 0x2, handler
 * 0x4, initial 0x8), and `executeBindings` refreshes only the views those bits cover. Nothing is
 * observed, so field changes never trigger a rebind.
 */
package app.databinding3;

import app.imageload.ImageBindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.deal.list.OnDealClickListener;
import app.imageload.ViewBindingAdapters;

import com.renrito.data.Deal;
import com.renrito.data.NPLink;
import com.renrito.data.StoreInfo;

public final class DealStoreBindingImpl extends DealStoreBinding implements ClickCallback.ClickCallbackListener {

    /**
     * The root at slot 0 is shown or hidden as a whole and takes the row click.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @Override
    public void setDeal(@Nullable Deal Deal) {
        this.mDeal = Deal;
        synchronized (this) {
            // 0xa (deal 0x2 plus initial 0x8) is the mask that refreshes the icon, the name and
            // the row's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setShowTopLine(@Nullable Boolean ShowTopLine) {
        this.mShowTopLine = ShowTopLine;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setStoreClickHandler(@Nullable OnDealClickListener StoreClickHandler) {
        this.mStoreClickHandler = StoreClickHandler;
        synchronized (this) {
            // No mask in `executeBindings` includes 0x4; the handler is read only when a click
            // happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Nullable
    private final ClickCallback mCallback0;

    public DealStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the top line, 2 the icon and 3 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private DealStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (View) bindings[1], (ImageView) bindings[2], bindingComponent);
        this.dealStoreIcon.setTag(null);
        this.dealStoreTopLine.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The callback is built before `invalidateAll`, so the initial pass can install it.
        mCallback0 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and it is contained in 0x9, 0xa and 0x8, so the first pass runs
                // every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (109 == variableId) {
            setShowTopLine((Boolean) variable);
        }
        else if (23 == variableId) {
            setDeal((Deal) variable);
        }
        else if (113 == variableId) {
            setStoreClickHandler((OnDealClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the mask and clears it atomically, so a setter call made during this pass
            // marks bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showTopLine = false;
        Boolean showTopLine1 = mShowTopLine;
        boolean dealStoreNotNull = false;
        String dealStoreLinkImgUrl = null;
        Deal deal = mDeal;
        StoreInfo dealStore = null;
        String dealStoreName = null;
        NPLink dealStoreLink = null;

        if ((dirtyFlags & 0x9L) != 0) {
            // A null `mShowTopLine` unboxes to false, so the top line stays hidden until the flag
            // is set.
            showTopLine = ViewDataBinding.safeUnbox(showTopLine1);
        }
        // Walks deal, then store, then name and link, then image URL, stopping at the first null.
        // Example: a store with no link gives a name and `dealStoreNotNull` true, but a null URL.
        if ((dirtyFlags & 0xaL) != 0) {

            if (deal != null) {
                // read deal.store
                dealStore = deal.getStore();
            }

            if (dealStore != null) {
                // read deal.store != null
                dealStoreNotNull = true;
            }
            if (dealStore != null) {
                // read deal.store.name
                dealStoreName = dealStore.getName();
                // read deal.store.link
                dealStoreLink = dealStore.getLink();
            }

            if (dealStoreLink != null) {
                // read deal.store.link.imgUrl
                dealStoreLinkImgUrl = dealStoreLink.getImgUrl();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ImageView dealStoreIcon = this.dealStoreIcon;
            // A null URL is still passed to the loader, together with a drawable resolved from the
            // icon's context.
            ImageBindingAdapters.loadUrlAsync(dealStoreIcon, dealStoreLinkImgUrl,
                    AppCompatResources.getDrawable(dealStoreIcon.getContext(), 2131232129));
            // The whole row is hidden when the deal or its store is null.
            ViewBindingAdapters.setVisibleIf(this.mboundView0, dealStoreNotNull, null, null);
            TextViewBindingAdapter.setText(this.mboundView3, dealStoreName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setVisibleIf(this.dealStoreTopLine, showTopLine, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The single-click listener is installed only on the initial pass; later passes keep
            // the same callback instance.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, this.mCallback0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both values are read at click time; with no handler the click is ignored, and a null
        // deal is passed through.
        Deal deal = mDeal;
        OnDealClickListener storeClickHandler = mStoreClickHandler;
        // storeClickHandler != null
        boolean storeClickHandlerJavaLangObjectNull = false;

        storeClickHandlerJavaLangObjectNull = (storeClickHandler) != (null);
        if (storeClickHandlerJavaLangObjectNull) {
            storeClickHandler.onClickDeal(deal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showTopLine
        flag 1 (0x2L): deal
        flag 2 (0x4L): storeClickHandler
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
