/*
 * Gets a PDF into the app cache directory and publishes its local path, plus download progress and
 * errors, through LiveData for a viewer screen. downloadBase64PDFFromUrl either reuses a cached
 * file or asks the repository for Base64 text; the reply comes back through onAPIResponse and goes
 * through convertStringToPDF, which checks the PDF header, then decodes and writes the bytes on
 * the IO scheduler. downloadPDFFileFromUrl streams the file through FileDownloader, whose listener
 * callbacks report progress, success or failure. Errors go to the inherited errorObserver as 101
 * (download failed), 104 (not valid) or the API's own code. Error code 106 publishes a
 * certificate-expiry event instead.
 */
package com.pelnelio.scm.module.pdfviewer.viewmodel

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.base_network.schedulers.SchedulerProvider
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.pdfviewer.model.DownloadFileListener
import com.pelnelio.scm.module.pdfviewer.model.RemotePDFData
import com.pelnelio.scm.module.pdfviewer.network.FileDownloader
import com.pelnelio.scm.module.pdfviewer.network.PDFViewerRepository
import com.pelnelio.scmdataprovider.model.AppData
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Suppress("NAME_SHADOWING")
class PDFViewerViewModel : BaseViewModel(), DownloadFileListener {
    private var fileUrl: String? = null
    private val _remotePDFData = MutableLiveData<RemotePDFData>()
    private val _remotePDFDataProgress = MutableLiveData<Pair<Int, Int>>()
    /**
     * Holds the name from the most recent download call; onAPIResponse reads it when the Base64
     * reply arrives, so the saved file takes whatever name was set last.
     */
    private var fileNameWithExt: String = ""

    /**
     * The repository gets this ViewModel as its callback target, so its replies arrive in
     * onAPIResponse.
     */
    private val repository by lazy {
        PDFViewerRepository(this)
    }

    fun getRemotePDFData(): LiveData<RemotePDFData> {
        return _remotePDFData
    }

    fun getRemotePDFDataProgress(): LiveData<Pair<Int, Int>> {
        return _remotePDFDataProgress
    }

    fun setFileNameWithExt(fileNameWithExt: String) {
        this.fileNameWithExt = fileNameWithExt
    }

    /**
     * Decodes the whole string and compares the first seven bytes with the header "%PDF-1."; more
     * than six bytes are required, so a six-byte input is rejected even if it matches.
     */
    private fun isValidPDF(base64String: String): Boolean {
        val pdfBytes = Base64.decode(base64String, Base64.DEFAULT)
        return pdfBytes != null && pdfBytes.size > 6 &&  // Verify minimum PDF header size
                pdfBytes[0].toInt().toChar() == '%' &&
                pdfBytes[1].toInt().toChar() == 'P' &&
                pdfBytes[2].toInt().toChar() == 'D' &&
                pdfBytes[3].toInt().toChar() == 'F' &&
                pdfBytes[4].toInt().toChar() == '-' &&
                pdfBytes[5].toInt().toChar() == '1' &&
                pdfBytes[6].toInt().toChar() == '.'
    }

