package com.renrito;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import com.renrito.common.UrlConfig;
import com.renrito.intro.Act_Intro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.Function;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start in the JVM (README): boots the manifest's Application, starts the stub shop server and
 * points the app's init host at it, launches the manifest's launcher activity (or the given deep link or
 * intent), follows every activity the app starts until the screen settles, optionally clicks a view, then prints
 * the visible view tree (and an open dialog's) and writes a PNG of the screen. Not matched by surefire's default
 * includes; run it with
 *   mvn -B -q test -Dtest=LaunchMain -Dsurefire.failIfNoSpecifiedTests=false
 *       [-Dlaunch.intent=URI]  a deep link (shopapp://...) or an intent URI (intent:...#Intent;...;end)
 *       [-Dlaunch.click=ID]    the id name of a view to click after the start, or the text of a view or Compose
 *                              item such as a bottom-menu label or a GNB tab (repeat with ',' between)
 *       [-Dlaunch.wait=30]     seconds to follow the app    [-Dlaunch.png=target/launch.png]
 * Tests use {@link #launch} and {@link #settle} the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

    @Test
    public void start() throws Exception {
        String link = System.getProperty("launch.intent");
        Activity a = launch(link == null || link.isEmpty() ? null : intentFor(link), waitMillis());
        String clicks = System.getProperty("launch.click", "");
        for (String id : clicks.split(",")) {
            if (id.isEmpty()) continue;
            click(a, id.trim());
            a = settle(a, waitMillis());
        }
        StringBuilder sb = new StringBuilder("VIEW TREE of " + a.getClass().getName() + "\n");
        View root = layout(a.getWindow().getDecorView());
        dump(root, 0, sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("DIALOG ").append(d.getClass().getName()).append('\n');
            dump(layout(d.getWindow().getDecorView()), 1, sb);
        }
        System.out.print(sb);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        String png = System.getProperty("launch.png", "target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png);
    }

    /**
     * Clicks the view with id name {@code id}, else the shown view or Compose node (a bottom-menu item) with that text (or description);
     * else the same in the dialog that is showing (a dialog fragment's too; an alert's buttons by their text).
     */
    public static void click(Activity a, String id) {
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        for (View root : d != null && d.isShowing() ? List.of(a.getWindow().getDecorView(), d.getWindow().getDecorView())
                : List.of(a.getWindow().getDecorView())) {
            View v = root.findViewById(res);
            if (v != null) {
                v.performClick();
                return;
            }
            if (tap(root, id)) return;
        }
        throw new AssertionError("no view id/" + id + " nor text '" + id + "' in " + a.getClass().getName());
    }

    static boolean tap(View v, String text) {
        if (v instanceof RootForTest) {
            for (SemanticsNode n : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) v).getSemanticsOwner(), true, true)) {
                SemanticsConfiguration c = n.getConfig();
                List<?> texts = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getText());
                List<?> descriptions = SemanticsConfigurationKt.getOrNull(c, SemanticsProperties.INSTANCE.getContentDescription());
                boolean named = texts != null && texts.stream().anyMatch(t -> t.toString().equals(text))
                        || descriptions != null && descriptions.contains(text);
                if (!named || !c.contains(SemanticsActions.INSTANCE.getOnClick())) continue;
                Rect r = n.getBoundsInRoot();
                float x = (r.getLeft() + r.getRight()) / 2, y = (r.getTop() + r.getBottom()) / 2;
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return true;
            }
        }
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c.performClick();
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The stub shop server, with the app's init host pointed at it. */
    public static ShopServer server() throws Exception {
        ShopServer server = ShopServer.shared();
        UrlConfig.setWmpInitUrl(server.baseUrl());
        return server;
    }

    /** Starts the launcher activity, the intro, against the stub shop server as it is set; answers the intro. */
    public static Activity startIntro() throws Exception {
        server();
        return start(new Intent(Intent.ACTION_MAIN).setClassName("com.renrito", Act_Intro.class.getName()));
    }

    /**
     * Answers the shown view that {@code look} finds in {@code list}: as the list stands, else scrolling it from its top a
     * step at a time (the main looper idled 20 ms a step) until one shows; null at the list's end.
     */
    public static View scrollTo(RecyclerView list, Function<RecyclerView, View> look) {
        android.graphics.Rect r = new android.graphics.Rect();
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout(list.getRootView());
            View v = look.apply(list);
            if (v != null && v.getGlobalVisibleRect(r)) return v;
            if (i == 0) list.scrollToPosition(0);
            else if (!list.canScrollVertically(1)) return null;
            else list.scrollBy(0, 300);
        }
        return null;
    }

    /** Starts the activity that takes {@code intent} (a link: the one whose intent filter matches; else the launcher) and follows the app. */
    public static Activity launch(Intent intent, long waitMillis) throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String launcher = found.get(0).activityInfo.name;
        if (intent == null) intent = main;
        if (intent.getComponent() == null) {
            // A link goes to the activity whose intent filter takes it (Intent_Reciver for the app's schemes).
            List<ResolveInfo> takers = app.getPackageManager().queryIntentActivities(new Intent(intent).setPackage(app.getPackageName()), 0);
            intent.setClassName(app, takers.isEmpty() ? launcher : takers.get(0).activityInfo.name);
        }
        return settle(start(intent), waitMillis);
    }

    /**
     * Runs the main looper (its clock moving with real time) and follows each activity the app starts, until nothing new starts for a while or
     * {@code waitMillis} pass; answers the activity in front.
     */
    public static Activity settle(Activity front, long waitMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + waitMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                front = start(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            // The intro moves on or asks in a dialog; under load its requests may keep it quiet for longer.
            if (System.currentTimeMillis() - quietSince > 3000 && !front.isFinishing()
                    && !(front instanceof Act_Intro && org.robolectric.shadows.ShadowDialog.getLatestDialog() == null)) break;
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return front;
    }

    /** Runs the main looper until {@code from} (or the app) starts an activity; answers its intent (the activity is not started). */
    static Intent next(Activity from) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError(from.getClass().getName() + " started nothing");
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent);
        return ctl.setup().get();
    }

    static Intent intentFor(String link) throws Exception {
        return link.startsWith("intent:") ? Intent.parseUri(link, Intent.URI_INTENT_SCHEME)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    static long waitMillis() {
        return 1000L * Integer.getInteger("launch.wait", 30);
    }

    static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                name = "?";
            }
            sb.append(" id=").append(name);
        }
        sb.append(String.format(" [%d,%d %dx%d]", v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
    }
}
