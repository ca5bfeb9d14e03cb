/*
 * Handles a deep link launch by reading the "extraModule_DE" string extra from the starting
 * intent. It then asks Utility to show account selection with that value and the current service
 * address list.
 */
package com.pelnelio.scm.module.dashboard.view;

import android.content.Intent;
import android.os.Bundle;

import com.pelnelio.scm.application.helper.ServiceAddressHelper;
import com.pelnelio.scm.application.utils.Utility;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

public final class EmptyActivityForDeeplink extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        String stringExtra;
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            stringExtra = intent.getStringExtra("extraModule_DE");
        } else {
            stringExtra = null;
        }
        Utility.Companion companion = Utility.Companion;
        // A missing intent and a missing extra both end up as an empty string, so the helper never
        // gets null.
        if (stringExtra == null) {
            stringExtra = "";
        }
        ServiceAddressHelper serviceAddressHelper = ServiceAddressHelper.INSTANCE;
        companion.showAccountSelectionForDeeplink(this, stringExtra, serviceAddressHelper.getServiceAddressList());
    }
}
