/*
 * Shows a PDF that a caller describes through the nested Builder, which checks the input and
 * starts the screen with a title, a numeric source type and a source string as intent extras. On
 * creation the extras are read back and one of four loaders runs: a local path is shown at once,
 * while a web URL, a Base64 string or a Base64 URL goes to PDFViewerViewModel, whose result or
 * error arrives through the two observers. The path of the shown file is kept in localPath, and
 * the toolbar menu's share and download actions work only from it. Downloads go to a MediaStore
 * Downloads entry from Android Q on, and to a FileProvider uri of a public download folder before
 * that.
 */
package com.pelnelio.scm.module.pdfviewer.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.karumi.dexter.listener.PermissionDeniedResponse
import com.pelnelio.mediapicker.model.Config
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.runtimepermission.SCMPermissionUtils
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.UrlUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.SCMPopupMenu
import com.pelnelio.scm.databinding.ActivityPdfviewerBinding
import com.pelnelio.scm.module.pdfviewer.model.RemotePDFData
import com.pelnelio.scm.module.pdfviewer.viewmodel.PDFViewerViewModel

import java.io.File

class PDFViewerActivity : BaseActivity() {
    private lateinit var binding: ActivityPdfviewerBinding
    private lateinit var pdfViewModel: PDFViewerViewModel
    private var pageTitle = ""
    /**
     * Stays DATA_TYPE_INVALID when no extras arrive, so openPDF then matches no branch.
     */
    private var dataType = DATA_TYPE_INVALID
    private var pdfData = ""
    /**
     * Null until a file has been handed to the renderer; share and download do nothing while it is
     * null.
     */
    private var localPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfviewerBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, ime = true)
        setContentView(binding.root)
        // Arguments must be parsed before openPDF, which switches on dataType and reads pdfData
        // and pageTitle.
        parseArguments()
        openPDF()
    }

    private fun parseArguments() {
        intent.extras?.let {
            pageTitle = it.getString(KEY_TITLE, "")
            dataType = it.getInt(KEY_DATA_TYPE, DATA_TYPE_INVALID)
            pdfData = it.getString(KEY_DATA, "")
        }
        // An invalid type only shows a toast: the screen stays open and, since openPDF has no
        // branch for it, nothing is loaded.
        if (dataType == DATA_TYPE_INVALID)
            Toast.makeText(this, "Please provide valid data.", Toast.LENGTH_LONG).show()
    }

    /**
     * Every branch except the local file one calls pdfViewModel, which is only assigned in
     * initViewModel, so that must already have run.
     */
    private fun openPDF() {
        when(dataType) {
            DATA_TYPE_WEB_URL -> {
                loadPDFFromWeb()
            }
            DATA_TYPE_LOCAL_FILE_URI -> {
                loadPDFFromLocalUri()
            }
            DATA_TYPE_BASE64STRING -> {
                loadPDFFromBase64String()
            }
            DATA_TYPE_BASE64URL -> {
                loadPDFFromBase64Url()
            }
        }
    }

    /**
     * The progress bar shown here is hidden again by onRemotePdfLoaded or onErrorObserved.
     */
    private fun loadPDFFromWeb() {
        binding.progressBar.makeVisible()
        pdfViewModel.downloadPDFFileFromUrl(
            pdfData,
            FileUtils.checkAndCreateFileNameWithExtension(pageTitle, "pdf")
        )
    }

    /**
     * pdfData holds an absolute path here, as set by Builder.fromLocalFile, so it goes to the
     * renderer directly with no progress bar.
     */
    private fun loadPDFFromLocalUri() {
        loadDataWithPDFViewer(pdfData)
    }

    private fun loadPDFFromBase64String() {
        binding.progressBar.makeVisible()
        pdfViewModel.convertStringToPDF(
            pdfData,
            FileUtils.checkAndCreateFileNameWithExtension(pageTitle, "pdf")
        )
    }

    private fun loadPDFFromBase64Url() {
        binding.progressBar.makeVisible()
        pdfViewModel.downloadBase64PDFFromUrl(
            pdfData,
            FileUtils.checkAndCreateFileNameWithExtension(pageTitle, "pdf")
        )
    }

    /**
     * Every load path ends here; storing localPath is what later enables sharing and saving.
     */
    private fun loadDataWithPDFViewer(localPath: String?) {
        this.localPath = localPath
        binding.pdfRendererView.initWithFile(File(localPath))
    }

    override fun initViewModel() {
        pdfViewModel = ViewModelProvider(this)[PDFViewerViewModel::class.java]
    }

    override fun setObservers() {
        pdfViewModel.getRemotePDFData().observe(this, onRemotePdfLoaded)
        pdfViewModel.errorObserver.observe(this, onErrorObserved)
    }

    /**
     * Reached when the view model has written the PDF to destinationPath, for all three view model
     * loaders.
     */
    private val onRemotePdfLoaded = Observer<RemotePDFData> { remotePdfData ->
        loadDataWithPDFViewer(remotePdfData.destinationPath)
        binding.progressBar.makeGone()
    }

    /**
     * Error code 104 gets a dialog whose positive button closes the screen; any other error only
     * shows a snackbar and leaves the screen open.
     */
    private val onErrorObserved = Observer<ErrorObserver> { error ->
        binding.progressBar.makeGone()
        if (error.errorCode == 104) {
            SCMAlertDialog.showDialog(error.message, this@PDFViewerActivity, positiveListener = {
                finish()
            })
        } else {
            SCMSnackBar.showSnackBar(this@PDFViewerActivity, error.message)
        }
    }

    private fun showMenuList(view: View) {
        val menu = SCMPopupMenu(view.context, view)
        menu.setMenuItems(getMenuList())
        // Items are told apart by the string ids from getMenuList, not by their position.
        menu.menuItemClickListener = (object : SCMPopupMenu.OnSCMMenuItemClickListener {
            override fun onSCMMenuItemClick(menuItem: SCMMenuItem) {
                when (menuItem.id) {
                    ACTION_ITEM_DOWNLOAD -> {
                        downloadPDF()
                    }
                    ACTION_ITEM_SHARE -> {
                        sharePDF()
                    }
                }
            }
        })
        menu.show()
    }

    /**
     * The file is exposed through a content uri from the FileProvider authority in FileUtils, and
     * the chooser carries FLAG_GRANT_READ_URI_PERMISSION so the chosen app can read it.
     */
    private fun sharePDF() {
        localPath?.let { path ->
            val file = File(path)
            val pdfUri = FileProvider.getUriForFile(this, FileUtils.fileAuthority, file)
            val fileName = FileUtils.checkAndCreateFileNameWithExtension(pageTitle, "pdf")
            val shareIntent = ShareCompat.IntentBuilder(this).setType("application/pdf")
                .setStream(pdfUri)
                .setSubject(fileName)
                .intent
            // The chooser is started only when an activity resolves it; otherwise the share does
            // nothing, without a message.
            val chooserIntent = Intent.createChooser(shareIntent, "").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (chooserIntent.resolveActivity(packageManager) != null) {
                startActivity(chooserIntent)
            }
        }
    }

    /**
     * From Android Q the copy is saved straight away; older versions first ask for the storage
     * permission and save only once it is granted, while a denial is silently ignored.
     */
    private fun downloadPDF() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveFileLocal()
        } else {
            SCMPermissionUtils.requestPermissions(this, SCMPermissionUtils.PERMISSION_STORAGE, object : SCMPermissionUtils.Companion.OnPermissionResult {
                override fun onPermissionDenied(deniedPermissions: List<PermissionDeniedResponse>?) {}

                override fun onPermissionGranted() {
                    saveFileLocal()
                }
            })
        }
    }

    private fun getMenuList(): ArrayList<SCMMenuItem> {
        val menuItems: ArrayList<SCMMenuItem> = ArrayList()
        menuItems.add(SCMMenuItem(ACTION_ITEM_DOWNLOAD, "Download", null))
        menuItems.add(SCMMenuItem(ACTION_ITEM_SHARE, "Share", null))
        return menuItems
    }

    /**
     * Reads the whole shown file into memory, writes the bytes to the uri from createPDFFileUri,
     * and shows the saved file's name only when the write reports success; a null uri or a failed
     * write gives no feedback.
     */
    fun saveFileLocal() {
        localPath?.let { path ->
            val targetInfo = createPDFFileUri(this, FileUtils.checkAndCreateFileNameWithExtension(pageTitle, "pdf"))
            targetInfo?.let { destFileUri ->
                localPath?.let { origFilePath ->
                    val byteArray = FileUtils.byteArray(File(origFilePath))
                    if (FileUtils.writeInFile(this, destFileUri, byteArray)) {
                        val fileName = FileUtils.getFileName(this, destFileUri)
                        SCMAlertDialog.showDialog("File has been saved to your selected location with $fileName filename.", this)
                    }
                }
            }
        }
    }

    /**
     * Returns null when no destination can be made, for example when the MediaStore insert returns
     * null.
     */
    private fun createPDFFileUri(context: Context, fileName: String): Uri? {
        var destinationUri: Uri? = null

        // From Android Q the file goes through MediaStore, before that through a FileProvider uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For example, a title-derived name "Report.pdf" lands in a fixed subfolder of
            // Config.ROOT_DIR_DOWNLOAD as that file.
            val directory = Config.ROOT_DIR_DOWNLOAD + "/Northwind Power"
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            }

            destinationUri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

        } else {
            val confOwnDir = Environment.getExternalStoragePublicDirectory(Config.ROOT_DIR_DOWNLOAD)
            // Before Q the file sits in the same fixed subfolder of the public download directory,
            // whose folders are created here if missing.
            val currentFile = File(confOwnDir, "/Northwind Power/$fileName")
            if (currentFile.parentFile?.exists() == false)
                currentFile.parentFile?.mkdirs()

            destinationUri = try {
                // This authority is the package name plus ".FileProvider", not
                // FileUtils.fileAuthority as in sharePDF; getUriForFile throws when the path is
                // outside the provider's configured paths, and that becomes a null uri.
                FileProvider.getUriForFile(context.applicationContext, context.applicationContext.packageName.plus(".FileProvider"), currentFile)
            } catch (ex: Exception) {
                null
            }
        }
        return destinationUri
    }

    /**
     * The left icon closes the screen and the right icon opens the download and share menu
     * anchored to the tapped view.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(pageTitle)
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_back),
                View.OnClickListener { finish() },
                1, getLabelText(R.string.ML_Common_PopUP_Close)
            )
            .setRightIconText(
                Utility.getResourceString(R.string.scm_three_dots),
                View.OnClickListener { showMenuList(it) },
                1, "Menu Option", Utility.getResourceInt(R.integer.int_20)
            )
            .setElevation()
    }

    /**
     * Each from method overwrites both the type and the data, so only the last one called takes
     * effect.
     */
    class Builder(private val context: Context) {
        private var title = ""
        private var dataType = DATA_TYPE_INVALID
        private var pdfData = ""

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun fromWebUrl(webUrl: String): Builder {
            dataType = DATA_TYPE_WEB_URL
            this.pdfData = webUrl
            return this
        }

        fun fromLocalFile(localFile: File): Builder {
            dataType = DATA_TYPE_LOCAL_FILE_URI
            this.pdfData = localFile.absolutePath
            return this
        }

        fun fromBase64String(base64String: String): Builder {
            dataType = DATA_TYPE_BASE64STRING
            this.pdfData = base64String
            return this
        }

        fun fromBase64Url(base64Url: String): Builder {
            dataType = DATA_TYPE_BASE64URL
            this.pdfData = base64Url
            return this
        }

        /**
         * Validation depends on the type: both URL types must pass UrlUtils.isValidUrl and a local
         * path must exist, while a Base64 string is passed on unchecked; any failure shows a toast
         * and starts nothing.
         */
        fun show() {
            if (dataType == DATA_TYPE_INVALID) {
                Toast.makeText(context, "Please provide data using any of method: fromWebUrl, fromLocalFileURI, fromBase64String or fromBase64Url", Toast.LENGTH_LONG).show()
                return
            } else if (dataType == DATA_TYPE_WEB_URL || dataType == DATA_TYPE_BASE64URL) {
                if (!UrlUtils.isValidUrl(pdfData)) {
                    Toast.makeText(context, "Please provide valid url.", Toast.LENGTH_LONG).show()
                    return
                }
            } else if (dataType == DATA_TYPE_LOCAL_FILE_URI) {
                val localFile = File(pdfData)
                if (!localFile.exists()) {
                    Toast.makeText(context, "Please provide valid file.", Toast.LENGTH_LONG).show()
                    return
                }
            }
            val intent = Intent(context, PDFViewerActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_DATA_TYPE, dataType)
            intent.putExtra(KEY_DATA, pdfData)
            // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not an
            // activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val KEY_TITLE = "com.pelnelio.scm.TITLE"
        private const val KEY_DATA_TYPE = "com.pelnelio.scm.DATA_TYPE"
        private const val KEY_DATA = "com.pelnelio.scm.DATA"

        /**
         * These values travel in the KEY_DATA_TYPE extra, and the Builder and parseArguments must
         * agree on them.
         */
        private const val DATA_TYPE_INVALID = -1
        private const val DATA_TYPE_WEB_URL = 1
        private const val DATA_TYPE_LOCAL_FILE_URI = 2
        private const val DATA_TYPE_BASE64STRING = 3
        private const val DATA_TYPE_BASE64URL = 4
        private const val REQUEST_CREATE_DOCUMENT = 1111

        private const val ACTION_ITEM_DOWNLOAD = "com.pelnelio.scm.DOWNLOAD"
        private const val ACTION_ITEM_SHARE = "com.pelnelio.scm.SHARE"

        /**
         * Entry point for callers: chain title and one from method, then call show.
         */
        fun with(context: Context): Builder {
            return Builder(context)
        }
    }
}
