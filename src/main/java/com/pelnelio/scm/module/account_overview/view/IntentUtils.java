/*
 * Builds an explicit Intent targeting the given class, carrying a single String extra under the
 * given name.
 */
package com.pelnelio.scm.module.account_overview.view;

import android.content.Context;
import android.content.Intent;

public abstract class IntentUtils {
    public static Intent newIntentWithExtra(Context context, Class cls, String name, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(name, value);
        return intent;
    }
}
