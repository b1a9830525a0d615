package app.priredor;

/**
 * Which page of the style shop is meant: the store page on top or the product page below it.
 */
public enum CallType {
    TOP, BOTTOM
}
