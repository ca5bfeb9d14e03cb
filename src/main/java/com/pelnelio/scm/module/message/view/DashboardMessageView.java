/*
 * Declares one method, getBGColor, that implementers answer with an int.
 */
package com.pelnelio.scm.module.message.view;

public interface DashboardMessageView {
    int getBGColor();
}
