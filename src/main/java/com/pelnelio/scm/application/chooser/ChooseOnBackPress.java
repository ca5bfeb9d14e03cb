/*
 * Single callback for a chooser to run when back is pressed.
 */
package com.pelnelio.scm.application.chooser;

public interface ChooseOnBackPress {
    public void onBackPress();
}
