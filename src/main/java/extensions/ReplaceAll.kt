package extensions

/**
 * Replaces the contents of target with the items of this list, in order. target must not be this
 * list or a view of it, since target is cleared before this list is read.
 */
fun <T> Iterable<T>.replaceAll(target: MutableList<T>) {
    target.clear()
    target.addAll(this)
}
