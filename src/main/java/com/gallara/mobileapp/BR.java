/*
 * Holds one int constant, _all, fixed at zero; the class has no other members.
 */
package com.gallara.mobileapp;

public class BR {
  public static final int _all = 0;
}
