/*
 * Binds one entry of a follow list. Setters for the item, its position, an event listener and a
 * follow caption each mark a dirty bit and request a rebind, and executeBindings then updates only
 * the views tied to the bits that changed. The item data drives the follow button's selected state
 * and visibility, the profile image, the nickname, and which of two views is shown for reported
 * users. Taps on the follow button and on the profile image reach the listener through two
 * callbacks with source ids 2 and 1, and the listener is read at click time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;

import com.renrito.review3.follow.FollowListFragment;
import com.renrito.review3.follow.Review3FollowFragment;
import com.renrito.review3.write.attach.RoundedRelativeLayout;

public final class ReviewFollowItemBinding extends Review3FollowItemBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_type_image, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
    }
    @NonNull
    private final View mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;
    @NonNull
    private final ImageView profileImage;
    @Nullable
    private final ClickCallback mCallback3;
    @Nullable
    private final ClickCallback mCallback2;

    public ReviewFollowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ReviewFollowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RoundedRelativeLayout) bindings[6]
            );
        this.follow.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage = (ImageView) bindings[3];
        this.profileImage.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // These source ids select the branch in _internalCallbackOnClick: 2 for the follow button
        // and 1 for the profile image, matching the listeners attached in executeBindings.
        mCallback3 = new ClickCallback(this, 2);
        mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit. The others are item 0x1, position 0x2, listener 0x4 and
            // caption 0x8.
            mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter notifies. A value of the wrong type fails the cast
        // with a ClassCastException, while null is accepted.
        if (75 == variableId) {
            setItem((Review3FollowFragment.Review3FollowData.Item) variable);
        }
        else if (98 == variableId) {
            setPosition((Integer) variable);
        }
        else if (94 == variableId) {
            setOnEvent((FollowListFragment.FollowListAdapter.OnEvent) variable);
        }
        else if (33 == variableId) {
            setFollowCaption((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Review3FollowFragment.Review3FollowData.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // Neither the position bit nor the listener bit is tested in executeBindings. Both
            // values are read only on a click, so these bits are simply cleared on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setOnEvent(@Nullable FollowListFragment.FollowListAdapter.OnEvent OnEvent) {
        this.mOnEvent = OnEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setFollowCaption(@Nullable String followCaption) {
        this.mFollowCaption = followCaption;
        synchronized(this) {
            // Mask 0x18 covers the caption and full rebind, so a caption change rewrites only the
            // follow button text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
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
            // Copied and cleared under the lock, so setters racing with this pass mark fresh work.
            mDirtyFlags = 0;
        }
        Review3FollowFragment.Review3FollowData.Item item = mItem;
        String followCaption = mFollowCaption;
        String itemNickname = null;
        // With a null item these defaults apply: the follow button is shown unselected, the
        // content is shown, the reported-user view gets false, and the nickname is null.
        boolean itemMine = false;
        String itemProfileImageUri = null;
        boolean itemReportedUser = false;
        boolean itemFollowing = false;
        boolean followVisible = false;
        boolean contentVisible = false;

        // Mask 0x11 covers an item change or a full invalidation.
        if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    itemMine = item.isMine();
                    itemProfileImageUri = item.getProfileImageUri();
                    itemReportedUser = item.isReportedUser();
                    itemFollowing = item.isFollowing();
                    itemNickname = item.getNickname();
                }
                // the follow button is hidden on the user's own entry
                followVisible = !itemMine;
                // the content is hidden for reported users
                contentVisible = !itemReportedUser;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.follow, followCaption);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapters.setSelectedState(this.follow, itemFollowing);
            ViewBindingAdapters.setVisibleIf(this.follow, followVisible, null, null);
            // The reported-user view and the content view get opposite flags, so an item switches
            // between them.
            ViewBindingAdapters.setVisibleIf(this.mboundView1, itemReportedUser, null, null);
            ViewBindingAdapters.setVisibleIf(this.mboundView2, contentVisible, null, null);
            // Loads the profile image URI asynchronously with a drawable from a fixed resource id.
            ImageBindingAdapters.loadUrlAsync(this.profileImage, itemProfileImageUri, AppCompatResources.getDrawable(this.profileImage.getContext(), 2131231963), false, false, false, 0);
            TextViewBindingAdapter.setText(this.name, itemNickname);
        }

        // The callback objects are fixed at construction, so their listeners are attached only on
        // a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

                ViewBindingAdapters.setGlobalSingleClickListener(this.follow, mCallback3);
                ViewBindingAdapters.setGlobalSingleClickListener(this.profileImage, mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch(sourceId) {
            case 2: {
                // follow button: OnEvent.onClickFollow
                FollowListFragment.FollowListAdapter.OnEvent onEvent = mOnEvent;
                // The position may be null and is passed through unchanged.
                Integer position = mPosition;
                boolean onEventNotNull = (onEvent) != (null);
                if (onEventNotNull) {
                    onEvent.onClickFollow(position);
                }
                break;
            }
            case 1: {
                // profile image: OnEvent.onClickThumbnail
                FollowListFragment.FollowListAdapter.OnEvent onEvent = mOnEvent;
                Review3FollowFragment.Review3FollowData.Item item = mItem;
                boolean onEventNotNull = (onEvent) != (null);
                boolean itemNotNull = (item) != (null);

                // The thumbnail tap needs both the listener and the item, because it passes the
                // item's getMIdEnc value. The follow tap needs only the listener.
                if (onEventNotNull && itemNotNull) {


                    String itemMIdEnc = item.getMIdEnc();

                    onEvent.onClickThumbnail(itemMIdEnc);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
