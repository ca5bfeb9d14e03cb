/*
 * Holds one style resource identifier in a nested holder class, and neither class can be
 * instantiated because both constructors are private.
 */
package com.google.android.play.corecommon;

public final class R_2 {

    private R_2() {
    }

    public static final class style {
        public static final int Theme_PlayCore_Transparent = 2132017902;

        private style() {
        }
    }
}
