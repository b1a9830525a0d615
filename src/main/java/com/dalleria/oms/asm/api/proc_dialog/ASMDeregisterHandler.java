/*
 * Runs a deregistration request as a chain of stages on an Android Handler, with each stage
 * posting the next through sendEmptyMessage. startStage runs stage 1 directly. Stage 1 opens
 * transactions on both databases, parses the request text and looks up the authenticator by index.
 * It then opens an input dialog, hands off to an SDK dialog helper (stage 6), or resets a pin
 * helper and moves on to stage 2. Stages 2 to 4 build an access token and a command TLV, send it
 * through AuthDeregisterTransport, parse the reply and delete the stored registration, while
 * failures at any posted stage set m_statusCode and jump to stage 5, which commits only on status
 * 0 and returns the JSON response to the activity. setContext must be called before startStage,
 * because token creation and the dialog helpers read m_context.
 */
package com.dalleria.oms.asm.api.proc_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.client.asm.process.AsmTraceLogger;
import com.priretec.fido.codec.HexCodec;
import com.priretec.fido.sw.asm.api.ASMAccessDlgSDKHelper;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.common.exception.ASMProcessException;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.context.data.ResponseDataFromASMContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.ASMAccessDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessPinDlgHelper;
import com.dalleria.oms.asm.api.dialog.ASMAccessSPassDlgHelper;
import com.dalleria.oms.asm.api.dialog.AsmDialogLogger;
import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.asm.command.DeregisterRequest;
import com.dalleria.oms.asm.command.DeregisterResponse;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.asm.data.AsmAuthenticator;
import com.dalleria.oms.asm.data.AsmDbHelper;
import com.dalleria.oms.auth.transport.AuthDeregisterTransport;
import com.dalleria.oms.auth.tlv.DeregisterCmdBuilder;
import com.dalleria.oms.auth.tlv.TlvDeregisterResponse;
import com.dalleria.oms.auth.common.AuthDbHelper;
import com.dalleria.oms.auth.common.StringResolver;

/**
 * Shared state lives in the m_ fields and is filled stage by stage, so each stage reads what
 * earlier stages stored. The implicit Handler() constructor binds this handler to the Looper of
 * the creating thread, and posted stages run there.
 */
public class ASMDeregisterHandler extends Handler {

    // Stage 설정.
    public static final int Stage1_Start = 1;
    /**
     * Stage numbers double as Message.what values. No stage uses 0, because handleMessage treats
     * what == 0 as a request to rerun m_currentStage.
     */
    public static final int Stage2_GenerateDeregisterCmd = 2;
    public static final int Stage3_CallDeregister = 3;
    public static final int Stage3_CallDeregister_OptionTask = 31;
    public static final int Stage4_CheckDeregisterCmdResp = 4;
    public static final int Stage5_ReturnDeregisterResponse = 5;
    public static final int Stage6_ResetEnrollment = 6;

    private static final String CLASS_NAME = "ASMDeregisterHandler";

    /**
     * Last stage entered. A message with what 0 is routed back to this stage, and Stage1 sets it
     * to Stage6 before the SDK helper reset, so a later what-0 message lands in Stage6.
     */
    int m_currentStage; // 현재 처리 stage.
    private String m_strRequest; // Deregister Request 정보.
    private ASMProcessorActivity m_activity; // ASMProcessActivity 사용하기 위한 activity.
    /**
     * Extra values for the SDK helper's resetEnrollment, built once in Stage1 and reused unchanged
     * when Stage6 calls it again.
     */
    private Bundle mAddInfo = null;

    AsmDbHelper m_asmDbHelper; // ASM과 사용하는 디비.
    AuthDbHelper m_authDbHelper; // Authenticator와 사용하는 디비.

    /**
     * Outcome sent in stage 5: 0 success, 1 general failure, 2 no access token, 3 user cancel, 254
     * verify failure, or 10000 plus the code carried with the failure flag. Only 0 commits the
     * transactions.
     */
    private short m_statusCode; // Deregister 결과 코드.

