/*
 * Runs one of two deferred jobs chosen by kind: it either publishes a command message built from
 * the payload and the target string, or parses a JSON configuration payload and reports each part
 * to the preview web view's listener. In the parsing path the listener callbacks fire in a fixed
 * order: campaign, brand, aspect ratio, mode, campaign info, and completeConfiguration last.
 */
package cloud.ixmerio.sdk

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import util.IxmeRioLogger.errorIxmeRioLog
import org.json.JSONException
import org.json.JSONObject

/**
 * kind picks the target's type: 0 needs a String, anything else a IxmeRioPlayerPreviewWebView. A
 * mismatched target throws ClassCastException.
 */
class ConfigParseTask(
    private val target: Any,
    private val kind: Int,
    private val payload: String,
) : Runnable {
    // kind 0 posts a command message, any other kind applies a preview configuration payload
    override fun run() {
        when (kind) {
            0 -> {
                (target as String).run {
                    // The payload becomes the first argument of the message and the target string
                    // the second.
                    IxmeRio.sendCommandMessageLiveData.value =
                        IxmeRioPlayerSendCommandMessage(payload, target)
                }
            }

            else -> {
                (target as IxmeRioPlayerPreviewWebView).run {
                    try {
                        val json = JSONObject(payload)
                        if (json.has("configJson")) {
                            val campaignJson = json.getString("configJson")
                            listener?.onCampaign(try {
                                GsonBuilder().serializeNulls().create()
                                    .fromJson(campaignJson, object :
                                        TypeToken<IxmeRioPlayerCampaign?>() {}.type)
                            } catch (e: Exception) {
                                // A Gson failure hands null to the listener instead of aborting
                                // the configuration.
                                null
                            })

                            // Brand is decoded from the same configJson string as the campaign, so
                            // one JSON object feeds both types.
                            val brandJson = json.getString("configJson")
                            listener?.onBrand(try {
                                GsonBuilder().serializeNulls().create()
                                    .fromJson(brandJson, object :
                                        TypeToken<IxmeRioPlayerBrand?>() {}.type)
                            } catch (e: Exception) {
                                null
                            })
                        }

                        if (json.has("videoAspectRatio")) {
                            setVideoAspectRatio(json.getString("videoAspectRatio"))
                            // The listener receives the view's videoAspectRatio after the setter
                            // runs, not the raw string. Without the key it gets 9:16 and the
                            // view's value is left unchanged.
                            listener?.onAspectRatio(videoAspectRatio)
                        } else {
                            listener?.onAspectRatio("9:16")
                        }

                        // isReplay and campaignInfo are required. A missing key throws
                        // JSONException, so completeConfiguration(false) follows callbacks that
                        // have already fired.
                        listener?.setMode(json.getBoolean("isReplay"))
                        listener?.onCampaignInfo(json.getJSONObject("campaignInfo"))
                        listener?.completeConfiguration(true)

                    } catch (e: JSONException) {
                        errorIxmeRioLog(e)
                        listener?.completeConfiguration(false)
                    }
                }
            }
        }
    }
}
