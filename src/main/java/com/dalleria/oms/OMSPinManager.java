/*
 * Exposes a static entry point for PIN entry settings and callbacks. Only two pieces of state live
 * here: a PIN listener and a PIN validator, each held in a static field and replaced by its
 * setter. Every other public method is deprecated and forwards its arguments unchanged to
 * OMSPinDesign.getInstance(). Because of that, a value written through one of these setters is
 * what later getters here, or any code reading that same instance, see. No method checks its
 * arguments or the order of calls, so whatever rules apply to a value are applied only by the
 * design object.
 */
package com.dalleria.oms;

import android.content.Context;
import android.os.Bundle;

import com.dalleria.oms.callback.IOPGetPinListener;
import com.dalleria.oms.validator.IOnePassPinValidator;

public class OMSPinManager {
    /**
     * Process-wide listener slot. It is null until SetIOPGetPinListener runs, holds one listener
     * at a time, and a later call overwrites an earlier one.
     */
    private static IOPGetPinListener mGetPinListener = null;

    /**
     * Process-wide validator slot with the same lifecycle as the listener: null until SetValidator
     * runs, and replaced on each call.
     */
    private static IOnePassPinValidator mValidator = null;

    /**
     * Returns whatever was last stored, which is null if no listener was set, so callers must
     * handle null.
     */
    public static IOPGetPinListener GetIOPGetPinListener() {
        return mGetPinListener;
    }

    /**
     * This getter and the deprecated ones after it look up the singleton on every call instead of
     * caching a value. As a result they reflect the latest setter call, whether it came through
     * this class or went to the design object directly.
     */
    @Deprecated
    public static int GetPinUncheckResId() {
        return OMSPinDesign.getInstance().getPinUncheckResId();
    }

    @Deprecated
    public static int GetPinCheckResId() {
        return OMSPinDesign.getInstance().getPinCheckResId();
    }

    @Deprecated
    public static int GetPinFailResId() {
        return OMSPinDesign.getInstance().getPinFailResId();
    }

    @Deprecated
    public static int GetPinLayoutResId() {
        return OMSPinDesign.getInstance().getPinLayoutResId();
    }

    @Deprecated
    public static int GetPinMaxLength() {
        return OMSPinDesign.getInstance().getPinMaxLength();
    }

    @Deprecated
    public static int GetVerifyCount() {
        return OMSPinDesign.getInstance().getVerifyCount();
    }

    @Deprecated
    public static String GetPinMaxLengthStr() {
        return OMSPinDesign.getInstance().getPinMaxLengthStr();
    }

    @Deprecated
    public static Bundle GetMTKParams() {
        return OMSPinDesign.getInstance().getMTKParams();
    }


    @Deprecated
    public static boolean IsPreventCapture() {
        return OMSPinDesign.getInstance().isPreventCapture();
    }

    @Deprecated
    public static int GetShowErrorMsgType() {
        return OMSPinDesign.getInstance().getShowErrorMsgType();
    }

    @Deprecated
    public static int[] GetCloseResIds() {
        return OMSPinDesign.getInstance().getCloseResIds();
    }


    /**
     * Each Context-taking string getter passes the Context through so the design object can
     * resolve its text. No Context is stored here.
     */
    @Deprecated
    public static String GetPinFailMsg(Context context) {
        return OMSPinDesign.getInstance().getPinFailMsg(context);
    }

    /**
     * Both counts and the Context go through unchanged, so any formatting of "remaining of
     * maximum" happens in the design object. For example, a call with 2 and 5 hands over exactly 2
     * and 5.
     */
    @Deprecated
    public static String GetPinFailMsgCntStr(int remainPinTryCnt, int maxPinTryCnt, Context context) {
        return OMSPinDesign.getInstance().getPinFailMsgCntStr(remainPinTryCnt, maxPinTryCnt, context);
    }

