/*
 * Runs one request from a caller: the request's JSON "message" is parsed to find its type, and the
 * work is handed to a matching Handler subclass stored in m_handler. process is the asynchronous
 * entry point. It records the request code and context, makes sure the crypto provider is
 * registered, obtains both database helpers, installs authenticator data on first use and then
 * dispatches. If either helper is missing it answers with status 251 instead. Handlers call back
 * into this object to show confirmation dialogs, whose buttons post messages to m_handler, and to
 * finish through returnNormalResponse or returnErrorResponseFromHelper. Every answer goes through
 * responseToFidoClient to the Handler given to setFidoClientResponseHandler, so that Handler has
 * to be set before process runs. getInfo and getRegistrations are synchronous paths that return an
 * Intent directly and never touch m_handler.
 */
package com.priretec.fido.sw.asm.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.proc_dialog.ASMAuthenticateHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMDeregisterHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMGetInfoHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMGetRegistrationsHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMOpenSettingsHandler;
import com.dalleria.oms.asm.api.proc_dialog.ASMRegisterHandler;
import com.dalleria.oms.asm.command.ASMRequest;
import com.dalleria.oms.asm.command.ASMResponse;
import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.asm.s.AsmInstaller;
import com.dalleria.oms.asm.s.AuthInstaller;
import com.dalleria.oms.asm.utility.StringDecoderPc;
import com.dalleria.oms.asm.w.AsmDbHelper;
import com.dalleria.oms.auth.s.AuthUserInfo;
import com.dalleria.oms.auth.utility.crypto.StringDecoderAuthB;
import com.dalleria.oms.auth.utility.crypto.StringDecoderAuth;
import com.dalleria.oms.auth.w.AuthDbHelper;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * A plain object, not an Activity subclass: it has no lifecycle of its own and needs a Context
 * supplied through process, getInfo, getRegistrations or setContext.
 */
public class ASMProcessorActivity {

  private static final String CLASS_NAME = "ASMProcessorActivity";

  /**
   * Used for resource lookups, dialogs and handler setup. release clears it, so each request must
   * set it again before anything here runs.
   */
  private Context m_context;

  /**
   * Both database helpers are fetched again for each request by initASM from their getInstance
   * singletons.
   */
  AsmDbHelper m_asmDbHelper;

  AuthDbHelper m_authDbHelper;

  /**
   * Handler for the request in progress. Dialog buttons and the result receiver both post to it,
   * and release drops it once a response has been sent.
   */
  Handler m_handler;

  /**
   * Shared by both transaction confirmation dialogs. Their button listeners read this field when
   * clicked, so each click dismisses whichever dialog it holds at that moment.
   */
  private Dialog m_dlg_confirm_tc;

  private TextView m_txt_tc;

  private ImageView m_image_tc;

  String m_requestType;
  /**
   * Echoed as msg.what on every response, so the caller can match an answer to its request. It
   * stays -1 until process runs.
   */
  private int m_requestCode = -1;
  /**
   * Index into the user-name list shown by openSelectUserNameDialog. It is reset to 0 when the
   * dialog opens so that it matches the item checked by default.
   */
  private int m_selected_UserName;
  /**
   * Receives every response Message. It is cleared right after each send.
   */
  private Handler m_handlerFidoClientResponse = null;

  /**
   * Only a result code equal to this value is forwarded to m_handler. Results with other codes are
   * logged and otherwise ignored.
   */
  public static int DIALOG_RESULT = 100;
  /**
   * Static, so every instance shares it. process and getInfo overwrite it on each call, and it
   * becomes null when the bundle or intent has no such array.
   */
  public static String[] ALLOWED_AAID_LIST;


