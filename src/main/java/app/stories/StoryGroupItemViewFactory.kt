/*
 * Returns a new StoryGroupItemView, built with the stored context, on every createView call.
 */
package app.stories

import android.content.Context
import com.appsamurai.peltedor.styling.StoryGroupView
import com.appsamurai.peltedor.styling.StoryGroupViewFactory

class StoryGroupItemViewFactory(@JvmField val context: Context) : StoryGroupViewFactory() {

    override fun createView(): StoryGroupView {
        return StoryGroupItemView(context)
    }
}
