/*
 * Pairs an area string with a title string; equality and hashing use both fields.
 */
package com.belroria.dominion.outage.domain

data class HomeMenuItem(val area: String, val title: String){}
