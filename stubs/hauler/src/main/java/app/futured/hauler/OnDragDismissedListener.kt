// Stand-in for hauler (app.futured.hauler), which no registry serves: told once a drag has dismissed the
// HaulerView, with the drag's direction.
package app.futured.hauler

fun interface OnDragDismissedListener {
    fun onDismissed(dragDirection: DragDirection)
}
