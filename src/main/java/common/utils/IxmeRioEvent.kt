package common.utils

/** An event the player hands on to its page as a command message. */
data class IxmeRioEvent(val name: String, val payload: String?)
