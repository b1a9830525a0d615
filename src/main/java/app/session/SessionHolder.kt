package app.session

/** The signed-in member's review id of this process: set after a review login, cleared on logout. */
object SessionHolder {
    var myMid: String = ""
}
