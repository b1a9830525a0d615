/*
 * Checks X.509 certificates. validate builds a PKIX path from the first given certificate to any
 * Base64 root, with every given certificate offered as an intermediate. checkCRL gets distribution
 * point URIs from getCrlDPs, downloads each one through downloadCRL and tests revocation.
 * isSelfSigned tests whether a certificate verifies under its own public key. Failures other than
 * "no path" or "bad signature" are rethrown as AuthException.
 */
package etri.fido.auth.crypto;

import etri.fido.auth.common.AuthException;
import etri.fido.utility.Base64Helper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.SneakyThrows;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERIA5String;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.x509.CRLDistPoint;
import org.spongycastle.asn1.x509.DistributionPoint;
import org.spongycastle.asn1.x509.DistributionPointName;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;

/**
 * Does validation of certificate chains against trusted root certificates.
 * 
 */
public class ETRICertPathValidator implements CertPathValidator {
	/**
	 * Builds a PKIX certificate path from the first certificate in certs to one
	 * of the given Base64 encoded root certificates, without revocation checks.
	 * Returns false if no such path can be built.
	 */
	@SneakyThrows
	public boolean validate(String[] strRootCerts, byte[][] certs) {
		// An empty certs array passes these checks and then fails at certs[0] with
		// ArrayIndexOutOfBoundsException.
		if (strRootCerts == null) {
			throw new AuthException("strRootCerts is null");
		} else if (certs == null) {
			throw new AuthException("certs is null");
		}
	
		// Each root becomes a trust anchor with no name constraints. A root that can't be decoded
		// or parsed stops validation with AuthException.
		HashSet<TrustAnchor> tas = new HashSet<TrustAnchor>();
		for (int i=0; i<strRootCerts.length; i++) {
			byte[] bRootCert = Base64Helper.decode(strRootCerts[i]);
			X509Certificate rootCert = CryptoHelper.getX509Certificate(bRootCert);
			tas.add(new TrustAnchor(rootCert, null));
		}
	
		// Only the first element is the target; the order of the others doesn't matter, because
		// they go into a collection store.
		X509Certificate endCert = CryptoHelper.getX509Certificate(certs[0]);
	
		// The end certificate is included too. The set merges certificates with equal encodings.
		HashSet<X509Certificate> trustedCerts = new HashSet<X509Certificate>();
		for (int i=0; i<certs.length; i++) {
			trustedCerts.add(CryptoHelper.getX509Certificate(certs[i]));
		}
	
		X509CertSelector targets = new X509CertSelector();
		targets.setCertificate(endCert);
	
		PKIXBuilderParameters pkixParams;
		try {
			pkixParams = new PKIXBuilderParameters(tas, targets);
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		}
	
		// With revocation turned off, path building needs no CRL or OCSP access; revocation is
		// left to a separate checkCRL call.
		pkixParams.setRevocationEnabled(false);
	
		CertStore intermediateCertStore;
		try {
			// The provider name is passed explicitly, so a provider that isn't installed raises
			// NoSuchProviderException.
			intermediateCertStore = CertStore.getInstance("Collection",
					new CollectionCertStoreParameters(trustedCerts), "");
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		}
		pkixParams.addCertStore(intermediateCertStore);
	
		PKIXCertPathBuilderResult result = null;
		try {
			result = (PKIXCertPathBuilderResult) CertPathBuilder.getInstance("", "")
					.build(pkixParams);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		} catch (CertPathBuilderException e) {
			// A path that can't be built is the normal negative result and returns false, while
			// the other exceptions here signal setup problems and are rethrown.
			return false;
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		}
	
		if (result == null || result.getTrustAnchor() == null)
			return false;
	
		return true;
	}

