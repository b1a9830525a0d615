/*
 * Holds one picked local image or video together with its editing state (crop, cut, compression,
 * filter, brightness/contrast, rotation, stickers, trim, mute) and its upload state, and resolves
 * which file path is the final result. The media kind comes from the MIME type. The object is sent
 * between components as a Parcelable: writeToParcel and ParcelCreator.createFromParcel must list
 * the fields in exactly the same order and with the same types. equals, hashCode and toString are
 * written by hand. clone makes a copy with some edit and path fields reset.
 */
package com.renrito.media.picker.entity

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import imagefilter.BrightnessContrastFilter
import imagefilter.FilterType
import media.mime.MediaMimeUtils

/**
 * Mutable vars hold the editing and upload state, and vals hold the media facts read at pick time.
 * Because equals and hashCode compare field contents, changing a var while the object sits in a
 * HashSet or is a HashMap key moves it to the wrong bucket.
 */
data class LocalMedia(
    var id: Long,
    val path: String? = null,
    val absolutePath: String? = null,
    var coverPath: String? = null,
    val realPath: String? = null,
    var isCompressed: Boolean = false,
    var compressPath: String? = null,
    var isCut: Boolean = false,
    var cutPath: String? = null,
    var originDuration: Long = 0,
    val mimeType: String? = null,
    var size: Long = 0,
    val fileName: String? = null,
    val bucketId: Long = -1L,
    val parentFolderName: String? = null,
    val dateTaken: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var orientation: Int = -1,
    var filter: FilterType = FilterType.I_NORMAL,
    var brightnessProgress: Int = DEFAULT_BRIGHTNESS_PROGRESS,
    var contrastProgress: Int = DEFAULT_CONTRAST_PROGRESS,
    var rotateDegree:Float = 0f,
    var stickersPath:String = "",
    var imageMatrix:FloatArray? = null,
    var isReversed:Boolean = false,
    var editorCropImagePath:String? = null,
    var isEditorCropped:Boolean = false,
    var isVideoMute:Boolean = false,
    var videoStartTrimMs:Long = 0L,
    var videoEndTrimMs:Long = 0L,
    var imageCenterPosition:PointF? = null,
    var isUploadState: Int = 0,
    var uploadImageUri:String? = null,
    var uploadVodUri:String? = null,
    var uploadVodDuration:String? = null
) : Parcelable, Cloneable, BrightnessContrastFilter {

    /**
     * Turns the stored progress into a filter value through the BrightnessContrastFilter
     * interface, so the mapping lives there and not here.
     */
    fun getBrightnessValue(): Float {
       return this.getBrightnessValueOnChangeProgress(brightnessProgress)
    }

    fun getContrastValue(): Float {
        return this.getContrastValueOnChangeProgress(contrastProgress);
    }

    /**
     * 최종 파일 경로
     */
    fun getOutputPath(): String? {
        // Priority order is compressed, then editor crop, then cut, then the original path. For
        // example, isCompressed=false, isEditorCropped=true and isCut=true returns
        // editorCropImagePath. A flag that is set while its path is null yields null, with no
        // fallback to the next source.
        return if (isCompressed) {
            compressPath
        } else {
            if (isEditorCropped) editorCropImagePath else if (isCut) cutPath else path
        }
    }

    /**
     * 이미지 타입 미디어인지
     */
    fun isImageMedia(): Boolean {
        // The nullable mimeType goes straight to MediaMimeUtils, so the answer for unknown types
        // is decided there.
        return MediaMimeUtils.isHasImage(mimeType)
    }

    /**
     * 동영상 타입 미디어인지
     */
    fun isVideoMedia(): Boolean {
        return MediaMimeUtils.isHasVideo(mimeType)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LocalMedia
        if (id != other.id) return false
        if (path != other.path) return false
        if (absolutePath != other.absolutePath) return false
        if (coverPath != other.coverPath) return false
        if (realPath != other.realPath) return false
        if (isCompressed != other.isCompressed) return false
        if (compressPath != other.compressPath) return false
        if (isCut != other.isCut) return false
        if (cutPath != other.cutPath) return false
        if (originDuration != other.originDuration) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false
        if (fileName != other.fileName) return false
        if (bucketId != other.bucketId) return false
        if (parentFolderName != other.parentFolderName) return false
        if (dateTaken != other.dateTaken) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (orientation != other.orientation) return false
        if (isUploadState != other.isUploadState) return false
        // Identity comparison works because FilterType is an enum (it is written by name and read
        // back with valueOf), so each constant is a single instance.
        if (filter !== other.filter) return false
        if (brightnessProgress != other.brightnessProgress) return false
        if (contrastProgress != other.contrastProgress) return false
        if (rotateDegree != other.rotateDegree) return false
        if (stickersPath != other.stickersPath) return false
        // Compares elements, not array references. Two null matrices count as equal.
        if (!imageMatrix.contentEquals(other.imageMatrix)) return false
        if (isReversed != other.isReversed) return false
        if (editorCropImagePath != other.editorCropImagePath) return false
        if (isEditorCropped != other.isEditorCropped) return false
        if (isVideoMute != other.isVideoMute) return false
        if (videoStartTrimMs != other.videoStartTrimMs) return false
        if (videoEndTrimMs != other.videoEndTrimMs) return false
        if (imageCenterPosition != other.imageCenterPosition) return false
        if (uploadImageUri != other.uploadImageUri) return false
        if (uploadVodUri != other.uploadVodUri) return false

        return true
    }

    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, so equal objects always get equal
        // hashes. The upload URIs and uploadVodDuration are left out, which only allows more
        // collisions.
        var result: Int
        result = id.hashCode()
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so null paths hash without
        // throwing.
        result = 31 * result + path.hashCode()
        result = 31 * result + absolutePath.hashCode()
        result = 31 * result + coverPath.hashCode()
        result = 31 * result + realPath.hashCode()
        result = 31 * result + isCompressed.hashCode()
        result = 31 * result + compressPath.hashCode()
        result = 31 * result + isCut.hashCode()
        result = 31 * result + cutPath.hashCode()
        result = 31 * result + originDuration.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + bucketId.hashCode()
        result = 31 * result + parentFolderName.hashCode()
        result = 31 * result + dateTaken.hashCode()
        // Int fields are added as they are, since an Int's hash is its own value.
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + orientation
        result = 31 * result + isUploadState
        result = 31 * result + filter.hashCode()
        result = 31 * result + brightnessProgress
        result = 31 * result + contrastProgress
        result = 31 * result + rotateDegree.hashCode()
        result = 31 * result + stickersPath.hashCode()
        // Uses a content hash to match the contentEquals check in equals. A null matrix adds 0.
        result = 31 * result + (imageMatrix?.contentHashCode() ?: 0)
        result = 31 * result + isReversed.hashCode()
        result = 31 * result + editorCropImagePath.hashCode()
        result = 31 * result + isEditorCropped.hashCode()
        result = 31 * result + isVideoMute.hashCode()
        result = 31 * result + videoStartTrimMs.hashCode()
        result = 31 * result + videoEndTrimMs.hashCode()
        result = 31 * result + imageCenterPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalMedia(id=$id, path=$path, absolutePath=$absolutePath, coverPath=$coverPath, realPath=$realPath, isCompressed=$isCompressed, compressPath=$compressPath, isCut=$isCut, cutPath=$cutPath, originDuration=$originDuration, mimeType=$mimeType, size=$size, fileName=$fileName, bucketId=$bucketId, parentFolderName=$parentFolderName, dateTaken=$dateTaken, width=$width, height=$height, orientation=$orientation, filter=$filter, brightnessProgress=$brightnessProgress, contrastProgress=$contrastProgress, rotateDegree=$rotateDegree, stickersPath=$stickersPath, imageMatrix=${imageMatrix?.contentToString()}, isReversed=$isReversed, editorCropImagePath=$editorCropImagePath, isEditorCropped=$isEditorCropped, isVideoMute=$isVideoMute, videoStartTrimMs=$videoStartTrimMs, videoEndTrimMs=$videoEndTrimMs, imageCenterPosition=$imageCenterPosition, isUploadState=$isUploadState, uploadImageUri=$uploadImageUri, uploadVodUri=$uploadVodUri, uploadVodDuration=$uploadVodDuration)"
    }

    /**
     * The write order here is the read order in createFromParcel. Adding, removing or reordering a
     * field means editing both places in the same way, or every later field is read shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(path)
        out.writeString(absolutePath)
        out.writeString(coverPath)
        out.writeString(realPath)
        // Booleans go as 1 or 0 ints and are read back as "!= 0".
        out.writeInt(if (isCompressed) 1 else 0)
        out.writeString(compressPath)
        out.writeInt(if (isCut) 1 else 0)
        out.writeString(cutPath)
        out.writeLong(originDuration)
        out.writeString(mimeType)
        out.writeLong(size)
        out.writeString(fileName)
        out.writeLong(bucketId)
        out.writeString(parentFolderName)
        out.writeString(dateTaken)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(orientation)
        // Stored by constant name. Renaming a FilterType constant makes valueOf throw
        // IllegalArgumentException when an older parcel is read.
        out.writeString(filter.name)
        out.writeInt(brightnessProgress)
        out.writeInt(contrastProgress)
        out.writeFloat(rotateDegree)
        out.writeString(stickersPath)
        // A null array is written with a length marker that createFloatArray turns back into null.
        out.writeFloatArray(imageMatrix)
        out.writeInt(if (isReversed) 1 else 0)
        out.writeString(editorCropImagePath)
        out.writeInt(if (isEditorCropped) 1 else 0)
        out.writeInt(if (isVideoMute) 1 else 0)
        out.writeLong(videoStartTrimMs)
        out.writeLong(videoEndTrimMs)
        // A null PointF is written as a null marker, and readParcelable returns null for it.
        out.writeParcelable(imageCenterPosition, flags)
        out.writeInt(isUploadState)
        out.writeString(uploadImageUri)
        out.writeString(uploadVodUri)
        out.writeString(uploadVodDuration)
    }

    override public fun clone(): LocalMedia {
        // The copy clears absolutePath, isCut, rotateDegree and uploadVodDuration. It keeps
        // cutPath, but with isCut false, getOutputPath on the copy skips cutPath. imageMatrix and
        // imageCenterPosition are passed by reference, so the copy and the original share the same
        // array and PointF.
        var local = LocalMedia(id,path,null,coverPath,realPath,isCompressed,compressPath,
                false,cutPath,originDuration,mimeType,size,fileName,bucketId,parentFolderName,
                dateTaken,width,height,orientation,filter,brightnessProgress,contrastProgress,
                0.0f,stickersPath,imageMatrix,isReversed,editorCropImagePath,isEditorCropped,
                isVideoMute,videoStartTrimMs,videoEndTrimMs,imageCenterPosition,isUploadState,
                uploadImageUri,uploadVodUri,null)
        return local;
    }

    class ParcelCreator : Parcelable.Creator<LocalMedia> {
        override fun createFromParcel(parcel: Parcel): LocalMedia {
            // Arguments are read in the constructor's parameter order, which matches
            // writeToParcel. The !! on dateTaken, the filter name and stickersPath relies on those
            // fields being non-null when written; a misaligned parcel throws NullPointerException
            // here.
            return LocalMedia(parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                FilterType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.createFloatArray(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(LocalMedia::class.java.classLoader),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Android uses this to make typed arrays when it reads LocalMedia lists. Every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<LocalMedia?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Default progress values that the constructor uses for brightness and contrast.
         */
        const val DEFAULT_BRIGHTNESS_PROGRESS = 50;
        const val DEFAULT_CONTRAST_PROGRESS = 1;
        const val MAX_BRIGHTNESS_VALUE = 255;
        const val MAX_CONTRAST_VALUE = 10;
        
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMedia> = ParcelCreator()
    }

}
