/*
 * One-method contract through which the application component injects the application.
 */
package com.renrito;

public interface ApplicationInjector {
  void injectRenritoApplication(RenritoApplication renritoApplication);
}
