/*
 * Binds one recently viewed brand row. The brand name and store intro go into two text views, the
 * wish icon's background follows item.isWish(), and a connecting line is hidden or shown from
 * isVisibleConnectLine. Taps on the row, the wish icon and the remove view are routed to the
 * RecentBrandViewHolder along with the current item. Setters OR a bit into mDirtyFlags and request
 * a rebind; executeBindings takes and clears the bits under the lock and updates only the view
 * groups they select.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renrito.R;
import com.renrito.history.recently.data.RecentlyBrand;

import app.recentlyviewed2.RecentBrandViewHolder;
import callback.ClickCallback;

public final class RecentlyBrandItemBinding2 extends RecentlyBrandItemBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 1 for item, 2 for isVisibleConnectLine, 4 for vh and 8 for a full rebind.
     */
    private long mDirtyFlags;
    @Nullable
    private final ClickCallback removeClickCallback;
    @Nullable
    private final ClickCallback brandClickCallback;
    @Nullable
    private final ClickCallback wishClickCallback;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.riv_recently_viewed_nopic_frame, 6);
        sViewsWithIds.put(R.id.riv_recently_viewed_brand_pic, 7);
        sViewsWithIds.put(R.id.riv_recently_viewed_brand_dim, 8);
        sViewsWithIds.put(R.id.riv_recently_viewed_nopic, 9);
        sViewsWithIds.put(R.id.v_recently_completed, 10);
        sViewsWithIds.put(R.id.v_recently_checked, 11);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public RecentlyBrandItemBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private RecentlyBrandItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, (View) bindings[11], (View) bindings[1], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (CardView) bindings[8], (ConstraintLayout) bindings[7], dataBindingComponent);
        // All bits are set here; invalidateAll, called at the end of the constructor, replaces
        // them with 8.
        this.mDirtyFlags = -1;
        this.ivRecentlyViewedBrandWish.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.tvRecentlyViewedBrandBrand.setTag(null);
        this.tvRecentlyViewedBrandName.setTag(null);
        this.tvRecentlyViewedRemove.setTag(null);
        this.vRecentlyConnectLine.setTag(null);
        setRootTag(view);
        // Source ids 1, 2 and 3 select the row, wish and remove branches of
        // _internalCallbackOnClick.
        this.removeClickCallback = new ClickCallback(this, 3);
        this.brandClickCallback = new ClickCallback(this, 1);
        this.wishClickCallback = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The value 8 passes all three masks in executeBindings (8 & 9, 8 & 8 and 8 & 10), so
            // every view and listener is set.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 75, 74 and 121 are the variable ids for item, isVisibleConnectLine and vh; any other id
        // returns false.
        if (75 == variableId) {
            setItem((RecentlyBrand) variable);
        } else if (74 == variableId) {
            setIsVisibleConnectLine((Boolean) variable);
        } else if (121 != variableId) {
            return false;
        } else {
            setVh((RecentBrandViewHolder) variable);
        }
        return true;
    }

    @Override
    public void setItem(@Nullable RecentlyBrand item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setIsVisibleConnectLine(@Nullable Boolean isVisibleConnectLine) {
        this.isVisibleConnectLine = isVisibleConnectLine;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setVh(@Nullable RecentBrandViewHolder vh) {
        this.vh = vh;
        synchronized (this) {
            // Bit 4 is in none of the masks executeBindings tests (9, 8 and 10), so a new vh
            // changes no view. The click callbacks read vh when a tap happens instead.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        Drawable drawable;
        long dirtyFlags;
        String storeIntro;
        String brandName;
        String intro;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecentlyBrand item = this.item;
        Boolean isVisibleConnectLine = this.isVisibleConnectLine;
        // This ends up as the unboxed isVisibleConnectLine when bit 2 or 8 is set. TRUE passes
        // true to setGoneIf, while FALSE or null passes false.
        boolean goneConnectLine = true;
        Boolean isWish = null;
        drawable = null;
        // Mask 9 covers the item bit 1 or the full bit 8. A null item leaves isWish, the intro and
        // the brand name all null.
        if ((dirtyFlags & 9) != 0) {
            if (item != null) {
                isWish = item.isWish();
                intro = item.getStoreIntro();
                brandName = item.getBrandName();
            } else {
                intro = null;
                brandName = null;
            }
            // safeUnbox maps a null isWish to false, so a null item gets the shadow drawable.
            boolean safeUnbox = ViewDataBinding.safeUnbox(isWish);
            if ((dirtyFlags & 9) != 0) {
                dirtyFlags |= safeUnbox ? 32 : 16;
            }
            storeIntro = intro;
            // The drawable is resolved from the icon's own context: btn_list_wish_red when the
            // item is wished, btn_list_wish_shadow otherwise.
            drawable = AppCompatResources.getDrawable(this.ivRecentlyViewedBrandWish.getContext(), safeUnbox ? R.drawable.btn_list_wish_red : R.drawable.btn_list_wish_shadow);
        } else {
            brandName = null;
            storeIntro = null;
        }
        if ((dirtyFlags & 10) != 0) {
            if (!ViewDataBinding.safeUnbox(isVisibleConnectLine)) {
                goneConnectLine = false;
            }
        } else {
            goneConnectLine = false;
        }
        // The wish background and both texts change together because all three come from item.
        if ((9 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.ivRecentlyViewedBrandWish, drawable);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedBrandBrand, brandName);
            TextViewBindingAdapter.setText(this.tvRecentlyViewedBrandName, storeIntro);
        }
        // Listeners are attached only on the full pass. They read item and vh at tap time, so
        // later item changes need no new listener.
        if ((dirtyFlags & 8) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.ivRecentlyViewedBrandWish, this.wishClickCallback);
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, this.brandClickCallback);
            ViewBindingAdapters.setGlobalSingleClickListener(this.tvRecentlyViewedRemove, this.removeClickCallback);
        }
        if ((dirtyFlags & 10) != 0) {
            ViewBindingAdapters.setGoneIf(this.vRecentlyConnectLine, goneConnectLine);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Source id 1 calls onBrandClick, 2 calls onWishClick and 3 calls onBrandRemoveClick. Each
        // passes the current item, which may be null, and does nothing when vh is null; any other
        // id is ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    RecentlyBrand item = this.item;
                    RecentBrandViewHolder vh = this.vh;
                    if ((vh != null ? true : null) != null) {
                        vh.onBrandRemoveClick(item);
                    }
                }
            } else {
                RecentlyBrand item = this.item;
                RecentBrandViewHolder vh = this.vh;
                if ((vh != null ? true : null) != null) {
                    vh.onWishClick(item);
                }
            }
        } else {
            RecentlyBrand item = this.item;
            RecentBrandViewHolder vh = this.vh;
            if ((vh != null ? true : null) != null) {
                vh.onBrandClick(item);
            }
        }
    }
}
