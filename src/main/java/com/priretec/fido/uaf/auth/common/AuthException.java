/*
 * Carries a numeric status code and a text message as a checked exception. Callers set the code
 * through a constructor or setCode and read it with getCode, and toString joins the code and the
 * message between fixed strings.
 */
package com.priretec.fido.uaf.auth.common;

import com.priretec.fido.uaf.processor.AuthPubKey;
import com.priretec.fido.uaf.processor.RegReq;

public class AuthException extends Exception
{

  private static final long serialVersionUID = 1L;
  private int code;
  private String message;
  
  public String getMessage(){
    return message;
  }
  
  public int getCode(){
    return code;
  }
  
  public String toString(){
    return AuthPubKey.decode("") + code + RegReq.decode("") + message + AuthPubKey.decode("");
  }
  
//    0 - Ok
//    1 - ErrUnknown
//    2 - AccessDenied
//    3 - UserNotEnrolled
//    4 - CannotRenderTransactionContent
//    5 - UserCancelled
//    6 - CmdNotSupported
//    7 - AttestationNotSupported
  public void setCode(int code)
  {
    this.code = code;
  }
  
  public void setMessage(String message){
    this.message = message;
  }
  
  public AuthException(){
    code = 0;
    message = "";
  }
  
  /**
   * Only the code is set here, so message stays null and getMessage returns null rather than an
   * empty string.
   */
  public AuthException(int code){
    this.code = code;
  }
  
  public AuthException(String message){
    code = 0;
    this.message = message;
  }

}
