package com.renrito

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.renrito.media.WmpMediaActivity
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.mypage.counsel.CounselWriteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import shopserver.ShopServer
import java.io.File

/** A member writes a 1:1 counsel with a photo from my page's menu (a JVM of its own, as [MyPageMemberTest]). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CounselWriteTest {

    @Test
    fun memberWritesACounselWithAPhoto() {
        val server = ShopServer.shared().reset()
        MyPageMemberTest.openMyPageAsMember(server)
        val write = CustomerCenterTest.tap("1:1 문의하기")
        assertEquals(CounselWriteActivity::class.java, write.javaClass)
        MyPageTest.waitFor { server.requests().any { it.startsWith("GET /api/mypage/counsel/write.json") } }
        choose(write, R.id.categorySelector, 1) // 배송
        choose(write, R.id.orderSelector, 0) // the order the form lists
        write.findViewById<EditText>(R.id.titleEdt)!!.setText("사이즈 교환 문의")
        write.findViewById<EditText>(R.id.contentEdt)!!.setText("받은 신발이 작아서 한 치수 큰 것으로 바꾸고 싶습니다.")
        // The photo button opens the media picker, which answers with the chosen photo.
        write.findViewById<View>(R.id.imgAPadd)!!.performClick()
        val pick = shadowOf(write).nextStartedActivityForResult
        assertEquals(WmpMediaActivity::class.java.name, pick.intent.component!!.className)
        val photo = File(write.cacheDir, "counsel.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = arrayOf<Parcelable>(LocalMedia(1, path = photo.path, mimeType = "image/png"))
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("RETURN_KEY_PICKED_MEDIA_ARRAY", picked))
        assertEquals(View.VISIBLE, write.findViewById<View>(R.id.btn_detail_a_delete_view)!!.visibility)
        write.findViewById<View>(R.id.btnConfirm)!!.performClick()
        MyPageTest.waitFor { ShadowToast.getTextOfLatestToast() == "등록되었습니다." }
        assertEquals("등록되었습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("POST /api/mypage/counsel/insert.json") })
    }

    /** Opens the selector's list (a popup) and taps its row at this position. */
    private fun choose(write: Activity, selector: Int, position: Int) {
        write.findViewById<View>(selector)!!.findViewById<View>(R.id.bt_parent)!!.performClick()
        val list = shadowOf(write.application).latestPopupWindow.contentView.findViewById<ListView>(R.id.layout_dropdown_list_view)!!
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }
}
