package app.picker

import app.imagecrop.CropRequest
import com.renrito.media.picker.entity.LocalMedia

/**
 * Class that mapping with media type and position
 *
 */
class CheckedMediaItem(
  var checkedPosition: Int, // 인덱스 (N번째 파일)
  var bindPosition: Int, // view viewpager bind position
  val localMedia: LocalMedia, // LocalMedia Data
  var cropInfo: CropRequest? = null
)
