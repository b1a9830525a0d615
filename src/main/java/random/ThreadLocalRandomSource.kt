/*
 * Draws random numbers from ThreadLocalRandom, fetching the calling thread's generator on each
 * call instead of keeping one. Every upper bound is exclusive, and an empty range throws
 * IllegalArgumentException.
 */
package random

import randombase.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: AbstractRandomSource() {
    override fun getImpl(): Random = ThreadLocalRandom.current()

    override fun nextDouble(until: Double) = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long) = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
