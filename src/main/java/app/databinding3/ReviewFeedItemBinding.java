/*
 * Binds one review-feed row: a cover image, a circular profile avatar, a user name and a clickable
 * overlay view. The ad container, player view and progress bar are located by id and passed to the
 * parent, but no binding here touches them. Of six variables, four setters mark dirty bits and
 * request a rebind, while the first-item and last-item setters only store their value.
 * executeBindings uses those bits to reload the cover, the avatar and name, or the click listener.
 * A click forwards the current data and position to the handler's onClickFunc.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renrito.R;
import com.renrito.review3.common.Review3BindingAdapter;
import com.renrito.review3.common.Review3ReviewMedia;
import com.renrito.review3.common.Review3UserReview;

import app.imageload.ImageBindingAdapters;
import callback.ClickCallback;
import app.ui.common.TwoParamClickHandler;
import review.feed.ReviewFeedItem;

public final class ReviewFeedItemBinding extends VideoItemBinding implements ClickCallback.ClickCallbackListener {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views have no binding expressions, so they are found by id into slots 5 to 7; slots 0
    // to 4 come from the layout's binding tags.
    sViewsWithIds.put(R.id.ad_container, 5);
    sViewsWithIds.put(R.id.player_view, 6);
    sViewsWithIds.put(R.id.progress, 7);
  }
  @NonNull
  private final View mboundView2;
  @NonNull
  private final AppCompatImageView mboundView3;
  @Nullable
  private final ClickCallback mCallback5;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ReviewFeedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are eight slots: 0 root, 1 cover, 2 click overlay, 3 avatar, 4 user name, and 5 to 7
    // from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ReviewFeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatImageView) bindings[1]
        , (PlayerView) bindings[6]
        , (ProgressBar) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (CardView) bindings[5]
        );
    this.ivCover.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvUserName.setTag(null);
    setRootTag(root);
    mCallback5 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x40 means "rebind everything"; it sits in both the 0x68 and 0x60 masks, so every
        // bound view refreshes.
        mDirtyFlags = 0x40L;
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
    if (95 == variableId) {
      setOverrideBaseHeight((Integer) variable);
    }
    else if (16 == variableId) {
      setClickHandler((TwoParamClickHandler) variable);
    }
    else if (52 == variableId) {
      setIsFirstItem((Boolean) variable);
    }
    else if (57 == variableId) {
      setIsLastItem((Boolean) variable);
    }
    else if (98 == variableId) {
      setPosition((Integer) variable);
    }
    else if (21 == variableId) {
      setData((ReviewFeedItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOverrideBaseHeight(@Nullable Integer OverrideBaseHeight) {
    this.mOverrideBaseHeight = OverrideBaseHeight;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable TwoParamClickHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setIsFirstItem(@Nullable Boolean IsFirstItem) {
    // Sets no dirty bit and requests no rebind, and executeBindings never reads it, so this only
    // stores the value.
    this.mIsFirstItem = IsFirstItem;
  }
  @Override
  public void setIsLastItem(@Nullable Boolean IsLastItem) {
    this.mIsLastItem = IsLastItem;
  }
  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      // No mask in executeBindings includes 0x2; the position is read only by the click callback.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable ReviewFeedItem Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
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
    Integer overrideBaseHeight = mOverrideBaseHeight;
    ReviewFeedItem realData = mData;
    Review3ReviewMedia realDataFeedFirstImageUrl = null;
    String realDataFeedUserName;
    String realDataFeedProfileImageUri;
    // Mask 0x68 is override height (0x8), data (0x20) or full invalidation (0x40); after only
    // setOverrideBaseHeight, 0x8 passes here but 0x8 & 0x60 is zero, so only the cover reloads.
    if ((dirtyFlags & 0x68L) != 0) {
        Review3UserReview realDataFeed;
        if (realData != null) {
            realDataFeed = realData.getFeed();
        } else {
            realDataFeed = null;
        }
        // The name and avatar URI are read only when data changed or everything is invalidated,
        // because only the 0x60 block below uses them.
        if ((dirtyFlags & 0x60L) != 0 && realDataFeed != null) {
            realDataFeedUserName = realDataFeed.getUserName();
            realDataFeedProfileImageUri = realDataFeed.getProfileImageUri();
        } else {
            realDataFeedUserName = null;
            realDataFeedProfileImageUri = null;
        }
        if (realDataFeed != null) {
            // The first image is read whenever the outer mask passes, because a height change
            // alone must still reload the cover with the current media.
            realDataFeedFirstImageUrl = realDataFeed.getFirstImageUrl();
        }
    } else {
        realDataFeedUserName = null;
        realDataFeedProfileImageUri = null;
    }
    if ((dirtyFlags & 0x68L) != 0) {
            // The cover gets the first feed media, a placeholder drawable resolved from the view's
            // own context, and the override height, which may be null.
            Review3BindingAdapter.setReviewImageDownLoad(this.ivCover, realDataFeedFirstImageUrl, AppCompatResources.getDrawable(ivCover.getContext(), 2131231886), overrideBaseHeight);
    }
    if ((dirtyFlags & 0x40L) != 0) {
            // The listener is attached only on full invalidation, which the constructor triggers;
            // the callback reads the fields on each click.
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView2, mCallback5);
    }
    if ((dirtyFlags & 0x60L) != 0) {
            ImageBindingAdapters.loadUrlCircleAsync(this.mboundView3, realDataFeedProfileImageUri, AppCompatResources.getDrawable(mboundView3.getContext(), 2131231963), 50, false, false);
            // The avatar and the name come from the same feed snapshot, so they always update
            // together in one pass.
            TextViewBindingAdapter.setText(this.tvUserName, realDataFeedUserName);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    Integer position = mPosition;
    TwoParamClickHandler clickHandler = mClickHandler;
    ReviewFeedItem data = mData;
    kotlin.jvm.functions.Function2 clickHandlerGetOnClickFunc = null;
    boolean clickHandlerJavaLangObjectNull = false;
    boolean clickHandlerGetOnClickFuncJavaLangObjectNull = false;

    // If the handler or its function is null, the click is dropped without error.
    clickHandlerJavaLangObjectNull = (clickHandler) != (null);
    if (clickHandlerJavaLangObjectNull) {
        // The function is fetched at click time, so the handler can swap it without any rebind; it
        // is invoked with the data first and the position second.
        clickHandlerGetOnClickFunc = clickHandler.getOnClickFunc();

        clickHandlerGetOnClickFuncJavaLangObjectNull = (clickHandlerGetOnClickFunc) != (null);
        if (clickHandlerGetOnClickFuncJavaLangObjectNull) {
            clickHandlerGetOnClickFunc.invoke(data, position);
        }
    }
  }
}
