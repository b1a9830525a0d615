/*
 * Supplies the current wall-clock time in milliseconds since the Unix epoch.
 */
package app.clock;

public final class EventClock implements Clock2 {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
