/*
 * Hands out a new EventClock on each get() call, through one shared provider that create()
 * returns, built when its nested holder class is first initialized.
 */
package app.clock;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventClockProvider implements Provider<Clock2> {

    private static final class EventClockHolder {
        private static final EventClockProvider INSTANCE = new EventClockProvider();
    }

    public static EventClockProvider create() {
        return EventClockHolder.INSTANCE;
    }

    public static Clock2 eventClock() {
        // A constructor result is never null, so this check always passes.
        return Preconditions.checkNotNull(new EventClock(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Clock2 get() {
        return eventClock();
    }
}
