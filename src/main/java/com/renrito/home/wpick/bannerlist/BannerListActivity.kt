/*
 * Shows a full-screen list of banner images for either the rolling banner or the top banner,
 * chosen by an intent extra, and works with its view model through intents, states and side
 * effects. onCreate copies the extras into the view model and observes its state and action
 * streams. The composable layout reads the view model's data list. Taps and the title action go to
 * the view model as intents over its intents channel. States come back to render, which fills that
 * list and toggles the spinner, and side effects come back to action, which navigates and logs;
 * the banner type decides which logging path each impression and click takes.
 */
package com.renrito.home.wpick.bannerlist

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.compose.AsyncImage
import app.mvi.Renderer2
import app.banner.state.BannerListState
import app.category.util.UiHelper
import app.event2.EventNavigator
import app.text.IndexedText
import app.theme.WTheme
import analytics.event.ActionEventBuilder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.list.manager.home.HomeLogManager
import com.renrito.network.api.data.wpick.WPickData
import com.renrito.wmpwebmanager.BaseActivity
import compose.ComposeListUtil
import kotlinx.coroutines.launch

class BannerListActivity : BaseActivity(), Renderer2<BannerListState, BannerListSideEffect> {

    val viewModel: BannerListViewModel by viewModels()
    /**
     * Compose state read by SetComposeLayout, so when render sets it the centered spinner appears
     * or disappears.
     */
    val progress = mutableStateOf(false)
    /**
     * Positions whose impression has already been logged. It is a plain list on the activity, so
     * it survives recomposition but starts empty for each new activity instance.
     */
    private val shownPositions = mutableListOf<Int>()

    companion object {
        // Intent extra keys read in onCreate; the value stored under the banner type key is
        // compared against the two type constants below.
        const val DATA_KEY = "data_key"
        const val BANNER_TYPE = "banner_type"
        const val WPICK_ROLLING_BANNER = 0
        const val WPICK_TOP_BANNER = 1
    }

