/*
 * Shows the authenticators reported by the UAF processor, lets the user pick one, and returns the
 * choice or an error through a ResultReceiver taken from the launching intent. onCreate reads the
 * request type and the receiver, then initAuthenticators loads the authenticator groups. A single
 * group is sent straight to the ASM requester. Several groups lead to initLayout and buildButtons,
 * which draw one toggle button per authenticator type. Toggle clicks store the chosen
 * AuthenticatorInfo on the button, and the OK button or auto-submit collects checked buttons in
 * submitSelection. Failures go through abortWithError, which resets ASM and processor state, sends
 * a cancelled result and finishes.
 */
package com.priretec.fido.client.asm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.protocol.Operation;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.OPBaseActivity;
import com.dalleria.touchen.onepass.sdk.common.RaonUtil;
import com.dalleria.touchen.onepass.sdk.common.ThemedDialogBuilder;
import com.dalleria.touchen.onepass.sdk.config.UiOption;
import com.dalleria.touchen.onepass.sdk.config.DeviceInfo2;
import com.dalleria.touchen.onepass.sdk.structs.AuthTypeList;
import com.dalleria.touchen.onepass.sdk.structs.AuthTypeItem;
import com.dalleria.touchen.onepass.sdk.tokenmanager.CipherHelper;

import java.util.ArrayList;

/**
 *  ASM의 리스트 화면을 보여 주는 activity로 출력된 리스트 중에서
 *  인증 수단을 선택할 수 있다.
 */
public class AsmListActivity extends OPBaseActivity implements View.OnClickListener {

  private static final String CLASS_NAME = "AsmListActivity";

  // UAFIntent Extra
  public static final String DATA = "DATA";
  /**
   * Public extra key constant; it is not referenced anywhere else in this class.
   */
  public static final String ERRORCODE = "ERRORCODE";
  public static final String ERRORMSG = "ERRORMSG";
  /**
   * Key under which submitSelection stores Activity.RESULT_OK in the success bundle, alongside the
   * list of chosen AAIDs.
   */
  public static final String RESULT = "RESULT";
  
  // Expandable List View
  static ExpandableListView expListView;
  static final String HeaderPrefix = "Choice ";
  /**
   * Number of authenticator groups found by the last initAuthenticators call. It is reset to 0 on
   * every call and is static, so it is shared by all instances of the activity.
   */
  static int uiheaders = 0;
  
  // AuthList view button
  private int indexSendAAID = 0;
  /**
   * Holds every toggle button built by buildButtons, in creation order. submitSelection scans it
   * for checked buttons, and uncheckOthers uses it to keep at most one button checked. It is null
   * until the first layout is built and is recreated on every rebuild.
   */
  ArrayList<ToggleButton> listTypeButton;
  /**
   * Set in onPause and cleared in onResume, so that initLayout skips a rebuild triggered by a
   * configuration change while the activity is not in the foreground.
   */
  private boolean isPaused = false;
  
  // Authenticator 리스트
  private AuthenticatorInfo[][] arrAuthenticatorInfo;
  /**
   * Sized by initAuthenticators to the total number of AuthenticatorInfo entries across all
   * groups. addSendAaid fills it from slot 0 upward using indexSendAAID, and getAaidAt reads it
   * back by index.
   */
  private AuthenticatorInfo[] arrSendAAID;

  // ResultReceiver
  private ResultReceiver mResultReceiver = null;
  
  // 현재 지정되어 있는 UAF intent type
  private String uafType;
  
  public static final String uiUAFAppID = "";
  public static final String uiUAFType = "";
 
