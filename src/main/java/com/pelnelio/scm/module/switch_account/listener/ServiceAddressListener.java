/*
 * Callback contract for reacting when a service address is picked as the default or when its
 * details are requested.
 */
package com.pelnelio.scm.module.switch_account.listener;

import com.pelnelio.scm.application.data.database.entities.ServiceAddress;

import org.jetbrains.annotations.NotNull;

public interface ServiceAddressListener {

    void onAddressSelectedForDefault(@NotNull ServiceAddress serviceAddress);

    void showAddressDetail(@NotNull ServiceAddress serviceAddress);
}
