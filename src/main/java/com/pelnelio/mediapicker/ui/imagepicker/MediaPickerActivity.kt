/*
 * Runs a one-shot picking flow. onCreate reads a MediaPickerConfig from the launching Intent,
 * builds an ImagePicker that reports back to this activity, prepares it for the camera, gallery or
 * document pick type, and launches it at once. Rejections reported through onFilesFilteredOut pile
 * up until onMediaSelected finishes with the media, any rejections and a file count. A permanent
 * camera permission denial instead finishes with RESULT_CANCELED and the denied permission names,
 * and onDestroy detaches and cleans up the picker.
 */
package com.pelnelio.mediapicker.ui.imagepicker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pelnelio.mediapicker.helper.MediaHelper
import com.pelnelio.mediapicker.listener.ImagePickerInterface
import com.pelnelio.mediapicker.model.AllowedMediaSelection
import com.pelnelio.mediapicker.model.Config
import com.pelnelio.mediapicker.model.FileRejectionInfo
import com.pelnelio.mediapicker.model.ImagePicker
import com.pelnelio.mediapicker.model.Media
import com.pelnelio.mediapicker.model.MediaPickerConfig
import kotlinx.coroutines.launch

/**
 * The media selection screen of the library.
 */
class MediaPickerActivity : AppCompatActivity(), ImagePickerInterface {
	
	private var imagePicker: ImagePicker? = null
	private lateinit var pickerConfig: MediaPickerConfig
	/**
	 * Grows for the whole session; it is added to the result only when it holds at least one
	 * entry.
	 */
	private val fileRejectionInfoList = ArrayList<FileRejectionInfo>()
	
