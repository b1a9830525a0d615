/*
 * Binds one Review3UserWritableProduct into a product row: thumbnail image, product name and
 * option text. An option badge appears only for a non-empty option name, and a tap on the row
 * becomes a call on a click handler. setData sets dirty bit 2, setClickHandler sets bit 1 and
 * invalidateAll sets bit 4. executeBindings takes the bits under the lock and derives the option
 * values from the data. It updates the views when bit 2 or 4 is set, but attaches the click
 * listener only when bit 4 is set. Taps on the root reach _internalCallbackOnClick through a
 * ClickCallback with source id 1.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.review3.common.Review3UserWritableProduct;
import com.renrito.review3.common.ui.dialog.writeable.Review3WritableReviewBottomDialog;

import app.imageload.ImageBindingAdapters;
import callback.ClickCallback;

public final class WritableProductItemBinding extends WritableReviewBinding implements ClickCallback.ClickCallbackListener {
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 4.
     */
    private long dirtyFlags = -1L;

    /**
     * Created once per binding, with this object as the listener and source id 1.
     */
    @Nullable
    private final ClickCallback clickListener;

    @NonNull
    private final AppCompatImageView thumbnailImage;

    @NonNull
    private final AppCompatTextView nameText;

    @NonNull
    private final LinearLayoutCompat badgeLayout;

    @NonNull
    private final AppCompatTextView optionText;

    public WritableProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);

        // 5 slots with no includes and no id table: slot 0 is the root, 1 the thumbnail, 2 the
        // name, 3 the badge and 4 the option text.
        Object[] os = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null);

        this.rootLayout = (LinearLayoutCompat)os[0];
        this.rootLayout.setTag(null);

        this.thumbnailImage = (AppCompatImageView)os[1];
        this.thumbnailImage.setTag(null);

        this.nameText = (AppCompatTextView)os[2];
        this.nameText.setTag(null);

        this.badgeLayout = (LinearLayoutCompat)os[3];
        this.badgeLayout.setTag(null);

        this.optionText = (AppCompatTextView)os[4];
        this.optionText.setTag(null);

        this.setRootTag(view);
        // Created after the views and before invalidateAll, so the first pass has a listener to
        // attach.
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 16 is the click-handler variable and 21 the data variable, matching the ids the setters
        // pass to notifyPropertyChanged. Any other id returns false without storing anything.
        if (16 == variableId) {
            this.setClickHandler((Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler)value);
        } else {
            if (21 != variableId) {
                return false;
            }

            this.setData((Review3UserWritableProduct)value);
        }

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 4 matches both mask 6 and mask 4, so the next pass sets every view and
            // attaches the listener.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock means bits set by a setter during this pass
            // schedule another pass rather than being lost.
            this.dirtyFlags = 0L;
        }

        Review3UserWritableProduct data = this.data;
        // Mask 6 is data bit 2 plus invalidate bit 4. The click-handler bit 1 is not included, so
        // setClickHandler alone does not reload the image or text.
        long dataFlags = dirtyFlags & 6L;
        boolean optionsPresent = false;
        String optionName = null;
        String productName = null;
        String thumbnailUri = null;
        boolean hasOptionName = false;
        if (dataFlags != 0L) {
            // Null data leaves all three strings null, so the name and option text are cleared and
            // the badge is hidden.
            if (data != null) {
                optionName = data.getOptionName();
                thumbnailUri = data.getThumbnailUri();
                productName = data.getProductName();
            }

            if (optionName != null) {
                hasOptionName = true;
            }

            if (dataFlags != 0L) {
                // Bit 16 marks that the option-name length must be checked, and bit 8 marks a null
                // option name. Only bit 16 is read below.
                if (hasOptionName) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }

        long optionFlags = 16L & dirtyFlags;
        boolean badgeVisible = false;
        // Example: an option name of "" has length 0, so optionsPresent is false; "Red" has length
        // 3, so it is true.
        if (optionFlags != 0L) {
            int optionNameLength;
            if (optionName != null) {
                optionNameLength = optionName.length();
            } else {
                optionNameLength = 0;
            }

            optionsPresent = optionNameLength > 0;
        }

        long bindFlags = 6L & dirtyFlags;
        if (bindFlags != 0L) {
            // the option badge is shown only for a non-empty option name
            badgeVisible = optionsPresent;
            // Example: a null option name leaves hasOptionName false and sets only bit 8, so the
            // badge ends up hidden.
            if (!hasOptionName) {
                badgeVisible = false;
            }
        }

        // Only an invalidate-all pass attaches the listener. The listener reads the handler and
        // data at click time, so later setter calls need not reattach it.
        if ((dirtyFlags & 4L) != 0L) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.rootLayout, this.clickListener);
        }

        if (bindFlags != 0L) {
            // The drawable is resolved from its numeric resource id against the thumbnail's
            // context on every pass that has data or invalidate-all bits set.
            ImageBindingAdapters.loadUrlAsync(this.thumbnailImage, thumbnailUri, AppCompatResources.getDrawable(this.thumbnailImage.getContext(), 2131231926)
                    , false, false, false, 0);
            TextViewBindingAdapter.setText(this.nameText, productName);
            ViewBindingAdapters.setVisibleIf(this.badgeLayout, badgeVisible, null, null);
            TextViewBindingAdapter.setText(this.optionText, optionName);
        }

    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // Reads the fields at tap time, so the handler gets the latest setData value even if no
        // binding pass has run since.
        Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler handler = this.clickHandler;
        Review3UserWritableProduct data = this.data;
        boolean handlerSet = handler != null;

        // With no handler the tap is ignored. The data may be null and is passed on as is.
        if (handlerSet) {
            handler.onClickDeal(data);
        }

    }

    @Override
    public void setClickHandler(@Nullable Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 1 alone triggers a pass that updates no views, since every view update checks
            // bit 2 or 4.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable Review3UserWritableProduct Data) {
        this.data = Data;
        synchronized(this) {
            // Bit 2 falls inside mask 6, so the next pass rereads every product field.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

}
