/*
 * Routes an incoming intent to one start screen of a single navigation graph hosted in
 * review_nav_host_fragment. onCreate reads the IntentNameReviewType extra, matches it against
 * ScreenType names, validates the ids each screen needs, and hands them to navigateWithArguments,
 * which inflates the graph, attaches the values as graph arguments and sets the start destination.
 * Invalid or unknown input shows a toast and finishes, while a missing type opens the mine graph
 * with no arguments. The write screen first goes through the login page and reaches startWriteFlow
 * either directly or from onActivityResult with request code 90. Destruction starts a background
 * media cache cleanup.
 */
package com.renrito.review3

import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.write.Type
import com.renrito.wmpwebmanager.webview.union.WebPageMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.progress.WmpMediaUtils
import app.navigator.WmpNavigator
import toast.toastInfoIcon
import app.util3.AppUtils2 as AppUtilsBridge
import java.math.BigInteger

class Review3HostActivity : AppCompatActivity() {
    /**
     * Callers use these intent extra keys and values to choose and parameterize the start screen;
     * the IntentNameReviewType value must be one of the ScreenType names.
     */
    companion object {
        const val IntentNameReviewType = "IntentNameReviewType"

        const val IntentNameReviewIsMine = "IntentNameReviewIsMine"
        const val IntentNameReviewMId = "IntentNameReviewMId"
        const val IntentNameReviewOrderOptionNo = "IntentNameReviewOrderOptionNo"
        const val IntentNameReviewReviewSeq = "IntentNameReviewReviewSeq"

        /**
         * The key string differs from the constant name; its value becomes the defaultTab
         * argument, with MineReviewTabValueMyFeed used when absent.
         */
        const val IntentMineReviewDefaultTab = "IntentMineReviewTab"
        const val MineReviewTabValueMyFeed = "TabMyFeed"
        const val MineReviewTabValueCategory = "TabMyCategory"

        internal const val IntentFromWhere = "IntentFromWhere"
        internal const val IntentFeedDetailInitReplyCount = "initReplyCount"

        internal const val IntentPreviewParamsRequestCode = "intentPreviewParamsRequestCode"
    }

    /**
     * onCreate matches these names, case-sensitive, against the IntentNameReviewType extra, so
     * "Feed" selects the feed screen while "feed" falls to the error branch.
     */
    internal enum class ScreenType { Home, Feed, Write, Preview }

    // 숫자로 변환할 수 없거나 0 이하인 값은 무시
    private fun getValidIdExtra(key: String): String? {
        // A string extra takes precedence, and a long extra is read only when no string exists. So
        // "007" returns "007" unchanged, "abc" or "-5" return null, and a long 42 returns "42".
        val id1 = intent.getStringExtra(key)
        if (id1 == null) {
            val id2 = intent.getLongExtra(key, 0L)
            if (id2 != 0L) {
                return id2.toString()
            }
        } else {
            val tempId1 = runCatching { BigInteger(id1) }.getOrNull() ?: zeroValue
            if (tempId1 > zeroValue) {
                return id1
            }
        }
        return null
    }
    /**
     * Lazily created zero, used both as the comparison bound and as the fallback when BigInteger
     * parsing throws.
     */
    private val zeroValue by lazy { BigInteger("0") }

    /**
     * Wraps any value, null included, as the default value of a NavArgument; every argument handed
     * to the graph is passed this way.
     */
    private fun Any?.toNavArgument(): NavArgument = NavArgument.Builder().setDefaultValue(this).build()
    private fun navigateWithArguments(
        @IdRes graphId: Int,
        arguments: List<Pair<String, NavArgument>>,
        fromType: FromType,
        fromWhere: FromWhere
    ) {
        val navHost = supportFragmentManager.findFragmentById(R.id.review_nav_host_fragment) as NavHostFragment
        val navInflater = navHost.navController.navInflater
        // Always inflates the same review2_nav_graph; graphId only chooses which destination
        // inside it starts.
        val graph = navInflater.inflate(R.navigation.review2_nav_graph)
        for (arg in arguments) {
            if (arg.first != null && arg.second != null) {
                graph.addArgument(arg.first, arg.second)
            }
        }
        // fromType and fromWhere are attached on every call, in addition to whatever the caller's
        // list holds.
        graph.addArgument("fromType", fromType.toNavArgument())
        graph.addArgument("fromWhere", fromWhere.toNavArgument())
        graph.setStartDestination(graphId)
        // Assigning the graph is what opens the start destination, so the arguments and
        // setStartDestination must come before this line.
        navHost.navController.graph = graph
    }
    private fun startWriteFlow() {
        val itemOptionNo = getValidIdExtra(IntentNameReviewOrderOptionNo)
        val reviewSeq = getValidIdExtra(IntentNameReviewReviewSeq)
        // runCatching absorbs exceptions from reading the serializable extra, and as? turns a
        // wrong type into null, so both cases fall back to DEEP_LINK.
        val fromWhere = runCatching { intent.getSerializableExtra(IntentFromWhere) as? FromWhere }.getOrNull()
            ?: FromWhere.DEEP_LINK
        // An order option number wins over a review sequence. With both present, the write screen
        // opens in Type.Write for the option number; with neither, no id or type argument is
        // passed.
        val (deeplinkId, deepLinkType) = when {
            itemOptionNo != null -> itemOptionNo to Type.Write
            reviewSeq != null -> reviewSeq to Type.Edit
            else -> null to null
        }
        navigateWithArguments(
            graphId = R.id.review2_nav_graph_write,
            arguments = if (deeplinkId != null && deepLinkType != null) {
                listOf(
                    "id" to deeplinkId.toNavArgument(),
                    "type" to deepLinkType.toNavArgument(),
                )
            } else emptyList(),
            fromType = FromType.ACTIVITY,
            fromWhere = fromWhere
        )
    }

