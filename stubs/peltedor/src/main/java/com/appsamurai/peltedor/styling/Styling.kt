// Stand-in for the stories SDK's styling classes (com.appsamurai.peltedor, not served by any
// registry): header styling and the app's own view of a story group in the row.
package com.appsamurai.peltedor.styling

import android.content.Context
import android.widget.FrameLayout
import com.appsamurai.peltedor.StoryGroup

/** Whether the story viewer's header shows the group title and the close button. */
data class StoryHeaderStyling(
    val isTitleVisible: Boolean = true,
    val isCloseButtonVisible: Boolean = true
)

/** Makes the view of one story group in the row. */
abstract class StoryGroupViewFactory {
    abstract fun createView(): StoryGroupView
}

/** The view of one story group in the row; populateView binds a group, or clears it for null. */
abstract class StoryGroupView(context: Context) : FrameLayout(context) {
    abstract fun populateView(storyGroup: StoryGroup?)
}
