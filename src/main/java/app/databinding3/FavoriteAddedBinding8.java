/*
 * Abstract binding for the favorite store modify layout. It exposes thirteen views as public final
 * fields and three bindable variables: a view model, the dialog fragment and a RecyclerView.
 * Concrete subclasses receive the views through the constructor and implement the three setters
 * behind the protected fields that the getters return. The static inflate and bind methods all
 * target the same layout resource, and the forms without a component pass the default component
 * from DataBindingUtil.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel;

import app.category.favorite.FavoriteStoreModifyDialogFragment;

public abstract class FavoriteAddedBinding8 extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flFavorStoreContainer;

  @NonNull
  public final LinearLayout llFavoriteAddedViewRefresh;

  @NonNull
  public final RelativeLayout rlCategoryFavoriteAddedSaveBorder;

  @NonNull
  public final RelativeLayout rlDashboard;

  @NonNull
  public final RelativeLayout rlFavoriteAddedInfo;

  @NonNull
  public final RelativeLayout rlFavoriteTitleClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvCategoryRecentSetting;

  /**
   * Typed as a RelativeLayout, whatever its prefix suggests.
   */
  @NonNull
  public final RelativeLayout rvFavoriteAddedViewEmpty;

  @NonNull
  public final NestedScrollView svStoreList;

  @NonNull
  public final TextView tvFavoriteAddedViewCount;

  @NonNull
  public final TextView tvFavoriteTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * Protected so the concrete binding can read it while binding; getAddedViewModel returns it
   * unchanged.
   */
  @Bindable
  protected FavoriteAddedViewModel mAddedViewModel;

  @Bindable
  protected FavoriteStoreModifyDialogFragment mFragment;

  /**
   * A bindable RecyclerView variable, separate from the rvCategoryRecentSetting field that is
   * taken from the layout.
   */
  @Bindable
  protected RecyclerView mRecyclerView;

  protected FavoriteAddedBinding8(Object _bindingComponent, View _root, FlexboxLayout flFavorStoreContainer,
      LinearLayout llFavoriteAddedViewRefresh, RelativeLayout rlCategoryFavoriteAddedSaveBorder,
      RelativeLayout rlDashboard, RelativeLayout rlFavoriteAddedInfo,
      RelativeLayout rlFavoriteTitleClose, RelativeLayout rlTitle, RecyclerView rvCategoryRecentSetting,
      RelativeLayout rvFavoriteAddedViewEmpty, NestedScrollView svStoreList,
      TextView tvFavoriteAddedViewCount, TextView tvFavoriteTitle, TextView tvSave) {
    // Reserves one local observable slot for the subclass.
    super(_bindingComponent, _root, 1);
    this.flFavorStoreContainer = flFavorStoreContainer;
    this.llFavoriteAddedViewRefresh = llFavoriteAddedViewRefresh;
    this.rlCategoryFavoriteAddedSaveBorder = rlCategoryFavoriteAddedSaveBorder;
    this.rlDashboard = rlDashboard;
    this.rlFavoriteAddedInfo = rlFavoriteAddedInfo;
    this.rlFavoriteTitleClose = rlFavoriteTitleClose;
    this.rlTitle = rlTitle;
    this.rvCategoryRecentSetting = rvCategoryRecentSetting;
    this.rvFavoriteAddedViewEmpty = rvFavoriteAddedViewEmpty;
    this.svStoreList = svStoreList;
    this.tvFavoriteAddedViewCount = tvFavoriteAddedViewCount;
    this.tvFavoriteTitle = tvFavoriteTitle;
    this.tvSave = tvSave;
  }

  /**
   * Abstract; the getter below returns mAddedViewModel directly, so what it reports depends on how
   * the subclass stores the value.
   */
  public abstract void setAddedViewModel(@Nullable FavoriteAddedViewModel addedViewModel);

  @Nullable
  public FavoriteAddedViewModel getAddedViewModel() {
    return mAddedViewModel;
  }

  /**
   * Same contract as the other setters: getFragment returns whatever mFragment holds.
   */
  public abstract void setFragment(@Nullable FavoriteStoreModifyDialogFragment fragment);

  @Nullable
  public FavoriteStoreModifyDialogFragment getFragment() {
    return mFragment;
  }

  public abstract void setRecyclerView(@Nullable RecyclerView recyclerView);

  @Nullable
  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  @NonNull
  public static FavoriteAddedBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteAddedBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<FavoriteAddedBinding8>inflateInternal(inflater, R.layout.category_favorite_store_modify_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteAddedBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteAddedBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<FavoriteAddedBinding8>inflateInternal(inflater, R.layout.category_favorite_store_modify_fragment, null, false, component);
  }

  public static FavoriteAddedBinding8 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteAddedBinding8 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (FavoriteAddedBinding8)bind(component, view, R.layout.category_favorite_store_modify_fragment);
  }
}
