/*
 * Binds a video deal tile: a link image and a sold-out badge, both derived from the single
 * youtubeDeal variable. setYoutubeDeal stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings reads youtubeDeal.link and youtubeDeal.deal with a null check at each step,
 * shows the badge when the sale status upper-cases to S, and loads the link image. The player view
 * and thumbnail container are only mapped by ID and handed to the superclass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.renrito.R;

public final class YoutubeDealBinding extends YoutubePlayerDealBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();
    static {
        // The constructor passes slot 3 to the superclass as the player view and slot 4 as the
        // thumbnail RelativeLayout.
        sViewIdMap.put(R.id.youtube_player_view, 3);
        sViewIdMap.put(R.id.youtube_thumbnail, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // dirty flags
    private long mDirtyFlags = -1;

	public YoutubeDealBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIdMap));
	}
    private YoutubeDealBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (android.widget.TextView) bindings[1],
                (com.renrito.utils.ui.SixteenByNineRelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[4]
                , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[3]
                );
        this.ivDealListSoldOut.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlDealImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and executeBindings uses the single mask 0x3, so
                // either a new deal or invalidateAll reruns the whole pass.
                mDirtyFlags = 0x2L;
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
        // 131 is the youtubeDeal ID that the setter also passes to notifyPropertyChanged; other
        // IDs return false.
        if (131 == variableId) {
            setYoutubeDeal((com.renrito.network.api.data.wpick.WPickYoutube) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setYoutubeDeal(@Nullable com.renrito.network.api.data.wpick.WPickYoutube YoutubeDeal) {
        this.mYoutubeDeal = YoutubeDeal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setter called during the pass
            // schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // field declarations
        boolean saleBadgeViewIsConvertSoldOut = false;
        java.lang.String youtubeDealLinkImgUrl = null;
        java.lang.String youtubeDealSaleStatus = null;
        java.lang.String youtubeDealSaleStatusToUpperCase = null;
        com.renrito.network.api.data.wpick.WPickYoutube youtubeDeal = mYoutubeDeal;
        com.renrito.data.NPLink youtubeDealLink2 = null;
        com.renrito.data.Deal youtubeDealDeal2 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (youtubeDeal != null) {
                    // read youtubeDeal.link
                    youtubeDealLink2 = youtubeDeal.getLink();
                    // read youtubeDeal.deal
                    youtubeDealDeal2 = youtubeDeal.getDeal();
                }

                // If the deal, its link or its status is missing, the values derived from it stay
                // null.
                if (youtubeDealLink2 != null) {
                    // read youtubeDeal.link.imgUrl
                    youtubeDealLinkImgUrl = youtubeDealLink2.getImgUrl();
                }
                if (youtubeDealDeal2 != null) {
                    // read youtubeDeal.deal.saleStatus
                    youtubeDealSaleStatus = youtubeDealDeal2.getSaleStatus();
                }

                // toUpperCase with no argument uses the default locale.
                if (youtubeDealSaleStatus != null) {
                    // read youtubeDeal.deal.saleStatus.toUpperCase()
                    youtubeDealSaleStatusToUpperCase = youtubeDealSaleStatus.toUpperCase();
                }

                // read ("S").equals(youtubeDeal.deal.saleStatus.toUpperCase())
                saleBadgeViewIsConvertSoldOut = ("S").equals(youtubeDealSaleStatusToUpperCase);
        }
        // Calling equals on the literal makes a null status compare false. For example, status "s"
        // becomes "S" and shows the badge, while "SO" or null hides it.
        if ((dirtyFlags & 0x3L) != 0) {

            app.imageload.ViewBindingAdapters.setVisibleIf(this.ivDealListSoldOut, saleBadgeViewIsConvertSoldOut, null, null);
            // A null image URL is still passed to loadUrlAsync, along with the sale-badge
            // drawable.
            app.imageload.ImageBindingAdapters.loadUrlAsync(this.mboundView2, youtubeDealLinkImgUrl, AppCompatResources.getDrawable(this.mboundView2.getContext(),R.drawable.ico_sale_badge_empty), false, false, false, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): YoutubeDeal
        flag 1 (0x2L): null
    flag mapping end*/
}
