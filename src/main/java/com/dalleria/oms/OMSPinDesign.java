/*
 * Holds the look and rules of a PIN entry screen as one shared instance, for both registration and
 * authentication. Callers set values through the setters, and anything never set keeps the
 * defaults the constructor assigns. Layout and message getters fall back to app resources found by
 * name through getResourceID. Message strings are cached in their fields on first lookup, so a
 * later setter call replaces the cached text. initInstance drops the shared instance, so the next
 * getInstance builds a fresh one with all defaults.
 */
package com.dalleria.oms;

import android.content.Context;
import android.os.Bundle;

import com.priretec.fido.w.o.oms_ai;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.ui.pin.NewPinAuthCustomView;
import com.dalleria.oms.asm.api.dialog.ui.pin.NewPinRegCustomView;
import com.dalleria.oms.auth.utility.crypto.oms_q;

public class OMSPinDesign {

	private final String CLASS_NAME = "";
	/**
	 * Shared instance, created lazily by getInstance and cleared by initInstance.
	 */
	private static OMSPinDesign mInstance;

	/**
	 * Key type, shape and input bounds stay -1 until setPinType stores all four together.
	 */
	private int mKeyType = -1;
	private int mKeyShape = -1;
	private int mMaxInput = -1;
	private int mMinInput = -1;

	/**
	 * Both flags default to true and are read back through isCancelFinish and isPinConfFinish.
	 */
	private boolean mIsPINCancelFinish = true;
	private boolean mIsPINConfFinish = true;

	/**
	 * The two-argument setUseConsecutivePin sets this flag and mPwSeqLength together, while the
	 * one-argument form leaves the length at its current value, 4 by default.
	 */
	private boolean mIsPwSeq = false; // 연속 PIN 사용 여부
	private int mPwSeqLength = 4; // 연속 PIN 체크 길이

	private boolean mIsPwSame = false; // 동일 문자 검사 사용 여부
	private int mPwSameLength = 4; // 동일 문자제한 길이

	/**
	 * Default maximum PIN length is 6 until setPinMaxLength changes it.
	 */
	private int mPinMaxLength = 6;

	/**
	 * 0 means no icon resource has been given; getPinFailResId relies on this to fall back to the
	 * check icon.
	 */
	private int mPinCheckResId = 0;
	private int mPinUncheckResId = 0;
	private String mPinFailMsgCntStr;

	/**
	 * Allowed values for mShowErrorMsg; the default of 0 equals SHOW_ERR_MSG_TOAST.
	 */
	public static final int SHOW_ERR_MSG_TOAST = 0;
	public static final int SHOW_ERR_MSG_LAYOUT = 1;

	private int mVerifyCount = 1;
	private int mShowErrorMsg = 0;
	/**
	 * mLayoutResId is the shared fallback used by both getAuthLayoutResId and getRegLayoutResId
	 * when their own id is not positive.
	 */
	private int mLayoutResId;
	private int mAuthLayoutResId;
	private int mRegLayoutResId;
	private NewPinRegCustomView mRegCustomView;
	private NewPinAuthCustomView mAuthCustomView;

	private boolean mIsPreventCapture = false;

	private int[] mResIds;
	/**
	 * Stored exactly as passed to setMTKParams, and null until then.
	 */
	private Bundle mMTKParams = null;

	// PIN 실패 시 아이콘 변경 및 틀림 애니메이션 설정
	private int mPinFailResId = 0;
	private boolean mIsShakeAni = false;

	private boolean mEnableCustomView = false;
	private int standbyTimer = 0;

	/**
	 * Locking on the class object keeps two threads calling this for the first time from building
	 * two instances; the read after the block returns whichever one was stored.
	 */
	public static OMSPinDesign getInstance() {
		synchronized (OMSPinDesign.class) {
			if (mInstance == null) {
				mInstance = new OMSPinDesign();
			}
		}
		return mInstance;
	}

	/**
	 * Callers that still hold the old instance keep its settings, while the next getInstance call
	 * returns a new object with constructor defaults.
	 */
	public static void initInstance(){
		mInstance = null;
	}

	private void setStandbyTimer(int standbyTimer){
		this.standbyTimer = standbyTimer;
	}

	public void enableCustomView(boolean b){
		OnePassLogger.i(CLASS_NAME, oms_ai.i(""), oms_q.i_5("") + b);
		mEnableCustomView = b;
	}

