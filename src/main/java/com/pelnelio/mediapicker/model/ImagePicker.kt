/*
 * Drives the media picker from setup to delivery. The init methods register launchers; the gallery
 * and document callbacks launch coroutines in the given scope, and the camera callback asks the
 * camera module for media. The pick and take methods only launch what was registered, so each init
 * method must run before its pick method. No-media and denial outcomes go through deliverNoMedia
 * or handlePermissionsDenied, which share the isCleanedUp flag and the pendingActions queue with
 * onStart. Without attachToLifecycle, lifecycle stays null, isLifecycleActive is false and those
 * outcomes are only queued.
 */
package com.pelnelio.mediapicker.model

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.pelnelio.mediapicker.helper.ImageHelperMethods
import com.pelnelio.mediapicker.helper.LogHelper
import com.pelnelio.mediapicker.listener.ImagePickerInterface
import com.pelnelio.mediapicker.ui.camera.DefaultCameraModule
import com.pelnelio.mediapicker.ui.camera.OnMediaReadyListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The picker controller. It registers the activity-result launchers on the hosting activity
 * ([context]), launches the gallery, document or camera pickers, turns their results into [Media]
 * copied into the cache subdirectory, and hands them to [imagePickerInterface]. Results that
 * arrive while the attached lifecycle is below STARTED wait in [pendingActions] and are delivered
 * on the next start.
 */
