package com.renrito.data.init

class InitAppInfoNecessaryException(message: String?) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID = 1004L
    }
}