    private Context m_context; // 컨텍스트.
    /**
     * Token read from incoming message data in handleMessage. getRespAdditionanData may put it in
     * the response and then clears it, so it is sent at most once.
     */
    private String AUTH_TOKEN;
    AdditionalInfoContext m_additionalInfoContext; // 추가 응답 data 활용 시.

    DeregisterRequest m_request;
    DeregisterIn m_deregisterIn;
    TlvDeregisterResponse m_deregisterResp;
    /**
     * Command bytes built in Stage2 and read by Stage3; m_deregisterRespTLV holds the transport's
     * reply for Stage4 to parse.
     */
    byte[] m_deregisterCmdTLV;
    byte[] m_deregisterRespTLV;

    AsmAuthenticator m_authenticator;

    ASMAccessSPassDlgHelper mAsmAccessSPassDlgHelper;
    ASMAccessDlgSDKHelper m_dlgSDKHelper;

    /**
     * Only stores the collaborators. The context and additional info arrive later through
     * setContext and setAdditionalInfo, and no work starts until startStage.
     */
    public ASMDeregisterHandler(ASMProcessorActivity activity, String strRequest,
                                AsmDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
        OnePassLogger.d(CLASS_NAME, "ASMDeregisterHandler", ASMAccessDlgSDKHelper.decode("") ) ;
        OnePassLogger.i(CLASS_NAME, "ASMDeregisterHandler", StringResolver.resolve("") + strRequest ) ;

        this.m_activity = activity;
        this.m_strRequest = strRequest;
        this.m_asmDbHelper = asmDbHelper;
        this.m_authDbHelper = authDbHelper;

        OnePassLogger.d(CLASS_NAME, "ASMDeregisterHandler", ASMAccessDlgSDKHelper.decode("") ) ;

    }

