/*
 * Builds a mask from the fields of a JSON object the caller has already opened and must close
 * afterwards.
 */
package app.parser;

import java.io.IOException;

final class MaskParser {

  private static final json.JsonReader.Options NAMES = json.JsonReader.Options.of("nm", "mm", "hd");

  static model.Mask parseMask(json.JsonReader reader) throws IOException {
    String name = null;
    boolean hidden = false;

    model.Mask.MaskMode maskMode = null;
    // Fields absent from the JSON keep their defaults: null name, null mode, not hidden.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          maskMode = model.Mask.MaskMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown keys are skipped with their values so the next name is read cleanly.
          reader.skipName();
          reader.skipValue();
      }
    }

    return new model.Mask(name, maskMode, hidden);
  }
}
