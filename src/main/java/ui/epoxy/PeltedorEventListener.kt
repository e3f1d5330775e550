/*
 * Bridges PeltedorView callbacks to a stories holder and an optional action listener. A successful
 * load hides the holder's error view, and a failed load shows it and logs the message, so the
 * error view follows the latest result. StoriesEpoxyModel.bind creates one instance only on a
 * holder's first setup, so the listener captured then stays in use even if a later bind supplies
 * another.
 */
package ui.epoxy

import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import logging.Logger
import ui.util.gone
import ui.util.show

/**
 * PeltedorListener that toggles the error view on load results and forwards story action URLs.
 */
class PeltedorEventListener(
    private val holder: StoriesEpoxyModel.StoriesEpoxyHolder,
    private val listener: StoriesEpoxyModel.StoriesActionListener?
) : PeltedorListener {

    override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
        // A story without an actionUrl does nothing here: the view stays open and no listener is
        // called.
        story.media.actionUrl?.let {
            // When listener is null the URL is dropped, but the view is still dismissed.
            listener?.onActionUrlClicked(it)
            peltedorView.dismiss()
        }
    }

    /**
     * Callbacks left empty are required by PeltedorListener but not needed here.
     */
    override fun peltedorStoryShown(peltedorView: PeltedorView) {
    }

    override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
    }

    override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
    }

    override fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {
    }

    override fun peltedorLoaded(
        peltedorView: PeltedorView,
        storyGroupList: List<StoryGroup>,
        dataSource: PeltedorDataSource
    ) {
        // Hides an error view that an earlier failed load left visible.
        holder.error.gone()
    }

    override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
        holder.error.show()

        Logger.d(errorMessage)
    }

    override fun peltedorUserInteracted(
        peltedorView: PeltedorView,
        storyGroup: StoryGroup,
        story: Story,
        storyComponent: StoryComponent
    ) {
    }
}
