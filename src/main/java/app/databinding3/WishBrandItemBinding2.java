package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.wish.ui.WishBrandViewHolder;

import com.renrito.history.wish.data.WishBrand;

/**
 * Binds a WishBrand item into a row with a title, a description and a remove icon. setItem and
 * setVh store their value and set a dirty bit. executeBindings then sets the brand name and store
 * intro, colours both texts according to the item's display flag, and hides the description when
 * the intro is an empty string. The remove icon gets one ClickCallback during a full pass. When
 * clicked, it calls the current view holder's onRemoveClick with the current item.
 */
public final class WishBrandItemBinding2 extends WishBrandItemBinding implements callback.ClickCallback.ClickCallbackListener {
    /**
     * Maps views that are located by ID, not by binding tag, to their slot in the array that
     * mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray viewIndexMap;
    private long dirtyFlags;
    @Nullable
    private final callback.ClickCallback callback;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 75 and 121 match the setters' notifyPropertyChanged calls. Any other id reports
        // false.
        if (75 == variableId) {
            this.setItem((WishBrand) variable);
        } else if (121 == variableId) {
            this.setVh((WishBrandViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 4, which both masks in executeBindings (5 and 4) include,
            // so texts, colours, visibility and the listener are all redone.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no outside change marks the binding dirty.
        return false;
    }

    @Override
    public void setItem(@Nullable WishBrand item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 1 falls in mask 5, so a new item refreshes the texts, colours and description
            // visibility.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setVh(@Nullable WishBrandViewHolder vh) {
        this.mVh = vh;
        synchronized(this) {
            // Bit 2 falls in no tested mask. The view holder changes no view and is read only when
            // the remove icon is clicked.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copy-and-clear under the lock means a setter that runs mid-pass schedules another
            // pass rather than being dropped.
            this.dirtyFlags = 0L;
        }

        String storeIntro_1 = null;
        WishBrand item = this.mItem;
        String title = null;
        boolean storeIntro = false;
        int wishBrandWithViewDescriptionTextColor = 0;
        int wishBrandWithViewTitleTextColor = 0;
        // Mask 5 is bit 1 (item changed) or bit 4 (full rebind).
        if ((5L & dirtyFlags) != 0L) {
            String dispYn;
            String storeIntroValue;
            if (item != null) {
                storeIntroValue = item.getStoreIntro();
                title = item.getBrandStoreName();
                dispYn = item.getDispYn();
            } else {
                storeIntroValue = null;
                dispYn = null;
            }

            // true when the store intro is present but empty
            storeIntro = storeIntroValue != null ? storeIntroValue.isEmpty() : false;
            // Example: dispYn "Y" or "y" makes visible true. "N", null or a null item makes it
            // false.
            boolean visible = dispYn != null ? dispYn.equalsIgnoreCase("Y") : false;
            if ((dirtyFlags & 5L) != 0L) {
                if (visible) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }

            storeIntro_1 = storeIntroValue;
            // Each colour depends only on visible. getColorFromResource resolves the resource
            // against the given view.
            wishBrandWithViewDescriptionTextColor = getColorFromResource(this.tvWishBrandWithViewDescription, visible ? 2131100603 : 2131100600);
            wishBrandWithViewTitleTextColor = getColorFromResource(this.tvWishBrandWithViewTitle, visible ? R.color.wish_brand_with_view_title_text_color_2 : R.color.wish_brand_with_view_title_text_color);
        }

        if ((4L & dirtyFlags) != 0L) {
            // Installed only on a full rebind. The callback reads the view holder lazily, so
            // swapping the view holder needs no reinstall.
            ViewBindingAdapters.setGlobalSingleClickListener(this.ivRemoveItem, this.callback);
        }

        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvWishBrandWithViewDescription, storeIntro_1);
            this.tvWishBrandWithViewDescription.setTextColor(wishBrandWithViewDescriptionTextColor);
            // Example: an intro of "" hides the description. null or "Hello" keeps it visible,
            // with null clearing the text.
            ViewBindingAdapters.setVisibleIf(this.tvWishBrandWithViewDescription, !storeIntro, null, null);
            TextViewBindingAdapter.setText(this.tvWishBrandWithViewTitle, title);
            this.tvWishBrandWithViewTitle.setTextColor(wishBrandWithViewTitleTextColor);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WishBrand item = this.mItem;
        WishBrandViewHolder vh = this.mVh;
        boolean callbackBindingNullCheck = vh != null;
        if (callbackBindingNullCheck) {
            // With no view holder, a click does nothing. The item is passed as bound, which may be
            // null.
            vh.onRemoveClick(item);
        }
    }

    public WishBrandItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: four views are found by their binding tags and one through viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, viewIndexMap));
    }

    private WishBrandItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order. By array index that order is
        // 0, 1, 4, 3, 2.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (TextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Only the four tag-mapped views are cleared. The image at index 4, found through
        // viewIndexMap, is not touched.
        this.clWishBrandRoot.setTag((Object)null);
        this.ivRemoveItem.setTag((Object)null);
        this.tvWishBrandWithViewDescription.setTag((Object)null);
        this.tvWishBrandWithViewTitle.setTag((Object)null);
        // Tags the root with this binding, so that a DataBindingUtil lookup on the root returns
        // it.
        this.setRootTag(root);
        this.callback = new callback.ClickCallback(this, 1);
        this.invalidateAll();
    }

    static {
        // the view with this ID is placed at index 4 of the mapped bindings
        viewIndexMap = new SparseIntArray();
        // Index 4 lies past the tagged slots 0 to 3, which is why the array size passed to
        // mapBindings is 5.
        viewIndexMap.put(R.id.iv_wish_brand_item_image, 4);
    }
}
