// Stand-in for hauler (app.futured.hauler), which no registry serves: the direction a sheet was dragged
// to dismiss it.
package app.futured.hauler

enum class DragDirection {
    UP,
    DOWN
}
