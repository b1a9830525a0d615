/*
 * Draws a review-writing panel and passes every user action to a ReviewWriteViewModel, which holds
 * all the data it shows. ComposeLayout stacks two cards into one rounded block: the top card holds
 * the title, product row, satisfaction picker and text box, and the bottom card is the submit
 * button. Each section reads the view model's values while drawing and writes back only through
 * setSatisfaction, content.value and register. The submit button queues an analytics log before it
 * calls register. A spinner is shown over the block while registerFlow reports Submitting.
 */
package app.velledex

import analytics.AnalyticsLogQueue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import compose.getTextDp
import app.analytics.customlog.CustomLogItem
import app.util4.NumberFormatter.getCommaString
import app.util5.isNotNullEmpty
/**
 * Implemented as an interface so a host can mix these composables in; every function takes the
 * view model as its only input and keeps no state of its own beyond remembered interaction
 * sources.
 */
interface ReviewWriteCompose {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ComposeLayout(vm: ReviewWriteViewModel) {
        // The keyboard controller can be null, so the submit handler calls hide through a safe
        // call.
        val keyboard = LocalSoftwareKeyboardController.current
        val context = LocalContext.current

        // The Box wraps both the form column and the spinner so the spinner can be aligned to the
        // centre of the whole form and drawn over it.
        Box(modifier = Modifier.padding(start = 30.dp, end = 30.dp)) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the top corners are rounded here and only the bottom corners on the button
                // card, so the two cards meet flush and read as one rounded block; elevation 0
                // keeps a shadow line from showing at the seam.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.Transparent),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    ),
                    elevation = 0.dp
                ) {
                    // The white background and horizontal padding are set on this inner column, so
                    // the padding applies to the sections and not to the card edge.
                    Column(
                        modifier = Modifier
                            .background(color = Color.White)
                            .padding(start = 20.dp, end = 20.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Fixed spacers set the vertical rhythm between sections; changing one
                        // shifts everything below it.
                        Spacer(modifier = Modifier.size(28.dp))
                        Title(vm)
                        Spacer(modifier = Modifier.size(22.dp))
                        Prod(vm)
                        Spacer(modifier = Modifier.size(16.dp))
                        Satisfaction(vm)
                        Spacer(modifier = Modifier.size(20.dp))
                        Content(vm)
                        Spacer(modifier = Modifier.size(27.dp))
                    }
                }

                // Bottom half of the block; its corner radius must stay equal to the top card's
                // for the block's outline to look continuous.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.Transparent),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 20.dp,
                        bottomEnd = 20.dp
                    ),
                    elevation = 0.dp
                ) {
                    // The whole 52dp strip is the click target, not just the label.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = 52.dp)
                            .background(color = Color(0xFFEF3340))
                            .clickable {
                                // Hiding the keyboard first means the spinner and any result are
                                // not covered by the keyboard.
                                keyboard?.hide()

                                // logs the chosen satisfaction and whether any content was written
                                AnalyticsLogQueue.add(context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                                    setCode("003", "505", "C")
                                    // For example, satisfaction 3 with the text "abc" sends the
                                    // list ["3", "1"], and with an empty text sends ["3", "0"].
                                    addExtendCollection(hashMapOf("custom" to arrayListOf(vm.satisfaction.value.toString(), (if (vm.content.value.text.isNotNullEmpty()) 1 else 0).toString())))
                                })

                                // Called after the log is queued, so each tap logs once and then
                                // registers; nothing here blocks repeated taps while registering.
                                vm.register()
                            }
                    ) {
                        Text(
                            text = "작성 완료하기",
                            modifier = Modifier.align(alignment = Alignment.Center),
                            color = Color(0xFFffffff),
                            fontSize = getTextDp(16),
                            fontWeight = FontWeight(weight = 700)
                        )
                    }
                }
            }

            // Collected inside the outer Box so that changes to registerFlow redraw only what
            // depends on them, and the spinner can align to the Box centre.
            val registerState = vm.registerFlow.collectAsState()
            // Only the Submitting state shows the spinner; every other state draws nothing extra.
            if (registerState.value == ReviewWriteViewModel.RegisterState.Submitting) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(size = 50.dp)
                        .align(Alignment.Center),
                    color = Color.LightGray
                )
            }
        }
    }

    /**
     * When isTemporary is true, a one-line notice about an unfinished review and a 6dp gap come
     * before the main heading; otherwise only the heading is drawn.
     */
    @Composable
    fun Title(vm: ReviewWriteViewModel) {
        if (vm.isTemporary.value) {
            Text(
                text = "쓰다만 리뷰가 있어요!",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = Color(0xFFEF3340),
                fontSize = getTextDp(12),
                fontWeight = FontWeight(weight = 700),
                maxLines = 1
            )
            Spacer(modifier = Modifier.size(size = 6.dp))
        }

        Text(
            text = "리뷰도 작성해 볼까요?",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color(0xFF222222),
            fontSize = getTextDp(18),
            fontWeight = FontWeight(weight = 700),
            maxLines = 1
        )
    }

    /**
     * Shows the product thumbnail next to its name, with the option line added only when an option
     * name is present.
     */
    @Composable
    fun Prod(vm: ReviewWriteViewModel) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The clip rounds the corners of the image drawn inside; the 38dp size matches the
            // text box height beside it so both line up.
            Box(
                modifier = Modifier
                    .size(size = 38.dp)
                    .background(color = Color.Transparent)
                    .clip(shape = RoundedCornerShape(8.dp))
            ) {
                // The placeholder and error painters use the same flat colour, so a slow or failed
                // load shows an empty tile instead of a broken image.
                AsyncImage(
                    model = vm.prodThumbnailUri,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = "",
                    placeholder = ColorPainter(color = Color(0xFFF3F5F7)),
                    error = ColorPainter(color = Color(0xFFF3F5F7))
                )
                // A faint tint laid over the whole thumbnail through matchParentSize, so it always
                // covers the image at any size.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(color = Color(0x03000000))
                )
            }
            Spacer(modifier = Modifier.size(size = 12.dp))

            Box(
                modifier = Modifier
                    .height(height = 38.dp)
            ) {
                // With an option present the name moves to the top and the option row sits at the
                // bottom of the 38dp box; without one the name is vertically centred.
                Text(
                    text = vm.prodName,
                    modifier = Modifier.align(
                        when (vm.prodOptionName.isNotNullEmpty()) {
                            true -> Alignment.TopStart
                            false -> Alignment.CenterStart
                        }
                    ),
                    color = Color(0xFF555555),
                    fontSize = getTextDp(14),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (vm.prodOptionName.isNotNullEmpty()) {
                    Row(
                        modifier = Modifier.align(Alignment.BottomStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "옵션",
                            color = Color(0xFFAAAAAA),
                            fontSize = getTextDp(12)
                        )
                        Spacer(modifier = Modifier.size(size = 4.dp))
                        Text(
                            text = vm.prodOptionName,
                            color = Color(0xFF888888),
                            fontSize = getTextDp(12),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws five tappable images in a centred row with a caption below; the chosen value lives in
     * the view model, which also decides which image each position shows.
     */
    @Composable
    fun Satisfaction(vm: ReviewWriteViewModel) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Positions 0 to 4 are passed to the view model as indexes, so a tap on the third
                // image calls setSatisfaction with index 2.
                for (position in 0..4) {
                    // The loop always runs five times in the same order, so each position keeps
                    // the same remembered source across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }

                    Image(
                        painter = painterResource(id = vm.getSatisfactionResId(position = position)),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 2.dp, end = 2.dp)
                            .size(width = 32.dp, height = 30.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                vm.setSatisfaction(index = position)
                            }
                    )
                }
            }

            Spacer(modifier = Modifier.size(size = 8.dp))

            // The caption comes from the view model, so it changes with the selected satisfaction
            // without any logic here.
            Text(
                text = vm.satisfactionCaption,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = Color(0xFF222222),
                fontSize = getTextDp(13),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Fixed-height, bordered text box whose border, hint and counter colours all come from the
     * view model.
     */
    @Composable
    fun Content(vm: ReviewWriteViewModel) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 110.dp)
                .border(
                    width = 1.dp,
                    color = vm.contentFrameColor,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            Column(modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)) {
                // The field takes the remaining height through weight, leaving room for the
                // counter row below; it becomes read-only when isExpose is false, so input is
                // accepted only while isExpose is true.
                BasicTextField(
                    value = vm.content.value,
                    onValueChange = {
                        if (it.text.length <= 1000) {
                            // Edits are kept only while the text stays at or under 1000 characters,
                            // so the longest stored text is 1000. An edit that would exceed 1000
                            // is dropped whole, so a paste that overflows leaves the previous
                            // text unchanged rather than being cut short.
                            vm.content.value = it
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f),
                    readOnly = vm.isExpose.value == false,
                    textStyle = TextStyle(
                        color = Color(0xFF222222),
                        fontSize = getTextDp(13)
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = false,
                    decorationBox = { innerTextField ->

                        if (vm.content.value.text.isEmpty()) {
                            // The hint is drawn only while the text is empty and sits under
                            // innerTextField in the same box, so the cursor appears over it.
                            Text(
                                text = vm.contentHint,
                                color = vm.contentHintColor,
                                fontSize = getTextDp(14)
                            )
                        }
                        innerTextField()
                    }
                )

                // The counter row is drawn only when isExpose is true, the same condition that
                // makes the field editable.
                if (vm.isExpose.value) {
                    Spacer(modifier = Modifier.size(size = 5.dp))
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Shows the current text length; it can never exceed 1000 because
                        // onValueChange rejects longer edits.
                        Text(
                            text = getCommaString(vm.content.value.text.length),
                            color = vm.contentLengthColor,
                            fontSize = getTextDp(13),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.size(size = 2.dp))
                        Text(
                            text = "/",
                            color = vm.contentLengthMaxColor,
                            fontSize = getTextDp(13),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.size(size = 2.dp))
                        // The shown maximum is a fixed string, so it must be changed by hand
                        // together with the 1000 limit in onValueChange.
                        Text(
                            text = "1,000",
                            color = vm.contentLengthMaxColor,
                            fontSize = getTextDp(13),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
