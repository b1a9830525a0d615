/*
 * Derives device-bound identifiers and hashes: a wrap key from the IMEI or a derived device id,
 * digests of the app's signing certificate, and key-handle access tokens. Values read from
 * telephony and secure settings are cached in the default SharedPreferences under fixed keys, so a
 * non-empty value is computed once and later calls return the stored string. GetRealWrapKey falls
 * back to getDeviceID, which on API 28 and below mixes IMEI, SIM serial and Android ID hashes into
 * a UUID, and above that delegates to getDeviceUUID. Other helpers probe for a class by
 * reflection, compare the device brand and manufacturer, and test AAIDs against
 * ASMConst.aaidsPrivAuthnr.
 */
package com.dalleria.oms.asm.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.priretec.fido.client.process.ProcessLogger;
import com.priretec.fido.core.exception.ASMProcessException;
import com.priretec.fido.core.text.StringTable;
import com.priretec.fido.core.token.KhTokenBuilder;
import com.priretec.fido.core.crypto.WrapKeyCipher;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.ASMConst;
import com.dalleria.oms.asm.api.dialog.AsmDialogLogger;
import com.dalleria.oms.auth.utility.crypto.CryptoStrings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

public class ASMUtility {

	private static final String logTag = "ASMUtility";

	/**
	 * Caches a successful class lookup in isLoadedSamsungPass. Once true it stays true for the
	 * life of the process; failures are not cached, so each later call tries the lookup again.
	 */
	private static boolean samsungPassLoaded = false;

	/**
	 * Each key names one cached string in the default SharedPreferences. omsImeiKey is only read
	 * here, and getImei checks it before sdkImeiKey.
	 */
	private static final String sdkDeviceIdKey = "onepass_sdk_deviceid";
	private static final String sdkImeiKey = "onepass_sdk_imei";
	private static final String omsImeiKey = "onepass_oms_imei";
	private static final String simSerialKey = "onepass_sdk_simserail";
	private static final String sdkAndroidIdKey = "onepass_sdk_androidid";

