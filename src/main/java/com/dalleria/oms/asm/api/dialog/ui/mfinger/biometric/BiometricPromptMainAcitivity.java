/*
 * Runs one biometric check whose success is proved by a keystore key: it checks device support,
 * readies a Mac from the key stored under KEY_NAME (creating the key if missing), then shows a
 * BiometricPrompt bound to that Mac. On success the unlocked Mac digests a fixed message and the
 * bytes go back to the caller. Every outcome, whether success, cancel, lockout, key or setup
 * error, becomes an int "resultCode" in a "data" bundle handed to doFinish. doFinish sends it once
 * through the caller's ResultReceiver and finishes the activity. mKeyStore and mMac are shared by
 * initCipher, createKey, deleteKey and the callback, so the keystore must be obtained before
 * initCipher runs.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.biometric;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ResultReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.command.AppRegistration;
import com.dalleria.oms.asm.support.AsmStringDecoder;
import com.dalleria.oms.asm.support.AsmTextDecoder;
import com.dalleria.oms.auth.support.AuthStringDecoder;
import com.dalleria.oms.auth.support.AuthTextDecoder;
import com.dalleria.oms.auth.utility.crypto.CryptoStringDecoder;
import com.dalleria.oms.auth.utility.crypto.CryptoTextDecoder;
import com.dalleria.oms.auth.utility.UtilityStrings;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

/**
 * Result codes sent back: 0 success, 1 cancel, -1 general error, -2 key error, -3 key not found,
 * 243 lockout, 244 key creation failure.
 */
public class BiometricPromptMainAcitivity extends ASMSuperProcessorActivity {

	/**
	 * Holds the Mac output computed over MESSAGE after a successful authentication; the same bytes
	 * are put into the result bundle.
	 */
	byte[] mEncryptedMessage;

	private BiometricPrompt mBiometricPrompt;
	private KeyguardManager mKeyguardManager;
	private KeyStore mKeyStore;
	private KeyGenerator mKeyGenerator;
	/**
	 * Created by initCipher before the key lookup, so it can be non-null but uninitialized when
	 * the key is missing; it is initialized with the key only on the path where initCipher returns
	 * 0.
	 */
	private Mac mMac;
	/**
	 * Read from the launching intent's "receiver" extra in onCreate, and cleared by doFinish after
	 * its first send.
	 */
	private ResultReceiver mResultReceiver = null;

	/**
	 * Alias of the single keystore entry that initCipher reads, createKey generates and deleteKey
	 * removes.
	 */
	private static final String KEY_NAME = "RAON_MFiNGER_WARP";
	/**
	 * Fixed input the Mac digests once authentication succeeds; getBytes uses the platform default
	 * charset.
	 */
	private static final String MESSAGE = "secret message11";
	private static final String CLASS_NAME = "BiometricPromptMainAcitivity";

	/**
	 * Sends a result at most once: after the first send the receiver is nulled, so a later call
	 * logs a warning and returns. For example, finish() leads to onPause, which calls onCancel,
	 * which reaches here with a null receiver, so the earlier result is not replaced by code 1.
	 */
	private void doFinish(Intent data) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		if (mResultReceiver == null){
			OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			return;
		}
		// The receiver gets the intent's extras, so the caller finds the result under the "data"
		// key.
		mResultReceiver.send( ASMProcessorActivity.DIALOG_RESULT, data.getExtras());
		mResultReceiver = null;
		finish();

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Builds the callback passed to authenticate; each terminal event maps to one result code and
	 * ends the activity through doFinish.
	 */
	@TargetApi(Build.VERSION_CODES.P)
	private BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {

		return new BiometricPrompt.AuthenticationCallback() {
			// Called when an unrecoverable error occurs.
			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				super.onAuthenticationError(errMsgId, errString);

				OnePassLogger.d(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode(""));
				OnePassLogger.i(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode("")+errMsgId);
				OnePassLogger.i(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode("")+errString);

				// Lockout reports 243, timeout and user cancel report 1 through onCancel, and any
				// other error reports -1.
				switch (errMsgId) {
					case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
						onLockout();
						break;
					case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
					case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
						onCancel();
						break;
					default:
						passError();
						break;
				}

				OnePassLogger.d(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode(""));
			}

			// 인증 실패 시 호출됨
			@Override
			public void onAuthenticationFailed() {
				// A fingerprint that is read but not matched only logs here; no result is sent, so
				// the activity stays open.
				super.onAuthenticationFailed();

				OnePassLogger.d(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode(""));
				OnePassLogger.d(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode(""));
			}

			// 인증 도움말 event 발생시 호출됨
			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
				super.onAuthenticationHelp(helpMsgId, helpString);

				OnePassLogger.i(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode("")+helpMsgId);
				OnePassLogger.i(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode("")+helpString);
			}

