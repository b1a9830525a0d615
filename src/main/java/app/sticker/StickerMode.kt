/*
 * Lists the three editing modes: modify, sticker and filter.
 */
package app.sticker

enum class StickerMode {
    MODIFY, STICKER, FILTER
}
