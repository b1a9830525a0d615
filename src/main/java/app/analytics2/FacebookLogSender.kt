/*
 * Turns a FacebookLogData object into a Bundle by reflection, then passes that Bundle and the
 * event name to FacebookLogger. Callers first build the bundle with create, then give send the
 * same data object and that bundle; send never calls create itself. Purchase events take their own
 * path, which adds an amount and a currency.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import app.bundle.annotation.ExcludeFromBundle
import com.google.gson.annotations.SerializedName
import com.renrito.analyticsmanager.facebook.data.FacebookLogData
import log.Logger
import java.math.BigDecimal
import java.util.Currency

class FacebookLogSender
{
    private val tag = FacebookLogSender::class.java.simpleName

    /**
     * Facebook의 Analytics에 이벤트를 Bundle형태로 만들때 사용하는 메소드
     */
    @Throws(IllegalAccessException::class)
    fun create(facebookLogData: FacebookLogData): Bundle
    {
        Logger.i(tag, "create : $facebookLogData")

        val bundle = Bundle()
        // declaredFields lists only the fields declared on the object's own class, so fields
        // inherited from a superclass never reach the bundle.
        val declaredFields = facebookLogData.javaClass.declaredFields
        for (declaredField in declaredFields)
        {
            // This is needed to read private fields. A field whose value is null is skipped and
            // adds no key.
            declaredField.isAccessible = true
            declaredField.get(facebookLogData)?.let {
                val excludeAnno = declaredField.getAnnotation(ExcludeFromBundle::class.java)
                val excludeBundle = excludeAnno?.excludeBundle ?: false
                if (excludeBundle)
                {
                    Logger.e(tag, "excludeBundle : ${declaredField.name}")
                    // return@let leaves only this field's block, so an excluded field is logged
                    // and the loop goes on to the next field.
                    return@let
                }

                val annotations = declaredField.annotations
                for (annotation in annotations)
                {
                    if (annotation is SerializedName)
                    {
                        Logger.d(tag, "setBundle : ${declaredField.name}")
                        val clazz = declaredField.type
                        val key = annotation.value
                        // Boxed Integer and Double values keep their numeric type, and every other
                        // type is stored as its toString text; for example, a String field holding
                        // "A1" under key "x" becomes putString("x", "A1").
                        clazz.cast(it)?.apply {
                            when (clazz.name)
                            {
                                "java.lang.Integer" ->
                                {
                                    bundle.putInt(key, this as Int)
                                }
                                "java.lang.Double" ->
                                {
                                    bundle.putDouble(key, this as Double)
                                }
                                else ->
                                {
                                    bundle.putString(key, this.toString())
                                }
                            }
                        }
                    }
                }
            }
        }

        return bundle
    }

    fun send(context: Context, facebookLogData: FacebookLogData, bundle: Bundle)
    {
        Logger.i(tag, "Facebook facebookLogData.eventName : ${facebookLogData.eventName}")
        Logger.d(tag, "Facebook Bundle : $bundle")

        if (facebookLogData.eventName == "fb_mobile_purchase")
        {
            // A missing valueToSum becomes 0.0, so the purchase is still sent, with a zero amount.
            val price =
                BigDecimal.valueOf(
                    facebookLogData.valueToSum?.toDouble() ?: 0.0
                )
            price?.let {
                // Currency.getInstance throws for a code that is not a valid ISO 4217 currency,
                // and nothing here catches that.
                val currency = Currency.getInstance(facebookLogData.fbCurrency)
                FacebookLogger.getInstance()
                    .sendPurchase(context, it, currency, bundle)
            }
        }
        else
        {
            FacebookLogger.getInstance().sendEvent(context, facebookLogData.eventName, bundle)
        }
    }
}
