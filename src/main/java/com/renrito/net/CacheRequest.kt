/*
 * Describes a cached-data request: a Builder collects a cache type, an optional key and a reset
 * flag, and build() resolves the type to one of ApiManager's storages before the immutable
 * CacheRequest copies those values. build() must run before the constructor, since dataStorage is
 * lateinit and is assigned only there.
 */
package com.renrito.net

import com.renrito.network.DataStorage

class CacheRequest private constructor(builder: Builder) {

    enum class CacheType {
        UNKNOWN {
            @Override
            override fun value(): Int {
                return -1
            }
        },
        /**
         * [ApiManager.Storages.main]
         */
        MAIN {
            @Override
            override fun value(): Int {
                return 1
            }
        },
        /**
         * [ApiManager.Storages.category]
         */
        CATEGORY {
            @Override
            override fun value(): Int {
                return 2
            }
        };

        /**
         * Numeric code per type: -1 for UNKNOWN, 1 for MAIN, 2 for CATEGORY.
         */
        abstract fun value(): Int
    }

    val type: CacheType
    val reset: Boolean
    val storage: DataStorage
    val cacheKey: String?

    init {
        type = builder.type
        reset = builder.getReset()
        storage = builder.dataStorage
        cacheKey = builder.cacheKey
    }

    class Builder {
        val type: CacheType
        val cacheKey: String?
        private var reset = false
        lateinit var dataStorage: DataStorage

        constructor(cacheKey: String?) {
            type = CacheType.UNKNOWN
            this.cacheKey = cacheKey
        }

        constructor(type: CacheType, cacheKey: String?) {
            this.type = type
            this.cacheKey = cacheKey
        }

        fun getReset(): Boolean {
            return reset
        }

        fun setReset(reset: Boolean) {
            this.reset = reset
        }

        /**
         * Chainable form of setReset; both write the same flag, which defaults to false.
         */
        fun reset(reset: Boolean): Builder {
            this.reset = reset
            return this
        }

        fun build(): CacheRequest {
            // UNKNOWN and any other type fall back to the main storage, so a Builder made with
            // only a key reads from main.
            when (type) {
                CacheType.MAIN -> dataStorage = ApiManager.Storages.main
                CacheType.CATEGORY -> dataStorage = ApiManager.Storages.category
                else -> dataStorage = ApiManager.Storages.main
            }
            return CacheRequest(this)
        }
    }
}
