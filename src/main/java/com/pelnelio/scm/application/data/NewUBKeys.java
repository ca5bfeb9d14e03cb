/*
 * Lists event keys as enum constants, each paired with a string that getValue returns, and exposes
 * all constants as a Kotlin EnumEntries list through getEntries. Every value literal repeats its
 * constant's name exactly, so name() and getValue() agree, and valueOf(key) turns a received key
 * string back into its constant. Lookups are case-sensitive, so UserLogOutSuccess and
 * UserloggedOutSuccess are two separate entries with different keys.
 */
package com.pelnelio.scm.application.data;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum NewUBKeys {
    /**
     * Declaration order fixes ordinal() and the order of getEntries, so inserting or moving a
     * constant shifts the ordinal of every later one, while the string values stay the same.
     */
    UserLoginSuccess("UserLoginSuccess"),
    UserLoginFailed("UserLoginFailed"),
    UserLogOutSuccess("UserLogOutSuccess"),
    UserloggedOutSuccess("UserloggedOutSuccess"),
    MakePaymentSuccess("MakePaymentSuccess"),
    MakePaymentFailed("MakePaymentFailed"),
    MyWalletSuccess("MyWalletSuccess"),
    MyWalletFailed("MyWalletFailed"),
    TransferServiceRequestSuccess("TransferServiceRequestSuccess"),
    TransferServiceRequestFail("TransferServiceRequestFail"),
    StopServiceRequestSuccess("StopServiceRequestSuccess"),
    StopServiceRequestFail("StopServiceRequestFail"),
    StartServiceRequestSuccess("StartServiceRequestSuccess"),
    StartServiceRequestFail("StartServiceRequestFail"),
    ReportAnOutageSuccess("ReportAnOutageSuccess"),
    ReportAnOutageFailed("ReportAnOutageFailed"),
    PaymentExtensionSuccess("PaymentExtensionSuccess"),
    PaymentExtensionFailed("PaymentExtensionFailed"),
    BudgetBillingUnEnrollSuccess("BudgetBillingUnEnrollSuccess"),
    BudgetBillingUnEnrollFailed("BudgetBillingUnEnrollFailed"),
    EnergyShareDonationUnEnrollSuccess("EnergyShareDonationUnEnrollSuccess"),
    EnergyShareDonationUnEnrollFailed("EnergyShareDonationUnEnrollFailed"),
    EditEnergyShareDonationSuccess("EditEnergyShareDonationSuccess"),
    EditEnergyShareDonationFailed("EditEnergyShareDonationFailed"),
    EnergyShareDonationEnrollSuccess("EnergyShareDonationEnrollSuccess"),
    EnergyShareDonationEnrollFailed("EnergyShareDonationEnrollFailed"),
    AutoPayUnEnrollSuccess("AutoPayUnEnrollSuccess"),
    UpdatePrimaryPhoneSuccess("UpdatePrimaryPhoneSuccess"),
    UpdatePrimaryPhoneFailed("UpdatePrimaryPhoneFailed"),
    UpdatePrimaryEmailSuccess("UpdatePrimaryEmailSuccess"),
    UpdatePrimaryEmailFailed("UpdatePrimaryEmailFailed"),
    UpdateSecondaryEmailSuccess("UpdateSecondaryEmailSuccess"),
    UpdateSecondaryEmailFailed("UpdateSecondaryEmailFailed"),
    UpdateSecondaryPhoneSuccess("UpdateSecondaryPhoneSuccess"),
    UpdateSecondaryPhoneFailed("UpdateSecondaryPhoneFailed"),
    UpdatePasswordSuccess("UpdatePasswordSuccess"),
    UpdatePasswordFailed("UpdatePasswordFailed"),
    EbillUnEnrollSuccess("EbillUnEnrollSuccess"),
    AddressMarkAsDefaultFailed("AddressMarkAsDefaultFailed"),
    AddressMarkAsDefaultSuccesss("AddressMarkAsDefaultSuccesss"),
    UnLinkAccountMMFailed("UnLinkAccountMMFailed"),
    UnLinkAccountMMSuccess("UnLinkAccountMMSuccess"),
    LinkAccountMMFailed("LinkAccountMMFailed"),
    LinkAccountMMSuccess("LinkAccountMMSuccess"),
    UpdateMailingAddressMMFailed("UpdateMailingAddressMMFailed"),
    UpdateMailingAddressMMSuccess("UpdateMailingAddressMMSuccess"),
    AutoPayEnrollSuccess("AutoPayEnrollSuccess"),
    AutoPayEnrollFailed("AutoPayEnrollFailed"),
    AutoPayUnEnrollFailed("AutoPayUnEnrollFailed"),
    EbillEnrollSuccess("EbillEnrollSuccess"),
    EbillEnrollFailed("EbillEnrollFailed"),
    EbillUnEnrollFailed("EbillUnEnrollFailed");

    /**
     * Built once at class initialisation from values(), which copies a fresh array on each call;
     * getEntries hands back this same immutable list, in declaration order, every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    /**
     * Stores the key text exactly as given, with no trimming or checking, so the literal written
     * in each constant is the key that getValue reports.
     */
    NewUBKeys(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
