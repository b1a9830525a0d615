/*
 * Binds one category link row: a view object supplies the icon URL, label and type, and a click
 * anywhere on the row forwards that view object and the position to a click handler. Each setter
 * stores its variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the bits under the object lock and updates only the views whose inputs changed.
 * Position and click handler are read only when a click arrives, so changing them never updates a
 * view.
 */
package app.databinding3;

import category.list.ui.BindingAdapters;
import app.imageload.ViewBindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import category.list.CategoryListFragment;
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData;

/**
 * Implements the click listener interface so that the single ClickCallback created in the
 * constructor calls back into _internalCallbackOnClick.
 */
public final class CategoryLinkItemBinding3 extends CategoryLinkItemBinding2 implements callback.ClickCallback.ClickCallbackListener {
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final TextView tvLabel;

  @Nullable
  private final callback.ClickCallback mcallback2;

  // dirty flag
  private long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): vo
      flag 2 (0x4L): clickHandler
      flag 3 (0x8L): null
      flag 4 (0x10L): vo.type is not empty
      flag 5 (0x20L): vo.type is empty
  flag mapping end*/

  public CategoryLinkItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects four views, and the private constructor relies on their order: index
      // 0 is the row root, 1 the type container, 2 the icon and 3 the label.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private CategoryLinkItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The icon at index 2 goes to the superclass, which owns the ivIcon field; this class keeps
      // the other three views.
      super(bindingComponent, root, (ImageView) bindings[2]);
      this.ivIcon.setTag(null);
      this.mboundView0 = (RelativeLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (LinearLayout) bindings[1];
      this.mboundView1.setTag(null);
      this.tvLabel = (TextView) bindings[3];
      this.tvLabel.setTag(null);
      // setRootTag links the root view back to this binding after the per-view tags that
      // mapBindings used to find the views have been cleared.
      setRootTag(root);
      // listeners
      mcallback2 = new callback.ClickCallback(this, 1);
      // Schedules the first bind; without it the views would stay empty until some setter is
      // called.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigns instead of ORing. Bit 0x8 alone is enough, because both blocks of
          // executeBindings test a mask that contains it (0xa and 0x8).
          mDirtyFlags = 0x8L;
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
      // Ids 98, 125 and 16 route to the three typed setters. Any other id returns false, so the
      // caller can tell that this binding has no such variable.
      if (98 == variableId) {
          setPosition((Integer) variable);
      }
      else if (125 == variableId) {
          setVo((NpCategoryListLinkData) variable);
      }
      else if (16 == variableId) {
          setClickHandler((CategoryListFragment.CategoryClickHandler) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
      this.mPosition = Position;
      synchronized(this) {
          // Bit 0x1 is in no mask that executeBindings tests, so a position change alone rebinds
          // no view; the new value only reaches the click handler.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(98);
      super.requestRebind();
  }
  @Override
  public void setVo(@Nullable NpCategoryListLinkData Vo) {
      this.mVo = Vo;
      synchronized(this) {
          // Bit 0x2 is in mask 0xa, so a new view object refreshes the icon, the visibility of the
          // type container and the label.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(125);
      super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler ClickHandler) {
      this.mClickHandler = ClickHandler;
      synchronized(this) {
          // Like the position, bit 0x4 triggers no view update; the handler is fetched only at
          // click time.
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field-change notifications never mark anything
    // dirty.
    return false;
  }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voImgUrl = null;
        java.lang.String voLabel = null;
        java.lang.String voType = null;
        boolean TypeEmpty = false;
        int TypeEmptyViewGONEViewVISIBLE = 0;
        NpCategoryListLinkData Vo = mVo;

        // Example: after setVo alone, dirtyFlags is 0x2 and 0x2 & 0xa is nonzero, so the view
        // object is read. After setPosition alone it is 0x1, and this whole block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null view object leaves all three strings null, so the icon and label adapters
                // receive null.
                if (Vo != null) {
                    // read vo.imgUrl
                    voImgUrl = Vo.getImgUrl();
                    // read vo.type
                    voType = Vo.getType();
                    // read vo.label
                    voLabel = Vo.getLabel();
                }

                // vo.type is empty
                TypeEmpty = "".equals(voType);
            if((dirtyFlags & 0xaL) != 0) {
                if(TypeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // vo.type is empty ? View.GONE : View.VISIBLE
                TypeEmptyViewGONEViewVISIBLE = ((TypeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setImageResource(this.ivIcon, voImgUrl);
            // Only an empty type string hides the container. A null type, including the case of a
            // null view object, makes "".equals return false and keeps the container VISIBLE.
            this.mboundView1.setVisibility(TypeEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvLabel, voLabel);
        }
        // Bit 0x8 is set only by invalidateAll, so the row click listener is installed on the
        // first bind and on full invalidations, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapters.setGlobalSingleClickListener(this.mboundView0, this.mcallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vo
        NpCategoryListLinkData Vo = mVo;
        // position
        java.lang.Integer Position = mPosition;
        // clickHandler != null
        boolean ClickHandlerJavaLangObjectNull = false;
        // clickHandler
        CategoryListFragment.CategoryClickHandler ClickHandler = mClickHandler;

        // Fields are copied to locals first, so the handler gets one consistent pair of values.
        // Nothing happens when no handler is set, while a null view object or position is passed
        // through as is.
        ClickHandlerJavaLangObjectNull = (ClickHandler) != (null);
        if (ClickHandlerJavaLangObjectNull) {
            ClickHandler.onClickStartChildCategoryInGroup(Vo, Position);
        }
    }
}
