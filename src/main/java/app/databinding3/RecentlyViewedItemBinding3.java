/*
 * Binds one card of a recently viewed deals list. The deal supplies the image URL, title,
 * formatted price and price text, and the position shapes the rounded image and picks the price
 * text size. An optional drawable fills the mask image, and a tap on the root layout hands the
 * deal and position to the view holder. Setters OR one bit each into dirtyFlags (1 position, 2
 * deal, 4 background drawable, 8 view holder), and invalidateAll sets bit 16, which refreshes
 * every view and attaches the click listener.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import callback.ClickCallback;
import com.renrito.history.recently.data.RecentlyViewedNPDeal;
import app.recentlyviewed2.RecentlyViewedRecommendVH;

public final class RecentlyViewedItemBinding3 extends RecentlyViewedRecommendItemBinding implements ClickCallback.ClickCallbackListener {
    private final ClickCallback itemClickCallback;
    /**
     * Bit 16 comes only from invalidateAll. Bits from 32 up are raised only on the local copy in
     * executeBindings, to record which branch a pass took.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public RecentlyViewedItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root ConstraintLayout kept here, and slots 1 to 5 go to the
        // base-class image and text fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private RecentlyViewedItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1;
        ivRecentlyViewedRecommendImage.setTag(null);
        ivRecentlyViewedRecommendMask.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        tvRecentlyViewedRecommendPrice.setTag(null);
        tvRecentlyViewedRecommendPriceText.setTag(null);
        tvRecentlyViewedRecommendTitle.setTag(null);
        setRootTag(root);
        this.itemClickCallback = new ClickCallback(this, 1);
        invalidateAll();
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
        // Unknown ids return false. A value of the wrong type for a known id fails its cast.
        if (98 == variableId) {
            setPosition((Integer) variable);
        } else if (23 == variableId) {
            setDeal((RecentlyViewedNPDeal) variable);
        } else if (7 == variableId) {
            setBackgroundDrawable((Drawable) variable);
        } else if (121 != variableId) {
            return false;
        } else {
            setVh((RecentlyViewedRecommendVH) variable);
        }
        return true;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void setDeal(@Nullable RecentlyViewedNPDeal Deal) {
        this.mDeal = Deal;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setBackgroundDrawable(@Nullable Drawable BackgroundDrawable) {
        this.mBackgroundDrawable = BackgroundDrawable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setVh(@Nullable RecentlyViewedRecommendVH Vh) {
        this.mVh = Vh;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long j;
        int positionOneValue = 0;
        int positionZeroValue = 0;
        int positionFiveValue = 0;
        int positionThreeValue = 0;
        float priceTextSize = 0.0f;
        String dealPrice3PriceText = null;
        String dealDealName = null;
        String dealPrice2 = null;
        String mediumImgUrl = null;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer Position = this.mPosition;
        RecentlyViewedNPDeal Deal = this.mDeal;
        Drawable backgroundDrawable = this.mBackgroundDrawable;
        // Mask 19 is position (1), deal (2) or invalidate (16). The image depends on both position
        // and deal, so either change reloads it.
        if ((j & 19) != 0) {
            // safeUnbox maps a null position to 0, which then counts as position zero for the
            // image and the price text size.
            int positionValue = ViewDataBinding.safeUnbox(Position);
            if (Deal != null) {
                // A null deal leaves the URL null. The current deal is read here even when only
                // the position changed.
                mediumImgUrl = Deal.getMediumImgUrl();
            }
            boolean isPositionFive = positionValue == 5;
            boolean isPositionZero = positionValue == 0;
            boolean isPositionOne = positionValue == 1;
            boolean isPositionThree = positionValue == 3;
            if ((j & 19) != 0) {
                if (isPositionFive) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if ((j & 19) != 0) {
                if (isPositionZero) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
            if ((j & 17) != 0) {
                if (isPositionZero) {
                    j |= 1024;
                } else {
                    j |= 512;
                }
            }
            if ((j & 19) != 0) {
                if (isPositionOne) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
            if ((j & 19) != 0) {
                if (isPositionThree) {
                    j |= 16384;
                } else {
                    j |= 8192;
                }
            }
            // Only positions 0, 1, 3 and 5 give a non-zero value: 8 for 1, 3 and 5, and 4 for 0.
            // Arguments go to the loader in the order one, zero, five, three, so position 3 passes
            // (0, 0, 0, 8), position 0 passes (0, 4, 0, 0) and position 2 passes all zeros.
            positionFiveValue = isPositionFive ? 8 : 0;
            positionZeroValue = isPositionZero ? 4 : 0;
            positionOneValue = isPositionOne ? 8 : 0;
            if (isPositionThree) {
                positionThreeValue = 8;
            }
            // Mask 17 is position or invalidate. Position 0 uses price_text_size and any other
            // position uses price_text_size_2, and getDimension returns the value in pixels.
            if ((j & 17) != 0) {
                priceTextSize = tvRecentlyViewedRecommendPrice.getResources().getDimension(isPositionZero ? R.dimen.price_text_size : R.dimen.price_text_size_2);
            }
            // Mask 18 is deal or invalidate. With a null deal the three texts stay null.
            if ((j & 18) != 0 && Deal != null) {
                dealDealName = Deal.getDealName();
                dealPrice3PriceText = Deal.getPriceText();
                dealPrice2 = Deal.getFormattedPrice();
            }
        }
        if ((j & 19) != 0) {
            ImageBindingAdapters.loadUrlAsyncRounded(ivRecentlyViewedRecommendImage, mediumImgUrl, Integer.valueOf(positionOneValue), Integer.valueOf(positionZeroValue), Integer.valueOf(positionFiveValue), Integer.valueOf(positionThreeValue));
        }
        // Mask 20 is the background drawable bit or invalidate. A null drawable is passed on
        // unchanged.
        if ((j & 20) != 0) {
            ImageBindingAdapters.setDrawableValue(ivRecentlyViewedRecommendMask, backgroundDrawable);
        }
        if ((j & 16) != 0) {
            // The click listener is attached only on a full invalidate, which the constructor
            // triggers once.
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, this.itemClickCallback);
        }
        if ((j & 18) != 0) {
            TextViewBindingAdapter.setText(tvRecentlyViewedRecommendPrice, dealPrice2);
            TextViewBindingAdapter.setText(tvRecentlyViewedRecommendPriceText, dealPrice3PriceText);
            TextViewBindingAdapter.setText(tvRecentlyViewedRecommendTitle, dealDealName);
        }
        if ((j & 17) != 0) {
            // Text size is applied only when a position change or a full invalidate is pending, so
            // a deal change keeps the current size.
            TextViewBindingAdapter.setTextSize(tvRecentlyViewedRecommendPrice, priceTextSize);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 16 alone, since every view update the other bits can cause is also
            // covered by bit 16.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RecentlyViewedNPDeal Deal = this.mDeal;
        Integer Position = this.mPosition;
        RecentlyViewedRecommendVH Vh = this.mVh;
        // With no view holder the tap is ignored. Deal and position are read at click time and may
        // be null.
        boolean VhJavaLangObjectNull = (Vh != null ? 1 : 0) != 0;
        if (VhJavaLangObjectNull) {
            Vh.onDealClick(Deal, Position);
        }
    }
}
