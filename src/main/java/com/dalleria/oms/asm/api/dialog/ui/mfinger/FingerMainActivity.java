/*
 * Runs a fingerprint prompt backed by an HMAC-SHA256 key in the Android keystore and reports the
 * outcome to a caller through a ResultReceiver. onCreate reads the request type, receiver and
 * on-screen list from the launching intent. It then checks for fingerprint hardware, the system
 * managers and enrolled fingerprints, and may replace the key alias with a caller-supplied wrap
 * key name before doProcess calls startAuth. startAuth initialises the Mac with the stored key,
 * creating the key once if it is absent or unusable, and shows a dialog fragment holding the Mac
 * as its CryptoObject. The FingerPrintInterface callbacks each put an int resultCode in a Bundle
 * under the data extra and hand it to doFinish, which sends it once and finishes the activity.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priretec.fido.client.process.ExceptionLogger;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.sw.asm.api.ASMSuperProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.strings.AsmStringDecoder;
import com.dalleria.oms.asm.utility.ASMUtility;
import com.dalleria.oms.auth.utility.crypto.CryptoStringDecoder;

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
 * MAC Warping Key 기반 지문 인증기를 위한 1-Pass Fingerprint UI Activity class 입니다.
 */
@SuppressLint("NewApi")
public class FingerMainActivity extends ASMSuperProcessorActivity implements FingerPrintInterface {

	private final String CLASS_NAME 				= "FingerMainActivity";

	private final String DIALOG_FRAGMENT_TAG 		= "myFragment";
	/**
	 * Fixed input that onOk signs with the authenticated Mac; the caller receives the resulting
	 * HMAC bytes, not this text.
	 */
	private final String MESSAGE 					= "secret message11";
	/**
	 * Keystore alias for the HMAC key. It is not final because onCreate may replace it with the
	 * intent's wrap_key value, so the override must happen before doProcess runs.
	 */
	private String KEY_NAME 						= "RAON_MFiNGER_WARP";

	Button deleteKeyButton;
	Button okButton;

	private KeyguardManager 					mKeyguardManager;
	private FingerprintAuthenticationDialogFragment 	mFragment;
	private KeyStore mKeyStore;
	private KeyGenerator mKeyGenerator;
	private FingerprintManager mFingerprintManager;
	private Mac mMac;
	/**
	 * Holds the Mac.doFinal output from onOk, a 32-byte HMAC-SHA256 value.
	 */
	byte[] mEncryptedMessage;

	/**
	 * Request type from the intent's req extra, -1 when absent. doProcess starts authentication
	 * only for 1 or 2, and onOk sends a result only when the value is not -1.
	 */
	int mCurrentRequest = -1;

	/**
	 * Set by onOk after a first non-provider MAC failure so that a second failure cancels instead
	 * of retrying; doProcess clears it, startAuth does not.
	 */
	private boolean mIsAuthFail = false;

	/**
	 * Destination of the single result. doFinish nulls it after sending, which turns any later
	 * doFinish call into a no-op.
	 */
	private ResultReceiver mResultReceiver 			= null;
	private String[] mOnScreenList 					= null;


