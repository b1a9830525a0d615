/*
 * Tracks a camera capture launched from the media picker, from the temporary MediaStore entry made
 * for it to the picker refresh once the camera returns. The caller sets the lateinit dependencies
 * and registers four ContentObservers, for images and video on internal and external storage. It
 * records the temp entry with setCreatedTempMediaFileId before launching the camera. The
 * launch-result methods either clean up that entry when the capture is cancelled or, for a
 * successful video, show a loading state. doOnResume then acts on resultState, resets it to NONE
 * and refreshes the picker list.
 */
package app.media.dialog

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import app.media.binding.MediaPickerPreviewBinding
import app.picker.PickerViewModel
import com.renrito.media.picker.lib.previewcontainer.GalleryViewImpl
import media.progress.WmpMediaUtils
import toast.toastInfoIcon
import java.io.File

/**
 * 카메라 촬영 후 미디어 처리를 담당하는 컨트롤러
 */
class MediaCaptureController(internal val activity: Activity) {
    
    // ========== 외부 의존성 ==========
    lateinit var viewModel: PickerViewModel
    /**
     * These lateinit values must be set before doOnResume or videoLaunchResult touch them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var galleryView: GalleryViewImpl
    lateinit var preloadView: MediaPickerPreviewBinding
    lateinit var addedVideoOnCameraCallback: () -> Unit
    
    // ========== 상태 추적 변수 ==========
    var isLoadingVideoAdd = false
        
    /**
     * Holds the numeric last path segment of the temp URI; null means no temp entry is pending, so
     * a cancel has nothing to delete.
     */
    internal var createdTempMediaId: Long? = null
        
    var createdTempMediaFilePath: String? = null
        
    /**
     * doOnResume and videoLaunchResult use this flag to tell a return from the camera apart from
     * other media changes.
     */
    var isLaunchedCamera: Boolean = false
    
    // ========== 내부 상태 ==========
    internal var resultState: FileChangeType = FileChangeType.NONE
    /**
     * Set to true when a cancelled capture discards its temp entry.
     */
    internal var mediaRemoved: Boolean = false
    
    // ========== ContentObserver ==========
    private val videoExternalObserver = MediaChangeObserver(this, false, Handler())
    /**
     * There is one observer per MediaStore table, flagged true for images and false for video; the
     * no-arg Handler binds to the constructing thread's Looper, so this controller must be built
     * on a thread that has one.
     */
    private val videoInternalObserver = MediaChangeObserver(this, false, Handler())
    private val imagesExternalObserver = MediaChangeObserver(this, true, Handler())
    private val imagesInternalObserver = MediaChangeObserver(this, true, Handler())

    /**
     * Q is API 29; the check is computed once on first use.
     */
    private val scopedStorageCheck by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
    
    /**
     * FileObserver 사용 가능 여부 (Android 10+)
     */
    val isAbleFileObserver: Boolean
        get() = scopedStorageCheck

    /**
     * Resume 시 상태 처리
     */
    fun doOnResume(callbackNeedUpdate: () -> Unit, callbackElse: () -> Unit) {
        when (resultState) {
            FileChangeType.NONE -> callbackElse.invoke()
            FileChangeType.FILE_ADDED -> {
                resultState = FileChangeType.NONE
                // Both change branches clear isOccupy before the list is refreshed.
                preloadView.vPreviewContainer.isOccupy = false

                // A file added by the camera keeps the checked items and calls
                // plusBindAllPositions; a file added any other way clears the checked items
                // instead.
                if(isLaunchedCamera) {
                    isLaunchedCamera = false
                    viewModel.pickerListStateInfo.plusBindAllPositions()
                } else {
                    viewModel.pickerListStateInfo.clearCheckedItemList(true)
                }

                callbackNeedUpdate.invoke()
            }
            FileChangeType.FILE_REMOVE -> {
                resultState = FileChangeType.NONE
                preloadView.vPreviewContainer.isOccupy = false

                // A removal drops checked items that are no longer valid, then the caller's update
                // callback runs.
                viewModel.pickerListStateInfo.removeInvalidItem(activity)

                callbackNeedUpdate.invoke()
            }
        }
    }

