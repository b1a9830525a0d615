/*
 * Shows the experience images passed in the intent as a full-screen list. The first image is
 * flagged isFirst and an empty item flagged isLast is appended before the list reaches
 * ExperienceImageAdapter.
 */
package com.renrito.review2.mine.experiencegroup

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.renrito.R
import com.renrito.databinding.Review2ExperienceBinding
import com.renrito.review2.common.protocol.Review2PopupImageItem
import experienceimage.ExperienceImageAdapter

class Review2ExperiencePopupActivity: AppCompatActivity() {

    companion object {
        const val INTENT_KEY_EXPERIENCE_IMAGE_URL_LIST = "INTENT_KEY_EXPERIENCE_IMAGE_URL_LIST"
    }

    /**
     * The layout is inflated and set as content only on first access, which happens when the
     * adapter is assigned at the end of onCreate.
     */
    private val binding: Review2ExperienceBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.review2_experience)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val visibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        window.decorView.systemUiVisibility = visibility
        actionBar?.hide()

        // A missing extra becomes an empty mutable list, so the code below never sees null.
        val imageList = intent.getParcelableArrayListExtra<Review2PopupImageItem>(INTENT_KEY_EXPERIENCE_IMAGE_URL_LIST)?.toMutableList() ?: mutableListOf()

        if (imageList.isNotEmpty()) {
            imageList[0].isFirst = true
        }

        // The isLast marker is appended even when no images came in, so the adapter always
        // receives at least one item.
        val lastItem = Review2PopupImageItem()

        lastItem.isLast = true

        imageList.add(lastItem)

        binding.rcExperienceList.adapter = ExperienceImageAdapter(imageList)
    }
}
