/*
 * Holds reusable Compose pieces for list screens: helpers that watch a LazyListState to request
 * more pages or jump back to the top, a header bar, and a notice footer built from NoticeViewModel
 * data. The footer stacks an optional banner, rows of clickable term links, an HTML responsibility
 * note and a company-info table that can be folded open or shut. Every HTML block goes through
 * HtmlText, which hosts a platform TextView inside Compose, while term clicks and the fold state
 * are handed back to the view model. buildHalfDealSet is plain Kotlin that shapes Deal data into
 * pairs for two-column rows.
 */
package compose

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.data.init.NotificationLinkBar
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import app.theme.AppColors
import app.viewmodel.NoticeViewModel

object ComposeListUtil {
    @Composable
    private fun SetNoticeTerms(terms: List<NotificationLinkBar>,noticeViewModel: NoticeViewModel) {
        // Captured during composition so the click lambda below can pass a Context to the view
        // model.
        val context = LocalContext.current

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Terms with a null or empty name are skipped entirely. The separator is drawn only
            // when an earlier term was drawn.
            var drawnAny = false
            // The index is not read; order follows the list as given.
            terms.forEachIndexed { index, bar ->
                if (TextUtils.isEmpty(bar.name).not()){
                    // With terms [A, "", B], the separator is drawn before B only, giving "A  |
                    // B" with no stray divider for the empty entry.
                    if (drawnAny) {
                        Text(
                            "  |  ",
                            color = Color(0xFFC3C3C3),
                            fontSize = getTextDp(12),
                        )
                    }
                    drawnAny = true


                    // The elvis fallback only satisfies the nullable type, because the isEmpty
                    // check above already excludes null names.
                    Text(
                        bar.name?:"",
                        modifier = Modifier.clickable {
                            // What a click does, such as opening a link, is decided by the view
                            // model.
                            noticeViewModel.clickNoticeTerm(context,bar)
                        },
                        color = Color(0xFF666666),
                        fontSize = getTextDp(12),
                        fontWeight = if (bar.isBold) FontWeight.Bold else null
                    )
                }
            }
        }
        // This Spacer sits outside the Row, so it is emitted into the caller's Column and adds 6dp
        // below every terms row.
        Spacer(modifier = Modifier.height(6.dp))
    }

    // Splits the range into pairs; an incomplete last pair is padded with an empty Deal.
    fun buildHalfDealSet(
        orgList: ArrayList<Deal>,
        start: Int = 0,
        end: Int = orgList.size,
    ): List<List<Deal>> {
        // subList is a view over orgList, not a copy, and throws IndexOutOfBoundsException when
        // start or end fall outside 0..size or start > end.
        val orgList1 = orgList.subList(start, end)
        // Five deals [a,b,c,d,e] chunk to [[a,b],[c,d],[e]], and the map below turns the last
        // chunk into [e, Deal()]. An empty range gives an empty list.
        val dealList = orgList1.chunked(2)
        return dealList.map {
            // chunked(2) never yields more than two items, so this check really tests for the
            // single leftover chunk.
            if (it.size >= 2) {
                it
            } else it + Deal()
        }
    }

    // Calls requestPage whenever the last visible item comes within `buffer` items of the list end.
    @Composable
    fun AddListPagination(
        listState: LazyListState,
        buffer: Int = 10,
        requestPage: () -> Unit
    ) {
        // derivedStateOf recalculates when the layout info changes, but only notifies readers when
        // the Boolean result flips.
        val shouldStartPaginate = remember {
            derivedStateOf {
                val totalItemsNumber = listState.layoutInfo.totalItemsCount
                // The +1 turns the zero-based index into a count. An empty list has no visible
                // items and yields 1, which still fails the check below because the total is 0.
                val lastVisibleItemIndex = (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: 0) + 1
                // With buffer 10 and 30 items, a last visible index of 21 gives 22 > 20, so paging
                // starts. Lists of 10 or fewer items never trigger it.
                totalItemsNumber > buffer && lastVisibleItemIndex > (totalItemsNumber - buffer)
            }
        }
        // The key is the remembered state object, which never changes, so the collector runs for
        // as long as this composable stays composed.
        LaunchedEffect(shouldStartPaginate) {
            // snapshotFlow only emits when the value changes, so requestPage fires once per
            // false-to-true transition, not on every scroll frame.
            snapshotFlow { shouldStartPaginate.value }
                .filter { it }
                .collect {
                    requestPage()
                }
        }
    }

    @Composable
    fun AddListScrollTopButton(listState: LazyListState) {
        // Wrapping the index in derivedStateOf keeps this composable from reading scroll state on
        // every frame directly.
        val firstVisibleItemIndex = remember {
            derivedStateOf {
                listState.firstVisibleItemIndex
            }
        }

        // The button appears as soon as the first item has scrolled out of view and disappears
        // again at index 0.
        if (firstVisibleItemIndex.value > 0) {
            // The scope is created only inside this branch, so it is dropped and its jobs
            // cancelled once the button leaves composition.
            val coroutineScope = rememberCoroutineScope()

            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painterResource(id = R.drawable.list_top_button),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 2.dp,
                            bottom = 6.dp
                        )
                        .size(56.dp)
                        .clickable {
                            coroutineScope.launch {
                                // scrollToItem jumps without animation, unlike the animated scroll
                                // used in AddNotice.
                                listState.scrollToItem(index = 0)
                            }
                        }
                )
            }
        }
    }

    @Composable
    fun AddListTitle(title: String, closeAction: () -> Unit) {
        // Fixed 52dp header: title centred, close icon pinned to the end, and a 1dp line along the
        // bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
        ) {
            Text(
                title,
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.titleTextColor,
                fontSize = getTextDp(18),
                textAlign = TextAlign.Center
            )
            Image(
                painterResource(id = R.drawable.ic_close_layer),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 22.dp)
                    .size(24.dp)
                    .clickable {
                        closeAction()
                    }
            )
            // The colour is black at low alpha, giving a faint divider drawn over the bottom of
            // the header.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomStart)
                    .background(Color(0x0F000000))
            )
        }
    }

    @Composable
    fun AddNotice(
        state: LazyListState? = null,
        showYoutubeTerms: Boolean = false,
        scrollIndex: Int = 0,
        noticeViewModel: NoticeViewModel = viewModel()
    ) {
        // Passed to HtmlText so it can build its TextView instances.
        val context = LocalContext.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF4F3F1)),
            verticalArrangement = Arrangement.Top
        ) {
            // The banner is drawn only when the view model returns a non-null image model for
            // Coil.
            noticeViewModel.useFooterBanner()?.let {
                AsyncImage(
                    model = it,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
            }

            Spacer(modifier = Modifier.height(15.dp))

            // YouTube terms come before the regular terms and are shown only when the caller opts
            // in.
            if (showYoutubeTerms) {
                noticeViewModel.getNoticeData().youtubeTerms?.let {
                    SetNoticeTerms(it, noticeViewModel)
                }
            }

            // terms is a list of lists, and each inner list becomes its own centred row.
            noticeViewModel.getNoticeData().terms?.let {
                for (ll in it) {
                    SetNoticeTerms(ll, noticeViewModel)
                }
            }

            // The responsibility text is HTML, drawn at 10dp in light grey and centred
            // horizontally.
            noticeViewModel.getNoticeData().responsibility?.let {
                Spacer(modifier = Modifier.height(10.dp))
                HtmlText(
                    context,
                    Modifier
                        .padding(start = 15.dp, end = 15.dp)
                        .fillMaxWidth(),
                    html = it,
                    size = 10,
                    colorString = "#aaaaaa",
                    gravity = Gravity.CENTER_HORIZONTAL
                )
            }

            Divider(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 12.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFEBE8E5)),
            )

            // A non-empty button text makes the company info collapsible. Without it the info is
            // forced open in the else branch.
            if (TextUtils.isEmpty(noticeViewModel.getNoticeData().companyInfoButtonText).not()) {
                // Remembered inside the branch, so the scope exists only while the button is
                // shown.
                val coroutineScope = rememberCoroutineScope()
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 0.dp, top = 12.dp, bottom = 12.dp)
                        .clickable {
                            // The fold state flips first, then the list scrolls so the footer
                            // lands in view. When state is null the scroll is skipped.
                            noticeViewModel.switchNoticeCompanyInfo()
                            coroutineScope.launch {
                                // scrollOffset 0 lines the item at scrollIndex up with the top of
                                // the viewport.
                                state?.animateScrollToItem(index = scrollIndex, scrollOffset = 0)
                            }
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        noticeViewModel.getNoticeData().companyInfoButtonText ?: "",
                        color = Color(0xFF666666),
                        fontSize = getTextDp(12),
                        fontWeight = FontWeight.Bold
                    )

                    // The arrow turns 180 degrees while the info is open, so it points the other
                    // way from the folded state.
                    Image(
                        painter = painterResource(id = R.drawable.ic_mo_arrow_bottom),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(width = 9.dp, height = 7.dp)
                            .rotate(
                                if (noticeViewModel.showingCompanyInfo.value) 180f else 0f
                            )
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(12.dp))
                // This write happens during composition, so with no button text showingCompanyInfo
                // stays true and the table below is always drawn.
                noticeViewModel.showingCompanyInfo.value = true
            }

            // Both open states, toggled or forced, draw the same table. An empty or null list
            // draws nothing, not even the 58dp bottom gap.
            if (noticeViewModel.showingCompanyInfo.value) {
                if ((noticeViewModel.getNoticeData().companyInfoList?.size ?: 0) > 0) {
                    val subjectWidth = noticeViewModel.getSubjectWidth()

                    // The !! cannot fail here because the size check above already ruled out null.
                    noticeViewModel.getNoticeData().companyInfoList!!.forEach {
                        Row(Modifier.padding(start = 15.dp, end = 15.dp)) {
                            // Every subject column uses the same width from the view model, so the
                            // contents columns line up across rows.
                            HtmlText(
                                context,
                                Modifier.width(subjectWidth.dp),
                                html = it.subject,
                                size = 11,
                                colorString = "#666666"
                            )
                            // weight(1f) lets the contents take all width left after the subject
                            // column and its 12dp gap.
                            HtmlText(
                                context,
                                Modifier
                                    .padding(start = 12.dp)
                                    .weight(1f),
                                html = it.contents,
                                size = 11,
                                colorString = "#666666"
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                    }

                    Spacer(modifier = Modifier.height(58.dp))
                }
            }
        }
    }

    @Composable
    fun HtmlText(
        context: Context,
        modifier: Modifier,
        html: String?,
        size: Int,
        colorString: String,
        gravity: Int? = null
    ) {
        // AndroidView calls factory once, when the view is first created, so every setting below
        // is applied at creation.
        AndroidView(
            factory = {
                TextView(context).apply {
                    // A null html becomes an empty string, so the view is still created and shows
                    // no text. LEGACY mode separates block elements with blank lines.
                    setText(HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
                    // LinkMovementMethod makes anchor tags in the HTML clickable and lets the text
                    // respond to touch.
                    movementMethod = LinkMovementMethod.getInstance()
                    // The size is in dip rather than sp, so it does not follow the user's
                    // font-scale setting.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                    // parseColor accepts forms like "#666666" and throws IllegalArgumentException
                    // for a string it cannot parse.
                    setTextColor(android.graphics.Color.parseColor(colorString))
                    // When gravity is null the TextView keeps its default alignment.
                    gravity?.let {
                        setGravity(it)
                    }
                }
            },
            modifier = modifier
        )
    }
}
