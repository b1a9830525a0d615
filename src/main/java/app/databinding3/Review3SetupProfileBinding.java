/*
 * Serves as the abstract base binding for the profile setup screen. It holds references to the
 * action buttons, the nickname and introduction edit texts, a loading overlay, a scroll view, the
 * SNS-link and store views, and the included title bar binding, plus two bindable inputs: a click
 * handler and a view model. Concrete subclasses implement the setters that store these inputs. The
 * static inflate and bind overloads create or attach a binding for the review3_setup_profile
 * layout, and the overloads without a component use DataBindingUtil's default component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.review.adapter.Review3SetupProfileViewModel;

import com.renrito.media.common.UnTouchableRelativeLayout;
import com.renrito.review3.modifyprofile.Review3SetupProfileFragment;
import com.renrito.review3.modifyprofile.Review3SetupProfileSnsLinkView;
import com.renrito.review3.modifyprofile.Review3SetupProfileStoreView;

public abstract class Review3SetupProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAddSnsLink;

  @NonNull
  public final AppCompatTextView btnAddStore;

  @NonNull
  public final AppCompatEditText etInputIntroduction;

  @NonNull
  public final AppCompatEditText etInputNickName;

  @NonNull
  public final UnTouchableRelativeLayout vLoadingProgress;

  @NonNull
  public final NestedScrollView vScroll;

  @NonNull
  public final Review3SetupProfileSnsLinkView vSnsLink;

  @NonNull
  public final Review3SetupProfileStoreView vStore;

  /**
   * The title bar is an included layout, so it is held as its own binding and not as a view.
   */
  @NonNull
  public final SetupProfileBinding vTitleBar;

  /**
   * A subclass setter writes this field and getClickHandler reads it back; the base class never
   * assigns it.
   */
  @Bindable
  protected Review3SetupProfileFragment.ClickHandler mClickHandler;

  /**
   * Written only by the subclass setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  protected Review3SetupProfileViewModel mViewModel;

  protected Review3SetupProfileBinding(Object _bindingComponent, View _root,
      AppCompatTextView btnAddSnsLink, AppCompatTextView btnAddStore,
      AppCompatEditText etInputIntroduction, AppCompatEditText etInputNickName,
      UnTouchableRelativeLayout vLoadingProgress, NestedScrollView vScroll,
      Review3SetupProfileSnsLinkView vSnsLink, Review3SetupProfileStoreView vStore,
      SetupProfileBinding vTitleBar) {
    super(_bindingComponent, _root, 11);
    this.btnAddSnsLink = btnAddSnsLink;
    this.btnAddStore = btnAddStore;
    this.etInputIntroduction = etInputIntroduction;
    this.etInputNickName = etInputNickName;
    this.vLoadingProgress = vLoadingProgress;
    this.vScroll = vScroll;
    this.vSnsLink = vSnsLink;
    this.vStore = vStore;
    this.vTitleBar = vTitleBar;
  }

  /**
   * The subclass decides which views rebind when this changes; the getter just returns the stored
   * field.
   */
  public abstract void setClickHandler(@Nullable Review3SetupProfileFragment.ClickHandler clickHandler);

  @Nullable
  public Review3SetupProfileFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable Review3SetupProfileViewModel viewModel);

  @Nullable
  public Review3SetupProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Review3SetupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the given parent and attach flag on to the four-argument form with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Review3SetupProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Review3SetupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is not attached to any view group.
    return ViewDataBinding.<Review3SetupProfileBinding>inflateInternal(inflater, R.layout.review3_setup_profile, null, false, component);
  }

  @NonNull
  @Deprecated
  public static Review3SetupProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new root is added to the given parent as part of inflation.
    return ViewDataBinding.<Review3SetupProfileBinding>inflateInternal(inflater, R.layout.review3_setup_profile, root, attachToRoot, component);
  }

  @Deprecated
  public static Review3SetupProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of a review3_setup_profile
    // layout.
    return (Review3SetupProfileBinding)bind(component, view, R.layout.review3_setup_profile);
  }

  public static Review3SetupProfileBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
