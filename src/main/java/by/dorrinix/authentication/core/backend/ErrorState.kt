/*
 * Shows a message in the activity's error view for a given throwable. showError picks a string
 * resource or the exception's own message by exception type, starts any animated error image, then
 * sets the text and calls the OnlinerAccount.Type visibility helpers.
 */
package by.dorrinix.authentication.core.backend

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.authentication.core.exception.AccessDeniedException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NotFoundException
import by.dorrinix.catalog.R

object ErrorState {
    @JvmStatic
    fun showError(component: Any, throwable: Throwable) {
        // The component must be an Activity, because the casts here and below fail for anything
        // else.
        val container = component as Activity
        val error = container.findViewById<View>(R.id.error)
        val context = component as Context
        // Any exception type not listed yields a null message, which takes the makeGone branch
        // below.
        val message = when (throwable) {
            is InternetException -> {
                context.getString(R.string.message_error_no_internet_available)
            }

            is AccessDeniedException -> {
                context.getString(R.string.message_error_access_denied)
            }

            is NotFoundException -> {
                context.getString(R.string.message_error_general)
            }

            is BackendException -> throwable.message
            else -> null
        }

        container.findViewById<AppCompatImageView?>(R.id.image_error)?.apply {
            val imageError = drawable
            // An animated error image is started on every call, whatever the message.
            if (imageError is AnimationDrawable) {
                imageError.start()
            }
        }

        (error as ViewGroup?)?.let { group ->
            group.findViewById<TextView>(R.id.messageError).apply {
                if (null != message) {
                    text = message
                    // Called with the message TextView as the receiver in scope from apply.
                    OnlinerAccount.Type.run { makeVisible() }
                } else {
                    OnlinerAccount.Type.run { makeGone() }
                }
            }
        }
    }

}
