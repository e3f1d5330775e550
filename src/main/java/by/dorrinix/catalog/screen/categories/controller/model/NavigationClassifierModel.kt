/*
 * Binds one navigation classifier into a list row: its icon loaded by URL, its name rendered as
 * limited HTML, and a click that hands the same classifier to the listener. The classifier must be
 * set before bind, while the listener may stay null.
 */
package by.dorrinix.catalog.screen.categories.controller.model

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.core.glide.GlideRequests
import by.dorrinix.ui.base.BaseEpoxyHolder

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import by.dorrinix.payment.feature.base.context

@EpoxyModelClass(layout = R.layout.item_classifier_navigation)
abstract class NavigationClassifierModel : EpoxyModelWithHolder<NavigationClassifierModel.NavigationClassifierHolder>() {

    /**
     * Read by bind without a check, so it must be assigned first.
     */
    lateinit var classifier: NavigationClassifier
    var listener: Listener? = null

    override fun bind(holder: NavigationClassifierHolder) {
        val classifier = classifier
        val listener = listener
        (Glide.with(holder.context()) as GlideRequests)
                .loadUri(classifier.iconUrl)
                .fitCenter()
                .into(holder.icon)
        // A null name becomes empty text, and line breaks turn into <br/> because HTML parsing
        // would otherwise fold them into spaces.
        val text = classifier.name.orEmpty().replace("\n", "<br/>")
        // Escape "<" before digits and bare "&" so that Html.fromHtml shows them as text
        val formatText = text.replace(Regex("<(?=[0-9])"), "&lt;").replace(Regex("&(?![^\\s]*;)"), "&amp;")
        // For example, "a<5 & b&nbsp;c" reaches fromHtml as "a&lt;5 &amp; b&nbsp;c", so the entity
        // stays an entity.
        holder.name.text = Html.fromHtml(formatText)
        // The click is registered on the holder's view field, and the lambda captures the
        // classifier bound here, so a recycled row reports its current item.
        holder.view.setOnClickListener { listener?.onClassifierClick(classifier) }
    }


    interface Listener {

        fun onClassifierClick(classifier: NavigationClassifier)

    }

    class NavigationClassifierHolder : BaseEpoxyHolder() {

        @BindView(R.id.icon) lateinit var icon: ImageView
        @BindView(R.id.name) lateinit var name: TextView
        @BindView(R.id.view) lateinit var view: View

    }

}
