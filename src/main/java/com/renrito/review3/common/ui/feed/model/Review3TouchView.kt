package com.renrito.review3.common.ui.feed.model

/** Feed의 Touch 시 사용 되는 Model  ( Spacer 역할 )
 * @property viewHeight Touch View Height
*/
class Review3TouchView(val viewHeight: Int): Review3FeedI
