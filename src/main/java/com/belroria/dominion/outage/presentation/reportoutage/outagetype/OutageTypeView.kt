/*
 * A marker interface with no members, implemented by OutageTypeActivity.
 */
package com.belroria.dominion.outage.presentation.reportoutage.outagetype

interface OutageTypeView
