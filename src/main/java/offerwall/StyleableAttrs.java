/*
 * Holds the CenteredIconButton styleable ids used to read that widget's XML attributes.
 */
package offerwall;

import com.renrito.R;

/** Styleable attributes of the offerwall widgets. */
public final class StyleableAttrs {
    private StyleableAttrs() {}

    /**
     * The array is what obtainStyledAttributes takes, and each int below is an index into the
     * TypedArray it returns.
     */
    public static final int[] CenteredIconButton = R.styleable.CenteredIconButton;
    public static final int CenteredIconButton_android_drawablePadding = R.styleable.CenteredIconButton_android_drawablePadding;
    public static final int CenteredIconButton_drawableSize = R.styleable.CenteredIconButton_drawableSize;
    public static final int CenteredIconButton_drawableTint = R.styleable.CenteredIconButton_drawableTint;
}
