/*
 * Downloads a URL with HTTP GET into memory, then writes the bytes to a file path if the server
 * answered 200. download starts one coroutine in the caller's scope that connects, reads the body
 * in 1024-byte chunks while reporting progress, then reports success or failure to the optional
 * listener. onSuccess runs on the Main dispatcher, while onProgressUpdate and onFailure end up on
 * the IO dispatcher.
 */
package com.pelnelio.scm.module.pdfviewer.network

import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.pdfviewer.model.DownloadFileListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Every coroutine here is started in this scope, so cancelling it also stops pending callbacks. A
 * null listener turns every report into a no-op.
 */
class FileDownloader(
    private val coroutineScope: CoroutineScope,
    private val listener: DownloadFileListener?
) {

    fun download(fileUrl: String, filePath: String) {
        coroutineScope.launch {
            try {
                val url = URL(fileUrl)

                val connection = withContext(Dispatchers.IO) {
                    url.openConnection()
                } as HttpURLConnection

                connection.requestMethod = "GET"

                withContext(Dispatchers.IO) {
                    connection.connect()
                }

                System.setProperty("http.keepAlive", "false")

                var size = 0
                val totalSize: Int

                // contentLength is -1 when the server sends no length, and that value reaches the
                // listener unchanged.
                totalSize = connection.contentLength

                val inputStream: InputStream
                inputStream = connection.inputStream

                var readBytes = 0
                val baos: ByteArrayOutputStream
                baos = ByteArrayOutputStream()

                val buffer = ByteArray(1024)

                var counter = 0

                var downloadedFilePath: String? = null

                withContext(Dispatchers.IO) {
                    // size is the running byte total. For example, a 2500-byte body read in full
                    // 1024-byte chunks reports 1024, 2048 and then 2500, each against totalSize
                    // 2500.
                    while (inputStream.read(buffer, 0, buffer.size).also { readBytes = it } != -1) {
                        baos.write(buffer, 0, readBytes)
                        size += readBytes
                        counter+=readBytes
                        // Each chunk launches its own coroutine, so this loop never waits for
                        // progress callbacks.
                        dispatchProgress(size, totalSize)
                        counter=0
                    }

                    baos.flush()
                    // The whole body is held in memory and written to disk only after the stream
                    // ends.
                    val byteArray = baos.toByteArray()

                    inputStream.close()

                    // The file is only written when the server answered with status 200
                    if (connection.responseCode == 200) {
                        val file = File(filePath)
                        val outputStream = FileOutputStream(file)
                        outputStream.write(byteArray)
                        outputStream.close()
                        downloadedFilePath = file.absolutePath
                    }
                }

                // A null here means the response code was not 200.
                if (downloadedFilePath != null) {
                    launch(Dispatchers.Main) {
                        listener?.onSuccess(fileUrl, downloadedFilePath.clean())
                    }
                } else {
                    dispatchFailure(Exception("Failed to download file."))
                }

            } catch (mue: MalformedURLException) {
                mue.printStackTrace()
                dispatchFailure(mue)
            } catch (fnfe: IOException) {
                fnfe.printStackTrace()
                dispatchFailure(fnfe)
            } catch (fnfe: Exception) {
                fnfe.printStackTrace()
                dispatchFailure(fnfe)
            }
        }
    }

    private fun dispatchFailure(e: Exception) {
        // The Main launch only starts an inner IO coroutine, so the listener receives failures on
        // an IO thread.
        coroutineScope.launch(Dispatchers.Main) {
            launch(Dispatchers.IO) {
                listener?.onFailure(e)
            }
        }
    }

    private fun dispatchProgress(size: Int, totalSize: Int) {
        coroutineScope.launch(Dispatchers.Main) {
            launch(Dispatchers.IO) {
                listener?.onProgressUpdate(size, totalSize)
            }
        }
    }

}
