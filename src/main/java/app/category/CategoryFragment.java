/*
 * Hosts the category tab as a stack of inner fragments tagged "innerfragment" plus a page index,
 * with the main category screen at index 0. backStackCount (inherited) tracks the current page:
 * onFragmentPageListener and onBackPressed update it, and lookups, result forwarding and removal
 * all key off it. Deep-link arguments arrive through setShopListBundle and are applied on the next
 * onCreateView, which either returns to the main screen or pushes a list fragment. The fields
 * forceClear and linkPending carry state from that step into onBackPressed and decide how far back
 * navigation may pop.
 */
package app.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;

import analytics.event.ViewEventBuilder;
import log.Logger;
import app.text.IndexedText;
import category.list.CategoryListFragment;
import com.renrito.BaseFragment;
import com.renrito.MainTabActivity;
import com.renrito.NavigationState;
import com.renrito.category.main.CategoryMainFragment;
import com.renrito.manager.BaseContentFragment;
import com.renrito.manager.UtmTracker;

public class CategoryFragment
    extends BaseFragment
    implements BaseFragment.OnFragmentPageListener
{
    /**
     * Argument key; when true in the pending bundle, onCreateView keeps the existing back stack
     * instead of clearing it before pushing the linked list.
     */
    public static final String CALL_IN_CATEGORY = "CALL_IN_CATEGORY";
    /**
     * Prefix of every inner fragment tag; the page index is appended, so the main screen is
     * "innerfragment0".
     */
    public static final String CATEGORY_HISTORY_TAG = "innerfragment";
    /**
     * Child fragment manager, assigned in the first onCreateView; while it is null,
     * clearToMainCategory skips clearing and onBackPressed returns false.
     */
    private FragmentManager fragmentManager;
    /**
     * When true, onBackPressed may pop down to the first entry above the root instead of stopping
     * one level higher.
     */
    private boolean forceClear;
    /**
     * Set when a deep-linked list fragment is pushed; switches onBackPressed to the link branch
     * until the stack is back at its base.
     */
    private boolean linkPending = false;
    private CategoryMainFragment mainFragment;
    /**
     * Deep-link bundle saved by setShopListBundle and consumed in onCreateView; it is cleared only
     * once it has been applied successfully.
     */
    private Bundle pendingArgs;

    // Removes all inner fragments, or only those of the current page.
    private void removeFragments(boolean clearAll)
    {
        Logger.i("FLUID/CATE", "removeFragment clearAll : " + clearAll);

        String fragmentTag = "innerfragment";
        if (!clearAll) {
            // Example: with backStackCount 2 the match string is "innerfragment2". Because the
            // test below uses contains, "innerfragment1" also matches "innerfragment10" and up.
            fragmentTag = "innerfragment" + backStackCount;
        }
        Logger.d("FLUID/CATE", "fragmentTag : " + fragmentTag);
        // Removal uses the fragment manager this fragment belongs to, not the child manager held
        // in fragmentManager.
        FragmentManager manager = getFragmentManager();
        if (manager != null)
        {
            FragmentTransaction transaction = manager.beginTransaction();
            Iterator<Fragment> iterator = manager.getFragments().iterator();
            while (iterator.hasNext())
            {
                Fragment fragment = iterator.next();
                Logger.d("FLUID/CATE", "fragment : " + fragment);
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String tag = arguments.getString("CONTENT_FRAGMENT_TAG");
                    Logger.d("FLUID/CATE", "arguments ##tag : " + tag);
                    if ((tag != null && tag.contains(fragmentTag))) {
                        Logger.e("FLUID/CATE", "remove fragment = " + fragment);
                        transaction.remove(fragment);
                    }
                }
            }
            // Allows the commit after state has been saved, so a back press during teardown does
            // not throw.
            transaction.commitAllowingStateLoss();
        }
        return;
    }

    /**
     * The page index is stored under "fragment_arg_page"; setShopListBundle copies the inherited
     * page value into link bundles under the same key.
     */
    public static final CategoryFragment newInstance(int page)
    {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("fragment_arg_page", page);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    public void clearCategory(boolean refresh, NavigationState navigationState)
    {
        clearToMainCategory(refresh, navigationState);
    }

    /**
     * Points the main screen at the given navigation state and optionally refreshes it. It clears
     * the inner stack only while this tab is the visible one. Failures during clearing are logged
     * and otherwise ignored.
     */
    public void clearToMainCategory(boolean refresh, NavigationState navigationState)
    {
        if (mainFragment != null)
        {
            mainFragment.setFromClickMainBottomTab(navigationState);
            if (refresh) {
                mainFragment.doRefresh();
            }
        }
        if ((getUserVisibleHint()) && (fragmentManager != null)) {
            try
            {
                clearStack(fragmentManager);
                // Clears the back stack first, then removes every fragment whose content tag
                // contains the prefix, so no stale pages survive.
                removeFragments(true);
            }
            catch (Exception exception)
            {
                Logger.printStackTrace(exception);
            }
        }
        // Only a navigation coming back from the Category menu itself resets the page counter to
        // the root.
        if ((mainFragment != null) && ((navigationState instanceof NavigationState.PreviousMenuState)) && (((NavigationState.PreviousMenuState)navigationState).getPreviousMenu() == MainTabActivity.PageType.Category)) {
            backStackCount = 0;
        }
    }

    public Fragment getCurrentFragment()
    {
        return getCurrentFragment(null);
    }

    /**
     * Resolves a tag for the requested fragment and returns that fragment's view, or null. For a
     * BaseContentFragment the "CONTENT_FRAGMENT_TAG" argument wins over its own fragment tag. With
     * no request it falls back to the current page.
     */
    public View getCurrentView(Fragment requestFragment)
    {
        Logger.i("FLUID/CATE", "getCurrentView requestFragment : " + requestFragment);
        String tag = null;
        View view = null;
        Fragment fragment;
        if (requestFragment != null)
        {
            tag = requestFragment.getTag();
            if ((requestFragment instanceof BaseContentFragment))
            {
                Bundle arguments = requestFragment.getArguments();
                if (arguments != null)
                {
                    String contentTag = arguments.getString("CONTENT_FRAGMENT_TAG");
                    if (contentTag != null)
                        tag = contentTag;
                }
            }
        }

        if (tag != null)
            fragment = getCurrentFragment(tag);
        else
            fragment = getCurrentFragment();

        if (fragment != null)
            view = fragment.getView();

        Logger.d("FLUID/CATE", "getCurrentView view : " + view);
        return view;
    }

    /**
     * Refreshes the main screen if it is current; for a list fragment it only records the
     * navigation state.
     */
    public void initSwipeRefresh(NavigationState navigationState)
    {
        Fragment fragment = getCurrentFragment();
        if ((fragment instanceof CategoryMainFragment))
        {
            CategoryMainFragment categoryMainFragment = (CategoryMainFragment)fragment;
            categoryMainFragment.setFromClickMainBottomTab(navigationState);
            categoryMainFragment.doRefresh();
        }
        // Acts as an if: returns unless the current fragment is a list fragment, so a main
        // fragment is refreshed and then left.
        while (!(fragment instanceof CategoryListFragment)) {
            return;
        }
        ((CategoryListFragment)fragment).fromClickMainBottomTab = navigationState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards the result to the inner fragment of the current page before default handling,
        // since inner fragments are not reached otherwise.
        Fragment fragment = BaseFragment.findRootFragmentManager(this).findFragmentByTag(CATEGORY_HISTORY_TAG + backStackCount);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        return;
    }

    /**
     * Returns true when this tab consumed the back press. In link mode two entries form the base:
     * with count 4, remaining is 2, one entry is popped and backStackCount becomes 1. With count 2
     * the link state is reset and false is returned. Otherwise, with count 3 (top 2) it pops to
     * page 1, and with count 2 (top 1) it pops only when forceClear is set.
     */
    public boolean onBackPressed()
    {
        boolean bool = false;
        if (this.fragmentManager != null)
        {
            int count = this.fragmentManager.getBackStackEntryCount();
            if (this.linkPending)
            {
                int remaining = count - 2;
                if (remaining > 0)
                {
                    try
                    {
                        if (this.fragmentManager.popBackStackImmediate())
                        {
                            removeFragments(false);
                            backStackCount = (remaining - 1);
                        }
                    }
                    catch (IllegalStateException exception)
                    {
                        Logger.printStackTrace(exception);
                    }
                    // Reports the press as handled even if the pop failed or popped nothing.
                    return true;
                }
                this.backStackCount = 0;
                this.linkPending = false;
                return false;
            }
            if (count > 0)
            {
                int top = count - 1;
                if ((this.forceClear || 1 < top) && top > 0)
                {
                    try
                    {
                        if (this.fragmentManager.popBackStackImmediate())
                        {
                            removeFragments(false);
                            backStackCount = (top - 1);
                        }
                    }
                    catch (IllegalStateException exception)
                    {
                        Logger.printStackTrace(exception);
                    }
                    bool = true;
                }
            }
        }
        return bool;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Setup runs once; later calls reuse the cached rootView and only reapply pending
        // arguments below.
        if (rootView == null)
        {
            fragmentManager = getChildFragmentManager();
            rootView = inflater.inflate(R.layout.category_fragment_layout, null);
            setOnFragmentPageListener(this);
            // The main screen is added only if page 0 is absent, so a restored child manager does
            // not get a second one.
            if (fragmentManager.findFragmentByTag(CATEGORY_HISTORY_TAG + 0) == null)
            {
                mainFragment = CategoryMainFragment.Companion.newInstance(0);
                if (mainFragment != null) {
                    addFragment(mainFragment);
                }
            }
        }
        if (pendingArgs != null)
        {
            String categoryId = pendingArgs.getString("EVENT_KEY_LINK_CATEGORY_ID", "");
            if (TextUtils.isEmpty(categoryId)) {
                // With no category id, the link only returns to the main screen and passes the
                // bundle along as navigation state.
                this.clearToMainCategory(true, new NavigationState.OptionalBundleState(this.pendingArgs));
                this.pendingArgs = null;
            } else {
                int listType = pendingArgs.getInt("EVENT_KEY_LINK_CATEGORY_LIST_TYPE", -1);
                CategoryListFragment.CategoryLinkType type;
                // A missing list type (-1) or 0 maps to GROUP; any other value maps to DIVISION.
                if (listType == -1)
                {
                    Logger.e("NP Category list Type is empty");
                    type = CategoryListFragment.CategoryLinkType.GROUP;
                }
                else
                {
                    if (listType == 0) {
                        type = CategoryListFragment.CategoryLinkType.GROUP;
                    }
                    else
                        type = CategoryListFragment.CategoryLinkType.DIVISION;
                }
                // A link coming from outside the category tab starts from a cleared stack, and
                // forceClear lets back navigation pop everything it pushed.
                if (!pendingArgs.getBoolean(CALL_IN_CATEGORY)) {
                    this.clearStack(this.fragmentManager);
                    this.forceClear = true;
                }
                try
                {
                    // Set before the push so onBackPressed uses link handling even if creation
                    // throws below. In that case pendingArgs is kept and retried on the next view
                    // creation.
                    this.linkPending = true;
                    // For GROUP the category id is passed a second time as the group argument; for
                    // DIVISION that argument is null.
                    this.addFragment(CategoryListFragment.Companion.create(type, categoryId, this.pendingArgs.getString("EVENT_KEY_LINK_MENU_TITLE_NAME", ""), null, type == CategoryListFragment.CategoryLinkType.GROUP ? categoryId : null, -1, -1, null, null, this.pendingArgs.getString("EVENT_KEY_LINK_EXTERNAL_TYPE")));
                    this.pendingArgs = null;
                }
                catch (Exception exception)
                {
                    Logger.printStackTrace(exception);
                }
            }
        }
        else
        {
            // Both branches return to the main screen with an empty state; either way forceClear
            // ends up true.
            if (!this.forceClear) {
                this.clearToMainCategory(true, new NavigationState.OptionalBundleState());
                this.forceClear = true;
            } else {
                this.clearToMainCategory(true, new NavigationState.OptionalBundleState());
            }

        }
        return this.rootView;
    }

    @Override
    public void onFragmentPageListener(int page)
    {
        // Keeps the page counter in step with the inner page reported by the listener.
        backStackCount = page;
    }

    /**
     * Saves a link bundle for the next onCreateView. A bundle without a non-negative
     * "EVENT_KEY_LINK_MENU_GNB_ID" is dropped, but it is still stamped with the page and may still
     * trigger the analytics event.
     */
    public void setShopListBundle(Bundle bundle, boolean clear)
    {
        forceClear = clear;
        if (bundle != null)
        {
            pendingArgs = bundle;
            bundle.putInt("fragment_arg_page", page);
            if ((bundle.getInt("EVENT_KEY_LINK_MENU_GNB_ID", -1) < 0)) {
                pendingArgs = null;
            }
            // An empty category id means the link lands on the main screen, so a view event is
            // sent here. Its last dimension holds the value UtmTracker derives from the external
            // type.
            if (TextUtils.isEmpty(bundle.getString("EVENT_KEY_LINK_CATEGORY_ID", ""))) {
                String gaDimen = UtmTracker.getExternalValue(bundle.getString("EVENT_KEY_LINK_EXTERNAL_TYPE"));
                new ViewEventBuilder().add("\uce74\ud14c\uace0\ub9ac").addDimension(new IndexedText(Integer.valueOf(53), "\uce74\ud14c\uace0\ub9ac\uba54\uc778")).addDimension(new IndexedText(Integer.valueOf(54), "CATEGORY MAIN")).addDimension(new IndexedText(Integer.valueOf(62), gaDimen)).send();
            }
        }
    }

    // Looks up an inner fragment by tag, or the one of the current page if no tag is given.
    public Fragment getCurrentFragment(String tag)
    {
        FragmentManager manager = BaseFragment.findRootFragmentManager(this);
        Fragment fragment = null;
        if (manager != null)
        {
            if (tag != null) {
                // Keeps the tag from the prefix onward, e.g. "x_innerfragment3" becomes
                // "innerfragment3". A tag without the prefix makes indexOf return -1, and
                // substring then throws.
                tag = tag.substring(tag.indexOf(CATEGORY_HISTORY_TAG), tag.length());
            }
            else {
                tag = CATEGORY_HISTORY_TAG + backStackCount;
            }
            fragment = manager.findFragmentByTag(tag);
        }
        return fragment;
    }

}
