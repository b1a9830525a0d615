/*
 * Tests the status at the front of an authenticator response. Each method reads the first
 * little-endian short through TLVHelper.readLeShortFirst and compares it with one value from the
 * 0–7 status table listed in AuthException. The methods keep no state, so they can be called in
 * any order on the same bytes.
 */
package com.priretec.fido.uaf.auth.common;

import com.priretec.fido.uaf.util.TLVHelper;

public class AuthStatus {

  public static boolean isUserNotEnrolled(byte[] authenticatorMessage){
    boolean result = false;
    try{
      // Whatever readLeShortFirst throws is caught and ignored, leaving result false. So no method
      // here throws, and an unreadable message counts as not matching for every check, isOk
      // included.
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 3) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  public static boolean isCannotRenderTransactionContent(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 4) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  public static boolean isErrUnknown(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 1) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  public static boolean isCmdNotSupported(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 6) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  public static boolean isAttestationNotSupported(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 7) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  /**
   * Status 0 means success. A message whose status reads as 0 gets true here and false from every
   * other check in this class.
   */
  public static boolean isOk(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 0) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  public static boolean isUserCancelled(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 5) result = true;
    }catch(Exception ex){}
    
    return result;
  }
  
  public static boolean isAccessDenied(byte[] authenticatorMessage){
    boolean result = false;
    try{
      int status = TLVHelper.readLeShortFirst(authenticatorMessage);
      if(status == 2) result = true;
    }catch(Exception ex){}
    
    return result;
  }

  
}
