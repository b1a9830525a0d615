package com.renrito;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.Tasks;
import com.renrito.pushmanager.PushManager;
import com.renrito.pushmanager.TokenRegistrationListener;
import com.renrito.pushmanager.data.WmpPush;
import com.renrito.setup.NightPushToastCallback;
import com.renrito.setup.SetupActivity;
import com.renrito.setup.SetupNotifyActivity;
import com.renrito.setup.debug.ABTestOverrideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.databinding3.PasswordDialogBinding;
import app.databinding3.SetupSettingsBinding;
import preference.PreferenceHelper;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: my page's settings menu opens the setup screen; its rows open notification settings (push switches, night pushes), the login page and, behind the debug password, the A/B-test override screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetupTest {

    @Test
    public void settingsMenuOpensSetupScreenUnderItsLabel() throws Exception {
        Activity setup = openSetup();
        assertEquals("설정", ((TextView) setup.findViewById(R.id.tv_topTitle)).getText().toString());
        String texts = texts(setup);
        assertTrue(texts, texts.contains("로그인 정보"));
        assertTrue(texts, texts.contains("푸시 알림 설정"));
    }

    /** The alarm row opens notification settings: a touch turns the shopping/event push on at once; turning it off asks consent first, and only the consent turns it off. */
    @Test
    public void alarmRowOpensNotificationSettingsWhoseShoppingPushTurnsOffOnlyAfterConsent() throws Exception {
        // A device has an android_id; Robolectric's has none, and without one the screen offers no switch (NO_DEVICE_ID).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Activity setup = openSetup();
        binding(setup).rlSettingsAlarm.performClick();
        FragmentActivity notify = (FragmentActivity) LaunchMain.settle(setup, 5000);
        assertEquals(SetupNotifyActivity.class, notify.getClass());
        Switch shopping = notify.findViewById(R.id.swShoppingAndEvent);
        touch(shopping);
        assertTrue(PushManager.Companion.isNotify(notify, WmpPush.PushType.ADVERTISEMENT));
        assertTrue(shopping.isChecked()); // acted on at the touch down; the switch does not flip itself back at the lift
        assertNull(notify.getSupportFragmentManager().findFragmentByTag("PushAgreeDialogFragment"));
        consent(notify, shopping, R.id.b_left); // cancelled: the push stays on
        assertTrue(shopping.isChecked());
        assertTrue(PushManager.Companion.isNotify(notify, WmpPush.PushType.ADVERTISEMENT));
        consent(notify, shopping, R.id.b_right);
        assertFalse(shopping.isChecked());
        assertFalse(PushManager.Companion.isNotify(notify, WmpPush.PushType.ADVERTISEMENT));
    }

    /** Night pushes (offered while shopping pushes are on): the toggle keeps the agreement, and once FCM hands the token it goes to the server, whose answer keeps it; the toast tells so. */
    @Test
    public void nightPushAgreementIsRegisteredWithTheToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.Companion.setNotify(app, WmpPush.PushType.ADVERTISEMENT, true);
        MainTabActivity.Companion.setMainRunning(false); // an earlier test's main screen would make the intro skip the init, which gives the token URL
        SetupActivity setup = (SetupActivity) openSetup();
        assertEquals(View.VISIBLE, binding(setup).rlNightPush.getVisibility());
        binding(setup).ivNightPush.performClick();
        assertTrue(binding(setup).ivNightPush.isSelected());
        // FCM hands its token task to the listener that toggleNightPush's registrationToServer registers.
        new TokenRegistrationListener(setup, PushManager.Companion.getNotify(setup, WmpPush.PushType.ADVERTISEMENT), true, new NightPushToastCallback(setup))
                .onComplete(Tasks.forResult("fcm-token-2"));
        MyPageTest.waitFor(() -> "fcm-token-2".equals(PreferenceHelper.getPrefer(app).getString("push_fcm_token", null)));
        assertTrue(ShopServer.shared().requests().toString(), ShopServer.shared().requests().stream().anyMatch(r -> r.startsWith("POST /api/push/registToken.json")));
        assertTrue(PushManager.Companion.isNightPushReceiveAgree(app)); // the server answers the agreement it was sent
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("야간 마케팅 푸시 알림이\n수신 동의 처리 완료되었습니다."));
    }

    /** Touches the switch that is on and answers the consent dialog it brings with this button. */
    static void consent(FragmentActivity notify, View shopping, int button) {
        touch(shopping);
        DialogFragment consent = (DialogFragment) notify.getSupportFragmentManager().findFragmentByTag("PushAgreeDialogFragment");
        consent.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as the finger gives it: down, then up. */
    static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginRowOfLoggedOutUserOpensLoginPage() throws Exception {
        Activity setup = openSetup();
        binding(setup).tvSetupLoginButton.performClick();
        Intent login = shadowOf(setup).getNextStartedActivity();
        assertTrue(String.valueOf(login), login != null && login.toUri(0).contains("ogin"));
    }

    /** The init answer's privacy-policy term (link type 1) shows as a row that opens its page outside the app. */
    @Test
    public void privacyPolicyRowOpensTheInitsPage() throws Exception {
        Activity setup = openSetup();
        assertEquals(View.VISIBLE, binding(setup).rlPrivacyPolicy.getVisibility());
        assertEquals("개인정보처리방침", binding(setup).tvPrivacyPolicy.getText().toString());
        binding(setup).rlPrivacyPolicy.performClick();
        Intent page = shadowOf(setup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(ShopServer.shared().baseUrl() + "m/privacy", page.getDataString());
    }

    /** The auto-login box flips the saved setting and tells both order-count widgets that the login info changed. */
    @Test
    public void autoLoginBoxTurnsAutoLoginOffAndTellsTheOrderWidgets() throws Exception {
        Activity setup = openSetup();
        assertTrue(binding(setup).cbSetupLoginAuto.isChecked());
        int before = shadowOf(setup.getApplication()).getBroadcastIntents().size();
        SearchTest.resetClickGuard();
        binding(setup).cbSetupLoginAuto.performClick();
        assertEquals(false, app.login.AppLoginManager.getInstance().isAutoLoginInfo(setup));
        assertEquals(false, binding(setup).cbSetupLoginAuto.isChecked());
        java.util.List<String> told = new ArrayList<>();
        java.util.List<Intent> sent = shadowOf(setup.getApplication()).getBroadcastIntents();
        for (Intent b : sent.subList(before, sent.size()))
            if ("com.renrito.widget.EVENT_UPDATED_LOGIN_INFO".equals(b.getAction())) told.add(b.getComponent().getShortClassName());
        assertEquals(java.util.List.of(".widget.ordertype.OrderCountTypeWidgetProvider", ".widget.orderbestdealtype.OrderCountAndBestDealTypeWidgetProvider"), told);
    }

    /** A video auto-play row saves its choice and marks only itself. */
    @Test
    public void videoAutoPlayRowSavesTheChoice() throws Exception {
        Activity setup = openSetup();
        assertEquals(View.VISIBLE, binding(setup).vwVideoPlayWifi.getVisibility()); // Wi-Fi only, the default
        View row = withText(setup.getWindow().getDecorView(), "자동 재생 안 함");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        SearchTest.resetClickGuard();
        row.performClick();
        assertEquals(View.VISIBLE, binding(setup).vwVideoPlayOff.getVisibility());
        assertEquals(View.GONE, binding(setup).vwVideoPlayWifi.getVisibility());
        assertEquals(SetupActivity.TYPE_VIDEO_AUTO_PLAY_OFF, app.util3.AppUtils2.getSharedPreferencesIntValue(setup, SetupActivity.PREF_KEY_VIDEO_AUTO_PLAY, -1));
    }

    @Test
    public void versionHeldFiveSecondsOffersAbTestOverrideBehindPassword() throws Exception {
        ShopServer server = ShopServer.shared();
        FragmentActivity setup = (FragmentActivity) openSetup();
        PasswordDialogBinding pw = holdVersion(setup);
        pw.edPasswordInput.setText("wrong");
        pw.bPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(setup.getSupportFragmentManager().findFragmentByTag("DebugMenuSelectDialog"));
        Activity abTest = debugMenu(setup, pw, "A/B Test Override");
        assertEquals(ABTestOverrideActivity.class, abTest.getClass());
        MyPageTest.waitFor(() -> texts(abTest).contains("홈 레이아웃"));
        assertTrue(texts(abTest), texts(abTest).contains("홈 레이아웃"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/abtest/override.json")));
    }

    /** Holds the setup screen's version label five seconds: the debug password dialog. */
    static PasswordDialogBinding holdVersion(FragmentActivity setup) {
        View version = binding(setup).tvVersionTitle;
        long t = SystemClock.uptimeMillis();
        version.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        version.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment password = (DialogFragment) setup.getSupportFragmentManager().findFragmentByTag("DebugForPasswordCheckDialog");
        return DataBindingUtil.getBinding(password.requireView());
    }

    /** Enters the debug password and taps this row of the debug menu; the activity it opens, else the setup screen. */
    static Activity debugMenu(FragmentActivity setup, PasswordDialogBinding pw, String label) throws Exception {
        pw.edPasswordInput.setText("renrito-debug");
        pw.bPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) setup.getSupportFragmentManager().findFragmentByTag("DebugMenuSelectDialog");
        View row = withText(menu.requireView(), label);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        return LaunchMain.settle(setup, 5000);
    }

    /** The app from its start: bottom menu → MyPage → the "설정" menu. */
    static Activity openSetup() throws Exception {
        MyPageTest.openMyPage(ShopServer.shared().reset());
        Activity setup = CustomerCenterTest.tap("설정");
        assertEquals(SetupActivity.class, setup.getClass());
        return setup;
    }

    static SetupSettingsBinding binding(Activity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        throw new AssertionError("no view with text " + text + " in\n" + texts(root));
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        StartTest.collectTexts(LaunchMain.layout(root), sb);
        return sb.toString();
    }
}
