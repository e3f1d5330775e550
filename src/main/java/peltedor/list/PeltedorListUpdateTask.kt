/*
 * A Runnable that hands a list to a PeltedorListRecyclerView. If k1 is set, it only stores the
 * list in m1 or l1. Otherwise mode 0 passes the list unchanged to j1.d, and any other mode passes
 * it to i1.d after calling a() on each StoryGroup2.
 */
package peltedor.list

import com.appsamurai.peltedor.storylylist.PeltedorListRecyclerView
import peltedor.config.StoryGroup2

class PeltedorListUpdateTask(
    val recyclerView: PeltedorListRecyclerView,
    val items: List<*>,
    val mode: Int
) : Runnable {

    // Mode 0 delivers moments items, any other mode delivers story group items.
    override fun run() {
        when (mode) {
            0 -> {
                // When k1 is true, the items are only stored in m1, and j1 is not touched.
                if (recyclerView.k1) {
                    recyclerView.m1 = items
                    return
                }

                // Set through the adapter's property delegate
                recyclerView.j1.d.a(items, PeltedorListRecyclerView.b_2.e[0])
            }

            else -> {
                if (recyclerView.k1) {
                    recyclerView.l1 = items
                    return
                }

                // When j1.B() is non-empty but items.f3() is empty, i1 gets an empty list and no
                // item is cast or mapped.
                if (recyclerView.j1.B().isNotEmpty() && items.f3().isEmpty()) {
                    recyclerView.i1.d.a(emptyList<Any?>(), PeltedorListRecyclerView.e_2.f[0])
                    return
                }

                // A null item stays null, and an item that is not a StoryGroup2 makes the cast
                // throw ClassCastException.
                recyclerView.i1.d.a(items.map {
                    it as StoryGroup2?
                }.map {
                    it?.a()
                }, PeltedorListRecyclerView.e_2.f[0])
            }
        }
    }
}
