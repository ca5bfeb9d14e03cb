/*
 * Exposes data shared within a stepper flow; it may be null.
 */
package com.pelnelio.scm.application.baseview;

import org.jetbrains.annotations.Nullable;

public interface StepperCommunicationListener {
  @Nullable
  Object getStepperCommunicationData();
}
