/*
 * Epoxy model for a stories row backed by a PeltedorView, with an error view and a retry button.
 * The first bind on a holder configures the view once, setting styling, item factory, padding,
 * event listener and init from a string resource, then marks the holder initialized. Later binds
 * call refresh only when shouldRefresh is true, and each bind sets a new retry click listener.
 */
package ui.epoxy

import android.content.res.Resources
import android.view.View
import app.stories.StoryGroupItemViewFactory
import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.styling.StoryHeaderStyling
import by.dorrinix.payment.feature.base.context
import extensions.roundToPx

@Suppress("PropertyName")
@EpoxyModelClass
abstract class StoriesEpoxyModel : EpoxyModelWithHolder<StoriesEpoxyModel.StoriesEpoxyHolder>() {

    /**
     * Excluded from hashing, so a new listener instance alone does not mark the model changed; it
     * is read only on a holder's first setup.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: StoriesActionListener? = null

    /**
     * Hashed, so changing it makes Epoxy rebind; it only matters once the holder is initialized.
     */
    @EpoxyAttribute
    @JvmField
    var shouldRefresh: Boolean = false

    override fun bind(holder: StoriesEpoxyHolder) {
        holder.retry.setOnClickListener(StoriesRetryClickListener(holder))

        // The flag lives on the holder, so a recycled holder keeps its configured view and skips
        // setup.
        if (!holder.storiesInitialized) {
            //Init peltedor
            holder.stories.apply {
                storyHeaderStyling = StoryHeaderStyling(false, false)
                storyGroupViewFactory = StoryGroupItemViewFactory(holder.context())
                val paddingInDp = 16f
                // 16 dp times the system density, so a density of 2.0 gives 32f before rounding to
                // pixels.
                val paddingInPx = (paddingInDp * Resources.getSystem().displayMetrics.density).roundToPx()
                setPadding(0, paddingInPx, 0, paddingInPx)
                clipToPadding = false
                peltedorListener = PeltedorEventListener(holder, listener)
                peltedorInit = PeltedorInit(holder.context().getString(R.string.peltedor_api_key))
            }

            holder.storiesInitialized = true
        } else if (shouldRefresh) {
            //Refresh peltedor data
            val storiesView = holder.stories
            // The stories are reloaded on every qualifying bind.
            storiesView.refresh()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.holder_stories
    }

    class StoriesEpoxyHolder : ViewHolderModel() {
        val stories by viewById<PeltedorView>(R.id.stories)
        val error by viewById<View>(R.id.error_stories)
        val retry by viewById<View>(R.id.retry)

        var storiesInitialized = false
    }

    interface StoriesActionListener {

        fun onActionUrlClicked(actionUrl: String)
    }
}
