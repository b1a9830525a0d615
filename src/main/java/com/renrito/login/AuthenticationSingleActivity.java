/*
 * Runs the authentication screen exactly as inherited from AuthenticationActivity, adding nothing
 * of its own.
 */
package com.renrito.login;

public class AuthenticationSingleActivity extends AuthenticationActivity
{

}
