/*
 * Declares an empty class with no members or constructor arguments.
 */
package com.belroria.dominion.outage.presentation.ui

class ChangeAddressClickableSpan
