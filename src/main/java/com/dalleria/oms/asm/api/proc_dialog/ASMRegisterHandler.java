/*
 * Runs one authenticator registration as a numbered stage machine: startStage runs stage 1
 * directly, and every later stage is reached by calling sendEmptyMessage with its number, which
 * handleMessage switches on. Stage 1 opens transactions on both databases, picks the authenticator
 * and a dialog helper, and prepares a random key id. Stages 2 to 5 and 11 run enrollment and user
 * verification dialogs. Stages 6 to 9 build, run, parse and store the register command, and stage
 * 12 may request a private certificate. Stage 10 marks the transactions successful only when the
 * response code is 0, ends them and answers the activity. The stages share their state through
 * fields, so setContext and setAdditionalInfo must be called before startStage.
 */
package com.dalleria.oms.asm.api.proc_dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.client.asm.process.AsmTraceLogger;
import com.priretec.fido.client.asm.ui.AsmLogPrefix;
import com.priretec.fido.codec.HexCodec;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.common.exception.ASMProcessException;
import com.priretec.fido.common.crypto.CryptoHelper;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPBase64URLHelper;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.oms.asm.api.ASMRegProc;
import com.dalleria.oms.asm.api.dialog.ASMAccessDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessOSFingerDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessOSFingerTeeDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSPassDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSilentDlgHelper;
import com.dalleria.oms.asm.api.dialog.AsmDialogLogger;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassManagerActivitry;
import com.dalleria.oms.asm.api.dialog.ui.mfinger.tee.FingerKeyChain;
import com.dalleria.oms.asm.command.Extension;
import com.dalleria.oms.asm.command.RegisterOut;
import com.dalleria.oms.asm.command.RegisterResponse;
import com.dalleria.oms.asm.context.CustomChallengeContext;
import com.dalleria.oms.asm.context.CustomCmdsContext;
import com.dalleria.oms.asm.context.ExtensionContext;
import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.asm.db.ASMRegisterInfo;
import com.dalleria.oms.asm.db.AsmDbHelper;
import com.dalleria.oms.auth.processor.RegisterCommandProcessor;
import com.dalleria.oms.auth.tlv.RegisterCommandTlvBuilder;
import com.dalleria.oms.auth.tlv.RegisterResponseTlv;
import com.dalleria.oms.auth.utility.crypto.CryptoStrings;
import com.dalleria.oms.auth.storage.KeyWrapper;
import com.dalleria.oms.auth.storage.AuthDbHelper;
import com.dalleria.touchen.onepass.privatecertmanager.OPPrivateCertManager;
import com.dalleria.touchen.onepass.privatecertmanager.callback.IOPResultCallback;
import com.dalleria.touchen.onepass.util.OPCertManagerUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class ASMRegisterHandler extends ASMRegProc
{

    /**
     * Tag passed as the first argument of every log call in this class.
     */
    private static final String CLASS_NAME = "ASMRegisterHandler";
    /**
     * Token read from an incoming message's data bundle in handleMessage, whatever its stage;
     * getRespAdditionanData copies it into the response only when ASMUtility.isLoadedSamsungPass
     * reports true.
     */
    private String AUTH_TOKEN;
    /**
     * Built in stage 9 from the parsed response's assertion and attached to the final response
     * only when mASMResponseCode is 0.
     */
    private RegisterOut mRegisterOut;
    /**
     * Parsed form of mRegisterResponseTLV, set in stage 8; stage 9 and createASMRegisterInfo read
     * its assertion, key handle and key id, so neither may run before a successful stage 8.
     */
    RegisterResponseTlv mRegisterResponse;
    /**
     * Encoded register command from stage 6, consumed by stage 7 and handed to
     * OPByteUtils.initByteArray in release.
     */
    byte[] mRegisterCommandTLV;
    /**
     * Raw register response from stage 7, parsed in stage 8.
     */
    byte[] mRegisterResponseTLV;
    /**
     * Random 32-byte key id made in stage 1; its hex form goes to the dialogs as "key_id" and the
     * raw bytes go to processWithWrapKey in stage 7.
     */
    byte[] mTemporaryKeyId;
    /**
     * Wrap key that a setup or input dialog may return in stage 3 or 5; it is kept only when the
     * bundle holds one, so an earlier value survives a bundle without it.
     */
    byte[] mTemporaryWrapKey;
    /**
     * User verification token from the setup or input dialog; it is stored per AAID and also
     * written into the register command.
     */
    byte[] mUVToken;
    /**
     * Android context supplied by setContext; it feeds the caller id, persona id and KH access
     * token, and is nulled by release.
     */
    private Context m_context;
    /**
     * Dialog helper used when the selected AAID passes ASMAccessDlgHelper.isPreDlgHelper; only one
     * of this and m_dlgSDKHelper is set in stage 1.
     */
    ASMAccessDlgHelper m_dlgHelper;
    /**
     * SDK dialog helper used for any other AAID; release calls its release when it is set.
     */
    ASMAccessDlgSDKHelper m_dlgSDKHelper;
    /**
     * Set in stage 1 and decides, in stages 1, 2, 4 and 7, whether m_dlgHelper or m_dlgSDKHelper
     * opens the dialogs.
     */
    boolean mIsAsmOwnAuthenticator;
    /**
     * Set only in createDlgHelper when the TEE fingerprint helper is chosen; it makes stage 4 skip
     * the input dialog and stage 7 use the key chain.
     */
    boolean mIsTEEAuthenticatorSelected;
    /**
     * Bundle handed to every dialog call, holding the AAID, key id, wrap key and, when additional
     * info exists, transaction id, device id and on-screen values.
     */
    private Bundle mAddInfo;
    /**
     * Private certificate bytes decoded from the issue callback in stage 12 and returned through
     * getRespAdditionanData.
     */
    private byte mPrivCertificate[];
    /**
     * Public key from the wrap-key path of stage 7; requestIssue needs it and fails with 6089 when
     * it is still null.
     */
    private byte mPrivPublicKey[];
    /**
     * Proof-of-possession signature from the same stage 7 call, sent along with the public key
     * when a certificate is issued.
     */
    private byte mPrivPOPSign[];
    /**
     * Cleared at the start of checkPrivateCertSatus and set there when issuance applies; stage 9
     * then goes to stage 12 rather than straight to stage 10.
     */
    private boolean mCanIssuePrivateCert;
    /**
     * Detailed status put into the final bundle next to the response code; it starts at 1 and is
     * overwritten by specific error numbers or by the issue result.
     */
    private int mDetailStatusCode;
    String mSelectedAaid;
    /**
     * Final challenge rebuilt from a custom challenge in stage 6 and echoed back in the additional
     * response data; it stays null when no custom challenge is given.
     */
    String mFinalChallenge;
    /**
     * JSON of the custom challenge after stage 6 adds its extension, returned in the additional
     * response data.
     */
    String mNewCustomChallenge;
    /**
     * Context set by setAdditionalInfo; checkPrivateCertSatus reads it in stage 1 without a null
     * check, so it must be set before startStage.
     */
    AdditionalInfoContext m_AdditionalInfoContext;

    public ASMRegisterHandler(ASMProcessorActivity activity, String aaid, AsmDbHelper asmdbHelper, AuthDbHelper authdbHelper)
    {
        // The superclass keeps the activity, AAID and both database helpers, which the stages read
        // as mActivity, mASMDbHelper and mAuthDbHelper.
        super(activity, aaid, asmdbHelper, authdbHelper);
        mAddInfo = null;
        mPrivCertificate = null;
        mPrivPublicKey = null;
        mPrivPOPSign = null;
        mCanIssuePrivateCert = false;
        // The detail status starts at 1, so a failure that does not set its own detail code still
        // reports 1.
        mDetailStatusCode = 1;
        OnePassLogger.d(CLASS_NAME, "ASMRegisterHandler", LockStatusContext.decode(""));
        OnePassLogger.d(CLASS_NAME, "ASMRegisterHandler", KeyWrapper.decode(""));
    }

    private boolean canPrivateCertIssue(String commandResp)
    {
        // The job type must match a fixed value, ignoring case, before the authenticator itself is
        // checked.
        String pmsJobType = m_AdditionalInfoContext.getJobType();
        OnePassLogger.i(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(pmsJobType).toString());
        if(!LockStatusContext.decode("").equalsIgnoreCase(pmsJobType))
            return false;
        // Returns true only when both the job type matches and ASMUtility.isPrivateCertAuthnr
        // accepts the given string.
        if(ASMUtility.isPrivateCertAuthnr(commandResp))
            return true;
        else
            return false;
    }

    private boolean checkPrivateCertSatus(String aaid_param)
    {
        OnePassLogger.i(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
        // Reset first so a flag left by an earlier run never carries into this one.
        mCanIssuePrivateCert = false;
        String pmsJobType = m_AdditionalInfoContext.getJobType();
        // Any other job type means no certificate is involved, so registration goes on and the
        // flag stays false.
        if(!LockStatusContext.decode("").equalsIgnoreCase(pmsJobType))
            return true;
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(pmsJobType).toString());
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(aaid_param).toString());
        AdditionalIssueInfoContext additionalIssueInfo = m_AdditionalInfoContext.getIssueInfoContext();
        // Without issue info the method returns true and leaves the flag false, so stage 9 goes
        // straight to stage 10.
        if(additionalIssueInfo != null)
        {
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(additionalIssueInfo.getIssueType()).toString());
            // Issuance is asked for but the authenticator cannot do it: detail 6097 is recorded,
            // stage 10 is queued here, and returning false makes stage 1 stop without queuing
            // anything else.
            if(KeyWrapper.decode("").equals(additionalIssueInfo.getIssueType()))
                if(!ASMUtility.isPrivateCertAuthnr(aaid_param))
                {
                    OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), AsmLogPrefix.newBuilder(0, aaid_param).append(KeyWrapper.decode("")).toString());
                    mASMResponseCode = 1;
                    mDetailStatusCode = 6097;
                    mASMResponseMessage = AsmLogPrefix.newBuilder(0, aaid_param).append(LockStatusContext.decode("")).toString();
                    sendEmptyMessage(10);
                    return false;
                } else
                {
                    // Matching issue type and a capable authenticator enable stage 12 after the
                    // registration is stored.
                    mCanIssuePrivateCert = true;
                }
        }
        return true;
    }

    /**
     * Builds the database row for the new registration; it needs mSelectedAuthenticator,
     * mASMRequest, m_context and a parsed mRegisterResponse, which is why stage 9 calls it only
     * after stage 8 succeeds.
     */
    private ASMRegisterInfo createASMRegisterInfo()
    {
        OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
        ASMRegisterInfo asmRegisterInfo = new ASMRegisterInfo();
        asmRegisterInfo.setAaid(mSelectedAuthenticator.getAaid());
        asmRegisterInfo.setAppId(mASMRequest.getArgs().getAppID());
        // Caller id, key handle, key id and persona id are stored as hex strings rather than raw
        // bytes.
        asmRegisterInfo.setCallerId(HexCodec.encode(ASMUtility.getCallerID(m_context)));
        // The timestamp is the wall-clock time in milliseconds when the row is built.
        asmRegisterInfo.setTimestamp(System.currentTimeMillis());
        asmRegisterInfo.setKeyHandle(HexCodec.encode(mRegisterResponse.getKeyHandle()));
        byte aikID[] = mRegisterResponse.getKeyRegistrationData().getKeyId();
        asmRegisterInfo.setKeyId(HexCodec.encode(aikID));
        OnePassLogger.i(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(HexCodec.encode(aikID)).toString());
        asmRegisterInfo.setPersonaId(HexCodec.encode(ASMUtility.getPersonaId(m_context)));
        OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
        return asmRegisterInfo;
    }

    /**
     * Picks the dialog helper for an AAID by substring checks in a fixed order, the first match
     * winning; each concrete helper gets this handler so it can send stage messages back.
     */
    private ASMAccessDlgHelper createDlgHelper(String aaid)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(aaid).toString());
        // A helper that is already held is reused rather than replaced.
        if(m_dlgHelper != null)
        {
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return m_dlgHelper;
        }
        if(aaid.contains("") || aaid.contains(""))
        {
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return new ASMAccessOSFingerDlgHelper(mActivity, mASMDbHelper, mAuthDbHelper, this);
        }
        // The TEE fingerprint helper is the only branch that sets mIsTEEAuthenticatorSelected.
        if(aaid.contains(""))
        {
            mIsTEEAuthenticatorSelected = true;
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return new ASMAccessOSFingerTeeDlgHelper(mActivity, mASMDbHelper, mAuthDbHelper, this);
        }
        // When either of these two values is contained the else branch returns the PIN helper;
        // otherwise the remaining checks are tried.
        if(!aaid.contains("") && !aaid.contains(""))
        {
            if(aaid.contains(""))
            {
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                // The same helper class serves two AAID patterns, told apart by the mode argument
                // 1 or 2; both also get the additional info and the app id.
                return new ASMAccessSPassDlgHelper(mActivity, mASMDbHelper, mAuthDbHelper, this, 1, m_AdditionalInfoContext, mASMRequest.getArgs().getAppID());
            }
            if(aaid.contains(""))
            {
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                return new ASMAccessSPassDlgHelper(mActivity, mASMDbHelper, mAuthDbHelper, this, 2, m_AdditionalInfoContext, mASMRequest.getArgs().getAppID());
            }
            if(aaid.contains(""))
            {
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                return new ASMAccessSilentDlgHelper(mActivity, mASMDbHelper, mAuthDbHelper, this);
            } else
            {
                OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                // No helper matched; stage 1 turns this null into response code 1 and ends at
                // stage 10.
                return null;
            }
        } else
        {
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return new ASMAccessPinDlgHelper(mActivity, mASMDbHelper, mAuthDbHelper, this);
        }
    }

    /**
     * Gets the SDK dialog helper for AAIDs outside this handler's own set, passing the context,
     * both databases, this handler, the AAID and the activity.
     */
    private ASMAccessDlgSDKHelper createDlgSDKHelper(String aaid)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(aaid).toString());
        // ASMAccessDlgSDKHelper.getInstance is only asked for when no SDK helper is held yet.
        if(m_dlgSDKHelper != null)
        {
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return null;
        } else
        {
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return ASMAccessDlgSDKHelper.getInstance(m_context, mASMDbHelper, mAuthDbHelper, this, aaid, mActivity);
        }
    }

    /**
     * Derives the KH access token from the app id bytes, the ASM token stored for this AAID, the
     * persona id and the caller id; stage 6 treats a null result as response code 1.
     */
    private byte[] createKHAccessToken(String aaid)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(aaid).toString());
        byte khAccessToken[] = ASMUtility.generateKHAccessToken(mASMRequest.getArgs().getAppID().getBytes(), mASMDbHelper.getAsmToken(aaid), ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context));
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        return khAccessToken;
    }

    /**
     * Encodes the register command; the first parameter is what goes into the final challenge hash
     * slot, and stage 6 passes the challenge hash there.
     */
    private byte[] createRegisterCmdTLV(byte authenticatorHandle[], byte khAccesstoken[])
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        RegisterCommandTlvBuilder registerCommandTlvBuilder = new RegisterCommandTlvBuilder();
        // The authenticator index is narrowed from short to byte, keeping only its low 8 bits, so
        // an index of 300 would be written as 44.
        registerCommandTlvBuilder.setAuthenticatorIndex(Byte.valueOf((byte)mASMRequest.getAuthenticatorIndex().shortValue()));
        registerCommandTlvBuilder.setAppId(mASMRequest.getArgs().getAppID().getBytes());
        registerCommandTlvBuilder.setAttestationType(Short.valueOf(mASMRequest.getArgs().getAttestationType()));
        registerCommandTlvBuilder.setFinalChallengeHash(authenticatorHandle);
        registerCommandTlvBuilder.setKHAccessToken(khAccesstoken);
        registerCommandTlvBuilder.setUsername(mASMRequest.getArgs().getUsername().getBytes());
        // mUVToken must already hold the token from stage 3 or 5.
        registerCommandTlvBuilder.setUserVerifyToken(mUVToken);
        byte regCmdTLV[] = null;
        try
        {
            // An encoding failure returns null, which stage 6 maps to response code 1.
            regCmdTLV = registerCommandTlvBuilder.encode();
        }
        catch(ASMProcessException e)
        {
            OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(e.getMessage()).toString());
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return null;
        }
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        return regCmdTLV;
    }

    /**
     * Maps a non-zero authenticator status to an ASM response code: 2 stays 2, 5 becomes 3, and
     * any other value is negated, so a status of 4 gives -4.
     */
    private short getASMErrorCode(Short errorCode)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(errorCode).toString());
        if(errorCode.shortValue() == 2)
        {
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return 2;
        }
        if(errorCode.shortValue() == 5)
        {
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return 3;
        } else
        {
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return (short)(errorCode.shortValue() * -1);
        }
    }

    /**
     * Collects the extra data sent with the final response: auth token, final and custom
     * challenges, and any private certificate and public key.
     */
    private ResponseDataFromASMContext getRespAdditionanData()
    {
        ResponseDataFromASMContext resp_additionalData = new ResponseDataFromASMContext();
        // The auth token is included only when ASMUtility.isLoadedSamsungPass returns true.
        if(ASMUtility.isLoadedSamsungPass())
            resp_additionalData.setAuthToken(AUTH_TOKEN);
        resp_additionalData.setFinalchallenge(mFinalChallenge);
        resp_additionalData.setNewcustomchallenge(mNewCustomChallenge);
        // Null certificate or key leaves those fields unset, which is the case whenever stage 12
        // did not run or failed.
        if(mPrivCertificate != null)
            resp_additionalData.setPrivateCertificate(mPrivCertificate);
        if(mPrivPublicKey != null)
        {
            resp_additionalData.setPrivatePublickey(mPrivPublicKey);
            // If OPCertManagerUtil.getSequencePubkeyInfo throws, the exception is dropped and only
            // the raw public key is returned.
            try
            {
                resp_additionalData.setPrivateSequencePubkeyInfo(OPCertManagerUtil.getSequencePubkeyInfo(mPrivPublicKey));
            }
            catch(Exception exception) { }
        }
        return resp_additionalData;
    }

    /**
     * Hashes the UTF-8 bytes of the final challenge with CryptoHelper.hash; a null return makes
     * stage 6 end with response code 1.
     */
    private byte[] hashFinalChallenge(String finalChallenge)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(finalChallenge).toString());
        byte inputData[] = null;
        try
        {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            inputData = finalChallenge.getBytes("UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(e.getMessage()).toString());
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return null;
        }
        byte challengeHash[] = null;
        try
        {
            challengeHash = CryptoHelper.hash(inputData);
        }
        catch(ASMProcessException e)
        {
            OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(e.getMessage()).toString());
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return null;
        }
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        return challengeHash;
    }

    // Asks the private certificate manager to issue a certificate for the new public key;
    // the result arrives asynchronously and ends the registration with stage 10.
    private void requestIssue(byte pubKey[]) throws ASMProcessException
    {

        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        // Without a public key from stage 7 no certificate can be requested; detail 6089 reaches
        // the caller through the exception.
        if(pubKey == null)
        {
            OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            throw new ASMProcessException(6089, KeyWrapper.decode(""));
        }
        OPPrivateCertManager privCertMgr = new OPPrivateCertManager(m_context);
        AdditionalIssueInfoContext addIssueInfoCo = m_AdditionalInfoContext.getIssueInfoContext();
        // Missing issue info fails with 6090 and a different issue type with 6091; stage 12 copies
        // these error codes into mDetailStatusCode.
        if(addIssueInfoCo == null)
        {
            OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
            throw new ASMProcessException(6090, LockStatusContext.decode(""));
        }
        if(!KeyWrapper.decode("").equals(addIssueInfoCo.getIssueType()))
        {
            OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
            throw new ASMProcessException(6091, LockStatusContext.decode(""));
        }
        // Any certificate bytes already held are passed to OPByteUtils.initByteArray before a new
        // issue request starts.
        OPByteUtils.initByteArray(mPrivCertificate);
        OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(addIssueInfoCo.toString()).toString());
        // The request sends the public key, the proof-of-possession signature and the issue info's
        // codes and address; this method returns before the result arrives.
        privCertMgr.issue(pubKey, mPrivPOPSign, addIssueInfoCo.getRlCode(), addIssueInfoCo.getAuthCode(), addIssueInfoCo.getRlAddress(), new IOPResultCallback() {

            public void onResult(int rese, String resm, Bundle resb)
            {
                OnePassLogger.d(CLASS_NAME, CryptoStrings.decode(""), Extension.decodeString(""));
                // 1200 is the only result treated as success; any other value is copied as the
                // detail status with its message, and response code 1 is set.
                if(rese == 1200)
                {
                    OnePassLogger.i(CLASS_NAME, CryptoStrings.decode(""), (new StringBuilder()).insert(0, Extension.decodeString("")).append(resb.toString()).toString());
                    String certB64 = resb.getString("certificate");
                    // A success without a certificate string still fails, with detail 6092.
                    if(certB64 == null || certB64.isEmpty())
                    {
                        OnePassLogger.e(CLASS_NAME, CryptoStrings.decode(""), Extension.decodeString(""));
                        mASMResponseCode = 1;
                        mDetailStatusCode = 6092;
                        mASMResponseMessage = CryptoStrings.decode("");
                        sendEmptyMessage(10);
                    } else
                    {
                        // The certificate comes back as Base64URL text and is decoded to bytes;
                        // mASMResponseCode keeps the 0 that stage 9 set, so stage 10 reports
                        // success.
                        mPrivCertificate = OPBase64URLHelper.decode(resb.getString("certificate"));
                        sendEmptyMessage(10);
                    }
                } else
                {
                    mASMResponseCode = 1;
                    mDetailStatusCode = rese;
                    mASMResponseMessage = resm;
                    sendEmptyMessage(10);
                }
            }


        });
    }

    /**
     * Returns the last stage that handleMessage entered and logs it.
     */
    public int getCurrentStage()
    {
        String detailLog = LockStatusContext.decode("");
        AsmTraceLogger.appendAndLog((new StringBuilder()).insert(0, KeyWrapper.decode("")), mCurrentStage, CLASS_NAME, detailLog);
        return mCurrentStage;
    }

    @Override
    public void handleMessage(Message msg)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        // A message whose what is 0 runs the current stage again instead of a new one.
        if(msg.what == 0)
            msg.what = mCurrentStage;
        Bundle bundle = msg.getData();
        // An auth token in any incoming bundle replaces AUTH_TOKEN, whatever the stage.
        if(bundle != null && bundle.getString(KeyWrapper.decode("")) != null)
            AUTH_TOKEN = bundle.getString(LockStatusContext.decode(""));
        String detailLog = KeyWrapper.decode("");
        AsmTraceLogger.appendAndLog((new StringBuilder()).insert(0, LockStatusContext.decode("")), msg.what, CLASS_NAME, detailLog);
        // Stage numbers shared by every case: 1 start, 2 and 3 setup dialog, 4 and 5 register
        // input dialog, 6 command build, 7 command run, 8 response parse, 9 store, 10 final
        // answer, 11 SDK enrollment, 12 certificate issue.
        switch(msg.what)
        {
        case 1:
            mCurrentStage = 1;
            // Both transactions begin here and are ended only in stage 10, so every path from here
            // must reach stage 10 for them to close.
            mAuthDbHelper.beginTransaction();
            mASMDbHelper.beginTransaction();
            mASMRequest = createRegisterRequest();
            // Each failure in this stage sets a code, queues stage 10 and breaks, so nothing later
            // in stage 1 runs.
            if(mASMRequest == null)
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            short authenticatorIndex = mASMRequest.getAuthenticatorIndex();
            mSelectedAuthenticator = mASMDbHelper.getAuthenticator(authenticatorIndex);
            if(mSelectedAuthenticator == null)
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            // On false, checkPrivateCertSatus has already set the codes and queued stage 10, so
            // this only stops the stage.
            if(!checkPrivateCertSatus(mSelectedAuthenticator.getAaid()))
            {
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            // The chosen helper kind stays fixed for the rest of the registration.
            mIsAsmOwnAuthenticator = ASMAccessDlgHelper.isPreDlgHelper(mSelectedAuthenticator.getAaid());
            mSelectedAaid = mSelectedAuthenticator.getAaid();
            if(mIsAsmOwnAuthenticator)
            {
                m_dlgHelper = createDlgHelper(mSelectedAuthenticator.getAaid());
                if(m_dlgHelper == null)
                {
                    mASMResponseCode = 1;
                    sendEmptyMessage(10);
                    OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    break;
                }
                m_dlgHelper.setContext(m_context);
            } else
            {
                m_dlgSDKHelper = createDlgSDKHelper(mSelectedAuthenticator.getAaid());
                if(m_dlgSDKHelper == null)
                {
                    mASMResponseCode = 1;
                    sendEmptyMessage(10);
                    OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    break;
                }
            }
            // Any key id left from an earlier run is dropped before a new one is drawn.
            if(mTemporaryKeyId != null)
                mTemporaryKeyId = null;
            // fresh random key id for this registration
            mTemporaryKeyId = new byte[32];
            try
            {
                CryptoHelper.fillRandom(mTemporaryKeyId);
            }
            catch(ASMProcessException e)
            {
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(e.getMessage()).toString());
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                sendEmptyMessage(10);
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            // The 32 random bytes become a 64-character hex string for the dialogs.
            String keyIdStr = HexCodec.encode(mTemporaryKeyId);
            if(mAddInfo == null)
                mAddInfo = new Bundle();
            mAddInfo.putString("aaid", mSelectedAuthenticator.getAaid());
            mAddInfo.putString("key_id", keyIdStr);
            // The wrap key is looked up by the AAID's bytes and put into the bundle for the
            // dialogs.
            KeyWrapper keyWrapper = mAuthDbHelper.getKeyWrapper(mSelectedAuthenticator.getAaid().getBytes());
            byte wrapKey[] = keyWrapper.getWrapKey();
            mAddInfo.putByteArray("wrap_key", wrapKey);
            // Without additional info the bundle carries only the AAID, key id and wrap key.
            if(m_AdditionalInfoContext != null)
            {
                mAddInfo.putString("transaction_id", m_AdditionalInfoContext.getTrId());
                mAddInfo.putString("device_id", m_AdditionalInfoContext.getDeviceId());
                mAddInfo.putStringArray("onScreen", m_AdditionalInfoContext.getOnScreen());
            }
            if(mIsAsmOwnAuthenticator)
            {
                // A helper that rejects the bundle ends the registration with code 239.
                if(!m_dlgHelper.isEvaluate(mAddInfo))
                {
                    mASMResponseCode = 239;
                    sendEmptyMessage(10);
                    break;
                }
                // For these AAIDs the flow always goes to the setup dialog in stage 2, without an
                // enrollment check.
                if("".equals(mSelectedAuthenticator.getAaid()) || "".equals(mSelectedAuthenticator.getAaid()))
                {
                    sendEmptyMessage(2);
                    break;
                }
                // This AAID first has its enrollment reset without asking the user, then goes to
                // setup.
                if("".equals(mSelectedAuthenticator.getAaid()))
                {
                    m_dlgHelper.resetEnrollment(mSelectedAuthenticator.getAaid(), false, mAddInfo);
                    sendEmptyMessage(2);
                    break;
                }
                // No existing enrollment means setup is needed first; with one, the flow skips to
                // the input dialog in stage 4.
                if(!m_dlgHelper.isEnrollment(mAddInfo))
                {
                    m_dlgHelper.resetEnrollment(mSelectedAuthenticator.getAaid(), false, mAddInfo);
                    sendEmptyMessage(2);
                    break;
                } else
                {
                    sendEmptyMessage(4);
                    OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    break;
                }
            } else
            {
                // SDK-backed authenticators take the enrollment path in stage 11.
                sendEmptyMessage(11);
                break;
            }

        case 2:
            mCurrentStage = 2;
            // An empty data bundle only makes sendASMStatus log the status 4; the dialog opens
            // either way.
            if(msg.getData().size() == 0)
                sendASMStatus(4);
            if(mIsAsmOwnAuthenticator)
            {
                m_dlgHelper.openSetupDialog(mSelectedAuthenticator.getAaid().getBytes(), msg.getData(), mAddInfo);
                break;
            }
            m_dlgSDKHelper.openSetupDlg(msg.getData(), mAddInfo);

            break;
        case 3:
            mCurrentStage = 3;
            Bundle setupResultBundle = msg.getData();
            // The first error flag set decides the outcome, checked in this order: cancel,
            // license, custom key, wrap, verify, the vendor failure code, then internal error.
            if(setupResultBundle.getBoolean("usercancel"))
            {
                mASMResponseCode = 3;
                sendEmptyMessage(10);
                OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(setupResultBundle.getBoolean("licensefail"))
            {
                mASMResponseCode = 252;
                sendEmptyMessage(10);
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(setupResultBundle.getBoolean("customkeyfail"))
            {
                mASMResponseCode = 239;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(setupResultBundle.getBoolean("wrapfail"))
            {
                mASMResponseCode = 253;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(setupResultBundle.getBoolean("verifyfail"))
            {
                mASMResponseCode = 254;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(setupResultBundle.getBoolean("samsungfail"))
            {
                // The vendor code is offset by 10000 and cast to short, so 7 becomes 10007, and
                // any code above 22767 wraps to a negative value.
                mASMResponseCode = (short)(setupResultBundle.getShort("samsungfailcode") + 10000);
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(setupResultBundle.getBoolean("internalerror"))
            {
                mASMResponseCode = setupResultBundle.getShort("internalerrorcode", (short)0);
                // An internal error without a code, or with code 0, still reports 1 so it is never
                // taken for success.
                if(mASMResponseCode == 0)
                    mASMResponseCode = 1;
                mASMResponseMessage = setupResultBundle.getString("internalerrormessage");
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            byte tempWrapKey[] = setupResultBundle.getByteArray(KeyWrapper.decode(""));
            if(tempWrapKey != null)
                mTemporaryWrapKey = tempWrapKey;
            mUVToken = setupResultBundle.getByteArray("uvtoken");
            // The user verification token is stored per AAID before the command is built; a
            // storage failure ends with code 1.
            if(!mASMDbHelper.storeUVToken(mSelectedAuthenticator.getAaid(), mUVToken))
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
                OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
                break;
            }
            sendEmptyMessage(6);
            break;
        case 4:
            mCurrentStage = 4;
            // The TEE authenticator has no separate input dialog here, so stage 5 runs at once.
            if(mIsTEEAuthenticatorSelected)
            {
                sendEmptyMessage(5);
                break;
            }
            if(msg.getData().size() == 0)
                sendASMStatus(4);
            if(mIsAsmOwnAuthenticator)
            {
                m_dlgHelper.openRegisterInputDialog(mSelectedAuthenticator.getAaid().getBytes(), msg.getData(), mAddInfo);
                break;
            }
            // The SDK helper gets stage number 5 as an argument along with the bundles.
            m_dlgSDKHelper.openRegDlg(msg.getData(), 5, mAddInfo);
            break;
        case 5:
            mCurrentStage = 5;
            Bundle registerInputDialogBundle = msg.getData();
            // A wrap key in the input dialog result replaces the one from setup.
            byte temporaryWrapKey[] = registerInputDialogBundle.getByteArray(LockStatusContext.decode(""));
            if(temporaryWrapKey != null)
                mTemporaryWrapKey = temporaryWrapKey;
            // Cancel is checked before internal error, so a bundle with both flags reports code 3.
            if(registerInputDialogBundle.getBoolean("usercancel"))
            {
                mASMResponseCode = 3;
                sendEmptyMessage(10);
                OnePassLogger.w(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            if(registerInputDialogBundle.getBoolean("internalerror"))
            {
                mASMResponseCode = registerInputDialogBundle.getShort("internalerrorcode", (short)0);
                if(mASMResponseCode == 0)
                    mASMResponseCode = 1;
                mASMResponseMessage = registerInputDialogBundle.getString("internalerrormessage");
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            mUVToken = registerInputDialogBundle.getByteArray("uvtoken");
            if(!mASMDbHelper.storeUVToken(mSelectedAuthenticator.getAaid(), mUVToken))
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            sendEmptyMessage(6);
            break;
        case 6:
            mCurrentStage = 6;
            // The KH access token and the final challenge hash are both needed for the register
            // command.
            byte khAccessToken[] = createKHAccessToken(mSelectedAuthenticator.getAaid());
            if(khAccessToken == null)
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            String customChallenge = null;
            if(m_AdditionalInfoContext != null)
                customChallenge = m_AdditionalInfoContext.getCustomChallenge();
            String finalChallengeParams = null;
            // Without a custom challenge the request's final challenge is hashed as given, and
            // mFinalChallenge and mNewCustomChallenge are left unchanged.
            if(customChallenge == null)
            {
                finalChallengeParams = mASMRequest.getArgs().getFinalChallenge();
            } else
            {
                String oldFinalChallengeParams = mASMRequest.getArgs().getFinalChallenge();
                // The custom challenge JSON gets an extension: a commands list, Base64 JSON
                // encoded, holding one extension object.
                CustomChallengeContext cc_ctx = CustomChallengeContext.fromJSON(customChallenge);
                ExtensionContext ex_ctx_pre = new ExtensionContext();
                String pmsJobType = m_AdditionalInfoContext.getJobType();
                OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(pmsJobType).toString());
                // Only for a matching job type does the extension carry a command and the
                // certificate held in SPassManagerActivitry.CERTIFICATE; otherwise an empty
                // extension object is added.
                if(KeyWrapper.decode("").equalsIgnoreCase(pmsJobType))
                {
                    ex_ctx_pre.setCommand(LockStatusContext.decode(""));
                    String pubCertBl64Str = SPassManagerActivitry.CERTIFICATE;
                    ex_ctx_pre.setCertificate(pubCertBl64Str);
                }
                CustomCmdsContext cmds_ctx = new CustomCmdsContext();
                cmds_ctx.addCommand(ex_ctx_pre.getObject());
                String cmdsB64 = cmds_ctx.toJSONB64();
                cc_ctx.setExtension(cmdsB64);
                // The request's final challenge is rebuilt around the updated custom challenge,
                // and that rebuilt text is what gets hashed.
                finalChallengeParams = ASMUtility.getNewFinalChallengeParmas(oldFinalChallengeParams, cc_ctx.getCustomChallenge());
                mFinalChallenge = finalChallengeParams;
                mNewCustomChallenge = cc_ctx.toJSON();
            }
            byte challengeHash[] = hashFinalChallenge(finalChallengeParams);
            if(challengeHash == null)
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            // The command holds the challenge hash, the access token and the UV token from stage 3
            // or 5.
            mRegisterCommandTLV = createRegisterCmdTLV(challengeHash, khAccessToken);
            if(mRegisterCommandTLV == null)
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            } else
            {
                sendEmptyMessage(7);
                break;
            }

        case 7:
            mCurrentStage = 7;
            Bundle authenticatorMessageBundle = msg.getData();
            RegisterCommandProcessor registerCommandProcessor = new RegisterCommandProcessor();
            // The TEE path runs the command through FingerKeyChain only when the message has no
            // result code, so a message that already carries one skips the processing.
            if(mIsTEEAuthenticatorSelected)
            {
                if(!authenticatorMessageBundle.containsKey("resultCode"))
                {
                    sendASMStatus(4);
                    try
                    {
                        mRegisterResponseTLV = registerCommandProcessor.processWithKeyChain(m_context, mRegisterCommandTLV, FingerKeyChain.getInstance());
                    }
                    catch(ASMProcessException e)
                    {
                        OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                        OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(e.getMessage()).toString());
                        // The error code is narrowed to short, so 70000 would be stored as 4464.
                        mDetailStatusCode = (short)e.getErrorCode();
                        mASMResponseCode = 1;
                        mASMResponseMessage = e.getMessage();
                        sendEmptyMessage(10);
                        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                        break;
                    }
                    if(mRegisterResponseTLV == null)
                    {
                        OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                        mASMResponseCode = 1;
                        sendEmptyMessage(10);
                        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                        break;
                    }
                }
                // With the ASM's own helper, the new key id is passed back to the register input
                // dialog and the stage ends here without queuing stage 8.
                if(mIsAsmOwnAuthenticator)
                {
                    authenticatorMessageBundle.putByteArray("keyId", FingerKeyChain.getInstance().getLastKey());
                    OnePassLogger.printHex(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""), FingerKeyChain.getInstance().getLastKey());
                    m_dlgHelper.openRegisterInputDialog(mSelectedAuthenticator.getAaid().getBytes(), authenticatorMessageBundle, mAddInfo);
                    break;
                }
            } else
            {
                try
                {
                    // The wrap-key path uses the temporary wrap key and key id, and also collects
                    // the public key and signature that stage 12 needs.
                    mRegisterResponseTLV = registerCommandProcessor.processWithWrapKey(m_context, mRegisterCommandTLV, mTemporaryWrapKey, mTemporaryKeyId);
                    mPrivPublicKey = registerCommandProcessor.getPublicKey();
                    mPrivPOPSign = registerCommandProcessor.getPopSignature();
                }
                catch(ASMProcessException e)
                {
                    OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(e.getMessage()).toString());
                    mDetailStatusCode = (short)e.getErrorCode();
                    mASMResponseCode = 1;
                    mASMResponseMessage = e.getMessage();
                    sendEmptyMessage(10);
                    OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                    break;
                }
            }
            // The temporary wrap key is filled with zeros once the command has run, before the
            // response is parsed.
            if(mTemporaryWrapKey != null)
                Arrays.fill(mTemporaryWrapKey, (byte)0);
            sendEmptyMessage(8);
            break;
        case 8:
            mCurrentStage = 8;
            // For TEE, isErrorBundle has already set the code and queued stage 10 when it finds an
            // error flag, so this stage stops.
            if(mIsTEEAuthenticatorSelected && isErrorBundle(msg))
            {
                OnePassLogger.w(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            try
            {
                mRegisterResponse = RegisterResponseTlv.parse(mRegisterResponseTLV);
            }
            catch(ASMProcessException e)
            {
                String errorLog = KeyWrapper.decode("");
                AsmDialogLogger.logException(e, (new StringBuilder()).insert(0, LockStatusContext.decode("")), CLASS_NAME, errorLog);
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            // Any non-zero authenticator status is mapped by getASMErrorCode and ends the
            // registration.
            if(mRegisterResponse.getStatusCode().shortValue() != 0)
            {
                mASMResponseCode = getASMErrorCode(mRegisterResponse.getStatusCode());
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            } else
            {
                sendEmptyMessage(9);
                break;
            }

        case 9:
            mCurrentStage = 9;
            mRegisterOut = new RegisterOut();
            // The assertion is returned as hex with the authenticator's assertion scheme.
            mRegisterOut.setAssertionScheme(mSelectedAuthenticator.getAssertionScheme());
            byte assertion[] = mRegisterResponse.getAssertion();
            mRegisterOut.setAssertion(HexCodec.encode(assertion));
            ASMRegisterInfo asmRegisterInfo = createASMRegisterInfo();
            // The row is written inside the open transaction, so it is kept only if stage 10 later
            // sees code 0.
            if(!mASMDbHelper.insertRegisterInfo(asmRegisterInfo))
            {
                mASMResponseCode = 1;
                sendEmptyMessage(10);
                OnePassLogger.e(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
                break;
            }
            // Only logs each stored key id; keyIdStr is the variable declared in stage 1, which
            // shares this switch block's scope.
            ArrayList<ASMRegisterInfo> list = mASMDbHelper.getRegisterInfoList();
            for(int i = 0; i < list.size(); i++)
            {
                keyIdStr = list.get(i).getKeyId();
                OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), (new StringBuilder()).insert(0, LockStatusContext.decode("")).append(i).append(KeyWrapper.decode("")).append(keyIdStr).toString());
            }

            // Success is set before the optional certificate step, so a later issue failure must
            // overwrite it.
            mASMResponseCode = 0;
            if(mCanIssuePrivateCert)
                sendEmptyMessage(12);
            else
                sendEmptyMessage(10);
            break;
        case 10:
            mCurrentStage = 10;
            // Builds the answer for both success and failure, using mASMResponseCode as its
            // status.
            RegisterResponse asmToTouchenResponse = new RegisterResponse();
            asmToTouchenResponse.setStatusCode(mASMResponseCode);
            // Only code 0 attaches the register output and marks both transactions successful; any
            // other code ends them without that mark.
            if(mASMResponseCode == 0)
            {
                asmToTouchenResponse.setRegisterOut(mRegisterOut);
                mAuthDbHelper.setTransactionSuccessful();
                mASMDbHelper.setTransactionSuccessful();
            } else
            {
                OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(mASMResponseCode).toString());
            }
            // If ending either transaction throws, the method returns without answering the
            // activity.
            try
            {
                mAuthDbHelper.endTransaction();
                mASMDbHelper.endTransaction();
            }
            catch(Exception e)
            {
                OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(e.getMessage()).toString());
                OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
                OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
                return;
            }
            String jSonString = asmToTouchenResponse.toJson();
            OnePassLogger.i(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(jSonString).toString());
            Bundle bundle2 = new Bundle();
            bundle2.putString("message", jSonString);
            ResponseDataFromASMContext resp_add_data = getRespAdditionanData();
            bundle2.putString(LockStatusContext.decode(""), resp_add_data.toJSON());
            // An error message is added only when one was set and is not empty.
            if(mASMResponseMessage != null && !mASMResponseMessage.isEmpty())
                bundle2.putString("resultMsg", mASMResponseMessage);
            bundle2.putInt(KeyWrapper.decode(""), mDetailStatusCode);
            // After release mActivity is null, so a late stage 10 sends nothing.
            if(mActivity != null)
                mActivity.responseToFidoClient(bundle2, -1);
            break;
        case 11:
            mCurrentStage = 11;
            bundle = msg.getData();
            // These AAIDs go to the setup dialog; any other has its enrollment reset by the SDK
            // helper with the message's bundle.
            if("".equals(mSelectedAuthenticator.getAaid()) || "".equals(mSelectedAuthenticator.getAaid()) || "".equals(mSelectedAuthenticator.getAaid()))
            {
                sendEmptyMessage(2);
                break;
            } else
            {
                m_dlgSDKHelper.resetEnrollment(bundle, mAddInfo);
                break;
            }
        case 12:
            try
            {
                mCurrentStage = 12;
                // requestIssue returns before the certificate result, whose callback queues stage
                // 10.
                requestIssue(mPrivPublicKey);
            }
            catch(ASMProcessException e)
            {
                OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(e.toString()).toString());
                mASMResponseCode = 1;
                mDetailStatusCode = e.getErrorCode();
                mASMResponseMessage = e.getMessage();
                sendEmptyMessage(10);
            }
            catch(Exception e)
            {
                OnePassLogger.e(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(e.toString()).toString());
                mASMResponseCode = 1;
                mDetailStatusCode = 6039;
                mASMResponseMessage = e.getMessage();
                sendEmptyMessage(10);
            }
            break;
        }
    }

    /**
     * Checks a TEE dialog result for error flags; on the first one set it stores the matching
     * code, queues stage 10 and returns true, so the caller must stop.
     */
    boolean isErrorBundle(Message msg)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        Bundle bundle = msg.getData();
        // A missing bundle is not treated as an error.
        if(bundle == null)
        {
            OnePassLogger.w(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return false;
        }
        if(bundle.getBoolean("usercancel"))
        {
            mASMResponseCode = 3;
            sendEmptyMessage(10);
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return true;
        }
        if(bundle.getBoolean("verifyfail"))
        {
            mASMResponseCode = 254;
            sendEmptyMessage(10);
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return true;
        }
        if(bundle.getBoolean("wrapfail"))
        {
            mASMResponseCode = 253;
            sendEmptyMessage(10);
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return true;
        }
        if(bundle.getBoolean("internalerror"))
        {
            // A zero or absent internal error code is turned into 1.
            mASMResponseCode = bundle.getShort("internalerrorcode", (short)0);
            if(mASMResponseCode == 0)
                mASMResponseCode = 1;
            mASMResponseMessage = bundle.getString("internalerrormessage");
            sendEmptyMessage(10);
            OnePassLogger.i(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return true;
        } else
        {
            OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
            return false;
        }
    }

    /**
     * Drops the activity and context and passes each buffer to OPByteUtils.initByteArray; stage 10
     * cannot answer the activity after this.
     */
    public void release()
    {
        OnePassLogger.d(CLASS_NAME, "release", KeyWrapper.decode(""));
        mActivity = null;
        m_context = null;
        OPByteUtils.initByteArray(mRegisterCommandTLV);
        OPByteUtils.initByteArray(mRegisterResponseTLV);
        OPByteUtils.initByteArray(mPrivPublicKey);
        OPByteUtils.initByteArray(mPrivCertificate);
        OPByteUtils.initByteArray(mTemporaryKeyId);
        OPByteUtils.initByteArray(mTemporaryWrapKey);
        if(m_dlgSDKHelper != null)
            m_dlgSDKHelper.release();
        OnePassLogger.d(CLASS_NAME, "release", LockStatusContext.decode(""));
    }

    /**
     * Only logs the given status code; it has no other effect.
     */
    public void sendASMStatus(int requestCode)
    {
        OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
        OnePassLogger.i(CLASS_NAME, LockStatusContext.decode(""), (new StringBuilder()).insert(0, KeyWrapper.decode("")).append(requestCode).toString());
        OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""), KeyWrapper.decode(""));
    }

    /**
     * Must be called before startStage, because stage 1 reads the job type and issue info from
     * this context.
     */
    public void setAdditionalInfo(AdditionalInfoContext addtionalInfo)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        m_AdditionalInfoContext = addtionalInfo;
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
    }

    /**
     * Must be called before startStage; stage 1 hands this context to the dialog helper, and later
     * stages use it for token and id lookups.
     */
    public void setContext(Context context)
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        m_context = context;
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
    }

    /**
     * Calls handleMessage directly with stage 1, so stage 1 runs on the caller's thread before
     * this method returns.
     */
    public void startStage()
    {
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
        Message msg = new Message();
        msg.what = 1;
        handleMessage(msg);
        OnePassLogger.d(CLASS_NAME, KeyWrapper.decode(""), LockStatusContext.decode(""));
    }
}
