/*
 * Category tab screen. It hosts one CategoryFragment under the Category tag, reusing the restored
 * fragment on recreation. It passes the launch intent's extras to that fragment when the intent
 * carries a link. Bottom menu taps open MainTabActivity with the chosen index.
 */
package com.renrito;

import android.content.Intent;
import android.os.Bundle;

import app.category.CategoryFragment;
import com.renrito.network.ApiWizard;

public class CategoryTabActivity extends BaseTabActivity {

    @Override
    public void onClickBottomMenu(int index) {
        Intent intent = new Intent(this, MainTabActivity.class);
        // The tapped index travels in the same extra key this screen reads its own links from.
        intent.putExtra("EVENT_KEY_LINK_MENU", index);
        startActivity(intent);
        // Zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the index 0 that the base onCreate selected.
        menuViewModel.selectMenu(MainTabActivity.PageType.Category.ordinal());

        currentPageType = MainTabActivity.PageType.Category;
        // A new instance is always built first; it is dropped when a restored fragment is found.
        CategoryFragment fragment = CategoryFragment.newInstance(currentPageType.ordinal());
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment under the tag,
        // so it is reused rather than added a second time.
        if (savedInstanceState != null
                && fragmentManager.findFragmentByTag(currentPageType.getTag()) instanceof CategoryFragment)
            fragment = (CategoryFragment) fragmentManager.findFragmentByTag(currentPageType.getTag());
        else
            fragmentManager.beginTransaction().add(R.id.content_layout, fragment, currentPageType.getTag()).commit();

        Intent intent = getIntent();

        if (intent == null) return;

        // With category info, either a category id extra or a menu index of at least 0 applies the
        // extras; without it, only the menu index counts. A missing index reads as -1 and fails
        // the check.
        if (ApiWizard.getInstance().getAppInitInfo().getCategory() != null) {
            if (intent.getStringExtra("EVENT_KEY_LINK_CATEGORY_ID") != null)
                applyShopListBundle(fragment, intent.getExtras());
            else if (-1 < intent.getIntExtra("EVENT_KEY_LINK_MENU", -1))
                applyShopListBundle(fragment, intent.getExtras());
        } else if (-1 < intent.getIntExtra("EVENT_KEY_LINK_MENU", -1))
            applyShopListBundle(fragment, intent.getExtras());
    }
}