	/**
	 * Resets the scalar settings to the same values as the field initializers, including the error
	 * icon fields declared further down; layout ids, custom views and cached strings keep Java
	 * defaults of 0 or null.
	 */
	public OMSPinDesign(){
		mMTKParams = null;
		mPinErrorIconResId = 0;
		mIsShowErrorIcon = false;
		standbyTimer = 0;
		mEnableCustomView = false;
		mIsShakeAni = false;
		mPinFailResId = 0;
		mMTKParams = null;
		mIsPreventCapture = false;
		mShowErrorMsg = 0;
		mVerifyCount = 1;
		mPinUncheckResId = 0;
		mPinCheckResId = 0;
		mPinMaxLength = 6;
		mPwSameLength = 4;
		mIsPwSame = false;
		mPwSeqLength = 4;
		mIsPwSeq = false;
		mIsPINConfFinish = true;
		mIsPINCancelFinish = true;
		mMaxInput = -1;
		mMinInput = -1;
		mKeyShape = -1;
		mKeyType = -1;
	}

	public boolean isEnableCustomView(){
		OnePassLogger.i(CLASS_NAME, oms_q.i_5(""), oms_ai.i("") + mEnableCustomView);
		return mEnableCustomView;
	}

	public NewPinAuthCustomView getAuthCustomView() {
		return mAuthCustomView;
	}

	public NewPinRegCustomView getRegCustomView() {
		return mRegCustomView;
	}

