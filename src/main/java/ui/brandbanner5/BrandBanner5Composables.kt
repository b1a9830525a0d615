/*
 * Draws one row of a two-column deal grid: BrandBanner5DealRow passes each deal that is present to
 * dealInfo, along with a flat index built from the row index. dealInfo sizes its card from the
 * screen width and shows a square image with an overlay, the name and a price line. On tap it
 * opens the deal and logs the click with that index. The paddings are tied to the width formula,
 * so changing one means changing the other.
 */
package ui.brandbanner5

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.theme.AppColors
import app.util3.Navigator
import compose.ComposeDealUtil
import compose.getTextDp
import com.renrito.R
import com.renrito.data.Deal
import com.renrito.list.manager.home.HomeLogManager

/**
 * Row index firstIndex maps to flat positions firstIndex*2 and firstIndex*2+1, so row 3 logs its
 * cards as 6 and 7. A null deal is skipped rather than leaving an empty slot, so a lone right deal
 * is drawn in the left position.
 */
@Composable
fun BrandBanner5DealRow(context: Context, firstIndex: Int, left: Deal?, right: Deal?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 11.dp, end = 11.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if(left != null) {
            dealInfo(context, firstIndex * 2, left)
        }
        if(right != null) {
            dealInfo(context, firstIndex * 2 + 1,right)
        }
    }
}

@Composable
private fun dealInfo(context: Context, index: Int, deal: Deal) {
    val width = LocalConfiguration.current.screenWidthDp
    // The 42 subtracted is the row's 11dp padding on both sides plus each card's 5dp padding on
    // both sides. On a 360dp screen each card is (360-42)/2 = 159dp wide. Because padding sits
    // outside the width, two cards take 2*169 + 22 = 360dp.
    val itemWidth = (width - 21 * 2) / 2

    // Navigation runs before the log call, and the log gets the same flat index the row computed.
    Column(
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp)
            .width(itemWidth.dp)
            .clickable(
                onClick = {
                    Navigator.showDeal(context, deal)
                    HomeLogManager.cl05211(
                        context,
                        "C",
                        index,
                        deal.dealType,
                        deal.dealId
                    )

                }
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // 이미지
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Placeholder and error use the same drawable, so a loading image and a failed load
            // look alike.
            AsyncImage(
                model = deal.mediumImgUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(R.drawable.bg_d_1_00),
                error = painterResource(R.drawable.bg_d_1_00),
                contentScale = ContentScale.FillBounds
            )

            // Declared after the image inside the same Box, so it is drawn on top of it and fills
            // the same clipped square.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color(0x7000000))
            )
        }

        // 텍스트
        Text(
            text = deal.dealName ?: "",
            fontSize = getTextDp(14),
            color = AppColors.titleTextColor,
            maxLines = 2,
            modifier = Modifier
                .padding(start = 5.dp, end = 5.dp, top = 8.dp)
                .fillMaxWidth()
                .heightIn(40.dp),
            overflow = TextOverflow.Clip
        )

        // The discount rate appears only when ComposeDealUtil returns a non-null value. The
        // trailing price text is aligned to the row's bottom, so the smaller 14-size text lines up
        // with the bottom of the larger 18-size price rather than its top.
        Row(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp, top = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 할인율
            ComposeDealUtil.getDiscountRate(deal)?.let { rate ->
                Text(
                    text = rate,
                    fontSize = getTextDp(18),
                    fontWeight = FontWeight.Bold,
                    color = Color(ComposeDealUtil.getDiscountRateColor(deal)),
                    modifier = Modifier.padding(end = 6.dp)
                )
            }

            // 가격
            Text(
                text = ComposeDealUtil.getPrice(deal),
                fontSize = getTextDp(18),
                fontWeight = FontWeight.Bold,
                color = AppColors.titleTextColor
            )

            // 가격 텍스트
            Text(
                text = deal.priceText ?: "",
                color = AppColors.titleTextColor,
                fontSize = getTextDp(14),
                modifier = Modifier.padding(bottom = 2.dp).align(Alignment.Bottom)
            )
        }
    }
}
