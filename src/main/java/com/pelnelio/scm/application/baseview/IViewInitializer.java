/*
 * Two setup steps a view implements: view model creation and observer registration.
 */
package com.pelnelio.scm.application.baseview;

public interface IViewInitializer {
  void initViewModel();

  void setObservers();
}
