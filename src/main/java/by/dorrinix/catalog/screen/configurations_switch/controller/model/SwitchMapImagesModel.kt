/*
 * Shows a parameter's configuration images as a horizontal list nested inside one RecyclerView
 * row. The holder creates a SwitchMapImagesController on the first bind and attaches its adapter.
 * Every bind, including the first, passes the current parameter name and entries to that same
 * controller.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.screen.configurations_switch.controller.SwitchMapImagesController
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.view_switch_map_images)
abstract class SwitchMapImagesModel : EpoxyModelWithHolder<SwitchMapImagesModel.ImagesHolder>() {

    @EpoxyAttribute
    lateinit var configurations: List<ConfigurationMapEntry>

    @EpoxyAttribute
    lateinit var parameterName: String

    @EpoxyAttribute
    lateinit var listener: ImageSelectionListener

    override fun bind(holder: ImagesHolder) {
        val parameterName = parameterName
        val configurations = configurations
        val snapListener = listener
        // The controller is created once per holder, so the listener from the first bind stays in
        // use; a later bind with a different listener does not replace it.
        if (holder.imagesController == null) {
            holder.imagesController = SwitchMapImagesController(snapListener)
            holder.recyclerView.adapter = holder.imagesController?.adapter
        }
        holder.imagesController?.setConfigImages(parameterName, configurations)
    }

    interface ImageSelectionListener {
        fun onImageSelected(parameterName: String, configuration: ConfigurationMapEntry)
    }

    class ImagesHolder : ViewHolderModel<RecyclerView>() {
        var imagesController: SwitchMapImagesController? = null

        val recyclerView: RecyclerView
            get() = view

        /**
         * Configures the RecyclerView once per holder: a horizontal linear layout, no item
         * animations and spacing between images. If the view is not a RecyclerView, it is left
         * untouched.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)

            (itemView as? RecyclerView)?.let { view ->
                val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                view.layoutManager = layoutManager
                view.itemAnimator = null
                view.addItemDecoration(SwitchMapImagesController.ImageSpacingDecoration(context))
            }
        }
    }
}
