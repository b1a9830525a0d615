/*
 * Connects ASM register, authenticate, setup and deregister requests to the SPassManagerActivitry
 * screen and turns that screen's results into handler messages. Each open method has two modes.
 * With an empty conf bundle, it builds an Intent and starts the activity; the Intent carries
 * mVerifyType, the additional info, job and app id captured by the constructor, and the activity's
 * result receiver. With a non-empty conf, it switches on the int "resultCode" and normally posts
 * one Message to m_handler, cast to that flow's handler type. On code 0, bytes from conf go
 * through getRealWrapKey and then getRealPassCode, and the result is compared with the device's
 * stored AuthRecord pass code before a UV token is created.
 */
package com.dalleria.oms.asm.api.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.core.exception.ASMProcessException;
import com.priretec.fido.core.crypto.CryptoUtil;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassManagerActivitry;
import com.dalleria.oms.asm.api.proc_dialog.ASMAuthenticateHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMDeregisterHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMRegisterHandler;
import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.asm.db.AsmDbHelper;
import com.dalleria.oms.auth.process.AuthDeregisterTransport;
import com.dalleria.oms.auth.process.AuthUvHelper;
import com.dalleria.oms.auth.utility.crypto.CryptoException;
import com.dalleria.oms.auth.utility.crypto.KeyDerivation;
import com.dalleria.oms.auth.db.AuthDbHelper;
import com.dalleria.oms.auth.db.AuthRecord;

import java.util.Arrays;

@SuppressLint("NewApi")
public class ASMAccessSPassDlgHelper extends ASMAccessDlgHelper {
	private static final String CLASS_NAME = "ASMAccessSPassDlgHelper";

	/**
	 * Public extra-key constants; the open methods below write literal keys such as "veriyType",
	 * "serviceType", "reg", "job" and "appid" instead of reading these fields.
	 */
	public static final String VERIFY_TYPE = "veriyType";
	public static final String SERVICE_TYPE = "serviceType";
	public static final String REG_TYPE = "reg";
	public static final String ADDIDTIONAL_INFO = "additionalInfo";
	public static final String JOB_TYPE = "job";
	public static final String APPID_TYPE = "appid";

	/**
	 * This instance is used only for the enrollment and evaluate queries; the launch Intents name
	 * the activity class, not this object.
	 */
	private SPassManagerActivitry mPassManafer;

	/**
	 * Chooses the enrollment check in isEnrollment (1 or 2) and is forwarded unchanged as the
	 * "veriyType" extra in every flow.
	 */
	public int mVerifyType;
	/**
	 * Stays null unless the additional info supplies a job type; the launch code leaves a null or
	 * blank job out of the Intent.
	 */
	private String mJob = null;
	private String mAppId = null;
	private AdditionalInfoContext mAdditailnalInfo;

	public ASMAccessSPassDlgHelper(ASMProcessorActivity activity,
			AsmDbHelper asmHelper, AuthDbHelper authHelper, Handler handler,
			int verifyType, AdditionalInfoContext additailnalInfo, String appid) {
		super(activity, asmHelper, authHelper, handler);
		// Remains null when additailnalInfo is null or returns no job type, so mJob keeps its null
		// default in both cases.
		String jobType = null;
		OnePassLogger.d(CLASS_NAME,
				CLASS_NAME,
				LockStatusContext.decode(""));
		OnePassLogger.i(CLASS_NAME,
				CLASS_NAME,
				(new StringBuilder(String.valueOf(AuthDeregisterTransport
						.decode("")))).append(verifyType).toString());
		OnePassLogger.i(CLASS_NAME,
				CLASS_NAME,
				(new StringBuilder(String.valueOf(LockStatusContext
						.decode("")))).append(appid).toString());

		mVerifyType = verifyType;

		mPassManafer = new SPassManagerActivitry();

		if (additailnalInfo != null)
			jobType = additailnalInfo.getJobType();
		if (jobType != null)
			mJob = jobType;

		// Kept as given, possibly null; each launch checks for null before serialising it with
		// toJSON.
		mAdditailnalInfo = additailnalInfo;
		mAppId = appid;
		OnePassLogger.d(CLASS_NAME,
				CLASS_NAME,
				AuthDeregisterTransport.decode(""));
	}

