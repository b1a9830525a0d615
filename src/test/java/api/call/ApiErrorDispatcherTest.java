/*
 * Registers a screen for the "list" tag with a collecting callback and dispatches an HTTP 503, a
 * socket timeout and an I/O error for another tag. It then drains the main looper before reading
 * results, since delivery goes through it. It checks the recorded errors, the message chosen for
 * each display mode, and that unregistering stops delivery.
 */
package api.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** How ApiErrorDispatcher maps failures of the Retrofit calls for the screens that registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiErrorDispatcherTest {
    @Test
    public void httpTimeoutAndIoFailuresReachTaggedSubscribersWithTheirMessages() {
        Context context = RuntimeEnvironment.getApplication();
        List<ApiErrorDispatcher.ErrorInfo> errors = new ArrayList<>();
        Object screen = new Object();
        ApiErrorDispatcher.INSTANCE.register(screen, "list", errors::add);

        ApiErrorDispatcher.INSTANCE.dispatch(new HttpException(Response.error(503,
                ResponseBody.create(MediaType.parse("application/json"), "{\"msg\":\"busy\"}"))), "list", null);
        ApiErrorDispatcher.INSTANCE.dispatch(new SocketTimeoutException(), "list", null);
        // Tagged "other", which has no subscriber, so it is not recorded; hence only two errors
        // below.
        ApiErrorDispatcher.INSTANCE.dispatch(new IOException(), "other", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, errors.size());
        assertEquals(503, errors.get(0).getCode());
        assertEquals("{\"msg\":\"busy\"}", errors.get(0).getMessage());
        // With false, the 5xx code maps to the generic net_error_5xx string; with true, the
        // server's raw body is returned instead.
        assertEquals(context.getString(com.renrito.R.string.net_error_5xx),
                ApiErrorDispatcher.INSTANCE.getErrorMessage(context, errors.get(0), false));
        assertEquals("{\"msg\":\"busy\"}", ApiErrorDispatcher.INSTANCE.getErrorMessage(context, errors.get(0), true));
        assertEquals(ApiErrorDispatcher.ErrorType.TIMEOUT, errors.get(1).getType());

        ApiErrorDispatcher.INSTANCE.unregister(screen, "list");
        // After unregister, the same tag gets nothing, so the count stays at 2.
        ApiErrorDispatcher.INSTANCE.dispatch(new IOException(), "list", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, errors.size());
    }
}
