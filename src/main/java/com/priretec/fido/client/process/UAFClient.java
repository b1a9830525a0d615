/*
 * Runs one UAF operation per request through a shared singleton. startOperation clears the shared
 * ASM and processor state and reads the request message so that DeviceInfo2 holds the targeted
 * AAIDs. It then either hands the whole intent to an external activity, whose answer returns
 * through resultReceiver, or runs UAFProcessor locally. Authenticator replies arrive as Messages
 * on handlerUAFClient, which passes successes to UAFProcessor.processResponse and turns failures
 * into error bundles. Each outcome that reaches deliverResult is posted to the handler registered
 * by setResponseHandler, tagged with mRequestCode, and then all per-request state is released.
 */
package com.priretec.fido.client.process;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.protocol.StatusCode;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.OPHandler;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.device.DeviceInfo2;

public class UAFClient {

	private static final String CLASS_NAME = "UAFClient";

	/**
	 * Caller's handler from setResponseHandler; while it is null, deliverResult drops results.
	 */
	private Handler mHandlerMainResponse = null;
	private Context mContext = null;
	/**
	 * release() nulls this, so the next getInstance after a delivered result builds a fresh
	 * client.
	 */
	private static UAFClient mUAFClient;
	/**
	 * Copied into Message.what of every delivered result so the caller can match it to its
	 * request; release resets it to -1.
	 */
	private int mRequestCode;
	/**
	 * Set when an operation starts and cleared only by clearClientState, not by release.
	 */
	private static boolean clientstate = false;
	/**
	 * Authenticator list indexed by the offset encoded in a reply's what value; read by
	 * getAaidForRequest.
	 */
	private AuthenticatorInfo[] arrSendAAID = null;
	/**
	 * Kept so handlerStandardUAFClient can re-run processIntent later; it is also the intent
	 * forwarded to the external activity.
	 */
	private Intent mIntent = null;
	/**
	 * Taken from the request's UAFIntentType extra and echoed in error results; it stays null when
	 * the intent had no extras.
	 */
	private String uafType;
	private static boolean isKFTC = false;

	/**
	 * Receives per-authenticator replies: msg.what identifies the request, including an
	 * authenticator index, and the bundle's resultCode picks the branch.
	 */
	OPHandler handlerUAFClient = new OPHandler() {
		@Override
		public void handleMessage(Message msg) {

			OnePassLogger.d(CLASS_NAME, AuthPubKey.decodeString(""), VerificationMethodDescriptor.decodeString(""));

			RaonUtil.checkTimeEnd(AuthPubKey.decodeString(""));

			Bundle b = msg.getData();

			short errorCode = 0;
			String errorMessage = "";
			int resultCode = b.getInt("resultCode");
			int what = msg.what;

			OnePassLogger.i(CLASS_NAME, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("") + resultCode);

			// The reply bundle is wrapped in an Intent so UAFProcessor.processResponse can read it
			// like an activity result; any exception there aborts the whole operation.
			if (resultCode == Activity.RESULT_OK) { // 인증성공
				try {

					Intent intent = new Intent();
					intent.putExtras(msg.getData());

					UAFProcessor.processResponse(UAFClient.this.mContext, what, resultCode, intent);

				} catch (UAFException e) {
					OnePassLogger.e(CLASS_NAME, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());

					// Shared ASM and processor state is cleared before reporting, so a later reply
					// cannot continue the failed operation.
					ASMManager.clear();
					UAFProcessor.clear();

					Intent errorIntent = new Intent();

					errorIntent.putExtra("UAFIntentType", uafType);

					// A UAFException code of 0xFF is treated as unspecified and may be replaced by
					// a code the reply bundle carries; see resolveResultCode.
					errorCode = (short) resolveResultCode(b, e.getErrorCode());
					errorIntent.putExtra("errorCode", errorCode);

					errorMessage = resolveResultMessage(b, e.getErrorMessage());
					errorIntent.putExtra("message", errorMessage);

					// Adds the AAID of the authenticator that answered, or an empty string when
					// its index cannot be resolved.
					String aaid = getAaidForRequest(what);
					errorIntent.putExtra(VerificationMethodDescriptor.decodeString(""), aaid);

					if (e.getAdditionalInfo() != null && !e.getAdditionalInfo().isEmpty())
						errorIntent.putExtra(AuthPubKey.decodeString(""), e.getAdditionalInfo());

					deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);

				} catch (Exception e) {
					OnePassLogger.e(CLASS_NAME, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString("") + e.getMessage());

					ASMManager.clear();
					UAFProcessor.clear();

					Intent errorIntent = new Intent();

					errorIntent.putExtra("UAFIntentType", uafType);

					// Non-UAF exceptions carry no code of their own, so they are reported with the
					// generic 255 and the exception text.
					errorCode = (short) 255;
					errorIntent.putExtra("errorCode", errorCode);

					errorMessage = e.getMessage();
					errorIntent.putExtra("message", errorMessage);

					deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
				}

			} else { // 인증실패
				OnePassLogger.i(CLASS_NAME, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
				
				// A failed reply ends the operation only when it comes from the last remaining
				// ASM; otherwise the count drops and the client waits. Example: with
				// availableASMCount 3, the first two failures take it to 2 and then 1, and the
				// third is reported.
				if (ASMManager.availableASMCount == 1) {
					ASMManager.clear();
					UAFProcessor.clear();
					
					Intent errorIntent = new Intent();
					errorIntent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
					
					errorCode = b.getShort("errorCode");
					// getShort returns 0 when the key is missing, so a failure bundle without a
					// code is reported as 6046.
					if (errorCode == 0) {
						errorCode = (short) 6046;
					}
					
					errorIntent.putExtra("errorCode", errorCode);
					
					deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
				}else {
					ASMManager.availableASMCount--;
				}
			}

			OnePassLogger.d(CLASS_NAME, VerificationMethodDescriptor.decodeString(""), AuthPubKey.decodeString(""));
		};
	};

