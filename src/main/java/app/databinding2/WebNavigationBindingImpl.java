/*
 * Binds a NavigationViewModel to the web navigation bar, where three Boolean LiveData set the
 * visibility of the whole bar, the share button and the search button. Each of the five buttons
 * gets a ClickCallback whose id brings the click to _internalCallbackOnClick, which forwards it to
 * the listener of the view model current at click time. The setter and the LiveData callbacks set
 * dirtyFlags bits under the lock and request a rebind, and executeBindings takes and clears the
 * bits and updates only the views those bits cover. The constructor creates the callbacks, then
 * calls invalidateAll so that the first pass attaches them.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import app.res.DataBindingIds;
import navigation.NavigationViewModel;

/**
 * The App's web navigation data binding
 */
public final class WebNavigationBindingImpl extends WebNavigationBinding implements ClickCallback.ClickCallbackListener {

  /**
   * One ClickCallback per button; its int is the sourceId passed back to _internalCallbackOnClick.
   */
  @Nullable
  private final ClickCallback backListener;
  @Nullable
  private final ClickCallback closeListener;
  @Nullable
  private final ClickCallback forwardListener;
  @Nullable
  private final ClickCallback searchListener;
  @Nullable
  private final ClickCallback shareListener;
  /**
   * Slot 0, the layout root, which is hidden or shown as a whole by activeNavigation.
   */
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Bit 0x1 means share changed, 0x2 navigation changed, 0x4 search changed, 0x8 a new view model
   * and 0x10 a full refresh. Starting at -1 keeps hasPendingBindings true until invalidateAll.
   */
  private long dirtyFlags = -1;

