/*
 * Closes the web screen once a login or adult-certification activity reports back, passing the
 * outcome to its own caller.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.Intent
import app.login.UserInfo
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import log.Logger

open class UnionAuthenticationWebViewActivity : UnionWebFragmentActivity() {
    /**
     * Final so subclasses such as the adult variant keep this result handling.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(javaClass.name, "onActivityResult")
        Logger.i(javaClass.name, "onActivityResult requestCode=$requestCode")
        Logger.i(javaClass.name, "onActivityResult resultCode=$resultCode")
        when (requestCode) {
            // login request
            100 -> {
                // The login outcome, success or not, is forwarded unchanged as this activity's
                // result before it closes.
                setResult(resultCode)
                finish()
            }
            // adult certification request
            10000 -> if (resultCode == RESULT_OK) {
                val adultCertificate: Boolean = UserInfo.getInstance().adultCertificate
                Logger.d(Boolean::class.java.name, "UserInfo AdultCertificate Confirm = $adultCertificate")
                // A RESULT_OK that leaves the user uncertified keeps the screen open and sets no
                // result.
                if (adultCertificate) {
                    data?.putExtra("KEY_ADULT_CERT", "Y")
                    setResult(RESULT_OK, data)
                    finish()
                }
            } else {
                finish()
            }
            else -> {}
        }
    }
}
