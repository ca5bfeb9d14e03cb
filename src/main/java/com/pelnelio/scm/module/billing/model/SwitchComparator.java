/*
 * Lets one Comparator class stand in for several orderings. Kinds 0 to 4 cast the stored target to
 * e_2 and pass it, with both objects, to a static compare method on a model class. Any other kind
 * treats the target as a c_2 array.
 */
package com.pelnelio.scm.module.billing.model;

import com.pelnelio.scm.module.outage.model.OutageTrackRequest;

import java.util.Comparator;

import a.a_2;
import o2.c_2;
import o2.e_2;

// Compares with the comparison chosen by kind; the default compares by each key selector in turn.
public final class SwitchComparator implements Comparator {
    public final Object target;
    public final int kind;

    public SwitchComparator(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return AccountOverviewTaxUsageHistory.CREATOR.compareHistory((e_2) this.target, first, second);
            case 1:
                return AccountOverviewTaxUsageHistory.CREATOR.compareTaxes((e_2) this.target, first, second);
            case 2:
                return AccountOverviewTaxUsageHistory.CREATOR.compareUsage((e_2) this.target, first, second);
            case 3:
                return BillingHistory.Companion.compareWithFunction((e_2) this.target, first, second);
            case 4:
                return OutageTrackRequest.CREATOR.compareByDate((e_2) this.target, first, second);
            default:
                // Each element is invoked on both objects and its results are cast to Comparable.
                // With two elements, where the first makes a_2.s return 0, the second decides. An
                // empty array makes all objects compare equal.
                for (c_2 selector : (c_2[]) this.target) {
                    int result = a_2.s((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
        }
    }
}
