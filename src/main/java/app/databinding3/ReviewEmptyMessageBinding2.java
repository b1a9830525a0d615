/*
 * Shows an empty-review message by writing the text and content strings of a Review3EmptyReview
 * into two text views. Setting the message marks bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and writes both strings together.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renrito.review3.common.Review3EmptyReview;

public final class ReviewEmptyMessageBinding2 extends ReviewEmptyMessageBinding {
  @NonNull
  private final AppCompatTextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  // dirty flag
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): emptyReviewMessage
      flag 1 (0x2L): null
  flag mapping end*/

  public ReviewEmptyMessageBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
      // Three views are mapped: index 0 is the root layout, and 1 and 2 are the text views that
      // receive the message.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ReviewEmptyMessageBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      super(bindingComponent, root);
      // The root is needed only to clear its tag, so it is held in a local instead of a field.
      LinearLayoutCompat mboundView0 = (LinearLayoutCompat) bindings[0];
      mboundView0.setTag(null);
      this.mboundView1 = (AppCompatTextView) bindings[1];
      this.mboundView1.setTag(null);
      this.mboundView2 = (TextView) bindings[2];
      this.mboundView2.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Bit 0x2 marks the initial bind. It falls inside the 0x3 mask, so the first
          // executeBindings writes both views even before any message is set.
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
      // Only id 29 is handled; any other id returns false and leaves the binding unchanged.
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
      // The rebind request lets executeBindings pick up bit 0x1 on its next pass.
      super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so field changes never dirty this binding.
    return false;
  }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emptyReviewMessageText = null;
        java.lang.String emptyReviewMessageContent = null;
        Review3EmptyReview EmptyReviewMessage = mEmptyReviewMessage;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message both strings stay null, so both text views are set to null
                // text instead of keeping what they showed before.
                if (EmptyReviewMessage != null) {
                    // read emptyReviewMessage.text
                    emptyReviewMessageText = EmptyReviewMessage.getText();
                    // read emptyReviewMessage.content
                    emptyReviewMessageContent = EmptyReviewMessage.getContent();
                }
        }
        // Both views are written together, because the single message bit covers both of them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, emptyReviewMessageText);
            TextViewBindingAdapter.setText(this.mboundView2, emptyReviewMessageContent);
        }
    }
}
