/*
 * Holds opt-out dialog texts, where each getter falls back to a built-in default when its field is
 * null. As a result, every getter except startButtonText returns a non-null value.
 */
package co.vellezo.offerwall.data

class OptOutOption {
    var startButtonText: String? = null
    var title: String? = null
        get() {
            if (field == null) {
                val actionText = actionText

                // The actionText getter supplies its own default when unset, so the !! here cannot
                // throw.
                return "이미 {ACTION_TEXT}한 적이 있나요?\n새로운 미션으로 바꿀 수 있어요".replace("{ACTION_TEXT}", actionText!!)
            }
            return field
        }
    var message: String? = null
        get() {
            if (field == null) {
                return "미션 바꾸기를 누르면 다른 미션으로 바뀌고, 이 미션은 다시 나오지 않아요."
            }
            return field
        }
    var actionText: String? = null
        get() {
            if (field == null) {
                return "참여"
            }
            return field
        }
    var actionButtonText: String? = null
        get() {
            if (field == null) {
                // An unset actionButtonText falls back to startButtonText, then to a fixed label.
                return startButtonText ?: "처음이 아니에요"
            }
            return field ?: "처음이 아니에요"
        }
    var negativeButtonText: String? = null
        get() {
            if (field == null) {
                return "안 바꿀래요"
            }
            return field
        }
    var positiveButtonText: String? = null
        get() {
            if (field == null) {
                return "미션 바꾸기"
            }
            return field
        }
}
