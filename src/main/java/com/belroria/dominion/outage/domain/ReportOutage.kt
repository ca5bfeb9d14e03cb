/*
 * Carries one outage report response as plain strings, with the etr window split into separate
 * from and to date and time strings.
 */
package com.belroria.dominion.outage.domain

data class ReportOutage (
	val result: String,
	val returnCode: String,
	val messageText: String,
	val outage: String,
	val workOrderNumber: String,
	val etrFrmDate: String,
	val etrFrmTime: String,
	val etrToDate: String,
	val etrToTime: String,
	val commentCode: String,
	val commentText: String,
	val avgEtrHours: String,
	val outageStatus: String,
	val outageCause: String
)
