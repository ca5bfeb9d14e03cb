/*
 * String constants for guest user management: Tag holds the labels for fetching roles and users,
 * inviting, resending invitations, updating and revoking, and Url holds the endpoints. Each
 * interface repeats its fields in a nested Companion class reached through a singleton INSTANCE,
 * so a constant can be read as an interface field or a Companion static, and both copies must stay
 * identical. The two interfaces do not pair up one to one: Tag has a co-applicant revoke label
 * with no Url of that name, and Url has a second revoke endpoint with no Tag of that name.
 */
package com.pelnelio.scm.module.guest_user.network;

import org.jetbrains.annotations.NotNull;

public final class GuestUserAPIConstant {
   public interface Tag {
      @NotNull
      String GET_GUEST_ROLES = "GET_GUEST_ROLES";
      /**
       * The string value differs from the constant's name (it ends in _TAG), so matching code
       * should use the constant rather than spell out the name.
       */
      @NotNull
      String GET_GUEST_USERS = "GET_GUEST_USERS_TAG";
      @NotNull
      String INVITE_GUEST_USER = "INVITE_GUEST_USER";
      @NotNull
      String RESEND_INVITATION = "RESEND_INVITATION";
      @NotNull
      String REVOKE_Co_Applicants = "REVOKE_Co_Applicants";
      @NotNull
      String REVOKE_GUEST_USER = "REVOKE_GUEST_USER";
      /**
       * Like GET_GUEST_USERS, its value carries a _TAG suffix the name lacks.
       */
      @NotNull
      String UPDATE_GUEST_USER = "UPDATE_GUEST_USER_TAG";
      @NotNull
      Companion COMPANION = Companion.INSTANCE;

      /**
       * Private constructor keeps INSTANCE the sole object; the static fields repeat the Tag
       * values above exactly, including the _TAG suffixes.
       */
      final class Companion {
         static final Companion INSTANCE = new Companion();
         @NotNull
         public static final String GET_GUEST_ROLES = "GET_GUEST_ROLES";
         @NotNull
         public static final String GET_GUEST_USERS = "GET_GUEST_USERS_TAG";
         @NotNull
         public static final String INVITE_GUEST_USER = "INVITE_GUEST_USER";
         @NotNull
         public static final String RESEND_INVITATION = "RESEND_INVITATION";
         @NotNull
         public static final String REVOKE_Co_Applicants = "REVOKE_Co_Applicants";
         @NotNull
         public static final String REVOKE_GUEST_USER = "REVOKE_GUEST_USER";
         @NotNull
         public static final String UPDATE_GUEST_USER = "UPDATE_GUEST_USER_TAG";

         private Companion() {
            super();
         }
      }
   }

   public interface Url {
      @NotNull
      String GET_GUEST_ROLES = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/Roles";
      @NotNull
      String GET_GUEST_USERS = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/User";
      @NotNull
      String INVITE_GUEST_USER = "https://api.service.example/Service/api/1/InviteGuestUser";
      @NotNull
      String RESEND_INVITATION = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/ResendActivation";
      @NotNull
      String REVOKE_GUEST_USER = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/Revoke";
      /**
       * A second revoke endpoint on a different path from REVOKE_GUEST_USER; callers pick between
       * the two by constant name.
       */
      @NotNull
      String REVOKE_GUEST_USER_Active = "https://api.service.example/Service/api/1/RevokeGuestUser";
      @NotNull
      String UPDATE_GUEST_USER = "https://api.service.example/Service/api/1/GuestUser/Update";
      @NotNull
      Companion COMPANION = Companion.INSTANCE;

      /**
       * Mirrors every Url field above, including REVOKE_GUEST_USER_Active; an endpoint change must
       * be made in both places.
       */
      final class Companion {
         static final Companion INSTANCE = new Companion();
         @NotNull
         public static final String GET_GUEST_ROLES = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/Roles";
         @NotNull
         public static final String GET_GUEST_USERS = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/User";
         @NotNull
         public static final String INVITE_GUEST_USER = "https://api.service.example/Service/api/1/InviteGuestUser";
         @NotNull
         public static final String RESEND_INVITATION = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/ResendActivation";
         @NotNull
         public static final String REVOKE_GUEST_USER = "https://api.service.example/GuestUserManangementApi/api/1/GuestUser/Revoke";
         @NotNull
         public static final String REVOKE_GUEST_USER_Active = "https://api.service.example/Service/api/1/RevokeGuestUser";
         @NotNull
         public static final String UPDATE_GUEST_USER = "https://api.service.example/Service/api/1/GuestUser/Update";

         private Companion() {
            super();
         }
      }
   }
}
