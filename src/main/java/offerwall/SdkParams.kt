/*
 * Gathers app, device and advertising-id parameters for the offerwall and exports them as maps.
 * Construction with a context fills most fields synchronously through populateParams and starts a
 * background thread that fetches the Google advertising id. googleAdId, isLat and initGoogleAdId
 * are volatile because that thread writes them. toHash keys values by brace-wrapped tokens, and
 * toHashSmall keys them by plain query-style names.
 */
package offerwall

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.lang.ref.WeakReference
import log.Logger

/**
 * SDK 파라미터
 */
class SdkParams(context: Context?, appId: String?, packageName: String?) {

	/** Application ID */
	var appId: String? = null

	/** 패키지 이름 */
	var packageName: String? = null

	/** 앱 이름 */
	var appName: String? = null

	/** 최초 설치 일시 */
	var installDate: Long = 0

	/** 앱 버전 ID */
	var versionCode: Int = 0

	/** 앱 버전 이름 */
	var versionName: String? = null

	/** 마켓 패키지 정보 */
	var installerPackageName: String? = null

	/** 디바이스 모델 */
	var deviceModel: String? = null

	/** 디바이스 브랜드 */
	var deviceBrand: String? = null

	/** 디바이스 빌드 타입 */
	var deviceBuild: String? = null

	/** CPU 타입 */
	var deviceCpuType: String? = null

	/** OS 버전 */
	var osVersion: String? = null

	/** 디바이스 화면 밀도 */
	var screenDensity: String? = null

	/** 디바이스 화면 너비 */
	var screenWidth: Int = 0

	/** 디바이스 화면 높이 */
	var screenHeight: Int = 0

	/** Google AD ID */
	@Volatile
	var googleAdId: String? = ""

	/** Google AD ID 수신상태 */
	@Volatile
	var initGoogleAdId: Boolean = false

	/** Ad tracking limit (0=false, 1=true) */
	@Volatile
	var isLat: Int = 0

	/** UID */
	var uid: String? = null

	/** 생년 */
	var birthYear: Int = 1800

	/** 성별 */
	var gender: Gender = Gender.UNKNOWN

	/**
	 * With a null context, every field keeps its default.
	 */
	init {
		if (context != null) {
			populateParams(context, appId, packageName)
		}
	}

	/**
	 * This is an inner class, so a successful fetch writes the outer googleAdId and isLat through
	 * setGoogleAdId; the weak reference holds the context without keeping it alive.
	 */
	inner class AdIdFetcher(context: Context) : Runnable {
		private val contextRef: WeakReference<Context> = WeakReference(context)
		private var googleAdId: String? = null
		private var limitAdTracking: Boolean = false

		override fun run() {
			try {
				var method = AdvertisingIdClient::class.java
					.getDeclaredMethod("getAdvertisingIdInfo", Context::class.java)
				// The first argument to invoke is the receiver, which is ignored for this static
				// method; if the referenced context has been collected, null is passed as the
				// context.
				val adInfo = method.invoke(arrayOf<Any>(Context::class.java), contextRef.get())
				method = AdvertisingIdClient.Info::class.java.getDeclaredMethod("getId")
				googleAdId = method.invoke(adInfo) as String
				method = AdvertisingIdClient.Info::class.java
					.getDeclaredMethod("isLimitAdTrackingEnabled")
				limitAdTracking = method.invoke(adInfo) as Boolean
				Logger.i("Offerwall", "@@@@ google_ad_id=$googleAdId, is_lat=$limitAdTracking")
				// A null id throws here and lands in the catch, leaving the previous values in
				// place.
				setGoogleAdId(googleAdId!!, limitAdTracking)
			} catch (e: Exception) {
				Logger.e(e.message)
				Logger.i("Offerwall", "@@@@ google_ad_id not found. e=$e")
			} finally {
				// This is set whether or not the fetch succeeded, so it marks a finished attempt,
				// not a valid id.
				initGoogleAdId = true
			}
		}
	}

