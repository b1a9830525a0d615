/*
 * Checks the client's message classes against JSON: each test builds or parses a message, then
 * asserts its fields either directly or after a toJSON/fromJSON round trip into a fresh object.
 * Version validation is expected to accept 1.0 and to throw InvalidException with "-12" in its
 * message for other versions. Two parsers are expected to throw on truncated JSON. Certificate
 * bytes are checked in base64url form and Base64Helper in standard base64 form.
 */
package com.priretec.fido.uaf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.RpContext;
import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.application.ServerResponse;
import com.priretec.fido.uaf.application.Token;
import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.protocol.Version;
import com.priretec.fido.uaf.util.Base64Helper;
import com.dalleria.touchen.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.touchen.onepass.sdk.context.ResponseMultiSignDataContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The FIDO UAF client's JSON messages: discovery data, RP context, server response, attestation chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FidoUafMessagesTest {
    @Test
    public void discoveryDataReadsVersionsAndAuthenticators() {
        DiscoveryData data = new DiscoveryData();
        data.fromJSON("{\"supportedUAFVersions\":[{\"major\":1,\"minor\":0}],\"clientVendor\":\"v\","
                + "\"clientVersion\":{\"major\":1,\"minor\":1},"
                + "\"availableAuthenticators\":[{\"aaid\":\"0012#0001\",\"userVerification\":2,"
                + "\"supportedUAFVersions\":[{\"major\":1,\"minor\":0}]}]}");
        assertEquals("v", data.getClientVendor());
        // Comparing against an explicit 1.1 shows that the client version read from its nested
        // object keeps both its major and minor parts.
        assertTrue(data.getClientVersion().matches(new Version(1, 1)));
        assertTrue(Version.isDefaultVersion(data.getSupportedUAFVersions()[0]));
        Authenticator copy = new Authenticator();
        // The authenticator is copied through its own toJSON and fromJSON, so the assertions below
        // cover writing as well as the reading done by DiscoveryData.
        copy.fromJSON(data.getAvailableAuthenticators()[0].toJSON());
        assertEquals("0012#0001", copy.getAaid());
        // userVerification comes back as an Integer, hence the boxed expected value.
        assertEquals(Integer.valueOf(2), copy.getUserVerification());
        assertTrue(Version.isDefaultVersion(copy.getSupportedUAFVersions()[0]));
    }

    @Test
    public void versionValidationRejectsAnUnknownVersion() throws Exception {
        new Version(1, 0).validate();
        try {
            new Version(2, 1).validate();
            fail();
        } catch (InvalidException e) {
            assertTrue(e.getMessage().contains("-12"));
        }
    }

    @Test
    public void versionValidationRejectsEveryVersionButOnePointZero() {
        // 1.1 differs from 1.0 only in minor and 2.0 only in major, so a check of just one part
        // would let one of these pass.
        for (Version version : new Version[] {new Version(1, 1), new Version(2, 0)}) {
            try {
                version.validate();
                fail();
            } catch (InvalidException e) {
                assertTrue(e.getMessage().contains("-12"));
            }
        }
    }

    @Test
    public void rpContextParsesAndRejectsBrokenJson() throws Exception {
        RpContext context = RpContext.fromJSON("{\"deviceId\":\"d1\",\"userName\":\"kim\",\"trID\":\"t9\"}");
        assertEquals("kim", context.getUserName());
        assertEquals("t9", context.getTrID());
        assertFalse(context.isEmpty());
        // A context holding only trID is asserted empty, so trID alone does not make a context
        // non-empty.
        assertTrue(RpContext.fromJSON("{\"trID\":\"t9\"}").isEmpty());
        try {
            // fail() throws an AssertionError, which is an Error, so the catch (Exception) below
            // does not swallow it; only a parser exception passes the test.
            RpContext.fromJSON("{\"deviceId\":");
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void serverResponseKeepsTokensAndCustomChallenge() {
        // newUAFRequest is carried as a JSON string that holds an empty array, not as a nested
        // array.
        ServerResponse response = ServerResponse.fromJSON("{\"statusCode\":1200,\"newUAFRequest\":\"[]\","
                + "\"additionalTokens\":[{\"type\":\"OAUTH\",\"value\":\"a\"}],"
                + "\"customChallenge\":{\"serverChallenge\":\"c\"}}");
        assertEquals(1200, response.getStatusCode());
        assertEquals("c", response.getCustomChallenge().getServerChallenge());
        // The parsed response already holds one token, so adding one gives a length of 2 with the
        // new token last, at index 1.
        response.addAdditionalToken(new Token("b"));
        assertEquals(2, response.getAdditionalTokens().length);
        assertEquals("b", response.getAdditionalTokens()[1].getValue());
        assertEquals(1200, ServerResponse.fromJSON(response.toJSON()).getStatusCode());
    }

    @Test
    public void attestationChainCarriesCertificatesAsBase64Url() {
        byte[][] certs = {{(byte) 0xfb, (byte) 0xff, 0x01}, {0x30, 0x03}};
        AttestationCertificateChain chain = new AttestationCertificateChain(certs);
        // Bytes fb ff 01 split into the six-bit groups 111110 111111 111100 000001, giving indices
        // 62, 63, 60 and 1. The URL-safe alphabet writes these as "-_8B", with no padding because
        // three bytes fill four characters.
        assertEquals("-_8B", chain.getAttCerts()[0]);
        AttestationCertificateChain read = chain.fromJson(chain.toJson());
        assertArrayEquals(certs[0], read.getCertBytes()[0]);
        assertArrayEquals(certs[1], read.getCertBytes()[1]);
    }

    @Test
    public void base64HelperEncodesAndDecodesBytes() {
        byte[] raw = {(byte) 0xfb, (byte) 0xff, 0x01};
        // The same three bytes in standard base64 give "+/8B": indices 62 and 63 map to '+' and
        // '/' instead of '-' and '_'.
        assertArrayEquals("+/8B".getBytes(), Base64Helper.encode(raw));
        assertArrayEquals(raw, Base64Helper.decode("+/8B".getBytes()));
    }

    @Test
    public void sendUAFResponseCarriesTheResponseAndTheSignResult() throws Exception {
        SendUAFResponse response = new SendUAFResponse();
        response.setUafResponse("[{\"header\":{}}]");
        response.setContext("{\"trID\":\"t1\"}");
        ReportP7SignContext sign = new ReportP7SignContext();
        sign.setMultiSignedData(new ResponseMultiSignDataContext[] {
                ResponseMultiSignDataContext.fromJSON("{\"signedData\":\"MIIB\"}")});
        response.setPrivSignInfo(sign);
        // The round trip carries the response and context as raw strings and the sign info as a
        // nested object, down to its first signed data.
        SendUAFResponse read = SendUAFResponse.fromJSON(response.toJSON());
        assertEquals("[{\"header\":{}}]", read.getUafResponse());
        assertEquals("{\"trID\":\"t1\"}", read.getContext());
        assertEquals("MIIB", read.getPrivSignInfo().getMultiSignedData()[0].getSignedData());
        try {
            SendUAFResponse.fromJSON("{\"uafResponse\":");
            fail();
        } catch (Exception expected) {
        }
    }
}
