/*
 * Draws a 52dp white title bar with an optional left icon button, a centred title, an optional
 * cart icon with a count badge, an optional right icon button and an optional bottom divider. A
 * CartBarViewModel supplies the left and right icon resources, the cart count and the bottom-line
 * flag, so callers that need custom icons or a different count source pass their own instance. The
 * left and right buttons are drawn only when their click lambdas are given. When showCart is true,
 * the count is requested through setCartCount(activity) inside the composition itself, so the
 * request runs again on each recomposition of that branch. A cart tap runs onCartClick first and
 * then asks the AppSession action handler, if one is set, to open the cart. The badge appears only
 * for a count above zero: 3 shows "3", while 0 hides it.
 */
package app.deal.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.viewmodel.CartBarViewModel
import compose.getTextDp
import app.login.AppSession
import app.theme.AppColors

/**
 * The activity is used both to load the cart count and to open the cart. The title defaults to an
 * empty string, so the centred Text is still laid out when no title is given.
 */
@Composable
fun ComposeCommonTitleView(
    activity: FragmentActivity,
    /*如果没传，则默认创建 CartBarViewModel*/
    model: CartBarViewModel? = null,
    title: String = "",
    showCart: Boolean = false,
    onLeftClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
    onCartClick: (() -> Unit)? = null
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same object instead of creating a new one each time; a passed-in
    // model takes precedence.
    val cartBarViewModel: CartBarViewModel = model ?: viewModel()
    // 主题以及内容
    MaterialTheme() {
        // 背景框
        Box (modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color.White)
        ) {
            // 左按钮
            if (onLeftClick != null) {  // 传入了左按钮点击事件才显示 否则表示不显示左按钮 不光点击事件也不显示图片
                // Padding comes before the size and the clickable, so the 16dp start inset is not
                // tappable; only the 36x36dp box reacts. The icon comes from leftImageResource
                // even though the visibility check looks only at onLeftClick.
                Box ( modifier = Modifier
                    .padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                    .width(36.dp)
                    .height(36.dp)
                    .align(Alignment.CenterStart)
                    .clickable(onClick = {
                        // 执行左按钮点击事件
                        onLeftClick()
                    })
                ) {
                    // 左按钮图片
                    Image(
                        painter = painterResource(id = cartBarViewModel.leftImageResource),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }
            }
            // 标题
            Text (modifier = Modifier
                .align(Alignment.Center),
                text = title,
                color = Color(0xFF333333),
                fontSize = getTextDp(18)
            )
            // 右区域
            Row (modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically) {
                // 购物车
                if (showCart) {
                    // 获取购物车信息
                    cartBarViewModel.setCartCount(activity)
                    // 购物车容器
                    Box (modifier = Modifier
                        .padding(start = 0.dp, end = 5.dp, top = 0.dp, bottom = 0.dp)
                        .width(55.dp)
                        .fillMaxHeight(1f)
                        .clickable(onClick = {
                            // 执行操作
                            onCartClick?.invoke()
                            // 进入自定义购物车
                            val appActionExecute = AppSession.getInstance().appActionExecute
                            appActionExecute?.onStartCart(activity)
                        })
                    ) {
                        // 购物车图片
                        Image(
                            painter = painterResource(id = R.drawable.ic_shop_cart),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Center)
                        )
                        // 数量
                        if (cartBarViewModel.cartCount.value > 0) {
                            // 数字
                            Text(
                                text = cartBarViewModel.cartCount.value.toString(),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(start = 0.dp, end = 6.dp, top = 8.dp, bottom = 0.dp)
                                    .wrapContentWidth()
                                    .height(16.dp)
                                    .background(
                                        color = AppColors.appThemeColor,  /* 背景色 */
                                        shape = RoundedCornerShape(
                                            topStart = 8.dp, /*半径*/
                                            topEnd = 8.dp,
                                            bottomEnd = 8.dp,
                                            bottomStart = 8.dp
                                        )
                                    )
                                    .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp),
                                color = Color.White,
                                fontSize = getTextDp(11) /* 大小 */
                            )
                        }
                    }
                }
                // 右按钮
                if (onRightClick != null) {  // 传入了右按钮点击事件才显示 否则表示不显示右按钮 不光点击事件也不显示图片
                    // The right button follows the cart in the same Row, so the cart sits to its
                    // left. Without a right button, the cart's 5dp end padding is the only gap
                    // from the bar's edge. As on the left, padding precedes clickable, so the 16dp
                    // end inset does not take taps.
                    Box ( modifier = Modifier
                        .padding(start = 0.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
                        .width(36.dp)
                        .height(36.dp)
                        .clickable(onClick = {
                            // 执行右按钮点击事件
                            onRightClick()
                        })
                    ) {
                        // 右按钮图片
                        Image(
                            painter = painterResource(id = cartBarViewModel.rightImageResource),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Center)
                        )
                    }
                }
            }
            // 底部线条
            if (cartBarViewModel.showBottomLine.value) {
                // The flag is read on every composition of the bar, and the line colour comes from
                // the shared AppColors rather than the MaterialTheme colours.
                val lineColor = AppColors.titleBottomLine
                // (0.1f * 10).dp works out to 1dp. Aligning to BottomStart inside the Box draws
                // the line over the bottom edge of the 52dp bar instead of adding height. Divider
                // fills the width by default, and with a zero startIndent it spans the whole bar.
                Divider(
                    modifier = Modifier
                        .align(Alignment.BottomStart),
                    color = lineColor,
                    thickness = (0.1f * 10).dp,  // 宽度
                    startIndent = 0.dp // 起始边距
                )
            }
        }
    }
}
