package app.util5

/**
 * inline class
 * 💡 只有单个 value 参数的类可以使用内联类
 */
inline class Minutes(val minute: Int)

fun Minutes.toMillis(): Millis {
    /**
     * 60L widens to Long before multiplying, so 90 minutes gives 5400000 without Int overflow.
     */
    return Millis(this.minute * 60L * 1000L)
}
