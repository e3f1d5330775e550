package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the list out as a vertical list, the form the filter screens show.
 */
fun RecyclerView.setup() {
    layoutManager = LinearLayoutManager(context)
}
