package app.clock;

/** A source of the current time in milliseconds (EventClock: wall clock, UptimeClock: since boot). */
public interface Clock2 {
    long getTime();
}
