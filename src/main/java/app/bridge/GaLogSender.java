/*
 * Implements GaTracker by building an ActionEventBuilder or a ViewEventBuilder from the given
 * lists and sending it immediately.
 */
package app.bridge;

import android.content.Context;

import analytics.event.ActionEventBuilder;
import analytics.event.ViewEventBuilder;

import java.util.ArrayList;

import app.web.GaTracker;

public final class GaLogSender implements GaTracker {
    @Override
    public void sendGaEventLog(Context context, String pageName, ArrayList<String> categories, ArrayList<String> actions, ArrayList<String> labels, long intVal) {
        // The three lists go to the builder as they are, with intVal set as the event value.
        new ActionEventBuilder(categories).addAction(actions).addLabel(labels).setValue(intVal).send();
    }

    @Override
    public void sendGaViewLog(Context context, String pathName, ArrayList<String> values) {
        new ViewEventBuilder().add(values).send();
    }
}
