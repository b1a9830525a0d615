/*
 * Shows the seller-inquiry list screen. onCreate reads category, skipMain and title extras, links
 * cart-count updates to the title bar, and builds tabs from the app-init Q&A config. A
 * delivery-inquiry QnaListFragment is registered under key 4 and shown. A culture-ticket entry
 * only adds a web-link tab item, and opens that link at once when the base mode is 5. Tab clicks
 * swap in fragments kept in fragmentMap, back presses go to the current QnaListFragment, and the
 * screen finishes when no fragment was registered.
 */
package com.renrito.mypage.qna;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.renrito.MainTabActivity;
import com.renrito.R;
import com.renrito.mypage.common.NpTabItem;
import com.renrito.mypage.common.NpTabLayoutItem;
import com.renrito.mypage.detail.MyPageTitleManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.Link;
import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.cart.CartManager;
import com.renrito.wmpwebmanager.cart.CartSummary;
import com.renrito.wmpwebmanager.cart.RxCartListener;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import java.util.ArrayList;

import analytics.ScreenViewEvent;

import anim.ActivityAnimUtil;

import appinit.MyPageData;

import event.EventRouter;

import fragments.FragmentSwitchManager;

import log.Logger;

public class MyPageQnaListActivity extends BaseActivity implements QnaListFragment.OnTabClickListener {

    /**
     * Request code checked in onActivityResult; a RESULT_OK under it closes this activity as well.
     */
    public static final int REQUEST_CODE_COUNSEL_LIST = 1000;

    /**
     * Read from the "c1"/"c2" extras (default 0) and passed to the delivery fragment both by
     * constructor and by arguments.
     */
    private int category1 = 0;
    private int category2 = 0;

    /**
     * Chooses the back path in onBackPressListener: true just closes this screen, false opens the
     * main tab activity on its MyPage tab.
     */
    private boolean skipMain = false;