    /**
     * 카메라 이미지 결과 처리
     */
    fun imageLaunchResult(success: Boolean) {
        // Only a failed capture does any work here; a successful image capture leaves state
        // untouched.
        if (!success) {
            // The id is nulled before deletion is tried, so a repeated failure call, or one after
            // a throw, finds nothing to clean.
            createdTempMediaId?.let {
                createdTempMediaId = null
                mediaRemoved = true

                // When removeMedia (flag true here, false in videoLaunchResult) reports false, the
                // file at the stored path is deleted directly, and the delete result is ignored.
                runCatching {
                    // 임시 파일 삭제 시도
                    if (!WmpMediaUtils.removeMedia(activity, true, it)) {
                        createdTempMediaFilePath?.let { path ->
                            with(File(path)) {
                                if (exists()) {
                                    delete()
                                }
                            }
                        }
                    }

                    // Because this runs inside runCatching, a throw from removeMedia or delete
                    // leaves the path set while the id is already null.
                    createdTempMediaFilePath = null
                }
            }

            // The cancel toast shows on every failure, even when there was no temp entry.
            activity.toastInfoIcon("카메라를 취소했습니다.")
        }
    }

    /**
     * ContentObserver 등록
     */
    fun registerContentObserver() {
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, imagesInternalObserver)
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imagesExternalObserver)
        activity.contentResolver.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, videoInternalObserver)
        activity.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoExternalObserver)
    }

    /**
     * ContentObserver 해제
     */
    fun unRegisterContentObserver() {
        activity.contentResolver.unregisterContentObserver(imagesInternalObserver)
        activity.contentResolver.unregisterContentObserver(imagesExternalObserver)
        activity.contentResolver.unregisterContentObserver(videoInternalObserver)
        activity.contentResolver.unregisterContentObserver(videoExternalObserver)
    }

    /**
     * 카메라 촬영 시 생성된 임시 미디어 정보 설정
     * 
     * @param context Context
     * @param mediaUri 저장된 미디어 URI
     */
    fun setCreatedTempMediaFileId(context: Context, mediaUri: Uri) {
        // parseId throws NumberFormatException if the last segment is not a number.
        createdTempMediaId = ContentUris.parseId(mediaUri)
        // The path may be null, in which case a cancel relies on removeMedia alone.
        createdTempMediaFilePath = WmpMediaUtils.getPathFromUri(context, mediaUri)
    }

    /**
     * 카메라 비디오 촬영 결과 처리
     * 
     * @param success 촬영 성공 여부
     * 
     * 처리 사항:
     * - 성공: 카메라 실행 중이었다면 로딩 표시 및 인코딩 안내 토스트
     * - 실패: 임시 파일 정리 및 카메라 취소 토스트
     */
    fun videoLaunchResult(success: Boolean) {
        if (success) {
            // Unlike doOnResume, this leaves isLaunchedCamera true, and this class never clears
            // isLoadingVideoAdd, the loader or the disabled touch again.
            if(isLaunchedCamera) {
                isLoadingVideoAdd = true
                preloadView.vLoadingProgress.visibility = View.VISIBLE
                galleryView.setTouchable(false)
                activity.toastInfoIcon("비디오를 인코딩 중입니다.")
            }
        } else {
            // This is the same cleanup as in imageLaunchResult, with the video flag passed to
            // removeMedia.
            createdTempMediaId?.let {
                createdTempMediaId = null
                mediaRemoved = true

                runCatching {
                    // 임시 파일 삭제 시도
                    if ( !WmpMediaUtils.removeMedia(activity, false, it) ) {
                        createdTempMediaFilePath?.let { path ->
                            with(File(path)) {
                                if (exists()) {
                                    delete()
                                }
                            }
                        }
                    }

                    createdTempMediaFilePath = null
                }
            }

            activity.toastInfoIcon("카메라를 취소했습니다.")
        }
    }
}
