/*
 * Runs one of the static helper calls on the string value, chosen by taskIndex, and returns its
 * result. Indexes 0 and 1 load label data by language code, 2 asks LastUpdatedHelper, and any
 * other index, negatives included, asks MasterHelper.
 */
package com.pelnelio.scm.application.helper;

import java.util.concurrent.Callable;

/**
 * Runs the string-argument helper call selected by taskIndex.
 */
public final class StringArgHelperCallable implements Callable {
    public final int taskIndex;

    public final String value;

    public StringArgHelperCallable(String value, int i) {
        this.taskIndex = i;
        this.value = value;
    }

    public final Object call() {
        switch (this.taskIndex) {
            case 0:
                return LabelHelper.loadErrorMessagesByLanguageCode(value);
            case 1:
                return LabelHelper.loadLabelsByLanguageCode(value);
            case 2:
                return LastUpdatedHelper.runGetLastUpdatedDateFromMasterTable(value);
            default:
                return MasterHelper.runGetLastUpdatedDateFromMasterTable(value);
        }
    }
}
