/*
 * Shows a Review3EmptyReview's text and content in a title view and a content view, updated on the
 * data binding rebind cycle. setEmptyReviewMessage stores the message, sets a dirty bit and
 * requests a rebind; executeBindings later takes and clears the bits and writes both texts when
 * either bit is set. The setters, invalidateAll and executeBindings share mDirtyFlags, and each
 * access is guarded by synchronizing on the binding.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renrito.review3.common.Review3EmptyReview;

public final class EmptyReviewBinding extends EmptyReviewMessageBinding  {
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView titleTv;

  @NonNull
  private final android.widget.TextView contentTv;

  public EmptyReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Collects three views: index 0 is the root layout, 1 the title and 2 the content; their tags
    // are then cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
    ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
    this.titleTv = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.titleTv.setTag(null);
    this.contentTv = (android.widget.TextView) bindings[2];
    this.contentTv.setTag(null);
    setRootTag(root);
    // Makes the first pass write both texts even if no message is ever set, so with a null message
    // both views get null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones start value with the single bit 0x2 that
        // means rebind everything.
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
    // 29 is the only variable this binding accepts; any other ID returns false so the caller knows
    // it was not applied, and a value of the wrong type throws ClassCastException.
    if (29 == variableId) {
      setEmptyReviewMessage((Review3EmptyReview) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEmptyReviewMessage(@Nullable Review3EmptyReview EmptyReviewMessage) {
    this.mEmptyReviewMessage = EmptyReviewMessage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so changes inside a message object show only after the message is set
    // again or the binding is invalidated.
    return false;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a setter that runs during this pass sets
    // a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String emptyReviewMessageText = null;
    java.lang.String emptyReviewMessageContent = null;
    com.renrito.review3.common.Review3EmptyReview emptyReviewMessage = mEmptyReviewMessage;

    // 0x3 covers both bits. Example: after only setEmptyReviewMessage, dirtyFlags is 0x1, and 0x1
    // & 0x3 = 0x1, so both getters are read.
    if ((dirtyFlags & 0x3L) != 0) {
                    if (emptyReviewMessage != null) {
                        // read emptyReviewMessage.text
                        emptyReviewMessageText = emptyReviewMessage.getText();
                        // read emptyReviewMessage.content
                        emptyReviewMessageContent = emptyReviewMessage.getContent();
                    }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, emptyReviewMessageText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, emptyReviewMessageContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): emptyReviewMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
