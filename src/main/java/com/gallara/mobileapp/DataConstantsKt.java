/*
 * Holds five fixed strings: three camel-case names, an upper-case OUTAGE value and
 * ExtendedCustomData; nothing here runs logic.
 */
package com.gallara.mobileapp;

import org.jetbrains.annotations.NotNull;

/**
 * Constants from Data layer
 */
public final class DataConstantsKt {

  @NotNull
  public static final String STATE_ID = "stateId";

  @NotNull
  public static final String REGION_ID = "regionId";

  @NotNull
  public static final String OUTAGE = "OUTAGE";

  @NotNull
  public static final String SERVICE_TYPE = "serviceType";

  @NotNull
  public static final String EXTENDED_CUSTOM_DATA = "ExtendedCustomData";
}
