/*
 * Captures one search request's six values when it is built and passes them unchanged to
 * Navigator.openSearchWeb each time onLogout is called. Nothing marks it done, so every call opens
 * the search again.
 */
package app.util3;

import android.content.Context;

import app.login.AppLoginManager;
import search.SearchLog;

/**
 * Navigator's search opening, run again from the non-member prompt's callback with the same
 * arguments.
 */
final class ChoiceItem implements AppLoginManager.LogoutListener {
    private final Context context;
    private final String keyword;
    private final SearchLog.SearchType type;
    private final int typePosition;
    private final String logNo;
    private final String logSubNo;

    ChoiceItem(Context context, String keyword, SearchLog.SearchType type, int typePosition, String logNo, String logSubNo) {
        this.context = context;
        this.keyword = keyword;
        this.type = type;
        this.typePosition = typePosition;
        this.logNo = logNo;
        this.logSubNo = logSubNo;
    }

    @Override
    public void onLogout() {
        // The context given at construction stays referenced for as long as this listener is kept.
        Navigator.openSearchWeb(context, keyword, type, typePosition, logNo, logSubNo);
    }
}
