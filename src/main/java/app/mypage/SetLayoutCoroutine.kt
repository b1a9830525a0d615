/*
 * Delegates to the fragment's order status refresh and holds no state of its own.
 */
package app.mypage

class SetLayoutCoroutine(
    private val fragment: MyPageFragment,
) {
    fun run() {
        fragment.refreshOrderStatus()
    }
}
