/*
 * Epoxy model for one navigation classifier tile. It loads the icon through the shared Glide
 * loader, renders the name as HTML after escaping, and reports taps with the classifier to
 * clickListener. classifier is lateinit and must be assigned before bind.
 */
package app.navigation.view

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import results.ErrorResultFactory
import util.ViewUtils
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import price.util.PriceUtils

abstract class NavigationClassifierModel : EpoxyModelWithHolder<NavigationClassifierModel.NavigationClassifierHolder>() {
    
    interface ClassifierClickListener {
        fun onClassifierClick(classifier: NavigationClassifier?)
    }

    lateinit var classifier: NavigationClassifier
    @JvmField
    var clickListener: ClassifierClickListener? = null

    override fun bind(holder: NavigationClassifierHolder) {
        PriceUtils.getGlideImageLoader(ViewUtils.getContext(holder!!))
            .load(classifier!!.iconUrl)
            .fitCenter()
            .into(holder.icon!!)

        // A null name becomes empty. Newlines become <br/> before escaping, and the inserted tags
        // are kept: the first step is given the pattern <(?=[0-9]), which matches only a '<'
        // followed by a digit, together with &lt;. The regex step then turns any '&' that does not
        // start a whitespace-free run ending in ';' into &amp;. For example, "A & B" becomes "A
        // &amp; B", while &lt; or &nbsp; stay as they are.
        holder.name!!.setText(
            Html.fromHtml(
                ErrorResultFactory.replace(
                    "<(?=[0-9])",
                    (
                            if (classifier!!.name == null)
                                ""
                            else
                                classifier!!.name.replace("\n", "<br/>")
                            ),
                    "&lt;"
                ).replace(
                    "&(?![^\\s]*;)".toRegex(),
                    "&amp;"
                )
            )
        )
        holder.view!!.setOnClickListener {
            clickListener?.onClassifierClick(classifier)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.view_classifier
    }

    class NavigationClassifierHolder : ViewHolderModel() {
        val icon by viewById<ImageView>(R.id.icon)
        val name by viewById<TextView>(R.id.name)
        val view by viewById<View>(R.id.view)
    }

}
