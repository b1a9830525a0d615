package app.transport;

import androidx.annotation.Nullable;

/**
 * A non-null exception signals that scheduling failed, so implementations must handle both cases.
 */
public interface ScheduleCallback {

    /**
     * @param exception null if scheduling succeeded
     */
    void onSchedule(@Nullable Exception exception);

}
