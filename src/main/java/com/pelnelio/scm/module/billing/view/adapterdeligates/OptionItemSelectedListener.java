/*
 * Declares one callback that receives two non-null strings, a selection and its selected value.
 */
package com.pelnelio.scm.module.billing.view.adapterdeligates;

import org.jetbrains.annotations.NotNull;

public interface OptionItemSelectedListener {
    void onOptionItemSelected(@NotNull String selection,@NotNull  String selectedValue);
}
