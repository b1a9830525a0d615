/*
 * Supplies milliseconds since boot, including deep sleep, unaffected by wall-clock changes.
 */
package app.clock;

import android.os.SystemClock;

public final class UptimeClock implements Clock2 {
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
