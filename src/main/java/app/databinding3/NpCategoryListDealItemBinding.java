/*
 * Binds one ranked deal entry in a category list to its views. The deal and click handler setters
 * each mark a dirty bit and request a rebind, and executeBindings later reads the deal to fill the
 * thumbnail, prices, sale-state views, name and a two-digit rank label. The rank is the deal's
 * list index plus one, and indices below 3 get a different rank color. An included sticker binding
 * receives the same deal, and its pending work is folded into invalidation, lifecycle and each
 * rebind here. A tap on the root view passes the current deal to the click handler.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import category.list.CategoryListFragment;
import app.deal.list.DealBindingAdapters;

import com.renrito.category.npcategorylist.data.NpCategoryListDealData;

public final class NpCategoryListDealItemBinding extends RankDealBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included sticker layout sits inside the view at slot 2 and fills slot 9 of the
        // 12-slot binding array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"include_deal_one_type_sticker_layout"},
            new int[] {9},
            new int[] {R.layout.include_deal_one_type_sticker_layout});
        // Views that have ids but no bound expressions still get slots 10 and 11, so they can be
        // passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renrito.category.R.id.rank_text, 10);
        sViewsWithIds.put(com.renrito.category.R.id.rank, 11);
    }

    @Nullable
    private final DealBinding mboundView0;

    @Nullable
    private final ClickCallback mCallback60;

    @NonNull
    private final RelativeLayout mboundView1;

    @NonNull
    private final View mboundView3;

    @NonNull
    private final RelativeLayout mboundView4;

    @NonNull
    private final TextView mboundView5;

    @NonNull
    private final TextView mboundView6;
    public NpCategoryListDealItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 12-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NpCategoryListDealItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (CardView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (ConstraintLayout) bindings[2]
            );
        this.ivThumb.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView0 = (DealBinding) bindings[9];
        // Registering the included binding lets this binding drive its rebinds through
        // executeBindingsOn.
        setContainedBinding(this.mboundView0);
        this.mboundView3 = (View) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[7];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[8];
        this.mboundView6.setTag(null);
        this.tvDealName.setTag(null);
        this.tvRank.setTag(null);
        this.vThumb.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives; this is the only callback, so
        // that method never checks the id.
        mCallback60 = new ClickCallback(this, 1);
        // Sets the full-rebind bit, so the first binding pass fills every view and also attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means rebind everything and replaces any pending bits. Bit 0x1 is the deal
            // and 0x2 is the click handler.
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included sticker binding counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23 and 16 match the ids notified by setDeal and setClickHandler. Any other id
        // returns false, so the caller knows the variable was not taken.
        if (23 == variableId) {
            setDeal((NpCategoryListDealData) variable);
        }
        else if (16 == variableId) {
            setClickHandler((CategoryListFragment.CategoryClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeal(@Nullable NpCategoryListDealData Deal) {
        this.mDeal = Deal;
        synchronized(this) {
            // executeBindings tests mask 0x5, so either a new deal or a full invalidation rebinds
            // every deal view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No view reads the handler during binding; it is read only when a click arrives, so
            // this bit alone changes no view and is just cleared.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change notifications never trigger a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter called during this pass marks
        // new work instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NpCategoryListDealData deal = mDeal;

        // With a null deal these defaults hold: index 0 gives rank "01" in the top-three color,
        // the image URL and price text are null, and the sale status is not "S".
        int deal_indexInList = 0;
        String deal_mediumImgUrl = null;
        String deal_saleStatus = null;
        String deal_priceText = null;
        String deal_saleStatusToUpperCase = null;
        boolean deal_saleStatusEqualsS = false;
        int rankTextColor = 0;
        String rankText = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (deal != null) {
                    deal_mediumImgUrl = deal.getMediumImgUrl();
                    deal_priceText = deal.getPriceText();
                    deal_saleStatus = deal.getSaleStatus();
                    deal_indexInList = deal.getIndexInList();
                }


                int rank = deal_indexInList + 1;
                // the first three ranks are highlighted
                boolean topThree = deal_indexInList < 3;
                if((dirtyFlags & 0x5L) != 0) {
                    if(topThree) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if (deal_saleStatus != null) {
                    // Upper-casing makes the "S" test ignore case. A null status stays null, and
                    // equals then returns false.
                    deal_saleStatusToUpperCase = deal_saleStatus.toUpperCase();
                }
                String rankNumber = String.valueOf(rank);
                // single-digit ranks get a leading zero
                boolean singleDigit = rank < 10;
                // For example, index 2 (rank 3) takes rank_text_color_2, while index 3 (rank 4)
                // takes rank_text_color.
                rankTextColor = getColorFromResource(tvRank, topThree ? R.color.rank_text_color_2 : R.color.rank_text_color);
                deal_saleStatusEqualsS = ("S").equals(deal_saleStatusToUpperCase);
            if((dirtyFlags & 0x5L) != 0) {
                if(singleDigit) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Index 4 gives rank 5 and the label "05", index 11 gives "12" unchanged, and rank 100
            // gives "100" with no padding.
            rankText = (singleDigit ? "0" : "") + rankNumber;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Loads the medium image URL asynchronously and passes a drawable from a fixed
            // resource id along with it.
            ImageBindingAdapters.loadUrlAsync(this.ivThumb, deal_mediumImgUrl, AppCompatResources.getDrawable(this.ivThumb.getContext(), 2131231324), false, false, false, 0);
            // The sticker binding stores the deal now and applies it to its own views in
            // executeBindingsOn at the end of this pass.
            this.mboundView0.setDeal(deal);
            DealBindingAdapters.goneIfSoldOutOrNotCertificatedAdultDeal(this.mboundView3, deal);
            // This view is shown only when the upper-cased sale status equals "S".
            ViewBindingAdapters.setVisibleIf(this.mboundView4, deal_saleStatusEqualsS, null, null);
            DealBindingAdapters.bindDealSalePrice(this.mboundView5, deal);
            TextViewBindingAdapter.setText(this.mboundView6, deal_priceText);
            DealBindingAdapters.bindDealName(this.tvDealName, deal, 24, 3);
            TextViewBindingAdapter.setText(this.tvRank, rankText);
            this.tvRank.setTextColor(rankTextColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                    // The callback object never changes, so the listener is attached only on a
                    // full invalidation. The handler is looked up when the click happens.
                    ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, this.mCallback60);
        }
        // Runs the included binding's pending work after this binding's views are set.
        executeBindingsOn(mboundView0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Fields are read at click time, so the latest deal and handler are used. A null handler
        // makes the tap do nothing, and a null deal is passed as is.
        NpCategoryListDealData deal = mDeal;
        CategoryListFragment.CategoryClickHandler clickHandler = mClickHandler;
        boolean clickHandlerNotNull = (clickHandler) != (null);
        if (clickHandlerNotNull) {




                clickHandler.onClickBestDeal(deal);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
