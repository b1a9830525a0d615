/*
 * Lists three fixed aspect ratios plus an UNDEFINED value.
 */
package media.progress

enum class AspectRatio {
    RATIO_4_VS_3,
    RATIO_9_VS_16,
    RATIO_1_VS_1,
    UNDEFINED,
}
