package com.renrito

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.renrito.media.WmpMediaActivity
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

/** A member writes a 1:1 counsel with a photo chosen in the media picker from my page's menu (a JVM of its own, as [MyPageMemberTest]). */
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
        // The photo button opens the media picker; the photo chosen there comes back to the form.
        CounselPhotoTest.putPhotoWithFile("counsel.jpg")
        SearchTest.resetClickGuard()
        write.findViewById<View>(R.id.imgAPadd)!!.performClick()
        val media = LaunchMain.settle(write, 3000) as WmpMediaActivity
        CounselPhotoTest.pickFirst(media)
        shadowOf(write).receiveResult(media.intent, shadowOf(media).resultCode, shadowOf(media).resultIntent)
        assertEquals(View.VISIBLE, write.findViewById<View>(R.id.btn_detail_a_delete_view)!!.visibility)
        write.findViewById<View>(R.id.btnConfirm)!!.performClick()
        MyPageTest.waitFor { ShadowToast.getTextOfLatestToast() == "등록되었습니다." }
        assertEquals("등록되었습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("POST /api/mypage/counsel/insert.json") })
        // The photo's file went with the form.
        assertTrue(server.lastBody("/api/mypage/counsel/insert.json").contains("name=\"csFile\"; filename=\"counsel.jpg\""))
    }

    /** Opens the selector's list (a popup) and taps its row at this position. */
    private fun choose(write: Activity, selector: Int, position: Int) {
        write.findViewById<View>(selector)!!.findViewById<View>(R.id.bt_parent)!!.performClick()
        val list = shadowOf(write.application).latestPopupWindow.contentView.findViewById<ListView>(R.id.layout_dropdown_list_view)!!
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }
}