    /**
     * Runs for every finish, including the invalid-input branches of onCreate, so those exits
     * animate too.
     */
    override fun finish() {
        super.finish()
        // 호출한 Activity로 돌아갈 때 애니메이션
        AppUtilsBridge.animateFinishActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 90 is the request code passed to showLoginPage in the Write branch, so this resumes
            // the write flow after login; any other result code only shows a login-required toast.
            90 -> {
                if (resultCode == RESULT_OK) startWriteFlow()
                else {
                    toastInfoIcon("구매후기 작성 및 수정은 로그인시에만 가능합니다.")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtilsBridge.animateStartActivity(this, 1)
        setContentView(R.layout.review3_host_activity)

        // Reset on every onCreate, including recreations, before any graph is built.
        ReviewBackStackUpdateMgr.clear()

        if (intent != null) {
            val typeKey: String? = intent.getStringExtra(IntentNameReviewType)
            if (typeKey != null) {
                // Read once here for the Feed and Preview branches; Home ignores it and always
                // passes UNKNOWN.
                val fromWhere = runCatching { intent.getSerializableExtra(IntentFromWhere) as? FromWhere }.getOrNull()
                    ?: FromWhere.DEEP_LINK
                when(typeKey) {
                    ScreenType.Home.name -> {
                        // When IsMine is true, the MId extra is ignored entirely.
                        val mId = if (intent.getBooleanExtra(IntentNameReviewIsMine, false)) ""
                                  else intent.getStringExtra(IntentNameReviewMId) ?: ""

                        navigateWithArguments(
                            graphId = R.id.review2_nav_graph_mine,
                            arguments = listOf(
                                "defaultTab" to (intent.getStringExtra(IntentMineReviewDefaultTab) ?: MineReviewTabValueMyFeed).toNavArgument(),
                                "mId" to mId.toNavArgument()
                            ),
                            fromType = FromType.ACTIVITY,
                            fromWhere = FromWhere.UNKNOWN
                        )
                    }
                    ScreenType.Feed.name -> {
                        val reviewSeq = getValidIdExtra(IntentNameReviewReviewSeq)
                        val mId = intent.getStringExtra(IntentNameReviewMId) ?: ""
                        // A missing count defaults to 0 and is passed as a Long.
                        val initReviewCount = intent.getLongExtra(IntentFeedDetailInitReplyCount, 0)
                        // reviewSeq is null for an absent, non-numeric or non-positive id, which
                        // closes the activity.
                        if (reviewSeq != null) {
                            // 바로 리뷰 피드 열기
                            navigateWithArguments(
                                graphId = R.id.review2_nav_graph_feed,
                                arguments = listOf(
                                    "reviewSeq" to reviewSeq.toNavArgument(),
                                    "mId" to mId.toNavArgument(),
                                    "initReplyCount" to initReviewCount.toNavArgument()
                                ),
                                fromType = FromType.ACTIVITY,
                                fromWhere = fromWhere
                            )
                        } else {
                            toastInfoIcon("유효하지 않은 Review Seq 입니다.")
                            finish()
                        }
                    }
                    ScreenType.Write.name -> {
                        // When showLoginPage returns true, the write flow starts immediately;
                        // otherwise startWriteFlow runs only from onActivityResult.
                        if (WmpNavigator.showLoginPage(this,
                                90,
                                WebPageMode.NONE_TAB)) {
                            startWriteFlow()
                        }
                    }
                    ScreenType.Preview.name -> {
                        // -1 marks an absent extra; any other int, 0 included, is accepted and
                        // forwarded.
                        val previewParamsRequestCode = intent.getIntExtra(IntentPreviewParamsRequestCode, -1)
                        if (previewParamsRequestCode != -1) {
                            navigateWithArguments(
                                graphId = R.id.review2_nav_graph_preview,
                                arguments = listOf(
                                    "intentPreviewParamsRequestCode" to previewParamsRequestCode.toNavArgument()
                                ),
                                fromType = FromType.ACTIVITY,
                                fromWhere = fromWhere
                            )
                        } else {
                            toastInfoIcon("유효하지 않은 미리보기 request code 입니다.")
                            finish()
                        }
                    }
                    else -> {
                        toastInfoIcon("전달받은 Intent에 Type Name이 존재 하지 않습니다.")
                        finish()
                    }
                }
            } else {
                // Type 을 설정하지 않고 들어오는 경우
                navigateWithArguments(
                    graphId = R.id.review2_nav_graph_mine,
                    arguments = emptyList(),
                    fromType = FromType.ACTIVITY,
                    fromWhere = FromWhere.UNKNOWN
                )
            }
        } else {
            // A null intent gets the same fallback as a missing type: the mine graph with only
            // fromType and fromWhere.
            navigateWithArguments(
                graphId = R.id.review2_nav_graph_mine,
                arguments = emptyList(),
                fromType = FromType.ACTIVITY,
                fromWhere = FromWhere.UNKNOWN
            )
        }
        // 액티비티 인텐트의 번들이 있다면 모두 삭제
        intent?.extras?.clear()
    }

    override fun onDestroy() {
        // The cleanup runs on a new Default-dispatcher scope not bound to this activity, so
        // onDestroy returns without waiting for it.
        CoroutineScope(Dispatchers.Default).launch {
            // 미디어 캐시 파일 삭제
            WmpMediaUtils.clearWmpMediaCacheFiles(this@Review3HostActivity)
        }
        super.onDestroy()
    }
}
