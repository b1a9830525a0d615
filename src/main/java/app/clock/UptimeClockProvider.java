/*
 * Hands out a new UptimeClock on each get() call, through one shared provider that create()
 * returns every time.
 */
package app.clock;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UptimeClockProvider implements Provider<Clock2> {

    private static final class UptimeClockHolder {
        /**
         * The JVM initializes this holder, and so this instance, once and only when create() first
         * reads it.
         */
        private static final UptimeClockProvider INSTANCE = new UptimeClockProvider();
    }

    public static UptimeClockProvider create() {
        return UptimeClockHolder.INSTANCE;
    }

    public static Clock2 uptimeClock() {
        return Preconditions.checkNotNull(new UptimeClock(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock2 get() {
        return uptimeClock();
    }
}