	/**
	 * Uses the IMEI bytes when getImei returns something usable; empty text, or text equal
	 * (ignoring case) to either decoded sentinel, sends it to getDeviceID instead. Because getImei
	 * and getDeviceID both cache, the key stays the same across calls until the preferences are
	 * cleared.
	 */
	public static byte[] GetRealWrapKey(Context ctx) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		String imeiStr = getImei(ctx);
		byte[] ret = null;
		if (imeiStr == null || imeiStr.isEmpty() ||
		    CryptoStrings.decode("").equalsIgnoreCase(imeiStr) ||
		    StringTable.decode("").equalsIgnoreCase(imeiStr)) {
			ret = getDeviceID(ctx);
		} else {
			// getBytes uses the platform default charset, so the key bytes are the IMEI characters
			// in that encoding.
			ret = imeiStr.getBytes();
		}

		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		return ret;
	}

	public static byte[] getDeviceID(Context ctx) {
		return getDeviceID(null, ctx);
	}

	/**
	 * A cached non-empty value is returned first, so the imei argument only matters on the first
	 * computation, and only on API 28 and below. The result is the Base64 (NO_WRAP) bytes of a
	 * UUID string, and that same text is stored.
	 */
	public static byte[] getDeviceID(String imei, Context ctx) {
		OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));

		String result = readPref(sdkDeviceIdKey, ctx);
		OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));
		if (result != null && !result.isEmpty()) {
			OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));
			OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
			return result.getBytes();
		}
		byte[] deviceId = null;
		try {
			String imeiStr = null;
			// The branch depends only on the API level: 28 and below build the id from telephony
			// and settings values, and higher levels take it from getDeviceUUID.
			if(Build.VERSION.SDK_INT <= 28) {
				if (imei != null) {
					imeiStr = imei;
				} else {
					imeiStr = getImei(ctx);
				}
				OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));

				String simStr = GetSimSerial(ctx);
				OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));

				// The "" + concatenation turns a null setting into the text "null", so hashCode
				// below can be called on it.
				String androidIdStr = ""+Settings.Secure.getString(ctx.getContentResolver(), StringTable.decode(""));
				OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode(""));

				// most significant bits: android id hash; least significant: imei hash (high) | sim serial hash
				long imei64bit = (((long) imeiStr.hashCode()) << 32) | simStr.hashCode();
				long andidId64bit = androidIdStr.hashCode();
				// Example: imei hash 1, SIM hash 2 and Android ID hash 5 give lsb
				// 0x0000000100000002 and msb 5, so the UUID prints as
				// 00000000-0000-0005-0000-000100000002.
				UUID uuid = new UUID(andidId64bit, imei64bit);
				String uuidStr = uuid.toString();

				// The 36-character UUID text becomes 48 Base64 characters with no padding or line
				// breaks.
				deviceId = Base64.encode(uuidStr.getBytes(), Base64.NO_WRAP);
			} else {
				String uuidStr = getDeviceUUID(ctx);

				deviceId = Base64.encode(uuidStr.getBytes(), Base64.NO_WRAP);
			}
		} catch (Exception e) {
			String str1 = StringTable.decode("");
			String tag = logTag;
			ProcessLogger.log(e, new StringBuilder(str1), tag, CryptoStrings.decode(""));
		}

		// Storing the result makes the early return above apply next time, so the id stays fixed
		// even if the IMEI, SIM or Android ID later change.
		savePref(sdkDeviceIdKey, new String(deviceId), ctx);

		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable
			.decode("") );

		return deviceId;
	}

	/**
	 * Loads a class by a decoded name, creates it with its no-argument constructor, and invokes a
	 * decoded two-String method with id and params, casting the result to String. If loading,
	 * creating or invoking throws, the error is logged and fcParams is returned, which is still
	 * null at that point.
	 */
	public static String getNewFinalChallengeParmas(String id, String params) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		Object fcParams = null;
		try {
			Class<?> wrapperClass = Class.forName(CryptoStrings.decode(""));
			Object obj = wrapperClass.newInstance();
			if (obj == null) {
				OnePassLogger.w(logTag, StringTable.decode(""), CryptoStrings.decode(""));
				OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
				return null;
			}
			Method method = obj.getClass().getMethod(StringTable.decode(""), new Class[]{String.class, String.class});
			if (method == null) {
				OnePassLogger.w(logTag, CryptoStrings.decode(""), StringTable.decode(""));
				OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
				return null;
			}
			fcParams = method.invoke(obj, new Object[]{id, params});
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return (String) fcParams;
		} catch (Exception e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable.decode("") + e.getMessage());
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return (String) fcParams;
		}
	}

	/**
	 * Resources.getIdentifier returns 0 when no resource of that type and name exists in this
	 * package.
	 */
	public static int getResourceID(String type, String name, Context ctx) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	/**
	 * Returns a digest, using a decoded algorithm name, of the encoded certificate from the first
	 * signature of the first package that shares this app's uid. A failed uid lookup or a null
	 * package list returns null at once. A failure in the certificate step is logged and callerID,
	 * still null, is returned.
	 */
	public static byte[] getCallerID(Context ctx) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		byte[] callerID = null;

		int callerUid = -1;
		try {
			String pkgName = ctx.getPackageName();
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(pkgName,
																				PackageManager.GET_META_DATA);
			callerUid = (int) appInfo.uid;
		} catch (NameNotFoundException e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable.decode("") + e.getMessage());
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return null;
		} catch (Exception e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable.decode("") + e.getMessage());
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return null;
		}

		// Packages sharing one uid all appear in this array; only the first entry is used below.
		String[] pkgNameArray = ctx.getPackageManager().getPackagesForUid(callerUid);

		if (pkgNameArray == null) {
			OnePassLogger.w(logTag, CryptoStrings.decode(""), StringTable
				.decode("") );
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return null;
		}

		try {
			PackageInfo pkgInfo = ctx.getPackageManager().getPackageInfo(pkgNameArray[0], PackageManager.GET_SIGNATURES);

			// Only the first signer's certificate is considered; any others do not affect the
			// digest.
			byte[] cert = pkgInfo.signatures[0].toByteArray();
			InputStream input = new ByteArrayInputStream(cert);
			CertificateFactory cf = CertificateFactory.getInstance(CryptoStrings.decode(""));
			// The bytes are parsed as X.509 and then re-encoded with getEncoded, so the digest
			// covers the certificate's encoded form.
			X509Certificate c = (X509Certificate) cf.generateCertificate(input);
			MessageDigest md = MessageDigest.getInstance(StringTable.decode(""));

			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return md.digest(c.getEncoded());
		} catch (Exception e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable.decode("") + e.getMessage());
		}

		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		return callerID;
	}

	/**
	 * Same lookup and digest as getCallerID but starting from an Activity. Here only
	 * NameNotFoundException is caught during the uid step, so other runtime exceptions from that
	 * step reach the caller.
	 */
	public static byte[] getASMFacetID(Activity a) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		PackageManager pm = a.getPackageManager();
		byte[] facetID = null;

		int callerUid = -1;
		try {
			String pkgName = a.getPackageName();
			ApplicationInfo appInfo = a.getPackageManager().getApplicationInfo(pkgName,
					PackageManager.GET_META_DATA);
			callerUid = (int) appInfo.uid;
		} catch (NameNotFoundException e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable
				.decode("") + e.getMessage());
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return null;
		}

		String pkgArr[] = a.getPackageManager().getPackagesForUid(callerUid);

		if (pkgArr == null) {
			OnePassLogger.w(logTag, CryptoStrings.decode(""), StringTable
				.decode("") );
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return null;
		}

		try {
			PackageInfo pkgInfo = pm.getPackageInfo(pkgArr[0], PackageManager.GET_SIGNATURES);

			byte[] cert = pkgInfo.signatures[0].toByteArray();
			InputStream input = new ByteArrayInputStream(cert);
			CertificateFactory cf = CertificateFactory.getInstance(CryptoStrings.decode(""));
			X509Certificate c = (X509Certificate) cf.generateCertificate(input);
			MessageDigest md = MessageDigest.getInstance(StringTable.decode(""));

			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return md.digest(c.getEncoded());
		} catch (Exception e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable
				.decode("") + e.getMessage());
		}

		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		return facetID;
	}

	/**
	 * Delegates to WrapKeyCipher; any ASMProcessException it throws passes through unchanged.
	 * decryptwithWrapKey must receive the same wrapKey to reverse this.
	 */
	public static byte[] encryptwithWrapKey(byte[] data, byte[] wrapKey)
			throws ASMProcessException {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		return WrapKeyCipher.encrypt(data, wrapKey);
	}

	/**
	 * Inverse of encryptwithWrapKey with the same key; failures surface as ASMProcessException
	 * from WrapKeyCipher.
	 */
	public static byte[] decryptwithWrapKey(byte[] data, byte[] wrapKey)
			throws ASMProcessException {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		return WrapKeyCipher.decrypt(data, wrapKey);
	}

	/**
	 * Builds the token from the four inputs with KhTokenBuilder and hashes it with SHA-256, giving
	 * 32 bytes. If building or hashing throws ASMProcessException, the error is logged and null is
	 * returned instead of rethrown.
	 */
	public static byte[] generateKHAccessToken(byte[] keyHandle,
			byte[] appId, byte[] challenge, byte[] assertion) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		byte[] kHAccessToken = null;
		try {
			byte[] khToken = KhTokenBuilder.build(keyHandle, appId, challenge, assertion);
			kHAccessToken = hashWithSHA256(khToken);
		} catch (ASMProcessException e) {
			AsmDialogLogger.log(e, new StringBuilder(StringTable.decode("")), logTag,
							CryptoStrings.decode(""));
		}
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		return kHAccessToken;
	}

	/**
	 * SHA-256 output is 32 bytes for any input length. A missing algorithm is turned into
	 * ASMProcessException so callers handle a single checked type.
	 */
	public static byte[] hashWithSHA256(byte[] data) throws ASMProcessException {
		OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(data);

			byte[] byteData = md.digest();

			OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
			return byteData;
		} catch (NoSuchAlgorithmException e) {
			OnePassLogger.e(logTag, StringTable.decode(""), CryptoStrings
				.decode("") + e.getMessage());
			OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
			throw new ASMProcessException(StringTable
					.decode(""));
		}
	}

	/**
	 * commit writes synchronously, so a later readPref in the same process sees the value once
	 * this returns.
	 */
	private static void savePref(String key, String value, Context ctx) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode("") + key);
		OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		Editor editor = sharedPref.edit();
		editor.putString(key, value);
		editor.commit();

		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
	}

	/**
	 * A missing key yields the empty string, so callers treat absent and empty values the same way
	 * and recompute them.
	 */
	private static String readPref(String key, Context ctx) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode("") + key);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
		String value = "";
		if (sharedPref.contains(key)) {
			value = sharedPref.getString(key, "");
		}
		OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		return value;
	}

	/**
	 * Lookup order is omsImeiKey, then sdkImeiKey, then TelephonyManager. A null device id becomes
	 * the text "null" and is cached. If the telephony call throws, res stays empty, and since
	 * empty text is treated as absent, the next call queries telephony again.
	 */
	private static String getImei(Context ctx) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		String res = readPref(omsImeiKey, ctx);
		if (res != null && !res.isEmpty()) {
			OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return res;
		}


		res = readPref(sdkImeiKey, ctx);
		if (res != null && !res.isEmpty()) {
			OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return res;
		}

		res = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(CryptoStrings.decode(""));
			res = telephonyManager.getDeviceId() + "";
		} catch (Exception e) {
			String str1 = CryptoStrings.decode("");
			String tag = logTag;
			ProcessLogger.log(e, new StringBuilder(str1), tag, StringTable.decode(""));
		}

		OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));

		// Only sdkImeiKey is written here; omsImeiKey is left as it was.
		savePref(sdkImeiKey, res ,ctx);
		OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
		return res;
	}

	/**
	 * Same caching pattern as getImei: a "null" text from a missing serial is cached, while an
	 * empty result after an exception is retried on the next call.
	 */
	public static String GetSimSerial(Context ctx) {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		String res = readPref(simSerialKey, ctx);
		if (res != null && !res.isEmpty()) {
			return res;
		}

		res = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(CryptoStrings.decode(""));
			res = telephonyManager.getSimSerialNumber() + "";
		} catch (Exception e) {
			String str1 = CryptoStrings.decode("");
			String tag = logTag;
			ProcessLogger.log(e, new StringBuilder(str1), tag, StringTable.decode(""));
		}
		OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));
		savePref(simSerialKey, res, ctx);
		OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
		return res;
	}

	/**
	 * True when the brand or the manufacturer equals its decoded name, ignoring case; false if
	 * either field is null.
	 */
	public static boolean isSamsungDevice() {
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		String brand = android.os.Build.BRAND;

		String manufacturer = android.os.Build.MANUFACTURER;

		OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode("") + brand);
		OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode("") + manufacturer);
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));

		if (brand != null && manufacturer != null) {
			return (brand.compareToIgnoreCase(CryptoStrings.decode("")) == 0)
					|| (manufacturer.compareToIgnoreCase(StringTable
							.decode("")) == 0);
		}

		return false;
	}

	/**
	 * The class lookup also runs the class's static initialisation. Any exception is logged and
	 * gives false without setting the flag.
	 */
	public static boolean isLoadedSamsungPass() {
		OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
		if (samsungPassLoaded) {
			OnePassLogger.i(logTag, StringTable.decode(""), CryptoStrings.decode(""));
			OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
			return true;
		}
		try {
			Class.forName(StringTable
					.decode(""));
			OnePassLogger.i(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			samsungPassLoaded = true;
		} catch (Exception e) {
			OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable.decode("") + e.getMessage());
			OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
			return false;
		}
		OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
		return true;
	}

	/**
	 * Case-sensitive linear scan of ASMConst.aaidsPrivAuthnr; returns false when no entry matches.
	 */
	public static boolean isPrivateCertAuthnr(String aaid) {
		for (String extraAAID : ASMConst.aaidsPrivAuthnr) {
			if (extraAAID.equals(aaid)) {
				return true;
			}
		}
		return false;
	}


    /**
     * Returns the cached UUID text if present; a malformed cached value makes UUID.fromString
     * throw. Otherwise it derives a name-based UUID from the Android ID, or from the telephony
     * device id when the Android ID equals a decoded sentinel, and falls back to a random UUID.
     * The result is saved, so even a random UUID persists across calls.
     */
    public static String getDeviceUUID(Context ctx) {
        OnePassLogger.d(logTag, StringTable.decode(""), CryptoStrings.decode(""));
        UUID deviceId = null;
        String alreadyUUID = readPref(sdkAndroidIdKey, ctx);
        if (alreadyUUID != null && !alreadyUUID.isEmpty()) {
            deviceId = UUID.fromString(alreadyUUID);
        } else {

            String pAndroidId = Settings.Secure.getString(ctx.getContentResolver(), StringTable.decode(""));
            try {
                // A null Android ID makes equals false, so getBytes on it throws, and the catch
                // below replaces it with a random UUID.
                if (!CryptoStrings.decode("").equals(pAndroidId)) {
                    deviceId = UUID.nameUUIDFromBytes(pAndroidId.getBytes(StringTable.decode("")));
                } else {
                    // fall back to the telephony device id, or a random UUID if none
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(CryptoStrings.decode(""));
                    String tmDevice = tm.getDeviceId();
                    if (tmDevice != null) {
                        deviceId = UUID.nameUUIDFromBytes(tmDevice.getBytes(StringTable.decode("")));
                    } else {
                        // A random UUID is used only when the telephony id is null; saving it
                        // below keeps it stable afterwards.
                        deviceId = UUID.randomUUID();
                    }
                }

            } catch (Exception e) {
                OnePassLogger.e(logTag, CryptoStrings.decode(""), StringTable.decode("") + e.getMessage());
                // Any exception in the derivation, including one from getDeviceId, ends in a
                // random UUID rather than a failure.
                deviceId = UUID.randomUUID();
            }
            savePref(sdkAndroidIdKey, deviceId.toString(), ctx);
        }
        OnePassLogger.d(logTag, CryptoStrings.decode(""), StringTable.decode(""));
        return deviceId.toString();
    }

}
