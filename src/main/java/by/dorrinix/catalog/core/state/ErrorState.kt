/*
 * Shows an error inside an error layout for an Activity, Fragment or View. showErrorFor runs the
 * throwable through one shared ErrorsHandlerTransformer and picks a message by the result's type,
 * using the component's context. It then starts the image_error animation and fills or hides
 * messageErrorView inside the layout with id error. showError does the same for an activity whose
 * layout and image ids the caller chooses.
 */
package by.dorrinix.catalog.core.state

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.error.ErrorsHandlerTransformer
import by.dorrinix.catalog.core.exception.backend.BackendErrorException
import by.dorrinix.catalog.core.exception.backend.ValidationException
import com.google.gson.Gson

object ErrorState {

    /**
     * Built on first use and then reused by every call.
     */
    val errorTransformer = lazy { ErrorsHandlerTransformer(Gson()) }

    @JvmStatic
    fun showError(activity: Activity, e: Throwable?, errorLayoutId: Int, errorImageViewId: Int) {
        // The found layout is a View, so it takes the View branch, which looks up error and
        // image_error inside it; the caller's image id is started separately.
        showErrorFor(activity.findViewById<LinearLayout>(errorLayoutId), e)
        (activity.findViewById<ImageView>(errorImageViewId).drawable as? AnimationDrawable)?.start()
    }

    @JvmStatic
    fun showErrorFor(component: Any, exception: Throwable?) {
        var errorMessage: String? = null
        var errorLayout: ViewGroup? = null

        // A null exception stays null, falls to every else branch, and so hides the message view.
        val e = exception?.let { errorTransformer.value.transformException(it) }

        // Any other component type matches no branch, so errorLayout stays null and nothing
        // changes.
        when (component) {
            is Activity -> {
                errorLayout = component.findViewById<ViewGroup>(R.id.error)
                // The first matching type wins, so the order of these checks decides the message
                // for an exception that matches more than one.
                errorMessage = when (e) {
                    is InternetException -> component.getString(R.string.message_error_no_internet_available)
                    is BackendErrorException -> e.httpErrorsMessages?.firstError()
                    is BackendException -> e.message
                    is ValidationException -> e.httpErrorsMessages?.firstError()
                    else -> null
                }

                (component.findViewById<ImageView>(R.id.image_error)?.drawable as? AnimationDrawable)?.start()
            }
            is Fragment -> {
                val context = component.context
                // A Fragment without a context shows nothing.
                if (context != null) {
                    errorMessage = when (e) {
                        is InternetException -> context.getString(R.string.message_error_no_internet_available)
                        is BackendErrorException -> e.httpErrorsMessages?.firstError()
                        is BackendException -> e.message
                        is ValidationException -> e.httpErrorsMessages?.firstError()
                        else -> null
                    }

                    // Without a view the layout stays null, so the message already chosen is never
                    // applied.
                    errorLayout = component.view?.findViewById<ViewGroup?>(R.id.error)

                    component.view?.let {
                        (it.findViewById<View>(R.id.image_error) as? ImageView)?.let {
                            (it.drawable as? AnimationDrawable)?.let {
                                it.start()
                            }
                        }
                    }
                }
            }
            is android.view.View -> {
                errorMessage = when (e) {
                    is InternetException -> component.getContext().getString(R.string.message_error_no_internet_available)
                    is BackendErrorException -> e.httpErrorsMessages?.firstError()
                    is BackendException -> e.message
                    is ValidationException -> e.httpErrorsMessages?.firstError()
                    else -> null
                }

                errorLayout = component.findViewById<ViewGroup?>(R.id.error)
                component.findViewById<ImageView?>(R.id.image_error)?.let {
                    (it.drawable as? AnimationDrawable)?.let {
                        it.start()
                    }
                }
            }
        }

        if (null != errorLayout) {
            val messageErrorView = errorLayout.findViewById<TextView>(R.id.messageErrorView)

            // For example, an unknown exception type, or a backend error whose httpErrorsMessages
            // is null, hides the text view instead of leaving it empty.
            if (null == errorMessage) {
                OnlinerAccount.Type.makeGone(messageErrorView)
            } else {
                OnlinerAccount.Type.makeVisible(messageErrorView)
                messageErrorView.text = errorMessage
            }
        }
    }
}
