/*
 * Pairs a file URL with a file name that has a fixed default.
 */
package com.pelnelio.scm.module.common.model

data class FileData constructor(var fileUrl: String, var fileName: String = "BillingHistory_20201111051108.xlsx")