	companion object {
		const val RESULT_MEDIA = "RESULT_MEDIA"
		const val REJECTED_INFO_LIST = "REJECTED_INFO_LIST"
		const val FILE_COUNT = "FILE_COUNT"
		const val PERMISSION_DENIED = "PERMISSION_DENIED"
		private const val KEY_MEDIA_PICKER_CONFIG = "key_media_picker_config"
		
		fun newInstance(context: Context, mediaPickerConfig: MediaPickerConfig): Intent {
			return Intent(context, MediaPickerActivity::class.java).apply {
				putExtras(MediaPickerConfig.toBundle(mediaPickerConfig))
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If fromBundle gives null, for example when the activity is started without the extras
		// that newInstance adds, a default config is used instead.
		pickerConfig = MediaPickerConfig.fromBundle(intent.extras) ?: MediaPickerConfig()
		
		this.initImagePicker()
	}
	
	private fun initImagePicker() {
		imagePicker = ImagePicker(
			context = this,
			fragmentManager = null,
			lifecycleCoroutineScope = lifecycleScope,
			cacheSubDirectory = pickerConfig.cacheSubDirectory,
			shouldRedirectToSettingsIfPermissionDenied = pickerConfig.shouldRedirectToSettingsIfPermissionDenied,
			imagePickerInterface = this
		).apply {
			configurePickerByType(this)
			setExtensions(*pickerConfig.allowedFileExtensions)
			setFileSize(pickerConfig.maxFileSizeMB)
			setCacheRetentionHours(pickerConfig.cacheRetentionHours)
			attachToLifecycle(lifecycle)
		}
		
		launchPickerAction()
	}
	
	private fun configurePickerByType(picker: ImagePicker) {
		// A pickType outside these three strings matches no branch, so nothing is set up here, and
		// launchPickerAction launches nothing either.
		when (pickerConfig.pickType) {
			"camera" -> {
				// 1 = image, 2 = video
				val cameraConfig = when (pickerConfig.cameraMode) {
					"image" -> createCameraConfig(1)
					"video" -> createCameraConfig(2)
					else -> Config()
				}
				picker.initCameraLauncher(cameraConfig)
			}
			
			"gallery" -> {
				// A fileCount of 2 or more selects the multiple picker; 1, 0 or a negative value
				// falls through to the single picker.
				if (pickerConfig.fileCount > 1) {
					picker.initMultiplePickers(pickerConfig.fileCount)
				} else {
					picker.initSinglePicker()
				}
			}
			
			"document" -> picker.initCustomDocumentPicker()
		}
	}
	
	/**
	 * Saves under DCIM in the configured camera directory, with the media type given by the
	 * caller.
	 */
	private fun createCameraConfig(mediaType: Int): Config {
		return Config().apply {
			rootDirectoryName = Config.ROOT_DIR_DCIM
			directoryName = pickerConfig.cameraDirectoryName
			this.mediaType = mediaType
			cacheName = pickerConfig.cacheSubDirectory
		}
	}
	
	override fun onMediaSelected(mediaList: List<Media>?) {
		// Copies into an ArrayList because putParcelableArrayListExtra takes one; a null list
		// stays null and is still put into the result.
		val resultList = mediaList?.let { selected -> ArrayList<Media>(selected) }
		finishWithResult(resultList)
	}
	
	override fun onFilesFilteredOut(fileRejectionInfo: FileRejectionInfo) {
		fileRejectionInfoList += fileRejectionInfo
	}
	
	override fun onPermanentCameraPermissionDenied(deniedPermissions: List<String>) {
		setResult(RESULT_CANCELED, Intent().apply {
			putStringArrayListExtra(PERMISSION_DENIED, ArrayList(deniedPermissions))
		})
		finish()
	}
	
	private fun finishWithResult(resultList: ArrayList<Media>?) {
		// Setting the result and finishing happen inside a lifecycleScope coroutine, so they are
		// skipped if that scope is already cancelled.
		lifecycleScope.launch {
			val intent = Intent().apply {
				putParcelableArrayListExtra(RESULT_MEDIA, resultList)
				if (fileRejectionInfoList.isNotEmpty()) {
					putParcelableArrayListExtra(REJECTED_INFO_LIST, fileRejectionInfoList)
					// FILE_COUNT is written only alongside rejections, and it is null when
					// imagePicker is null.
					putExtra(FILE_COUNT, imagePicker?.getMultipleFileCount())
				}
			}
			setResult(RESULT_OK, intent)
			finish()
		}
	}
	
	override fun onDestroy() {
		// The picker is detached from the lifecycle before cleanup, and both happen before
		// super.onDestroy.
		imagePicker?.let {
			it.detachFromLifecycle(lifecycle)
			it.cleanup()
		}
		super.onDestroy()
	}
	
	private fun launchPickerAction() {
		when (pickerConfig.pickType) {
			"camera" -> imagePicker?.takeSinglePhotoWithCamera()
			"gallery" -> launchGalleryPicker()
			"document" -> launchDocumentPicker()
		}
	}
	
	private fun launchGalleryPicker() {
		val mediaScope = when (pickerConfig.allowedMediaSelection) {
			AllowedMediaSelection.IMAGES_ONLY -> ActivityResultContracts.PickVisualMedia.ImageOnly
			AllowedMediaSelection.IMAGES_AND_VIDEOS -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
			AllowedMediaSelection.VIDEOS_ONLY -> ActivityResultContracts.PickVisualMedia.VideoOnly
		}
		if (pickerConfig.fileCount > 1) {
			imagePicker?.pickMultipleImagesOrVideos(mediaScope, pickerConfig.fileCount)
		} else {
			imagePicker?.pickSingleImageOrVideo(mediaScope)
		}
	}
	
	private fun launchDocumentPicker() {
		val mimeTypes = when {
			// With no allowed extensions, any MIME type is accepted.
			pickerConfig.allowedFileExtensions.isEmpty() -> arrayOf("*/*")
			else -> MediaHelper.fromExtensions(pickerConfig.allowedFileExtensions)
		}
		// The second argument allows multiple selection only when fileCount is above 1.
		imagePicker?.pickDocumentWithGetContent(mimeTypes, pickerConfig.fileCount > 1, true)
	}
}
