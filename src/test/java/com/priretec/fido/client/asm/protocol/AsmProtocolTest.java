/*
 * Checks that the ASM argument classes carry their fields through JSON. GetInfoOut and
 * GetRegistrationOut are read from hand-written JSON. A filled RegisterIn is written by toJson and
 * read back by fromJson into a fresh object, so each assertion compares a field after one or both
 * trips.
 */
package com.priretec.fido.client.asm.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ASM request/response arguments the FIDO client exchanges with an authenticator as JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsmProtocolTest {
    @Test
    public void getInfoOutReadsTheAuthenticators() {
        GetInfoOut out = new GetInfoOut();
        out.fromJson("{\"Authenticators\":[{\"authenticatorIndex\":3,\"aaid\":\"0012#0002\","
                + "\"asmVersions\":[{\"major\":1,\"minor\":0}],\"isUserEnrolled\":true,\"keyID\":[\"k1\",\"k2\"]}]}");
        AuthenticatorInfo info = out.getAuthenticators()[0];
        // The index comes back boxed as a Short, so the expected value is boxed as a Short too; an
        // Integer 3 would not equal it.
        assertEquals(Short.valueOf((short) 3), info.getAuthenticatorIndex());
        assertEquals("0012#0002", info.getAaid());
        assertTrue(info.isUserEnrolled());
        assertEquals("k2", info.getKeyID()[1]);
        assertEquals(1, info.getAsmVersions()[0].getMajor());
    }

    @Test
    public void registerInAndRegistrationsSurviveTheirJson() {
        RegisterIn in = new RegisterIn();
        in.setAppID("https://rp.example/facets");
        in.setUsername("kim");
        in.setFinalChallenge("ZmM");
        in.setAttestationType((short) 15880);
        RegisterIn read = new RegisterIn();
        // Reading into a new instance rather than the one just written shows that the values come
        // from the JSON text, not from fields already set.
        read.fromJson(in.toJson());
        assertEquals("kim", read.getUsername());
        assertEquals("ZmM", read.getFinalChallenge());
        assertEquals(Short.valueOf((short) 15880), read.getAttestationType());

        GetRegistrationOut registrations = new GetRegistrationOut();
        registrations.fromJson("{\"appRegs\":[{\"appID\":\"a\",\"keyIDs\":[\"k\"]}]}");
        assertEquals("k", registrations.getAppRegs()[0].getKeyIDs()[0]);
    }
}