  public WebNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are six slots: the root at 0 and the five buttons at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private WebNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order must match the super constructor's parameters: close 1, back 2, forward 3,
    // search 4, share 5.
    super(bindingComponent, root, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[5]);
    rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.webNavigationCloseButton.setTag(null);
    this.webNavigationHistoryBack.setTag(null);
    this.webNavigationHistoryForward.setTag(null);
    this.webNavigationSearch.setTag(null);
    this.webNavigationShare.setTag(null);
    setRootTag(root);
    // These ids must match the cases in _internalCallbackOnClick: close 1, back 2, forward 3,
    // search 4, share 5.
    backListener = new ClickCallback(this, 2);
    closeListener = new ClickCallback(this, 1);
    forwardListener = new ClickCallback(this, 3);
    searchListener = new ClickCallback(this, 4);
    shareListener = new ClickCallback(this, 5);
    // This comes after the callbacks are built because the pass it triggers is the one that
    // attaches them to the buttons.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is in every mask executeBindings tests (0x1f, 0x19, 0x1a, 0x1c, 0x10), so all views
      // and all listeners are refreshed.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slots are 0 for activeShareButton, 1 for activeNavigation and 2 for activeSearchButton,
    // as registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeNavigationViewModelActiveShareButton((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeNavigationViewModelActiveNavigation((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeNavigationViewModelActiveSearchButton((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeNavigationViewModelActiveShareButton(MutableLiveData<Boolean> navigationViewModelActiveShareButton, int fieldId) {
    // Only a whole-object change counts, which is how a LiveData value update is reported.
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNavigationViewModelActiveNavigation(MutableLiveData<Boolean> navigationViewModelActiveNavigation, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNavigationViewModelActiveSearchButton(MutableLiveData<Boolean> navigationViewModelActiveSearchButton, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setNavigationViewModel(@Nullable NavigationViewModel navigationViewModel) {
    this.navigationViewModel = navigationViewModel;
    synchronized (this) {
      // 0x8 lies in 0x19, 0x1a and 0x1c but not in 0x10, so a new view model re-reads all three
      // LiveData but leaves the click listeners alone. Those listeners read the view model when
      // clicked.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(DataBindingIds.navigationViewModel);
    super.requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing in one locked step keeps any change made during this pass for the next
      // one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean navigationViewModelActiveShareButtonGet = false;
    Boolean navigationViewModelActiveShareButtonGetBoolean = null;
    int shareButtonVisibility = 0;
    LiveData<Boolean> navigationViewModelActiveShareButton = null;
    boolean navigationViewModelActiveSearchButtonGet = false;
    LiveData<Boolean> navigationViewModelActiveNavigation = null;
    Boolean navigationViewModelActiveSearchButtonGetBoolean = null;
    int searchButtonVisibility = 0;
    LiveData<Boolean> navigationViewModelActiveSearchButton = null;
    int navigationVisibility = 0;
    boolean navigationViewModelActiveNavigationGet = false;
    Boolean navigationViewModelActiveNavigationGetBoolean = null;
    final NavigationViewModel navigationViewModel = this.navigationViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 is 0x1, 0x8 or 0x10, meaning share changed, a new view model, or a full refresh.
      if ((dirtyFlags & 0x19L) != 0) {
        if (navigationViewModel != null) {
// read navigationViewModel.getActiveShareButton()
          navigationViewModelActiveShareButton = navigationViewModel.getActiveShareButton();
        }
        // Points slot 0 at the current share LiveData, or at none when the view model is null.
        updateLiveDataRegistration(0, navigationViewModelActiveShareButton);
        // A missing LiveData or value unboxes to false, so the share button becomes GONE (8).
        if (navigationViewModelActiveShareButton != null) {
// read navigationViewModel.getActiveShareButton().getValue()
          navigationViewModelActiveShareButtonGetBoolean = navigationViewModelActiveShareButton.getValue();
        }
        // read safeUnbox(navigationViewModel.getActiveShareButton().getValue())
        navigationViewModelActiveShareButtonGet = safeUnbox(navigationViewModelActiveShareButtonGetBoolean);
        if ((dirtyFlags & 0x19L) != 0) {
          if (navigationViewModelActiveShareButtonGet) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
        // read safeUnbox(navigationViewModel.getActiveShareButton().getValue()) ? View.VISIBLE : View.GONE
        shareButtonVisibility = ((navigationViewModelActiveShareButtonGet) ? (0) : (0x8));
      }

      // 0x1a is 0x2, 0x8 or 0x10, meaning navigation changed, a new view model, or a full refresh.
      if ((dirtyFlags & 0x1aL) != 0) {
        if (navigationViewModel != null) {
// read navigationViewModel.getActiveNavigation()
          navigationViewModelActiveNavigation = navigationViewModel.getActiveNavigation();
        }
        // Slot 1 routes later changes to the 0x2 bit.
        updateLiveDataRegistration(1, navigationViewModelActiveNavigation);
        if (navigationViewModelActiveNavigation != null) {
// read navigationViewModel.getActiveNavigation().getValue()
          navigationViewModelActiveNavigationGetBoolean = navigationViewModelActiveNavigation.getValue();
        }
        // read safeUnbox(navigationViewModel.getActiveNavigation().getValue())
        navigationViewModelActiveNavigationGet = safeUnbox(navigationViewModelActiveNavigationGetBoolean);
        if ((dirtyFlags & 0x1aL) != 0) {
          if (navigationViewModelActiveNavigationGet) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }

        // read safeUnbox(navigationViewModel.getActiveNavigation().getValue()) ? View.VISIBLE : View.GONE
        navigationVisibility = ((navigationViewModelActiveNavigationGet) ? (0) : (0x8));
      }

      // 0x1c is 0x4, 0x8 or 0x10, meaning search changed, a new view model, or a full refresh.
      if ((dirtyFlags & 0x1cL) != 0) {
        if (navigationViewModel != null) {
// read navigationViewModel.getActiveSearchButton()
          navigationViewModelActiveSearchButton = navigationViewModel.getActiveSearchButton();
        }
        // Slot 2 routes later changes to the 0x4 bit.
        updateLiveDataRegistration(2, navigationViewModelActiveSearchButton);
        if (navigationViewModelActiveSearchButton != null) {
// read navigationViewModel.getActiveSearchButton().getValue()
          navigationViewModelActiveSearchButtonGetBoolean = navigationViewModelActiveSearchButton.getValue();
        }
        // read safeUnbox(navigationViewModel.getActiveSearchButton().getValue())
        navigationViewModelActiveSearchButtonGet = safeUnbox(navigationViewModelActiveSearchButtonGetBoolean);
        if ((dirtyFlags & 0x1cL) != 0) {
          if (navigationViewModelActiveSearchButtonGet) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
        // read safeUnbox(navigationViewModel.getActiveSearchButton().getValue()) ? View.VISIBLE : View.GONE
        searchButtonVisibility = ((navigationViewModelActiveSearchButtonGet) ? (0) : (0x8));
      }
    }

    // This uses the same mask as the navigation read, so the default of 0 (VISIBLE) in the local
    // variable is never applied when nothing was read. With activeNavigation false, the whole bar
    // is GONE.
    if ((dirtyFlags & 0x1aL) != 0) {
      rootLayout.setVisibility(navigationVisibility);
    }

    // This runs only on a full refresh. The listeners are final and look up the view model at
    // click time, so attaching them once is enough.
    if ((dirtyFlags & 0x10L) != 0) {
      this.webNavigationCloseButton.setOnClickListener(closeListener);
      this.webNavigationHistoryBack.setOnClickListener(backListener);
      this.webNavigationHistoryForward.setOnClickListener(forwardListener);
      this.webNavigationSearch.setOnClickListener(searchListener);
      this.webNavigationShare.setOnClickListener(shareListener);
    }

    // the share button follows the share button state, the search button the search button state
    if ((dirtyFlags & 0x19L) != 0) {
      this.webNavigationShare.setVisibility(shareButtonVisibility);
    }

    // Same mask as the search read, for the same reason as the root's visibility.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.webNavigationSearch.setVisibility(searchButtonVisibility);
    }

  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // A tap on share, for example, arrives with sourceId 5 and calls the view model's
    // getSharedClickListener. Any id other than 1 to 5 does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        final NavigationViewModel navigationViewModel = this.navigationViewModel;
        // navigationViewModel.getBackClickListener()
        final android.view.View.OnClickListener navigationViewModelBackClickListener = (navigationViewModel != null) ? navigationViewModel.getBackClickListener() : null;
        // When the view model or its listener is null, the click is ignored.
        if (navigationViewModelBackClickListener != null) {
          navigationViewModelBackClickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        final NavigationViewModel navigationViewModel = this.navigationViewModel;
        // navigationViewModel.getCloseClickListener()
        final android.view.View.OnClickListener navigationViewModelCloseClickListener = (navigationViewModel != null) ? navigationViewModel.getCloseClickListener() : null;
        if (navigationViewModelCloseClickListener != null) {
          navigationViewModelCloseClickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        final NavigationViewModel navigationViewModel = this.navigationViewModel;
        // navigationViewModel.getForwardClickListener()
        final android.view.View.OnClickListener navigationViewModelForwardClickListener = (navigationViewModel != null) ? navigationViewModel.getForwardClickListener() : null;
        if (navigationViewModelForwardClickListener != null) {
          navigationViewModelForwardClickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        final NavigationViewModel navigationViewModel = this.navigationViewModel;
        // navigationViewModel.getSearchClickListener()
        final android.view.View.OnClickListener navigationViewModelSearchClickListener = (navigationViewModel != null) ? navigationViewModel.getSearchClickListener() : null;
        if (navigationViewModelSearchClickListener != null) {
          navigationViewModelSearchClickListener.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        final NavigationViewModel navigationViewModel = this.navigationViewModel;
        // navigationViewModel.getSharedClickListener()
        final android.view.View.OnClickListener navigationViewModelSharedClickListener = (navigationViewModel != null) ? navigationViewModel.getSharedClickListener() : null;
        if (navigationViewModelSharedClickListener != null) {
          navigationViewModelSharedClickListener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the navigationViewModel id is accepted; any other id returns false.
    if (DataBindingIds.navigationViewModel == variableId) {
      setNavigationViewModel((NavigationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
