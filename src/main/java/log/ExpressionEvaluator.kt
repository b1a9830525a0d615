/*
 * A recursive-descent parser. eval strips the spaces, then calls or, which descends through and,
 * compare, sum and product to unary, so the deeper a level is called, the tighter its operator
 * binds. The Parser's pos is the only state the levels share, and each level moves it forward by
 * eating tokens.
 */
package log

/**
 * Evaluates the offerwall's targeting expressions, such as "1.0 && !0.0" or "(1.0 + 0.0) >= 1":
 * numbers, parentheses, ! and unary -, * /, + -, comparisons, && and ||. True is 1.0, false 0.0.
 */
object ExpressionEvaluator {
    fun eval(expression: String): Double {
        // Dropping every space also joins digits, so "1 0" is read as 10.
        val parser = Parser(expression.replace(" ", ""))
        val value = parser.or()
        // The parse can stop early. For "1)", or returns at pos 1, and this throws Unexpected ')'.
        if (parser.pos != parser.text.length) throw IllegalArgumentException("Unexpected '${parser.text[parser.pos]}' in $expression")
        return value
    }

    private class Parser(val text: String) {
        var pos = 0

        /**
         * pos moves only on a match, so a level that fails here leaves the text for the next level
         * to try.
         */
        private fun eat(token: String): Boolean {
            if (!text.startsWith(token, pos)) return false
            pos += token.length
            return true
        }

        private fun bool(b: Boolean) = if (b) 1.0 else 0.0

        fun or(): Double {
            var v = and()
            // The right side is always parsed, even when the left side already decides the result,
            // because its text still has to be consumed.
            while (eat("||")) { val r = and(); v = bool(v != 0.0 || r != 0.0) }
            return v
        }

        private fun and(): Double {
            var v = compare()
            while (eat("&&")) { val r = compare(); v = bool(v != 0.0 && r != 0.0) }
            return v
        }

        private fun compare(): Double {
            val v = sum()
            // Two-character operators are tried before > and < so that ">=" is not read as ">"
            // followed by "=". Each level takes only one comparison, so for "1<2<3" eval throws at
            // the second '<'.
            return when {
                eat("==") -> bool(v == sum())
                eat("!=") -> bool(v != sum())
                eat(">=") -> bool(v >= sum())
                eat("<=") -> bool(v <= sum())
                eat(">") -> bool(v > sum())
                eat("<") -> bool(v < sum())
                else -> v
            }
        }

        private fun sum(): Double {
            var v = product()
            while (true) {
                // The loop folds from the left, so "5-2-1" is (5-2)-1 = 2.
                v = when {
                    eat("+") -> v + product()
                    eat("-") -> v - product()
                    else -> return v
                }
            }
        }

        private fun product(): Double {
            var v = unary()
            while (true) {
                v = when {
                    eat("*") -> v * unary()
                    // A zero divisor gives Infinity or NaN, not an exception.
                    eat("/") -> v / unary()
                    else -> return v
                }
            }
        }

        private fun unary(): Double = when {
            // For example, "!0.0" gives 1.0 and "!5" gives 0.0.
            eat("!") -> bool(unary() == 0.0)
            eat("-") -> -unary()
            eat("(") -> or().also { if (!eat(")")) throw IllegalArgumentException("Missing ) in $text") }
            else -> {
                val start = pos
                while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
                text.substring(start, pos).toDoubleOrNull() ?: throw IllegalArgumentException("Number expected at $start in $text")
            }
        }
    }
}
