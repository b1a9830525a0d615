/*
 * Describes a font by family, name and style, with a Typeface that stays null until it is set.
 */
package app.animation;

import android.graphics.Typeface;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class FontInfo {

    private final String family;
    private final String name;
    private final String style;

    @Nullable
    private Typeface typeface;

    public FontInfo(String family, String name, String style, float ascent) {
        this.family = family;
        this.name = name;
        this.style = style;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Returns null until setTypeface is called, so callers must handle a font with no typeface.
     */
    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(@Nullable Typeface typeface) {
        this.typeface = typeface;
    }

}
