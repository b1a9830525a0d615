/*
 * Checks the JSON, Base64 and Parcel forms of the OnePass context classes. It covers the custom
 * challenge HMAC, the fields of a registration request, the wrapping of a bio token and a custom
 * command list, and a sign result's round trip through a Parcel. Gson parses the output back, so
 * fields are checked by name rather than by string layout.
 */
package com.dalleria.touchen.onepass.sdk.context;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OnePass requests and results that travel as JSON (or in a Parcel). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnePassContextsTest {
    @Test
    public void customChallengeIsAnHmacOfTheDataUnderTheServerChallenge() throws Exception {
        CustomChallengeContext context = CustomChallengeContext.fromJSON(
                "{\"serverChallenge\":\"server-key\",\"customData\":\"aGVsbG8\",\"extension\":\"ext\"}");
        // The expected value is computed independently: an HMAC-SHA256 keyed by the
        // serverChallenge text, fed customData and then extension, in that order.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("server-key".getBytes("UTF-8"), "HmacSHA256"));
        mac.update("aGVsbG8".getBytes());
        byte[] expected = mac.doFinal("ext".getBytes());
        assertArrayEquals(expected, context.getCustomChallengeBytes());
        // getCustomChallenge holds the same bytes as URL-safe Base64 text.
        assertArrayEquals(expected, Base64.decode(context.getCustomChallenge(), Base64.URL_SAFE));
        // getCustomDataMsg returns the customData field decoded from Base64.
        assertEquals("hello", context.getCustomDataMsg());
    }

    @Test
    public void registrationRequestCarriesItsCommandAndOwner() {
        RequestRegContext request = new RequestRegContext();
        request.setLoginId("kim");
        OwnerInfoContext owner = new OwnerInfoContext();
        request.setOwnerInfo(owner);
        JsonObject json = JsonParser.parseString(request.toJSON()).getAsJsonObject();
        // The test sets neither command nor bizReqType, so RequestRegContext supplies both values
        // itself.
        assertEquals("requestServiceRegist", json.get("command").getAsString());
        assertEquals("app", json.get("bizReqType").getAsString());
        assertEquals("kim", json.get("loginId").getAsString());
        // An owner with no fields set still serialises as a nested JSON object.
        assertTrue(json.get("ownerInfo").isJsonObject());
    }

    @Test
    public void bioTokenAndCustomCommandsAreWrapped() {
        BioTokenSaveContext token = new BioTokenSaveContext();
        token.setTokenSN("sn1");
        // toJSONArray wraps the token in a JSON array, and its first element carries the command
        // name.
        assertEquals("bioTokenSave", JsonParser.parseString(token.toJSONArray()).getAsJsonArray()
                .get(0).getAsJsonObject().get("command").getAsString());

        CustomCmdsContext commands = new CustomCmdsContext();
        // The null command is skipped, so only the token counts and the size is 1.
        commands.addCommand(null);
        commands.addCommand(token);
        assertEquals(1, commands.getCustomCmds().size());
        // toJSONB64 is the URL-safe Base64 of exactly the text toJSON produces.
        assertEquals(commands.toJSON(), new String(Base64.decode(commands.toJSONB64(), Base64.URL_SAFE)));
    }

    @Test
    public void signResultSurvivesAParcel() {
        ResponseMultiSignDataContext result = ResponseMultiSignDataContext.fromJSON(
                "{\"signReqId\":\"r1\",\"signType\":\"p7\",\"signedData\":\"MIIB\"}");
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // The parcel must be rewound after writing; otherwise createFromParcel would start reading
        // at the end.
        parcel.setDataPosition(0);
        ResponseMultiSignDataContext read = ResponseMultiSignDataContext.CREATOR.createFromParcel(parcel);
        assertEquals("r1", read.getSignReqId());
        assertEquals("p7", read.getSignType());
        assertEquals("MIIB", read.getSignedData());
        // Equal JSON before and after the round trip shows that no field was lost in the Parcel.
        assertEquals(result.toJSON(), read.toJSON());
    }
}
