package textutil

/**
 * The generated JSON adapters build their toString() text through this: the text in a builder
 * sized for it. The label names the call the text stands for.
 */
object TextUtil {

    @JvmStatic
    fun sizedString(capacity: Int, text: String, label: String): String =
        StringBuilder(capacity).append(text).toString()
}
