/*
 * Wraps an hour count and converts it to milliseconds or minutes.
 */
package app.util5

@JvmInline
value class Hour(val hour: Int) {

    /**
     * 1000L makes the math Long, so 24 hours gives 86,400,000 without Int overflow.
     */
    fun toMillis(): Millis = Millis(hour * 1000L * 60 * 60)

    fun toMinute(): Minutes = Minutes(hour * 60)
}
