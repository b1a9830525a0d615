/*
 * A Handler that holds the state for one ASM registration request: the activity, the raw request
 * text, the parsed request, a response code, two database helpers and the selected authenticator.
 * The stage constants number the registration steps from ready through enrollment, verification,
 * building and sending the register command, checking its response and returning the result, plus
 * a reset step. The constructor only stores its arguments and logs, and createRegisterRequest
 * parses the stored request text into a RegisterRequest.
 */
package com.dalleria.oms.asm.api;

import android.os.Handler;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.command.AppRegistration;
import com.dalleria.oms.asm.command.RegisterRequest;
import com.dalleria.oms.asm.internal.ASMDbHelper;
import com.dalleria.oms.asm.internal.SelectedAuthenticator;
import com.dalleria.oms.asm.internal.StringTable;
import com.dalleria.oms.auth.internal.AuthDbHelper;

public class ASMRegProc extends Handler {
	
	private static final String CLASS_NAME = "ASMRegProc";
	
    /* 
     * Registration processing stages
     */	
	public static final int Stage00_Ready							= 0;
	public static final int Stage01_Start							= 1;
	public static final int Stage02_Enrollment						= 2;
	public static final int Stage03_EnrollmentUVTokenWrapKey 		= 3;
	public static final int Stage04_Verification 					= 4;
	public static final int Stage05_VerificationUVTokenWrapKey 		= 5;
	public static final int Stage06_GenerateRegisterCmd 			= 6;
	public static final int Stage07_CallAuthRegister 				= 7;
	public static final int Stage08_CheckRegisterCmdResp 			= 8;
	public static final int Stage09_GenerateRegisterOut 			= 9;
	public static final int Stage10_ReturnRegisterResponse 			= 10;
	public static final int Stage11_ResetEnrollment 				= 11;
    
    
    protected ASMProcessorActivity mActivity;
    /**
     * Holds one of the Stage constants.
     */
    protected int mCurrentStage;
    protected String mASMRequestString;
    protected RegisterRequest mASMRequest;
    protected short mASMResponseCode;
    protected ASMDbHelper mASMDbHelper;
    protected AuthDbHelper mAuthDbHelper;
    protected SelectedAuthenticator mSelectedAuthenticator;
    
    /**
     * Leaves every field at its default, so mASMRequestString stays null unless set elsewhere.
     */
    public ASMRegProc() {
    }
    
    public ASMRegProc(ASMProcessorActivity activity, String request, ASMDbHelper asmDbHelper, AuthDbHelper authDbHelper) {
    	OnePassLogger.d(CLASS_NAME, CLASS_NAME, StringTable.decode(""));
    	mActivity = activity;
    	mASMRequestString = request;
    	mASMDbHelper = asmDbHelper;
    	mAuthDbHelper = authDbHelper;
    	OnePassLogger.d(CLASS_NAME, CLASS_NAME, AppRegistration.decode(""));
    }
    
    /**
     * Parses mASMRequestString; any exception from parsing is logged at error level with its
     * message and turned into a null return, so callers must check for null. The result is
     * returned only and is not stored in mASMRequest.
     */
    public RegisterRequest createRegisterRequest() {
        OnePassLogger.d(CLASS_NAME, StringTable.decode(""), AppRegistration.decode(""));
        
        RegisterRequest request;
        try {
        	request = RegisterRequest.parse(mASMRequestString);
        } catch (Exception e) {
            OnePassLogger.e(CLASS_NAME, StringTable.decode(""), AppRegistration.decode("") + e.getMessage());
            OnePassLogger.d(CLASS_NAME, StringTable.decode(""), AppRegistration.decode(""));
            return null;
        }
        
        OnePassLogger.d(CLASS_NAME, StringTable.decode(""), AppRegistration.decode(""));
        return request;
    }    
    
}
