/*
 * Declares the bindable state and the twelve view references for a channel-home profile layout,
 * while the setters are left abstract for a concrete subclass. The getters return whatever the
 * @Bindable fields last held, which is null until a setter writes them. Every static inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with the same layout id. The
 * overloads without a component argument supply DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review.ui.Review3ChannelHomeViewModel;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.common.Review3ProfileData;
import com.renrito.review3.home.Review3ChannelHomeFragment;
import com.renrito.review3.write.attach.RoundedRelativeLayout;

public abstract class ReviewChannelHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ivProfile;

  @NonNull
  public final RecyclerView listSnsLinkIcon;

  @NonNull
  public final RecyclerView listStore;

  @NonNull
  public final RoundedRelativeLayout thumbnailContainer;

  @NonNull
  public final AppCompatTextView tvIntroduction;

  @NonNull
  public final LinearLayout vBadgeLayout;

  @NonNull
  public final LinearLayoutCompat vCollapseContents;

  @NonNull
  public final LinearLayoutCompat vDescription;

  @NonNull
  public final UnTouchableRelativeLayout vLoadingProgress;

  @NonNull
  public final RelativeLayout vOptions;

  @NonNull
  public final LinearLayoutCompat vProfileContents;

  @NonNull
  public final LinearLayoutCompat vUserState;

  /**
   * The subclass setters write these fields, and the getters below read them straight back.
   */
  @Bindable
  protected Boolean isExpandDescription;

  @Bindable
  protected Boolean isMineProfile;

  @Bindable
  protected Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler;

  @Bindable
  protected Review3ProfileData profileData;

  @Bindable
  protected Review3ChannelHomeViewModel viewModel;

  protected ReviewChannelHomeBinding(Object _bindingComponent, View _root,
      FrameLayout ivProfile, RecyclerView listSnsLinkIcon, RecyclerView listStore,
      RoundedRelativeLayout thumbnailContainer, AppCompatTextView tvIntroduction,
      LinearLayout vBadgeLayout, LinearLayoutCompat vCollapseContents,
      LinearLayoutCompat vDescription, UnTouchableRelativeLayout vLoadingProgress,
      RelativeLayout vOptions, LinearLayoutCompat vProfileContents,
      LinearLayoutCompat vUserState) {
    // 11 is the number of local observable slots the base binding reserves for change tracking.
    super(_bindingComponent, _root, 11);
    this.ivProfile = ivProfile;
    this.listSnsLinkIcon = listSnsLinkIcon;
    this.listStore = listStore;
    this.thumbnailContainer = thumbnailContainer;
    this.tvIntroduction = tvIntroduction;
    this.vBadgeLayout = vBadgeLayout;
    this.vCollapseContents = vCollapseContents;
    this.vDescription = vDescription;
    this.vLoadingProgress = vLoadingProgress;
    this.vOptions = vOptions;
    this.vProfileContents = vProfileContents;
    this.vUserState = vUserState;
  }

  /**
   * Abstract, so the layout-specific subclass decides how a new value reaches the views.
   */
  public abstract void setIsExpandDescription(@Nullable Boolean isExpandDescription);

  @Nullable
  public Boolean getIsExpandDescription() {
    return isExpandDescription;
  }

  public abstract void setIsMineProfile(@Nullable Boolean isMineProfile);

  @Nullable
  public Boolean getIsMineProfile() {
    return isMineProfile;
  }

  public abstract void setClickHandler(
      @Nullable Review3ChannelHomeFragment.ChannelHomeClickHandler clickHandler);

  @Nullable
  public Review3ChannelHomeFragment.ChannelHomeClickHandler getClickHandler() {
    return clickHandler;
  }

  public abstract void setProfileData(@Nullable Review3ProfileData profileData);

  @Nullable
  public Review3ProfileData getProfileData() {
    return profileData;
  }

  public abstract void setViewModel(@Nullable Review3ChannelHomeViewModel viewModel);

  @Nullable
  public Review3ChannelHomeViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Passes no parent, so the binding's root comes back detached.
   */
  @NonNull
  public static ReviewChannelHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReviewChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates review3_channel_home_profile_view, adds it to root only when
    // attachToRoot is true, and returns the binding cast to this type.
    return ViewDataBinding.<ReviewChannelHomeBinding>inflateInternal(inflater, R.layout.review3_channel_home_profile_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReviewChannelHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, no parent layout params are generated for the inflated
    // view.
    return ViewDataBinding.<ReviewChannelHomeBinding>inflateInternal(inflater, R.layout.review3_channel_home_profile_view, null, false, component);
  }

  public static ReviewChannelHomeBinding bind(@NonNull View view) {
    // Binds an existing view tree through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewChannelHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of review3_channel_home_profile_view.
    return (ReviewChannelHomeBinding)bind(component, view, R.layout.review3_channel_home_profile_view);
  }
}
