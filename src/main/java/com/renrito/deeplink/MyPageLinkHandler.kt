/*
 * Opens a my-page screen for an NPLink whose type is MYPAGE. A union-web launcher gets the first
 * chance, and when it returns true nothing else runs. Otherwise the link value selects a
 * MyPageLinkType. Each branch either calls a Navigator helper directly or prepares an Intent. A
 * common tail fills that Intent with mode, title and the extra bundle before starting it.
 */
package com.renrito.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.link.LinkCallback
import app.link.LinkLauncher
import app.link.MyPageLinkType
import app.mypage.unionweb.UnionWebLauncher
import app.util3.Navigator
import app.util5.isNotNullEmpty
import com.renrito.data.NPLink
import com.renrito.mypage.counsel.CounselWriteActivity
import com.renrito.mypage.notice.NoticeActivity
import com.renrito.network.api.data.category.Option
import com.renrito.review3.Review3HostActivity
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.setup.SetupActivity

internal object MyPageLinkHandler : LinkLauncher {
    override fun doLink(context: Context?, link: NPLink?) {
        doLink(context, link, null, null)
    }

    override fun doLink(context: Context?, link: NPLink?, extra: Bundle?, callback: LinkCallback?) {
        if (UnionWebLauncher.startUnionWebMyPageNPLink(context, link, extra)) {
            return
        }
        // A null context or link, or any type other than MYPAGE, ends the call silently.
        if (context == null || link == null || "MYPAGE" != link.type) {
            return
        }
        var intent: Intent? = null
        val value = link.value
        // valueOf throws IllegalArgumentException for a name that is not a MyPageLinkType
        // constant, and this method does not catch it.
        val target2 =
            if (value != null) MyPageLinkType.valueOf(value) else null
        // A missing option gives mode 0, which is then passed to the screens below.
        val mode = link.option?.mode ?: 0
        when (target2) {
            // CS leaves intent null, so no screen opens.
            MyPageLinkType.CS -> {
            }
            MyPageLinkType.CS_COUNSEL_REGIST -> {
                intent = Intent(context, CounselWriteActivity::class.java)
                intent.putExtra("skipMain", true)
            }
            MyPageLinkType.CS_COUNSEL_LIST -> Navigator.showMyPageCounselActivity(
                context,
                true,
                mode,
                extra
            )
            MyPageLinkType.CS_NOTICE -> {
                intent = Intent(context, NoticeActivity::class.java)
            }
            MyPageLinkType.CS_PROPOSAL -> Navigator.showActSuggest(context, true, mode)
            MyPageLinkType.SETTING -> {
                intent = Intent(context, SetupActivity::class.java)
            }
            MyPageLinkType.REVIEW -> {
                // Clears the review back-stack state before choosing a screen.
                ReviewBackStackUpdateMgr.clear(false)
                val type: Review3HostActivity.ScreenType =
                    link.option?.let {
                        // Either an order option number or a review sequence selects the write
                        // screen. For example, an option with only reviewSeq set still goes to
                        // Write, while no option at all goes to Home.
                        if (it.orderOptionNo.isNotNullEmpty() || it.reviewSeq.isNotNullEmpty()) {
                            Review3HostActivity.ScreenType.Write
                        } else {
                            Review3HostActivity.ScreenType.Home
                        }
                    } ?: Review3HostActivity.ScreenType.Home
                when (type) {
                    Review3HostActivity.ScreenType.Write -> {
                        // Passes a fresh Option carrying only these two fields rather than the
                        // whole incoming option.
                        val orderOption = Option().apply {
                            orderOptionNo = link.option?.orderOptionNo
                            reviewSeq = link.option?.reviewSeq
                        }
                        Navigator.showReviewWrittenListActivity(
                            context,
                            "Write",
                            orderOption
                        )
                    }
                    else -> Navigator.showReviewWrittenListActivity(context, null, null, null)
                }
            }
            else -> {
            }
        }
        if (intent != null) {
            // When the target activity is already in the task, CLEAR_TOP closes the activities
            // above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("KEY_MODE", mode)
            intent.putExtra("myPageTitle", link.label)
            intent.putExtra("myPageBundle", extra)
            context.startActivity(intent)
        }
    }
}
