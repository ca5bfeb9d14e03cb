/*
 * Holds four distinct int codes, 9001 through 9004, and five string names; code that compares the
 * ints relies on each one staying unique.
 */
package com.gallara.mobileapp;

import org.jetbrains.annotations.NotNull;

public final class IntentConstantsKt {

  public static final int SETTINGS_INTENT = 9001;

  public static final int OFFLINE_ERROR_INTENT = 9002;

  public static final int TIMEOUT_ERROR_INTENT = 9003;

  public static final int CORDOVA_ERROR_INTENT = 9004;

  @NotNull
  public static final String SHOW_STATE_SELECTOR = "showStateSelector";

  @NotNull
  public static final String SHOW_TIMEOUT_ERROR = "showTimeoutError";

  @NotNull
  public static final String PUSH_TARGET = "pushTarget";

  @NotNull
  public static final String PUSH_TITLE = "pushTitle";

  /**
   * The constant name and its text differ: FROM_EXTERNAL holds isFromExternal.
   */
  @NotNull
  public static final String FROM_EXTERNAL = "isFromExternal";
}