    private fun saveStringAsPDF(
        base64String: String,
        fileNameWithExt: String,
    ): Single<String> {
        // Runs on the IO scheduler through subscribeOn. It emits the absolute path, or an empty
        // string when the input is empty or the write throws IOException; the caller reports an
        // empty result as error 101. An existing file with the same name is overwritten.
        return Single.fromCallable {
            var filePath: String = ""
            if (isNonEmptyString(base64String)) {
                val cacheDir = GlobalAccess.getGlobalAppContext().cacheDir
                val pdfFile = File(cacheDir, fileNameWithExt)

                // Decode Base64 and write to file
                try {
                    val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
                    FileOutputStream(pdfFile).use { fileOutputStream ->
                        fileOutputStream.write(decodedBytes)
                    }
                    filePath = pdfFile.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            filePath
        }.subscribeOn(SchedulerProvider.instance.io())
    }

    /**
     * Validation decodes on the calling thread and saveStringAsPDF decodes again on IO. Results
     * are observed on the UI scheduler, so setting .value directly is allowed there.
     */
    fun convertStringToPDF(base64String: String, fileNameWithExt: String) {
        if (isValidPDF(base64String)) {
            compositeDisposable.add(
                saveStringAsPDF(base64String, fileNameWithExt)
                    .observeOn(SchedulerProvider.instance.ui())
                    .subscribe(
                        { result ->
                            if (isNonEmptyString(result)) {
                                // An empty url marks data that was converted from Base64 rather
                                // than downloaded.
                                _remotePDFData.value = RemotePDFData("", result)
                            } else {
                                errorObserver.value =
                                    ErrorObserver("", "File download failed", 101)
                            }
                        },
                        { throwable ->
                            errorObserver.value = ErrorObserver("", "File is not valid", 104)
                        }
                    )
            )

        } else {
            errorObserver.value = ErrorObserver("", "File is not valid", 104)
        }
    }

    fun downloadBase64PDFFromUrl(url: String, fileNameWithExt: String) {
        this.fileNameWithExt = fileNameWithExt
        this.fileUrl = url

        // For a cached hit, the path is rebuilt from the name Utility derives from the URL, not
        // from fileNameWithExt. It is delivered straight to onSuccess with no network call.
        if (Utility.isFileForUrlExists(
                GlobalAccess.getGlobalAppContext(),
                url
            )
        ) {
            val filePath = File(
                GlobalAccess.getGlobalAppContext().cacheDir,
                Utility.getFileNameFromUrl(url)
            ).absolutePath
            onSuccess(url, filePath)
        } else {
            // This tag must match the string compared in onAPIResponse, or a successful reply is
            // reported as error 101.
            repository.downloadBase64Data(url, "TAG_BASE64_DATA")
        }
    }

    fun downloadPDFFileFromUrl(url: String, fileNameWithExt: String) {
        this.fileNameWithExt = fileNameWithExt
        this.fileUrl = url
        // viewModelScope is closed when the ViewModel is cleared.
        val downloader = FileDownloader(viewModelScope, this)
        // Despite its name, this holds the full target file path in the cache directory.
        val directory =
            File(GlobalAccess.getGlobalAppContext().cacheDir, fileNameWithExt).absolutePath
        downloader.download(url, directory)

    }

    /**
     * A Success payload is cast to String and converted. An Error with code 106 only publishes to
     * the EventBus and sets no errorObserver. Any other error keeps its own code and carries
     * apiUrl and apiMethod. Other AppData types are ignored.
     */
    override fun onAPIResponse(tag: String?, data: AppData<*>?) {
        if (data is AppData.Success) {
            if (tag == "TAG_BASE64_DATA") {
                val pdfData = data.data as String
                convertStringToPDF(pdfData, fileNameWithExt)
            } else {
                errorObserver.value = ErrorObserver("", "File download failed", 101)
            }
        } else if (data is AppData.Error) {
            if (data.errorCode == 106) {
                EventBus.publish(EventBus.CERTIFICATE_EXPIRE)
            } else {
                errorObserver.value = ErrorObserver(tag, data.errMessage, data.errorCode)
                    .apply {
                        apiUrl = data.apiUrl
                        apiMethod = data.apiMethod
                    }
            }
        }
    }

    // The downloader reports failure and progress on its IO dispatcher: posted to the main thread.
    override fun onFailure(e: Exception) {
        errorObserver.postValue(ErrorObserver("", "File download failed", 101))
    }

    override fun onProgressUpdate(progress: Int, sizeOfFile: Int) {
        // The pair is (progress, sizeOfFile), in the units the downloader reports.
        _remotePDFDataProgress.postValue(Pair(progress, sizeOfFile))
    }

    /**
     * Uses .value, so it must run on the main thread. downloadBase64PDFFromUrl calls it directly
     * for cached files.
     */
    override fun onSuccess(url: String, destinationPath: String) {
        if (isNonEmptyString(url) && isNonEmptyString(destinationPath)) {
            _remotePDFData.value = RemotePDFData(url, destinationPath)
        } else {
            errorObserver.value = ErrorObserver("", "File download failed", 101)
        }
    }
}
