/*
 * Epoxy model for one super-price group tile: it loads the group image through Glide, sets the
 * group name and reports taps on the whole item to an optional listener.
 */
package by.dorrinix.catalog.screen.super_price.holder

import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroup
import by.dorrinix.catalog.core.glide.GlideRequests
import by.dorrinix.payment.feature.base.getBaseHolderContext
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

abstract class LanriLiaGroupModel : EpoxyModelWithHolder<LanriLiaGroupModel.LanriLiaGroupHolder>() {

    @EpoxyAttribute
    lateinit var group: LanriLiaGroup

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: Listener? = null

    override fun bind(holder: LanriLiaGroupHolder) {
        val currentGroup = group
        val currentListener = listener
        // drawableIcon is used as a drawable resource id; when it is null, placeholderImage stays
        // null as well.
        val placeholderImage = currentGroup.drawableIcon?.let {
            holder.getBaseHolderContext().getDrawable(it)
        }

        // Remote image first, the bundled icon only when the group has no image URL
        (Glide.with(holder.getBaseHolderContext()) as GlideRequests)
                .load(currentGroup.image ?: placeholderImage)
                .placeholder(R.drawable.bg_lanrilia_group_placeholder)
                .Y()
                .transition(DrawableTransitionOptions().transition(DrawableCrossFadeFactory.Builder(300).build()))
                .into(holder.groupImage)

        holder.groupName.apply {
            // Each "и" followed by a space is joined to the next word with a non-breaking space,
            // so the line cannot break right after it; a null name leaves the text null.
            text = currentGroup.name?.replace("и ", "и\u00A0")
        }

        // The lambda captures the group and listener read at bind time, so a click reports the
        // group this holder was last bound to.
        holder.itemView.setOnClickListener {
            currentListener?.onGroupClick(currentGroup)
        }
    }

    class LanriLiaGroupHolder : BaseEpoxyHolder() {

        @BindView(R.id.group_image)
        lateinit var groupImage: ImageView

        @BindView(R.id.group_name)
        lateinit var groupName: TextView

    }

    interface Listener {

        fun onGroupClick(group: LanriLiaGroup)

    }

}
