/*
 * Gives the offerwall screens the app's R.color ids under fixed names. Each field holds the same
 * int id as its R.color entry, so a colour is resolved through these names.
 */
package offerwall;

import com.renrito.R;

/** Colours of the offerwall screens. */
public final class ColorRes {
    /**
     * The private constructor means the class is never instantiated; only its static ids are used.
     */
    private ColorRes() {}

    public static final int colorVellezoButtonDisableText = R.color.colorVellezoButtonDisableText;
    public static final int colorVellezoButtonEnableText = R.color.colorVellezoButtonEnableText;
    public static final int colorVellezoHighLightText = R.color.colorVellezoHighLightText;
    public static final int colorVellezoOnSurface = R.color.colorVellezoOnSurface;
    public static final int colorVellezoSupportActionbarBackground = R.color.colorVellezoSupportActionbarBackground;
    public static final int colorVellezoTabButtonDisabledTextColor = R.color.colorVellezoTabButtonDisabledTextColor;
    public static final int colorVellezoTabButtonEnabledTextColor = R.color.colorVellezoTabButtonEnabledTextColor;
    public static final int fafafa = R.color.fafafa;
}
