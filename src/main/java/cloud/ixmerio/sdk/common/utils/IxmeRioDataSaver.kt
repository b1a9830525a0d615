/*
 * Moves IxmeRioCommon.auth between that shared field and saved state: onSaveInstanceState and
 * dispatchSaveInstanceState write it, while onCreate, onRestoreInstanceState and
 * dispatchRestoreInstanceState read it back and overwrite the field. Each restore assigns whatever
 * it finds, so a saved null or a missing entry clears auth.
 */
package cloud.ixmerio.sdk.common.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.annotation.Keep
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonAuth

/**
 * Copies IxmeRioCommon.auth into and out of Activity and View saved state, so the auth value
 * survives recreation.
 */
@Keep
internal class IxmeRioDataSaver {

    companion object {
        /**
         * Bundle key shared by the write in onSaveInstanceState and both reads. Changing it on
         * only one side makes restores find nothing and set auth to null.
         */
        private const val EXTRA_SHOP_LIVE_AUTH_PARCELABLE = "extra_shop_live_auth_parcelable"

        @JvmStatic
        fun onCreate(savedInstanceState: Bundle?) {

            // A null bundle means nothing was saved, so auth keeps its current value instead of
            // being cleared.
            if (savedInstanceState == null) {
                return
            }

            // API 33 and above use the typed getParcelable. Older levels use the untyped call with
            // a nullable cast.
            IxmeRioCommon.auth =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE, IxmeRioCommonAuth::class.java)
                } else {
                    savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE) as IxmeRioCommonAuth?
                }

        }

        @JvmStatic
        fun onSaveInstanceState(outState: Bundle?) {

            if (outState == null) {
                return
            }

            outState.putParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE, IxmeRioCommon.auth)
        }

        @JvmStatic
        fun onRestoreInstanceState(savedInstanceState: Bundle?) {
            if (savedInstanceState == null) {
                return
            }
            IxmeRioCommon.auth =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE, IxmeRioCommonAuth::class.java)
                } else {
                    savedInstanceState.getParcelable(EXTRA_SHOP_LIVE_AUTH_PARCELABLE) as IxmeRioCommonAuth?
                }
        }

        @JvmStatic
        fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
            if (container == null) {
                return
            }
            // Fixed key under which the auth is kept in the view state container
            container.put(-875215679, IxmeRioCommon.auth)
        }

        @JvmStatic
        fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
            if (container == null) {
                return
            }
            // The safe cast turns a missing entry, or a value of another type, into null, so auth
            // is cleared rather than an exception thrown.
            IxmeRioCommon.auth = container[-875215679] as? IxmeRioCommonAuth
        }
    }


}