  /**
   * The request type and the receiver must be read before initAuthenticators runs, because that
   * method and every abort path use uafType and mResultReceiver.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
   
    // UAF type을 지정
    uafType = this.getIntent().getExtras().getString(uiUAFType);
    
    // ResultReceiver
    mResultReceiver = this.getIntent().getParcelableExtra(MetadataTOCJwt.decode(""));
   
    // Authenticator 리스트를 얻는다
    int count = initAuthenticators();
    
    // initAuthenticators returns the group count, or -1 after it has already aborted. For -1 the
    // else branch still calls initLayout, but arrAuthenticatorInfo is still null there, so
    // initLayout returns without building anything.
    if ( count == 1) {
      // Authenticator 그룹이 하나일 때는 선택창 없이 바로 처리를 수행한다
      new String(SignatureVerifier.xorAlternate(""));
      try {
        // With only one group there is nothing to choose, so every authenticator in that group is
        // sent to the ASM in turn.
        processAuthenticators(arrAuthenticatorInfo[0]);
      } catch (UAFException e) {
        OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + e.getMessage());
        // The UAFException's code becomes the error result, for example 20 when the request type
        // is neither registration nor authentication.
        abortWithError((short) e.getErrorCode());
      }
    } else {
      // 그 외에는 선택창을 보여 준다
      initLayout();
    }
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));   
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    // Toggle ids start at 1000, so passing -1 matches no button: every toggle is unchecked and its
    // stored authenticator is cleared when the activity returns to the foreground.
    uncheckOthers(-1);
    this.isPaused = false;
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    // While this flag is set, initLayout returns early, so an orientation change during pause does
    // not rebuild the screen.
    this.isPaused = true;
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    // listTypeButton 메모리 해제
    if (listTypeButton != null) {
      // Only the reference is dropped; the buttons themselves belong to the view hierarchy being
      // destroyed.
      listTypeButton = null;
    }
    
    // Dropping the receiver after destroy means no later result can be delivered through this
    // instance.
    mResultReceiver = null;
  
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  @Override
  protected void onStop() {
    super.onStop();  
  }
  
  /**
   * Loads the authenticator groups from UAFProcessor and returns how many groups there are. If
   * there are none, it aborts and returns -1. A registration request whose policy carries match
   * criteria aborts with code 8; every other empty case aborts with code 5.
   */
  private int initAuthenticators() {   
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    uiheaders = 0; 
    
    // Authenticator가 없으면 종료함
    if (UAFProcessor.getAuthenticatorInfos() != null &&
        UAFProcessor.getAuthenticatorInfos().length != 0) {
     
      arrAuthenticatorInfo = UAFProcessor.getAuthenticatorInfos();
      uiheaders = arrAuthenticatorInfo.length;
      
      // Counts every entry, including null ones, across all groups. For example, groups of sizes 2
      // and 3 give len 5, so arrSendAAID gets five slots.
      int len = 0;
      for (AuthenticatorInfo[] infos : arrAuthenticatorInfo) {
        for (@SuppressWarnings("unused") AuthenticatorInfo info : infos) {
          len++;
        }
      }
      
      arrSendAAID = new AuthenticatorInfo[len];
    } else {
      // With no authenticators, a registration request is checked for a policy with a non-empty
      // match-criteria list, so that it can report a different error code than the generic one
      // below.
      if (uafType.equals("Reg")) {
        RegistrationRequest regRequest = UAFProcessor.getRegistrationRequest();
        if (regRequest != null) {
          Policy policy = regRequest.getPolicy();
          if (policy != null) {
            ArrayList<MatchCriteria> matchCriteria = policy.getMatchCriteriaList();
            
            if ((matchCriteria != null) &&
                (matchCriteria.size() > 0)) {
              // Policy 조건
              OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
              abortWithError((short) 8);
              OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
          
              // Returns here so the generic code 5 abort below is not sent a second time.
              return -1;
            }
          }
        }
      }
      
      // Reached when the request is not a registration, or when the registration has no request,
      // no policy or an empty criteria list.
      abortWithError((short) 5);
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      return -1;
    }

    OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + uiheaders);
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    return uiheaders; 
  }
  
  /**
   * Builds the selection screen for the current orientation: it inflates the layout, builds the
   * toggle buttons, wires up the OK and cancel buttons and applies the global font. It is called
   * from onCreate and from onConfigurationChanged. setContentView replaces the whole view tree, so
   * any earlier toggle state is lost on every rebuild.
   */
  private void initLayout() {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    if (isPaused) {
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + isPaused);
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      return ;
    }
    
    // arrAuthenticatorInfo가 null인지 검사
    if (arrAuthenticatorInfo == null) {
      OnePassLogger.w(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      return ;
    }
    
    Configuration config = getResources().getConfiguration();
    
    // 현재 화면의 orientation값을 구하기
    int orientation = config.orientation;
    
    // 현재 화면 orientation에 따라서 적절한 layout을 결정하기
    int resID = Configuration.ORIENTATION_LANDSCAPE == orientation ? RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this) :
      RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this);
   
    // A fresh view tree is required before buildButtons, because buildButtons looks up its
    // container by id in the current content view.
    setContentView(resID);      
    
    setTheme(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
    
    // Passing the orientation lets buildButtons choose 8 buttons per row in landscape and 4 in
    // portrait.
    buildButtons(arrAuthenticatorInfo, orientation);
    Button btnCancel = (Button) findViewById(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
    Button btnOk = (Button) findViewById(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
   
    if (btnCancel != null) {
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + btnCancel.getId());
      btnCancel.setOnClickListener(this);
    }
    if (btnOk != null) {
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + btnOk.getId());
      btnOk.setOnClickListener(this);
    }
    
    // Global Font
    TextView txtTitle = (TextView) findViewById(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
    if (txtTitle != null) {
      RaonUtil.setGlobalFont(this, txtTitle, true);
      // The layout's default title is kept for registration; every other request type gets a
      // different title string resource.
      if (!uafType.equals("Reg")) {
        int resid = RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this);
        txtTitle.setText(resid);
      }
    }
    TextView txtContent = (TextView) findViewById(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
    if (txtContent != null) {
      RaonUtil.setGlobalFont(this, txtContent, false);
    }
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  /**
   * 현재 설정된 UAF type에 따라서 선택된 리스트에 대해서 처리를 수행한다
   */
  private void submitSelection() throws UAFException {
    // Collects every checked toggle's stored AuthenticatorInfo, records it with addSendAaid and
    // gathers its AAID. Because checking a toggle unchecks all the others, at most one button is
    // normally checked. If at least one is found, the AAID list is sent with RESULT_OK and the
    // activity finishes; otherwise a toast asks the user to choose and the screen stays open.
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    this.getIntent().getExtras().getString("");
    
    RaonUtil.checkTimeEnd(MetadataTOCJwt.decode(""));
    RaonUtil.checkTimeStart(SignatureVerifier.xorAlternate(""));
    
    int count = 0;
    
    ArrayList<String> aaids = new ArrayList<String>();
    
    for (int i = 0; i < listTypeButton.size(); i++) {
      ToggleButton tog = listTypeButton.get(i);
      
      if (tog.isChecked()) {
        
        // tag 값이 null이면 처리가 되어서는 안된다
        AuthenticatorInfo auth = (AuthenticatorInfo) tog.getTag(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
        
        // A checked button without a stored authenticator means no concrete authenticator was
        // picked for it, so the request aborts with code 6012.
        if (auth == null) {
          // 현재 Authenticator가 null이면 log를 남기고 종료한다
          OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
          abortWithError((short) 6012);
          OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
          return ;
        }
        
        count++;
        
        OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + auth.getAaid());
          
        if (uafType.equals("Reg")) {
          // 지금은 AAID만 제공하도록 한다
          addSendAaid(auth);
          
          aaids.add(auth.getAaid());
        }
        else if (uafType.equals("Auth")) {
          
          addSendAaid(auth);
          
          aaids.add(auth.getAaid());
        }
        else {
          OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
          OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));

          // An unknown request type stops the loop. Callers catch this exception and abort with
          // code 20.
          throw new UAFException(20);
        }
      }
    }
    
    onProcessDone();
    
    // Zero means no button was checked, so no result is sent and the user can try again.
    if (count > 0) {
      Bundle bundle = new Bundle();
      bundle.putInt(RESULT, Activity.RESULT_OK);
      bundle.putStringArrayList(MetadataTOCJwt.decode(""), aaids);
      
      // Success is reported only through the receiver; no intent result is set.
      mResultReceiver.send(Activity.RESULT_OK, bundle);
      
      finish();
      
      OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    }
    else {
      // A resource id is looked up at run time, so the toast text comes from the app's resources.
      int sMsg = RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this);  
      Toast.makeText(this, sMsg, Toast.LENGTH_SHORT).show();
      
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + count);
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    }
   
  }
  
  /**
   * 선택된 리스트를 처리하고, 처리 중 에러가 발생하면 에러 결과를 보내고 종료한다
   */
  private void submit() {
    // Wraps submitSelection for the auto-submit paths in onClick, turning a thrown UAFException
    // into an error result through abortWithError.
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    OnePassLogger.i(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    
    try {
      submitSelection();
    } catch (UAFException e) {
      abortWithError((short) e.getErrorCode());
      OnePassLogger.e(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode("") + e.getMessage());
    }
    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }
  
  /**
   * Sends every authenticator whose AAID matches sAAID (case-insensitive) to the ASM, using the
   * registration or authentication request chosen by uafType. A null or empty AAID aborts with
   * code 3. Null entries in the groups are skipped.
   */
  private void processByAaid(String sAAID) throws UAFException {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    // The FIDO request JSON is read from the launching intent and passed unchanged to each ASM
    // request.
    String fidoJson = this.getIntent().getExtras().getString("");
    
    RaonUtil.checkTimeEnd(MetadataTOCJwt.decode(""));
    RaonUtil.checkTimeStart(SignatureVerifier.xorAlternate(""));
    
    if (sAAID == null || sAAID.isEmpty()) {
      OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      abortWithError((short) 3);
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      return;
    }
    
    for (AuthenticatorInfo[] infos : arrAuthenticatorInfo) {
      for (AuthenticatorInfo info : infos) {
        // check if a specific authenticator is provided. 
        if (info != null && info.getAaid().equalsIgnoreCase(sAAID)) {
          
          if (uafType.equals("Reg")) {
            addSendAaid(info);
            
            ASMRequester.requestRegistration(this, fidoJson, info);
          } else if (uafType.equals("Auth")) {
            addSendAaid(info);
            
            ASMRequester.requestAuthentication(this, fidoJson, info);
          } else {
            // 요청 타입이 등록 타입이나 인증 타입이 아니므로 예외를 발생시킨다
            OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
            OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));

            throw new UAFException(20);
          }
          
        }
      }
    }
    
    onProcessDone();
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  /**
   * Sends every authenticator of one group to the ASM, in array order, as a registration or
   * authentication request according to uafType. The parameter hides the field of the same name,
   * so only the given group is used. An unknown request type throws UAFException(20) before or
   * after some requests have already been sent.
   */
  private void processAuthenticators(AuthenticatorInfo[] arrAuthenticatorInfo) throws UAFException {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    String fidoJson = this.getIntent().getExtras().getString("");
    
    RaonUtil.checkTimeEnd(MetadataTOCJwt.decode(""));
    RaonUtil.checkTimeStart(SignatureVerifier.xorAlternate(""));
    
    for (AuthenticatorInfo currInfo : arrAuthenticatorInfo) {
      if (uafType.equals("Reg")) {
        // Records the authenticator before the request, so arrSendAAID reflects every
        // authenticator that was sent.
        addSendAaid(currInfo);
        
        ASMRequester.requestRegistration(this, fidoJson, currInfo);
      } else if (uafType.equals("Auth")) {
        addSendAaid(currInfo);
        
        ASMRequester.requestAuthentication(this, fidoJson, currInfo);
      } else {
        // 요청 타입이 등록 타입이나 인증 타입이 아니므로 예외를 발생시킨다
        OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
        OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));

        throw new UAFException(20);
      }
    }
    
    onProcessDone();
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
   
  /**
   * ASM에서 정해진 처리가 끝났을 때 호출하는 함수임
   */
  private void onProcessDone() {
  }
  
  /**
   * Returns the caller's flattened component name, or this app's package name when there is no
   * caller or it has no component name.
   */
  private String getCallerName(Activity caller) {
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    String callerName = "";
    
    if (caller != null && caller.getComponentName() != null) {
      callerName = caller.getComponentName().flattenToString();
    } else {
      // caller 부분이 지정되어 있지 않으면 여기로 들어온다.
      // 일단 이 경우에도 package name을 그대로 설정하도록 한다. 
      callerName = this.getPackageName();
    }        
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    return callerName;
  }
  
  /**
   * 지정된 에러코드로 에러를 보내고 종료한다.
   * 
   * @param errorcode
   */
  private void abortWithError(short errorcode) {
    // Resetting the ASM and the processor first clears their shared state before the error result
    // goes out and the activity finishes. This holds even when the error came from one of those
    // components.
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    OnePassLogger.i(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode("") + errorcode);
    
    // ASM과 Processor 초기화
    ASMManager.reset();
    UAFProcessor.reset();
        
    // 에러 결과를 전송
    sendErrorResult(errorcode);
    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }
  
  /**
   * 지정된 에러코드를 결과로 보내고 activity를 종료한다.
   * 
   * @param errorCode
   */
  private void sendErrorResult(short errorCode) {
    // The cancelled result bundle carries the request type under "UAFIntentType" and the code
    // under "errorCode". finish follows, so after any error the activity closes itself.
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    OnePassLogger.i(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode("") + errorCode);
  
    // 결과 데이터를 작성한다
    Bundle retBundle = new Bundle();
    retBundle.putString("UAFIntentType", uafType);
    retBundle.putShort("errorCode", errorCode);
    
    // 결과를 전송한다
    mResultReceiver.send(Activity.RESULT_CANCELED, retBundle);
    
    finish();
    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }
  
  /**
   * Sends a caller-built bundle through the receiver with the cancelled result code and then
   * finishes.
   */
  private void sendResult(Bundle result) {
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    OnePassLogger.i(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode("") + result);
    
    // 결과를 전송한다
    mResultReceiver.send(Activity.RESULT_CANCELED, result);
    
    finish();
    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }
  
    
  /**
   * Fills the shared AuthTypeList from DeviceInfo2 with every authenticator and lays out one
   * toggle per type, in rows. Each toggle's plain tag holds its AuthTypeItem and its id is 1000
   * plus its position. A missing list aborts with code 6082, and a list with no types aborts with
   * code 5.
   */
  public void buildButtons(AuthenticatorInfo[][] authlist, int orientation) {
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    OnePassLogger.i(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode("") + orientation);
    
    // orientation에 따라서 한 행에 그릴 수 있는 버튼의 수를 고정시킨다
    int numPerRow = Configuration.ORIENTATION_LANDSCAPE == orientation ? 8 : 4;
    
    LinearLayout ll = null;
    listTypeButton = new ArrayList<ToggleButton>();
    ll = (LinearLayout) findViewById(RaonUtil.getResourceID(SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""), this));
    
    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(SignatureVerifier.xorAlternate(""));
    
    // get auth infos
    AuthTypeList sortedAuths = DeviceInfo2.getAuthTypeList();
    
    if (sortedAuths == null) {
      OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
     
      abortWithError((short) 6082);
      
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      
      return;
    }
    else {
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    }
    
    // The list is shared through DeviceInfo2, so it is cleared before refilling. Otherwise a
    // rebuild after a rotation would add every authenticator a second time.
    sortedAuths.clear();
    
    for (AuthenticatorInfo[] infos : authlist) {
      for (AuthenticatorInfo info : infos) {
        if (info == null) {
          // null이 들어오면 로그만 남기고 그대로 추가한다
          OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
        }
        // Null entries are still added, so the list sees exactly the entries reported by the
        // processor.
        sortedAuths.add(info);
      }
    }
    
    OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    int numOfTypes = sortedAuths.getTypeCount();
    
    if (numOfTypes <= 0) {
      OnePassLogger.e(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      
      abortWithError((short) 5);
      
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      
      return;
    }
    
    // Example in portrait with 5 types: rows = 5/4 = 1; 5%4 = 1, so rows becomes 2; btnsInRow =
    // 5/2 = 2; since 5 is odd, it becomes 3. With 3 types, rows is 0 and all 3 buttons go on one
    // row.
    int rows = numOfTypes / numPerRow;
    int btnsInRow = numPerRow;
    if (rows > 0) {
      // 2열 이상에 버튼을 배치해야 하는 경우에 한해서 다음처럼 처리하도록 한다
      rows = numOfTypes % numPerRow != 0 ? rows + 1 : rows;
      
      // 행당 버튼의 갯수를 구한다
      // 인증 수단의 갯수가 홀수라면 이 값을 증가시키도록 한다
      btnsInRow = numOfTypes / rows;
      btnsInRow = numOfTypes % 2 != 0 ? btnsInRow + 1 : btnsInRow;
    }
    else {
      // 한 행에 모두 배치한다
      rows = 1;
      btnsInRow = numOfTypes;
    }
    
    // The cursor is rewound so that next() hands out types from the first one for the rows below.
    sortedAuths.resetCursor();
        
    int cnt = 0;
    LinearLayout viewparent = null;
    
    for (int i = 0; i < rows; i++) {
      viewparent = (LinearLayout) layoutInflater.inflate(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this), null);
      
      // 행 layout 내부에 버튼들을 배치할 layout
      LinearLayout subparent = (LinearLayout) viewparent.findViewById(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
      
      // 버튼 생성한후 Authenticator 리스트와 연결하기
      for (int j = 0; j < btnsInRow; j++) {
        
        View btnLayoutView = layoutInflater.inflate(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this), null);
        
        ToggleButton tb = (ToggleButton) btnLayoutView.findViewById(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
        
        AuthTypeItem authType = sortedAuths.next();
        
        // When the list runs out, no button is added and cnt is not advanced, so a short last row
        // just has fewer buttons.
        if (authType == null) {
          OnePassLogger.w(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
        }
        else {
          tb.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), authType.iconResId, null));
          
          tb.setText("");
          tb.setTextOff("");
          tb.setTextOn("");
          
          tb.setTag(authType);
          // 버튼 id는 1000부터 차례로 부여한다
          tb.setId(cnt + 1000);
          
          // 부모 수평 게열에 추가
          subparent.addView(btnLayoutView);

          // 생성한 버튼에 대한 관리를 후에 쉽게 하기 위해서 리스트로 저장한다
          listTypeButton.add(tb);
          
          cnt++;
          
          // 버튼 이벤트 처리
          tb.setOnClickListener(this);       
        }
      }
      
      // 다음 행에 배치할 버튼의 수를 구한다
      int remain = numOfTypes - cnt;
      // Recomputes the next row's size. Continuing the 5-type example, after a first row of 3,
      // remain is 2 and 2/4 = 0, so the second row gets exactly the 2 remaining buttons.
      btnsInRow = remain;
      int btnCnt = remain / numPerRow;
      if (btnCnt > 0) {
        // 2행 이상 보여야 되는 조건
        int newBtnsInRow = numOfTypes / (rows);
        btnsInRow = numOfTypes % 2 != 0 ? newBtnsInRow + 1 : newBtnsInRow;
      }
      
      ll.addView(viewparent);
    }

    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }

  /**
   * A user cancel from the base activity is reported as error code 3, the same code the cancel
   * button sends.
   */
  @Override
  public void onUserCancel() {
    super.onUserCancel();
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    abortWithError((short) 3);
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }
  
  /**
   * 지정된 id의 버튼을 제외한 나머지 버튼의 선택을 해제한다
   */
  private void uncheckOthers(int curIdx) {
    // Unchecks every toggle whose id differs from curIdx and clears its stored authenticator tag.
    // This keeps the selection to at most one button. Passing -1 clears all of them, since toggle
    // ids start at 1000.
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
    
    if (listTypeButton == null) {
      OnePassLogger.w(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
      return;
    }
    
    for (int i = 0; i < listTypeButton.size(); i++) {
      ToggleButton toggle = listTypeButton.get(i);
      
      // 선택된 tag만 제외하고 나머지 tag에 대해서 해제
      if (toggle.getId() != curIdx) {
        toggle.setChecked(false);
        toggle.setTag(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this), null);
      }
    }
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  /**
   * Dispatches on the clicked view. The OK button submits the selection. The cancel button aborts
   * with code 3, after an optional confirmation dialog. A toggle either picks its authenticator
   * or, when its type has several, opens a list to pick one.
   */
  @Override
  public void onClick(View view) {
    
    int id = view.getId();
    
    OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate("") + id);
    
    if ( view.getId() == RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this)) {
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));

      // 선택한 인증 수단으로 처리를 진행한다
      try {
        // Here the OK button calls submitSelection directly, unlike the auto-submit paths, which
        // go through submit.
        submitSelection();
      } catch (UAFException e) {
        e.printStackTrace();
        abortWithError((short)e.getErrorCode());
      }
    }
    else if (view.getId() == RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this)) {
      OnePassLogger.i(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
       
      // 취소 확인창 띄우기 
      if (UiOption.isCancelConfirmEnabled()) {
          AlertDialog.Builder alert = new ThemedDialogBuilder(this);
          
          String timeMsg = this.getString(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this));
          alert.setTitle(DeviceInfo2.getDialogTitle(this)).setMessage(timeMsg)
              .setNegativeButton(getString(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this)), new DialogInterface.OnClickListener() {
                
              @Override
               public void onClick(DialogInterface dialog, int which) {                                     
                  OnePassLogger.i(CLASS_NAME, AttestationCertificateChain.decode(""), RegReq.decode(""));
                                     
                  dialog.dismiss();                     
               }
              })
              .setPositiveButton(getString(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this)), new DialogInterface.OnClickListener() {
                               
               @Override
               public void onClick(DialogInterface dialog, int which) { 
                  OnePassLogger.i(CLASS_NAME, Operation.decode(""), CipherHelper.decode(""));                               
                  dialog.dismiss();
                  abortWithError((short) 3);
               }
              });
          
          alert.show();
      }
      else {
        abortWithError((short) 3);
      }
      
    }
    else if (view.getClass() == ToggleButton.class) {
      final ToggleButton tb = (ToggleButton) view;
      
      if (tb.isChecked()) {
        // 다른 버튼에 눌려져 있는 표시가 있다면 해제해야 함
        final AuthTypeItem items = (AuthTypeItem) tb.getTag();
        final int infosize = items.getInfoCount();
        
        // Clears every other toggle before storing this one's authenticator, so submitSelection
        // sees a single selection.
        uncheckOthers(tb.getId());
        
        // A type with one authenticator is chosen at once. With auto-submit enabled, submit runs
        // straight away and can finish the activity.
        if (infosize == 1) {
          // tag에 값을 설정
         tb.setTag(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this), items.infos.get(0));
         
         if (DeviceInfo2.isAutoSubmit())
         {
            submit();
         }         
        }
        else {
          // 인증 수단을 선택할 수 있는 목록 창을 보여 준다
          String[] tmpDesc = new String[infosize];
          
          for (int i = 0; i < tmpDesc.length; i++) {
            // Each list row shows an authenticator's title and AAID, in the same order as
            // items.infos, so `which` in the click handler indexes the same entry.
            tmpDesc[i] = items.getInfo(i).getTitle() + MetadataTOCJwt.decode("") + items.getInfo(i).getAaid() + SignatureVerifier.xorAlternate("");
          }
          
          AlertDialog.Builder builder = new ThemedDialogBuilder(this);
          builder.setItems(tmpDesc, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              AuthenticatorInfo info = items.infos.get(which);
              tb.setTag(RaonUtil.getResourceID(StatusCode.decode(""), CipherHelper.decode(""), AsmListActivity.this), info);
              
              if (DeviceInfo2.isAutoSubmit())
              {
                submit();
              }
            }
          });
          
          builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              // Cancelling the dialog unchecks the button, so a type never stays checked without a
              // chosen authenticator.
              tb.setChecked(false);
            }
          });
          
          builder.create();
          builder.show();
        }
      }
      else {
        // Unchecking a toggle drops its stored authenticator, so submitSelection no longer counts
        // it.
        tb.setTag(RaonUtil.getResourceID(MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""), this), null);
      }
    }      
    
    OnePassLogger.d(CLASS_NAME, MetadataTOCJwt.decode(""), SignatureVerifier.xorAlternate(""));
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    
    // Only landscape and portrait trigger a rebuild. Any other orientation value keeps the current
    // screen.
    int orientation = newConfig.orientation;
    
    // 가로 또는 세로 모드일 때만 layout을 다시 구성한다
    if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
        orientation == Configuration.ORIENTATION_PORTRAIT   ) {
      // A rebuild recreates every toggle, so a selection made before the rotation is lost.
      initLayout();
    }
        
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }
  
  /**
   * id 값에서 그룹 flag를 제외한 index에 해당하는 AAID를 가져온다.
   * index가 범위를 벗어나면 빈 문자열을 돌려준다.
   * 
   * @param i
   * @return
   */
  private String getAaidAt(int i) {
    // Maps a flagged id to an index in arrSendAAID. Example: 0x4003 has bit 0x4000 set, giving
    // index 3. An id with neither flag, or an index outside the array, yields an empty string. A
    // null slot also yields an empty string.
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    OnePassLogger.i(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    
    // 그룹 flag가 설정되어 있는 경우에만 index를 구한다
    int gidgroup = 0x4000;
    int gid = 0x2000;
    int index = -1;
    
    // The 0x4000 flag is tested first, so for 0x6001 this branch wins and the index is 0x2001,
    // which is outside the array for any small list and returns an empty string.
    if ((i & gidgroup) == gidgroup) {
      index = i - gidgroup;
    }
    else if ((i & gid) == gid) {
      index = i - gid;
    }
    
    String aaid = "";
    
    if (index >= 0 && index < arrSendAAID.length) {
      AuthenticatorInfo info = arrSendAAID[index];
      if (info != null) {
        aaid = info.getAaid();
      }
    }
    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    return aaid;
  }
  
  /**
   * Stores auth in the next free slot of arrSendAAID and advances indexSendAAID. The counter is
   * never reset within an instance, so each call takes a new slot.
   */
  private void addSendAaid(AuthenticatorInfo auth) {    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
    
    this.arrSendAAID[indexSendAAID++] = auth;
    
    OnePassLogger.d(CLASS_NAME, SignatureVerifier.xorAlternate(""), MetadataTOCJwt.decode(""));
  }


}