    @Composable
    fun SetComposeLayout() {
        val context = LocalContext.current
        WTheme {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The title's action sends Retry from a coroutine because sending on the
                    // intents channel is a suspending call.
                    ComposeListUtil.AddListTitle("전체보기") {
                        lifecycleScope.launch {
                            viewModel.intents.send(BannerListIntent.Retry)
                        }
                    }
                    val data = viewModel.data
                    LazyColumn {
                        items(data.size) {
                            val item = data[it]
                            // Log each top banner impression only once per position
                            if (viewModel.type == WPICK_TOP_BANNER && !shownPositions.contains(it)) {
                                shownPositions.add(it)
                                HomeLogManager.cl0371(
                                    context,
                                    "I",
                                    item.link,
                                    it
                                )
                            }
                            // Every row uses the first item's height-to-width ratio, falling back
                            // to 1 for a missing link or dimension. For example, an image 300 high
                            // and 600 wide gives 0.5 for all rows.
                            BannerListItem(position = it, link = item.link, ratio = (data[0].link?.imgHeight?.toFloat() ?: 1f)/(data[0].link?.imgWidth?.toFloat() ?: 1f))
                        }
                    }
                }
                // Drawn inside the Box after the Column, so it sits centered on top of the list
                // while loading.
                if(progress.value) CircularProgressIndicator(
                    modifier = Modifier.size(50.dp),
                )
            }
        }
    }

    @Composable
    fun BannerListItem(position: Int, link: NPLink?, ratio: Float) {
        val model = link?.imgUrl ?: ""
        // The image width is the screen width minus the 16dp start and end padding. On a 360dp
        // screen that is 328dp, so a ratio of 0.5 gives a 164dp row.
        val width = LocalConfiguration.current.screenWidthDp - 32
        // Only the first row gets 15dp of top padding, and every row gets 8dp of bottom padding as
        // the gap between rows.
        AsyncImage(model = model,
            contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp, top = if (position == 0) 15.dp else 0.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height((width * ratio).dp)
                .clickable {
                    // The click sends the row's link and zero-based position; navigation and click
                    // logging happen later, when action receives the ShowDealDetail side effect.
                    lifecycleScope.launch {
                        viewModel.intents.send(
                            BannerListIntent.ShowDealDetail(link, position)
                        )
                    }
                },
            placeholder = painterResource(id = R.drawable.banner_placeholder),
            error = painterResource(id = R.drawable.banner_placeholder),
            contentScale = ContentScale.FillBounds,
            imageLoader = ImageLoader.Builder(this)
                .components {
                    // On API 28 (P) and above, animated images are decoded with
                    // ImageDecoderDecoder; older versions use GifDecoder.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        add(ImageDecoderDecoder.Factory())
                    } else {
                        add(GifDecoder.Factory())
                    }
                }
                .build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SetComposeLayout()
        }
        // If the extras are missing, the key becomes "0" and the type becomes the rolling banner.
        viewModel.key = intent.getIntExtra(DATA_KEY, 0).toString()
        viewModel.type = intent.getIntExtra(BANNER_TYPE, WPICK_ROLLING_BANNER)
        // Null states are skipped rather than rendered.
        viewModel.state.observe(this) {
            it?.let { render(it) }
        }
        viewModel.actions.observe(this) {
            // Cleared once taken, so a recreated screen is not handed the same action again.
            it?.let { action(it); viewModel.actions.value = null }
        }
        viewModel.registerConsumer()
        lifecycleScope.launch {
            viewModel.intents.send(
                BannerListIntent.Close
            )
        }
        if (viewModel.type == WPICK_TOP_BANNER) {
            // Logged on every onCreate, so a recreated top banner screen logs the view again.
            HomeLogManager.cl0370V(this@BannerListActivity)
        }
    }

    override fun action(action: BannerListSideEffect) {
        when (action) {
            BannerListSideEffect.NavigateBack -> {
                // Before the activity finishes, the back action is logged with a label chosen by
                // banner type.
                if(viewModel.type == WPICK_ROLLING_BANNER) HomeLogManager.gaE201125002("롤링배너_클릭") else HomeLogManager.gaE201125002("띠배너_클릭")
                finish()
            }

            is BannerListSideEffect.ShowDealDetail -> {
                EventNavigator.doEvent(this@BannerListActivity, action.link)
                if (viewModel.type == WPICK_ROLLING_BANNER) {
                    with(action) {
                        // Rolling-banner clicks send an action event labelled with the image's alt
                        // text, with custom dimensions 51 (position plus one, so the first row
                        // reports 1), 59 (link type) and 60 (link value). A null link turns each
                        // of these texts into an empty string.
                        ActionEventBuilder("APP_메인").apply {
                            addAction("롤링배너전체보기_클릭")
                            addLabel(link?.imgAlt ?: "")
                            addDimension(
                                IndexedText(51, UiHelper.intToString(position + 1))
                            )
                            addDimension(IndexedText(59, link?.type ?: ""))
                            addDimension(IndexedText(60, link?.value ?: ""))
                        }.send()
                    }
                } else {
                    // Top-banner clicks are logged twice. The cl0371 call here passes "C", where
                    // the impression log in SetComposeLayout passes "I".
                    HomeLogManager.gaE201125003(action.position, action.link)
                    HomeLogManager.cl0371(this, "C", action.link, action.position)
                }
            }

            // The view model reloads on ShowError itself; the screen has nothing to do.
            BannerListSideEffect.ShowError -> {}
        }
    }

    override fun render(state: BannerListState) {
        // Set before the error check, so the spinner follows isLoading even when the state carries
        // an error.
        progress.value = state.isLoading
        if (state.errorMessage != null) {
            // On error, a toast shows the message and the list keeps its current contents.
            Toast.makeText(this@BannerListActivity, state.errorMessage.toString(), Toast.LENGTH_SHORT).show()
            return
        }
        // Replaces the view model's list, which outlives a recreated screen that is handed the
        // state again. A null listData empties it, and an error state returns before any change.
        viewModel.data.clear()
        viewModel.data.addAll(state.listData ?: listOf())
    }
}