	/**
	 * Decrypts wrapData with CryptoUtil using the bytes of a fixed key string and returns the
	 * plain pass code. On ASMProcessException it logs, lets the base class send its error response
	 * and returns null. Every caller returns at once on null, so the handler gets no further
	 * message from that call.
	 */
	private byte[] getRealPassCode(byte[] wrapData) {
		OnePassLogger.d(CLASS_NAME,
				LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));
		String LogStr = LockStatusContext.decode("");

		try {
			OnePassLogger.d(CLASS_NAME, LogStr,
					AuthDeregisterTransport.decode(""));

			// String.getBytes() without a charset uses the platform default encoding to turn the
			// key string into bytes.
			String privateKey = "SECRET_KEY_PLACEHOLDER";
			return CryptoUtil.decrypt(wrapData, privateKey.getBytes());
		} catch (ASMProcessException e) {
			String LogStr2 = LockStatusContext.decode("");
			AsmDialogLogger.logException(
					e,
					new StringBuilder(
							AuthDeregisterTransport.decode("")),
					CLASS_NAME, LogStr2);

			super.returnErrorResponse();
			OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			return null;
		}
	}

	/**
	 * Calls KeyDerivation.derive with passCode, the bytes of a fixed key string, 1024 and dkLen
	 * 32, and returns its result. On CryptoException it logs the message, sends the base error
	 * response and returns null. The callers then pass that null to getRealPassCode as wrapData.
	 */
	private byte[] getRealWrapKey(byte[] wrapKey, byte[] passCode) {
		OnePassLogger.d(CLASS_NAME,
				LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));
		KeyDerivation derivation = new KeyDerivation();

		try {
			// keeps the checked catch below valid
			if (false) {
				throw (CryptoException) null;
			}
			short dkLen = 32;
			String LogStr = LockStatusContext.decode("");
			OnePassLogger.d(CLASS_NAME, LogStr,
					AuthDeregisterTransport.decode(""));

			String privateKey = "SECRET_KEY_PLACEHOLDER";
			return derivation.derive(passCode, privateKey.getBytes(), 1024,
					dkLen);
		} catch (CryptoException e) {
			OnePassLogger.e(
					CLASS_NAME,
					LockStatusContext.decode(""),
					(new StringBuilder(
							AuthDeregisterTransport.decode(""))).append(
							e.getMessage()).toString());

			super.returnErrorResponse();
			OnePassLogger.d(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			return null;
		}
	}

	/**
	 * Looks up a resource id in this app's package through Resources.getIdentifier. This method
	 * takes (type, name), while the platform call takes (name, type). getIdentifier returns 0 when
	 * nothing matches, so getResourceId("layout", "missing") yields 0.
	 */
	public int getResourceId(String type, String name) {
		return m_context.getResources().getIdentifier(name, type,
				m_context.getPackageName());
	}

	/**
	 * Picks the manager call by mVerifyType: 1 asks isPassEnrollmentFingerPrint and 2 asks
	 * isPassEnrollmentIrisPrint. Any other value, such as 0, returns false without calling the
	 * manager. conf is only logged.
	 */
	@Override
	public boolean isEnrollment(Bundle conf) {
		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
		OnePassLogger.i(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				(new StringBuilder(String.valueOf(LockStatusContext
						.decode(""))).append(conf))
				.toString());
		boolean returnValue = false;

		if (mVerifyType == 1)
			returnValue = mPassManafer.isPassEnrollmentFingerPrint(m_context);
		else if (mVerifyType == 2)
			returnValue = mPassManafer.isPassEnrollmentIrisPrint(m_context);

		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
		return returnValue;
	}

	/**
	 * Delegates entirely to the manager's isPassEvaluate with the context; conf is logged but does
	 * not affect the result.
	 */
	@Override
	public boolean isEvaluate(Bundle conf) {
		OnePassLogger.d(CLASS_NAME,
				LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));
		OnePassLogger.i(CLASS_NAME,
				LockStatusContext.decode(""),
				(new StringBuilder(
						AuthDeregisterTransport.decode("")))
						.append(conf).toString());
		OnePassLogger.d(CLASS_NAME,
				LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));

		return mPassManafer.isPassEvaluate(m_context);
	}

	/**
	 * Runs the authenticate flow. Every outcome is posted to the ASMAuthenticateHandler with what
	 * = 4. The handler tells the cases apart only by the flags in the data bundle: verifyfail,
	 * usercancel, wrapfail, internalerror, or the failure flag with its short code.
	 */
	@Override
	public void openAuthenticateInputDialog(byte[] deviceId, Bundle conf,
			Bundle option) {
		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
		OnePassLogger.i(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				(new StringBuilder(String.valueOf(LockStatusContext
						.decode(""))).append(conf))
				.toString());
		OnePassLogger.i(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				(new StringBuilder(String.valueOf(LockStatusContext
						.decode(""))).append(option))
				.toString());

		// An empty conf means no result is present yet, so the activity is launched and the method
		// returns before any handler message is sent.
		if (conf.size() == 0) {
			Intent send = new Intent(m_context, SPassManagerActivitry.class);
			send.putExtra("veriyType", mVerifyType);
			send.putExtra("serviceType",
					AuthDeregisterTransport.decode(""));

			if (mAdditailnalInfo != null)
				send.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			// trim() makes a blank job such as "   " count as empty, so it is not sent; the extra
			// toString() returns the same string.
			if (mJob != null && !mJob.trim().toString().equals(""))
				send.putExtra("job", mJob);
			if (mAppId != null && !mAppId.trim().toString().equals(""))
				send.putExtra("appid", mAppId);

			// Forwards the activity's result receiver so the launched screen can report its
			// outcome back.
			send.putExtra("receiver", m_activity.getResultReceiver());

			m_context.startActivity(send);
			OnePassLogger.d(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			return;
		}

		// Bundle.getInt returns 0 for a missing key, so a non-empty conf without "resultCode"
		// follows the success branch.
		int errorCode = conf.getInt("resultCode");
		switch (errorCode) {
		case 0: {
			byte[] enResKey = conf
					.getByteArray(AuthDeregisterTransport.decode(""));
			// deviceId fills the first parameter and the result bytes from conf are the derivation
			// input; the derived bytes are then decrypted into the pass code.
			byte[] wrapKey = getRealWrapKey(deviceId, enResKey);
			AuthRecord authInfo = m_authDbHelper.getRecord(deviceId);
			byte[] passCode = getRealPassCode(wrapKey);
			if (passCode == null)
				return;
			// Arrays.equals is false when exactly one side is null, so a record with no stored
			// pass code fails against any decrypted one. A mismatch clears the stored pass code,
			// saves the record and reports wrapfail. Later comparisons then fail until a pass code
			// is stored again.
			if (!Arrays.equals(authInfo.getPassCode(), passCode)) {
				authInfo.setPassCode(null);
				m_authDbHelper.saveRecord(authInfo);
				ASMAuthenticateHandler handler = (ASMAuthenticateHandler) m_handler;
				Message msg = handler.obtainMessage();
				msg.what = 4;
				Bundle result = new Bundle();
				result.putBoolean("wrapfail", true);
				msg.setData(result);
				handler.sendMessage(msg);
				OnePassLogger
						.d(CLASS_NAME,
								LockStatusContext.decode(""),
								AuthDeregisterTransport.decode(""));
				return;
			}

			// A null UV token is treated as an internal failure: the base error response is sent
			// and no handler message follows.
			byte[] uvToken = new AuthUvHelper().createUvToken(
					m_context, null, deviceId);
			if (uvToken == null) {
				OnePassLogger.e(CLASS_NAME,
						LockStatusContext.decode(""),
						AuthDeregisterTransport.decode(""));
				this.returnErrorResponse();
				OnePassLogger.d(CLASS_NAME,
						LockStatusContext.decode(""),
						AuthDeregisterTransport.decode(""));
				return;
			}

			// The base class's wrong-pass-code counter is reset only after the pass code matched
			// and a token was created.
			m_wrongPasscodeCnt = 0;
			ASMAuthenticateHandler handler = (ASMAuthenticateHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 4;

			// On success, all four flags are set to false explicitly, alongside the UV token and
			// the derived wrap key.
			Bundle result = new Bundle();
			result.putBoolean("usercancel", false);
			result.putBoolean("verifyfail", false);
			result.putBoolean("wrapfail", false);
			result.putBoolean("internalerror", false);
			result.putByteArray("uvtoken", uvToken);
			result.putByteArray(LockStatusContext.decode(""), wrapKey);
			msg.setData(result);
			handler.sendMessage(msg);
		}
			break;
		// Code -1 sends only verifyfail; no record is read or changed.
		case -1:
			ASMAuthenticateHandler handler = (ASMAuthenticateHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 4;

			Bundle result = new Bundle();
			result.putBoolean("verifyfail", true);
			msg.setData(result);
			handler.sendMessage(msg);
			break;
		case 1: {
			ASMAuthenticateHandler asmHandler = (ASMAuthenticateHandler) m_handler;
			Message asmMsg = asmHandler.obtainMessage();
			asmMsg.what = 4;

			Bundle asmResult = new Bundle();
			asmResult.putBoolean("usercancel", true);
			asmMsg.setData(asmResult);
			asmHandler.sendMessage(asmMsg);
		}
			break;
		// Code -2 forwards the failure code stored in conf; Bundle.getShort gives 0 when that key
		// is absent.
		case -2: {
			ASMAuthenticateHandler asmHandler = (ASMAuthenticateHandler) m_handler;
			Message asmMsg = asmHandler.obtainMessage();
			asmMsg.what = 4;

			Bundle asmResult = new Bundle();
			asmResult.putBoolean("samsungfail", true);
			asmResult.putShort("samsungfailcode",
					conf.getShort(LockStatusContext.decode("")));
			asmMsg.setData(asmResult);
			asmHandler.sendMessage(asmMsg);
		}
			break;
		// Any other code is reported as an internal error whose code is the negated result cast to
		// a short. For example, -5 becomes 5 and 3 becomes -3. -70000 becomes 70000, which wraps
		// to 4464.
		default: {
			ASMAuthenticateHandler asmHandler = (ASMAuthenticateHandler) m_handler;
			Message asmMsg = asmHandler.obtainMessage();
			asmMsg.what = 4;

			Bundle asmResult = new Bundle();
			asmResult.putBoolean("internalerror", true);
			asmResult.putShort("internalerrorcode", (short) (errorCode * -1));

			asmMsg.setData(asmResult);
			asmHandler.sendMessage(asmMsg);
		}
			break;
		}
		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
	}

	/**
	 * Reports success without resetting anything; all three arguments are ignored.
	 */
	@Override
	public boolean resetEnrollment(String acceptorAppId, boolean disable,
			Bundle option) {
		return true;
	}

	/**
	 * Runs the register flow against an ASMRegisterHandler: success posts what = 5 and every
	 * failure posts what = 3. Unlike authentication, a pass code that differs from the stored one
	 * is written into the record instead of being rejected.
	 */
	@Override
	public void openRegisterInputDialog(byte[] deviceId, Bundle conf,
			Bundle option) {
		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
		OnePassLogger.i(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				(new StringBuilder(String.valueOf(LockStatusContext
						.decode(""))).append(conf))
				.toString());
		OnePassLogger.i(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				(new StringBuilder(String.valueOf(LockStatusContext
						.decode(""))).append(option))
				.toString());
		if (conf.size() == 0) {
			Intent send = new Intent(m_context, SPassManagerActivitry.class);
			send.putExtra("veriyType", mVerifyType);
			send.putExtra("serviceType",
					AuthDeregisterTransport.decode(""));
			if (mAdditailnalInfo != null)
				send.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			if (mJob != null && !mJob.trim().toString().equals(""))
				send.putExtra("job", mJob);
			if (mAppId != null && !mAppId.trim().toString().equals(""))
				send.putExtra("appid", mAppId);

			send.putExtra("receiver", m_activity.getResultReceiver());

			m_context.startActivity(send);
		} else {
			int errorCode = conf.getInt("resultCode");
			switch (errorCode) {
			case 0: {
				byte[] enResKey = conf
						.getByteArray(AuthDeregisterTransport.decode(""));
				byte[] wrapKey = getRealWrapKey(deviceId, enResKey);
				AuthRecord authInfo = m_authDbHelper.getRecord(deviceId);
				byte[] passCode = getRealPassCode(wrapKey);
				if (passCode == null)
					return;
				if (!Arrays.equals(authInfo.getPassCode(), passCode)) {
					// For example, when no pass code is stored, a successful registration stores
					// the decrypted value, and the authenticate and deregister flows later compare
					// against it.
					authInfo.setPassCode(passCode);

					m_authDbHelper.saveRecord(authInfo);
				}

				byte[] uvToken = new AuthUvHelper().createUvToken(
						m_context, null, deviceId);
				// On a null token, the base error response is sent and the method returns without
				// its closing log.
				if (uvToken == null) {
					returnErrorResponse();
					return;
				}

				m_wrongPasscodeCnt = 0;
				ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
				Message errorMsg = handler.obtainMessage();
				errorMsg.what = 5;
				Bundle result = new Bundle();
				result.putBoolean("usercancel", false);
				result.putBoolean("internalerror", false);
				result.putByteArray("uvtoken", uvToken);
				result.putByteArray(LockStatusContext.decode(""),
						wrapKey);
				errorMsg.setData(result);
				handler.sendMessage(errorMsg);
			}
				break;
			// The failure codes match authentication (-1 verifyfail, 1 usercancel, -2 forwarded
			// failure code, others negated internal error) but are posted with what = 3.
			case -1: {
				ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
				Message errorMsg = handler.obtainMessage();
				errorMsg.what = 3;

				Bundle errorResult = new Bundle();
				errorResult.putBoolean("verifyfail", true);

				errorMsg.setData(errorResult);
				handler.sendMessage(errorMsg);
			}
				break;
			case 1: {
				ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
				Message msg = handler.obtainMessage();
				msg.what = 3;

				Bundle result = new Bundle();
				result.putBoolean("usercancel", true);
				msg.setData(result);
				handler.sendMessage(msg);
			}
				break;
			case -2: {
				ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
				Message msg = handler.obtainMessage();
				msg.what = 3;
				Bundle result = new Bundle();
				result.putBoolean("samsungfail", true);
				result.putShort("samsungfailcode",
						conf.getShort(LockStatusContext.decode("")));
				msg.setData(result);
				handler.sendMessage(msg);
			}
				break;
			default: {
				ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
				Message msg = handler.obtainMessage();
				msg.what = 3;
				Bundle result = new Bundle();
				result.putBoolean("internalerror", true);
				result.putShort("internalerrorcode", (short) (errorCode * -1));
				msg.setData(result);
				handler.sendMessage(msg);
			}
				break;
			}
		}

		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
	}

	/**
	 * Runs the setup flow. Its launch Intent carries the verify type, a "reg" extra whose value is
	 * also "reg", the optional additional info and the result receiver, but no service type, job
	 * or app id.
	 */
	@Override
	public void openSetupDialog(byte[] deviceId, Bundle conf, Bundle option) {
		OnePassLogger.d(CLASS_NAME,
				LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));
		OnePassLogger.i(CLASS_NAME,
				LockStatusContext.decode(""),
				(new StringBuilder(String.valueOf(
						AuthDeregisterTransport.decode("")))).append(conf)
						.toString());
		OnePassLogger.i(CLASS_NAME,
				LockStatusContext.decode(""),
				(new StringBuilder(String.valueOf(
						AuthDeregisterTransport.decode("")))).append(option)
						.toString());
		if (conf.size() == 0) {
			Intent send = new Intent(m_context, SPassManagerActivitry.class);
			send.putExtra("veriyType", mVerifyType);
			send.putExtra("reg", REG_TYPE);
			if (mAdditailnalInfo != null)
				send.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			send.putExtra("receiver", m_activity.getResultReceiver());

			m_context.startActivity(send);
			OnePassLogger.d(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			return;
		}

		// Setup does no key derivation or pass-code check; code 0 just posts what = 1 with an
		// empty bundle to the ASMRegisterHandler.
		int errorCode = conf.getInt("resultCode");
		switch (errorCode) {
		case 0: {
			ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
			Message setMsg = handler.obtainMessage();
			setMsg.what = 1;
			setMsg.setData(new Bundle());
			handler.sendMessage(setMsg);

		}
			break;
		case 1: {
			ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 3;

			Bundle result = new Bundle();
			result.putBoolean("usercancel", true);
			msg.setData(result);
			handler.sendMessage(msg);

		}
			break;
		case -2: {
			ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 3;

			Bundle result = new Bundle();
			result.putBoolean("samsungfail", true);
			result.putShort("samsungfailcode",
					conf.getShort(LockStatusContext.decode("")));
			msg.setData(result);
			handler.sendMessage(msg);

		}
			break;
		// Setup has no -1 case, so -1 lands here and is reported as internalerror with code 1.
		default: {
			ASMRegisterHandler handler = (ASMRegisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 3;

			Bundle result = new Bundle();
			result.putBoolean("internalerror", true);
			result.putShort("internalerrorcode", (short) (errorCode * -1));
			msg.setData(result);
			handler.sendMessage(msg);
		}
			break;
		}
		OnePassLogger.d(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
	}

	/**
	 * Runs the deregister flow against an ASMDeregisterHandler, posting what = 2 for every
	 * outcome. Success takes the same steps as authentication: derive, decrypt, compare with the
	 * stored pass code, then create a UV token.
	 */
	public void openDeRegisterInputDialog(byte[] deviceId, Bundle conf,
			Bundle option) {
		OnePassLogger.d(CLASS_NAME,
				LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));
		OnePassLogger.i(CLASS_NAME,
				LockStatusContext.decode(""),
				(new StringBuilder(String.valueOf(
						AuthDeregisterTransport.decode("")))).append(conf)
						.toString());
		// An empty conf launches the activity with the same kinds of extras as authentication,
		// after a warning-level log.
		if (conf.size() == 0) {
			OnePassLogger.w(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			Intent send = new Intent(m_context, SPassManagerActivitry.class);
			send.putExtra("veriyType", mVerifyType);
			send.putExtra("serviceType",
					LockStatusContext.decode(""));
			if (mAdditailnalInfo != null)
				send.putExtra("additionalinfo", mAdditailnalInfo.toJSON());
			if (mJob != null && !mJob.trim().toString().equals(""))
				send.putExtra("job", mJob);
			if (mAppId != null && !mAppId.trim().toString().equals(""))
				send.putExtra("appid", mAppId);
			send.putExtra("receiver", m_activity.getResultReceiver());

			m_context.startActivity(send);
			OnePassLogger.d(CLASS_NAME,
					AuthDeregisterTransport.decode(""),
					LockStatusContext.decode(""));
			return;
		}
		OnePassLogger.i(CLASS_NAME,
				AuthDeregisterTransport.decode(""),
				LockStatusContext.decode(""));
		int errorCode = conf.getInt("resultCode");
		switch (errorCode) {
		case 0: {
			OnePassLogger.i(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			// Here the result bytes are read under a key from LockStatusContext.decode, whereas
			// the authenticate and register flows use AuthDeregisterTransport.decode.
			byte[] enResKey = conf
					.getByteArray(LockStatusContext.decode(""));
			byte[] wrapKey = getRealWrapKey(deviceId, enResKey);
			AuthRecord authInfo = m_authDbHelper.getRecord(deviceId);
			byte[] passCode = getRealPassCode(wrapKey);
			if (passCode == null)
				return;
			// As in authentication, a mismatch clears the stored pass code, saves the record and
			// reports wrapfail.
			if (!Arrays.equals(authInfo.getPassCode(), passCode)) {
				OnePassLogger.i(CLASS_NAME,
						AuthDeregisterTransport.decode(""),
						LockStatusContext.decode(""));
				authInfo.setPassCode(null);
				m_authDbHelper.saveRecord(authInfo);

				ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
				Message msg = handler.obtainMessage();
				msg.what = 2;

				Bundle result = new Bundle();
				result.putBoolean("wrapfail", true);
				msg.setData(result);
				handler.sendMessage(msg);
				OnePassLogger
						.d(CLASS_NAME,
								AuthDeregisterTransport.decode(""),
								LockStatusContext.decode(""));
				return;
			}

			byte[] uvToken = new AuthUvHelper().createUvToken(
					m_context, null, deviceId);
			if (uvToken == null) {
				OnePassLogger.e(CLASS_NAME,
						AuthDeregisterTransport.decode(""),
						LockStatusContext.decode(""));
				returnErrorResponse();
				OnePassLogger.d(CLASS_NAME,
						AuthDeregisterTransport.decode(""),
						LockStatusContext.decode(""));
				return;
			}

			m_wrongPasscodeCnt = 0;
			ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 2;
			Bundle result = new Bundle();
			result.putBoolean("usercancel", false);

			result.putBoolean("verifyfail", false);
			result.putBoolean("wrapfail", false);
			result.putBoolean("internalerror", false);
			result.putByteArray("uvtoken", uvToken);
			// The wrap key is put under a key from AuthDeregisterTransport.decode, the reverse of
			// the authenticate flow's choice.
			result.putByteArray(AuthDeregisterTransport.decode(""), wrapKey);
			msg.setData(result);
			handler.sendMessage(msg);
		}
			break;
		case -1: {
			OnePassLogger.w(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 2;

			Bundle result = new Bundle();
			result.putBoolean("verifyfail", true);
			msg.setData(result);
			handler.sendMessage(msg);
		}
			break;
		case 1: {
			OnePassLogger.i(CLASS_NAME,
					LockStatusContext.decode(""),
					AuthDeregisterTransport.decode(""));
			ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 2;

			Bundle result = new Bundle();
			result.putBoolean("usercancel", true);
			msg.setData(result);

			handler.sendMessage(msg);
		}
			break;
		case -2: {
			OnePassLogger.w(CLASS_NAME,
					AuthDeregisterTransport.decode(""),
					LockStatusContext.decode(""));
			ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 2;

			Bundle result = new Bundle();
			result.putBoolean("samsungfail", true);

			result.putShort("samsungfailcode",
					conf.getShort(AuthDeregisterTransport.decode("")));
			msg.setData(result);
			handler.sendMessage(msg);
		}
			break;
		// Unknown codes become internalerror with the negated code cast to a short; for example,
		// -7 gives 7.
		default: {
			ASMDeregisterHandler handler = (ASMDeregisterHandler) m_handler;
			Message msg = handler.obtainMessage();
			msg.what = 2;

			Bundle result = new Bundle();
			result.putBoolean("internalerror", true);
			result.putShort("internalerrorcode", (short) (errorCode * -1));
			msg.setData(result);
			handler.sendMessage(msg);
		}
			break;
		}
		OnePassLogger.d(CLASS_NAME, LockStatusContext.decode(""),
				AuthDeregisterTransport.decode(""));
	}
}
