/*
 * No-arg function object that only reports IVodReplayButtonClicked to the receiver's tracker, with
 * its group item and current story.
 */
package belmetra

import storytracking.TrackerEvent

/**
 * Reference function object for `StoryGroupView2.onReplayClick`.
 */
internal class OnReplayClickReference(
    private val receiver: StoryGroupView2,
) : () -> Unit {
    override fun invoke() {
        receiver.peltedorTracker.track(
            TrackerEvent.IVodReplayButtonClicked,
            receiver.peltedorGroupItem,
            receiver.currentStory
        )
    }
}