class ImagePicker(
    private val context: Context,
    fragmentManager: FragmentManager?,
    lifecycleCoroutineScope: LifecycleCoroutineScope,
    cacheSubDirectory: String,
    private val shouldRedirectToSettingsIfPermissionDenied: Boolean,
    internal var imagePickerInterface: ImagePickerInterface?
) : DefaultLifecycleObserver {

    /**
     * Result handling runs in the lifecycle's coroutine scope, so work launched here is cancelled
     * along with that scope.
     */
    internal val coroutineScope: CoroutineScope = lifecycleCoroutineScope
    internal val imageHelperMethods = ImageHelperMethods()
    internal val cacheSubDirectoryName: String = cacheSubDirectory
    /**
     * Each queued entry is a call on the listener; every read and write of this list in the class
     * holds a lock on the list itself.
     */
    internal val pendingActions = ArrayList<ImagePickerInterface.() -> Unit>()

    /**
     * Volatile, so a write from one thread is seen by reads on others; nothing in this class sets
     * it back to false.
     */
    @Volatile
    internal var isCleanedUp = false
        private set

    /**
     * Starts at 1 and is overwritten by both initMultiplePickers and pickMultipleImagesOrVideos,
     * so the later call wins.
     */
    internal var allowedMultipleFileCount = 1
        private set
    /**
     * Limit in megabytes, 5 until setFileSize changes it.
     */
    internal var maxFileSizeInMB = 5
        private set
    /**
     * Cache retention in hours, 24 until setCacheRetentionHours changes it.
     */
    internal var defaultRetentionCache = 24L
        private set
    /**
     * Empty until setExtensions is called; each call replaces the whole list rather than adding to
     * it.
     */
    private var allowedExtensions: List<String> = emptyList()

    private var lifecycle: Lifecycle? = null
    private val cameraModule = DefaultCameraModule()
    /**
     * Holds a default Config until initCameraLauncher stores the caller's; launchCamera and the
     * camera result both read it.
     */
    private var cameraConfig = Config()

    /**
     * Each launcher stays null until its init method registers it, and every launch goes through
     * ?., so picking before the matching init does nothing.
     */
    private var singlePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var multiplePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var documentLauncher: ActivityResultLauncher<Intent>? = null
    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * The cast throws ClassCastException when context is not a ComponentActivity; every init
     * method and handlePermissionsDenied go through it.
     */
    private val activity: ComponentActivity
        get() = context as ComponentActivity

    fun setExtensions(vararg extensions: String) {
        allowedExtensions = extensions.toList()
    }

    fun setFileSize(maxFileSizeInMB: Int) {
        this.maxFileSizeInMB = maxFileSizeInMB
    }

    fun setCacheRetentionHours(hours: Long) {
        defaultRetentionCache = hours
    }

    fun getMultipleFileCount(): Int = allowedMultipleFileCount

    /**
     * Returns a copy, so changes made by the caller never reach allowedExtensions.
     */
    internal fun getAllowedExtensionsCopy(): List<String> = ArrayList(allowedExtensions)

    /**
     * False both when no lifecycle is attached and when it is below STARTED, so outcomes then go
     * to pendingActions.
     */
    internal fun isLifecycleActive(): Boolean =
        lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true

    /**
     * Needed for queued outcomes ever to be delivered, since onStart only runs for an observed
     * lifecycle.
     */
    fun attachToLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    /**
     * After this, isLifecycleActive is false, so later no-media outcomes only queue up.
     */
    fun detachFromLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        this.lifecycle = null
    }

    /**
     * Delivers what was queued while the lifecycle was inactive, in arrival order.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Copies and clears under the lock, then runs the copy outside it, so an action that
        // queues more work does not change the list being iterated.
        val actions = synchronized(pendingActions) {
            ArrayList(pendingActions).also { pendingActions.clear() }
        }
        // With no listener set the actions are dropped; each runs in its own try, so one failing
        // callback does not stop the rest.
        actions.forEach { action ->
            imagePickerInterface?.let { listener ->
                try {
                    action(listener)
                } catch (e: Exception) {
                    LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                }
            }
        }
    }

    /**
     * After cleanup no result is delivered or queued and the launchers are unregistered.
     */
    fun cleanup() {
        // Set first, so outcomes arriving while cleanup runs are dropped by the isCleanedUp
        // checks.
        isCleanedUp = true
        synchronized(pendingActions) { pendingActions.clear() }
        singlePickerLauncher?.unregister()
        multiplePickerLauncher?.unregister()
        documentLauncher?.unregister()
        cameraLauncher?.unregister()
        cameraPermissionLauncher?.unregister()
        imagePickerInterface = null
    }

    fun initSinglePicker() {
        // Like every registerForActivityResult call, this must run before the activity reaches
        // STARTED; on cancel the contract returns a null uri, which SingleMediaResultHandler
        // receives as is.
        singlePickerLauncher = activity.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri: Uri? ->
            coroutineScope.launch { SingleMediaResultHandler(uri, this@ImagePicker, context).handle() }
        }
    }

    fun initMultiplePickers(maxFileCount: Int) {
        allowedMultipleFileCount = maxFileCount
        // On cancel the contract returns an empty list, which is passed to
        // handleMultipleMediaResult unchanged.
        multiplePickerLauncher = activity.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(maxFileCount)
        ) { uris: List<Uri> ->
            coroutineScope.launch { handleMultipleMediaResult(uris, context) }
        }
    }

    fun initCustomDocumentPicker() {
        documentLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any result code other than RESULT_OK, such as a cancel, ends the pick with
                // DocumentMediaClearedAction.
                processDocumentResult(result.data)
            } else {
                deliverNoMedia(DocumentMediaClearedAction())
            }
        }
    }

    fun initCameraLauncher(config: Config) {
        // Stored before registering, so the camera callback and launchCamera use this config.
        cameraConfig = config
        cameraLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The camera module gathers the captured media using cameraConfig; its three
                // callbacks map to filtered-out files, ready media and no media.
                cameraModule.getMedia(context, true, { info: FileRejectionInfo ->
                    notifyCameraFilesFilteredOut(info)
                }, object : OnMediaReadyListener {
                    override fun onMediaReady(mediaList: ArrayList<Media>) {
                        notifyCameraMediaReady(mediaList)
                    }

                    override fun onMediaNotReady() {
                        notifyCameraMediaNotReady()
                    }
                }, cameraConfig)
            } else {
                deliverNoMedia(CameraMediaClearedAction())
            }
        }
        // The camera opens only when every requested permission was granted; otherwise the denied
        // names go to PermissionsDeniedCallback.
        cameraPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants: Map<String, Boolean> ->
            val denied = grants.filterValues { granted -> !granted }.keys.toList()
            if (denied.isEmpty()) launchCamera() else PermissionsDeniedCallback(this).invoke(denied)
        }
    }

    fun pickSingleImageOrVideo(mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
        singlePickerLauncher?.launch(PickVisualMediaRequest.Builder().setMediaType(mediaType).build())
    }

    fun pickMultipleImagesOrVideos(
        mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType,
        maxFileCount: Int
    ) {
        // The field changes here, but the count the contract enforces was fixed when
        // initMultiplePickers registered it, e.g. init with 5 and pick with 10 leaves the system
        // limit at 5.
        allowedMultipleFileCount = maxFileCount
        multiplePickerLauncher?.launch(PickVisualMediaRequest.Builder().setMediaType(mediaType).build())
    }

    /**
     * Opens the system file chooser for the given MIME types; [openableOnly] keeps to files that
     * can be opened as a stream.
     */
    fun pickDocumentWithGetContent(mimeTypes: Array<String>, allowMultiple: Boolean, openableOnly: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            if (openableOnly) addCategory(Intent.CATEGORY_OPENABLE)
        }
        documentLauncher?.launch(intent)
    }

    /**
     * Asks for the camera permission first when it is not granted yet.
     */
    fun takeSinglePhotoWithCamera() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            cameraPermissionLauncher?.launch(arrayOf(Manifest.permission.CAMERA))
        }
    }

    private fun launchCamera() {
        val intent = cameraModule.getCameraIntent(context, cameraConfig)
        // With no camera intent the pick ends as not ready and nothing is launched.
        if (intent == null) {
            notifyCameraMediaNotReady()
            return
        }
        cameraLauncher?.launch(intent)
    }

    /**
     * Several documents come back as clip data, one as the intent's data.
     */
    private fun processDocumentResult(data: Intent?) {
        val clipData = data?.clipData
        val uri = data?.data
        when {
            // Clip data is checked first, so when a result carries both, the single data uri is
            // ignored.
            clipData != null -> coroutineScope.launch { handleClipDataResult(clipData, context) }
            uri != null -> coroutineScope.launch { SingleMediaResultHandler(uri, this@ImagePicker, context).handle() }
            else -> deliverNoMedia(ProcessDocumentClearedAction())
        }
    }

    /**
     * A denial the user can no longer be asked about (no rationale to show) may open the app's
     * settings, and is reported to the listener; any other denial ends the pick with no media.
     */
    internal fun handlePermissionsDenied(deniedPermissions: List<String>) {
        // A denial arriving after cleanup is ignored.
        if (isCleanedUp) return
        // True when no denied permission has a rationale to show, meaning the system will not ask
        // again; an empty list also counts as permanent.
        val permanentlyDenied = deniedPermissions.none {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (!permanentlyDenied) {
            deliverNoMedia(CameraMediaClearedAction())
            return
        }
        // The settings screen opens before the listener hears of the denial, and even while the
        // lifecycle is inactive.
        if (shouldRedirectToSettingsIfPermissionDenied) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }
        // Delivered at once when started, otherwise queued for onStart, as in deliverNoMedia.
        if (isLifecycleActive()) {
            imagePickerInterface?.let {
                try {
                    it.onPermanentCameraPermissionDenied(deniedPermissions)
                } catch (e: Exception) {
                    LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                }
            }
        } else {
            synchronized(pendingActions) {
                pendingActions.add { onPermanentCameraPermissionDenied(deniedPermissions) }
            }
        }
    }

    private fun deliverNoMedia(action: (ImagePickerInterface) -> Unit) {
        // Checked before the lifecycle, so after cleanup an outcome is neither run nor queued.
        if (isCleanedUp) return
        if (isLifecycleActive()) {
            imagePickerInterface?.let {
                try {
                    action(it)
                } catch (e: Exception) {
                    LogHelper.getInstance()?.e("Callback failed: ${e.message}")
                }
            }
        } else {
            synchronized(pendingActions) {
                pendingActions.add(action)
            }
        }
    }
}
