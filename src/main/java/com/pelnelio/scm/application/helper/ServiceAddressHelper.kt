/*
 * Keeps the user's service addresses in a local database table and memoizes one of them, the
 * default, in defaultServiceAddress. The default is loaded lazily from the flagged row, or else
 * from the first row. Changing the default clears the role-rights cache, rewrites every row's
 * default flags by deleting and reinserting the whole table, and publishes
 * SUBJECT_DEFAULT_ADDRESS_CHANGED. Deleting an address publishes SUBJECT_ADDRESS_UPDATED.
 * Addresses can also be mapped onto the AccountData model.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.payment_method.model.BillingAddress

object ServiceAddressHelper {
    const val RESIDENTIAL = 1
    const val COMMERCIAL = 2
    /**
     * Memo of the default address. Null means it is reloaded from the table on the next
     * getDefaultServiceAddress call.
     */
    private var defaultServiceAddress: ServiceAddress? = null

    // ---- Public API -----------------------------------------------------------

    val serviceAddressList: ArrayList<ServiceAddress>
        /**
         * JvmName keeps this getter's JVM name from clashing with getServiceAddressList(). Each
         * read queries the database afresh.
         */
        @JvmName("serviceAddressListValue") get() = getServiceAddressList()

    fun getServiceAddressList(): ArrayList<ServiceAddress> =
        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!.getSCMDatabase().serviceAddressDAO.getAll() as ArrayList<ServiceAddress>
            },
            ArrayList()
        )

    /**
     * Does nothing unless both values are non-null. When the deleted account is the default, the
     * memo is reset and the reloaded default is saved before the row itself is deleted.
     */
    fun deleteServiceAddress(accountNumber: String?, roleId: String?) {
        if (accountNumber != null && roleId != null) {
            // reset default if needed
            if (accountNumber == getDefaultServiceAddress()?.serviceAccountNumber) {
                clearDefaultServiceAddress()
                getDefaultServiceAddress()?.let { saveAndUpdateDefaultServiceAccount(it) }
            }
            CommonHelper.executeTaskAndReturnResult(
                {
                    GlobalAccess.getInstance()!!.getSCMDatabase().serviceAddressDAO.deleteServiceAddressData(accountNumber, roleId)
                },
                Unit
            )
            EventBus.publish(EventBus.SUBJECT_ADDRESS_UPDATED)
        }
    }

    fun insertServiceAddress(serviceAddress: ServiceAddress) {
        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!.getSCMDatabase().serviceAddressDAO.insertServiceAddressData(arrayListOf(serviceAddress))
            },
            Unit
        )
        // Refreshes the memo so that the default carries the newly stored fields for the same
        // account number.
        if (serviceAddress.serviceAccountNumber == getDefaultServiceAddress()?.serviceAccountNumber) {
            defaultServiceAddress = serviceAddress
        }
    }

    fun deleteServiceAddressData() {
        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!.getSCMDatabase().serviceAddressDAO.deleteServiceAddressData()
            },
            Unit
        )
    }

    /**
     * Picks the row flagged isDefaultAccount, else the first row, else null for an empty table.
     * The result is kept until it is cleared or replaced.
     */
    fun getDefaultServiceAddress(): ServiceAddress? {
        if (defaultServiceAddress == null) {
            val serviceAddressList = getServiceAddressList()
            defaultServiceAddress = getDefaultAccountFromList(serviceAddressList)
        }
        return defaultServiceAddress
    }

    fun getServerDefaultServiceAddress(): ServiceAddress? =
        getServiceAddressList().firstOrNull { it.isDefaultAccount }

    fun isNewServiceAddressAdded(): ServiceAddress? =
        getServiceAddressList().firstOrNull { it.isNew }

    fun clearDefaultServiceAddress() {
        defaultServiceAddress = null
    }

    /**
     * A null address yields an AccountData with none of these fields set.
     */
    fun createAccountData(serviceAddress: ServiceAddress?): AccountData {
        val accountData = AccountData()
        serviceAddress?.let { addr ->
            accountData.apply {
                accountNumber = addr.serviceAccountNumber
                customerNumber = addr.customerNumber
                city = addr.city
                region = addr.stateAbbr
                houseNum1 = addr.address1
                street = addr.address2
                state = addr.state
                // Only "USA" is shortened. Other country abbreviations pass through unchanged.
                country = if (addr.countryAbbr == "USA") "US" else addr.countryAbbr
                postCode1 = addr.zipCode
                type = "2"
                // Any accountType other than RESIDENTIAL, such as COMMERCIAL, also copies lastName
                // into nameOrg1.
                if (addr.accountType == RESIDENTIAL) {
                    firstName = addr.firstName
                    lastName = addr.lastName
                } else {
                    firstName = addr.firstName
                    lastName = addr.lastName
                    nameOrg1 = addr.lastName
                }
                email = addr.email
            }
        }
        return accountData
    }

    fun createBillingAddress(): BillingAddress? {
        getDefaultServiceAddress()?.let { defaultAddress ->
            BillingAddress().apply {
                city = defaultAddress.city
                state = defaultAddress.state
                street = defaultAddress.address1
                line2 = defaultAddress.address2
                country = defaultAddress.country
                countryCode = defaultAddress.countryAbbr
                zipcode = defaultAddress.zipCode
                accountTypeLabel = defaultAddress.accountTypeLabel
            }
        }
        return null
    }

    /**
     * The table is emptied first, so the given list becomes its whole content.
     */
    fun deleteOldAndInsertServiceAddress(serviceAddressList: ArrayList<ServiceAddress>) {
        deleteServiceAddressData()

        CommonHelper.executeTaskAndReturnResult(
            {
                GlobalAccess.getInstance()!!.getSCMDatabase().serviceAddressDAO.insertServiceAddressData(serviceAddressList)
            },
            Unit
        )

        val defaultAccount = serviceAddressList.find { it.isDefaultAccount }
        val existingDefaultAccount = serviceAddressList.find { it.serviceAccountNumber == defaultServiceAddress?.serviceAccountNumber }

        // A new default is saved only when the list flags one and either no default is memoized or
        // the memoized account is absent from the list. This ends the recursion from
        // saveAndUpdateDefaultServiceAccount: its list flags the memoized account, which is then
        // found here. If the chosen address is not in the table, no row is flagged and nothing
        // further happens.
        if (defaultAccount != null && (defaultServiceAddress == null || existingDefaultAccount == null)) {
            saveAndUpdateDefaultServiceAccount(defaultAccount)
        }
    }

    fun saveAndUpdateDefaultServiceAccount(address: ServiceAddress) {
        // Cleared because the new default may belong to another role, whose rights checkAccess
        // must then reload.
        ReadRightRoleHelper.clearReadRightRoleCache()
        updateDefaultServiceAccount(address)
        val serviceAddressList = getServiceAddressList()

        serviceAddressList.forEach {
            // Only rows sharing the new default's account number end up flagged.
            // updateDefaultServiceAccount has just set the memo, so it is non-null here.
            it.isDefaultAccount = it.serviceAccountNumber == defaultServiceAddress!!.serviceAccountNumber
            it.isLocalDefault = it.isDefaultAccount
        }

        deleteOldAndInsertServiceAddress(serviceAddressList)
        EventBus.publish(EventBus.SUBJECT_DEFAULT_ADDRESS_CHANGED)
    }

    fun getAddressByAccountNumber(accountNumber: String): ServiceAddress? =
        getServiceAddressList().find { it.serviceAccountNumber == accountNumber }

    fun updateDefaultServiceAccount(address: ServiceAddress) {
        defaultServiceAddress = address
        // With no logged-in user, the id expression yields the string "null".
        GlobalAccess.getInstance()?.setCustomCrashlyticsParams(SharedUser.logInUser?.id.toString())
    }

    // ---- Helpers ---------------------------------------------------------------

    private fun getDefaultAccountFromList(serviceAddressList: ArrayList<ServiceAddress>): ServiceAddress? {
        for (i in serviceAddressList.indices) {
            if (serviceAddressList[i].isDefaultAccount)
                return serviceAddressList[i]
        }
        return serviceAddressList.firstOrNull()
    }
}
