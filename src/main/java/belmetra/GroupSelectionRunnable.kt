/*
 * Runs on the main thread after SelectedIndexProperty posts it. It looks up the view at the
 * presenter's selected index twice, first to select it and then to start playback; a missing view
 * is skipped.
 */
package belmetra

internal class GroupSelectionRunnable(
    private val holder: PeltedorHolder
) : Runnable {

    override fun run() {
        holder.presenter.getStoryGroupView(holder.presenter.selectedPeltedorGroupIndex)?.onSelected()

        holder.presenter.getStoryGroupView(holder.presenter.selectedPeltedorGroupIndex)?.startPlayback()
    }
}
