/*
 * Pairs a remote PDF's URL with its local destination path.
 */
package com.pelnelio.scm.module.pdfviewer.model

data class RemotePDFData(val url: String, val destinationPath: String)
