/*
 * Binds one followed reviewer entry to a clickable row: profile picture, user name, recommend
 * icon, not-recommended marker and two new-item views. setData and setClickHandler set dirty bits
 * and request a rebind. executeBindings snapshots and clears the bits under the lock, derives
 * visibility values from the data and applies them through the image and view adapters. Taps
 * arrive through the ClickCallback made in the constructor, which forwards the current data to the
 * handler's function as read at click time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ImageBindingAdapters;
import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.ui.common.ParamClickHandler;

import com.renrito.review3.channel.net.Review3Following;
import com.renrito.review3.common.Review3UserReview;

public final class ReviewFollowingItemBinding extends FollowingBinding implements ClickCallback.ClickCallbackListener {
  /**
   * Maps v_thumb to slot 8 so that mapBindings finds this untagged view by id and passes it to the
   * superclass.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_thumb, 8);
  }

  /**
   * Bits: 0x1 click handler, 0x2 data, 0x4 full refresh; 0x8 and 0x10 are set only inside
   * executeBindings to record which recommend branch was taken.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout clickableRoot;
  @NonNull
  private final View notRecommendView;
  @NonNull
  private final View newBadgeView;
  @NonNull
  private final View newIndicatorView;
  @NonNull
  private final AppCompatImageView profileImage;
  @NonNull
  private final AppCompatImageView recommendIcon;
  @NonNull
  private final AppCompatTextView userNameText;
  @Nullable
  private final ClickCallback mCallback2;

  public ReviewFollowingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull 
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ReviewFollowingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[8]);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.clickableRoot = (RelativeLayout) bindings[1];
    this.clickableRoot.setTag(null);
    this.notRecommendView = (View) bindings[2];
    this.notRecommendView.setTag(null);
    this.newBadgeView = (View) bindings[3];
    this.newBadgeView.setTag(null);
    this.newIndicatorView = (View) bindings[4];
    this.newIndicatorView.setTag(null);
    this.profileImage = (AppCompatImageView) bindings[5];
    this.profileImage.setTag(null);
    this.recommendIcon = (AppCompatImageView) bindings[6];
    this.recommendIcon.setTag(null);
    this.userNameText = (AppCompatTextView) bindings[7];
    this.userNameText.setTag(null);
    setRootTag(root);
    // Callback id 1 comes back in _internalCallbackOnClick; it is created before invalidateAll so
    // that the first binding pass can attach it.
    mCallback2 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (16 == variableId) {
      // 16 and 21 are the generated ids of the click handler and data variables; other ids return
      // false.
      setClickHandler((ParamClickHandler) variable);
    }
    else if (21 == variableId) {
      setData((Review3Following) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable ParamClickHandler clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    // Only bit 0x1 is set, and no block in executeBindings tests it, so a new handler changes no
    // views; the click path reads mClickHandler directly when tapped.
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable Review3Following data) {
    this.mData = data;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean dataIsRecommend = false;
    String userDataProfileImageUri = null;
    String userDataUserName = null;
    boolean recommend = false;
    Review3UserReview userData = null;
    boolean dataHasNew = false;
    boolean showNew = false;
    boolean isNotRecommend = false;
    Review3Following data = mData;

    // Mask 0x6 means new data or a full refresh; with null data dataIsRecommend stays false and
    // userData stays null, so the name and the image URI become null.
    if ((dirtyFlags & 0x6L) != 0) {

        if (data != null) {
            dataIsRecommend = data.isRecommend();
            userData = data.getFeed();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: recommended data sets 0x10, hasNew is skipped and showNew is true;
            // non-recommended data with hasNew true sets 0x8 and showNew is true; with hasNew
            // false both new views are hidden.
            if(dataIsRecommend) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        recommend = dataIsRecommend;
        isNotRecommend = !dataIsRecommend;
        if (userData != null) {
            userDataUserName = userData.getUserName();
            userDataProfileImageUri = userData.getProfileImageUri();
        }
    }
    // the new flag is only read for entries that are not recommended
    if ((dirtyFlags & 0x8L) != 0) {
        if (data != null) {
            dataHasNew = data.getHasNew();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        showNew = recommend ? true : dataHasNew;
    }

    // The listener is attached only on a full refresh, because the callback object never changes.
    if ((dirtyFlags & 0x4L) != 0) {

        ViewBindingAdapters.setGlobalSingleClickListener(this.clickableRoot, this.mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ViewBindingAdapters.setVisibleIf(this.notRecommendView, isNotRecommend, null, null);
        ViewBindingAdapters.setVisibleIf(this.newBadgeView, showNew, null, null);
        ViewBindingAdapters.setVisibleIf(this.newIndicatorView, showNew, null, null);
        // Loads the profile picture as a circle with a fixed placeholder drawable; a null URI is
        // passed on to the adapter.
        ImageBindingAdapters.loadUrlCircleAsync(this.profileImage, userDataProfileImageUri,
            AppCompatResources.getDrawable(this.profileImage.getContext(), 2131231963), 100, false, false);
        ViewBindingAdapters.setVisibleIf(this.recommendIcon, recommend, null, null);
        TextViewBindingAdapter.setText(this.userNameText, userDataUserName);
    }
  }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View v) {
        boolean clickHandlerNotNull = false;
        ParamClickHandler clickHandler = mClickHandler;
        Review3Following userData = mData;
        clickHandlerNotNull = (clickHandler != null);
        if (clickHandlerNotNull) {
            // Nothing happens when either the handler or its function is null; the data passed on
            // may be null.
            kotlin.jvm.functions.Function1 onClickFunc = clickHandler.getOnClickFunc();
            boolean onClickFuncNotNull = (onClickFunc != null);
            if (onClickFuncNotNull) {
                onClickFunc.invoke(userData);
            }
        }
    }
}
