// Stand-in for the stories SDK's view (com.appsamurai.peltedor, not served by any registry): the
// members the app calls. It has no stories service, so every load reports an empty list.
package com.appsamurai.peltedor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.appsamurai.peltedor.styling.StoryGroupViewFactory
import com.appsamurai.peltedor.styling.StoryHeaderStyling

class PeltedorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var peltedorListener: PeltedorListener? = null

    var storyHeaderStyling: StoryHeaderStyling = StoryHeaderStyling()

    var storyGroupViewFactory: StoryGroupViewFactory? = null

    /** Setting the init (the API key) starts the first load. */
    var peltedorInit: PeltedorInit? = null
        set(value) {
            field = value
            if (value != null) {
                load()
            }
        }

    /** Loads the story groups again, as on pull-to-refresh. */
    fun refresh() {
        if (peltedorInit != null) {
            load()
        }
    }

    /** Closes the story being shown; this stand-in never opens one. */
    fun dismiss() {
    }

    private fun load() {
        // Reported on the main thread after the current layout pass, as a network answer would be.
        post { peltedorListener?.peltedorLoaded(this, emptyList(), PeltedorDataSource.API) }
    }
}
