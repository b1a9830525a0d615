package app.review.bridge

/**
* ReviewWebBridge는 웹에서 앱으로 요청을 전달할 수 있는 추상 클래스입니다.<br>
*
* 해당 클래스는<br>
* 1) 리뷰<br>
* 에 사용됩니다.
*/
abstract class ReviewWebBridge :
    AppEventListener,
    PhotoReviewNavigator,
    RecentItemsStore,
    NotificationChannelHandler,
    SearchKeywordStore
