/*
 * Subclass of ActNotiActivity with no members of its own, so it behaves the same under a separate
 * activity class.
 */
package com.renrito.intro;

public class ActNotiSingleActivity extends ActNotiActivity {

}
