/*
 * Base for tab screens. It sets up the bottom menu view model and the Compose bottom menu, and
 * answers the content list host callbacks by finding the view that owns the list for the calling
 * object, then forwarding the call to it. getContentListInstance chooses a page type from the
 * caller's class or tag. getLayoutInstance then finds the fragment registered under that page
 * type's tag and asks it for its view. Subclasses must assign fragmentManager and currentPageType;
 * while fragmentManager is null, every lookup returns null and the forwarding methods return null
 * or false.
 */
package com.renrito;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.category.CategoryFragment;
import app.compose2.ComposeJavaBridge;
import app.databinding.MainLayoutBinding;
import app.home.listener.HomeFragment;
import log.Logger;
import app.login.AppLoginManager;
import app.recent.RecentDataManager;
import app.tabweb.MainTabWebFragment;
import app.util4.DensityUtils;
import app.viewmodel.BottomMenuViewModel;
import app.webfragment.WebContentFragment;
import com.renrito.list.BaseContentListActivity;
import com.renrito.manager.BaseContentFragment;
import com.renrito.manager.ContentListFragment;
import com.renrito.manager.ContentListHost;
import fluid.list.FluidListControl;

public abstract class BaseTabActivity extends BaseContentListActivity
        implements View.OnClickListener, ContentListFragment.MainTabHeightProvider {

    public static final int FLAG_EVENT_LINK_MENU = 6;
    
    /**
     * Page type used whenever the caller cannot be matched to a page. It defaults to Home, and
     * subclasses set their own.
     */
    protected MainTabActivity.PageType currentPageType = MainTabActivity.PageType.Home;
    /**
     * Stays null until a subclass assigns it. Lookups and the re-attach in applyShopListBundle are
     * skipped while it is null.
     */
    protected FragmentManager fragmentManager;
    protected BaseTabActivity currentInstance = null;
    /**
     * Holds the selected bottom menu index and is shared with the Compose menu layout.
     */
    public BottomMenuViewModel menuViewModel;

    /**
     * Subclasses decide what a tap on the bottom menu item at this index does.
     */
    public abstract void onClickBottomMenu(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity through ViewModelProvider. Index 0 is selected first, and
        // subclasses may select another index after calling super.onCreate.
        menuViewModel = new ViewModelProvider(this).get(BottomMenuViewModel.class);
        menuViewModel.selectMenu(0);

        RecentDataManager.getInstance().init(this);

        MainLayoutBinding mainLayoutBind = MainLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(mainLayoutBind.getRoot());
        currentInstance = this;
        // The bridge ties the Compose menu to the view model and this activity, so the inflated
        // layout must contain this view.
        ComposeView composeView = findViewById(R.id.compose_compose_bridge_layout);
        ComposeJavaBridge.INSTANCE.setMainBottomMenuLayout(composeView, menuViewModel, this);
    }

    /**
     * Matches an object to the ContentListHost view of its page. A HomeFragment maps to Home. A
     * fragment whose tag contains "innerfragment" maps to Category, with the fragment passed
     * along. Anything else, null included, uses currentPageType.
     */
    private ContentListHost getContentListInstance(Object object) {
        View view = null;

        Logger.i("FLUID/TAB", "geContentListInstance object = " + object);

        if (object instanceof BaseContentFragment
                || object instanceof HomeFragment
                || object instanceof WebContentFragment) {
            Logger.i("FLUID/TAB", "getLayoutInstance object = " + object);
            if (object instanceof HomeFragment) {
                view = getLayoutInstance(MainTabActivity.PageType.Home, null);
            } else if (object instanceof Fragment) {
                String fragmentTag = null;
                Fragment fragment = (Fragment) object;
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // The tag in the fragment's arguments wins; the fragment manager tag is used
                    // only when that tag is missing or empty.
                    fragmentTag = bundle.getString("CONTENT_FRAGMENT_TAG");
                }

                if (TextUtils.isEmpty(fragmentTag)) {
                    fragmentTag = fragment.getTag();
                }

                Logger.d("FLUID/TAB", "getLayoutInstance fragmentTag = " + fragmentTag);
                if (fragmentTag != null) {
                    // This is a substring match, checked before "innerfragment", so a tag
                    // containing both maps to Home.
                    if (fragmentTag.contains(MainTabActivity.PageType.Home.getTag())) {
                        view = getLayoutInstance(MainTabActivity.PageType.Home, null);
                    } else if (fragmentTag.contains("innerfragment")) {
                        view = getLayoutInstance(MainTabActivity.PageType.Category, fragment);
                    } else {
                        view = getLayoutInstance(currentPageType, null);
                    }
                } else {
                    view = getLayoutInstance(currentPageType, null);
                }
            } else {
                view = getLayoutInstance(currentPageType, null);
            }
        } else {
            view = getLayoutInstance(currentPageType, null);
        }
        ContentListHost host = null;

        // A view that does not implement ContentListHost gives null.
        if (view instanceof ContentListHost)
            host = (ContentListHost)view;

        Logger.d("FLUID/TAB", "geContentListInstance view = " + view);
        Logger.d("FLUID/TAB", "geContentListInstance IContentList = " + host);
        return host;

    }

    /**
     * Only a CategoryFragment or a HomeFragment found under the page type's tag yields a view. The
     * category fragment receives requestFragment to pick the view for that inner fragment; the
     * home path ignores it.
     */
    private View getLayoutInstance(MainTabActivity.PageType pageType, Fragment requestFragment) {
        Logger.i("FLUID/TAB", "getLayoutInstance pageType = " + pageType);
        Logger.d("FLUID/TAB", "getLayoutInstance requestFragment = " + requestFragment);

        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(pageType.getTag());
            if (fragment instanceof CategoryFragment) {
                CategoryFragment categoryFragment = (CategoryFragment) fragment;
                return categoryFragment.getCurrentView(requestFragment);
            } else if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                return homeFragment.getContentListLayout();
            }
        }

        return null;
    }

    @Override
    public int getMainTabHeight(Object object) {
        // The object is ignored, and the dimension is truncated to whole pixels.
        return (int) this.getResources().getDimension(R.dimen.bottom_menu_height);
    }

    @Override
    public View getGnbScrollSelector(Object object) {

        ContentListHost host = getContentListInstance(object);
        if (host != null) return host.initGnbScrollSelector(object);

        return null;
    }

    /**
     * MainTabWebFragment is shown or hidden and has its max lifecycle set, so its view is kept.
     * Other fragments are attached or detached, which tears down and rebuilds their views. The
     * caller commits the transaction.
     */
    protected final void changeFragment(FragmentTransaction transaction, Fragment fragment, boolean isVisible) {
        Logger.i(getClass().getName(), "changeFragment = " + fragment + ": (" + isVisible + ")");
        if (fragment instanceof MainTabWebFragment) {
            // 웹 프래그먼트 show / hide 예외처리
            if (isVisible) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }

            ((MainTabWebFragment) fragment).setMaxLifecycle(transaction, isVisible);
        } else {
            if (isVisible)
                transaction.attach(fragment);
            else
                transaction.detach(fragment);
        }
    }

    @Override
    public View initContentListLayout() {
        Logger.d("ContentListLifeCycle", "initContentListLayout()");
        // Passing null makes the lookup fall through to currentPageType.
        ContentListHost host = getContentListInstance(null);
        if (host != null) return host.initContentListLayout();
        return null;
    }

    @Override
    public ViewPager initContentListViewPager(Object object) {
        Logger.d("ContentListLifeCycle", "initContentListViewPager(Object object)" + object);
        ContentListHost host = getContentListInstance(object);
        if (host != null) return host.initContentListViewPager(object);
        return null;
    }

    @Override
    public ViewGroup initGnbScrollSelector(Object object) {
        Logger.d("ContentListLifeCycle", "initGnbScrollSelector(Object object)" + object);
        ContentListHost host = getContentListInstance(object);
        if (host != null) return host.initGnbScrollSelector(object);
        return null;
    }

    @Override
    public ViewGroup initGnbTitleSelector(Object object) {
        Logger.d("ContentListLifeCycle", "initGnbTitleSelector(Object object)" + object);
        ContentListHost host = getContentListInstance(object);
        if (host != null) return host.initGnbTitleSelector(object);
        return null;
    }

    @Override
    public View initProgressView(Object object) {
        Logger.d("ContentListLifeCycle", "initProgressView(Object object)" + object);
        ContentListHost host = getContentListInstance(object);
        if (host != null) return host.initProgressView(object);
        return null;
    }

    @Override
    public FluidListControl onCreateFluidListControl(FluidListControl objFluidListControl, Object object) {
        Logger.d("ContentListLifeCycle", "onCreateFluidListControl(Object object)" + object);
        ContentListHost host = getContentListInstance(object);
        if (host != null) return host.onCreateFluidListControl(objFluidListControl, object);
        return null;
    }

    @Override
    public void onGnbState(int intStatus, Object object) {
        Logger.d("ContentListLifeCycle", "onGnbState(Object object)" + object);
        // Only logs and defers to the superclass; no host lookup is made.
        super.onGnbState(intStatus,object);
    }

    @Override
    public boolean onRequestCommonApi(int intKind, int intForm, Object object) {
        Logger.d("ContentListLifeCycle", "onRequestCommonApi(Object object) = " + object);
        ContentListHost host = getContentListInstance(object);
        if (host != null)
            return host.onRequestCommonApi(intKind, intForm, object);
        // False is returned when no host is found for the object.
        return false;
    }

    /**
     * If Category is the current page, the bundle is stored with the flag true and the fragment is
     * detached and re-attached so its view is rebuilt at once. Otherwise it is stored with the
     * flag false and left attached. A null fragment is ignored.
     */
    protected final void applyShopListBundle(CategoryFragment categoryFragment, Bundle eventBundle) {
        if (categoryFragment != null) {
            if (currentPageType == MainTabActivity.PageType.Category) {
                categoryFragment.setShopListBundle(eventBundle, true);

                // Re-attach the fragment so it reloads with the new bundle
                if (fragmentManager != null)
                    fragmentManager.beginTransaction()
                            .detach(categoryFragment)
                            .attach(categoryFragment)
                            .commit();
            } else {
                categoryFragment.setShopListBundle(eventBundle, false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    public void showCart() {
        // Shows the non-member dialog through the login manager, with a logout listener tied to
        // this activity and 0.
        AppLoginManager.getInstance().showIfNonMemberDialog(this, true, new BaseTabLogoutListener(this, 0));
    }

    @Override
    public int[] getMainTabHeight() {
        // Example: a bar 150 px high gives 150 / 3 = 50, so the result is {50, 50 plus 12 dp in
        // pixels}. The division truncates.
        int barHeight = getMainTabHeight(null);
        return new int[]{barHeight / 3, barHeight / 3 + DensityUtils.getPixelFromDip(12.0F, false)};
    }

}