    @Deprecated
    public static String GetPinMinSizeStr(Context context) {
        return OMSPinDesign.getInstance().getPinMinSizeStr(context);
    }

    @Deprecated
    public static String GetPinInputStr(Context context) {
        return OMSPinDesign.getInstance().getPinInputStr(context);
    }

    @Deprecated
    public static String GetPinReInputStr(Context context) {
        return OMSPinDesign.getInstance().getPinReInputStr(context);
    }

    @Deprecated
    public static String GetPinNewInputStr(Context context) {
        return OMSPinDesign.getInstance().getPinNewInputStr(context);
    }

    @Deprecated
    public static String GetPinNewReInputStr(Context context) {
        return OMSPinDesign.getInstance().getPinNewReInputStr(context);
    }

    @Deprecated
    public static String GetPinNotSameStr(Context context) {
        return OMSPinDesign.getInstance().getPinNotSameStr(context);
    }

    @Deprecated
    public static String GetPinSameStr(Context context) {
        return OMSPinDesign.getInstance().getPinSameStr(context);
    }

    @Deprecated
    public static String GetPinConsecutiveStr(Context context) {
        return OMSPinDesign.getInstance().getPinConsecutiveStr(context);
    }


    @Deprecated
    public static boolean IsPinFailShakeAnimation() { return OMSPinDesign.getInstance().isPinFailShakeAnimation(); }


    /**
     * Setters from here on write into the same shared design instance. A change therefore affects
     * every later reader in the process, not only the caller that made it.
     */
    @Deprecated
    public static void SetPinConsecutiveStr(String view) {
        OMSPinDesign.getInstance().setPinConsecutiveStr(view);
    }

    @Deprecated
    public static void SetMTKParams(Bundle mtkBundle) {
        OMSPinDesign.getInstance().setMTKParams(mtkBundle);
    }

    @Deprecated
    public static void SetPreventCapture(boolean onPreventCapture) {
        OMSPinDesign.getInstance().setPreventCapture(onPreventCapture);
    }

    @Deprecated
    public static void SetPinReInputStr(String view) {
        OMSPinDesign.getInstance().setPinReInputStr(view);
    }

    @Deprecated
    public static void SetVerifyCount(int count) {
        OMSPinDesign.getInstance().setVerifyCount(count);
    }

    @Deprecated
    public static void SetPinInputStr(String view) {
        OMSPinDesign.getInstance().setPinInputStr(view);
    }

    @Deprecated
    public static void SetCloseResIds(int[] resIds) {
        OMSPinDesign.getInstance().setCloseResIds(resIds);
    }

    @Deprecated
    public static void SetPinErrorMsg(String description) {
        OMSPinDesign.getInstance().setPinErrorMsg(description);
    }

    @Deprecated
    public static void SetPinLayoutResId(int pinLayoutResId) {
        OMSPinDesign.getInstance().setPinLayoutResId(pinLayoutResId);
    }

    @Deprecated
    public static void SetPinMaxLength(int length) {
        OMSPinDesign.getInstance().setPinMaxLength(length);
    }

    /**
     * All four values go to the design object as one call, so type, minimum length, maximum length
     * and mode are set together. This class does not check that the minimum is at most the
     * maximum.
     */
    @Deprecated
    public static void setPinType(int type, int pinMinLength, int pinMaxLength, int mode) {
        OMSPinDesign.getInstance().setPinType(type, pinMinLength, pinMaxLength, mode);
    }

    /**
     * This single-argument form calls the one-argument design method. The overload below also
     * supplies a size, so the two forms can leave different limits in place.
     */
    @Deprecated
    public static void setUseConsecutivePin(boolean useConsecutive) {
        OMSPinDesign.getInstance().setUseConsecutivePin(useConsecutive);
    }

    @Deprecated
    public static void setUseSamePin(boolean useSameNum) {
        OMSPinDesign.getInstance().setUseSamePin(useSameNum);
    }