    private FrameLayout fragmentContainer;
    private FragmentSwitchManager fragmentSwitcher;
    /**
     * Fragments keyed by tab type; this class only ever stores key 4, so onTabClick ignores every
     * other type.
     */
    private SparseArray<Fragment> fragmentMap = new SparseArray<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch(requestCode) {
            case REQUEST_CODE_COUNSEL_LIST:
                // Any other result code, or any other request code, leaves the screen open.
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressListener() {
        // The finish animation runs in both branches, but only this branch calls finish()
        // directly.
        if (skipMain) {
            finish();
            ActivityAnimUtil.animateFinishActivity(this);
        }
        else{
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("EVENT_KEY_LINK_MENU",  MainTabActivity.MainTabType.MyPage.ordinal());
            startActivity(intent);
            ActivityAnimUtil.animateFinishActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so back does nothing here when the switcher is
        // null or the current fragment is not a QnaListFragment.
        if (fragmentSwitcher != null) {
            Fragment curFragment = fragmentSwitcher.getCurrentFragment();
            if (curFragment instanceof QnaListFragment) {
                QnaListFragment fragment = (QnaListFragment)curFragment;
                fragment.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mypage_qna_list);

        Intent intent = getIntent();
        int baseMode = getBaseMode();
        Bundle enterParams = intent.getExtras();
        Bundle myPageBundle = intent.getBundleExtra("myPageBundle");

        ArrayList<NpTabItem> tabItems = new ArrayList<>();

        String title = "";
        String gaFromName = "";
        if (enterParams != null) {
            category1 = intent.getExtras().getInt("c1", 0);
            category2 = intent.getExtras().getInt("c2", 0);
            this.skipMain = intent.getExtras().getBoolean("skipMain", false);

            gaFromName = enterParams.getString("myPageGaFromName");
            title = enterParams.getString("myPageTitle");
        }

        // A nested myPageBundle replaces the GA source name from the top-level extras, even with
        // null when it lacks the key.
        if (myPageBundle != null) {
            gaFromName = myPageBundle.getString("myPageGaFromName");
        }

        // A non-empty title from MyPageTitleManager for index 9 wins over the "myPageTitle" extra.
        String mypageTitle = MyPageTitleManager.getInstance().getTitleName(9);
        if (!TextUtils.isEmpty(mypageTitle)) {
            title = mypageTitle;
        }

        final CommonTitleView titleView = findViewById(R.id.common_title_view);
        titleView.setButtonRightType(109);
        CartManager.INSTANCE.register(this, new RxCartListener() {
            @Override
            public void onStateChangeAction(int summaryType, int totalCount) {
                // Quantity summaries show the count, error summaries reset it to 0, and other
                // summary types change nothing.
                if (summaryType == CartSummary.SUMMARY_TYPE_QUANTITY) {
                    titleView.setCartCount(totalCount);
                } else if (summaryType == CartSummary.SUMMARY_TYPE_ERROR) {
                    titleView.setCartCount(0);
                }
            }
        });

        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleText(title);
        }

        fragmentContainer = findViewById(R.id.fl_fragment_bg);
        fragmentSwitcher = new FragmentSwitchManager(getSupportFragmentManager(), fragmentContainer.getId());

        fragmentMap.clear();

        MyPageData.QnaData qnaData = ApiWizard.getIntance().getAppInitInfo().getMypage().getQna();

        MyPageData.QnaData.QnaDeliveryData deliveryData = null;
        MyPageData.QnaData.QnaCultureTicketData cultureTicketData = null;
        // Only qnaData is null-checked; the app-init info and its mypage object are used as
        // non-null.
        if (qnaData != null) {
            deliveryData = ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery();
            cultureTicketData = ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getCultureTicket();
        }

        // 배송문의
        if (deliveryData != null && !TextUtils.isEmpty(deliveryData.getListUrl())) {
            String orderTabName = deliveryData.getName() != null ? deliveryData.getName() : "";
            String cateUrl = deliveryData.getListUrl();

            tabItems.add(new NpTabItem(4, orderTabName));

            // At this point tabItems holds just the delivery item.
            NpTabLayoutItem tabLayoutItem = new NpTabLayoutItem(tabItems, gaFromName);

            // Reuses a fragment the manager already holds for key 4, as after recreation,
            // otherwise builds a new one.
            Fragment orderFragment = fragmentSwitcher.getFragment(4);
            if(orderFragment == null) {
                orderFragment = new QnaListFragment(category1, category2, 4, cateUrl, tabLayoutItem);
            }

            // setArguments throws IllegalStateException on a fragment already added whose state is
            // saved, which a reused fragment can be; the failure is only logged and the fragment
            // is still used.
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("pushData_c1", category1);
                bundle.putInt("pushData_c2", category2);
                bundle.putInt("shoppingType", 4);
                bundle.putString("url", cateUrl);
                bundle.putParcelable("npTabLayoutItem", tabLayoutItem);
                orderFragment.setArguments(bundle);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }

            if (orderFragment instanceof QnaListFragment) {
                ((QnaListFragment) orderFragment).setOnEventListener(this);
            }

            fragmentMap.put(4, orderFragment);
        }

        //문화이용권
        if (cultureTicketData != null) {
            String cultureUrl = cultureTicketData.getUrl();
            if (!TextUtils.isEmpty(cultureUrl)) {
                String cultureName = cultureTicketData.getName() != null ? cultureTicketData.getName() : "";
                NpTabItem cultureItem = new NpTabItem(5, cultureName);
                Link cultureLink = cultureItem.createWebLink(cultureUrl);
                tabItems.add(cultureItem);

                // In base mode 5 the culture link is routed immediately instead of waiting for a
                // tab click.
                if (baseMode == 5 && cultureLink != null) {
                    EventRouter.doEvent(this, cultureLink);
                }
            }
        }

        // Both hides run before switchItem, so only the fragment switched in below is visible.
        fragmentSwitcher.hideFragment(0);

        // 배송문의
        fragmentSwitcher.hideFragment(4);

        // Only key 4 is stored, so a non-empty map means the delivery fragment exists; with no
        // delivery list URL the screen closes with nothing to show.
        if (fragmentMap.size() > 0) {
            fragmentSwitcher.switchItem(4, fragmentMap.get(4));
        } else {
            finish();
        }

        new ScreenViewEvent("판매자문의").send();
    }

    @Override
    public void onTabClick(int tabType) {
        // Types with no stored fragment, such as the culture tab type 5, are ignored.
        if(fragmentSwitcher != null && fragmentMap.get(tabType) != null) {
            fragmentSwitcher.switchItem(tabType, fragmentMap.get(tabType));
        }
    }
}
