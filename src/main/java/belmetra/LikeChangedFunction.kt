/*
 * Turns a like toggle into an analytics event: true tracks Liked and false tracks Unliked, along
 * with the group and the optional story.
 */
package belmetra

import storyanalytics.PeltedorEvent
import storymodel.StoryGroupItem
import peltedor.config.StoryItem

internal class LikeChangedFunction(
    private val view: StoryGroupView2
) : (Boolean, StoryGroupItem, StoryItem?) -> Unit {

    override fun invoke(p1: Boolean, p2: StoryGroupItem, p3: StoryItem?) {
        view.analytics.track(
            if (p1) PeltedorEvent.Liked else PeltedorEvent.Unliked,
            p2,
            p3
        )
    }
}
