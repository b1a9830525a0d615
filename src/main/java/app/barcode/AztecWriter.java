package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import encoder.AztecEncoder;

import common.BitMatrix;

/**
 * This object renders an Aztec code as a {@link BitMatrix}.
 */
public final class AztecWriter implements Writer {

  /**
   * @param contents The string to be encoded in the barcode
   * @param format   The barcode format to generate
   * @param width    The preferred width in pixels
   * @param height   The preferred height in pixels
   * @return {@link BitMatrix} representing encoded barcode image
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Delegates with null hints, so the default charset, error correction and layer count apply.
    return encode(contents, format, width, height, null);
  }

    /**
     * 設定に基づいて、ヒントに指定されたエンコーディングを使用して、文字列を2次元バーコードイメージとしてエンコードします。
     */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map<EncodeHintType,?> hints) {

    // Defaults used when no hints are given: ISO-8859-1 text, 33 percent error correction, and a
    // layer count of 0 passed to the encoder as is.
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;

    //ヒントが指定されていれば、上記のデフォルト値を上書きします。
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // The hint is read through toString, so a Charset or its name both work. An unknown name
        // makes Charset.forName throw.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // Numeric hints may be Integers or strings. A non-numeric value throws
        // NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }

    // This check runs after the hints are parsed, so a bad hint fails before a wrong format is
    // reported.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
    // AztecEncoder.encodeがエンコードを実行し、
    //バーコードイメージの作成に必要なBitMatrixを取得
    BitMatrix input = AztecEncoder.encode(contents.getBytes(charset), eccPercent, layers).getMatrix();
    return renderResult(input, width, height);
  }

    /**
     * BitMatrixを出力サイズに拡大し、中央に配置した新しいBitMatrixに変換
     */
  private static BitMatrix renderResult(BitMatrix input, int width, int height) {
    // BitMatrixは"on"（true）及び"off"（false）のピクセルのグリッド（マトリクス）としてコードの「ビット」を表現します．
    if (input == null) {
      // A null matrix from the encoder is reported as an illegal state, not rendered as blank.
      throw new IllegalStateException();
    }

    int inputWidth = input.getWidth();  //バーコードの元の幅
    int inputHeight = input.getHeight();  //バーコードの元の高さ
    // The output is never smaller than the code, so multiple is at least 1. For example, a 21x21
    // code asked at 100x80 gives multiple min(4,3)=3 and a 63x63 image, padded 18 left and 8 top.
    int outputWidth = Math.max(width, inputWidth);  //指定された幅とバーコードの現在幅から大きい方
    int outputHeight = Math.max(height, inputHeight); //指定された高さとバーコードの現在高さから大きい方

    //拡大倍率
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);

    //出力画像のサイズをこれから作成するbarcodeと一致させるための左右の余白を取得
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

    //出力画像のサイズをこれから作成するbarcodeと一致させるための上下の余白を取得
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    //↑で取得した情報から新しいBitMatrixオブジェクト(空)を生成
    BitMatrix output = new BitMatrix(outputWidth, outputHeight);

    //↑で生成したバーコード(空)にコードのビットを設定
    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        //対応する入力ピクセルが設定されている場合にのみ、出力領域を塗りつぶします
        if (input.get(inputX, inputY)) {
          // Each set module becomes a multiple-by-multiple square at its scaled, padded position.
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }

}
