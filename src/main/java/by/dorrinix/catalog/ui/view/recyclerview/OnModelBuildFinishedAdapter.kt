/*
 * One-shot listener: when the next Epoxy model build finishes, it removes itself from the
 * controller and scrolls the RecyclerView to position 0.
 */
package by.dorrinix.catalog.ui.view.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelBuildFinishedListener

class OnModelBuildFinishedAdapter(
    private val recyclerView: RecyclerView,
    private val controller: EpoxyController?
) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        controller?.removeModelBuildListener(this)
        recyclerView.layoutManager?.scrollToPosition(0)
    }
}
