/*
 * Abstract binding for the review write screen. It holds the screen's views plus nested bindings
 * for included sections, such as the header, bottom bar, attach button, product view and link
 * previews. It declares three bindable variables: a notice margin, a title event handler and a
 * view model. A subclass implements their setters, while the getters here return the stored
 * fields. All inflate and bind overloads go through the library's inflateInternal or bind with the
 * review write layout id, using the default component when none is passed.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.review3.write.Review3WriteFragment;
import com.renrito.review3.write.Review3WriteVM;
import com.renrito.review3.write.attach.Review3AttachThumbView;
import com.renrito.utils.wigdet.CircleImageView;

public abstract class ReviewWriteBinding2 extends ViewDataBinding {
  /**
   * Typed as a binding rather than a view, so the views of this section are reached through it.
   */
  @NonNull
  public final ReviewWriteBinding attachBtnView;

  @NonNull
  public final Review3AttachThumbView attachThumb;

  @NonNull
  public final WriteBottomBinding bottomView;

  @NonNull
  public final EditText content;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final ReviewOgThumbnailBinding ogTagView;

  @NonNull
  public final ReviewWriteItemBinding prodView;

  @NonNull
  public final CircleImageView profileThumbnail;

  @NonNull
  public final ReviewWriteBinding4 purchasedLinkView;

  @NonNull
  public final ConstraintLayout rootGroup;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Review3HeaderBinding title;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final RelativeLayout topicListContainer;

  /**
   * A nullable boxed Float, so an unset margin is null rather than zero.
   */
  @Bindable
  protected Float mNoticeMargin;

  @Bindable
  protected Review3WriteFragment.CloseAndDeleteClickHandler mOnTitleEvent;

  @Bindable
  protected Review3WriteVM mVm;

  protected ReviewWriteBinding2(Object _bindingComponent, View _root,
      ReviewWriteBinding attachBtnView, Review3AttachThumbView attachThumb,
      WriteBottomBinding bottomView, EditText content, RelativeLayout line, ReviewOgThumbnailBinding ogTagView,
      ReviewWriteItemBinding prodView, CircleImageView profileThumbnail, ReviewWriteBinding4 purchasedLinkView,
      ConstraintLayout rootGroup, ScrollView scroll, Review3HeaderBinding title, RecyclerView topicList,
      RelativeLayout topicListContainer) {
    // Reserves 18 local field slots for observables that the subclass tracks.
    super(_bindingComponent, _root, 18);
    this.attachBtnView = attachBtnView;
    this.attachThumb = attachThumb;
    this.bottomView = bottomView;
    this.content = content;
    this.line = line;
    this.ogTagView = ogTagView;
    this.prodView = prodView;
    this.profileThumbnail = profileThumbnail;
    this.purchasedLinkView = purchasedLinkView;
    this.rootGroup = rootGroup;
    this.scroll = scroll;
    this.title = title;
    this.topicList = topicList;
    this.topicListContainer = topicListContainer;
  }

  /**
   * Implemented by the concrete subclass; getNoticeMargin only returns the stored field.
   */
  public abstract void setNoticeMargin(@Nullable Float NoticeMargin);

  @Nullable
  public Float getNoticeMargin() {
    return mNoticeMargin;
  }

  public abstract void setOnTitleEvent(
      @Nullable Review3WriteFragment.CloseAndDeleteClickHandler OnTitleEvent);

  @Nullable
  public Review3WriteFragment.CloseAndDeleteClickHandler getOnTitleEvent() {
    return mOnTitleEvent;
  }

  public abstract void setVm(@Nullable Review3WriteVM Vm);

  @Nullable
  public Review3WriteVM getVm() {
    return mVm;
  }

  @NonNull
  public static ReviewWriteBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewWriteBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewWriteBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory uses the same layout id, so each one yields this binding type.
    return ViewDataBinding.<ReviewWriteBinding2>inflateInternal(inflater, R.layout.review3_write_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReviewWriteBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReviewWriteBinding2>inflateInternal(inflater, R.layout.review3_write_fragment, null, false, component);
  }

  public static ReviewWriteBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewWriteBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException when the view belongs to another binding type.
    return (ReviewWriteBinding2)bind(component, view, R.layout.review3_write_fragment);
  }
}
