package app.web;

import android.content.Context;

import java.util.ArrayList;

/** The log callback FluidManager's config hands in (ExecutorConfigProvider): GA event and view logs. */
public interface GaTracker {
    void sendGaEventLog(Context context, String pageName, ArrayList<String> categories, ArrayList<String> actions, ArrayList<String> labels, long intVal);

    void sendGaViewLog(Context context, String pathName, ArrayList<String> values);
}