			// 인증 성공 시 호출됨
			@Override
			public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);

				OnePassLogger.d(CLASS_NAME, UtilityStrings.decode(""), AuthStringDecoder.decode(""));
				Intent data = new Intent();

				Bundle bundle = new Bundle();

				try {
					// The key was generated to require user authentication, so this Mac is only
					// usable because the prompt that carried it as a CryptoObject has just
					// succeeded.
					mEncryptedMessage = mMac.doFinal(MESSAGE.getBytes());
					bundle.putInt("resultCode", 0);
					bundle.putByteArray(UtilityStrings.decode(""), mEncryptedMessage);

					data.putExtra("data", bundle);
					doFinish(data);

				}catch (ProviderException pe) {
					OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), UtilityStrings.decode("") + pe.getMessage());
					try {
						// The alias check keeps deleteKey from running when there is no entry to
						// remove.
						if (mKeyStore.containsAlias(KEY_NAME)) {
							deleteKey();
						}
					} catch(Exception e) {
						OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), UtilityStrings.decode("")+e.getMessage());
						passError();
					}

						// Deleting the key makes the next run's initCipher find no key and return
						// 1, so onCreate then generates a fresh one. If deletion failed, passError
						// has already sent -1 and cleared the receiver, so this -2 is dropped by
						// doFinish.
						bundle.putInt("resultCode", -2);
						data.putExtra("data", bundle);
						doFinish(data);
						OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), UtilityStrings.decode(""));
						return;
				} catch (Exception e) {
					// Any other failure during doFinal or bundling reports -1.
					OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), UtilityStrings.decode("")+e.getMessage());
					passError();
				}

				OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), UtilityStrings.decode(""));
			}
		};
	}

	/**
	 * Prefers the cancel label configured on OMSFingerPrintManager and falls back to an app string
	 * resource when it is null or empty.
	 */
	private String getCancelStr(Context context) {
		String cancel;
		cancel = OMSFingerPrintManager.GetBiometricCancel();
		if (cancel == null || cancel.equals(""))
			cancel = context.getResources().getString(getResourceId(AsmStringDecoder.decode(""), AsmTextDecoder.decode("")));
		return cancel;
	}

	/**
	 * Cancelling the returned signal makes the activity report code 1 through its own onCancel,
	 * with the outer class named explicitly.
	 */
	private CancellationSignal getCancellationSignal() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		CancellationSignal cancellationSignal = new CancellationSignal();

		cancellationSignal.setOnCancelListener(
				new CancellationSignal.OnCancelListener() {
					@Override
					public void onCancel() {
						OnePassLogger.i(CLASS_NAME, AppRegistration.decodeString(""), CryptoStringDecoder.decode(""));
						BiometricPromptMainAcitivity.this.onCancel();
					}
				});

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		return cancellationSignal;
	}

	/**
	 * Uses the configured description, falling back to a string resource when it is null or empty.
	 */
	private String getDescStr(Context context) {
		String desc;
		desc = OMSFingerPrintManager.GetBiometricDescription();
		if (desc == null || desc.equals(""))
			desc = context.getResources().getString(getResourceId(AsmTextDecoder.decode(""), AsmStringDecoder.decode("")));
		return desc;
	}

	// Subtitle (optional)
	private String getSubTitleStr(Context context) {
		// Only null falls back to the resource here, so an empty configured subtitle is passed to
		// the prompt as empty, unlike title, description and cancel label.
		String subTitle;
		subTitle = OMSFingerPrintManager.GetBiometricSubTitle();
		if (subTitle == null)
			subTitle = context.getResources().getString(getResourceId(AsmTextDecoder.decode(""), AsmStringDecoder.decode("")));
		return subTitle;
	}

	/**
	 * Uses the configured title, falling back to a string resource when it is null or empty.
	 */
	private String getTitleStr(Context context) {
		String title;
		title = OMSFingerPrintManager.GetBiometricTitle();
		if (title == null || title.equals(""))
			title = context.getResources().getString(getResourceId(AsmStringDecoder.decode(""), AsmTextDecoder.decode("")));
		return title;
	}

	/**
	 * Loads the keystore, creates the Mac and initializes it with the KEY_NAME key. It returns 0
	 * when ready and 1 when the key is absent or one of the listed keystore or crypto exceptions
	 * occurs. Any other exception returns 255, and below API 23 it returns -1. Because listed
	 * exceptions also yield 1, onCreate treats them like a missing key and tries createKey.
	 */
	private int initCipher() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				// A Java KeyStore must be loaded before getKey; a null parameter loads it without
				// a stream or password.
				mKeyStore.load(null);
				mMac = Mac.getInstance(AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				// A null password is passed; a missing alias yields null, which is handled just
				// below rather than as an exception.
				SecretKey secretKey = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
				if (secretKey == null) {
					OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
					OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
					// 키가 없다. we have to generate new one..
					// 생선 해야 함
					return 1;
				}
				// If the key was invalidated, for example by a new enrollment, init throws an
				// InvalidKeyException subtype, which the first catch turns into a return of 1.
				mMac.init(secretKey);
				OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				return 0;

			} catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | ProviderException pe) {

				OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode("")+pe.getMessage());
				OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			} catch (Exception e) {
				OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode("")+e.getMessage());
				OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				return  255;
			}

			// Init Cipher failed
			return  1;
		} // API 23 이상

		OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		return -1; // 23 미만
	}

	/**
	 * BiometricPrompt exists from API 28, which this version check reflects.
	 */
	public static boolean isBiometricPromptEnabled() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
	}

	/**
	 * True only when at least one fingerprint is enrolled.
	 */
	public static boolean isFingerprintAvailable(Context context) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		return fingerprintManagerCompat.hasEnrolledFingerprints();
	}

	/**
	 * True when the device reports fingerprint hardware, whether or not anything is enrolled.
	 */
	public static boolean isHardwareSupported(Context context) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		return fingerprintManagerCompat.isHardwareDetected();
	}

	/**
	 * Compares the app's grant state for the permission named by the decoded string against
	 * PERMISSION_GRANTED.
	 */
	public static boolean isPermissionGranted(Context context) {
		int permissionCheck = ContextCompat.checkSelfPermission(context, AsmStringDecoder.decode(""));
		return (permissionCheck == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * Asks the package manager whether the device declares the system feature named by the decoded
	 * string.
	 */
	private boolean isSupportBiometricPrompt() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		if (getPackageManager().hasSystemFeature(AsmStringDecoder.decode(""))) {
			OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			return true;
		}

		OnePassLogger.i(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
		OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
		return false;
	}

	/**
	 * Wraps the given code as "resultCode" in a "data" bundle and ends the activity through
	 * doFinish.
	 */
	private void passError(int errorCode) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode("")+errorCode);

		Intent data = new Intent();

		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", errorCode);
		data.putExtra("data", bundle);
		doFinish(data);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Runs initCipher again so mMac is rebuilt from the keystore right before it is wrapped; the
	 * prompt is only built on API 28 and above.
	 */
	private void startAuthenticate() {
		CancellationSignal cancellationSignal = null;

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		initCipher();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// getMainExecutor makes both the negative button and the authentication callback run
			// on the main thread.
			mBiometricPrompt = new BiometricPrompt.Builder(this)
					.setDescription(getDescStr(this))
					.setTitle(getTitleStr(this))
					.setSubtitle(getSubTitleStr(this))
					// Set a cancel button (necessary)
					.setNegativeButton(getCancelStr(this), getMainExecutor(),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int i) {
									OnePassLogger.i(CLASS_NAME, CryptoTextDecoder.decodeString(""), AuthTextDecoder.decode(""));
									// Pressing the cancel button reports code 1.
									onCancel();
								}
							})
					.build();

			cancellationSignal = getCancellationSignal();

			final BiometricPrompt.AuthenticationCallback biometricCallback = getAuthenticationCallback();

			// Authentication starts only if initCipher got as far as creating a Mac.
			if (mMac != null) {
				// Start API
				OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				// Wrapping mMac in a CryptoObject ties the unlock to this Mac instance, which the
				// success callback then uses for doFinal.
				mBiometricPrompt.authenticate(new BiometricPrompt.CryptoObject(mMac)
						, cancellationSignal, getMainExecutor(), biometricCallback);
			}
		}

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Generates the KEY_NAME key for signing, requiring user authentication for each use. On any
	 * exception it sends 244 and returns false, which makes onCreate stop without a second result.
	 */
	public boolean createKey() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		try {
			mKeyStore.load(null);

			mKeyGenerator = KeyGenerator.getInstance(AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				// The key is only generated from API 23; below that the method still returns true.
				KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_SIGN)
						.setUserAuthenticationRequired(true);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// From API 24 enrolling a new biometric permanently invalidates the key, so a
					// changed set of fingerprints cannot use the old key.
					builder.setInvalidatedByBiometricEnrollment(true);
				}

				mKeyGenerator.init(builder.build());
				mKeyGenerator.generateKey();
			}

			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			return true;
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode("")+e.getMessage());
			passError(244);
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			return false;
		}
	}

	/**
	 * Removes the KEY_NAME entry; a failure reports -1 through passError.
	 */
	public void deleteKey() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		try {
			mKeyStore.load(null);
			mKeyStore.deleteEntry(KEY_NAME);
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode("")+e.getMessage());
			passError();
		}

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Looks the name up among the given resource type in this app's package;
	 * Resources.getIdentifier returns 0 when nothing matches.
	 */
	public int getResourceId(final String type, final String name) {
		return getResources().getIdentifier(name, type, getPackageName());
	}

	/**
	 * Reports -3 and ends the activity.
	 */
	public void keyNotFoundError() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		Intent data = new Intent();

		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", -3);
		data.putExtra("data", bundle);
		doFinish(data);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Back press is reported as cancel with code 1, as long as no result has been sent yet.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		onCancel();
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Shared cancel path for the button, cancellation signal, timeout, user cancel, back press,
	 * pause and configuration change; it always reports code 1.
	 */
	public void onCancel() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		Intent data = new Intent();

		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", 1);
		data.putExtra("data", bundle);
		doFinish(data);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Any configuration change delivered to this activity ends it as a cancel instead of keeping
	 * the prompt.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		onCancel();
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Runs the support checks in order and returns at the first failure with -1. It then opens the
	 * keystore, readies the Mac and starts authentication.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));

		setContentView(getResourceId(AsmTextDecoder.decode(""), AsmStringDecoder.decode("")));

		// Must be read before any check, because every failure path below reports through this
		// receiver.
		mResultReceiver = getIntent().getParcelableExtra("receiver");

		// 3. Biometric prompt supported ?
		if (!isSupportBiometricPrompt()) {
			OnePassLogger.w(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			passError();
			OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
		}

		// 4. hardware Support ?
		if (!isHardwareSupported(this)) {
			OnePassLogger.w(CLASS_NAME, AsmTextDecoder.decode(""
			) ,AsmStringDecoder.decode(""));
			passError();
			OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
		}

		// 5. fingerPrint Available?
		if (!isFingerprintAvailable(this)) {

			OnePassLogger.w(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			passError();
			OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
		}


		// 6. Permission Granted?
		if (!isPermissionGranted(this)) {

			OnePassLogger.w(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			passError();
			OnePassLogger.d(CLASS_NAME, AsmTextDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
		}

		//7. Key Store  Instance
		try {
			// The keystore type comes from a decoded string; failure reports -1, but execution
			// continues to initCipher.
			mKeyStore = KeyStore.getInstance(AsmTextDecoder.decode(""));
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode("")+e.getMessage());
			passError();
		}

		//9. InitCipher
		int initCipherResult = initCipher();

        /*
            1 : key not exist
            0 : init cipher success
            -1 : below API 23
            255 : other error
        */
		if (initCipherResult == 0) {
			// Key exists and the Mac is ready, so the prompt can be shown directly.
			OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			startAuthenticate();

		} else if (initCipherResult == 1) {
			// key does not exist, create it
			if (!createKey()) {
				// createKey has already sent 244, so this only returns.
				OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				return;
			}
			// initCipher again
			if (initCipher() != 0) {
				// A key that was just created still could not initialize the Mac, which is
				// reported as -2.
				OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				wrapKeyError();
				OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
				return;
			}
			OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			startAuthenticate();

		} else {
			// Results -1 (below API 23) and 255 (unexpected exception) both report -2.
			wrapKeyError();
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
			return;
		}

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Reports 243 when the sensor is locked out after too many attempts.
	 */
	public void onLockout() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		Intent data = new Intent();

		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", 243);
		data.putExtra("data", bundle);
		doFinish(data);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Leaving the activity counts as cancel; once a result has been sent, doFinish drops this
	 * second one.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));

		// 홈, 멀티 태스킹, 종료, "백키 다른 앱, 다른 activity를 실행하면 " 호출 됨.
		onCancel();

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Reports -2 for a key that could not be made usable.
	 */
	public void wrapKeyError() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		Intent data = new Intent();

		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", -2);
		data.putExtra("data", bundle);
		doFinish(data);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}

	/**
	 * Reports the general error code -1.
	 */
	public void passError() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
		passError(-1);
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AsmTextDecoder.decode(""));
	}
}
