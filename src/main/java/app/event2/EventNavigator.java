/*
 * Turns an Event (a link type plus a link string, options and params) into app navigation:
 * starting activities, opening web screens, launching other apps or showing a toast. Every doEvent
 * overload funnels into the four-argument one. That method rejects blank links and lets
 * AppUtil.dispatchWmpPlusDomain claim the link first, then switches on link type. Link types 7 and
 * 8 are posted through a Handler to EventMessageHandler, which calls back into showMenuForEvent to
 * build a MainTabActivity or CategoryTabActivity intent with EVENT_KEY_* extras. parseEvent
 * separately decides whether the startup event popup is shown, using AppEnvironment's show-event
 * flag and the popup number and choice stored in PrefsStore.
 */
package app.event2;

import app.ad.id.AppLauncher;
import app.ad.id.AppUtils;
import app.login.AppEnvironment;
import app.login.AppLoginManager;
import app.navigator.WmpNavigator;
import app.util3.AppUtils2;
import app.util3.Navigator;
import app.util4.AppUtil;
import category.list.CategoryListFragment;
import gnb.GnbManager;
import ixmerio.IxmeRioManager;
import toast.IconToastUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.renrito.CategoryTabActivity;
import com.renrito.MainTabActivity;
import com.renrito.data.Event;
import com.renrito.data.NPLink;
import com.renrito.data.init.EventPopup;
import com.renrito.event.EventActivity;
import com.renrito.gnb.GnbItem;
import com.renrito.gnb.GnbItemInfo;
import com.renrito.manager.PrefsStore;
import com.renrito.manager.UtmTracker;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Option;
import com.renrito.network.api.data.category.Param;
import com.renrito.network.parse.ParseNPLink;
import com.renrito.review3.Review3HostActivity;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;
import com.renrito.wmpwebmanager.webview.union.WebPageMode;

import renrito.com.wondershoplib.WonderShopActivitiy;

import log.Logger;
public final class EventNavigator {

    //마이 <탭 이동 처리>
    public static void showMenuForEvent(Context context, Event contActivityEventInfo, boolean reset) {

        // Builds and starts a tab intent only for link types 7 and 8; any other link type leaves
        // the intent null, so nothing starts. Several codes skip the intent, call a Navigator or
        // launcher directly and return. reset sends many my-page codes to a direct screen instead
        // of a tab switch.
        Logger.i("++ showMenuType()");
        Logger.i(">> event.getLink() = " + contActivityEventInfo.getLink());
        //
        //본문 링크 타입 parsing
        //
        boolean isNaviDone = true;
        // Stays -1 unless a my-page code is handled with reset set; any value of 0 or more later
        // routes to the union web my-page link instead of the tab intent.
        int finishSelectedPos = -1;
        Intent myMenuIntent = null;
        // Here the link string is a fixed menu code. CLEAR_TOP with SINGLE_TOP brings back an
        // existing MainTabActivity instead of stacking a new one.
        if (7 == contActivityEventInfo.getLink_type()) {
            int eventMode = contActivityEventInfo.getMode();

            Logger.i("event mode = " + eventMode);
            myMenuIntent = new Intent(context, MainTabActivity.class);
            myMenuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Param contActivityParam = contActivityEventInfo.getParam();
            Option contActivityopt = contActivityEventInfo.getOption();
            // Each code puts a MainTabActivity.PageType ordinal in EVENT_KEY_LINK_MENU. An unknown
            // code reaches default with no menu extra, yet the intent is still started below with
            // only KEY_MODE and the external type.
            switch (contActivityEventInfo.getLink()) {
                case "1000":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Home.ordinal());
                    break;
                case "1010":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Home.ordinal());
                    myMenuIntent.putExtra("INTENT_KEY_MAIN_CLEAR", true);
                    myMenuIntent.putExtra("INTENT_KEY_MAIN_CHECK_VALIDATION", contActivityEventInfo.isCheckValidation());
                    break;
                case "1020":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Home.ordinal());