	fun populateParams(context: Context, appId: String?, packageName: String?) {
		// Both ids must be non-null and non-blank; otherwise nothing is filled and only an error
		// is logged.
		if (appId != null && !appId.isBlank() && packageName != null && !packageName.isBlank()) {
			try {
				this.appId = appId.trim()
				this.packageName = packageName.trim()

				val adIdFetcher = AdIdFetcher(context)
				// The thread starts before the package lookups, so the id may arrive before or
				// after this method returns.
				Thread(adIdFetcher).start()

				val packageManager = context.packageManager
				try {
					val appInfo =
						packageManager.getApplicationInfo(packageName, 0)
					appName = packageManager.getApplicationLabel(appInfo).toString()
				} catch (e: PackageManager.NameNotFoundException) {
					appName = null
				}

				try {
					val packageInfo =
						packageManager.getPackageInfo(packageName, 0)
					versionCode = packageInfo.versionCode
					versionName = packageInfo.versionName
					// Stored in seconds by integer division; for example, 1500 ms becomes 1.
					installDate = packageInfo.firstInstallTime / 1000
				} catch (e: PackageManager.NameNotFoundException) {
					// versionName and installDate keep their earlier values on this path.
					versionCode = 0
				}

				installerPackageName = packageManager.getInstallerPackageName(packageName)

				deviceModel = Build.MODEL
				deviceBrand = Build.MANUFACTURER
				deviceBuild = Build.DISPLAY
				deviceCpuType = System.getProperty("os.arch")
				osVersion = Build.VERSION.RELEASE
			} catch (e: Exception) {
				Logger.e("Offerwall params initalization failed")
				e.printStackTrace()
			}
		} else {
			Logger.e("Invalid parameters")
		}
	}

	/**
	 * Google Ad ID 에 접근한다.
	 *
	 * @param context 컨텍스트
	 */
	fun reloadAdvertisingId(context: Context) {
		// Each call starts another thread, and each concurrent fetch overwrites the id when it
		// finishes.
		val adIdFetcher = AdIdFetcher(context)
		Thread(adIdFetcher).start()
	}

	/**
	 * Google Ad ID 을 세팅한다.
	 *
	 * @param googleAdId Google Ad ID
	 * @param limitAdTracking Ad tracking limit
	 */
	fun setGoogleAdId(googleAdId: String, limitAdTracking: Boolean) {
		this.googleAdId = googleAdId
		// Stored as 1 or 0, which the maps render through toString.
		this.isLat = if (limitAdTracking) 1 else 0
	}

	/**
	 * Missing strings become empty, and the advertising id appears under two tokens.
	 */
	fun toHash(): HashMap<String, String> {
		return hashMapOf(
			"{SDK_VER}" to Offerwall.sdkVersion,
			"{UID}" to (uid ?: ""),
			"{APP_ID}" to (appId ?: ""),
			"{DEVICE_MODEL}" to (deviceModel ?: ""),
			"{DEVICE_BRAND}" to (deviceBrand ?: ""),
			"{OS_VER}" to (osVersion ?: ""),
			"{GOOGLE_AD_ID}" to (googleAdId ?: ""),
			"{ADVERTISING_ID}" to (googleAdId ?: ""),
			"{IS_LAT}" to isLat.toString(),
			"{KEY}" to "KEY"
		)
	}

	/**
	 * appId is sent under three keys, and enable_testing is 1 only when OfferwallSdk.isTester is
	 * set.
	 */
	fun toHashSmall(): HashMap<String, String> {
		val hash: HashMap<String, String> = hashMapOf(
			"app_ver" to (versionName ?: ""),
			"package_name" to (packageName ?: ""),
			"os_ver" to (osVersion ?: ""),
			"sdk_ver" to Offerwall.sdkVersion,
			"uid" to (uid ?: ""),
			"app_id" to (appId ?: ""),
			"pub_app_key" to (appId ?: ""),
			"pub_app_token" to (appId ?: ""),
			"device_model" to (deviceModel ?: ""),
			"device_brand" to (deviceBrand ?: ""),
			"google_ad_id" to (googleAdId ?: ""),
			"is_lat" to isLat.toString(),
			"enable_testing" to if (OfferwallSdk.isTester) "1" else "0",
			"key" to "KEY"
		)
		return hash
	}

}
