/*
 * Shows error messages inside error layouts of an Activity, Fragment or View. Errors go through a
 * lazily built transformer before ViewUtils turns them into text. The text is then shown in the
 * messageErrorView of the component's R.id.error container, or that view is hidden when there is
 * no text. The error image's frame animation is started if it has one.
 */
package app.ui.error

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import com.google.gson.Gson
import util.ViewUtils
import ui.util.gone
import ui.util.show

/**
 * Shows errors in error layouts.
 */
object ErrorViewHelper {

    /**
     * Transforms a [Throwable] before its message is shown.
     */
    private val errorsTransformer: Lazy<ErrorsHandlerTransformer> = lazy {
        // Built on first use, so the Gson instance and transformer are only made once an error is
        // actually bound.
        ErrorsHandlerTransformer(Gson())
    }

    /**
     * Shows a message based on [error] in the layout with [layoutId] and starts the animation of the image with [imageId].
     */
    fun showError(activity: Activity, error: Throwable?, layoutId: Int, imageId: Int) {
        val errorContainer = activity.findViewById<LinearLayout>(layoutId)
        // The container is passed as a View, so bindError looks for R.id.error and
        // R.id.image_error inside it rather than in the whole activity.
        bindError(errorContainer, error)

        val animatedView = activity.findViewById<ImageView>(imageId)
        if (animatedView.drawable is AnimationDrawable) {
            (animatedView.drawable as AnimationDrawable).start()
        }
    }

    /**
     * Binds the message for [error] to the error container of [component],
     * which may be an [Activity], a [Fragment] or a [View].
     */
    fun bindError(component: Any, error: Throwable?) {
        var mainContainer: ViewGroup? = null
        // A null error stays null and is passed to getErrorMessage as is.
        val transformedError = error?.let { errorsTransformer.value.transformException(it) }
        // Gives null for any other component type, or for a Fragment with no context. In both
        // cases mainContainer stays null and nothing is changed on screen.
        val message = when (component) {
            is Activity -> {
                mainContainer = component.findViewById(R.id.error)

                val errorMessage = ViewUtils.getErrorMessage(component, transformedError, false)

                val imageView: ImageView? = component.findViewById(R.id.image_error)
                (imageView?.drawable as? AnimationDrawable)?.start()

                errorMessage
            }
            is Fragment -> {
                val context = component.context
                context?.let {
                    val errorMessage = ViewUtils.getErrorMessage(it, transformedError, false)

                    // If the fragment has no view yet, the container stays null and the computed
                    // message is dropped.
                    mainContainer = component.view?.findViewById(R.id.error)
                    component.view?.let { view ->
                        val imageView: ImageView = view.findViewById(R.id.image_error)
                        (imageView.drawable as? AnimationDrawable)?.run {
                            start()
                        }
                    }
                    errorMessage
                }
            }
            is View -> {
                val errorMessage = ViewUtils.getErrorMessage(component.context, transformedError, false)

                mainContainer = component.findViewById(R.id.error)

                val imageView: ImageView? = component.findViewById(R.id.image_error)
                (imageView?.drawable as? AnimationDrawable)?.start()

                errorMessage
            }
            else -> null
        }

        mainContainer?.let {
            // update message
            val messageView = it.findViewById<TextView>(R.id.messageErrorView)
            // Only reached when a container was found, so a missing message hides the old text
            // instead of leaving it on screen.
            if (message != null) {
                messageView.show()
                messageView.text = message
            } else {
                messageView.gone()
            }
        }
    }
}
