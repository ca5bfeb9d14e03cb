/*
 * Pairs a read-only title string with a read-only value string.
 */
package com.pelnelio.scm.module.billing.model

class AccountOverviewUsageTaxesModel(val title:String, val value:String)
