/*
 * Declares an empty model class with no fields or methods.
 */
package com.gallara.mobileapp.model;

public class ODALocationHolder {

}
