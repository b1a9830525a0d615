/*
 * Shows the author part of a review feed item: a circular profile image, a user name and a rank
 * badge taken from a Review3FeedUiModel, with banned or reported authors masked. Each setter
 * stores its value, sets a dirty bit (1 click handler, 2 data, 4 profile-click flag) and requests
 * a rebind. executeBindings takes and clears the bits under a lock and writes only the views whose
 * inputs changed. Bit 8 means every input and is set by invalidateAll, so masks 10 and 12 mean
 * "this input or everything".
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import callback.ClickCallback;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3Badge;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3FeedListItemClickHandlerI;
import com.renrito.review3.common.Review3UserReview;
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel;

public final class ReviewFeedItemBindingImpl2 extends ReviewFeedProfileBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Maps the progress view id to slot 5, a view that mapBindings finds by its id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_feed_profile_progress_view, 5);
    }

    @NonNull
    private final LinearLayoutCompat mboundView0;
    @Nullable
    private final ClickCallback mCallback5;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 8 before any
     * pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Reads the fields at click time, so later setter calls take effect without a rebind. The
        // callback id is ignored because only one callback exists.
        boolean ableProfileClick = ViewDataBinding.safeUnbox(this.mAbleProfileClick);
        Review3FeedListItemClickHandlerI clickHandler = this.mClickHandler;
        Review3FeedUiModel data = this.mFeedData;
        if (!(!ableProfileClick || clickHandler == null)) {
            clickHandler.onClickFeedProfile(data);
        }
    }

    @Override
    protected final void executeBindings() {
        String profileImageUri;
        String userName;
        String rankBadge = null;
        boolean enabled;
        long dirtyFlags;
        boolean userReported;
        // Copies and clears the bits under the lock, so setter calls made during this pass set
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Review3FeedUiModel feedData = this.mFeedData;
        Boolean ableProfileClick = this.mAbleProfileClick;
        Review3UserReview data = null;
        Review3Badge review3Badge = null;
        if ((dirtyFlags & 10) != 0) {
            if (feedData != null) {
                data = feedData.getData();
            }
            if (data != null) {
                userReported = data.isUserReported();
            } else {
                userReported = false;
            }
            if ((dirtyFlags & 10) != 0) {
                if (userReported) {
                    // Bits 16 and 32 exist only inside this pass. Bit 16 records that the author
                    // is not reported, so the banned flag still has to be read from the data.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        } else {
            userReported = false;
        }
        if ((dirtyFlags & 12) != 0) {
            enabled = ViewDataBinding.safeUnbox(ableProfileClick);
        } else {
            enabled = false;
        }
        // The banned flag is read only when bit 16 is set; for a reported author it stays false
        // here and is forced to true just below. Example: setData with a banned, non-reported
        // author gives bits 2, then 2|16, so isBanned comes from data.isBanned() and is true.
        boolean isBanned = ((dirtyFlags & 16) == 0 || data == null) ? false : data.isBanned();
        if ((dirtyFlags & 10) != 0) {
            // reported users are masked the same way as banned ones
            if (userReported) {
                isBanned = true;
            }
            if ((dirtyFlags & 10) != 0) {
                // Bits 64, 256 and 1024 ask for the image, name and badge to be read from the
                // data. A masked author gets 128, 512 and 2048 instead, so none of those getters
                // run.
                if (isBanned) {
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                }
            }
        }
        String userRanking = null;
        // The badge and its ranking are looked up only for authors who are not masked; a null
        // badge leaves the ranking null.
        if ((dirtyFlags & 1024) != 0) {
            if (data != null) {
                review3Badge = data.getBadge();
            }
            if (review3Badge != null) {
                userRanking = review3Badge.getUserRanking();
            }
        }
        if ((dirtyFlags & 64) == 0 || data == null) {
            profileImageUri = null;
        } else {
            profileImageUri = data.getProfileImageUri();
        }
        if ((dirtyFlags & 256) == 0 || data == null) {
            userName = null;
        } else {
            userName = data.getUserName();
        }
        if ((dirtyFlags & 10) != 0) {
            // A masked author gets an empty image uri and five asterisks as the name, and
            // rankBadge stays null.
            if (isBanned) {
                profileImageUri = "";
            }
            if (isBanned) {
                userName = "*****";
            }
            if (!isBanned) {
                rankBadge = userRanking;
            }
        }
        if ((dirtyFlags & 10) != 0) {
            ImageBindingAdapters.loadUrlCircleAsync(this.ivProfile, profileImageUri, AppCompatResources.getDrawable(this.ivProfile.getContext(), 2131231963), 100, false, false);
            TextViewBindingAdapter.setText(this.mboundView2, userName);
            Review3BindingAdapter.setReview3RankBadge(this.mboundView4, rankBadge);
        }
        if ((dirtyFlags & 12) != 0) {
            // The container's enabled state follows isAbleProfileClick, with null unboxed to
            // false, whenever bit 4 or bit 8 is set.
            this.mboundView0.setEnabled(enabled);
        }
        if ((dirtyFlags & 8) != 0) {
            // The listener is installed only on a full pass (bit 8), because mCallback5 is created
            // once and never replaced.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, this.mCallback5);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 8, the bit that every mask in executeBindings includes, so the next pass
            // rebinds all views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setClickHandler(@Nullable Review3FeedListItemClickHandlerI clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The id sent here matches the id that setVariable maps to this setter.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable Review3FeedUiModel data) {
        this.mFeedData = data;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setIsAbleProfileClick(@Nullable Boolean isAbleProfileClick) {
        this.mAbleProfileClick = isAbleProfileClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public ReviewFeedItemBindingImpl2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private ReviewFeedItemBindingImpl2(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (AppCompatImageView) mapBindings[2], (UnTouchableRelativeLayout) mapBindings[5]);
        this.ivProfile.setTag(null);
        // Slot 0 is the RelativeLayout root, while the enabled and clickable container is the
        // LinearLayoutCompat in slot 1. Clearing each tag removes the marker mapBindings used to
        // find the view.
        RelativeLayout relativeLayout = (RelativeLayout) mapBindings[0];
        relativeLayout.setTag(null);
        Object obj = mapBindings[1];
        this.mboundView0 = (LinearLayoutCompat) obj;
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) mapBindings[3];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) mapBindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first pass installs a non-null listener.
        this.mCallback5 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Unknown ids return false; a value of the wrong type for a known id throws
        // ClassCastException.
        if (16 == i) {
            setClickHandler((Review3FeedListItemClickHandlerI) obj);
        } else if (21 == i) {
            setData((Review3FeedUiModel) obj);
        } else if (42 != i) {
            return false;
        } else {
            setIsAbleProfileClick((Boolean) obj);
        }
        return true;
    }
}