	/**
	 * Resolution order: the auth id is used if positive, then the shared layout id, then a name
	 * lookup. For example, auth id 0 and shared id 12 returns 12. If the lookup also finds
	 * nothing, getIdentifier yields 0.
	 */
	public int getAuthLayoutResId(Context context) {
		if(mAuthLayoutResId > 0) return mAuthLayoutResId;
		if(mLayoutResId > 0) return mLayoutResId;
		return this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context);
	}

	/**
	 * Same three-step order as getAuthLayoutResId, but with the registration-specific id checked
	 * first.
	 */
	public int getRegLayoutResId(Context context) {
		if(mRegLayoutResId > 0) return mRegLayoutResId;
		if(mLayoutResId > 0) return mLayoutResId;
		return this.getResourceID(oms_q.i_5(""), oms_ai.i(""), context);
	}

	/**
	 * Returns the stored array reference itself, or null if setCloseResIds was never called.
	 */
	public int[] getCloseResIds() {
		return mResIds;
	}

	public int getErrorIconResId(){
		return mPinErrorIconResId;
	}

	public Bundle getMTKParams() {
		return mMTKParams;
	}

	public int getPinCheckResId() {
		return mPinCheckResId;
	}

	private String mPinConsecutiveStr;
	/**
	 * Null or empty both trigger the resource lookup, so passing an empty value to the setter
	 * leads back to the resource text. If the lookup returns 0, context.getString throws
	 * Resources.NotFoundException.
	 */
	public String getPinConsecutiveStr( Context context) {
		if(mPinConsecutiveStr == null || mPinConsecutiveStr.isEmpty()){
			mPinConsecutiveStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinConsecutiveStr;
	}

	private String mPinFailMsgStr;
	public String getPinFailMsg( Context context) {
		if(mPinFailMsgStr == null || mPinFailMsgStr.isEmpty()){
			mPinFailMsgStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinFailMsgStr;
	}

	/**
	 * The cached format string gets the oms_q suffix appended on every call. count and maxCount
	 * then fill the first two format arguments in that order; for example, count 2 and maxCount 5
	 * fill the first placeholder with 2 and the second with 5.
	 */
	public String getPinFailMsgCntStr(int count, int maxCount, Context context) {
		if(mPinFailMsgCntStr == null || mPinFailMsgCntStr.isEmpty()){
			mPinFailMsgCntStr = context.getString(this.getResourceID(oms_q.i_5(""), oms_ai.i(""), context));
		}
		return String.format(mPinFailMsgCntStr + oms_q.i_5(""), count, maxCount);
	}

	/**
	 * For example, a fail id of 0 and a check id of 7 returns 7; any nonzero fail id is returned
	 * as is.
	 */
	public int getPinFailResId() {
		return (mPinFailResId == 0) ? getPinCheckResId() : mPinFailResId;
	}

	private String mPinInputStr;
	public String getPinInputStr(Context context) {
		if(mPinInputStr == null || mPinInputStr.isEmpty()){
			mPinInputStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinInputStr;
	}

	public int getPinLayoutResId() {
		return mLayoutResId;
	}

	/**
	 * @return pin 입력 최대 길이 반환
	 */
	public int getPinMaxLength() {
		return mPinMaxLength;
	}

	private String mPinMaxLengthStr;
	/**
	 * Unlike the other message getters, this one has no resource fallback and returns null until
	 * setPinMaxLengthStr is called.
	 */
	public String getPinMaxLengthStr() {
		return mPinMaxLengthStr;
	}

	private String mPinMinSizeStr;
	public String getPinMinSizeStr( Context context) {
		if(mPinMinSizeStr == null || mPinMinSizeStr.isEmpty()){
			mPinMinSizeStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinMinSizeStr;
	}

	private String mPinNewInputStr;
	public String getPinNewInputStr( Context context) {
		if(mPinNewInputStr == null || mPinNewInputStr.isEmpty()){
			mPinNewInputStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinNewInputStr;
	}

	private String mPinNewReInputStr;
	public String getPinNewReInputStr( Context context) {
		if(mPinNewReInputStr == null || mPinNewReInputStr.isEmpty()){
			mPinNewReInputStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinNewReInputStr;
	}

	private String mPinNotSameStr;
	public String getPinNotSameStr( Context context) {
		if(mPinNotSameStr == null || mPinNotSameStr.isEmpty()){
			mPinNotSameStr = context.getString(this.getResourceID(oms_q.i_5(""), oms_ai.i(""), context));
		}
		return mPinNotSameStr;
	}

	private String mPinReInputStr;
	public String getPinReInputStr( Context context) {
		if(mPinReInputStr == null || mPinReInputStr.isEmpty()){
			mPinReInputStr = context.getString(this.getResourceID(oms_q.i_5(""), oms_ai.i(""), context));
		}
		return mPinReInputStr;
	}

	private String mPinSameStr;
	public String getPinSameStr( Context context) {
		if(mPinSameStr == null || mPinSameStr.isEmpty()){
			mPinSameStr = context.getString(this.getResourceID(oms_ai.i(""), oms_q.i_5(""), context));
		}
		return mPinSameStr;
	}

	public int getPinUncheckResId() {
		return mPinUncheckResId;
	}

	public int getPwSameLength() {
		return mPwSameLength;
	}

	public int getPwSeqLength() {
		return mPwSeqLength;
	}

	public int getStandbyTimer(){
		return standbyTimer;
	}

	public int getShowErrorMsgType() {
		return mShowErrorMsg;
	}

	public int getVerifyCount() {
		return mVerifyCount;
	}

	/**
	 * Declared here but given their defaults in the constructor; read by getErrorIconResId and
	 * isShowErrorIcon.
	 */
	private int mPinErrorIconResId;
	private boolean mIsShowErrorIcon;
	public boolean isCancelFinish() {
		return mIsPINCancelFinish;
	}

	public boolean isPinConfFinish() {
		return mIsPINConfFinish;
	}

	public boolean isPinFailShakeAnimation(){
		return mIsShakeAni;
	}

	public boolean isPreventCapture() {
		return mIsPreventCapture;
	}

	public boolean isShowErrorIcon(){
		return mIsShowErrorIcon;
	}
	/**
	 * @return 연속된 숫자 사용 여부
	 */
	public boolean isUseConsecutivePin() {
		return mIsPwSeq;
	}

	public boolean isUseSamePin() {
		return mIsPwSame;
	}

	/**
	 * The shared instance keeps this view reachable until another view or null replaces it, or
	 * initInstance drops the instance.
	 */
	public void setAuthCustomView(NewPinAuthCustomView newPinAuthCustomView){
		OnePassLogger.i(CLASS_NAME, oms_q.i_5(""), oms_ai.i(""));
		mAuthCustomView = newPinAuthCustomView;
	}


	/**
	 * A positive value here takes priority over setPinLayoutResId for authentication only.
	 */
	public void setAuthLayoutResId(int pinLayoutResId) {
		this.mAuthLayoutResId = pinLayoutResId;
	}

	public void setCancelFinish(boolean enable) {
		this.mIsPINCancelFinish = enable;
	}

	public void setCloseResIds(int[] resIds) {
		mResIds = resIds;
	}

	public void setErrorIconResId(int resId){
		mPinErrorIconResId = resId;
	}

	/**
	 * @param bundle MTK 옵션 Bundle
	 */
	public void setMTKParams(Bundle bundle) {
		mMTKParams = bundle;
	}
	/**
	 * @param id R Id를 param으로 입력
	 * @description pin 모듈에서 check 아이콘을 표시해야할 상황에서 설정할 id
	 */
	public void setPinCheckResId(int id) {
		mPinCheckResId = id;
	}

	public void setPinConsecutiveStr(String str){
		mPinConsecutiveStr = str;
	}

	public void setPinErrorMsg(String pinErrorMsg) {
		this.mPinFailMsgStr = pinErrorMsg;
	}

	public void setPinFailMsgCntStr(String pinFailMsgCntStr) {
		this.mPinFailMsgCntStr = pinFailMsgCntStr;
	}

	public void setPinFailResId(int id) {
		this.mPinFailResId = id;
	}

	public void setPinFinish(boolean enable) {
		this.mIsPINConfFinish = enable;
	}

	public void setPinInputStr(String str) {
		mPinInputStr = str;
	}
	/**
	 * @param layoutResId raw key 디자인을 커스터마이징 할 layout ID
	 */
	public void setPinLayoutResId(int layoutResId) {
		mLayoutResId = layoutResId;
	}
	/**
	 * @param length PIN 최대 사용 가능길이 설정
	 */
	public void setPinMaxLength(int length) {
		mPinMaxLength = length;
	}

	public void setPinMaxLengthStr(String str){
		mPinMaxLengthStr = str;
	}

	public void setPinMinSizeStr(String str){
		mPinMinSizeStr = str;
	}

	public void setPinNewInputStr(String str){
		mPinNewInputStr = str;
	}

	public void setPinNewReInputStr(String str){
		mPinNewReInputStr = str;
	}

	public void setPinNotSameStr(String str){
		mPinNotSameStr = str;
	}

	public void setPinReInputStr(String str) { mPinReInputStr = str; }

	public void setPinSameStr(String str){
		mPinSameStr = str;
	}

	/**
	 * All four values are overwritten together, so callers must pass each one even when changing
	 * only one.
	 */
	public void setPinType(int keyType, int shape, int maxInput, int minInput) {
		mKeyType = keyType;
		mKeyShape = shape;
		mMaxInput = maxInput;
		mMinInput = minInput;
	}

	/**
	 * @param id R Id를 param으로 입력
	 * @description pin 모듈에서 uncheck 아이콘을 표시해야할 상황에서 설정할 id
	 */
	public void setPinUncheckResId(int id) {
		mPinUncheckResId = id;
	}

	public void setPreventCapture(boolean preventCapture) {
		this.mIsPreventCapture = preventCapture;
	}

	public void setRegCustomView(NewPinRegCustomView newPinRegCustomView){
		OnePassLogger.i(CLASS_NAME, oms_q.i_5(""), oms_ai.i(""));
		mRegCustomView = newPinRegCustomView;
	}

	public void setRegLayoutResId(int pinLayoutResId) {
		this.mRegLayoutResId = pinLayoutResId;
	}

	public void setShowErrorIcon(boolean enable){
		mIsShowErrorIcon = enable;
	}

	public void setShowErrorMsgType(int type) {
		mShowErrorMsg = type;
	}

	/**
	 * @param isPwSeq true : 연속된 숫자 사용 불가
	 *				  false : 연속된 숫자 사용 가능	(default)
	 */
	public void setUseConsecutivePin(boolean isPwSeq) {
		mIsPwSeq = isPwSeq;
	}

	/**
	 * Changes only the flag; mPwSameLength keeps its previous value, 4 by default.
	 */
	public void setUseSamePin(boolean isPwSeq) {
		mIsPwSame = isPwSeq;
	}

	public void setVerifyCount(int count) {
		mVerifyCount = count;
	}

	public void usePinFailShakeAnimation(boolean enable){
		mIsShakeAni = enable;
	}

	/**
	 * Sets the flag and the check length in one call, unlike the one-argument overload.
	 */
	public void setUseConsecutivePin(boolean isPwSeq, int pwSeqLength) {
		mIsPwSeq = isPwSeq;
		mPwSeqLength = pwSeqLength;
	}

	/**
	 * Writes the length into mPwSameLength even though the parameter name matches the
	 * consecutive-PIN setter.
	 */
	public void setUseSamePin(boolean isPwSame, int pwSeqLength) {
		mIsPwSame = isPwSame;
		mPwSameLength = pwSeqLength;
	}

	/**
	 * @param defType
	 *            R class type
	 * @param name
	 *            resource name
	 * @return R class type id
	 */
	private int getResourceID(String defType, String name, Context context) {
		// Looks up by name first and type second within the given context's package; getIdentifier
		// returns 0 when no resource matches.
		return context.getResources().getIdentifier(name, defType, context.getPackageName());
	}
}
