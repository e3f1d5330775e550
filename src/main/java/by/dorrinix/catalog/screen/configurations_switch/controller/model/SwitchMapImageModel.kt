/*
 * Binds one configuration entry to a ConfigurationImageView. It loads the entry's image with a
 * placeholder, sets a background for the entry's state and wires taps to an
 * ImageSelectionListener.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.ui.view.configuration.ConfigurationImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.view_switch_map_image)
abstract class SwitchMapImageModel : EpoxyModelWithHolder<SwitchMapImageModel.ImageHolder>() {

    @EpoxyAttribute
    lateinit var parameterName: String

    @EpoxyAttribute
    @JvmField
    var configuration: ConfigurationMapEntry? = null

    @EpoxyAttribute
    @JvmField
    var listener: SwitchMapImagesModel.ImageSelectionListener? = null


    override fun bind(holder: ImageHolder) {
        val parameterName = parameterName
        val configuration = configuration
        val listener = listener

        val imageView = holder.view;

        price.util.PriceUtils.getRequestManagerForView(imageView).load(configuration?.image).placeholder(R.drawable.ic_placeholder_image).into(imageView)

        // SELECTED_PROCESS shares the enabled background here, whereas the chip model gives it its
        // own state. Any other state, or a null entry, leaves the background as it was.
        when (configuration?.state) {
            ConfigurationMapEntry.State.ACTIVE, ConfigurationMapEntry.State.SELECTED_PROCESS -> imageView.applyStateBackground(
                ConfigurationImageView.State.ENABLED
            )
            ConfigurationMapEntry.State.INACTIVE -> imageView.applyStateBackground(ConfigurationImageView.State.DISABLED)
            ConfigurationMapEntry.State.SELECTED -> imageView.applyStateBackground(ConfigurationImageView.State.SELECTED)
            else -> {
            }
        }

        // Clickable only with a product key and a state other than SELECTED, and the null check
        // lets configuration be used as non-null inside the lambda. Clearing the listener
        // otherwise keeps a reused view from reporting an old entry.
        if (configuration?.productKey != null && configuration.state != ConfigurationMapEntry.State.SELECTED) {
            imageView.setOnClickListener { listener?.onImageSelected(parameterName, configuration) }
        }else{
            imageView.setOnClickListener(null)
        }
    }

    class ImageHolder : ViewHolderModel<ConfigurationImageView>()
}
