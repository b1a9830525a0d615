/*
 * Runtime-visible class annotation carrying an array of link kinds, readable through reflection.
 */
package com.renrito.wmpwebmanager.deeplink.app.applink.type

import java.lang.annotation.Inherited

@Target(AnnotationTarget.CLASS)
@Inherited
@Retention(AnnotationRetention.RUNTIME)
annotation class AppLinkTypeList(val value: Array<AppLinkKind>)