  /**
   * Created with no Handler, so onReceiveResult runs directly on whichever thread delivers the
   * result instead of being posted to a looper.
   */
  private ResultReceiver resultReceiver = new ResultReceiver(null) {

    protected void onReceiveResult(int resultCode, Bundle resultData) {
      super.onReceiveResult(resultCode, resultData);
      OnePassLogger.d(CLASS_NAME, DeregisterIn.decode(""), StringDecoderPc.decode(""));

      OnePassLogger.i(CLASS_NAME, DeregisterIn.decode(""), StringDecoderPc.decode("") + resultCode);
      OnePassLogger.i(CLASS_NAME, DeregisterIn.decode(""), StringDecoderPc.decode("") + resultData);

      if (resultCode == DIALOG_RESULT) {

        // Message.obtain returns a message whose what is 0. That value is kept for handler types
        // other than the three staged ones checked below.
        Message message = Message.obtain();

        // The staged handlers get their own current stage back as what, so a dialog result resumes
        // the stage that opened the dialog.
        if (m_handler instanceof ASMRegisterHandler)
          message.what = ((ASMRegisterHandler) m_handler).getCurrentStage();
        else if (m_handler instanceof ASMAuthenticateHandler)
          message.what = ((ASMAuthenticateHandler) m_handler).getCurrentStage();
        else if (m_handler instanceof ASMDeregisterHandler)
          message.what = ((ASMDeregisterHandler) m_handler).getCurrentStage();

        // The payload the handler reads is the bundle nested under "data", not resultData itself.
        message.setData(resultData.getBundle("data"));
        if (m_handler != null) {
          m_handler.sendMessage(message);
        } else {
          OnePassLogger.d(CLASS_NAME, DeregisterIn.decode(""), StringDecoderPc.decode(""));
        }

        // Once a dialog result has been forwarded the field is cleared, so this receiver handles
        // at most one dialog result.
        resultReceiver = null;
      }
      OnePassLogger.d(CLASS_NAME, DeregisterIn.decode(""), StringDecoderPc.decode(""));
    }
  };



  /**
   * Only logs. The context, the response handler and the request state are all supplied later by
   * the setters and by process.
   */
  public ASMProcessorActivity() {

    OnePassLogger.d(CLASS_NAME, CLASS_NAME, StringDecoderAuth.decode(""));

    OnePassLogger.i(CLASS_NAME, CLASS_NAME, StringDecoderAuthB.decode(""));

    OnePassLogger.i(CLASS_NAME, CLASS_NAME, StringDecoderAuth.decode(""));

    OnePassLogger.d(CLASS_NAME, CLASS_NAME, StringDecoderAuthB.decode(""));
  }

