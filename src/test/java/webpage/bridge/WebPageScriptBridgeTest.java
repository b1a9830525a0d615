/*
 * Drives WebPageScriptBridge as the page would, calling its methods directly, and records what its
 * listeners receive. Tokens from saveAuth are kept in PreferenceStore and passed to listeners. A
 * script goes to listeners in order until one reports it handled, and a received value reaches
 * every listener even when each removes itself during the call.
 */
package webpage.bridge;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util2.PreferenceStore;
import constants.AppKeys;

import static org.junit.Assert.assertEquals;

/** The shop pages' script bridge ("andwebview"): a call from the page reaches the app's listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPageScriptBridgeTest {

    /**
     * Logs each token and script it receives; handles sets what castScript returns, which decides
     * whether the bridge passes the script on.
     */
    private static class Recorder extends WebPageScriptBridge.NoOpScriptListener {
        final List<String> calls = new ArrayList<>();
        final boolean handles;

        Recorder(boolean handles) {
            this.handles = handles;
        }

        @Override
        public void onChangedAccessToken(String accessToken) {
            calls.add("token " + accessToken);
        }

        @Override
        public boolean castScript(String script) {
            calls.add("script " + script);
            return handles;
        }
    }

    @Test
    public void saveAuthKeepsTheTokenAndTellsTheListenersOnce() {
        // The stored token is read back through this instance under AppKeys.AUTH_TOKEN, with an
        // empty default.
        PreferenceStore store = PreferenceStore.createInstance(RuntimeEnvironment.getApplication());
        WebPageScriptBridge bridge = new WebPageScriptBridge();
        Recorder listener = new Recorder(false);
        bridge.addScriptListener(listener);
        // The same listener is added twice and the token is saved twice, yet the expected calls
        // below hold a single token-1 entry.
        bridge.addScriptListener(listener);

        bridge.saveAuth("token-1");
        bridge.saveAuth("token-1");
        assertEquals("token-1", store.get(AppKeys.AUTH_TOKEN, ""));
        // The page's "undefined" reaches the listeners but is not kept.
        bridge.setAccessToken("undefined");
        assertEquals("token-1", store.get(AppKeys.AUTH_TOKEN, ""));
        assertEquals(Arrays.asList("token token-1", "token undefined"), listener.calls);
    }

    @Test
    public void aScriptStopsAtTheFirstListenerThatTakesIt() {
        WebPageScriptBridge bridge = new WebPageScriptBridge();
        Recorder first = new Recorder(true);
        Recorder second = new Recorder(false);
        bridge.addScriptListener(first);
        bridge.addScriptListener(second);
        bridge.castScript("reload()");
        assertEquals(Arrays.asList("script reload()"), first.calls);
        // first returned true, so second was never asked.
        assertEquals(0, second.calls.size());

        bridge.removeScriptListener(first);
        bridge.castScript("reload()");
        // With first removed, second now gets the script even though it returns false.
        assertEquals(Arrays.asList("script reload()"), second.calls);
    }

    @Test
    public void aValueReachesEveryOneShotListenerThoughEachRemovesItself() {
        WebPageScriptBridge bridge = new WebPageScriptBridge();
        List<String> values = new ArrayList<>();
        for (int n = 0; n < 2; n++) {
            bridge.addScriptListener(new WebPageScriptBridge.NoOpScriptListener() {
                @Override
                public void onReceiveValue(String text) {
                    values.add(text);
                    // Removing itself in the middle of dispatch must not stop the other listener
                    // from getting the value.
                    bridge.removeScriptListener(this);
                }
            });
        }
        bridge.receiveString("42");
        assertEquals(Arrays.asList("42", "42"), values);
    }
}
