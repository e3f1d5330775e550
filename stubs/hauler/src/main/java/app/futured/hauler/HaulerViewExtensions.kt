// Stand-in for hauler (app.futured.hauler), which no registry serves: the Kotlin extension that takes a
// plain function as the drag-dismiss listener.
package app.futured.hauler

fun HaulerView.setOnDragDismissedListener(onDragDismissed: (DragDirection) -> Unit) {
    setOnDragDismissedListener(OnDragDismissedListener { onDragDismissed(it) })
}