  /**
   * Registers the Spongy Castle BouncyCastleProvider through java.security.Security when the
   * provider lookup returns null. addProvider appends it at the lowest priority, and the
   * registration lasts for the whole process.
   */
  private void checkBouncyCastleProvider() {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));



    if (Security.getProvider("") == null) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""),
          StringDecoderAuthB.decode(""));

      Security.addProvider(new BouncyCastleProvider());
    }

    OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode(""));
  }

  /**
   * Chooses a handler by the type parsed from "message". The comparisons use equalsIgnoreCase, so
   * "register" and "Register" both match. A type that is missing, unparsable or unknown gets an
   * error response with status 1.
   */
  private void dispatchRequest(final Bundle request) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    final String message = request.getString("message");
    String requestType = getRequestType(message);
    // The extra info is parsed only when the "additionalinfo" key is present; otherwise the staged
    // handlers receive null.
    AdditionalInfoContext additionalInfo = (request.getString("additionalinfo") != null)
        ? AdditionalInfoContext.fromJSON(request.getString("additionalinfo")) : null;

    if (requestType == null) {

      OnePassLogger.e(CLASS_NAME, StringDecoderAuth.decode(""),
          StringDecoderAuthB.decode(""));

      returnErrorResponse();

      OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));
      return;
    }

    if (requestType.equalsIgnoreCase("GetInfo")) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      // Unlike the other handlers, this one receives the Context rather than this processor, and
      // an empty message with what 1 starts it.
      m_handler = new ASMGetInfoHandler(m_context, message, m_asmDbHelper);

      m_handler.sendEmptyMessage(1);

    } else if (requestType.equalsIgnoreCase("Register")) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      // The register, authenticate and deregister handlers receive this processor, and their
      // context and additional info are set before startStage so the first stage can see both.
      m_handler = new ASMRegisterHandler(this, message, m_asmDbHelper, m_authDbHelper);

      ((ASMRegisterHandler) m_handler).setContext(m_context);

      ((ASMRegisterHandler) m_handler).setAdditionalInfo(additionalInfo);

      ((ASMRegisterHandler) m_handler).startStage();

    } else if (requestType.equalsIgnoreCase("Authenticate")) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      m_handler = new ASMAuthenticateHandler(this, message, m_asmDbHelper, m_authDbHelper);

      ((ASMAuthenticateHandler) m_handler).setContext(m_context);

      ((ASMAuthenticateHandler) m_handler).setAdditionalInfo(additionalInfo);

      ((ASMAuthenticateHandler) m_handler).startStage();

    } else if (requestType.equalsIgnoreCase("Deregister")) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      m_handler = new ASMDeregisterHandler(this, message, m_asmDbHelper, m_authDbHelper);

      ((ASMDeregisterHandler) m_handler).setContext(m_context);

      ((ASMDeregisterHandler) m_handler).setAdditionalInfo(additionalInfo);

      ((ASMDeregisterHandler) m_handler).startStage();

    } else if (requestType.equalsIgnoreCase("GetRegistrations")) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      // GetRegistrations and OpenSettings take no additional info and are started with an empty
      // message whose what is 1.
      m_handler = new ASMGetRegistrationsHandler(this, message, m_asmDbHelper);

      ((ASMGetRegistrationsHandler) m_handler).setContext(m_context);
      ((ASMGetRegistrationsHandler) m_handler).sendEmptyMessage(1);

    } else if (requestType.equalsIgnoreCase("OpenSettings")) {
      OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

      m_handler = new ASMOpenSettingsHandler(this, message, m_asmDbHelper);
      ((ASMOpenSettingsHandler) m_handler).setContext(m_context);

      ((ASMOpenSettingsHandler) m_handler).sendEmptyMessage(1);
    } else {

      // A type that parsed but matches none of the six names above.
      returnErrorResponse();
    }

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));
  }



  /**
   * Parses the JSON with ASMRequest.fromJson and returns the request's type field. Any exception,
   * or a null parse result, yields null, which dispatchRequest turns into an error response.
   */
  private String getRequestType(String message) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + message);

    ASMRequest asmRequest;

    try {
      asmRequest = ASMRequest.fromJson(message);
    } catch (Exception e) {

      OnePassLogger.e(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + e.getMessage());

      OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      return null;
    }

    if (asmRequest == null) {

      OnePassLogger.w(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

      return null;
    }

    message = asmRequest.getType();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    return message;
  }

  /**
   * Returns false when either singleton is null. process then sends the status 251 response and
   * skips installation and dispatch.
   */
  private boolean initASM() {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));



    m_asmDbHelper = AsmDbHelper.getInstance(m_context);

    m_authDbHelper = AuthDbHelper.getInstance(m_context);

    if (m_asmDbHelper == null || m_authDbHelper == null) {

      OnePassLogger.w(CLASS_NAME, StringDecoderAuthB.decode(""),
          StringDecoderAuth.decode(""));

      OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
      return false;
    }

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    return true;
  }



  /**
   * Treats the presence of authenticator info in the auth database as the sign that installation
   * already happened. Otherwise it runs both installers and then installs and initialises the two
   * databases, in that order.
   */
  private void installAuthenticatorIfNot(Context context) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));


    if (m_authDbHelper.getAuthenticatorInfo() != null) {

      OnePassLogger.i(CLASS_NAME, StringDecoderAuthB.decode(""),
          StringDecoderAuth.decode(""));

      OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
      return;
    }

    AsmInstaller.install(context);

    AuthInstaller.install(context);

    m_asmDbHelper.install();

    m_authDbHelper.init();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
  }
  
  /**
   * Calls release only on the register, authenticate, deregister and GetInfo handlers.
   * GetRegistrations and OpenSettings handlers are simply dropped. Because m_handler ends up null,
   * a result that reaches the receiver later is only logged.
   */
  private void release() {

    OnePassLogger.d(CLASS_NAME, "release", StringDecoderAuth.decode(""));

    if (m_handler != null) {
      if (m_handler instanceof ASMRegisterHandler) {
        ((ASMRegisterHandler) m_handler).release();
      } else if (m_handler instanceof ASMAuthenticateHandler) {
        ((ASMAuthenticateHandler) m_handler).release();
      } else if (m_handler instanceof ASMDeregisterHandler) {
        ((ASMDeregisterHandler) m_handler).release();
      } else if (m_handler instanceof ASMGetInfoHandler) {
        ((ASMGetInfoHandler) m_handler).release();
      }
    }
    m_handler = null;

    m_context = null;

    OnePassLogger.d(CLASS_NAME, "release", StringDecoderAuthB.decode(""));
  }

  /**
   * Answers with status 251 and result code -1. Only the bundle is passed on.
   */
  private void returnDBErrorResponse() {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    ASMResponse response = new ASMResponse();
    response.setStatusCode((short) 251);

    String message = response.toJson11();


    Intent returnIntent = new Intent();
    returnIntent.putExtra("message", message);

    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    responseToFidoClient(bundle, -1);
    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
  }

  /**
   * Answers with status 1 and result code -1, the same shape as every other response builder here.
   */
  private void returnErrorResponse() {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    ASMResponse response = new ASMResponse();
    response.setStatusCode((short) 1);

    String message = response.toJson11();

    Intent returnIntent = new Intent();
    returnIntent.putExtra("message", message);

    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    responseToFidoClient(bundle, -1);

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
  }

  /**
   * Synchronous: the answer is the Intent returned by the GetInfo handler, and
   * responseToFidoClient is not used. The allowed list is replaced on every call and set to null
   * when the extra is absent.
   */
  public Intent getInfo(Context context, Intent intent) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    if (intent.hasExtra(StringDecoderAuth.decode(""))) {
      ALLOWED_AAID_LIST = intent.getStringArrayExtra(StringDecoderAuthB.decode(""));
    } else
      ALLOWED_AAID_LIST = null;

    m_context = context;

    initASM();

    String message = intent.getStringExtra("message");

    Handler handler = new ASMGetInfoHandler(context, message, m_asmDbHelper);
    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));
    return ((ASMGetInfoHandler) handler).getInfo();
  }

  /**
   * Synchronous like getInfo. The handler receives the whole intent and returns the reply Intent,
   * and m_handler is left untouched.
   */
  public Intent getRegistrations(Context context, Intent intent) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    m_context = context;

    initASM();

    String message = intent.getStringExtra("message");

    Handler handler = new ASMGetRegistrationsHandler(this, message, m_asmDbHelper);

    ((ASMGetRegistrationsHandler) handler).setContext(context);

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    return ((ASMGetRegistrationsHandler) handler).getRegistrations(intent);

  }

  /**
   * The provider check and initASM run before dispatch so that handlers start with the provider
   * registered and the databases available. Installation also comes before dispatch so that a
   * first-ever request already finds the authenticator data.
   */
  public void process(Bundle request, int requestCode, Context context) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + requestCode);

    ALLOWED_AAID_LIST = request.getStringArray(StringDecoderAuth.decode(""));

    m_requestCode = requestCode;

    m_context = context;

    checkBouncyCastleProvider();

    if (initASM()) {

      installAuthenticatorIfNot(m_context);

      dispatchRequest(request);
    } else
      returnDBErrorResponse();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
  }

  /**
   * Shows a non-cancelable single-choice list, so only its two buttons can close it. Both buttons
   * post message code 11 to m_handler, which must be an ASMAuthenticateHandler, and the handler
   * tells confirm from cancel only by the bundle keys.
   */
  public void openSelectUserNameDialog(AuthUserInfo[] userinfos) {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    String[] userNameArray = new String[userinfos.length];

    for (int tIdx = 0; tIdx < userinfos.length; tIdx++)
      userNameArray[tIdx] = new String(userinfos[tIdx].getUserName());


    // Example: with three users, tapping the second sets this to 1, and OK then sends
    // usernameindex 1. Pressing OK without tapping sends 0.
    m_selected_UserName = 0;
    AlertDialog.Builder builder = new AlertDialog.Builder(m_context);
    builder.setIcon(getResourceId(StringDecoderAuthB.decode(""), StringDecoderAuth.decode("")));
    builder.setTitle(StringDecoderAuthB.decode(""));
    builder.setCancelable(false);
    builder.setSingleChoiceItems(userNameArray, 0, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        m_selected_UserName = which;
      }
    });

    builder.setPositiveButton(StringDecoderAuth.decode(""), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        ASMAuthenticateHandler rasmAuthenticationHdlr = (ASMAuthenticateHandler) m_handler;
        Message msg = rasmAuthenticationHdlr.obtainMessage();
        msg.what = 11;

        // The confirm bundle carries "userconfirm" together with the chosen index. The cancel
        // bundle below carries only "usercancel".
        Bundle data = a_2.a("userconfirm", true);
        data.putInt("usernameindex", m_selected_UserName);
        msg.setData(data);
        rasmAuthenticationHdlr.sendMessage(msg);
      }
    });
    builder.setNegativeButton(StringDecoderAuthB.decode(""), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        ASMAuthenticateHandler rasmAuthenticationHdlr = (ASMAuthenticateHandler) m_handler;
        Message msg = rasmAuthenticationHdlr.obtainMessage();
        msg.what = 11;

        Bundle data = new Bundle();
        data.putBoolean("usercancel", true);
        msg.setData(data);
        rasmAuthenticationHdlr.sendMessage(msg);
      }
    });
    AlertDialog alert = builder.create();
    alert.show();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));
  }

  /**
   * Builds a non-cancelable dialog whose theme, title, layout and views are all looked up by name
   * through getResourceId. OK and Cancel both post code 6 to m_handler and differ only in the
   * "userconfirm" boolean.
   */
  public void openTransactionContentConfirmDialog(String content) {
    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode(""));
    OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("") + content);

    m_dlg_confirm_tc = new Dialog(m_context, getResourceId(StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("")));
    m_dlg_confirm_tc.setTitle(getResourceId(StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("")));
    m_dlg_confirm_tc.setCancelable(false);
    m_dlg_confirm_tc.setContentView(getResourceId(StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("")));

    m_txt_tc = (TextView) m_dlg_confirm_tc.findViewById(getResourceId(StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("")));
    m_txt_tc.setText(content);

    Button okButton = (Button) m_dlg_confirm_tc.findViewById(getResourceId(StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("")));
    // The message is sent before the dialog is dismissed, and m_handler is read when the button is
    // clicked, not when the dialog is built.
    okButton.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(View view) {
        ASMAuthenticateHandler rasmAuthenticationHdlr = (ASMAuthenticateHandler) m_handler;
        Message msg = rasmAuthenticationHdlr.obtainMessage();
        msg.what = 6;

        Bundle data = new Bundle();
        data.putBoolean("userconfirm", true);
        msg.setData(data);
        rasmAuthenticationHdlr.sendMessage(msg);

        m_dlg_confirm_tc.dismiss();
      }
    });

    Button cancelButton = (Button) m_dlg_confirm_tc.findViewById(getResourceId(StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode("")));
    cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(View view) {
        ASMAuthenticateHandler rasmAuthenticationHdlr = (ASMAuthenticateHandler) m_handler;
        Message msg = rasmAuthenticationHdlr.obtainMessage();
        msg.what = 6;

        Bundle data = new Bundle();
        data.putBoolean("userconfirm", false);
        msg.setData(data);
        rasmAuthenticationHdlr.sendMessage(msg);

        m_dlg_confirm_tc.dismiss();
      }
    });

    m_dlg_confirm_tc.show();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""),
        StringDecoderAuthB.decode(""));
  }

  /**
   * Same flow as the text dialog, except that the content is an image decoded from the given bytes
   * and the view is made visible explicitly.
   */
  public void openTransactionImageConfirmDialog(byte[] Image) {
    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    m_dlg_confirm_tc = new Dialog(m_context, getResourceId(StringDecoderAuthB.decode(""),
        StringDecoderAuth.decode("")));
    m_dlg_confirm_tc.setTitle(getResourceId(StringDecoderAuthB.decode(""), StringDecoderAuth.decode("")));
    m_dlg_confirm_tc.setCancelable(false);
    m_dlg_confirm_tc.setContentView(getResourceId(StringDecoderAuthB.decode(""),
        StringDecoderAuth.decode("")));

    m_image_tc = (ImageView) m_dlg_confirm_tc.findViewById(getResourceId(StringDecoderAuthB.decode(""),
        StringDecoderAuth.decode("")));
    // The bytes are decoded on the calling thread, at full size, by toBitmapDrawable.
    m_image_tc.setImageDrawable(toBitmapDrawable(m_context.getResources(), Image));
    m_image_tc.setVisibility(ImageView.VISIBLE);

    Button okButton = (Button) m_dlg_confirm_tc.findViewById(getResourceId(StringDecoderAuthB.decode(""),
        StringDecoderAuth.decode("")));
    okButton.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(View view) {
        ASMAuthenticateHandler rasmAuthenticationHdlr = (ASMAuthenticateHandler) m_handler;
        Message msg = rasmAuthenticationHdlr.obtainMessage();
        msg.what = 6;

        Bundle data = new Bundle();
        data.putBoolean("userconfirm", true);
        msg.setData(data);
        rasmAuthenticationHdlr.sendMessage(msg);

        m_dlg_confirm_tc.dismiss();
      }
    });

    Button cancelButton = (Button) m_dlg_confirm_tc.findViewById(getResourceId(StringDecoderAuthB.decode(""),
        StringDecoderAuth.decode("")));
    cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
      public void onClick(View view) {
        ASMAuthenticateHandler rasmAuthenticationHdlr = (ASMAuthenticateHandler) m_handler;
        Message msg = rasmAuthenticationHdlr.obtainMessage();
        msg.what = 6;

        Bundle data = new Bundle();
        data.putBoolean("userconfirm", false);
        msg.setData(data);
        rasmAuthenticationHdlr.sendMessage(msg);

        m_dlg_confirm_tc.dismiss();
      }
    });

    m_dlg_confirm_tc.show();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
  }

  /**
   * Every response path ends here. release runs first and clears m_handler and m_context, so the
   * request is finished before the caller's handler receives the answer.
   */
  public void responseToFidoClient(Bundle response, int resultCode) {
    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + response);

    OnePassLogger.i(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode("") + resultCode);

    release();

    Message msg = new Message();
    // Example: after process(request, 7, ctx) and returnNormalResponse, the message has what 7,
    // and its bundle holds the status-0 JSON under "message" and resultCode -1.
    response.putInt("resultCode", resultCode);
    msg.setData(response);
    msg.what = m_requestCode;
    m_handlerFidoClientResponse.sendMessage(msg);
    // Cleared after sending, so the response handler must be set again for the next request.
    m_handlerFidoClientResponse = null;
    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));
  }

  public void setOnePassMainResponseHandler(Handler handler) {
  }

  public void setFidoClientResponseHandler(Handler handler) {
    m_handlerFidoClientResponse = handler;
  }

  public void setContext(Context context) {
    m_context = context;
  }

  /**
   * Public wrappers that let handlers finish a request with an error, with status 1 or with a
   * status code they choose.
   */
  public void returnErrorResponseFromHelper() {
    returnErrorResponse();
  }

  public void returnErrorResponseFromHelper(short StatusCode) {
    returnErrorResponse(StatusCode);
  }



  /**
   * Answers with status 0 through the same path as the error builders.
   */
  public void returnNormalResponse() {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));

    ASMResponse response = new ASMResponse();
    response.setStatusCode((short) 0);

    String message = response.toJson11();

    Intent returnIntent = new Intent();
    returnIntent.putExtra("message", message);

    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    responseToFidoClient(bundle, -1);

    OnePassLogger.d(CLASS_NAME, StringDecoderAuth.decode(""), StringDecoderAuthB.decode(""));
  }

  private void returnErrorResponse(short StatusCode) {
    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    OnePassLogger.i(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode("") + StatusCode);


    ASMResponse response = new ASMResponse();
    response.setStatusCode(StatusCode);

    String message = response.toJson11();

    Intent returnIntent = new Intent();
    returnIntent.putExtra("message", message);

    Bundle bundle = new Bundle();
    bundle.putString("message", message);
    responseToFidoClient(bundle, -1);
    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));
  }


  /**
   * Note the argument order: defType comes first here, but name comes first in getIdentifier. A
   * name that cannot be found yields 0.
   */
  public int getResourceId(String defType, String name) {

    return m_context.getResources().getIdentifier(name, defType, m_context.getPackageName());
  }

  public ResultReceiver getResultReceiver() {

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    // Writing the receiver to a Parcel and reading it back gives a plain ResultReceiver whose send
    // calls reach onReceiveResult above through its binder, so the copy can be handed to other
    // components.
    Parcel parcel = Parcel.obtain();
    resultReceiver.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    ResultReceiver receiverForSending = ResultReceiver.CREATOR.createFromParcel(parcel);
    parcel.recycle();

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    return receiverForSending;
  }
  /**
   * inSampleSize 1 decodes at full resolution. decodeByteArray returns null for bytes it cannot
   * decode, and the drawable then wraps no bitmap.
   */
  public static BitmapDrawable toBitmapDrawable(Resources res, byte[] ImageBuf) {
    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));



    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 1;

    Bitmap bitmap = BitmapFactory.decodeByteArray(ImageBuf, 0, ImageBuf.length, options);



    BitmapDrawable bd = new BitmapDrawable(res, bitmap);

    OnePassLogger.d(CLASS_NAME, StringDecoderAuthB.decode(""), StringDecoderAuth.decode(""));

    return bd;
  }
}
