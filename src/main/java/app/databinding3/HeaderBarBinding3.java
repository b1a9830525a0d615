/*
 * Binds a title string and a click handler onto a header bar that has a back area and a cart
 * badge. The name bit 0x1 and the full-invalidation bit 0x4 drive the title: it is formatted from
 * a string resource with the name, and it is flagged for setInVisibleIf when the name is null or
 * empty. Two ClickCallback objects with ids 1 and 2 are attached on full invalidation. They route
 * clicks through _internalCallbackOnClick to onClickBack or onClickCart on whatever handler is set
 * at click time.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI;
import com.renrito.review3.common.Review3HeaderBarClickHandlerCartTypeI;
import com.renrito.cart.CartBadgeView;

public final class HeaderBarBinding3 extends ReviewHeaderBinding2 implements ClickCallback.ClickCallbackListener {
  @NonNull
  private final RelativeLayout mboundView1;

  @Nullable
  private final ClickCallback mCallback2;

  @Nullable
  private final ClickCallback mCallback3;

  private long mDirtyFlags = -1L;

  public HeaderBarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private HeaderBarBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 is the title view and slot 3 the cart badge; slot 0 is the root and slot 1 the back
    // area.
    super(bindingComponent, root
        , (AppCompatTextView) bindings[2]
        , (CartBadgeView) bindings[3]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvTitle.setTag(null);
    this.vMineCart.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickCallback(this, 1);
    // The ids given here are the sourceId values that the click switch branches on.
    mCallback3 = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x4 still rebinds the title, because the title mask 0x5 includes it.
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
    // 87 maps to the name and 16 to the click handler; any other id returns false.
    if (87 == variableId) {
      setName((String) variable);
    }
    else if (16 == variableId) {
      setClickHandler((Review3HeaderBarClickHandlerCartTypeI) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  public void setClickHandler(@Nullable Review3HeaderBarClickHandlerCartTypeI ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      // Bit 0x2 is not tested in executeBindings; the handler only matters when a click is
      // handled.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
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
    java.lang.String name = mName;
    boolean nameJavaLangObjectNull = false;
    boolean nameStringLengthEqualInteger0 = false;
    java.lang.String tvTitleAndroidStringTitleWithTagNameNameJavaLangObjectNull = null;
    boolean nameJavaLangObjectNull_1NotAlsoNameStringLengthEqualInteger0 = false;

    // 0x5 is the name bit 0x1 plus 0x4.
    if((dirtyFlags & 0x5L) != 0) {
      // read (name) == (null)
      nameJavaLangObjectNull = (name) == (null);
      // The text is formatted even when the name is null; in that case the view is flagged through
      // setInVisibleIf instead.
      tvTitleAndroidStringTitleWithTagNameNameJavaLangObjectNull = tvTitle.getResources().getString(R.string.title_with_tag_name, name);
      if(nameJavaLangObjectNull) {
          // 0x10 and 0x8 are set only on the local copy, to mark a null or non-null name for the
          // rest of this pass; they never reach mDirtyFlags.
          dirtyFlags |= 0x10L;
      }
      else {
          dirtyFlags |= 0x8L;
      }
    }
    // read (name.length()) == (0)
    nameStringLengthEqualInteger0 = ((dirtyFlags & 0x8L) != 0) && ((name != null) ? (name.length()) : 0) == (0);

    if ((dirtyFlags & 0x5L) != 0) {
      // read ((name) == (null)) || ((name.length()) == (0))
      nameJavaLangObjectNull_1NotAlsoNameStringLengthEqualInteger0 = nameJavaLangObjectNull ? true : nameStringLengthEqualInteger0;
    }
    // Both listeners are attached only on full invalidation.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView1, mCallback2);
      ViewBindingAdapters.setGlobalSingleClickListener(this.vMineCart, mCallback3);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapters.setInVisibleIf(this.tvTitle, nameJavaLangObjectNull_1NotAlsoNameStringLengthEqualInteger0);
      TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidStringTitleWithTagNameNameJavaLangObjectNull);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId 1 comes from mCallback2 on the back area and 2 from mCallback3 on the cart badge;
    // any other id does nothing.
    switch(sourceId) {
      case 1: {
        // clickHandler
        Review3HeaderBarClickHandlerBackTypeI clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // A null handler makes the back click a no-op.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



          clickHandler.onClickBack();
        }
        break;
      }
      case 2: {
        // clickHandler
        Review3HeaderBarClickHandlerCartTypeI clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The same null guard applies to the cart click.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {



          clickHandler.onClickCart();
        }
        break;
      }
    }
  }
}
