/*
 * String constants for the feedback API: Tag holds a label for the category fetch and one for
 * feedback submission, and Url holds the endpoint for each under the same constant name. Each
 * interface repeats its values in a nested Companion class reached through a singleton, so a
 * constant can be read either way.
 */
package com.pelnelio.scm.module.feedback.network;

import org.jetbrains.annotations.NotNull;

public final class FeedBackAPIConstant {
   public interface Tag {
      @NotNull
      String GET_FEEDBACK_CATEGORY = "GET_FEEDBACK_CATEGORY";
      @NotNull
      String SET_USER_FEEDBACK = "SET_USER_FEEDBACK";
      @NotNull
      Companion COMPANION = Companion.INSTANCE;

      /**
       * Its static fields copy the interface fields above; if a value changes in one place it must
       * change in the other, or the two reads disagree.
       */
      final class Companion {
         static final Companion INSTANCE = new Companion();
         @NotNull
         public static final String GET_FEEDBACK_CATEGORY = "GET_FEEDBACK_CATEGORY";
         @NotNull
         public static final String SET_USER_FEEDBACK = "SET_USER_FEEDBACK";

         private Companion() {
            super();
         }
      }
   }

   public interface Url {
      @NotNull
      String GET_FEEDBACK_CATEGORY = "https://api.service.example/configurationapi/api/1/Configuration/GetFeedbackCategory";
      @NotNull
      String SET_USER_FEEDBACK = "https://api.service.example/configurationapi/api/1/Configuration/UserFeedback";
      @NotNull
      Companion COMPANION = Companion.INSTANCE;

      final class Companion {
         static final Companion INSTANCE = new Companion();
         @NotNull
         public static final String GET_FEEDBACK_CATEGORY = "https://api.service.example/configurationapi/api/1/Configuration/GetFeedbackCategory";
         @NotNull
         public static final String SET_USER_FEEDBACK = "https://api.service.example/configurationapi/api/1/Configuration/UserFeedback";

         private Companion() {
            super();
         }
      }
   }
}