	/**
	 * Delivers the extras of iIntent to the receiver under ASMProcessorActivity.DIALOG_RESULT and
	 * finishes. If the receiver is null, because none was passed or a result was already sent, it
	 * returns without finishing, so only the first result of a run reaches the caller.
	 */
	private void doFinish(final Intent iIntent) {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
		if (mResultReceiver == null) {
			OnePassLogger.w(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
			OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
		}

		mResultReceiver.send(ASMProcessorActivity.DIALOG_RESULT, iIntent.getExtras());
		// Clearing mFragment before finish() makes onPause skip its cancel branch, and clearing
		// the receiver blocks a second send.
		mFragment = null;
		mResultReceiver = null;
		finish();
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
	}
	

	/**
	 * 지문인식 로직을 수행하는 메소드입니다.
	 */
	private void doProcess() {

		// 초기상태로 시작
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
		// Resets the retry flag so that each fresh run gets one retry in onOk.
		mIsAuthFail = false;

		// Both known request types take the same path. Any other value, including the -1 default,
		// shows no dialog and sends no result.
		switch (mCurrentRequest) {
		case 1: {
			startAuth();
			break;
		}
		case 2: {
			startAuth();
			break;
		}
		default:
			break;
		}
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
	}
	
	/**
	 * 키스토어의 키로 Mac 을 초기화하는 메소드입니다.<br/>
	 * 0: 성공, 1: 키가 없거나 키 오류, 255: 그 밖의 오류
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private int initCipher() {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
        try {
        	// load(null) initialises the Android keystore; KeyStore methods such as getKey throw
        	// if the store was never loaded.
        	mKeyStore.load(null);
			mMac = Mac.getInstance("HmacSHA256", CryptoStringDecoder.decode(""));
            // A missing alias yields null rather than an exception. It is mapped to 1, the same
            // code as an unusable key, which makes startAuth generate a new key.
            SecretKey secretKey = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            if (secretKey == null) {
            	OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
            	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
        		return 1;
            }
            
            // init throws an InvalidKeyException subtype when the key has been permanently
            // invalidated; this lands in the first catch and returns 1.
            mMac.init(secretKey);
            OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
        	return 0;
        } 
        // case: if the screen lock has been disabled or reset after the key was generated
        // case: KeyPermanentlyInvalidatedException: if there are new fingerprints enrolled.
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException | ProviderException e) {
        	OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode("") + e.getMessage());
        	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
        	return 1;

        } catch (Exception e) {
        	OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode("") + e.getMessage());
        	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
        	return 255;
        }
	}	
	
	//FingerPrint 지원 여부를 확인하기 위한 메소드
	@TargetApi(Build.VERSION_CODES.M)
	private boolean isEnableOSFinger(Context iContext) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
		// Uses a local lookup, so this check does not depend on the field. It returns true only
		// when the manager exists and reports sensor hardware; enrollment is checked separately in
		// onCreate.
		FingerprintManager mFingerprintManager = iContext.getSystemService(FingerprintManager.class);
		if (mFingerprintManager != null) {
			// Check if the fingerprint sensor is present
			OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
			if (mFingerprintManager.isHardwareDetected()) {
				OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));			
				OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
				return true;
			}
		} 
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
		return false;
	}
	
	private void setCustomTheme() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
		LayoutInflater inflater = (LayoutInflater)getSystemService(AsmStringDecoder.decode(""));
		View containerView = null;
    	// A layout id configured through OMSFingerPrintManager takes precedence; otherwise the
    	// container layout is resolved by name through getResourceId.
    	if(OMSFingerPrintManager.GetFingerPrintLayout() > 0) {
    		containerView =  (View)inflater.inflate(OMSFingerPrintManager.GetFingerPrintLayout(), null);
    	}else {
    		containerView =  (View)inflater.inflate(this.getResourceId(CryptoStringDecoder.decode(""), FingerPrintInterfaceUI.resName_containerLayout), null);
    	}
    	
    	// The theme switch depends on the background colour of a LinearLayout in the inflated
    	// container. A missing view, or a background that is not a ColorDrawable, leaves the
    	// current theme unchanged.
    	LinearLayout ll = (LinearLayout)containerView.findViewById(this.getResourceId(AsmStringDecoder.decode(""), CryptoStringDecoder.decode("")));
    	if(ll != null) {
	    	Drawable background = ll.getBackground();
	    	if(background instanceof ColorDrawable) {
	    		int mybackgroundColor = ((ColorDrawable)background).getColor();
	    		Color.parseColor(AsmStringDecoder.decode(""));
	    		if(mybackgroundColor == Color.parseColor(CryptoStringDecoder.decode("")) ) {
	    			setTheme(this.getResourceId(AsmStringDecoder.decode(""), CryptoStringDecoder.decode("")));            		
	    		}
	    	}
    	}
    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));

		setContentView(this.getResourceId(AsmStringDecoder.decode(""), CryptoStringDecoder.decode("")));

		// req selects the request type, receiver gets the result, and onScreen is later handed to
		// the dialog fragment.
		mCurrentRequest = getIntent().getIntExtra("req", -1);
		mResultReceiver = getIntent().getParcelableExtra("receiver");
		mOnScreenList = getIntent().getStringArrayExtra("onScreen");
		
		// check Device
		if(!isEnableOSFinger(this)){
			OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));			
			passError();
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
    		return;
		}

		mKeyguardManager = (KeyguardManager) this.getSystemService(AsmStringDecoder.decode(""));
		if (mKeyguardManager== null) {
    		OnePassLogger.w(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));	
    		passError();
    		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
    		return;            		
		}

		mFingerprintManager = (FingerprintManager)this.getSystemService(CryptoStringDecoder.decode(""));
    	if(mFingerprintManager == null){
    		OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));			
    		passError();
    		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
    		return;            		
    	}
    	
    	setCustomTheme();

    	try {
    		// 1. Access an instance of the Android keystore.
    		mKeyStore = KeyStore.getInstance(AsmStringDecoder.decode(""));
        } catch (Exception e) {
        	OnePassLogger.e(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());    
        	passError();
        }
    	
    	// Fails with -1 before any key work or dialog when no fingerprint is enrolled.
    	if (mFingerprintManager.hasEnrolledFingerprints() == false) {
            OnePassLogger.e(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
            passError();
            OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
            return;
        }
    	
    	// The aaid bytes are turned into a String with the platform default charset before
    	// ASMUtility classifies them; without an aaid the default alias is kept.
    	byte[] bAaid = getIntent().getByteArrayExtra("aaid");
    	//Private 정책이고, aaid 가 있으면,
    	if(bAaid != null && ASMUtility.isPrivateCertAuthnr(new String(bAaid))) {
    		Intent intent = getIntent();
    		String wrapKeyName = intent.getStringExtra("wrap_key");

    		// wrap key name 이 전달되었으면, KEY_NAME 을 갱신함.
    		if(wrapKeyName != null) {
    			OnePassLogger.i(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
    			KEY_NAME = wrapKeyName;
    		}
    	}
		
    	// Must come after the alias override so that startAuth and initCipher use the final
    	// KEY_NAME.
    	this.doProcess();

    	OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
    }


	/**
	 * Reports resultCode -3 through doFinish, using the same Bundle layout as the other result
	 * methods.
	 */
	public void keyNotFoundError() {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("resultCode", -3);
		data.putExtra("data", dataBundle);

		doFinish(data);
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
		return;
	}
	/**
	 * Reports resultCode -2. startAuth uses it when the Mac still cannot be initialised after key
	 * creation, or when initCipher returns 255; onOk sends the same code on a ProviderException.
	 */
	public void wrapKeyError() {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("resultCode", -2);
		data.putExtra("data", dataBundle);

		doFinish(data);
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
		return;
	}

	/**
	 * Generates an HMAC-SHA256 signing key under KEY_NAME that can be used only after user
	 * authentication. On any exception it sends resultCode 244 and returns false, so the caller
	 * must not report again.
	 */
	public boolean createKey() {

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));

