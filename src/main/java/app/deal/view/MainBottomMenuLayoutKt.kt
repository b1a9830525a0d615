/*
 * Draws a five-slot bottom menu bar over a stretched background image and reports taps by tab
 * index. ComposeMainBottomMenu reads the first five entries of the view model's menuTabs and gives
 * each one an equal-width MainMenuButton. Each button compares viewModel.selected with its tab's
 * index to choose its artwork and label color, and passes that index to the shared onClick. The
 * code never writes selected, so the highlight moves only when the caller updates the view model.
 */
package app.deal.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.viewmodel.BottomMenuViewModel
import coil.compose.AsyncImage
import compose.getTextDp

@Composable
fun ComposeMainBottomMenu(
    modifier: Modifier = Modifier,
    viewModel: BottomMenuViewModel,
    onClick: ((menu: Int) -> Unit),
) {
    // With TopStart alignment and a background that fills the box, the Row is drawn on top of the
    // image.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.ic_main_bottom_menu_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Padding comes before fillMaxSize, so the row fills what is left inside the 8dp top and
        // 15dp side insets.
        Row(
            modifier = Modifier
                .padding(top = 8.dp, start = 15.dp, end = 15.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Indexes 0 to 4 are read directly, so menuTabs needs at least five entries or
            // composition throws an out-of-bounds exception. A weight of 1f on every button gives
            // each one a fifth of the row's width.
            MainMenuButton(
                Modifier.weight(1f),
                viewModel.menuTabs[0],
                viewModel,
                onClick
            )
            MainMenuButton(
                Modifier.weight(1f),
                viewModel.menuTabs[1],
                viewModel,
                onClick
            )
            MainMenuButton(
                Modifier.weight(1f),
                viewModel.menuTabs[2],
                viewModel,
                onClick
            )
            MainMenuButton(
                Modifier.weight(1f),
                viewModel.menuTabs[3],
                viewModel,
                onClick
            )
            MainMenuButton(
                Modifier.weight(1f),
                viewModel.menuTabs[4],
                viewModel,
                onClick
            )
        }
    }
}

@Composable
fun MainMenuButton(
    modifier: Modifier = Modifier,
    menu: BottomMenuViewModel.MenuTabInfo,
    viewModel: BottomMenuViewModel,
    onClick: ((menu: Int) -> Unit)
) {
    // A tab shows as selected only when the view model's selected value equals this tab's index.
    val selected = viewModel.selected == menu.index
    // The remembered interaction source together with indication = null makes a tap register
    // without any ripple feedback.
    Box(modifier = modifier
        .fillMaxHeight()
        .clickable(interactionSource = remember { MutableInteractionSource() },
                   indication = null,
                   onClick = { onClick.invoke(menu.index) }),
        contentAlignment = Alignment.TopCenter) {
        // Customized tabs load their selected or normal model through Coil. Other tabs use bundled
        // drawable resource ids.
        if (menu.isCustomized) {
            // The size of 36dp minus 6dp padding on each side leaves 24dp for the icon. The offset
            // only shifts the drawing 3dp down and does not change the layout.
            AsyncImage(
                model = if (selected) menu.customizedImgSel else menu.customizedImgNor,
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp)
                    .padding(6.dp)
                    .fillMaxSize()
                    .offset(y = 3.dp),
                contentScale = ContentScale.FillBounds
            )
        } else {
            Image(
                painter = painterResource(id = if (selected) menu.iconSel else menu.iconNor),
                contentDescription = menu.content,
                modifier = Modifier
                    .size(36.dp)
                    .padding(6.dp)
                    .fillMaxSize()
                    .offset(y = 3.dp)
            )
        }
        // Both children are TopCenter-aligned in the Box, so a top padding of 35dp places the
        // label just under the 36dp icon slot. The label's color switches along with the selection
        // state.
        Text(
            text = menu.name,
            modifier = Modifier.padding(top = 35.dp),
            color = Color(if (selected) 0xFFEF3340 else 0xFF222222),
            fontSize = getTextDp(11),
        )
    }
}
