package lanrilia.models

import android.widget.ImageView
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide

/**
 * One super-price group of the groups row (its generated form is [LanriLiaGroupModel]): the
 * group's image, or its bundled icon when it has none, and its name; a click opens the group.
 */
abstract class GroupListenerContract : EpoxyModelWithHolder<GroupListenerContract.Holder>() {

    @EpoxyAttribute
    @JvmField
    var group: LanriLiaGroup? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    @JvmField
    var listener: GroupListener? = null

    override fun getDefaultLayout(): Int = R.layout.super_price_group_holder

    override fun bind(holder: Holder) {
        // Read once, so the click reports the group this holder was bound with.
        val currentGroup = group
        val currentListener = listener
        Glide.with(holder.groupImage)
            .load(currentGroup?.image ?: currentGroup?.drawableIcon)
            .placeholder(R.drawable.bg_lanrilia_group_placeholder)
            .into(holder.groupImage)
        holder.groupName.text = currentGroup?.name
        holder.itemView.setOnClickListener { currentListener?.openCategoryGroup(currentGroup) }
    }

    class Holder : ViewHolderModel() {
        val groupImage by viewById<ImageView>(R.id.group_image)
        val groupName by viewById<TextView>(R.id.group_name)
    }

    interface GroupListener {
        fun openCategoryGroup(lanriLiaGroup: LanriLiaGroup?)
    }
}
