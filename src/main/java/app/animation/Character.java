/*
 * Describes one glyph as its shapes and width; for hashing it is keyed by character, font family
 * and style.
 */
package app.animation;

import androidx.annotation.RestrictTo;

import app.shape.Shape;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class Character {

    private final List<Shape> shapes;
    private final char character;
    private final double width;
    private final String style;
    private final String fontFamily;

    public Character(List<Shape> shapes, char c, double size, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = c;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Adds the style's hash to b.b applied to the family, c*31 and 31; 'A' passes 65*31 = 2015.
     * hashCode uses this same function, so a key can be computed from the parts without building a
     * Character.
     */
    public static int hashFor(char c, String fontFamily, String style) {
        return style.hashCode() + androidx.constraintlayout.core.state.b.b(fontFamily, (c * 31), 31);
    }

    public List<Shape> getShapes() {
        return shapes;
    }

    public double getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        return hashFor(character, fontFamily, style);
    }

}
