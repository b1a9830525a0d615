/*
 * Reads a point by passing the reader and scale straight to the shared point reader, without
 * checking the next token first.
 */
package app.parser;

import android.graphics.PointF;

import java.io.IOException;

public final class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {
  }

  @Override
  public PointF parse(json.JsonReader reader, float scale) throws IOException {
    return PointFReader.readPoint(reader, scale);
  }
}
