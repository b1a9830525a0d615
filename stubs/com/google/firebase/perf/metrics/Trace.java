// Stand-in for Firebase Performance's Trace (firebase-perf is not served). It measures the time
// between start and stop and writes the trace and its attributes to logcat.
package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos < 0) return;
        long ms = (System.nanoTime() - startNanos) / 1_000_000;
        startNanos = -1;
        Log.d("FirebasePerformance", "trace " + name + " " + ms + " ms " + attributes);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
