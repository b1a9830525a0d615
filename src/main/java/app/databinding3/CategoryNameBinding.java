/*
 * Binds a selection flag and a name string onto one text view. Each setter stores its value, marks
 * a dirty bit under the object lock and requests a rebind. executeBindings later reads and clears
 * those bits and updates only the view properties whose inputs changed. Bit 0x1 tracks the
 * selection flag, 0x2 the name and 0x4 a full invalidation, so the flag chooses the text colour
 * and background while the name sets the text.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class CategoryNameBinding extends CategoryItemBinding3  {
  /**
   * Starts with every bit set, so the binding reports pending work until the constructor's
   * invalidateAll narrows it to the full-refresh bit.
   */
  private long dirtyFlags = -1l;

  public CategoryNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, (AppCompatTextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.tvRecentlyCategoryName.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 64 and 13 are the same ids the two setters notify; any other id changes nothing and
    // returns false.
    if (64 == variableId) {
      setIsSelected((Boolean) variable);
    }
    else if (13 == variableId) {
      setCategoryName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setIsSelected(@Nullable final Boolean IsSelected) {
    this.isSelected = IsSelected;
    synchronized(this) {
      dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void setCategoryName(@Nullable final String CategoryName) {
    this.categoryName = CategoryName;
    synchronized(this) {
      dirtyFlags |= 0x2l;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside one lock means a setter that runs during this pass re-marks
      // its bit and gets a later pass, so its change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean isSelected = this.isSelected;
    String categoryName = this.categoryName;
    boolean isSelectedValue = false;
    int textColor = 0;
    Drawable background = null;

    // Runs when the selection flag changed or on a full refresh. safeUnbox turns a null flag into
    // false, so a null selection gets the unselected colour and background. For example,
    // setIsSelected(true) leaves 0x1, which passes the 0x5 test but not 0x6, so only colour and
    // background are redone and the text is left alone.
    if ((dirtyFlags & 0x5l) != 0) {
      isSelectedValue = ViewDataBinding.safeUnbox(isSelected);
      if ((dirtyFlags & 0x5l) != 0) {
        if (isSelectedValue) {
            dirtyFlags |= 0x10l;
            dirtyFlags |= 0x40l;
        }
        else {
            dirtyFlags |= 0x8l;
            dirtyFlags |= 0x20l;
        }
      }
      textColor = getColorFromResource(tvRecentlyCategoryName, isSelectedValue
          ? 2131100498
          : 2131100500);
      background = AppCompatResources.getDrawable(tvRecentlyCategoryName.getContext(), isSelectedValue
          ? 2131231039
          : 2131231040);
    }
    if ((dirtyFlags & 0x5l) != 0) {
      ViewBindingAdapter.setBackground(this.tvRecentlyCategoryName, background);
      this.tvRecentlyCategoryName.setTextColor(textColor);
    }
    if ((dirtyFlags & 0x6l) != 0) {
      TextViewBindingAdapter.setText(this.tvRecentlyCategoryName, categoryName);
    }
  }
}
