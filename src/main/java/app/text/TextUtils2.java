package app.text;

import java.util.List;

/**
 * Text helpers of the analytics hits: joining a hit's parts and reading the numbers that pages
 * hand over as text.
 */
public final class TextUtils2 {
    private TextUtils2() {
    }

    /** Joins the texts in order with separator between them, e.g. ["APP", "위젯"] and "_" give "APP_위젯". */
    public static String addTexts(List<String> texts, String separator) {
        return String.join(separator, texts);
    }

    /** The number in text, or 0 when text is null or not a number. */
    public static double getString2Double(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The whole number in text, or 0 when text is null or not a whole number. */
    public static int getString2Int(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
