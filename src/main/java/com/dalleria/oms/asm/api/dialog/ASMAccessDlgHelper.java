/*
 * Base for dialog helpers that an ASMProcessorActivity calls to open the register, authenticate
 * and setup input dialogs and to decide enrollment and evaluation from request bundles. Subclasses
 * supply those decisions. The base keeps the activity and both database helpers in static fields,
 * so every instance sees whatever the most recent constructor stored.
 */
package com.dalleria.oms.asm.api.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.db.ASMDbHelper;
import com.dalleria.oms.asm.PreDialogNames;
import com.dalleria.oms.auth.db.AuthDbHelper;

public abstract class ASMAccessDlgHelper {
	Handler m_handler;
	/**
	 * Each new helper replaces this activity for all existing helpers, and returnErrorResponse
	 * reads it.
	 */
	static ASMProcessorActivity m_activity;
	public Context m_context;
	static ASMDbHelper m_asmDbHelper;
	static AuthDbHelper m_authDbHelper;
	int m_wrongPasscodeCnt;

    public ASMAccessDlgHelper(ASMProcessorActivity activity, ASMDbHelper asmDbHelper, AuthDbHelper authDbHelper, Handler handler) {
		ASMAccessDlgHelper.m_activity = activity;
		ASMAccessDlgHelper.m_asmDbHelper = asmDbHelper;
		ASMAccessDlgHelper.m_authDbHelper = authDbHelper;
		this.m_handler = handler;
		this.m_wrongPasscodeCnt = 0;
	}

    /**
     * Exact, case-sensitive match against each entry of PreDialogNames.helperNames; false when
     * none is equal.
     */
    public static boolean isPreDlgHelper(String className) {
        String[] strings = PreDialogNames.helperNames;
        for (String str : strings) {
            if (className.compareTo(str) == 0)
                return true;
        }
        return false;
    }

    public abstract boolean resetEnrollment(String value, boolean flag, Bundle bundle);

	/**
	 * Works only after some helper has been constructed, since m_activity starts out null.
	 */
	public void returnErrorResponse() {
		ASMAccessDlgHelper.m_activity.returnErrorResponseFromHelper();
	}

    public abstract boolean isEnrollment(Bundle bundle);
	public abstract boolean isEvaluate(Bundle bundle);

	public abstract void openRegisterInputDialog(byte[] responseBytes, Bundle input, Bundle keySet);
	public abstract void openAuthenticateInputDialog(byte[] responseBytes, Bundle input, Bundle keySet);
    public abstract void openSetupDialog(byte[] responseBytes, Bundle input, Bundle keySet);

	public void setContext(Context m_context) {
		this.m_context = m_context;
	}

	// Decodes a string whose characters were XORed with two alternating keys, walking from the end.
	public static String decodeXor(String str) {
		char[] decArr = new char[str.length()];
		// Walks from the last index down two at a time. For length 3, index 2 uses 110, index 1
		// uses 31 and index 0 uses 110, and the break ends odd lengths at index 0.
		int i = decArr.length - 1;
		while (i >= 0) {
			int i2 = i - 1;
			decArr[i] = (char) (str.charAt(i) ^ 110);
			if (i2 < 0) {
				break;
			}
			i = i2 - 1;
			decArr[i2] = (char) (str.charAt(i2) ^ 31);
		}
		return new String(decArr);
	}
}
