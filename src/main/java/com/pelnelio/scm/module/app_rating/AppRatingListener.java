/*
 * Declares one callback that receives an AppRatingScreen for the rating check.
 */
package com.pelnelio.scm.module.app_rating;

import org.jetbrains.annotations.NotNull;


public interface AppRatingListener {
    void checkAndAskForAppRating(@NotNull AppRatingScreen appRatingScreen);
}
