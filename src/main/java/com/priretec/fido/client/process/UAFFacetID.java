/*
 * Decides which facet ID a request uses by checking a supplied value against the calling app's ID,
 * which is derived from its signing certificate. getFacetId falls back to computeFacetId when no
 * caller ID is given. It throws UAFException when no caller ID can be found or when a value
 * without HttpsStr does not match. computeFacetId keeps its result in the static mFacetID, so
 * later calls in the process skip the package and certificate work.
 */
package com.priretec.fido.client.process;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.exception.UAFException;
import com.dalleria.common.logger.OnePassLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class UAFFacetID {
	private final static String CLASS_NAME = "";
	/**
	 * Only a non-empty value is reused, and each caught failure resets it to null.
	 */
	private static String mFacetID = null;

	public static final String HttpsStr = "";

	public static String getFacetId(Context ctx, String facetId, String currentCallerFacetID)
			throws PackageManager.NameNotFoundException, UAFException {

		OnePassLogger.i("", LogFormatter.format("", "", Authenticator.xorDecode(""), ""), DiscoveryData.xorDecode("") + facetId);
		OnePassLogger.i("", Authenticator.xorDecode(""), DiscoveryData.xorDecode("") + currentCallerFacetID);

		// A null caller ID is replaced by the one derived from this app's signature; code -14
		// follows if that also yields null.
		if (currentCallerFacetID == null) {
			currentCallerFacetID = computeFacetId(ctx);
		}

		if (currentCallerFacetID == null) {
			OnePassLogger.e("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
			OnePassLogger.d("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
			throw new UAFException(-14);
		}

		// An empty request yields null. A value containing HttpsStr is returned as given. Any
		// other value must equal the caller ID, ignoring case, and is then replaced by the caller
		// ID's own spelling; otherwise code 7 is thrown.
		if (facetId == null || facetId.isEmpty()) {
			facetId = null;
		} else if (facetId.contains(HttpsStr) || !currentCallerFacetID.equalsIgnoreCase(facetId)) {
			if (!facetId.contains(HttpsStr)) {
				OnePassLogger.e("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
				OnePassLogger.d("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
				throw new UAFException(7);
			}
		} else {
			facetId = currentCallerFacetID;
		}

		OnePassLogger.d("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
		return facetId;
	}

	// Builds the facet ID from a digest of the first package's signing certificate; the result is cached.
	public static String computeFacetId(Context ctx) throws PackageManager.NameNotFoundException {

		OnePassLogger.d("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));

		if (mFacetID != null && !mFacetID.isEmpty()) {
			OnePassLogger.i("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
			return mFacetID;
		}

		// getApplicationInfo sits outside the try, so its NameNotFoundException reaches the
		// caller, while one from getPackageInfo below is caught and gives null.
		int uid = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).uid;
		String[] packs = ctx.getPackageManager().getPackagesForUid(uid);

		// Returns null without caching, so the next call tries again.
		if (packs == null) {
			OnePassLogger.w("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
			OnePassLogger.d("", Authenticator.xorDecode(""), DiscoveryData.xorDecode(""));
			return null;
		}

		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(packs[0], PackageManager.GET_SIGNATURES);

			byte[] cert = pi.signatures[0].toByteArray();

			InputStream input = new ByteArrayInputStream(cert);
			CertificateFactory cf = CertificateFactory.getInstance(Authenticator.xorDecode(""));

			X509Certificate c = (X509Certificate) cf.generateCertificate(input);

			MessageDigest md = MessageDigest.getInstance(DiscoveryData.xorDecode(""));
			// The digest covers the parsed certificate's DER encoding from getEncoded().
			byte hashBytes[] = md.digest(c.getEncoded());

			// The hash is Base64-encoded with no padding and no line breaks after a decoded
			// prefix; a 32-byte digest, for example, gives 43 characters.
			mFacetID = Authenticator.xorDecode("") + Base64.encodeToString(hashBytes, Base64.NO_PADDING | Base64.NO_WRAP);
			OnePassLogger.d("", DiscoveryData.xorDecode(""), Authenticator.xorDecode(""));
			return mFacetID;

		} catch (PackageManager.NameNotFoundException e) {
			OnePassLogger.e("", DiscoveryData.xorDecode(""), Authenticator.xorDecode("") + e.getMessage());
			mFacetID = null;
		} catch (CertificateException e) {
			OnePassLogger.e("", DiscoveryData.xorDecode(""), Authenticator.xorDecode("") + e.getMessage());
			mFacetID = null;
		} catch (NoSuchAlgorithmException e) {
			OnePassLogger.e("", DiscoveryData.xorDecode(""), Authenticator.xorDecode("") + e.getMessage());
			mFacetID = null;
		}

		OnePassLogger.d("", DiscoveryData.xorDecode(""), Authenticator.xorDecode(""));
		return null;
	}

}
