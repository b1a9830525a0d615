/*
 * Holds the 16-bit tag values for the authenticator's TLV command and response messages, the two
 * user-verification flag bytes and the command status codes, plus two helpers that test a tag's
 * high bits. Bit 0x2000 marks a tag as critical and bit 0x1000 as composite, so the 0x34xx,
 * 0x36xx, 0x3802 and 0x3811 tags carry both bits. Each response tag differs from its command tag
 * only by 0x0200, as in 0x3401 and 0x3601.
 */
package com.priretec.fido.uaf.auth.common;

public class Tags {

  public static final short Tag_Composite = 0x1000;
  public static final short Tag_Criticial = 0x2000;
  
  public static final short Tag_KeyHandle = 0x2801;
  public static final short Tag_UserVerify_Token = 0x2803;
  public static final short Tag_AppId = 0x2804;
  public static final short Tag_KeyHandle_Access_Token = 0x2805;
  
  public static final short Tag_UserName = 0x2806;  // 닉네임
  public static final short Tag_UserName_and_KeyHandle = 0x3802; // 닉네임+키핸들
  
  public static final short Tag_API_Version = 0x280E;
  
  public static final short Tag_Attestation_Type = 0x2807;
  public static final short Tag_Status_Code = 0x2808;
  public static final short Tag_Authenticator_Metadata = 0x2809;
  public static final short Tag_Authenticator_Info = 0x3811;
  
  public static final short Tag_Assertion_Scheme = 0x280A;
  public static final short Tag_TC_Display_PNG_Characteristics = 0x280B;
  public static final short Tag_TC_Display_Content_Type = 0x280C;
  
  public static final short Tag_Authenticator_Index = 0x280D;
  public static final short Tag_Authenticator_Assertion = 0x280F;
  
  public static final short Tag_Transaction_Content = 0x2810;
  public static final short Tag_Supported_Extension_Id = 0x2812;
  
  public static final short Tag_UAFV1_GetInfo_Cmd = 0x3401;
  public static final short Tag_UAFV1_GetInfo_Cmd_Response = 0x3601;
  public static final short Tag_UAFV1_Register_Cmd = 0x3402;
  public static final short Tag_UAFV1_Register_Cmd_Response = 0x3602;
  public static final short Tag_UAFV1_Sign_Cmd = 0x3403;
  public static final short Tag_UAFV1_Sign_Cmd_Response = 0x3603;
  public static final short Tag_UAFV1_Deregister_Cmd = 0x3404;
  public static final short Tag_UAFV1_Deregister_Cmd_Response = 0x3604;
  public static final short Tag_UAFV1_Open_Settings_Cmd = 0x3406;
  public static final short Tag_UAFV1_Open_Settings_Cmd_Response = 0x3606;

  /**
   * Unlike every other field here, these two are not final, so any code can reassign them.
   */
  public static byte Value_User_Explicitly_Verified = 0x01; // User_Explicitly_Verified 0x01 0x0001 0x01
  public static byte Value_User_Explicitly_Confirm_Tranaction_Content = 0x02; // User_Explicitly_Confirm_Transaction_Content 0x02 0x0001 0x02


  /**
   * These are the same numbers the AuthStatus checks compare against, so 0x03 is the value
   * isUserNotEnrolled looks for.
   */
  public static final short UAF_Cmd_Status_Ok = 0x00;
  public static final short UAF_Cmd_Status_Err_Unknown = 0x01;
  public static final short UAF_Cmd_Status_Access_Denied = 0x02;
  public static final short UAF_Cmd_Status_User_Not_Enrolled = 0x03;
  public static final short UAF_Cmd_Status_Cannot_Render_Transaction_Content = 0x04;
  public static final short UAF_Cmd_Status_User_Cancelled = 0x05;
  public static final short UAF_Cmd_Status_Cmd_Not_Supported = 0x06;
  public static final short UAF_Cmd_Status_Attestation_Not_Supported = 0x07;
  
  /**
   * Masks with 0x2000 and requires that bit to be set. For example, 0x2801 & 0x2000 gives 0x2000,
   * so it is critical, while 0x1000 & 0x2000 gives 0, so it is not.
   */
  public static boolean isCritical(short tag){
    return (tag & Tag_Criticial) == (Tag_Criticial);
  }
  
 /**
  * Same test on bit 0x1000: 0x3401 is composite, while 0x2804 is not, because 0x2804 & 0x1000 is
  * 0.
  */
 public static boolean isComposite(short tag){
   return (tag & Tag_Composite) == (Tag_Composite);
 }
 
}
