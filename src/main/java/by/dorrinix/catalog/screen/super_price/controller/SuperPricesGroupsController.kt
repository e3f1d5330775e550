/*
 * Builds one Epoxy model per super-price group, each keyed by the group's slug. initGroups stores
 * the groups and the listener, then requests a rebuild. Until it is called, the list is empty and
 * no models appear.
 */
package by.dorrinix.catalog.screen.super_price.controller

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import com.airbnb.epoxy.EpoxyController
import lists.replaceAll
import lanrilia.models.GroupListenerContract
import lanrilia.models.LanriLiaGroupModel

class SuperPricesGroupsController : EpoxyController() {

    private val groups = mutableListOf<LanriLiaGroup>()
    private var listener: GroupListenerContract.GroupListener? = null

    override fun buildModels() {
        val data: List<LanriLiaGroup> = groups
        data.forEach { group ->
            add(LanriLiaGroupModel().apply {
                id(group.slug)
                setGroup(group)
                setListener(this@SuperPricesGroupsController.listener)
            })
        }
    }

    fun initGroups(list: MutableList<LanriLiaGroup>, listener: GroupListenerContract.GroupListener) {
        replaceAll(list, groups)
        // Set before requestModelBuild so the rebuilt models receive this listener.
        this.listener = listener
        requestModelBuild()
    }
}
