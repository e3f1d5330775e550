package collectionutils

/**
 * Replaces the whole content of [target] with this list's elements, in their order.
 */
fun <T> Iterable<T>.replace(target: MutableList<T>) {
    // A copy is taken first, so the receiver may be the target itself.
    val items = toList()
    target.clear()
    target.addAll(items)
}
