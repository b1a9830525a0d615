/*
 * Two static certificate helpers. One decides whether an X.509 certificate verifies under its own
 * public key. The other downloads and parses a CRL from a URL. Both wrap checked failures in
 * AuthException carrying the original message, except a plain signature or key mismatch, which
 * just gives false. Each CRL fetch opens, parses and closes one stream and keeps no state between
 * calls.
 */
package com.priretec.fido.uaf.util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.dalleria.touchen.onepass.sdk.tokenmanager.CipherHelper;

import java.io.InputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

/**
 * 인증서 경로를 검증해주는 패스 validator
 *
 */
public class ETRICertPathValidator {
    /**
     * Self Signed 여부 검사
     * @param x509Cert : 검사할 x509 객체
     * @return Self Signed가 맞으면 true, 아니면 false
     * @throws AuthException
     */
    public static boolean isSelfSigned(X509Certificate x509Cert) throws AuthException {
        // Verifying the certificate with its own key succeeds only when its signature was made by
        // the subject's key. A bad signature or an unusable key means not self-signed and returns
        // false. Encoding, algorithm or provider problems are errors and are rethrown as
        // AuthException.
        try {
            x509Cert.verify(x509Cert.getPublicKey());
            return true;
        } catch (SignatureException e1) {
            return false;
        } catch (InvalidKeyException e2) {
            return false;
        } catch (CertificateException e1) {
            throw new AuthException(e1.getMessage());
        } catch (NoSuchAlgorithmException e2) {
            throw new AuthException(e2.getMessage());
        } catch (NoSuchProviderException e3) {
            throw new AuthException(e3.getMessage());
        }
    }

    /**
     * URL로 부터 CRL 데이터 추출
     * @param sURL : CRL을 제공하는 스트링 URL
     * @return CRL 객체, CRL 대상이 아닌경우 null
     * @throws AuthException
     */
    private static X509CRL fetchCrl(String sURL) throws AuthException {
        X509CRL ret = null;

        // Only URLs starting with one of the three decoded prefixes are fetched; any other URL
        // skips the network and returns null.
        if (sURL.startsWith(DiscoveryData.decodeString("")) ||
                sURL.startsWith(CipherHelper.decodeString("")) ||
                sURL.startsWith(DiscoveryData.decodeString(""))) {

            InputStream in;
            try {
                URL url = new URL(sURL);

                // input stream
                in = FirebasePerfUrlConnection.openStream(url);
                // The inner finally closes the stream even when parsing throws. The outer catch
                // then wraps that failure in AuthException, as it does a malformed URL or a
                // failure to open the stream.
                try {
                    // parse stream
                    CertificateFactory certFact = CertificateFactory.getInstance("");
                    ret = (X509CRL)certFact.generateCRL(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new AuthException(e.getMessage());
            }
        }

        return ret;
    }
}
