/*
 * Binds the web-view fragment layout to a WebViewModel and a WebViewFragment. The model's
 * observable booleans, int and LiveData drive the top button, the swipe-refresh layout and the web
 * view. The fragment configures the title, the navigation layout and the web view. Setters and
 * field-change handlers only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, re-reads and re-registers just the observables whose bits are
 * set, and applies the matching view updates. Two callback objects route the top button's click
 * and the swipe-refresh gesture back into this class.
 */
package app.web.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

public final class WmpWebViewBindingImpl extends WebViewFragmentBinding implements callback.ClickCallback.ClickCallbackListener, app.web.listener.WebViewRefreshListener.RefreshCallbackHandler {

    /**
     * These views are found by id rather than by layout tag, and each is paired with its
     * bindings-array slot: two view stubs and the child container.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewIdMap = new android.util.SparseIntArray();
    static {
        sViewIdMap.put(app.resources3.ViewIds2.wmp_progress, 6);
        sViewIdMap.put(app.resources3.ViewIds2.wmpWebChildContainer, 7);
        sViewIdMap.put(app.resources3.ViewIds2.wmpProgressBottom, 8);
    }
    // views
    @NonNull
    private final com.renrito.widget.TopButton tobButton;
    // listeners
    @Nullable
    private final callback.ClickCallback clickCallback;
    /**
     * Built with this binding as its handler, so a swipe-refresh ends in
     * _internalCallbackOnRefresh; it is attached only when executeBindings handles bit 0x400.
     */
    @Nullable
    private final app.web.listener.WebViewRefreshListener refreshCallback;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public WmpWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: indices 0 to 5 come from tagged views in the layout, and 6 to 8 from
        // sViewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIdMap));
    }
    private WmpWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its cast. For example, slot 2 is the SwipeRefreshLayout, and slots
        // 6 and 8 are ViewStubs wrapped in proxies so they can be inflated later.
        super(bindingComponent, root
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.renrito.android.view.WmpWebNavigationLayout) bindings[4]
            , (com.renrito.android.view.WmpTitleLayout) bindings[1]
            , (com.renrito.webview.base.CommonWebView) bindings[3]
            );
        // The top button is not a parent field; it is kept here because only this class updates
        // it.
        this.tobButton = (com.renrito.widget.TopButton) bindings[5];
        this.tobButton.setTag(null);
        // Links each stub proxy to this binding, so a child binding created on inflation can be
        // driven later through executeBindingsOn.
        this.wmpProgress.setContainingBinding(this);
        this.wmpProgressBottom.setContainingBinding(this);
        // Clears the binding tags that mapBindings used to locate these views.
        this.wmpSwipeRefresh.setTag(null);
        this.wmpWebContainer.setTag(null);
        this.wmpWebNavigationLayout.setTag(null);
        this.wmpWebTitle.setTag(null);
        this.wmpWebView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new callback.ClickCallback(this, 2);
        this.refreshCallback = new app.web.listener.WebViewRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-invalidation bit, and every mask tested in executeBindings
                // includes it, so the next pass re-reads everything and re-attaches the listeners.
                mDirtyFlags = 0x400L;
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
        // Dispatches by variable id; an unknown id makes the method return false, so the caller
        // can tell the variable belongs to another binding.
        if (app.resources3.ViewIds.webViewModel == variableId) {
            setWebViewModel((app.web.fragment.WebViewModel) variable);
        }
        else if (app.resources3.ViewIds.titleViewModel == variableId) {
            setTitleViewModel((app.title.TitleViewModel) variable);
        }
        else if (app.resources3.ViewIds.navigationModel == variableId) {
            setNavigationModel((navigation.NavigationViewModel) variable);
        }
        else if (app.resources3.ViewIds.wmpWebViewFragment == variableId) {
            setWmpWebViewFragment((app.web.fragment.WebViewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebViewModel(@Nullable app.web.fragment.WebViewModel WebViewModel) {
        this.webViewModel = WebViewModel;
        synchronized(this) {
            // Bit 0x40 marks a new model. It is in every model mask, so all six observables are
            // re-read and re-registered against the new instance on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(app.resources3.ViewIds.webViewModel);
        super.requestRebind();
    }
    @Override
    public void setTitleViewModel(@Nullable app.title.TitleViewModel TitleViewModel) {
        // Only stores the model; no bit is set and no rebind is requested, and executeBindings
        // never reads this field.
        this.titleViewModel = TitleViewModel;
    }
    @Override
    public void setNavigationModel(@Nullable navigation.NavigationViewModel NavigationModel) {
        // Stored only; no bit is set, no rebind is requested, and executeBindings does not read
        // it.
        this.navigationModel = NavigationModel;
    }
    @Override
    public void setWmpWebViewFragment(@Nullable app.web.fragment.WebViewFragment WmpWebViewFragment) {
        this.wmpWebViewFragment = WmpWebViewFragment;
        synchronized(this) {
            // Bit 0x200 alone triggers only the 0x600 block, which pushes the fragment to the
            // navigation layout, the title and the web view. Model reads are skipped, because
            // 0x200 & 0x47f is 0.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(app.resources3.ViewIds.wmpWebViewFragment);
        super.requestRebind();
    }

    /**
     * Local field ids are the first arguments given to updateRegistration and
     * updateLiveDataRegistration in executeBindings. Each id sets one bit equal to 1 shifted left
     * by the id; for example, id 3, the top-button position, sets 0x8.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewModelWebViewReloadLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeWebViewModelEnableTobButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeWebViewModelSwipeRefreshingObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeWebViewModelTobButtonPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeWebViewModelSwipeEnabledObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeWebViewModelWebViewLoadUrlLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewModelWebViewReloadLiveData(MutableLiveData<Boolean> WebViewModelWebViewReloadLiveData, int fieldId) {
        // Only a whole-object change (_all) marks the bit. A change reported under any other
        // property id returns false and causes no rebind; the five handlers below follow the same
        // rule.
        if (fieldId == app.resources3.ViewIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelEnableTobButton(androidx.databinding.ObservableBoolean WebViewModelEnableTobButton, int fieldId) {
        if (fieldId == app.resources3.ViewIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelSwipeRefreshingObservable(androidx.databinding.ObservableBoolean WebViewModelSwipeRefreshingObservable, int fieldId) {
        if (fieldId == app.resources3.ViewIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelTobButtonPosition(androidx.databinding.ObservableInt WebViewModelTobButtonPosition, int fieldId) {
        if (fieldId == app.resources3.ViewIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelSwipeEnabledObservable(androidx.databinding.ObservableBoolean WebViewModelSwipeEnabledObservable, int fieldId) {
        if (fieldId == app.resources3.ViewIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebViewModelWebViewLoadUrlLiveData(MutableLiveData<String> WebViewModelWebViewLoadUrlLiveData, int fieldId) {
        if (fieldId == app.resources3.ViewIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one reference for the whole pass even if a setter replaces the field
        // in the meantime.
        app.web.fragment.WebViewModel webViewModel = this.webViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> webViewModelWebViewReloadLiveData = null;
        boolean webViewReloadSafeUnbox = false;
        androidx.databinding.ObservableBoolean enableTobButtonObservableBoolean = null;
        boolean enableTobButtonGet = false;
        androidx.databinding.ObservableBoolean webViewModelSwipeRefreshingObservable = null;
        boolean swipeRefreshingGet = false;
        androidx.databinding.ObservableInt webViewModelTobButtonPosition = null;
        int getTopButtonPosition = 0;
        int[] webViewModelSwipeRefreshLayoutColor = null;
        androidx.databinding.ObservableBoolean webViewModelSwipeEnabledObservableBoolean = null;
        boolean swipeEnabledGet = false;
        androidx.lifecycle.LiveData<java.lang.String> webViewModelWebViewLoadUrlLiveData = null;
        java.lang.String webUrlLiveDataGetValue = null;
        byte[] webViewModelWebPostData = null;
        app.web.fragment.WebViewFragment wmpWebViewFragment = this.wmpWebViewFragment;

        // 0x47f combines the six observable bits, the model bit and the full-invalidation bit;
        // when none is set, as after only setWmpWebViewFragment, every model read is skipped.
        if ((dirtyFlags & 0x47fL) != 0) {


                // Each section tests its own bit together with 0x40 and 0x400. A reload LiveData
                // change sets just 0x1, so only this section and setReload run.
                if ((dirtyFlags & 0x441L) != 0) {
                    if (webViewModel != null) {
                        // read webViewModel.webViewReloadLiveData
                        webViewModelWebViewReloadLiveData = webViewModel.getWebViewReloadLiveData();
                    }
                    // Registering again on each pass moves the observer to a new LiveData when the
                    // model returns a different instance; a null unregisters slot 0. LiveData
                    // updates arrive only once a lifecycle owner is set on the binding.
                    updateLiveDataRegistration(0, webViewModelWebViewReloadLiveData);


                    // read safeUnbox(webViewModel.webViewReloadLiveData.getValue())
                    webViewReloadSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(webViewModelWebViewReloadLiveData != null ? webViewModelWebViewReloadLiveData.getValue() : null);
                }


                if ((dirtyFlags & 0x442L) != 0) {
                    if (webViewModel != null) {
                        // read webViewModel.enableTobButton
                        enableTobButtonObservableBoolean = webViewModel.getEnableTobButton();
                    }
                    // Registered as local field 1, so toggling the ObservableBoolean comes back
                    // through onFieldChange case 1 and sets 0x2.
                    updateRegistration(1, enableTobButtonObservableBoolean);


                    // A missing observable leaves the value false, and false is still passed to
                    // setEnable.
                    if (enableTobButtonObservableBoolean != null) {
                        // read webViewModel.enableTobButton.get()
                        enableTobButtonGet = enableTobButtonObservableBoolean.get();
                    }
                }


                // The color array is not observed, so it is refreshed only when the model is
                // replaced or all bindings are invalidated.
                if ((dirtyFlags & 0x440L) != 0) {
                    if (webViewModel != null) {
                        // read webViewModel.swipeRefreshLayoutColor
                        webViewModelSwipeRefreshLayoutColor = webViewModel.getSwipeRefreshLayoutColor();
                    }
                }
                if ((dirtyFlags & 0x444L) != 0) {
                    if (webViewModel != null) {
                        // read webViewModel.swipeRefreshingObservable
                        webViewModelSwipeRefreshingObservable = webViewModel.getSwipeRefreshingObservable();
                    }
                    updateRegistration(2, webViewModelSwipeRefreshingObservable);


                    if (webViewModelSwipeRefreshingObservable != null) {
                        // read webViewModel.swipeRefreshingObservable.get()
                        swipeRefreshingGet = webViewModelSwipeRefreshingObservable.get();
                    }
                }
                if ((dirtyFlags & 0x448L) != 0) {
                    if (webViewModel != null) {
                        // read webViewModel.tobButtonPosition
                        webViewModelTobButtonPosition = webViewModel.getTobButtonPosition();
                    }
                    updateRegistration(3, webViewModelTobButtonPosition);


                    // An absent observable leaves the position at 0, and 0 is still passed to
                    // onScrollChanged.
                    if (webViewModelTobButtonPosition != null) {
                        // read webViewModel.tobButtonPosition.get()
                        getTopButtonPosition = webViewModelTobButtonPosition.get();
                    }
                }
                if ((dirtyFlags & 0x450L) != 0) {
                    if (webViewModel != null) {
                        // read webViewModel.swipeEnabledObservable
                        webViewModelSwipeEnabledObservableBoolean = webViewModel.getSwipeEnabledObservable();
                    }
                    updateRegistration(4, webViewModelSwipeEnabledObservableBoolean);


                    if (webViewModelSwipeEnabledObservableBoolean != null) {
                        // read webViewModel.swipeEnabledObservable.get()
                        swipeEnabledGet = webViewModelSwipeEnabledObservableBoolean.get();
                    }
                }
                // The URL and the post data are read together, but only the URL LiveData is
                // observed (local field 5, bit 0x20); a change to the post data alone does not
                // rebind.
                if ((dirtyFlags & 0x460L) != 0) {

                        if (webViewModel != null) {
                            // read webViewModel.webViewLoadUrlLiveData
                            webViewModelWebViewLoadUrlLiveData = webViewModel.getWebViewLoadUrlLiveData();
                            // read webViewModel.webViewLoadPostData
                            webViewModelWebPostData = webViewModel.getWebViewLoadPostData();
                        }
                        updateLiveDataRegistration(5, webViewModelWebViewLoadUrlLiveData);


                        // With no LiveData or no value yet, the URL stays null, and loadWebUrl is
                        // still called with it.
                        if (webViewModelWebViewLoadUrlLiveData != null) {
                            // read webViewModel.webViewLoadUrlLiveData.getValue()
                            webUrlLiveDataGetValue = webViewModelWebViewLoadUrlLiveData.getValue();
                        }
                }
            }
        // batch finished
        if ((dirtyFlags & 0x442L) != 0) {

            this.tobButton.setEnable(enableTobButtonGet);
        }
        // Listeners are attached only on full invalidation. They read the current fields when they
        // fire, so a later model or fragment change needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {

            this.tobButton.setOnClickListener(this.clickCallback);
            this.wmpSwipeRefresh.setOnRefreshListener(this.refreshCallback);
        }
        if ((dirtyFlags & 0x448L) != 0) {

            this.tobButton.onScrollChanged(getTopButtonPosition);
        }
        if ((dirtyFlags & 0x440L) != 0) {

            this.wmpSwipeRefresh.setColorSchemeResources(webViewModelSwipeRefreshLayoutColor);
        }
        if ((dirtyFlags & 0x450L) != 0) {

            this.wmpSwipeRefresh.setEnabled(swipeEnabledGet);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            this.wmpSwipeRefresh.setRefreshing(swipeRefreshingGet);
        }
        // 0x600 is the fragment bit or full invalidation. The same fragment, null if none is set,
        // configures all five targets.
        if ((dirtyFlags & 0x600L) != 0) {

            this.wmpWebNavigationLayout.setFragment(wmpWebViewFragment);
            this.wmpWebTitle.setFragment(wmpWebViewFragment);
            this.wmpWebView.setSetting(wmpWebViewFragment);
            this.wmpWebView.setUserAgent(wmpWebViewFragment);
            this.wmpWebView.setWebClient(wmpWebViewFragment);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // setReload gets false when the LiveData or its value is null, because safeUnbox maps
            // a null Boolean to false.
            this.wmpWebView.setReload(webViewReloadSafeUnbox);
        }
        if ((dirtyFlags & 0x460L) != 0) {

            // Runs on a URL change, a model change or full invalidation, so the same URL may be
            // handed to loadWebUrl more than once.
            app.web.fragment.WebViewBindingAdapter.loadWebUrl(this.wmpWebView, webUrlLiveDataGetValue, webViewModelWebPostData);
        }
        // A child binding exists only after its stub is inflated; executing it here keeps its
        // pending updates in step with this pass.
        if (wmpProgress.getBinding() != null) {
            executeBindingsOn(wmpProgress.getBinding());
        }
        if (wmpProgressBottom.getBinding() != null) {
            executeBindingsOn(wmpProgressBottom.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // wmpWebView
        android.webkit.WebView wmpWebView = this.wmpWebView;
        // wmpWebView != null
        boolean wmpWebViewJavaLangObjectNull = false;



        // The field is read into a local first, so the null check and pageUp use the same
        // reference.
        wmpWebViewJavaLangObjectNull = (wmpWebView) != (null);
        if (wmpWebViewJavaLangObjectNull) {



            // pageUp(true) jumps to the top of the page rather than scrolling by one page.
            wmpWebView.pageUp(true);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // webViewModel
        app.web.fragment.WebViewModel webViewModel = this.webViewModel;
        // wmpWebViewFragment
        app.web.fragment.WebViewFragment wmpWebViewFragment = this.wmpWebViewFragment;
        // webViewModel != null
        boolean webViewModelJavaLangObjectNull = false;



        // With no model set, the refresh gesture is ignored; the fragment is passed on as is, even
        // if it is null.
        webViewModelJavaLangObjectNull = (webViewModel) != (null);
        if (webViewModelJavaLangObjectNull) {




            webViewModel.startSwipeRefresh(this.wmpWebView, wmpWebViewFragment);
        }
    }
}
