/*
 * Static helper that passes an entity name, a quantity and a quantity id to y0_2.f and returns its
 * int result.
 */
package com.pelnelio.scm.application.chooser;

import androidx.fragment.app.y0_2;

public abstract class QuantityTextHelper {
    public static int getQuantityText(String entityName, int quantity, int quantityId) {
        // The arguments reach y0_2.f in a different order from this method's parameters: quantity
        // first, then quantityId, then entityName.
        return y0_2.f(quantity, quantityId, entityName);
    }
}
