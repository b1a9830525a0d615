/*
 * Binds a marketing channel item: an image loaded from the channel type's URL, and a click target
 * whose single-click listener forwards to a handler. setData and setClickHandler each store a
 * value, set their own dirty bit and request a rebind. executeBindings reads and clears the bits
 * under the lock. It reloads the image when the data or everything is dirty, and attaches the
 * listener only on a full invalidation. Clicks reach _internalCallbackOnClick, which reads the
 * handler and data current at that moment.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import app.imageload.ImageBindingAdapters;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;
import com.renrito.review3.common.MarketingChannel;
import com.renrito.review3.common.MarketingChannelType;
import com.renrito.review3.home.Review3ChannelHomeFragment;

public final class MarketingChannelItemBinding extends ChannelHomeHeaderBinding implements callback.ClickCallback.ClickCallbackListener {

    /**
     * Bits: 0x1 click handler, 0x2 data, 0x4 invalidate-all.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final AppCompatImageView channelImage;
    @NonNull
    private final View clickTarget;
    /**
     * Built once with source ID 1 and this binding as its listener, so a click on the target calls
     * back _internalCallbackOnClick.
     */
    @Nullable
    private final callback.ClickCallback clickListener;

    public MarketingChannelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the channel image and the click target.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private MarketingChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.channelImage = (AppCompatImageView) bindings[1];
        this.channelImage.setTag(null);
        this.clickTarget = (View) bindings[2];
        this.clickTarget.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists by the time the first pass attaches
        // it.
        this.clickListener = new callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit that attaches the click listener, so only this path wires it.
            mDirtyFlags = 0x4L;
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
        // 16 routes to the click handler and 21 to the data, the same IDs the setters notify. A
        // value of the wrong type fails the cast.
        if (16 == variableId) {
            setClickHandler((Review3ChannelHomeFragment.ChannelHomeClickHandler) variable);
        }
        else if (21 == variableId) {
            setData((MarketingChannel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable Review3ChannelHomeFragment.ChannelHomeClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // executeBindings never tests 0x1 on its own. The handler is read at click time, so
            // this bit only forces a pass that changes nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable MarketingChannel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketingChannel data = mData;
        // Stays null when the data or its channel type is null. The loader then gets a null URL
        // along with the default drawable.
        String dataMarketingChannelTypeImgUrl = null;
        // 0x6 means the data bit or the invalidate-all bit. For example, flags of 0x1 from
        // setClickHandler alone skip both the lookup and the reload.
        if ((dirtyFlags & 0x6L) != 0) {
            MarketingChannelType dataMarketingChannelType = null;
            if (data != null) {
                dataMarketingChannelType = data.getMarketingChannelType();
            }
            if (dataMarketingChannelType != null) {
                dataMarketingChannelTypeImgUrl = dataMarketingChannelType.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The noimg_list_default drawable is resolved from the image's own context on every
            // pass that reloads.
            ImageBindingAdapters.loadUrlAsync(this.channelImage, dataMarketingChannelTypeImgUrl,
                    AppCompatResources.getDrawable(this.channelImage.getContext(), R.drawable.noimg_list_default),
                    false, false, false, 50);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is wired only on a full invalidation. Later
            // data or handler changes need no rewiring.
            ViewBindingAdapters.setGlobalSingleClickListener(this.clickTarget, this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the fields at click time, so the latest setter values apply. With no handler the
        // click is ignored; null data is still passed on.
        Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler = mClickHandler;
        MarketingChannel data = mData;
        if (clickHandler != null) {
            clickHandler.onClickSnsLinkItem(data);
        }
    }
}
