/*
 * Property delegate behind the controller's peltedorGroupItem. Every assignment hides the overlay
 * container. A non-null value also clears the container's child views. For the Vod group type it
 * inflates the center view, binds its backward and forward seek texts into a seek overlay holder,
 * stores that holder on the owner and adds its view to the container. Other types leave the
 * container empty, and the previous seekOverlay reference is not cleared here.
 */
package ui.peltedor

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import by.dorrinix.catalog.R
import app.layout.binding.FragmentShopOrderBinding
import com.appsamurai.peltedor.StoryGroupType
import com.appsamurai.peltedor.data.PeltedorGroupItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class VodGroupItemObserver(

    private val owner: PeltedorVodOverlayController

) : ObservableProperty<PeltedorGroupItem?>(null) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorGroupItem?,
        newValue: PeltedorGroupItem?
    ) {
        // Runs on every assignment, including one that sets null or the same value.
        owner.container.visibility = View.GONE

        newValue?.also {
            owner.container.run {
                removeAllViews()

                val seekOverlay = when (it.type) {
                    StoryGroupType.Vod -> {
                        // Inflated with no parent; addView attaches it below.
                        val view = LayoutInflater.from(context)
                            .inflate(
                                R.layout.st_vod_center_view,
                                null,
                                false
                            )

                        // Id reported when a required child view is missing
                        var missingId = R.id.st_seek_backward_text

                        // The forward view is looked up only if the backward one exists, and
                        // missingId tracks which id to report. If only the forward view is absent,
                        // the message names st_seek_forward_text.
                        val startTextView =
                            ViewBindings.findChildViewById<TextView>(view, R.id.st_seek_backward_text)

                        val endTextView = if (startTextView != null) {
                            missingId = R.id.st_seek_forward_text
                            ViewBindings.findChildViewById<TextView>(view, R.id.st_seek_forward_text)
                        } else {
                            null
                        }

                        if (startTextView == null || endTextView == null) {
                            // The exception escapes from the property assignment, after the
                            // container has already been hidden and emptied.
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }

                        ui.peltedor.VodSeekOverlayHolder(
                            context,
                            FragmentShopOrderBinding(
                                view as RelativeLayout,
                                startTextView,
                                endTextView,
                                19
                            )
                        )
                    }
                    else -> null
                }

                // Only the Vod branch yields a holder, so other group types neither replace
                // seekOverlay nor add a view.
                if (seekOverlay != null) {
                    owner.seekOverlay = seekOverlay

                    addView(seekOverlay.container)
                }
            }
        }
    }

}
