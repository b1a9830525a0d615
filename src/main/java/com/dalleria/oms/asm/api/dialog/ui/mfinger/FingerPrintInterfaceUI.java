/*
 * Works out the text, colors and icon resource ids for a fingerprint dialog. Each getter first
 * asks OMSFingerPrintManager for an override set by the app. If the override is null or empty for
 * text, or 0 for colors and ids, it falls back to a packaged resource. The fallback finds that
 * resource by name through GetResourceId, using a resource category produced by StringDecoderPc or
 * StringDecoderXb, and one of the public resName fields below as the name.
 * getFingerPrintInterfaceErrStr, under a condition, rebuilds an error message from
 * regular-expression matches.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import android.content.Context;

import com.priretec.fido.client.asm.ui.StringBuilderHelper;
import com.dalleria.oms.OMSFingerPrintManager;
import com.dalleria.oms.asm.utility.StringDecoderPc;
import com.dalleria.oms.auth.support.StringDecoderXb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FingerPrintInterfaceUI {

    /**
     * These hold resource names, not ids, and are resolved on each call. They are public and
     * non-final, so reassigning one changes the fallback for every later call in the process.
     */
    public static String resName_containerLayout = "fingerprint_dialog_container";

    public static String resName_successImg = "ic_fingerprint_success";
    public static String resName_successStr = "oms_fingerprint_success";
    public static String resName_successColor = "success_color";
    public static String resName_successDescStr = "oms_fingerprint_success";
    public static String resName_successDescColor = "success_color";

    public static String resName_hintImg = "";
    public static String resName_hintStr = "oms_fingerprint_hint";
    public static String resName_hintColor = "hint_color";
    public static String resName_hintDescStr = "oms_fingerprint_description";
    public static String resName_hintDescColor = "hint_color";

    public static String resName_errorImg = "ic_fingerprint_error";
    public static String resName_errorStr = "oms_fingerprint_not_recognized";
    public static String resName_errorColor = "warning_color";
    public static String resName_errorDescStr = "oms_fingerprint_description";
    public static String resName_errorDescColor = "warning_color";

    public static String resName_normalImg = "";

    /**
     * Uses Resources.getIdentifier, which returns 0 when nothing in the app package matches the
     * name and category. The getString and getColor callers below then throw
     * Resources.NotFoundException.
     */
    public static int GetResourceId(String category, String resourceName, Context context){
        return context.getResources().getIdentifier(resourceName, category, context.getPackageName());
    }


    /**
     * An override that is non-null and non-empty wins. Otherwise the text comes from the resource
     * named by resName_successDescStr.
     */
    public static String GetSuccessStr(Context context){

        String successStr = OMSFingerPrintManager.GetSuccessText();

        if( successStr != null && !successStr.equals("")){
            return successStr;
        }
        return context.getResources().getString( GetResourceId(StringDecoderPc.decode(""), resName_successDescStr, context) );
    }

    /**
     * 0 counts as unset. For that reason a fully transparent override of 0x00000000 cannot be
     * chosen and always falls through to the resource color.
     */
    public static int GetSuccessColor(Context context){
        int successColor = OMSFingerPrintManager.GetSuccessTextColor();
        if(successColor != 0 ){
            return successColor;
        }
        return context.getResources().getColor( GetResourceId(StringDecoderPc.decode(""), resName_successDescColor, context) );
    }

    public static String GetHintStr(Context context) {

        String hintStr = OMSFingerPrintManager.GetHintText();

        if( hintStr != null && !hintStr.equals("")){
            return hintStr;
        }

        return context.getResources().getString( GetResourceId(StringDecoderXb.decode(""), resName_hintStr, context) );
    }

    /**
     * With no fail override, this falls back to resName_hintStr, the same resource as GetHintStr,
     * so both show the same text.
     */
    public static String GetHintStrFail(Context context){

        String failHintContent = OMSFingerPrintManager.GetFailHintText();

        if( failHintContent == null || failHintContent.equals("")){
            return context.getResources().getString( GetResourceId(StringDecoderXb.decode(""), resName_hintStr, context) );
        }

        return failHintContent;
    }

    /**
     * The fallback is resName_hintDescStr, which GetTitleStrFail also uses. Title and failed title
     * match unless one of them is overridden.
     */
    public static String GetTitleStr(Context context){

        String getTitleStr = OMSFingerPrintManager.GetTitleText();

        if( getTitleStr == null || getTitleStr.equals("")){
            return context.getResources().getString( GetResourceId(StringDecoderXb.decode(""), resName_hintDescStr, context) );
        }

        return getTitleStr;
    }

    public static String GetTitleStrFail(Context context){

        String failTitleStr = OMSFingerPrintManager.GetFailTitleText();

        if( failTitleStr == null || failTitleStr.equals("") ){
            return context.getResources().getString( GetResourceId(StringDecoderPc.decode(""), resName_hintDescStr, context) );
        }

        return failTitleStr;
    }

    /**
     * The title color falls back to resName_hintDescColor, while GetHintColor below uses
     * resName_hintColor.
     */
    public static int GetTitleColor(Context context){
        int titleColor = OMSFingerPrintManager.GetTitleColor();
        if(titleColor != 0 ){
            return titleColor;
        }
        return context.getResources().getColor( GetResourceId(StringDecoderXb.decode(""), resName_hintDescColor, context) );
    }

    public static int GetHintColor(Context context){
        int hintColor = OMSFingerPrintManager.GetHintColor();
        if(hintColor != 0 ){
            return hintColor;
        }
        return context.getResources().getColor( GetResourceId(StringDecoderPc.decode(""), resName_hintColor, context) );
    }

    /**
     * The icon getters return resource ids, not drawables. A fallback lookup that finds nothing
     * also gives 0, which callers must handle.
     */
    public static int GetSuccessIconResId(Context context){
        int successImgResId = OMSFingerPrintManager.GetSucccesImgResId();
        if( successImgResId != 0 ){
            return successImgResId;
        }

        return GetResourceId(StringDecoderPc.decode(""), resName_successImg, context);
    }

    public static int GetFailIconResId(Context context){
        int failImgResId = OMSFingerPrintManager.GetFailImgResId();
        if( failImgResId != 0 ){
            return failImgResId;
        }

        return GetResourceId(StringDecoderPc.decode(""), resName_errorImg, context);
    }

    /**
     * Over-try and fail icons share the resName_errorImg fallback, so they look the same unless an
     * over-try override is set.
     */
    public static int GetOverTryIconResId(Context context){
        int overTryImgResId = OMSFingerPrintManager.GetOverTryImgResId();
        if(overTryImgResId != 0){
            return overTryImgResId;
        }

        return GetResourceId(StringDecoderXb.decode(""), resName_errorImg, context);
    }

    public static int GetHintIconResId(Context context){
        int hintImgResId = OMSFingerPrintManager.GetHintImgResId();
        if(hintImgResId != 0){
            return hintImgResId;
        }
        return GetResourceId(StringDecoderXb.decode(""), resName_hintImg, context);
    }


    /**
     * The fallback is resName_errorDescStr. Only an override that is non-null and non-empty
     * replaces it.
     */
    public static String GetFailStr(Context context){

        String failStr =  OMSFingerPrintManager.GetFailText();

        if( failStr== null || failStr.equals("")){
            return context.getResources().getString( GetResourceId(StringDecoderXb.decode(""), resName_errorDescStr, context)  );
        }

        return failStr;
    }

    public static int GetFailColor(Context context){
        int failColor = OMSFingerPrintManager.GetFailColor();
        if(failColor != 0 ){
            return failColor;
        }
        return context.getResources().getColor( GetResourceId(StringDecoderXb.decode(""), resName_errorDescColor, context) );
    }


    /**
     * The message is rebuilt only when the decoded value equals "defaultAssets", ignoring case.
     * Otherwise the caller's text is returned as given, including null.
     */
    public static String getFingerPrintInterfaceErrStr(int errorCode, String text){

        if ( "defaultAssets".equalsIgnoreCase(StringDecoderPc.decode("")) ){

            String convertStr = "";
            // Codes 5 and 7 replace the caller's text with a decoded message. For any other code
            // the caller's text is kept and scanned.
            switch (errorCode){
                case 5:
                    text = StringDecoderXb.decode("");
                    break;
                case 7:
                    text = StringDecoderPc.decode("");
                    break;
            }
            Matcher kor = Pattern.compile(StringDecoderXb.decode("")).matcher(text);
            // Each regex match is added to convertStr followed by a decoded separator, so after
            // the loop one separator follows the last match.
            while(kor.find()){
                convertStr = StringBuilderHelper.insertAt(0, convertStr).append(kor.group()).append(StringDecoderPc.decode("")).toString();
            }
            // drop the trailing separator
            convertStr = convertStr.substring(0, convertStr.length()-1);
            return convertStr;
        }

        return text;
    }

}