	/**
	 * Re-runs local processing of the stored request intent; failures are reported with code 255
	 * and no message.
	 */
	OPHandler handlerStandardUAFClient = new OPHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), MetadataTOCJwt.decodeString(""));

			try {
				processIntent(mContext, mIntent);
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, StatusCode.xorDecode(""), MetadataTOCJwt.decodeString("") + e.getMessage());

				ASMManager.clear();
				UAFProcessor.clear();

				Intent errorIntent = new Intent();

				errorIntent.putExtra("UAFIntentType", uafType);
				errorIntent.putExtra("errorCode", (short) 255);

				deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
			}

			OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), MetadataTOCJwt.decodeString(""));
		};
	};

	/**
	 * Handed to the external activity launched by startOperation, and forwards that activity's
	 * result unchanged. With a null Handler, onReceiveResult runs on whichever thread sends the
	 * result.
	 */
	ResultReceiver resultReceiver = new ResultReceiver(null) {
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			OnePassLogger.d(CLASS_NAME, MetadataStatement.decodeString(""), TrustedFacets.decodeString(""));

			deliverResult(resultData, resultCode);

			OnePassLogger.d(CLASS_NAME, MetadataStatement.decodeString(""), TrustedFacets.decodeString(""));
		}
	};

	/**
	 * Clears only the per-request fields; context, handler and request code stay until release.
	 */
	private void resetRequestState() {
		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));

		uafType = null;
		arrSendAAID = null;

		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
	}
	public static boolean getIsKFTC() {
		OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + isKFTC);
		
		return isKFTC;
	}
	
	public static void clearClientState() {
		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));

		clientstate = false;

		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
	}

	public Handler getHandler() {
		return handlerUAFClient;
	}
	
	/**
	 * Runs after a result is posted. It drops the caller handler, the singleton and DeviceInfo2's
	 * AAIDs, so later results reaching this instance are dropped until setResponseHandler is
	 * called again.
	 */
	private void release() {
		OnePassLogger.d(CLASS_NAME, "release", TrustedFacets.decodeString(""));
		
		resetRequestState();
		
		mHandlerMainResponse = null;
		mRequestCode = -1;
		mContext = null;
		mUAFClient = null;
		
		DeviceInfo2.setAaids((String[]) null);
		
		OnePassLogger.d(CLASS_NAME, "release", StatusCode.xorDecode(""));
	}

	/**
	 * Order matters: processRequest must fill DeviceInfo2's AAIDs before the path check below, and
	 * ASMManager.initialize runs before either path.
	 */
	public void startOperation(final Context context, Intent intent) {

		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));

		setClientState();
		
		ASMManager.clear();
		UAFProcessor.clear();
		
		resetRequestState();
		
		mIntent = intent;
		mContext = context;

		if (mIntent != null && mIntent.getExtras() != null) {
			uafType = mIntent.getExtras().getString("UAFIntentType");
			processRequest(mIntent.getExtras().getString("message"));
		}
		
		try {
			ASMManager.initialize(context);
			

			if (DeviceInfo2.hasAaids()) {
				boolean isStoreUAFProcess = false;
				String[] sendAAIDs = DeviceInfo2.getAaids();

				// Any authenticator other than the built-in ones is handled by an external activity
				for (String aaid : sendAAIDs) {
					if (!RaonUtil.IsRaonAuthenticator(aaid)) {
						isStoreUAFProcess = true;
						break;
					}
				}

				// When any AAID needs the external path, the intent goes to another activity with
				// the receiver attached and nothing is processed locally.
				if (isStoreUAFProcess) {
					OnePassLogger.i(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
					
					mIntent.putExtra(TrustedFacets.decodeString(""), RaonUtil.GetReceiverForSending(resultReceiver));

					// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
					// activity.
					if (!(context instanceof Activity))
						mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(mIntent);

					// Passing 0 and 0 to overridePendingTransition suppresses the switch
					// animation.
					if (mContext instanceof Activity)
						((Activity) mContext).overridePendingTransition(0, 0);

					OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
					return;
				}
			}
			
			// Reached when DeviceInfo2 holds no AAIDs or all of them pass the built-in check.
			processIntent(context, mIntent);

		} catch (UAFException e) {
			OnePassLogger.e(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + e.getMessage());

			ASMManager.clear();
			UAFProcessor.clear();

			Intent errorIntent = new Intent();
			errorIntent.putExtra("UAFIntentType", uafType);
			// The code is narrowed to short for the errorCode extra; 0xFF, for example, stays 255.
			errorIntent.putExtra("errorCode", (short) e.getErrorCode());
			
			deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + e.getMessage());

			ASMManager.clear();
			UAFProcessor.clear();

			Intent errorIntent = new Intent();
			errorIntent.putExtra("UAFIntentType", uafType);
			errorIntent.putExtra("errorCode", (short) 255);

			deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
		}

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
	}

	/**
	 * Lazily creates the shared instance; because release() nulls it, successive operations can
	 * get different instances.
	 */
	public static UAFClient getInstance() {
		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		if (mUAFClient == null) {
			mUAFClient = new UAFClient();
		}

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
		return mUAFClient;
	}

	/**
	 * Shows a cancelable dialog whose one positive button only dismisses it; the context must be
	 * able to host a dialog, such as an Activity.
	 */
	public static void showMessageDialog(Context context, String message) {
		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
		OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(message);
		dialog.setCancelable(true);
		dialog.setPositiveButton(StatusCode.xorDecode(""), null);
		dialog.create().show();

		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
	}

	/**
	 * True from setClientState until clearClientState is called.
	 */
	public static boolean getClientState() {
		OnePassLogger.i(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode("") + clientstate);

		return clientstate;
	}

	public static void setClientState() {
		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		clientstate = true;

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
	}

	/**
	 * Stores the AAIDs targeted by a request in DeviceInfo2 for startOperation's path choice. An
	 * empty request, parse failure or unknown type leaves them null, which leads to the local
	 * path.
	 */
	private void processRequest(String request) {
		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		try {

			if (request == null || request.isEmpty()) {
				OnePassLogger.w(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

				DeviceInfo2.setAaids((String[]) null);

				OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
				return;
			}

			OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + request);

			UAFMessage msg = UAFMessage.parse(request);

			String finalRequest = msg.getRequest();
			// The type is matched by substring, so any type containing "Auth" takes the
			// authentication branch.
			String type = PatternParser.parseType(finalRequest);

			if (type.indexOf("Reg") != -1) {
				RegistrationRequest registrationRequest = new RegistrationRequest();
				registrationRequest.parse(finalRequest);

				String[] fetchAaids = registrationRequest.getPolicy().getAaids();

				DeviceInfo2.setAaids(fetchAaids);
			} else if (type.indexOf("Auth") != -1) {
				AuthenticationRequest authenticationRequest = new AuthenticationRequest();
				authenticationRequest.parse(finalRequest);

				String[] fetchAaids = authenticationRequest.getPolicy().getAaids();

				DeviceInfo2.setAaids(fetchAaids);
			} else if (type.indexOf("Dereg") != -1) {
				DeregistrationRequest deregistrationRequest = new DeregistrationRequest();
				deregistrationRequest.parse(finalRequest);

				// Deregistration has no policy, so the AAIDs come from each listed authenticator;
				// an empty list gives an empty array, not null.
				int len = deregistrationRequest.getAuthenticators().length;
				String[] fetchAaids = new String[len];
				for (int i = 0; i < len; i++) {
					fetchAaids[i] = deregistrationRequest.getAuthenticators()[i].aaid;
				}

				DeviceInfo2.setAaids(fetchAaids);
			} else {
				DeviceInfo2.setAaids((String[]) null);
			}

		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + e.getMessage());

			DeviceInfo2.setAaids((String[]) null);
		}

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
	}

	public Handler getMainResponseHandler() {

		return mHandlerMainResponse;
	}

	/**
	 * Runs the request through UAFProcessor.process on the calling thread; every exception is
	 * caught and reported here rather than propagated.
	 */
	private void processIntent(Context context, Intent newIntent) {

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		try {
			UAFProcessor.process(context, newIntent);
			
		} catch (UAFException e) {
			OnePassLogger.e(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + e.getMessage());

			ASMManager.clear();
			UAFProcessor.clear();

			Intent errorIntent = new Intent();

			errorIntent.putExtra("UAFIntentType", uafType);

			int errorCode = (short) e.getErrorCode();
			errorIntent.putExtra("errorCode", (short) errorCode);

			String errorMessage = e.getErrorMessage();
			errorIntent.putExtra("message", errorMessage);
			
			errorMessage = e.getErrorMessage();
			errorIntent.putExtra("message", errorMessage);

			deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + e.getMessage());

			ASMManager.clear();
			UAFProcessor.clear();

			Intent errorIntent = new Intent();

			errorIntent.putExtra("UAFIntentType", uafType);

			errorIntent.putExtra("errorCode", (short) 255);

			String errorMessage = e.getMessage();
			errorIntent.putExtra("message", errorMessage);

			deliverResult(errorIntent.getExtras(), Activity.RESULT_CANCELED);
		}

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
	}

	/**
	 * requestCode is echoed as Message.what; call this before startOperation, or results are
	 * dropped.
	 */
	public void setResponseHandler(Handler res, int requestCode) {
		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + requestCode);

		mHandlerMainResponse = res;
		mRequestCode = requestCode;

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
	}

	public void onDetach() {
	}

	public Handler getStandardHandler() {
		return handlerStandardUAFClient;
	}

	/**
	 * The array's indices must match the offsets encoded in reply what values.
	 */
	public void setAuthenticatorInfos(AuthenticatorInfo[] arrAuthenticatorInfos) {
		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));

		arrSendAAID = arrAuthenticatorInfos;

		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
	}

	public AuthenticatorInfo[] getAuthenticatorInfos() {
		return arrSendAAID;
	}

	/**
	 * Recovers the authenticator index from a reply's what value.
	 */
	private String getAaidForRequest(int key) {
		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
		OnePassLogger.i(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode("") + key);

		int index = -1;

		// The request code carries the authenticator index above a 0x4000 or 0x2000 base
		if ((key & 0x4000) == 0x4000) {
			index = key - 16384;
		} else if ((key & 0x2000) == 0x2000) {
			index = key - 8192;
		}

		String aaid = "";

		// An index past the end or a null entry also yields an empty string.
		if (index >= 0 && arrSendAAID != null) {
			if (arrSendAAID.length > index && arrSendAAID[index] != null) {
				aaid = arrSendAAID[index].getAaid();
			}
		} else {
			OnePassLogger.w(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
		}

		OnePassLogger.d(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode(""));
		return aaid;
	}

	/**
	 * Only the generic 0xFF is refined: an int from the bundle, defaulting to 255, replaces it,
	 * and a bundle value of 1 is mapped back to 255. Example: a code of 0x1A returns 26 unchanged.
	 */
	private int resolveResultCode(Bundle resultData, int resultCode) {
		OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + resultCode);

		if (resultCode != 0xFF) {

			return resultCode;

		} else if (resultData == null) {

			return resultCode;

		} else {
			resultCode = resultData.getInt(StatusCode.xorDecode(""), resultCode);
			if (resultCode == 1) {
				resultCode = 255;
			}

			OnePassLogger.i(CLASS_NAME, TrustedFacets.decodeString(""), StatusCode.xorDecode("") + resultCode);

			return resultCode;
		}
	}

	/**
	 * A non-empty exception message wins; otherwise the bundle's resultMsg is used, falling back
	 * to the original message, which may be null or empty.
	 */
	private String resolveResultMessage(Bundle resultData, String originalErrorMsg) {
		OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + originalErrorMsg);

		if (originalErrorMsg != null && !originalErrorMsg.isEmpty()) {

			return originalErrorMsg;

		} else if (resultData == null) {

			return originalErrorMsg;

		} else {
			String retErrorMsg = resultData.getString("resultMsg", originalErrorMsg);

			OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + retErrorMsg);

			return retErrorMsg;
		}
	}

	/**
	 * data must be non-null because resultCode is written into it. Without a handler the result is
	 * dropped and nothing is released.
	 */
	public void deliverResult(Bundle data, int resultCode) {

		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

		OnePassLogger.i(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString("") + resultCode);

		Message message = new Message();
		message.what = mRequestCode;

		data.putInt("resultCode", resultCode);
		message.setData(data);

		if (mHandlerMainResponse == null) {
			OnePassLogger.w(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));

			OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
			return;
		}

		// sendMessage only queues the message, so by the time the caller handles it, release has
		// already reset this instance.
		mHandlerMainResponse.sendMessage(message);

		release();
		
		OnePassLogger.d(CLASS_NAME, StatusCode.xorDecode(""), TrustedFacets.decodeString(""));
	}
}
