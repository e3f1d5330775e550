package util

/**
 * Replaces the contents of target with the items of source, in order. source must not be target
 * or a view of it, since target is cleared before source is read.
 */
fun <T> replaceAll(source: Iterable<T>, target: MutableList<T>) {
    target.clear()
    target.addAll(source)
}
