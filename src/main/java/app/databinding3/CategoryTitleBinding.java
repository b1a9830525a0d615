/*
 * Binds a category list title bar to a view model, an init-loading flag and a click handler. The
 * bar has a title text, a navigation button, a cart view, a search button, a back button and a
 * loading overlay. Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears the bits and refreshes only the views whose mask overlaps
 * them. The four click callbacks share this class as their listener and are told apart by a source
 * id in _internalCallbackOnClick, which reads the current handler and view model at click time.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.renrito.media.common.UnTouchableRelativeLayout;

import app.imageload.ViewBindingAdapters;
import callback.ClickCallback;
import app.vo.CategoryStateInfo;
import category.list.CategoryListFragment;

public final class CategoryTitleBinding extends CategoryListBinding3 implements ClickCallback.ClickCallbackListener {
  /**
   * Maps the layout ids of untagged views to their slots 8 to 12 in the bindings array that
   * mapBindings fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @Nullable
  private final ClickCallback cartClickListener;

  @Nullable
  private final ClickCallback searchClickListener;

  @Nullable
  private final ClickCallback titleClickListener;

  @Nullable
  private final ClickCallback backClickListener;

  /**
   * Bits: 0x1 title LiveData, 0x2 category state LiveData, 0x4 isInitLoading, 0x8 clickHandler,
   * 0x10 viewModel, 0x20 full rebind. Starting at -1 sets every bit until invalidateAll narrows
   * the value to 0x20.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final LinearLayoutCompat searchButton;

  @NonNull
  private final UnTouchableRelativeLayout loadingOverlay;

  static {
    sViewsWithIds.put(R.id.swipe_layout, 8);
    sViewsWithIds.put(R.id.rc_main_category_list, 9);
    sViewsWithIds.put(R.id.pb_category, 10);
    sViewsWithIds.put(R.id.bt_top, 11);
    sViewsWithIds.put(R.id.vg_np_search_fix_sticky_bg, 12);
  }

  public CategoryTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: index 0 is the root LinearLayout, 1 to 7 are the tagged views, and 8 to 12
    // come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private CategoryTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (com.renrito.widget.TopButton) bindings[11], (android.widget.ImageView) bindings[4], (android.widget.ProgressBar) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[9], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8], (com.renrito.wmpwebmanager.widget.CartBadgeView) bindings[5], (android.widget.LinearLayout) bindings[2], (android.widget.RelativeLayout) bindings[1], (android.widget.LinearLayout) bindings[12]
      );
    // Clears the tags on the mapped views now that they are resolved into fields.
    this.ivTopNavigationBtn.setTag(null);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.titleText = (android.widget.TextView) bindings[3];
    this.titleText.setTag(null);
    this.searchButton = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
    this.searchButton.setTag(null);
    this.loadingOverlay = (com.renrito.media.common.UnTouchableRelativeLayout) bindings[7];
    this.loadingOverlay.setTag(null);
    this.vCart.setTag(null);
    this.vCategoryTitle.setTag(null);
    this.vTitleBackBtn.setTag(null);
    setRootTag(root);
    // listeners
    this.cartClickListener = new ClickCallback(this, 3);
    this.backClickListener = new ClickCallback(this, 1);
    this.searchClickListener = new ClickCallback(this, 4);
    this.titleClickListener = new ClickCallback(this, 2);
    // Schedules the first full bind, which is the only pass that attaches these callbacks to their
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x20 is part of every mask in executeBindings (0x33, 0x31, 0x32,
      // 0x20, 0x24), so this one bit refreshes every view.
      mDirtyFlags = 0x20L;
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
    // Routes the layout's variable ids to the typed setters. An unknown id returns false and
    // leaves state untouched, and a value of the wrong type fails at the cast.
    if (54 == variableId) {
      setIsInitLoading((java.lang.Boolean) variable);
    }
    else if (16 == variableId) {
      setClickHandler((CategoryListFragment.CategoryClickHandler2) variable);
    }
    else if (123 == variableId) {
      setViewModel((com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the title LiveData and 1 is the category state LiveData, matching the slots
    // passed to updateLiveDataRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onCategoryStateChanged((androidx.lifecycle.LiveData<CategoryStateInfo>) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    // Only field id 0 marks the title dirty. Returning true lets the base class schedule a rebind,
    // while false schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onCategoryStateChanged(androidx.lifecycle.LiveData<CategoryStateInfo> ViewModelCategoryStateInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setIsInitLoading(@Nullable java.lang.Boolean isInitLoading) {
      // Sets bit 0x4, which only the loading overlay's 0x24 mask reads.
      this.mIsInitLoading = isInitLoading;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(54);
      super.requestRebind();
  }
  @Override
  public void setClickHandler(@Nullable CategoryListFragment.CategoryClickHandler2 clickHandler) {
    // Sets bit 0x8, which no mask in executeBindings includes, so the rebind this requests
    // refreshes no view.
    this.mClickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel viewModel) {
      // Sets bit 0x10, which sits in both the 0x31 and 0x32 masks. A new view model therefore
      // refreshes the title and the navigation button and re-registers both LiveData observers.
      this.mViewModel = viewModel;
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(123);
      super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a change that arrives mid-bind sets fresh
      // bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isInitLoading = this.mIsInitLoading;
    com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel viewModel = this.mViewModel;
    java.lang.String viewModelTitleValue = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    androidx.lifecycle.LiveData<CategoryStateInfo> viewModelCategoryStateInfo = null;
    boolean hasSelfCateInfo = false;

    // Example: when only the category state LiveData fired, dirtyFlags = 0x2. Then 0x2 & 0x31 is
    // 0, so the title branch is skipped, and 0x2 & 0x32 is 0x2, so only the navigation button path
    // runs.
    if ((dirtyFlags & 0x33L) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Moves observer slot 0 to the current title LiveData, or clears it when there is none, so
        // an old view model stops triggering rebinds.
        updateLiveDataRegistration(0, viewModelTitle);


        // A null view model or a null LiveData leaves the text value null.
        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleValue = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.categoryStateInfo
          viewModelCategoryStateInfo = viewModel.getCategoryStateInfo();
        }
        // The same registration swap for slot 1, the category state LiveData.
        updateLiveDataRegistration(1, viewModelCategoryStateInfo);


        if (viewModelCategoryStateInfo != null) {
          // read viewModel.categoryStateInfo.getValue()
          CategoryStateInfo viewModelCategoryStateInfoGetValue = viewModelCategoryStateInfo.getValue();


          // Any null along this chain, or an empty list, leaves hasSelfCateInfo false.
          if (viewModelCategoryStateInfoGetValue != null) {
            // read viewModel.categoryStateInfo.getValue().getSelfCateInfo()
            java.util.List<com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision> viewModelCategoryStateInfoGetValueGetSelfCateInfo = viewModelCategoryStateInfoGetValue.getSelfCateInfo();


            if (viewModelCategoryStateInfoGetValueGetSelfCateInfo != null) {
              // read viewModel.categoryStateInfo.getValue().getSelfCateInfo().size() > 0
              hasSelfCateInfo = viewModelCategoryStateInfoGetValueGetSelfCateInfo.size() > 0;
            }
          }
        }
      }
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // Runs when the category state, the view model or a full rebind is flagged; hasSelfCateInfo
      // is true only when the list had at least one entry.
      ViewBindingAdapters.setVisibleIf(this.ivTopNavigationBtn, hasSelfCateInfo, null, null);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // Runs under mask 0x31, which covers the title LiveData, the view model and a full rebind.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
    }
    // Click listeners are attached only on a full rebind. A new clickHandler needs no rebind
    // because the callbacks read this.mClickHandler at click time.
    if ((dirtyFlags & 0x20L) != 0) {
      ViewBindingAdapters.setGlobalSingleClickListener(this.searchButton, this.searchClickListener);
      ViewBindingAdapters.setGlobalSingleClickListener(this.vCart, this.cartClickListener);
      ViewBindingAdapters.setGlobalSingleClickListener(this.vCategoryTitle, this.titleClickListener);
      ViewBindingAdapters.setGlobalSingleClickListener(this.vTitleBackBtn, this.backClickListener);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      // Mask 0x24 covers isInitLoading and a full rebind; safeUnbox turns a null Boolean into
      // false.
      ViewBindingAdapters.setVisibleIf(this.loadingOverlay, androidx.databinding.ViewDataBinding.safeUnbox(isInitLoading), null, null);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId comes from the ClickCallback built in the constructor, and an id with no case is
    // ignored.
    switch(sourceId) {
      case 3: {
        // clickHandler
        CategoryListFragment.CategoryClickHandler2 clickHandler = this.mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A null handler turns the click into a no-op.
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClickCart();
        }
        break;
      }
      case 1: {
        // clickHandler
        CategoryListFragment.CategoryClickHandler2 clickHandler = this.mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClickBackBtn();
        }
        break;
      }
      case 4: {
        // clickHandler
        CategoryListFragment.CategoryClickHandler2 clickHandler = this.mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
          clickHandler.onClickSearch();
        }
        break;
      }
      case 2: {
        // clickHandler
        CategoryListFragment.CategoryClickHandler2 clickHandler = this.mClickHandler;
        // viewModel
        com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel viewModel = this.mViewModel;
        // Re-reads the live category state at click time instead of the bound hasSelfCateInfo, so
        // the check follows the newest value even before a rebind runs.
        if (viewModel != null) {
          // read viewModel.categoryStateInfo
          androidx.lifecycle.LiveData<CategoryStateInfo> viewModelCategoryStateInfo = viewModel.getCategoryStateInfo();


          if (viewModelCategoryStateInfo != null) {
            // read viewModel.categoryStateInfo.getValue()
            CategoryStateInfo viewModelCategoryStateInfoGetValue = viewModelCategoryStateInfo.getValue();


            if (viewModelCategoryStateInfoGetValue != null) {
              // read viewModel.categoryStateInfo.getValue().getSelfCateInfo()
              java.util.List<com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision> viewModelCategoryStateInfoGetValueGetSelfCateInfo = viewModelCategoryStateInfoGetValue.getSelfCateInfo();


              // the title only reacts when there are sub categories to choose from
              if (viewModelCategoryStateInfoGetValueGetSelfCateInfo != null
                  && viewModelCategoryStateInfoGetValueGetSelfCateInfo.size() > 0
                  && clickHandler != null) {
                clickHandler.onClickTitle();
              }
            }
          }
        }
        break;
      }
    }
  }
}
