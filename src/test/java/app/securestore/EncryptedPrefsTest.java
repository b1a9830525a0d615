package app.securestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.telemetry.RemoteConfigManager;

/**
 * The encrypted preferences store: what the app writes (the remote-config fetch interval, lists)
 * lies encrypted in SecurePrefs and reads back, also through a new store on the same device; the
 * remote config's AB-test JSON falls back to its stored copy while Firebase gives no values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedPrefsTest {
    private Application app;

    @Before
    public void freshStore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = EncryptedPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // the store of an earlier test's Application
        EncryptedPrefs.init(app);
    }

    @Test
    public void valuesAreStoredEncryptedAndReadBack() throws Exception {
        RemoteConfigManager.INSTANCE.setFetchInterval(600);
        EncryptedPrefs.getInstance().setStringList("recent", Arrays.asList("a", "b c"));

        assertEquals(600, RemoteConfigManager.INSTANCE.getFetchInterval());
        assertEquals(Arrays.asList("a", "b c"), EncryptedPrefs.getInstance().getStringList("recent"));
        String raw = app.getSharedPreferences("SecurePrefs", 0).getString("FbRemoteConfigFetchInterval", null);
        assertNotNull(raw);
        assertFalse(raw, raw.contains("600"));

        freshStore();
        assertEquals(600, EncryptedPrefs.getInstance().getLong("FbRemoteConfigFetchInterval", 0));
        assertEquals(21600, EncryptedPrefs.getInstance().getLong("unset", RemoteConfigManager.FETCH_INTERVAL));
    }

    @Test
    public void abTestJsonFallsBackToTheStoredCopy() {
        EncryptedPrefs.getInstance().setString("FbRemoteConfigAbJson", "%7B%22home%22%3A%22B%22%7D");
        assertEquals("%7B%22home%22%3A%22B%22%7D", RemoteConfigManager.INSTANCE.getAllToJsonString(app, true, true));
        assertEquals("", RemoteConfigManager.INSTANCE.getAllToJsonString(app, false, true));
    }
}