	/**
	 * Returns false at the first downloaded CRL that lists the certificate. It returns true when
	 * none does, including when there are no distribution points or when downloadCRL returns null.
	 * Any exception, network errors included, is replaced by an AuthException naming the subject,
	 * and the cause is not attached.
	 */
	@SneakyThrows
	public static boolean checkCRL(X509Certificate cert) {
		try {
			List<String> crlDPs = getCrlDPs(cert);

			for (String str : crlDPs) {
				X509CRL crl = downloadCRL(str);
				if (crl != null && crl.isRevoked(cert))
					return false;
			}
		} catch (Exception e) {
			throw new AuthException(
					"can not check CRL for certificate: " + cert.getSubjectX500Principal());
		}

		return true;
	}

	/**
	 * Only http, https and ftp URIs are fetched; any other scheme returns null, which checkCRL
	 * treats as not revoked. The stream is closed even if parsing fails.
	 */
	@SneakyThrows
	private static X509CRL downloadCRL(String crlURL) {
		X509CRL crl = null;

		if (crlURL.startsWith("http://") || crlURL.startsWith("https://")
				|| crlURL.startsWith("ftp://")) {
			try {
				URL url = new URL(crlURL);

				InputStream crlStream = url.openStream();

				try {
					CertificateFactory cf = CertificateFactory.getInstance("");
					crl = (X509CRL) cf.generateCRL(crlStream);
				} finally {
					crlStream.close();
				}
			} catch (Exception e) {
				throw new AuthException(e.getMessage());
			}
		}

		return crl;
	}

	@SneakyThrows
	public static List<String> getCrlDPs(X509Certificate cert) {
		ArrayList<String> nameList = new ArrayList<String>();
		// getExtensionValue returns the extension wrapped in a DER OctetString, so it is parsed
		// twice: first to unwrap the octets, then to read them as CRLDistPoint. A certificate
		// without the extension gives an empty list.
		byte[] bcrldpext = cert.getExtensionValue("");
		if (bcrldpext == null)
			return nameList;

		ASN1InputStream ais = new ASN1InputStream(new ByteArrayInputStream(bcrldpext));
		byte[] crldpexto = null;
		try {
			crldpexto = ((DEROctetString) ais.readObject()).getOctets();
		} catch (IOException e) {
			e.printStackTrace();
			throw new AuthException(e.getMessage());
		} finally {
			try {
				ais.close();
			} catch (IOException ignore) {
			}
		}

		ASN1InputStream as = null;
		ASN1Primitive o = null;
		try {
			as = new ASN1InputStream(new ByteArrayInputStream(crldpexto));
			o = as.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		}

		CRLDistPoint distPoint = CRLDistPoint.getInstance(o);
		// Collects only URI names from full-name distribution points. For example, a full name
		// holding a directory name and one URI adds just the URI; relative names and points with
		// no name add nothing.
		for (DistributionPoint dp : distPoint.getDistributionPoints()) {
			DistributionPointName dpn = dp.getDistributionPoint();
			// Look for URIs in fullName
			if (dpn != null) {
				if (dpn.getType() == DistributionPointName.FULL_NAME) {
					GeneralName[] genNames = GeneralNames.getInstance(dpn.getName()).getNames();
					// Look for an URI
					for (int j = 0; j < genNames.length; j++) {
						if (genNames[j].getTagNo() == GeneralName.uniformResourceIdentifier) {
							String url = DERIA5String.getInstance(genNames[j].getName()).getString();
							nameList.add(url);
						}
					}
				}
			}
		}

		return nameList;
	}

	@SneakyThrows
	public static boolean isSelfSigned(X509Certificate cert) {
		try {
			cert.verify(((X509Certificate) cert).getPublicKey());
			return true;
		} catch (SignatureException sigEx) {
			return false;
		} catch (InvalidKeyException keyEx) {
			return false;
		} catch (CertificateException cEx) {
			throw new AuthException(cEx.getMessage());
		} catch (NoSuchAlgorithmException nsaEx) {
			throw new AuthException(nsaEx.getMessage());
		} catch (NoSuchProviderException nspEx) {
			throw new AuthException(nspEx.getMessage());
		}
	}
}