    /*
    AAID 에 해당하는 사전 등록 인증기의 Enrollment 를 초기화한다.
     */
    public static void ResetEnrollment(String aaid, String keyID) {
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("") + aaid) ;
        OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("") + keyID) ;

        // Only AAIDs accepted by isPreDlgHelper are handled; for any other AAID nothing is reset
        // and the method only logs.
        if( ASMAccessDlgHelper.isPreDlgHelper(aaid) ) {
            ASMAccessPinDlgHelper preDlgHelper = null;

            if( aaid.contains("") ) {
                // The helper is built with all-null arguments, so this static path has no
                // activity, databases or handler. It is created only when the AAID passes the
                // containment check; otherwise preDlgHelper stays null and nothing is reset.
                preDlgHelper = new ASMAccessPinDlgHelper(null, null, null, null);
            }

            if( preDlgHelper != null ) {
                Bundle addInfo = new Bundle() ;
                addInfo.putString( "key_id", keyID );

                // The key ID travels under "key_id" in the bundle, and false is passed as the
                // second argument, the same as the instance reset in Stage1.
                preDlgHelper.resetEnrollment( aaid, false , addInfo ) ;
            }
        }
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("") ) ;
    }

    /*
    Deregister Cmd TLV 를 생성한다.
     */
    private byte[] createDeregisterCmdTLV( byte[] khAccessToken ) {
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        DeregisterCmdBuilder cmdBuilder = new DeregisterCmdBuilder();
        // The Short index is narrowed to one byte, so only 0 to 255 keep their bit pattern; for
        // example, index 300 becomes 44 (300 minus 256).
        cmdBuilder.setAuthenticatorIndex(Byte.valueOf((byte) m_request.getAuthenticatorIndex().shortValue()));
        // The app ID goes in through String.getBytes with the platform default charset, while the
        // key ID text is hex, so "0a1b" becomes the two bytes 0x0a and 0x1b.
        cmdBuilder.setAppID(m_deregisterIn.getAppID().getBytes());
        cmdBuilder.setKeyID(HexCodec.decode( m_deregisterIn.getKeyID() ));
        cmdBuilder.setKHAccessToken( khAccessToken );

        byte[] deregisterCmdTLV = null;

        // A build failure is logged and reported as null, which Stage2 turns into status 1.
        try {
            deregisterCmdTLV = cmdBuilder.build();
        } catch (ASMProcessException e) {
            OnePassLogger.e(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""),
                    StringResolver.resolve("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""),
                    StringResolver.resolve("") );
            return null;
        }

        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        return deregisterCmdTLV;
    }

    /*
    Deregister 요청을 위한 데이터를 생성한다.
     */
    private DeregisterRequest createDeregisterRequest() {
        OnePassLogger.d(CLASS_NAME,
                ASMAccessDlgSDKHelper.decode(""),
                StringResolver.resolve("") );

        DeregisterRequest request = null;
        try {
            // Any exception from parsing, not only a format error, yields null, and Stage1 then
            // ends with status 1.
            request = DeregisterRequest.parse( m_strRequest );
        }  catch (Exception e) {
            OnePassLogger.e(CLASS_NAME,
                    ASMAccessDlgSDKHelper.decode(""),
                    StringResolver.resolve("") + e.getMessage() );
            OnePassLogger.d(CLASS_NAME,
                    ASMAccessDlgSDKHelper.decode(""),
                    StringResolver.resolve("") );
            return null;
        }

        OnePassLogger.d(CLASS_NAME,
                ASMAccessDlgSDKHelper.decode(""),
                StringResolver.resolve("") );

        return request;
    }

    /*
    KH Access Token을 생성한다.
     */
    private byte[] createKHAccessToken(String auth) {
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;
        OnePassLogger.i(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("") + auth) ;

        // The token is derived from the app ID bytes, the ASM database record found by the given
        // AAID, and the persona and caller IDs taken from m_context. A null result makes Stage2
        // end with status 2.
        byte[] AT = ASMUtility.generateKHAccessToken(m_deregisterIn.getAppID().getBytes(), m_asmDbHelper.findByAaid( auth ),
                ASMUtility.getPersonaId(m_context), ASMUtility.getCallerID(m_context));

        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        return AT;
    }

    /*
    회원해지 결과 코드 변환.
     */
    private short getASMErrorCode(Short statusCode) {
        OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode(""));
        OnePassLogger.i(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") + statusCode );
        if( statusCode == 2 )
        {
            OnePassLogger.e(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
            OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode(""));
            return 2;
        }

        OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );

        return (short)(statusCode * -1);
    }

    /**
     * Builds the extra response data for stage 5. The token is included only when ASMUtility's
     * loaded check is true, but it is cleared either way.
     */
    private ResponseDataFromASMContext getRespAdditionanData() {

        ResponseDataFromASMContext addInfo = new ResponseDataFromASMContext();

        if( ASMUtility.isLoadedSamsungPass() ) addInfo.setAuthToken(AUTH_TOKEN);

        AUTH_TOKEN = null;

        return addInfo;
    }


    /**
     * Logs and returns the last stage entered without changing any state.
     */
    public int getCurrentStage() {

        AsmTraceLogger.logWithValue( new StringBuilder().insert(0, StringResolver.resolve("")), m_currentStage, CLASS_NAME, ASMAccessDlgSDKHelper.decode(""));

        return m_currentStage;
    }

    @Override
    public void handleMessage(Message msg) {
        OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("")) ;

        // A what of 0 means continue: the message is rerouted to the stage recorded in
        // m_currentStage, so a reply without a stage number resumes where the flow paused.
        if (msg.what == 0)
            msg.what = m_currentStage;

        Bundle bundle = msg.getData();

        // When the message data carries the token entry, it is kept in AUTH_TOKEN; data without it
        // leaves an earlier token in place.
        if( bundle!=null && bundle.getString(StringResolver.resolve(""))!=null ) {

            AUTH_TOKEN = bundle.getString(ASMAccessDlgSDKHelper.decode(""));
        }

        String traceTag = StringResolver.resolve("");
        AsmTraceLogger.logWithValue( new StringBuilder().insert(0, ASMAccessDlgSDKHelper.decode("")), msg.what,
                CLASS_NAME, traceTag );

        switch( msg.what ) {

            case Stage1_Start:
                m_currentStage = Stage1_Start;

                // Both transactions open here and stay open across every posted stage until stage
                // 5 ends them, so database changes made in between are kept only if the final
                // status is 0.
                m_authDbHelper.beginTransaction();
                m_asmDbHelper.beginTransaction();

                // A parse failure skips everything else and goes straight to stage 5 with status
                // 1.
                m_request = createDeregisterRequest();
                if( m_request == null ) {
                    m_statusCode = 1;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );
                    OnePassLogger.e(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") ) ;
                    return;
                }

                m_deregisterIn = m_request.getArgs();
                short authIndex = m_request.getAuthenticatorIndex();
                // No authenticator at the requested index also ends with status 1.
                m_authenticator = m_asmDbHelper.getAuthenticator( authIndex );
                if( m_asmDbHelper.getAuthenticator( authIndex ) == null ) {
                    m_statusCode = 1;
                    // 등록 정보가 있는 등록된 Auth Index 가 없는 경우 Send Status.
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );
                    break;
                }

                // The first two AAID matches differ only in the mode value, 1 or 2, given to the
                // dialog helper. After opening the dialog with the original message data, the
                // handler posts no stage and waits.
                if ("".equals( m_authenticator.getAaid() )) {
                    mAsmAccessSPassDlgHelper = new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this,
                            1, m_additionalInfoContext, m_deregisterIn.getAppID());
                    mAsmAccessSPassDlgHelper.setContext(m_context);
                    mAsmAccessSPassDlgHelper.openDeRegisterInputDialog(
                            m_authenticator.getAaid().getBytes(),
                            msg.getData(),null);
                } else if ("".equals( m_authenticator.getAaid() )) {
                    mAsmAccessSPassDlgHelper = new ASMAccessSPassDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this,
                            2, m_additionalInfoContext, m_deregisterIn.getAppID());
                    mAsmAccessSPassDlgHelper.setContext(m_context);
                    mAsmAccessSPassDlgHelper.openDeRegisterInputDialog(
                            m_authenticator.getAaid().getBytes(),
                            msg.getData(), null);
                } else {
                    if( !"".equals(m_authenticator.getAaid()) && !"".equals(m_authenticator.getAaid()) ) {
                        // preAAIDCheck gathers four AAID comparisons. The SDK path is taken only
                        // when it holds and getInstance returns a helper; otherwise control falls
                        // through to stage 2 without any reset.
                        boolean preAAIDCheck = "".equals(m_authenticator.getAaid()) ||
                                "".equals(m_authenticator.getAaid()) ||
                                "".equals(m_authenticator.getAaid()) ||
                                "".equals(m_authenticator.getAaid());

	                    if( preAAIDCheck && (m_dlgSDKHelper = ASMAccessDlgSDKHelper.getInstance( m_context, m_asmDbHelper, m_authDbHelper, this, m_authenticator.getAaid(), m_activity )) != null) {
		                    OnePassLogger.i( CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
		                    // The stage is set to 6 before the helper runs, so a later message
		                    // with what 0 is routed to Stage6 rather than rerunning Stage1.
		                    m_currentStage = Stage6_ResetEnrollment;
		                    if( mAddInfo == null ) {
			                    mAddInfo = new Bundle();
		                    }
		                    // mAddInfo carries the AAID and key ID, plus the transaction and
		                    // device IDs only when additional info was set.
		                    mAddInfo.putString( "aaid", m_authenticator.getAaid() );
		                    mAddInfo.putString( "key_id", m_deregisterIn.getKeyID() );
		                    if( m_additionalInfoContext != null ) {
			                    mAddInfo.putString( "transaction_id", m_additionalInfoContext.getTrId() );
			                    mAddInfo.putString( "device_id", m_additionalInfoContext.getDeviceId() );
		                    }

		                    m_dlgSDKHelper.resetEnrollment( msg.getData(), mAddInfo );

		                    OnePassLogger.d( CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
		                    // Returns without posting stage 2; the flow continues only when a
		                    // later message arrives.
		                    return;
	                    }
                    } else {
                        // Unlike the static ResetEnrollment, this pin helper gets the real
                        // activity, databases and this handler, and its reset runs before stage 2
                        // is posted.
                        ASMAccessPinDlgHelper preDlgHelper = new ASMAccessPinDlgHelper(m_activity, m_asmDbHelper, m_authDbHelper, this) ;
                        preDlgHelper.setContext(m_context);
                        Bundle addInfo = new Bundle() ;
                        addInfo.putString( "key_id",  m_deregisterIn.getKeyID() );

                        preDlgHelper.resetEnrollment( m_authenticator.getAaid(), false,  addInfo);
                    }

                    // Reached after the pin reset, or when the SDK path was not taken.
                    // sendEmptyMessage gives stage 2 no data, so none of its flags are set.
                    sendEmptyMessage( Stage2_GenerateDeregisterCmd );
                }
                break;
            case Stage2_GenerateDeregisterCmd:

                m_currentStage = Stage2_GenerateDeregisterCmd;
                // Message.getData returns an empty Bundle when none was set, so each flag below
                // then reads its default of false.
                bundle = msg.getData();

                // Flags are checked in the order cancel, failure with code, verify failure; the
                // first one set decides the status.
                boolean bCancel = bundle.getBoolean("usercancel", false );
                if( bCancel ) {
                    m_statusCode = 3;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.i(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

                boolean bSPAuthFail = bundle.getBoolean("samsungfail", false);
                if( bSPAuthFail ) {
                    // The code is shifted by 10000 and cast to short, so code 7 gives 10007; codes
                    // above 22767 wrap to negative values in the cast.
                    m_statusCode = (short) ( bundle.getShort("samsungfailcode") + 10000 );
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.w(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

                boolean bFidoVerifyFail = bundle.getBoolean("verifyfail", false );
                if( bFidoVerifyFail ) {
                    m_statusCode = 254;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.w(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

	            bundle.getBoolean("wrapfail", false );

                // The token uses the authenticator AAID stored by Stage1.
                byte[] khAccessToken = createKHAccessToken(m_authenticator.getAaid());
                if( khAccessToken == null ) {
                    m_statusCode = 2;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.w(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

                m_deregisterCmdTLV = createDeregisterCmdTLV(khAccessToken);
                if( m_deregisterCmdTLV == null ) {
                    m_statusCode = 1;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.w(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

                sendEmptyMessage( Stage3_CallDeregister );
                break;
            case Stage3_CallDeregister:
                m_currentStage = Stage3_CallDeregister;

                // 회원해지 핸들러 생성 및 호출.
                m_deregisterRespTLV = new AuthDeregisterTransport().process(m_context, m_deregisterCmdTLV);
                // The transport call above runs synchronously inside this stage; stage 4 parses
                // its reply.
                sendEmptyMessage( Stage4_CheckDeregisterCmdResp );
                break;
            case Stage4_CheckDeregisterCmdResp:
                m_currentStage = Stage4_CheckDeregisterCmdResp;

                try {
                    // A reply that fails TLV parsing, or that carries a nonzero status, becomes
                    // status 1.
                    m_deregisterResp = TlvDeregisterResponse.parse(m_deregisterRespTLV);
                } catch (ASMProcessException e) {
                    String errorTag = StringResolver.resolve("");
                    AsmDialogLogger.logException(e, new StringBuilder().insert(0, ASMAccessDlgSDKHelper.decode("")), CLASS_NAME, errorTag);

                    m_statusCode = 1;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

                if (m_deregisterResp.getStatusCode() != 0) {
                    OnePassLogger.e(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("")) ;

                    m_statusCode = 1;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }

                // 회원해지 성공 시 등록 정보 삭제.
                if (!m_asmDbHelper.deleteRegistration(m_deregisterIn.getAppID(), m_deregisterIn.getKeyID())) {
                    // 등록 정보 삭제 실패한 경우.
                    OnePassLogger.e(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    // The registration is deleted by app ID and key ID inside the open
                    // transactions, so a failed delete ends with status 1 and nothing is
                    // committed.
                    m_statusCode = 1;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );

                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }
                else {
                    // Only this path sets status 0, the one value that commits in stage 5.
                    m_statusCode = 0;
                }
                sendEmptyMessage( Stage5_ReturnDeregisterResponse );
                break;
            case Stage5_ReturnDeregisterResponse:
                m_currentStage = Stage5_ReturnDeregisterResponse;

                DeregisterResponse deregisterResp = new DeregisterResponse();
                deregisterResp.setStatusCode(m_statusCode);

                // 성공한 경우에만 DB 변경 사항을 반영한다.
                if (m_statusCode == 0) {
                    // Success is marked on both helpers only for status 0, before either
                    // transaction is ended.
                    m_authDbHelper.setTransactionSuccessful();
                    m_asmDbHelper.setTransactionSuccessful();
                }

                // The auth transaction is ended first. If ending either one throws, the method
                // returns without sending any response to the activity.
                try {
                    m_authDbHelper.endTransaction();
                    m_asmDbHelper.endTransaction();
                } catch (Exception e) {
                    OnePassLogger.e(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    OnePassLogger.e(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") + e.getMessage() );
                    OnePassLogger.d(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") );
                    return;
                }
                // The response JSON and the extra data JSON are put into the bundle built below
                // and passed to responseToFidoClient with RESULT_OK for every status; the status
                // itself travels inside the JSON.
                String strResp = deregisterResp.toJSON();
                OnePassLogger.i(CLASS_NAME, StringResolver.resolve(""), ASMAccessDlgSDKHelper.decode("") + strResp) ;

                Intent intent = new Intent();
                Bundle b = com.facebook.a_2.a("message", strResp);
                b.putString( StringResolver.resolve(""), getRespAdditionanData().toJSON() );
                intent.putExtras(b);
                m_activity.responseToFidoClient(b, Activity.RESULT_OK);

                break;
            case Stage6_ResetEnrollment:
                m_currentStage = Stage6_ResetEnrollment;

                // Reruns the SDK helper's reset with the new message data and the mAddInfo from
                // Stage1; if no helper was obtained, the flow ends with status 1.
                if( m_dlgSDKHelper != null ) {
                    OnePassLogger.i( CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("") );
                    m_dlgSDKHelper.resetEnrollment( msg.getData(), mAddInfo ) ;
                }
                else {
                    m_statusCode = 1;
                    sendEmptyMessage( Stage5_ReturnDeregisterResponse );
                }
                break;
        }
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;
    }

    /**
     * Drops the activity and context, and releases the SDK helper when one was obtained; any stage
     * run after this sees null references.
     */
    public void release() {

        OnePassLogger.d(CLASS_NAME, "release", ASMAccessDlgSDKHelper.decode("") ) ;
        m_activity = null;
        m_context = null;

        if( m_dlgSDKHelper != null ) {
            m_dlgSDKHelper.release();
        }

        OnePassLogger.d(CLASS_NAME, "release", StringResolver.resolve("") ) ;
    }

    /**
     * Should be set before startStage for the transaction and device IDs to reach the SDK reset
     * and for the dialog helpers to receive it; null is accepted.
     */
    public void setAdditionalInfo( AdditionalInfoContext context ) {
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        m_additionalInfoContext = context;

        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;
    }


    /**
     * Needed before startStage, because token creation, the dialog helpers and the SDK helper
     * lookup all read this context.
     */
    public void setContext(Context context ) {
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        m_context = context;

        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;
    }

    /**
     * Calls handleMessage directly rather than posting, so Stage1 runs on the caller's thread
     * before this returns, while later stages run from the Handler's queue.
     */
    public void startStage() {
        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;

        Message msg = new Message();
        msg.what = Stage1_Start;
        handleMessage(msg);

        OnePassLogger.d(CLASS_NAME, ASMAccessDlgSDKHelper.decode(""), StringResolver.resolve("")) ;
    }
}
