/*
 * Binds the sort and filter bar above a category deal list. The selected sort's name fills the
 * sort button, the layout-type value picks one of three icons for the list-type toggle, and three
 * tappable areas (option filter, sort, list type) forward to a click handler. Setters OR one bit
 * each into dirtyFlags (1 position, 2 vo, 4 click handler, 8 layout type, 16 selected sort) and
 * request a rebind. Position, vo and the handler change no view; the click callback reads them
 * when a tap arrives.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import com.renrito.category.npcategorylist.data.NpCategoryDealDisplaySort;
import app.category.list2.IndexedOffset;
import app.category.viewholder.DealViewHolder;
import app.vo.DealDisplaySettings;

public final class CategorySortBinding extends CategoryListBinding implements ClickCallback.ClickCallbackListener {
    /**
     * Maps the ids of id-only views to slots 6 to 14 of the bindings array. Slots 0 to 5 hold the
     * views found by their binding tags.
     */
    private static final SparseIntArray indexByViewId;
    private final ClickCallback listLayoutCallback;
    private final ClickCallback optionFilterCallback;
    private final ClickCallback sortCallback;
    /**
     * Bit 32 is set by invalidateAll. Bits from 64 up are raised only on the local copy inside
     * executeBindings, to record which branch a pass took.
     */
    private long dirtyFlags;

    public CategorySortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the views found by binding tags plus the indexByViewId entries for views
        // that have only an id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, indexByViewId));
    }

    private CategorySortBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Hands fourteen of the fifteen slots to base-class fields. Slot 0, the root LinearLayout,
        // is kept by no field.
        super(bindingComponent, root, (Button) bindings[12], (TextView) bindings[3], (ImageView) bindings[5], (RelativeLayout) bindings[4], (View) bindings[14], (RecyclerView) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (LinearLayout) bindings[6], (ImageView) bindings[10], (LinearLayout) bindings[1], (TextView) bindings[11], (LinearLayout) bindings[2], (View) bindings[13]);
        this.dirtyFlags = -1;
        btSort.setTag(null);
        ivListTypeIcon.setTag(null);
        llListType.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        wonderOptionFilterLayout.setTag(null);
        wonderSortLayout.setTag(null);
        setRootTag(root);
        // All three callbacks share this listener, and their source ids 3, 1 and 2 select the
        // branch in _internalCallbackOnClick.
        this.listLayoutCallback = new ClickCallback(this, 3);
        this.optionFilterCallback = new ClickCallback(this, 1);
        this.sortCallback = new ClickCallback(this, 2);
        invalidateAll();
    }

    // View ids of views without binding expressions, mapped to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        indexByViewId = sparseIntArray;
        sparseIntArray.put(R.id.v_wonder_filter, 6);
        sparseIntArray.put(R.id.rc_division_filter, 7);
        sparseIntArray.put(R.id.tv_total_count_title, 8);
        sparseIntArray.put(R.id.tv_data_type_title, 9);
        sparseIntArray.put(R.id.wonder_option_filter_checkbox, 10);
        sparseIntArray.put(R.id.wonder_option_filter_name, 11);
        sparseIntArray.put(R.id.bt_category, 12);
        sparseIntArray.put(R.id.wonder_viewtype_line, 13);
        sparseIntArray.put(R.id.option_category_selector_vw_dummy, 14);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A known id with a value of the wrong type throws
        // ClassCastException at the cast.
        if (98 == variableId) {
            setPosition((Integer) variable);
        } else if (125 == variableId) {
            setVo((DealDisplaySettings) variable);
        } else if (16 == variableId) {
            setClickHandler((DealViewHolder.ClickHandler) variable);
        } else if (79 == variableId) {
            setLayoutType((IndexedOffset) variable);
        } else if (108 != variableId) {
            return false;
        } else {
            setSelectedSort((NpCategoryDealDisplaySort) variable);
        }
        return true;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Position, vo (bit 2) and the handler (bit 4) feed only the click callbacks, so these
        // bits alone change no view.
        this.mPosition = Position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setVo(@Nullable DealDisplaySettings Vo) {
        this.mVo = Vo;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable DealViewHolder.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLayoutType(@Nullable IndexedOffset LayoutType) {
        this.mLayoutType = LayoutType;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setSelectedSort(@Nullable NpCategoryDealDisplaySort SelectedSort) {
        this.mSelectedSort = SelectedSort;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so rebinds come only from the setters and
        // invalidateAll.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long j;
        int viewLayoutStringId;
        String btSortJavaLangStringMSelectedSortGetName = null;
        // Bits are copied and cleared in one locked step, so a setter racing this pass schedules a
        // new pass rather than being dropped.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IndexedOffset layoutType = this.mLayoutType;
        NpCategoryDealDisplaySort selectedSort = this.mSelectedSort;
        boolean layoutTypeJavaLangObjectNullLayoutTypeInstanceOfLeadingOffset = false;
        // Mask 40 is bit 8 (layout type) or bit 32 (invalidate).
        if ((j & 40) != 0) {
            // instanceof is false for null, so a null layout type takes the non-leading path and
            // later gets the non-middle drawable.
            layoutTypeJavaLangObjectNullLayoutTypeInstanceOfLeadingOffset = layoutType instanceof IndexedOffset.LeadingOffset;
            if ((j & 40) != 0) {
                if (layoutTypeJavaLangObjectNullLayoutTypeInstanceOfLeadingOffset) {
                    j |= 512;
                } else {
                    j |= 256;
                }
            }
        }
        // Mask 48 is bit 16 or bit 32. A null sort leaves the button text null.
        if ((j & 48) != 0 && selectedSort != null) {
            btSortJavaLangStringMSelectedSortGetName = selectedSort.getName();
        }
        Drawable drawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768 = null;
        // Bit 256 is set above only when the layout type was checked this pass and is not a
        // LeadingOffset, so this drawable is loaded only when it will be used.
        if ((j & 256) != 0) {
            boolean layoutTypeInstanceOfMiddleOffset = layoutType instanceof IndexedOffset.MiddleOffset;
            if ((j & 256) != 0) {
                if (layoutTypeInstanceOfMiddleOffset) {
                    j |= 128;
                } else {
                    j |= 64;
                }
            }
            // MiddleOffset picks one drawable resource; any other non-leading value, including
            // null, picks the other.
            if (layoutTypeInstanceOfMiddleOffset) {
                viewLayoutStringId = 2131231766;
            } else {
                viewLayoutStringId = 2131231768;
            }
            drawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768 = AppCompatResources.getDrawable(ivListTypeIcon.getContext(), viewLayoutStringId);
        }
        Drawable ivListTypeIconJavaLangObjectNullLayoutTypeInstanceOfLeadingOffsetDrawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768DrawableIvListTypeIconGetContext2131231767 = null;
        if ((j & 40) != 0) {
            // Example: LeadingOffset gives 2131231767, MiddleOffset gives 2131231766, and null or
            // another subtype gives 2131231768.
            if (layoutTypeJavaLangObjectNullLayoutTypeInstanceOfLeadingOffset) {
                ivListTypeIconJavaLangObjectNullLayoutTypeInstanceOfLeadingOffsetDrawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768DrawableIvListTypeIconGetContext2131231767 = AppCompatResources.getDrawable(ivListTypeIcon.getContext(), 2131231767);
            } else {
                ivListTypeIconJavaLangObjectNullLayoutTypeInstanceOfLeadingOffsetDrawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768DrawableIvListTypeIconGetContext2131231767 = drawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768;
            }
        }
        if ((j & 48) != 0) {
            TextViewBindingAdapter.setText(btSort, btSortJavaLangStringMSelectedSortGetName);
        }
        if ((j & 40) != 0) {
            ImageViewBindingAdapter.setImageDrawable(ivListTypeIcon, ivListTypeIconJavaLangObjectNullLayoutTypeInstanceOfLeadingOffsetDrawableStringMLayoutTypeInstanceOfMiddleOffsetViewGetContextGetDrawableIvListTypeIconGetContextTColorDrawableIvListTypeIconGetContext2131231766DrawableIvListTypeIconGetContext2131231768DrawableIvListTypeIconGetContext2131231767);
        }
        // Click listeners are attached only on a full invalidate, which the constructor triggers
        // once.
        if ((j & 32) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(llListType, this.listLayoutCallback);
            ViewBindingAdapters.setGlobalSingleClickListener(wonderOptionFilterLayout, this.optionFilterCallback);
            ViewBindingAdapters.setGlobalSingleClickListener(wonderSortLayout, this.sortCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 32 alone, because it covers every view update the other bits can cause,
            // so no pending bit needs to survive.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        Integer Position;
        DealViewHolder.ClickHandler ClickHandler;
        boolean BooleanVoIsUseResizeImage;
        // Source id from the ClickCallback: 1 is the option filter layout, 2 the sort layout and 3
        // the list-type layout.
        switch (sourceId) {
            case 1:
                ClickHandler = this.mClickHandler;
                // Each branch does nothing when no handler is set. The sort branch passes vo and
                // the list-type branch passes position, and either may be null.
                BooleanVoIsUseResizeImage = (ClickHandler != null ? 1 : 0) != 0;
                if (BooleanVoIsUseResizeImage) {
                    ClickHandler.onClickOptionFilterLayout();
                    return;
                }
                return;
            case 2:
                DealDisplaySettings Vo = this.mVo;
                ClickHandler = this.mClickHandler;
                BooleanVoIsUseResizeImage = (ClickHandler != null ? 1 : 0) != 0;
                if (BooleanVoIsUseResizeImage) {
                    ClickHandler.onClickSort(Vo);
                    return;
                }
                return;
            case 3:
                Position = this.mPosition;
                ClickHandler = this.mClickHandler;
                BooleanVoIsUseResizeImage = (ClickHandler != null ? 1 : 0) != 0;
                if (BooleanVoIsUseResizeImage) {
                    ClickHandler.onClickListLayout(Position);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
