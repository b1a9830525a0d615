/*
 * Runs a registration request as a staged state machine driven by messages, where each message's
 * what value names a stage. Only stage 1 does work here: it builds the register request, loads the
 * stored authenticator the request's index selects, and then posts stage 2. Any failure sets
 * response code 1 and posts stage 10, which hands that code back to the activity as an error.
 * Stages 2 to 5 only record themselves in mCurrentStage and post nothing further. The message
 * fields and helpers used here are inherited from ASMRegProc.
 */
package com.dalleria.oms.asm.api.proc_tz;

import android.os.Message;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.oms.asm.api.ASMRegProc;
import com.dalleria.oms.asm.command.RegisterRequest;
import com.dalleria.oms.asm.helper.AsmDbHelper;
import com.dalleria.oms.auth.helper.AuthDbHelper;

public class ASMRegProcTZ extends ASMRegProc {

    public ASMRegProcTZ(ASMProcessorActivity activity, String json, AsmDbHelper db, AuthDbHelper cdb) {
        super(activity, json, db, cdb);
    }


    @Override
    public void handleMessage(Message msg) {
        // a message without a stage continues the current one
        if(msg.what == 0)
            msg.what = mCurrentStage;

        switch (msg.what) {
            case 1:
                // parse the request and look up the selected authenticator
                mCurrentStage = 1;
                mASMRequest = createRegisterRequest();
                // A null request stops the flow here, before its index is read, and reports code 1
                // through stage 10.
                if(mASMRequest == null) {
                    mASMResponseCode = 1;
                    sendEmptyMessage(10);
                    break;
                }
                // This index, taken from the caller's request, picks which stored authenticator
                // record is loaded.
                short regIndex = ((RegisterRequest) mASMRequest).getAuthenticatorIndex();
                mSelectedAuthenticator = mASMDbHelper.getAuthenticator(regIndex);

                if (mSelectedAuthenticator == null) {
                    mASMResponseCode = 1;
                    sendEmptyMessage(10);
                    // Here return acts the same as break, because no code follows the switch.
                    return;
                }

                // Stage 2 is posted rather than called, so this call returns before stage 2 runs.
                sendEmptyMessage(2);
                break;

            // Stages 2 to 5 send no further message, so the flow stops until some other caller
            // posts one.
            case 2:
                mCurrentStage = 2;
                break;

            case 3:
                mCurrentStage = 3;
                break;

            case 4:
                mCurrentStage = 4;
                break;

            case 5:
                mCurrentStage = 5;
                break;

            // The response code must be set before stage 10 is posted, because this stage reports
            // whatever value mASMResponseCode holds at that moment.
            case 10:
                mCurrentStage = 10;
                mActivity.returnErrorResponseFromHelper(mASMResponseCode);
                break;

        }



    }
}
