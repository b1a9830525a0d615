/*
 * Binds a story detail screen whose root includes a check layout and whose clickable regions each
 * route to one handler method. Five click callbacks, each with its own source id, are attached to
 * five views on a full rebind. Every click reads the current click handler and dispatches on that
 * id. The included binding in slot 6 is registered as contained, and invalidation, pending checks
 * and the lifecycle owner pass through to it; executeBindings ends by running its bindings. The
 * other views are only collected and handed to the parent class.
 */
package app.databinding3;

import app.imageload.ViewBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renrito.review3.story.ReviewStoryItemFragment;
import com.renrito.review3.story.StoryViewModel;

import callback.ClickCallback;

public final class ReviewStoryBinding3 extends StoryDetailBinding implements ClickCallback.ClickCallbackListener {
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  @Nullable
  private static final SparseIntArray viewIds;
  
  /**
   * Bits: 0x1 the included check binding changed, 0x2 click handler, 0x8 full rebind. The value
   * starts as all ones until invalidateAll sets it to 0x8.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout mboundView4;
  
  /**
   * Source id 4; attached to mboundView4 and dispatched to onClickProfile.
   */
  @Nullable
  private final ClickCallback frameClickCallback;
  /**
   * Source id 2; attached to clComment and dispatched to onClickComment.
   */
  @Nullable
  private final ClickCallback commentClickCallback;
  /**
   * Source id 3; attached to clHelpful and dispatched to onClickHelpful.
   */
  @Nullable
  private final ClickCallback helpfulClickCallback;
  /**
   * Source id 1; attached to clPreviewMore and dispatched to onClickViewMore.
   */
  @Nullable
  private final ClickCallback previewMoreClickCallback;
  /**
   * Source id 5; attached to cvDeal and dispatched to onClickDeal.
   */
  @Nullable
  private final ClickCallback dealClickCallback;

  static {
    // 29 slots: 0 the root, 1 to 5 the views handed to the parent or kept here, 6 the included
    // check layout, and 7 to 28 the views found through the id map below.
    includedLayouts = new ViewDataBinding.IncludedLayouts(29);
    includedLayouts.setIncludes(0, new String[] {"review_story_item_view_holder"}, new int[] {6}, new int[] {R.layout.review_story_item_view_holder});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.vp_story, 7);
    viewIds.put(R.id.v_view_more_layer, 8);
    viewIds.put(R.id.stories_progress_view, 9);
    viewIds.put(R.id.iv_preview_more, 10);
    viewIds.put(R.id.iv_comment, 11);
    viewIds.put(R.id.tv_comment_count, 12);
    viewIds.put(R.id.iv_helpful, 13);
    viewIds.put(R.id.tv_helpful_count, 14);
    viewIds.put(R.id.v_helpful_progress_view, 15);
    viewIds.put(R.id.iv_profile, 16);
    viewIds.put(R.id.sv_more, 17);
    viewIds.put(R.id.tv_review, 18);
    viewIds.put(R.id.tv_more, 19);
    viewIds.put(R.id.tv_tag, 20);
    viewIds.put(R.id.iv_deal_image, 21);
    viewIds.put(R.id.tv_deal_name, 22);
    viewIds.put(R.id.ll_deal_option, 23);
    viewIds.put(R.id.tv_deal_description, 24);
    viewIds.put(R.id.ll_wish, 25);
    viewIds.put(R.id.iv_wish, 26);
    viewIds.put(R.id.v_favor_progress_view, 27);
    viewIds.put(R.id.progress, 28);
  }
  
  public ReviewStoryBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills all 29 slots from the inflated root; the private constructor then hands
    // each slot to its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIds));
  }
  
  private ReviewStoryBinding3(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root
        , (StoryCheckBinding) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
        , (android.widget.ProgressBar) bindings[28]
        , (com.renrito.review3.story.ui.component.StoriesProgressView) bindings[9]
        , (android.widget.ScrollView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.TextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (com.renrito.review3.story.ui.component.ViewMoreTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (com.renrito.media.common.UnTouchableRelativeLayout) bindings[27]
        , (com.renrito.media.common.UnTouchableRelativeLayout) bindings[15]
        , (android.view.View) bindings[8]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );
    // Links the included binding, so that its rebind requests go through this binding.
    setContainedBinding(this.check);
    this.clComment.setTag(null);
    this.clHelpful.setTag(null);
    this.clPreviewMore.setTag(null);
    this.cvDeal.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Slot 4 is the only bound view kept in this class rather than the parent; it carries the
    // profile click.
    this.mboundView4 = (FrameLayout) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    frameClickCallback = new ClickCallback(this, 4);
    commentClickCallback = new ClickCallback(this, 2);
    helpfulClickCallback = new ClickCallback(this, 3);
    previewMoreClickCallback = new ClickCallback(this, 1);
    dealClickCallback = new ClickCallback(this, 5);
    // Sets the flags to 0x8, so the first executeBindings attaches all five listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 8L;
    }
    // The included binding is invalidated too, since its views lie outside these bits.
    check.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here, since executeBindings runs it.
    if (check.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 16 sets the handler and id 123 the view model; any other id returns false.
    if (16 == variableId) {
      setClickHandler((ReviewStoryItemFragment.EventHandler) variable);
    }
    else if (123 == variableId) {
      setViewModel((StoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setClickHandler(@Nullable ReviewStoryItemFragment.EventHandler ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x2 gates no view update: the callbacks read mClickHandler at click time, so a new
      // handler applies to the next click without rebinding listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.renrito.review3.story.StoryViewModel ViewModel) {
    // Only stores the view model: no dirty bit, notification or rebind follows, and
    // executeBindings does not read it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included layout observes with the same lifecycle owner.
    check.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return check((StoryCheckBinding) object, fieldId);
    }
    return false;
  }
  private boolean check(StoryCheckBinding check, int fieldId) {
    // Field id 0 sets bit 0x1 and reports the change as handled; any other field id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the bits together keeps any bit a concurrent setter sets for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Listeners are attached only on a full rebind, since each callback object is fixed. For
    // example, the flags 0x2 left by setClickHandler skip this block.
    if ((dirtyFlags & 0x8L) != 0) {
        ViewBindingAdapters.setGlobalSingleClickListener(this.clComment, commentClickCallback);
        ViewBindingAdapters.setGlobalSingleClickListener(this.clHelpful, helpfulClickCallback);
        ViewBindingAdapters.setGlobalSingleClickListener(this.clPreviewMore, previewMoreClickCallback);
        ViewBindingAdapters.setGlobalSingleClickListener(this.cvDeal, dealClickCallback);
        ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView4, frameClickCallback);
    }
    // Runs the included binding's pending work on every pass, whatever bits were set.
    executeBindingsOn(check);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // clickHandler != null
    boolean clickHandlerJavaLangObjectNull = false;
    // clickHandler
    ReviewStoryItemFragment.EventHandler clickHandler = mClickHandler;


    // Each case checks the handler for null and drops the click if none is set; an unknown source
    // id does nothing.
    switch(sourceId) {
      case 1: {
        // clickHandler.onClickViewMore()
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClickViewMore();
        }
        break;
      }
      case 2: {
        // clickHandler.onClickComment()
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClickComment();
        }
        break;
      }
      case 3: {
        // clickHandler.onClickHelpful()
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClickHelpful();
        }
        break;
      }
      case 4: {
        // clickHandler.onClickProfile()
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            // The frame in slot 4 lands here through source id 4.
            clickHandler.onClickProfile();
        }
        break;
      }
      case 5: {
        // clickHandler.onClickDeal()
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.onClickDeal();
        }
        break;
      }
    }
  }
}
