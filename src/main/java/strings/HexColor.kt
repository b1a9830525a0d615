package strings

private val HEX_COLOR = Regex("^#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")

/** Whether this text is a colour Color.parseColor accepts in hex form: #RGB, #RRGGBB or #AARRGGBB. */
fun String.getContainsHexColor(): Boolean = HEX_COLOR.matches(trim())
