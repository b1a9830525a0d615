/*
 * Binds a deal cell that embeds two included bindings, a video view (vYoutube) and a deal info row
 * (dealListInfo), plus a store strip with an image and a name. setYoutubeDeal and
 * setStoreClickHandler store values and set dirty bits. executeBindings reads the deal's store,
 * fills the strip, pushes the deal and the video item into the included bindings, and then runs
 * their pending work. A tap on the store strip goes through a ClickCallback into
 * _internalCallbackOnClick, which reads the handler and deal at that moment. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to both included bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickCallback;
import app.deal.list.OnDealClickListener;
import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;

import com.renrito.R;
import com.renrito.data.Deal;
import com.renrito.data.NPLink;
import com.renrito.data.StoreInfo;
import com.renrito.network.api.data.wpick.WPickYoutube;

public final class WpickDealCellBinding extends WpickYoutubeDealBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView storeImage;
    @NonNull
    private final TextView storeName;
    @Nullable
    private final ClickCallback storeClickCallback;

    private long mDirtyFlags;

    static {
        // Ten slots; slot 1, the inner linear layout, hosts the two includes, which land in slots
        // 5 and 6 with the layouts named alongside.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"include_deal_youtube_view", "deal_list_wpick_info"}, new int[]{5, 6}, new int[]{R.layout.include_deal_youtube_view, R.layout.deal_list_wpick_info});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wpick_deal_cell_store_frame, 7);
        sparseIntArray.put(R.id.rl_show_buy_btn, 8);
        sparseIntArray.put(R.id.tv_show_buy_text, 9);
    }

    public WpickDealCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WpickDealCellBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (DealItemBinding9) objArr[6], (LinearLayout) objArr[0], (RelativeLayout) objArr[8], (TextView) objArr[9], (YoutubePlayerDealBinding) objArr[5], (FrameLayout) objArr[7], (LinearLayout) objArr[2]);
        this.mDirtyFlags = -1L;
        // Makes this binding the parent of the included binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.dealListInfo);
        this.listLlDeal.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        ImageView imageView = (ImageView) objArr[3];
        this.storeImage = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) objArr[4];
        this.storeName = textView;
        textView.setTag(null);
        setContainedBinding(this.vYoutube);
        this.wpickDealCellStoreLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as the first argument of _internalCallbackOnClick; only one
        // callback exists, so that id is not checked.
        this.storeClickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Called for observed local field 1: only fieldId 0, a whole-object change, sets bit 2 and
     * returns true; any other property id is reported as not handled.
     */
    private boolean markDirtyFlag(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int i, View view) {
        // Reads the handler and deal at tap time, so a new handler works without a rebind. The tap
        // is skipped if either is null, but a deal whose getDeal returns null still reaches
        // onClickDeal.
        OnDealClickListener onDealClickListener = this.mStoreClickHandler;
        WPickYoutube wPickYoutube = this.mYoutubeDeal;
        boolean shouldClick = true;
        boolean hasListener = onDealClickListener != null;
        if (!hasListener || wPickYoutube == null) {
            shouldClick = false;
        }
        if (shouldClick) {
            onDealClickListener.onClickDeal(wPickYoutube.getDeal());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long dirtyFlags;
        String imgUrl;
        Deal deal;
        StoreInfo store;
        String name;
        NPLink link;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WPickYoutube wPickYoutube = this.mYoutubeDeal;
        // Mask 24 is bit 8 (setYoutubeDeal) or bit 16 (invalidateAll). After setYoutubeDeal alone
        // the flags are 8, and 8 & 24 = 8, so the strip and includes refresh while 8 & 16 = 0
        // leaves the click listener alone.
        long youtubeDealDirty = dirtyFlags & 24;
        String str = null;
        boolean hasStore = false;
        if (youtubeDealDirty != 0) {
            if (wPickYoutube != null) {
                deal = wPickYoutube.getDeal();
            } else {
                deal = null;
            }
            if (deal != null) {
                store = deal.getStore();
            } else {
                store = null;
            }
            // hasStore later drives the strip's visibility; a deal without a store leaves name and
            // url null and passes false to setVisibleIf.
            if (store != null) {
                hasStore = true;
            }
            if (hasStore) {
                name = store.getName();
                link = store.getLink();
            } else {
                name = null;
                link = null;
            }
            if (link != null) {
                imgUrl = link.getImgUrl();
                str = name;
            } else {
                imgUrl = null;
                str = name;
            }
        } else {
            deal = null;
            imgUrl = null;
        }
        if (youtubeDealDirty != 0) {
            // Pushes values into the included bindings before their executeBindingsOn calls below,
            // so they bind the new deal in this same pass.
            this.dealListInfo.setDeal(deal);
            ImageBindingAdapters.loadUrlAsyncWithMask(this.storeImage, imgUrl, AppCompatResources.getDrawable(this.storeImage.getContext(), R.drawable.bd_img_pd_round));
            TextViewBindingAdapter.setText(this.storeName, str);
            this.vYoutube.setYoutubeDeal(wPickYoutube);
            ViewBindingAdapters.setVisibleIf(this.wpickDealCellStoreLayout, hasStore, null, null);
        }
        // The callback object is fixed and reads its inputs on tap, so the listener is attached
        // only on a full invalidation.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.wpickDealCellStoreLayout, this.storeClickCallback);
        }
        // Runs the included bindings' pending work even when no bit here was set, since they may
        // have been invalidated on their own.
        ViewDataBinding.executeBindingsOn(this.vYoutube);
        ViewDataBinding.executeBindingsOn(this.dealListInfo);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings drives
        // them.
        if (this.vYoutube.hasPendingBindings()) {
            return true;
        }
        return this.dealListInfo.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which both masks in executeBindings cover, then invalidates each
            // include so the whole cell rebinds.
            this.mDirtyFlags = 16L;
        }
        this.vYoutube.invalidateAll();
        this.dealListInfo.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local field 0 sets bit 1 only for fieldId 0, and local field 1 goes to markDirtyFlag; a
        // true return makes the library request a rebind.
        if (i != 0) {
            if (i != 1 || !markDirtyFlag(fieldId)) {
                return false;
            }
            return true;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included bindings observe with the same lifecycle as the cell.
        this.vYoutube.setLifecycleOwner(lifecycleOwner);
        this.dealListInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.databinding3.WpickYoutubeDealBinding
    public void setStoreClickHandler(@Nullable OnDealClickListener storeClickHandler) {
        this.mStoreClickHandler = storeClickHandler;
        synchronized (this) {
            // Bit 4 is in neither mask of executeBindings; the handler is read on each tap
            // instead.
            this.mDirtyFlags |= 4;
        }
        // Notifies listeners of property 113, the same id setVariable routes here.
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Id 113 routes to the store handler and 131 to the video deal; any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (113 == i) {
            setStoreClickHandler((OnDealClickListener) obj);
        } else {
            if (131 != i) {
                return false;
            }
            setYoutubeDeal((WPickYoutube) obj);
        }
        return true;
    }

    @Override // app.databinding3.WpickYoutubeDealBinding
    public void setYoutubeDeal(@Nullable WPickYoutube youtubeDeal) {
        this.mYoutubeDeal = youtubeDeal;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
}