                    // The after-login redirect URL, scheme and finish flag come from the option;
                    // with no option only the finish-app flag is set, to true.
                    if (contActivityopt != null) {
                        myMenuIntent.putExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_URL", contActivityopt.getRedirectUrl());
                        myMenuIntent.putExtra("EVENT_KEY_LOGIN_AFTER_REDIRECT_SCHEME", contActivityopt.getScheme());
                        myMenuIntent.putExtra("EVENT_KEY_LOGIN_AFTER_FINISH_APP", contActivityopt.getAppFinish());
                    } else
                        myMenuIntent.putExtra("EVENT_KEY_LOGIN_AFTER_FINISH_APP", true);
                    break;
                // Opens the cart directly and returns, so the prepared tab intent is dropped.
                case "3000": {
                    Navigator.showCartPage(context, "");
                    return;
                }
                case "4000": {
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                    break;
                }
                // With reset, the counsel screen opens directly with the event mode; otherwise the
                // my-page tab opens at location id 8.
                case "4010":
                    if (reset) {
                        Navigator.showMyPageCounselActivity(context, reset, eventMode, null);
                        return;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 8);

                    }
                    break;
                case "4030":
                    // The query JSON is turned into a string with toString and nested in a bundle
                    // under myPageBundle. This bundle rides only on the tab intent; the reset path
                    // instead passes the Param object to the union web launcher.
                    if (contActivityParam!=null && contActivityParam.getQuery() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EVENT_KEY_LINK_PARAM_QUERY", contActivityParam.getQuery().toString());
                        myMenuIntent.putExtra("myPageBundle", bundle);
                    }

                    // The location id depends on the event mode: 4 gives 100, 6 gives 50, any
                    // other mode 0. With reset the same value becomes finishSelectedPos, so even 0
                    // takes the union web path, because the test below is -1 < pos.
                    int paramCoupon = -1;
                    if (eventMode == 4) {
                        paramCoupon = 100;
                    } else if (eventMode == 6) {
                        paramCoupon = 50;
                    } else {
                        paramCoupon = 0;
                    }

                    if (reset) {
                        finishSelectedPos = paramCoupon;
                        break;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", paramCoupon);
                    }
                    break;
                // 4040 through 4210 share one pattern: reset stores the location id as
                // finishSelectedPos, otherwise the my-page tab opens at that same id. For example,
                // 4050 uses 7 on both paths.
                case "4040":
                    if (reset) {
                        finishSelectedPos = 1;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 1);
                    }
                    break;
                case "4050":
                    if (reset) {
                        finishSelectedPos = 7;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 7);
                    }
                    break;
                case "4060":
                    if (reset) {
                        finishSelectedPos = 6;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 6);
                    }
                    break;
                case "4080":
                    if (reset) {
                        finishSelectedPos = 2;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 2);
                    }
                    break;
                case "4200":
                    if (reset) {
                        finishSelectedPos = 60;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 60);
                    }
                    break;
                case "4210":
                    if (reset) {
                        finishSelectedPos = 61;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 61);
                    }
                    break;
                // With reset, Navigator.showActSuggest opens directly; otherwise the my-page tab
                // opens at location 31.
                case "5060":
                    if (reset) {
                        Navigator.showActSuggest(context, reset, eventMode);
                        return;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 31);
                    }
                    break;
                // Review codes 4330, 4340 and 4350 open the review host in Home, Feed or Write
                // mode and then return. With a null option nothing opens at all, and the tab
                // intent is never started.
                case "4330":
                    if (contActivityopt != null) {
                        Navigator.showReviewWrittenListActivity(context, Review3HostActivity.ScreenType.Home.name(), contActivityopt.getMId(), null);
                    }
                    return;
                case "4340":
                    if (contActivityopt != null) {
                        Navigator.showReviewWrittenListActivity(context, Review3HostActivity.ScreenType.Feed.name(), contActivityopt.getMId(), contActivityopt.getReviewSeq());
                    }
                    return;
                case "4350":
                    if (contActivityopt != null) {
                        Navigator.showReviewWrittenListActivity(context, Review3HostActivity.ScreenType.Write.name(), contActivityopt);
                    }
                    return;
                // Either reset or the option's open-window flag starts Navigator.startAppSetup
                // directly; otherwise the my-page tab opens at location 18. 4410 does the same for
                // notification settings with location 62.
                case "4400":
                    if (reset || ( contActivityopt != null && contActivityopt.getOpenWindow() ) ) {
                        Navigator.startAppSetup(context);
                        return;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 18);
                    }
                    break;
                case "4410":
                    if (reset || ( contActivityopt != null && contActivityopt.getOpenWindow() ) ) {
                        Navigator.startNotificationSettings(context);
                        return;
                    } else {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 62);
                    }
                    break;
                case "6000":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Category.ordinal());
                    break;
                // All four 8xxx codes open the Recently tab. Here the location id extra is the
                // code String itself, not an int as in the other cases.
                case "8010":
                case "8011":
                case "8020":
                case "8021":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Recently.ordinal());
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", contActivityEventInfo.getLink());
                    break;
                // Opens search with the event's keyword and the param query as a string. The query
                // is null when either the param or its query is missing.
                case "7000":
                    Param linkParam = contActivityEventInfo.getParam();
                    String paramIfSearch = null;
                    if (linkParam != null) {
                        JsonElement query = linkParam.getQuery();
                        if (query != null) {
                            paramIfSearch = query.toString();
                        }
                    }
                    Navigator.showSearchPage(context, contActivityEventInfo.getSearchKeyword(), paramIfSearch, UtmTracker.getOneTimeVisitType());
                    return;
                case "13000":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.CustomSecond.ordinal());
                    break;
                case "10000":
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.CustomThird.ordinal());
                    break;
                default:
                    break;
            }
            // a selected position opens the my-page link in the union web view instead of the tab
            if (-1 < finishSelectedPos) {
                app.mypage.unionweb.UnionWebLauncher.startUnionWebMyPageLink(context, finishSelectedPos, contActivityParam);
                return;
            }

        } else if (8 == contActivityEventInfo.getLink_type()) {
            // Here the link string is a numeric location id; a non-numeric link is logged and
            // treated as 0.
            int locId = 0;
            try {
                locId = Integer.parseInt(contActivityEventInfo.getLink());
            } catch (NumberFormatException e) {
                locId = 0;
                Logger.printStackTrace(e);
            }

            // From inside MainTabActivity the existing instance is reused; any other context
            // builds a CategoryTabActivity intent, which may be retargeted to MainTabActivity
            // below.
            if (context instanceof MainTabActivity) {
                myMenuIntent = new Intent(context, MainTabActivity.class);
                myMenuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                myMenuIntent = new Intent(context, CategoryTabActivity.class);
            }

            int position = -1;
            boolean startAction = false;

            // Navigation goes ahead unless the menu type is 4 while isOnNpCategory reports true.
            // In that case it goes ahead only if the home GNB menu list holds an item with this
            // location id, and that item's index is sent as EVENT_KEY_LINK_MENU_LOC_POSITION. For
            // example, locId 300 found at index 2 gives position 2.
            if (contActivityEventInfo.getMenu_type() != 4 || !CategoryListFragment.Companion.isOnNpCategory().invoke())
                startAction = true;

            else {
                GnbItem homeGnb = GnbManager.INSTANCE.getHomeGnb();
                if (homeGnb != null) {
                    if (homeGnb.getMenuList() != null) {
                        // Takes the first matching index and skips null items. With no match,
                        // startAction stays false and nothing starts.
                        for (int i = 0; i < homeGnb.getMenuList().size(); i++) {
                            GnbItemInfo item = homeGnb.getMenuList().get(i);
                            if (item != null && item.getLocId() == locId) {
                                position = i;
                                myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_POSITION", position);
                                startAction = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (startAction) {
                // With isOnNpCategory true and event mode 4, menu type 4 opens the Category tab,
                // using the link as category id and the depth as list type. Other menu types
                // switch to the Home tab of MainTabActivity when a home GNB exists.
                if (CategoryListFragment.Companion.isOnNpCategory().invoke() && contActivityEventInfo.getMode() == 4) {
                    if (contActivityEventInfo.getMenu_type() == 4) {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_CATEGORY_ID", contActivityEventInfo.getLink());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_CATEGORY_LIST_TYPE", contActivityEventInfo.getDepth());
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Category.ordinal());
                        // The extra is true whenever the event's bundle holds a string under
                        // CALL_IN_CATEGORY. This line expects the event to carry a non-null
                        // bundle.
                        myMenuIntent.putExtra("CALL_IN_CATEGORY", contActivityEventInfo.getBundle().getString("CALL_IN_CATEGORY") != null);
                    } else {
                        if (GnbManager.INSTANCE.getHomeGnb() != null) {
                            myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Home.ordinal());
                            myMenuIntent.setClass(context, MainTabActivity.class);
                        }
                    }
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_TITLE_NAME", contActivityEventInfo.getName());// Title 이름만 따로 받아오게 함
                } else {
                    // When a home GNB exists, the Home tab of MainTabActivity is chosen. Without
                    // one, the intent keeps the activity picked above and carries no menu extra.
                    if (GnbManager.INSTANCE.getHomeGnb() != null) {
                        myMenuIntent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.Home.ordinal());
                        myMenuIntent.setClass(context, MainTabActivity.class);
                    }
                }

                // These location extras go on every path that goes ahead, whatever activity is
                // targeted; locId is the parsed int.
                myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_DEPTH", contActivityEventInfo.getDepth());

                myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_GNB_ID", contActivityEventInfo.getGnb_id());
                myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", locId);
                myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_TYPE", contActivityEventInfo.getMenu_type());
                myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_SUB_LOC_ID", contActivityEventInfo.getSubLoc());

                // The title is passed separately here only when isOnNpCategory is off and the name
                // type is 1.
                if (!CategoryListFragment.Companion.isOnNpCategory().invoke() && 1 == contActivityEventInfo.getNameType()) {
                    myMenuIntent.putExtra("EVENT_KEY_LINK_MENU_TITLE_NAME", contActivityEventInfo.getName());// Title 이름만 따로 받아오게 함
                }
                isNaviDone = true;
            } else
                isNaviDone = false;
        }

        // isNaviDone is false only for a type-8 event that found no matching menu item. The mode
        // and one-time visit type are added last, so every started tab intent carries them.
        if (isNaviDone) {
            if (myMenuIntent != null) {
                myMenuIntent.putExtra("KEY_MODE", contActivityEventInfo.getMode());
                myMenuIntent.putExtra("EVENT_KEY_LINK_EXTERNAL_TYPE", UtmTracker.getOneTimeVisitType());

                context.startActivity(myMenuIntent);
                AppUtils2.animateStartActivity(context, 1);
            }
        }
    }

	/**
	 * Starts login through WmpNavigator.LoginBuilder with request code 300 and the given page
	 * mode. Callers go on with their own navigation only when start() returns true.
	 */
	private static boolean startLoginForEvent(Context context, Event contActivityEventInfo,
											  WebPageMode eventTabGone) {
		return new WmpNavigator.LoginBuilder(context)
			.setEvent(contActivityEventInfo)
			.setRequestCode(300)
			.setLogintype(eventTabGone)
			.start();
	}


	/**
	 * Converts the NPLink to a Link through ParseNPLink and dispatches it as an Event.
	 */
	public static boolean doEvent(Context context, NPLink info) {
		return doEvent(context, new Event(ParseNPLink.convertToLink(info)));
	}

	/**
	 * Returns true only after starting EventActivity for result 104. The checks run only while
	 * AppEnvironment's show-event flag is false, and the flag is set true first, so every later
	 * call in the same run returns false.
	 */
	public static boolean parseEvent(Activity activity) {

		// No configured popup means there is nothing to show.
		EventPopup eventPopup = ApiWizard.getInstance().getAppInitInfo().getAppConfiguration().getEventPopup();

		if (null == eventPopup)
			return false;

		boolean isShowEvent = AppEnvironment.getInstance().isShowEvent();
		if (!isShowEvent) {
			AppEnvironment.getInstance().setShowEvent(true);

			int pref_eventId = eventPopup.getPopupNo();

			// For the same popup number as the stored one, stored type 1 hides it, types 2 and 3
			// defer to AppUtils2.countDate with 1 and 7 against the stored date, and any other
			// type shows it.
			if (pref_eventId == PrefsStore.getPref_eventId(activity)) {
				int type = PrefsStore.getPref_eventType(activity);
				switch (type) {
					case 1:
						isShowEvent = false;
						break;
					case 2:
						isShowEvent = AppUtils2.countDate(1L, PrefsStore.getPref_eventDate(activity));
						break;
					case 3:
						isShowEvent = AppUtils2.countDate(7L, PrefsStore.getPref_eventDate(activity));
						break;
					default:
						isShowEvent = true;
						break;
				}
			} else {
				// A new popup number clears the stored date, id and type, so an earlier choice no
				// longer applies and the popup shows.
				PrefsStore.setPref_eventDate(activity, "");
				PrefsStore.setPref_eventId(activity, 0);
				PrefsStore.setPref_eventType(activity, 0);
				isShowEvent = true;
			}

			if (isShowEvent) {
				Intent intent = new Intent(activity, EventActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivityForResult(intent, 104);
				return true;
			}
		}
		return false;
	}


	public static boolean doEvent(Context context, Link info) {
		return doEvent(context, new Event(info));
	}

	public static boolean doEvent(Context context, Event info) {
		return doEvent(context, info, false);
	}

	/**
	 * Overloads without a fragment pass null, so web screens are started from the context instead.
	 */
	public static boolean doEvent(Context context, Event info, boolean reset) {
        return doEvent(context, null, info, reset);
    }

    /**
     * Returns false for a null or blank link, for link types 2 and 16, and for unknown types.
     * Every other listed type returns true, whether or not its inner launch ran. When the domain
     * dispatcher handles the link, it wins outright.
     */
    public static boolean doEvent(Context context, Fragment fragment, Event info, boolean reset) {
        if (info == null || info.getLink() == null || info.getLink().trim().equals("")) {
			return false;
		}

		// The third argument is false only for a type-7 link with code 1020, the after-login
		// redirect code, and true for everything else.
		if (AppUtil.dispatchWmpPlusDomain(context, info.getLink(), (info.getLink_type() != 7 || !info.getLink().equals("1020")))) {
			return true;
		}

		boolean isNaviDone = true;

		switch (info.getLink_type()) {
			case 2:     // Url매칭되는 외부 앱 brower실행 WEB
				Logger.i(info.getLink());
                AppUtils.startWeb(context, info.getLink());
                isNaviDone = false;
                break;
            // Types 3 and 9 both pass an EventWebLauncher with depth -1, no history-back and no
            // screen option to AppEnvironment.getMode with mode 0. Type 9 differs only inside the
            // launcher, which adds OS and app-version parameters to the URL.
            case 3:
                AppEnvironment.getMode(0, new EventWebLauncher(-1, info, context, false, false, fragment));
                break;
            case 9:
                AppEnvironment.getMode(0, new EventWebLauncher(-1, info, context, false, false, fragment));
                break;
            case 4:
                // App links need an Activity context; otherwise nothing launches. The option, when
                // present, supplies the package name and web URL.
                if (context instanceof Activity) {
				String webUrl = null;
				String packageName = null;
				Option option = info.getOption();
				if (option != null) {
					webUrl = option.getWebUrl();
					packageName = option.getPackageName();
				}

                    AppLauncher.startAppUri((Activity) context, fragment, info.getLink(), packageName, webUrl, option);
                }
                break;
            case 13:    // 로그인 후 이동
                if (startLoginForEvent(context, info, WebPageMode.GENERAL)) {
                    AppEnvironment.getMode(0, new EventWebLauncher(-1, info, context, true, false, fragment));
                }
                break;
            case 14: {// 구매후기 작성 이동
                if (startLoginForEvent(context, info, WebPageMode.NONE_TAB)) {
                    Navigator.showMyReviewHomeActivity(context, false);
                }
                break;
            }
            case 7:     // 내부 탭 이동
            case 8: {   // 카테고리 이동

                // Types 7 and 8 are deferred through a new Handler on the calling thread's looper,
                // so showMenuForEvent runs after the current message finishes. The
                // Handler(Callback) constructor needs a looper on this thread.
                new Handler(new EventMessageHandler(context, info, reset)).sendEmptyMessage(0);
                break;
            }
            case 5:     // 개별딜번호
                UtmTracker.getOneTimeVisitType();
                Navigator.showDeal(context, info);
                break;
            case 15:    // 검색 구현.
                Navigator.showSearchPage(context);
                break;
            case 16:    // 판매종료
                IconToastUtil.showToast(context, "판매종료된 상품입니다.", Boolean.TRUE);
                isNaviDone = false;
                break;
            case 17: {
                // The only web case that passes the event's own mode and depth, with both
                // historyBack and screenOption true.
                int event_mode = info.getMode();
                int event_depth = info.getDepth();
                AppEnvironment.getMode(event_mode, new EventWebLauncher(event_depth, info, context, true, true, fragment));
                break;
            }
            case 21: {
                if (startLoginForEvent(context, info, WebPageMode.NONE_TAB)) {

                    Intent intent = new Intent();
                    // Depth 1 requests result 401 when the context is an Activity; other depths
                    // start the intent plainly.
                    int requestCode = (info.getDepth() == 1) ? 401 : -1;
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    UnionWebLauncher.updateUnionWebInfo(context, intent, info.getLink_type(), info.getDepth(), info.getName(), 0, info.getLink(), false);

                    if (requestCode > -1) {
                        if (context instanceof Activity) {
                            ((Activity) context).startActivityForResult(intent, 401);
                        }
                    } else {
                        context.startActivity(intent);
                    }
                }
                break;
            }
            case 22: {    // 원더스숍 이동

                // Falls back to WonderShopActivitiy when the union web launcher returns false for
                // the WonderWeb type.
                if (!UnionWebLauncher.startUnionWeb(UnionWebLauncher.WebType.WonderWeb, context, info.getName(), info.getLink()))
                    WonderShopActivitiy.startActivity(context, info.getLink(), info.getName());

                break;
            }
            case 23: {    // App Deep Link Start
                UnionWebLauncher.startDeepLinkUnionWeb(context, fragment, info.getLink(), info.getOption(), 200);

                break;
            }
            case 24: {
                AppLoginManager.getInstance().setUserInfo(context);
                IxmeRioManager.INSTANCE.play(info.getLink());
                break;
            }
            default:
                isNaviDone = false;
                break;
        }
        return isNaviDone;

    }

}
