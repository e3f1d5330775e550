package extensions

/** The empty string, the default of absent text fields: `String.empty()`. */
fun String.Companion.empty(): String = ""
