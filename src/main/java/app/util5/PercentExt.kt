package app.util5

/** What percent this is of [total] (whole percent), e.g. 3 percentOf 4 = 75. */
infix fun Number.percentOf(total: Number): Int = StringUtils.percentOf(this, total)

/** This many percent of [value], e.g. 50.ofPercentValueFrom(255) = 127.5f. */
fun Number.ofPercentValueFrom(value: Number): Float = toFloat() * value.toFloat() / 100f
