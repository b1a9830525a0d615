package mediabase

/** The picker header's buttons: close the picker, and hand on the chosen media ("next"). */
interface MediaPickerClickListener {
    fun onClickClose()
    fun onClickPhotoUpload()
}
