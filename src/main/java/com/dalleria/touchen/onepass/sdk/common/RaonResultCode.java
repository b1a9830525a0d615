/*
 * Maps numeric result codes to user-facing messages and to a shifted code range. getErrorMessage
 * picks one of three lookups for each code: a string read through ResourceStrings, a resource ID
 * resolved through RaonUtil and read with Context.getString, or a decoded literal that needs no
 * resource. getFMErrorMessage builds on getErrorMessage by appending the numeric code.
 * getTypedCode moves selected positive and negative codes 9000 further from zero. The class adds
 * these to what OPResultCode provides and holds no mutable state, so its static methods can be
 * called in any order.
 */
package com.dalleria.touchen.onepass.sdk.common;

import android.content.Context;

import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.dalleria.common.error.OPResultCode;

public class RaonResultCode extends OPResultCode {
    private static final long version = 0x01;

    /**
     * Codes 0x00 to 0x08 are consecutive values 0 to 8. The switch in getErrorMessage and the
     * first group in getTypedCode handle them alongside the plain numbers 9 and up.
     */
    public static final short NO_ERROR = (short)0x00;

    public static final short WAIT_USER_ACTION = (short)0x01;

    public static final short INSECURE_TRANSPORT = (short)0x02;

    public static final short USER_CANCELLED = (short)0x03;

    public static final short UNSUPPORTED_VERSION = (short)0x04;

    public static final short NO_SUITABLE_AUTHENTICATOR = (short)0x05;

    public static final short PROTOCOL_ERROR = (short)0x06;

    public static final short UNTRUSTED_FACET_ID = (short)0x07;

    public static final short NO_ADDITIONAL_AUTHENTICATOR = (short)0x08;

    /**
     * 0xff is 255, and 0x201 below is 513. Both are shorts but widen to int when compared with
     * errorCode, so they match their case labels even though they sit outside the small 0 to 21
     * block.
     */
    public static final short UNKNOWN = (short)0xff;

    public static final short ERROR_AUTHENTICATE_FAIL_LG = (short)0x201;

    /**
     * Returns the localized message for the given result code.
     */
    public static String getErrorMessage(int errorCode, Context ctx){
        // No resource can be read without a Context, so a null ctx yields an empty string for
        // every code. This includes codes whose cases would not touch the Context.
        if(ctx == null) {
            return "";
        }
        // Codes 0 and 6041 to 6043 return a decoded literal directly. Codes 9, 10, 12 and 13 and
        // the default resolve a resource ID and read it from ctx. Every other listed code goes
        // through ResourceStrings.
        switch(errorCode){
        case NO_ERROR:
            return VerificationMethodDescriptor.decodeString("");
            
        case WAIT_USER_ACTION:
            return ResourceStrings.getString("", DiscoveryData.xorDecode(""), ctx);

        case INSECURE_TRANSPORT:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case USER_CANCELLED:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case UNSUPPORTED_VERSION:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case NO_SUITABLE_AUTHENTICATOR:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case PROTOCOL_ERROR:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case UNTRUSTED_FACET_ID:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case NO_ADDITIONAL_AUTHENTICATOR:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 9:
            return ctx.getString(RaonUtil.getResourceID(VerificationMethodDescriptor.decodeString(""), DiscoveryData.xorDecode(""),ctx));

        case 10:
            return ctx.getString(RaonUtil.getResourceID(VerificationMethodDescriptor.decodeString(""), DiscoveryData.xorDecode(""),ctx));

        case 12:
            return ctx.getString(RaonUtil.getResourceID(VerificationMethodDescriptor.decodeString(""), DiscoveryData.xorDecode(""),ctx));

        case 13:
            return ctx.getString(RaonUtil.getResourceID(VerificationMethodDescriptor.decodeString(""), DiscoveryData.xorDecode(""),ctx));

        case UNKNOWN:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case ERROR_AUTHENTICATE_FAIL_LG:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1400:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1401:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1403:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1404:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1408:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1480:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1481:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1490:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1491:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1492:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1493:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1494:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1495:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1496:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1497:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1498:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 1500:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 6008:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 6009:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 6010:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 6021:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 6026:
            return ResourceStrings.getString("",DiscoveryData.xorDecode(""),ctx);

        case 6041:
            return VerificationMethodDescriptor.decodeString("");

        case 6042:
            return DiscoveryData.xorDecode("");

        case 6043:
            return DiscoveryData.xorDecode("");

        // Any code without its own label, such as 11, 14, 0x200 or a negative value, lands here
        // and gets the same resource-based message.
        default:
            return ctx.getString(RaonUtil.getResourceID(VerificationMethodDescriptor.decodeString(""), DiscoveryData.xorDecode(""),ctx));

        }
    };

    /**
     * Returns the localized message for the given result code, followed by the code itself.
     */
    public static String getFMErrorMessage(int errorCode, Context ctx){
        // Inserting at offset 0 of an empty builder puts the message first, the same as an append
        // would. With a null ctx the message part is empty, but the code is still added after it.
        StringBuilder sb =  new StringBuilder().insert(0, getErrorMessage(errorCode, ctx));
        // For errorCode 6 the result is the PROTOCOL_ERROR message, then the first decoded piece,
        // then the digits "6", then the second decoded piece.
        sb.append(VerificationMethodDescriptor.decodeString("")).append(String.valueOf(errorCode)).append(DiscoveryData.xorDecode(""));
        return sb.toString();
    }

    /**
     * Shifts the listed codes 9000 further from zero and returns every other code unchanged. A
     * caller therefore gets back either the input or a value at least 9000 away from zero.
     */
    public static int getTypedCode(int errCode){

        int returnCode = errCode;

        switch(errCode){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case UNKNOWN:
            case ERROR_AUTHENTICATE_FAIL_LG:
                // Positive cases gain 9000. For example, 5 becomes 9005, UNKNOWN (255) becomes
                // 9255, and ERROR_AUTHENTICATE_FAIL_LG (513) becomes 9513.
                returnCode += 9000;
            break;
            case -14:
            case -13:
            case -12:
            case -11:
            case -9:
            case -8:
            case -7:
            case -6:
            case -5:
            case -4:
            case -3:
            case -2:
            case -1:
                // Negative cases lose 9000, so -3 becomes -9003. -10 is not among the labels; like
                // 0 and 22, it reaches the empty default and is returned as given.
                returnCode -= 9000;
            break;
            default:
        }

        return returnCode;
    }

}
