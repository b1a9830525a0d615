package com.renrito;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renrito.intro.Act_Intro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: the intro reads the stub shop server's init and GNB answers and opens the main tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void introOpensMainTabs() throws Exception {
        ShopServer.shared().reset();
        LaunchMain.server();
        Activity intro = LaunchMain.start(new Intent(Intent.ACTION_MAIN).setClassName("com.renrito", Act_Intro.class.getName()));
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            next = shadowOf(intro).peekNextStartedActivity();
        }
        assertNotNull("the intro opened nothing", next);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
    }
}
