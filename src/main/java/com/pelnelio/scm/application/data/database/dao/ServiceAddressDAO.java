/*
 * Declares reading all ServiceAddress rows and inserting a list of them. It also declares two
 * deletes: one with no arguments, and one that takes a service account number and a customer
 * number, all declared non-null.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.ServiceAddress;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ServiceAddressDAO {
    void deleteServiceAddressData();

    void deleteServiceAddressData(@NotNull String serviceAccountNumber, @NotNull String customerNumber);

    @NotNull
    List<ServiceAddress> getAll();

    void insertServiceAddressData(@NotNull ArrayList<ServiceAddress> arrayList);
}
