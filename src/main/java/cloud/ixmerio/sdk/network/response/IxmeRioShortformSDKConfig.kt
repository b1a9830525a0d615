/*
 * Maps a JSON settings object, read through Gson, into private nullable fields, each bound to its
 * JSON key by SerializedName so the underscore names never appear in the JSON. Public read-only
 * properties read those fields and fall back to a fixed default whenever a key was absent or null,
 * so callers never handle null. Defaults are applied on every read rather than stored in the
 * fields.
 */
package cloud.ixmerio.sdk.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 */
@Keep
data class IxmeRioShortformSDKConfig(
    val detailUrl: String?,
    val youtubeUrl: String?,
    val eventTraceEndpoint: String?,

    @SerializedName("detailApiInitializeCount")
    private val _detailApiInitializeCount: Int?,
    @SerializedName("detailApiPaginationCount")
    private val _detailApiPaginationCount: Int?,
    @SerializedName("listApiInitializeCount")
    private val _listApiInitializeCount: Int?,
    @SerializedName("listApiPaginationCount")
    private val _listApiPaginationCount: Int?,
    @SerializedName("previewMargin")
    private val _previewMargin: IxmeRioShortformPreviewSizeConfig?,
    @SerializedName("previewMaxSize")
    private val _previewMaxSize: Int?,
    @SerializedName("previewRadius")
    private val _previewRadius: Int?,
    @SerializedName("previewPosition")
    private val _previewPosition: IxmeRioShortformPreviewPositionConfig?,
    @SerializedName("enabledSwipeOut")
    private val _enabledSwipeOut: Boolean?,
    @SerializedName("previewUseCloseButton")
    private val _previewUseCloseButton : Boolean?,
    @SerializedName("previewDetailCollectionListAll")
    private val _previewDetailCollectionListAll : Boolean?,
    @SerializedName("mutedWhenStart")
    private val _mutedWhenStart : Boolean?,
    @SerializedName("mixWithOthers")
    private val _mixWithOthers : Boolean?,
    @SerializedName("isCached")
    private val _isCached: Boolean?,
) {

    /**
     * Example: JSON without previewMaxSize, or with it set to null, yields 180 here, while an
     * explicit 0 stays 0.
     */
    val previewMaxSize: Int
        get() = _previewMaxSize ?: 180

    /**
     * The four margin getters share one optional nested object, and if that object is missing all
     * four return 16.
     */
    val previewMarginTop: Int
        get() = _previewMargin?.top ?: 16

    val previewMarginBottom: Int
        get() = _previewMargin?.bottom ?: 16

    val previewMarginLeft: Int
        get() = _previewMargin?.left ?: 16

    val previewMarginRight: Int
        get() = _previewMargin?.right ?: 16

    val previewRadius: Int
        get() = _previewRadius ?: 10

    val previewUseCloseButton: Boolean
        get() = _previewUseCloseButton ?: true

    val previewPosition: IxmeRioShortformPreviewPositionConfig
        get() = _previewPosition ?: IxmeRioShortformPreviewPositionConfig.BOTTOM_RIGHT
    val previewDetailCollectionListAll: Boolean
        get() = _previewDetailCollectionListAll ?: false

    val enabledSwipeOut: Boolean
        get() = _enabledSwipeOut ?: true

    /**
     * The count defaults differ: the detail initialize count falls back to 3, while the other
     * three counts fall back to 10.
     */
    val detailApiInitializeCount: Int
        get() = _detailApiInitializeCount ?: 3

    val detailApiPaginationCount: Int
        get() = _detailApiPaginationCount ?: 10

    val listApiInitializeCount: Int
        get() = _listApiInitializeCount ?: 10

    val listApiPaginationCount: Int
        get() = _listApiPaginationCount ?: 10

    val mutedWhenStart: Boolean
        get() = _mutedWhenStart ?: false

    val mixWithOthers: Boolean
        get() = _mixWithOthers ?: true


    val isCached: Boolean
        get() = _isCached ?: true
}
