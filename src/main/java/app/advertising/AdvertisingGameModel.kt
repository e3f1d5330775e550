/*
 * Places a horizontal carousel of advertising game cards inside an Epoxy list. Each holder builds
 * its own AdvertisingGameController, layout manager, adapter and spacing decoration once in
 * bindView. Every bind then only passes the current entities and listener to that controller's
 * init.
 */
package app.advertising

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.controller.AdvertisingGameController
import by.dorrinix.ui.base.ViewHolderModel
import app.widget.model.AdvertisingGameEntity
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import by.dorrinix.payment.feature.base.context

internal abstract class AdvertisingGameModel : EpoxyModelWithHolder<AdvertisingGameModel.AdvertisingGameHolder>() {

    /**
     * Both attributes are left out of Epoxy's hash, so a changed list alone is not seen as a model
     * change.
     */
    @EpoxyAttribute(hash = false)
    lateinit var entities: List<AdvertisingGameEntity>

    @EpoxyAttribute(hash = false)
    lateinit var listener: AdvertisingGameController.AdvertisingGameListener

    override fun getDefaultLayout() =
            R.layout.holder_advertising_game

    override fun bind(holder: AdvertisingGameHolder) {
        holder.controller?.init(entities, listener)
    }

    internal class AdvertisingGameHolder : ViewHolderModel() {

        private val recyclerView: RecyclerView
                by viewById(R.id.banners)

        var controller: AdvertisingGameController? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // Created here, when the holder's view is set up, so a later bind finds a controller
            // to init.
            controller = AdvertisingGameController()

            with(LinearLayoutManager(context)) {
                orientation = LinearLayoutManager.HORIZONTAL
                recyclerView.layoutManager = this
            }
            recyclerView.adapter = controller?.adapter
            recyclerView.addItemDecoration(AdvertisingGameController.GameSpacingDecoration(context))
        }

    }
}
