package app.recent2

// Maps a numeric deal type (and, for type 4, its bullet type) to a deal name; null when unmapped.
fun dealType(dealType: Int, dealBulletType: Int): String? {
    var dealName: String? = null
    when (dealType) {
        0 -> dealName = "LIVE_DEAL"
        6 -> dealName =
            "TOUR"

        // Type 4 needs the bullet type; any bullet type other than 0 or 1 yields null.
        4 -> when (dealBulletType) {
            0 -> dealName = "DEAL"
            1 -> dealName =
                "PROD"

            else -> {}
        }

        5 -> dealName = "TICKET"
        else -> dealName = null
    }
    return dealName
}