    @Deprecated
    public static void setUseConsecutivePin(boolean useConsecutive, int continuationNumSize) {
        OMSPinDesign.getInstance().setUseConsecutivePin(useConsecutive, continuationNumSize);
    }

    /**
     * This form adds a count limit next to the flag and forwards both together.
     */
    @Deprecated
    public static void setUseSamePin(boolean useSameNum, int sameNumCountLimit) {
        OMSPinDesign.getInstance().setUseSamePin(useSameNum, sameNumCountLimit);
    }

    @Deprecated
    public static void SetPinCheckResId(int pinCheckResId) {
        OMSPinDesign.getInstance().setPinCheckResId(pinCheckResId);
    }

    @Deprecated
    public static void SetPinFailResId(int pinFailResId) {
        OMSPinDesign.getInstance().setPinFailResId(pinFailResId);
    }

    @Deprecated
    public static void SetPinUncheckResId(int pinUncheckResId) {
        OMSPinDesign.getInstance().setPinUncheckResId(pinUncheckResId);
    }

    @Deprecated
    public static void SetPinMaxLengthStr(String pinMaxLength) {
        OMSPinDesign.getInstance().setPinMaxLengthStr(pinMaxLength);
    }


    @Deprecated
    public static void UsePinFailShakeAnimation(boolean onPinFailShakeAnimation) {
        OMSPinDesign.getInstance().usePinFailShakeAnimation(onPinFailShakeAnimation);
    }

    @Deprecated
    public static void SetShowErrorMsgType(int type) {
        OMSPinDesign.getInstance().setShowErrorMsgType(type);
    }

    @Deprecated
    public static void SetPinMinSizeStr(String s_Pin_5) {
        OMSPinDesign.getInstance().setPinMinSizeStr(s_Pin_5);
    }

    @Deprecated
    public static void SetPinNewInputStr(String newPinInput) {
        OMSPinDesign.getInstance().setPinNewInputStr(newPinInput);
    }

    @Deprecated
    public static void SetPinNewReInputStr(String newPinReInput) {
        OMSPinDesign.getInstance().setPinNewReInputStr(newPinReInput);
    }

    @Deprecated
    public static void SetPinNotSameStr(String newPin) {
        OMSPinDesign.getInstance().setPinNotSameStr(newPin);
    }

    @Deprecated
    public static void SetPinSameStr(String newPinSame1) {
        OMSPinDesign.getInstance().setPinSameStr(newPinSame1);
    }

    /**
     * This setter takes one string, while GetPinFailMsgCntStr passes two counts and a Context to
     * get its result. The two methods do not mirror each other's arguments.
     */
    @Deprecated
    public static void SetPinFailMsgCntStr(String remainPinTryCnt) {
        OMSPinDesign.getInstance().setPinFailMsgCntStr(remainPinTryCnt);
    }



    @Deprecated
    private static int getResourceID(String category, String resourceName, Context context){
        return context.getResources().getIdentifier(resourceName, category, context.getPackageName());
    }

    /**
     * Plain static assignment with no synchronization. Passing null clears the listener, so
     * GetIOPGetPinListener then returns null.
     */
    public static void SetIOPGetPinListener(IOPGetPinListener listener) {
        mGetPinListener = listener;
    }

    /**
     * Returns the last validator set, or null if SetValidator was never called.
     */
    public static IOnePassPinValidator GetValidator() {
        return mValidator;
    }

    /**
     * Replaces any earlier validator. Passing null clears it.
     */
    public static void SetValidator(IOnePassPinValidator validator) {
        mValidator = validator;
    }

    /**
     * Read from the design object on every call, like the other deprecated getters, so the result
     * follows later pattern-limit setters.
     */
    @Deprecated
    public static int getPwSeqLength() {
        return OMSPinDesign.getInstance().getPwSeqLength();
    }

    @Deprecated
    public static int getPwSameLength() {
        return OMSPinDesign.getInstance().getPwSameLength();
    }
}
