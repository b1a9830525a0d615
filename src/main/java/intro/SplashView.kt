/*
 * Composable splash screen drawn on a white, full-screen box. When the splash data reports a
 * reserved image, it loads that image from its path and crops it to fill the screen. Otherwise,
 * including when the data is null, it shows the bundled intro drawable at its own size, centered.
 */
package intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.renrito.R
import com.renrito.manager.SplashImageManager

@Composable
fun SplashView(
    splashData: SplashImageManager?
) {

    // 예약 이미지 표시 여부
    val showReservedImage = splashData?.let { splash ->
        splash.isContainReservedImage()
    } ?: false

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        // --- 예약 이미지가 있는 경우 ---
        if (showReservedImage) {

            // `showReservedImage` can be true only when `splashData` is non-null, so this `let`
            // body always runs in this branch.
            splashData?.let {

                // `ContentScale.Crop` fills the screen while keeping the aspect ratio, cutting off
                // whatever overflows.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(it.reservedImagePath)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

            }

        }
        // --- 예약 이미지가 없는 경우 ---
        else {

            // `fillMaxSize` followed by `wrapContentSize` centers the column inside the box.
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .wrapContentSize(androidx.compose.ui.Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // `Size.ORIGINAL` keeps the drawable from being resized to the layout constraints
                // when it is loaded.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.intro)
                        .size(Size.ORIGINAL)
                        .build(),
                    contentDescription = ""
                )

            }

        }

    }

}
