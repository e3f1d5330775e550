package lists

/**
 * Replaces the whole content of [target] with the elements of [source], in their order.
 */
fun <T> replaceAll(source: Iterable<T>, target: MutableList<T>) {
    // A copy is taken first, so source and target may be the same list.
    val items = source.toList()
    target.clear()
    target.addAll(items)
}

/**
 * Replaces the whole content of [target] with these elements, in their order.
 */
fun <T> Iterable<T>.replaceItemsIn(target: MutableList<T>) = replaceAll(this, target)

/**
 * The list defaults of the screens that call this: a vertical [LinearLayoutManager].
 */
fun androidx.recyclerview.widget.RecyclerView.setUpDefaults() {
    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
}