		try {
			// 1. Access an instance of the Android keystore.
			mKeyStore.load(null);

			//2. Create a new key
			mKeyGenerator = KeyGenerator.getInstance("HmacSHA256", AsmStringDecoder.decode(""));
			// Set the alias of the entry in Android KeyStore where the key will appear and
			// the constrains
			//  (purposes) in the constructor of the Builder
			//setInvalidatedByBiometricEnrollment 항목은 Android Sdk 24 이상 부터 적용되므로 설정을 해야 한다.
			//아래는 설정과정
	        // invalidated if the screen lock has been disabled or reset after the key was generated
			KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_NAME,
	                KeyProperties.PURPOSE_SIGN)
	                .setUserAuthenticationRequired(true);

	        // Set the property isInvalidatedByBiometricEnrollment to true on the key
	        // so that it's invalidated when a new fingerprint is enrolled.
	        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        	// The builder method exists only from API 24, hence the version check.
	        	builder.setInvalidatedByBiometricEnrollment(true);
	        }
	        
			mKeyGenerator.init(builder.build());
			mKeyGenerator.generateKey();
			OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
			return true;

		} catch (Exception e) {
        	OnePassLogger.e(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
			passError(244);	// ERROR_ASM_GENERATE_KEY
			OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
			return false;
		}
	}

	/**
	 * Sends resultCode 1, the same code as onCancel.
	 */
	public void dailogCancelEvent() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("resultCode", 1);
		data.putExtra("data", dataBundle);

		doFinish(data);
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
	}

	/**
	 * Removes the KEY_NAME entry, so the next startAuth gets null from getKey and generates a
	 * fresh key. A failure sends -1 and finishes.
	 */
	public void deleteKey() {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
		try {
			mKeyStore.load(null);
			mKeyStore.deleteEntry(KEY_NAME);

		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
			passError();
		}
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu has no entries.
		return true;
	}

	@Override
	public int getResourceId(String defType, String ResName) {
    	// Looks up a resource by name and type in this package; Resources.getIdentifier returns 0
    	// when nothing matches.
    	return getResources().getIdentifier(ResName, defType, getPackageName());
    }



	/**
	 * 키를 준비하고 FingerprintAuthenticationDialogFragment 를 띄우는 메소드입니다.
	 */
	public void startAuth() {

		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));

		mFingerprintManager = (FingerprintManager) this.getSystemService(AsmStringDecoder.decode(""));

		try {
			// KeyGenerator 인스턴스 획득
			mKeyGenerator = KeyGenerator.getInstance("HmacSHA256", CryptoStringDecoder.decode(""));
		} catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode("") + e.getMessage());
			passError();
		}

		// A new fragment is created on every call, including onOk's retry, and replaces the
		// previous reference.
		mFragment = new FingerprintAuthenticationDialogFragment();
		mFragment.setFingerprintManager(mFingerprintManager);


		// mMac 객체 초기화
		int iCipherResult = initCipher();
		OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode("") + iCipherResult);

		if (iCipherResult == 0)  {
			OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
			mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mMac));
			mFragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
			mFragment.setOnScreenList(mOnScreenList);

			// Not cancelable, so back presses and outside touches cannot dismiss the dialog.
			mFragment.setCancelable(false);
			mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);

		} else if (iCipherResult == 1) {
			if (createKey()) {
				if (initCipher() != 0) {
					OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
					wrapKeyError();
					OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
					return;
				}
				OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
				mFragment.setCryptoObject(new FingerprintManager.CryptoObject(mMac));
				mFragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT_AUTH);
				mFragment.setOnScreenList(mOnScreenList);

				mFragment.setCancelable(false);
				mFragment.show(getFragmentManager(), DIALOG_FRAGMENT_TAG);
			} else {
				// createKey has already sent 244 and finished, so nothing more is sent here.
				OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
			}
		}
		else {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode("") + iCipherResult);
			wrapKeyError();
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
			return;
		}
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
	}


	@Override
	public void onPause() {
		super.onPause();

		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));

		// 다이얼로그 프래그먼트가 있고, 가시화되어 있으면 onCancel 처리
		if(mFragment != null && mFragment.isVisible()){
			if(mFragment.getDialog() == null || !mFragment.getDialog().isShowing()){
				// 다이얼로그가 화면에 없다면 (이미 처리된 경우 포함)
				return;
			}
			mFragment.dismiss();
			onCancel();
		}

		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));        

		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
	}

	public void onClickCancel(View view) {
		onCancel();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onResume() {
		super.onResume();
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Ties the helper's icon animation to window focus: it starts when focus returns and stops
		// when focus is lost. Nothing happens before a fragment with a helper exists.
		if (mFragment != null && mFragment.getFingerprintUiHelper() != null) {
			if (hasFocus) {
				mFragment.getFingerprintUiHelper().startIconAnimation();
				return;
			}
			mFragment.getFingerprintUiHelper().stopIconAnimation();
		}
	}

	@Override
	public void passError(int errorCode) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
		OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode("") + errorCode);

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("resultCode", errorCode);
		data.putExtra("data", dataBundle);
		doFinish(data);
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
	}

	public void passError() {
		this.passError(-1);
	}

	// UI 호출 화면 종료를 위한 메소드입니다.
	@Override
	public void onCancel() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("resultCode", 1);
		data.putExtra("data", dataBundle);

		doFinish(data);
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
	}

	@Override
	public void onLockout() {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		dataBundle.putInt("resultCode", 243);
		data.putExtra("data", dataBundle);

		doFinish(data);
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
	}

	/**
	 * 지문인식이 끝난 후 호출되어 Mac 값을 계산하고 결과를 전달하는 메소드입니다.
	 */
	@Override
	public void onOk() {
		OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));

		Intent data = new Intent();
		Bundle dataBundle = new Bundle();
		try {
			// doFinal only succeeds once the key, which requires user authentication, has been
			// unlocked through the fingerprint CryptoObject. The same fixed MESSAGE is signed on
			// every run.
			mEncryptedMessage = mMac.doFinal(MESSAGE.getBytes());
		} 
		catch (ProviderException e) {
			OnePassLogger.e(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());	
			try {
				if (mKeyStore.containsAlias(KEY_NAME)) {
					deleteKey();
				}
			} catch (Exception e1) {
	        	OnePassLogger.e(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());	
	        	passError();
			}
			if (mCurrentRequest != -1) {	
				// 1-Pass 인 경우에만 마지막에 받은 데이터를 intent data 에 넣는다.
				dataBundle.putInt("resultCode", -2);
    			data.putExtra("data", dataBundle);
    			
				mFragment = null;
				doFinish(data);
			}
			OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
			
            return;
        }
		catch (Exception e) {
			String methodName = CryptoStringDecoder.decode("");
			ExceptionLogger.log(e, new StringBuilder(AsmStringDecoder.decode("")), CLASS_NAME, methodName);
			if(mIsAuthFail) {
				OnePassLogger.i(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
				onCancel();
				OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
				return;
			} 
			
			mIsAuthFail = true;
			
			// While the dialog is still visible, nothing is restarted and no result is sent yet.
			if(mFragment != null && mFragment.isVisible() == false){
				// 다이얼로그 화면이 닫혀있으면 다시 시도함
				startAuth();
			}

			OnePassLogger.d(CLASS_NAME, CryptoStringDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
		}

		// On success, the HMAC bytes go into the bundle under the key returned by
		// CryptoStringDecoder, next to resultCode 0.
		if (mCurrentRequest != -1) {
			// 1-Pass 인 경우에만 마지막에 받은 데이터를 intent data 에 넣는다.
        	dataBundle.putInt("resultCode", 0);
        	dataBundle.putByteArray(CryptoStringDecoder.decode(""), mEncryptedMessage);
			data.putExtra("data", dataBundle);
			
			doFinish(data);
		}
		
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), CryptoStringDecoder.decode(""));
		
	}

}
