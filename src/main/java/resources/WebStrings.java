package resources;

import com.renrito.R;

/** Strings of the common web screens, under the names the code uses. */
public final class WebStrings {
    private WebStrings() {}

    public static final int form_resubmission_message = R.string.form_resubmission_message;
}
