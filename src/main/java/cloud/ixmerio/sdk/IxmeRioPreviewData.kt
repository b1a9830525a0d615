/*
 * Holds the settings for one campaign preview: the host activity, access and campaign keys, event
 * listeners, behavior flags, and size, margin, corner radius and screen position. The size, margin
 * and radius getters read the shared context from IxmeRioCommon.atomicContext on every access, so
 * they give resolved values only once that context is set. Unset values fall back to defaults
 * passed through DimensionUtils.toDp.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.view.View
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioPreviewPositionConfig
import util.DimensionUtils

/**
 * Keep tells code shrinkers not to remove or rename this class.
 */
@Keep
data class IxmeRioPreviewData(
    val activity: Activity?,
    private val accessKey: String,
    val campaignKey: String,
) {
    var onClickListener: View.OnClickListener? = null
    var onCloseListener: IxmeRioPreview.OnCloseListener? = null
    var onCampaignListener: IxmeRioPreview.OnCampaignListener? = null
    var onBrandListener: IxmeRioPreview.OnBrandListener? = null
    var onRenderedFirstFrameListener: IxmeRioPreview.OnRenderedFirstFrameListener? = null
    var onInitializeListener: IxmeRioPreview.OnInitializeListener? = null
    var useCustomAction: Boolean = false
    var useCloseButton: Boolean = false
    var canVibrated: Boolean = true
    var canTransition: Boolean = true
    var referrer: String? = null
    var enabledSwipeOut: Boolean = true
    var width: Int = 0
        get() {
            val context = IxmeRioCommon.atomicContext.get()?: return 0
            // Zero means unset, so a stored nonzero width is returned, else DEFAULT_WIDTH (180)
            // through toDp. Without a context this returns 0 even when a width was set.
            return field.takeIf { it != 0 } ?: DimensionUtils.toDp(DEFAULT_WIDTH, context).toInt()
        }
        set(@IntRange(from = 1L) value) {
            // IntRange is only a lint check, so 0 can still be assigned here, and that restores
            // the default.
            field = value
        }

    var height: Int = 0
        get() {
            val context = IxmeRioCommon.atomicContext.get()?: return 0
            return field.takeIf { it != 0 }
                ?: DimensionUtils.toDp(DEFAULT_HEIGHT, context).toInt()
        }
        set(@IntRange(from = 1L) value) {
            field = value
        }

    var marginLeft: Int = -1
        get() {
            val context = IxmeRioCommon.atomicContext.get()?: return 0
            // Margins use -1 as unset so that 0 stays a valid explicit margin: after marginLeft =
            // 0 this returns 0, while an unset margin returns toDp(16).
            return if (field >= 0) field else DimensionUtils.toDp(DEFAULT_MARGIN, context).toInt()
        }
        set(@IntRange(from = 0L) value) {
            field = value
        }

    var marginRight: Int = -1
        get() {
            val context = IxmeRioCommon.atomicContext.get()?: return 0
            return if (field >= 0) field else DimensionUtils.toDp(DEFAULT_MARGIN, context).toInt()
        }
        set(@IntRange(from = 0L) value) {
            field = value
        }

    var marginTop: Int = -1
        get() {
            val context = IxmeRioCommon.atomicContext.get()?: return 0
            return if (field >= 0) field else DimensionUtils.toDp(DEFAULT_MARGIN, context).toInt()
        }
        set(@IntRange(from = 0L) value) {
            field = value
        }

    var marginBottom: Int = -1
        get() {
            val context = IxmeRioCommon.atomicContext.get()?: return 0
            return if (field >= 0) field else DimensionUtils.toDp(DEFAULT_MARGIN, context).toInt()
        }
        set(@IntRange(from = 0L) value) {
            field = value
        }

    var radius: Float = -1f
        get() {
            // Unlike the other getters, this caches the converted default in the field on the
            // first read that has a context; with no context it returns -1.
            if (field < 0) {
                val context = IxmeRioCommon.atomicContext.get()?: return field
                field = DimensionUtils.toDp(DEFAULT_RADIUS, context)
            }
            return field
        }
        set(@FloatRange(from = 0.0) value) {
            field = value
        }

    var position: IxmeRioPreviewPositionConfig = IxmeRioPreviewPositionConfig.BOTTOM_RIGHT

    companion object {
        /**
         * These defaults are raw inputs to DimensionUtils.toDp, not final sizes.
         */
        private const val DEFAULT_WIDTH = 180
        private const val DEFAULT_HEIGHT = 180
        private const val DEFAULT_MARGIN = 16
        private const val DEFAULT_RADIUS = 10
    }

    /**
     * Both short constructors throw if IxmeRioCommon.accessKey is still null.
     */
    constructor(activity: Activity?, campaignKey: String) : this(activity, IxmeRioCommon.getAccessKey()!!, campaignKey)

    /**
     * This constructor always leaves activity null.
     */
    constructor(campaignKey: String) : this(null, IxmeRioCommon.getAccessKey()!!, campaignKey)
}
