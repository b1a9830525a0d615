/*
 * Reads a point from JSON given as an array, an object, or a bare run of numbers, applying the
 * scale factor.
 */
package app.parser;

import android.graphics.PointF;

import java.io.IOException;

public final class FlexiblePointParser implements ValueParser<PointF> {
  public static final FlexiblePointParser INSTANCE = new FlexiblePointParser();

  private FlexiblePointParser() {
  }

  @Override
  public PointF parse(json.JsonReader reader, float scale) throws IOException {
    json.JsonReader.Token token = reader.peek();
    switch (token) {
      case BEGIN_ARRAY:
        return PointFReader.readPoint(reader, scale);
      case BEGIN_OBJECT:
        return PointFReader.readPoint(reader, scale);
      // Java evaluates constructor arguments left to right, so the first nextDouble() is x.
      case NUMBER:
        // Bare numbers: the first two are x and y, any further values are ignored.
        PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
        // Skipping until hasNext() is false leaves the reader at the end of the enclosing
        // container; values 1, 2, 3 with scale 2 give (2, 4).
        while (reader.hasNext()) {
          reader.skipValue();
        }
        return point;
      default:
        throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
