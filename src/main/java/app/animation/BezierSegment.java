/*
 * Holds one path segment as a vertex and two control points, each a PointF changed in place by the
 * setters. setFrom copies another segment's coordinates into these points, and toString prints all
 * three with two decimals.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BezierSegment {

    private final PointF controlPoint1;
    private final PointF controlPoint2;
    private final PointF vertex;

    public BezierSegment() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    /**
     * Stores the given PointF objects themselves, so later setter calls also change the caller's
     * points, and the reverse.
     */
    public BezierSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    /**
     * The getters return the live points, not copies, so changing one changes this segment.
     */
    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public PointF getVertex() {
        return vertex;
    }

    public void setControlPoint1(float x, float y) {
        controlPoint1.set(x, y);
    }

    public void setControlPoint2(float x, float y) {
        controlPoint2.set(x, y);
    }

    /**
     * Copies coordinates, not references, so the two segments stay independent afterward; the
     * source must not be null.
     */
    public void setFrom(BezierSegment bezierSegment) {
        PointF otherVertex = bezierSegment.vertex;
        setVertex(otherVertex.x, otherVertex.y);
        PointF otherControlPoint1 = bezierSegment.controlPoint1;
        setControlPoint1(otherControlPoint1.x, otherControlPoint1.y);
        PointF otherControlPoint2 = bezierSegment.controlPoint2;
        setControlPoint2(otherControlPoint2.x, otherControlPoint2.y);
    }

    public void setVertex(float x, float y) {
        vertex.set(x, y);
    }

    /**
     * Formats in the default locale, so the decimal separator can vary; a vertex at (1.5, 2)
     * prints as "v=1.50,2.00".
     */
    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x,
                vertex.y,
                controlPoint1.x,
                controlPoint1.y,
                controlPoint2.x,
                controlPoint2.y
        );
    }

}
