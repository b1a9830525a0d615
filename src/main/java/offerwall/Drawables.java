package offerwall;

import com.renrito.R;

/** Drawables of the offerwall SDK. */
public final class Drawables {
    private Drawables() {}

    public static final int ic_cash_yellow = R.drawable.ic_cash_yellow;
}
