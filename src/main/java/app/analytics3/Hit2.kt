/*
 * Models two kinds of analytics hit, a screen view and an event, as subtypes of one sealed type,
 * so a `when` over them can be exhaustive. Each hit is built by chaining add and set calls. These
 * calls change the hit's own collections in place and return the same instance.
 */
package app.analytics3

sealed class Hit2 {

    data class ViewHit constructor(
        val names: ArrayList<String> = ArrayList(),
        val dimensions: HashMap<Int, String> = HashMap()
    ) : Hit2() {

        /**
         * The vararg parameter shadows the property, so `this.names` is needed to reach the list.
         * Names are appended in argument order, and duplicates are kept.
         */
        fun addName(vararg names: String): ViewHit {
            names.forEach {
                this.names.add(it)
            }

            return this
        }

        /**
         * Stores one value per index. A second call with the same index replaces the earlier
         * value.
         */
        fun addDimension(index: Int, value: String): ViewHit {
            this.dimensions[index] = value

            return this
        }

    }

    data class EventHit constructor(
        val categories: ArrayList<String> = ArrayList(),
        val actions: ArrayList<String> = ArrayList(),
        val labels: ArrayList<String> = ArrayList(),
        var value: Long = 0,
        val dimensions : HashMap<Int, String> = HashMap()
    ) : Hit2() {

        fun addCategory(vararg categories: String): EventHit {
            categories.forEach {
                this.categories.add(it)
            }

            return this
        }

        fun addAction(vararg actions: String): EventHit {
            actions.forEach {
                this.actions.add(it)
            }

            return this
        }

        fun addLabel(vararg labels: String): EventHit {
            labels.forEach {
                this.labels.add(it)
            }

            return this
        }

        /**
         * Overwrites the single value, which stays 0 if this is never called.
         */
        fun setValue(value: Long): EventHit {
            this.value = value

            return this
        }

        fun addDimension(index: Int, value: String): EventHit {
            this.dimensions[index] = value

            return this
        }
    }

}
