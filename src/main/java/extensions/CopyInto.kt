package extensions

/**
 * Makes target hold the items of this list, in order: target is cleared, then filled. target must
 * not be this list or a view of it.
 */
fun <T> Iterable<T>.copyInto(target: MutableList<T>) {
    target.clear()
    target.addAll(this)
}
