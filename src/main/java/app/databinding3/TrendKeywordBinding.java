/*
 * Binds a trend list row to a deal, its index, a keyword, an is-keyword flag and a TrendViewModel.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings then
 * recomputes only the values whose bits are set and writes the price, name, image, discount,
 * keyword text, a 1-based rank badge and the visibility. The unboxed index feeds both the rank
 * badge and the keyword search adapter, so it is recomputed whenever the index, the keyword or the
 * view model changes. The row's click handler receives all five values and is rebound whenever any
 * of them changes.
 */
package app.databinding3;

import app.imageload.ImageBindingAdapters;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.data.Deal;
import app.imageload.ViewBindingAdapters;
import app.deal.list.DealBindingAdapters;
import app.trend.TrendBindingAdapters;
import app.trend.TrendViewModel;
import app.category.util.UiHelper;

public final class TrendKeywordBinding extends TrendDealItemBinding  {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only slots 9 and 10 are found by id; slots 0 to 8 hold the root and the views with
        // binding expressions.
        sViewsWithIds.put(R.id.wpick_trend_image_framge, 9);
        sViewsWithIds.put(R.id.wpick_trend_info_area, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;

    public TrendKeywordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private TrendKeywordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; a mismatch fails
        // with ClassCastException when the row is created.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.renrito.view.EllipsisTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.trendKeywordRanking.setTag(null);
        this.wpickTrendDealImage.setTag(null);
        this.wpickTrendDealName.setTag(null);
        this.wpickTrendDiscount.setTag(null);
        this.wpickTrendPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone triggers every block in executeBindings, since each mask tested there
                // contains it.
                mDirtyFlags = 0x20L;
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
        // The ids match those the setters pass to notifyPropertyChanged. A value of the wrong type
        // fails in the cast, and an unknown id returns false.
        if (24 == variableId) {
            setDealIndex((Integer) variable);
        }
        else if (76 == variableId) {
            setKeyword((String) variable);
        }
        else if (23 == variableId) {
            setDeal((Deal) variable);
        }
        else if (55 == variableId) {
            setIsKeyword((Boolean) variable);
        }
        else if (123 == variableId) {
            setViewModel((TrendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDealIndex(@Nullable Integer dealIndex) {
        // Bit 0x1 drives the rank text and background, and, through mask 0x33, the keyword search
        // binding.
        this.mDealIndex = dealIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setDeal(@Nullable Deal deal) {
        // Bit 0x4 reselects the image, name, price, discount and click blocks.
        this.mDeal = deal;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setIsKeyword(@Nullable Boolean isKeyword) {
        // Bit 0x8 reselects the two visibility calls and the click handler.
        this.mIsKeyword = isKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TrendViewModel viewModel) {
        // Bit 0x10 reselects the keyword search binding and the click handler.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so bits set by a setter during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so every block of this pass uses the same values even if a
        // setter runs meanwhile.
        java.lang.Integer dealIndex = mDealIndex;
        java.lang.String keyword = mKeyword;
        com.renrito.data.Deal deal = mDeal;
        java.lang.Boolean isKeyword = mIsKeyword;
        TrendViewModel viewModel = mViewModel;
        java.lang.String stringDealGetMediumImgUrl = null;
        int dealIndexInt = 0;
        boolean isKeywordBoolean = false;
        java.lang.String stringDealGetPriceText = null;
        boolean isRank = false;
        java.lang.String stringDealGetDealName = null;
        java.lang.String appendIntUiHelper = null;
        Drawable rankingBackground = null;

        // 0x3f is set by any of the five variables or by a full pass.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x33L) != 0) {
                // read dealIndex
                dealIndexInt = ViewDataBinding.safeUnbox(dealIndex);
                // Example: index 2 gives dealRank 3 and isRank false; index 3 gives dealRank 4 and
                // isRank true. The test index > 2 is therefore the same as rank > 3.
                if((dirtyFlags & 0x21L) != 0) {
                    // read dealIndex + 1
                    int dealRank = (dealIndexInt) + (1);
                    // read dealIndex + 1 > 3
                    isRank = (dealIndexInt) > (2);
                    if((dirtyFlags & 0x21L) != 0) {
                        if(isRank) {
                                // The 0x80 and 0x40 bits record the branch on the local copy only
                                // and leave mDirtyFlags unchanged.
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // The badge text is built from the 1-based dealRank, and isRank chooses which
                    // of the two drawables becomes the badge background.
                    appendIntUiHelper = UiHelper.INSTANCE.appendIntString("", dealRank);
                    rankingBackground = AppCompatResources.getDrawable(trendKeywordRanking.getContext(),
                            isRank ? 2131232197 : 2131232196);
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
            // A null deal leaves the image URL, name and price text null.
            if(deal != null) {
                // read deal.getMediumImgUrl()
                stringDealGetMediumImgUrl = deal.getMediumImgUrl();
                // read deal.getDealName()
                stringDealGetDealName = deal.getDealName();
                // read deal.getPriceText()
                stringDealGetPriceText = deal.getPriceText();
            }
            }
            // read isKeyword
            isKeywordBoolean = ViewDataBinding.safeUnbox(isKeyword);
        }
        // The handler takes every variable, so any change rebinds it; it receives the boxed
        // dealIndex, which may be null, not the unboxed int.
        if ((dirtyFlags & 0x3fL) != 0) {
            TrendBindingAdapters.onTrendDealClick(this.mboundView0, deal, dealIndex, viewModel, keyword, isKeywordBoolean);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The price text comes from getPriceText, while the superclass price view is bound
            // separately from the whole deal below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringDealGetPriceText);
            // Loads the URL asynchronously into the deal image, along with a drawable resolved
            // from that view's context.
            ImageBindingAdapters.loadUrlAsync(this.wpickTrendDealImage, stringDealGetMediumImgUrl,
                    AppCompatResources.getDrawable(this.wpickTrendDealImage.getContext(), 2131231022), false, false,
                    false, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wpickTrendDealName, stringDealGetDealName);
            // The discount and sale price adapters take the deal itself, so they are called even
            // when the deal is null.
            DealBindingAdapters.bindDealDiscountRate(this.wpickTrendDiscount, deal);
            DealBindingAdapters.bindDealSalePrice(this.wpickTrendPrice, deal);
        }
        if((dirtyFlags & 0x33L) != 0) {
            // Runs on an index, keyword or view model change; dealIndexInt was computed under the
            // same mask above.
            TrendBindingAdapters.trendSearchKeyword(this.mboundView7, keyword, viewModel, dealIndexInt, 0);
        }
        if((dirtyFlags & 0x28L) != 0) {
            // A null isKeyword unboxes to false, and the keyword area and the rank badge always
            // follow the same flag.
            ViewBindingAdapters.setVisibleIf(this.mboundView7, isKeywordBoolean, null, null);
            ViewBindingAdapters.setVisibleIf(this.trendKeywordRanking, isKeywordBoolean, null, null);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The keyword text depends on bit 0x2 alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, keyword);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Text and background are written together because both come from the same index.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trendKeywordRanking, appendIntUiHelper);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.trendKeywordRanking, rankingBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dealIndex
        flag 1 (0x2L): keyword
        flag 2 (0x4L): deal
        flag 3 (0x8L): isKeyword
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): dealIndex + 1 <= 3
        flag 7 (0x80L): dealIndex + 1 > 3
    flag mapping end*/
}
