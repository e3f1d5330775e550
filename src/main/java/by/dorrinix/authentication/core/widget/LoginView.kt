/*
 * Inflates the login layout into this frame and builds ViewLoginBinding by hand from its child
 * views. Taps on the three social icons and on links in the login text become LoginAdditionalEvent
 * values. Every value goes through notifyAuthType, which posts a LoginClickEvent on the EventBus
 * and then calls the AuthTypeListener if one is set, so the bus sees each selection even when no
 * listener is registered.
 */
package by.dorrinix.authentication.core.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.dorrinix.authentication.core.bus.event.LoginClickEvent
import by.dorrinix.authentication.core.bus.event.LoginAdditionalEvent
import by.dorrinix.catalog.R
import by.dorrinix.authentication.databinding.ViewLoginBinding
import eventbus.EventBus
import androidx.viewbinding.ViewBindings
import renvitix.setLinkClickHandler

class LoginView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {

    private var listener: AuthTypeListener? = null

    private lateinit var binding: ViewLoginBinding

    init {
        // With this as parent but attachToRoot false, root gets layout params from this frame and
        // inflate returns the layout itself, which addView then attaches.
        val root =
            LayoutInflater.from(context).inflate(R.layout.view_login, this, false)
        addView(root)

        // Every child view of the layout is required; a missing one fails the inflation.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val facebook = ViewBindings.findChildViewById<View>(root, R.id.facebook) as ImageView? ?: missingView(R.id.facebook)
        val google = ViewBindings.findChildViewById<View>(root, R.id.google) as ImageView? ?: missingView(R.id.google)
        val loginSocialText =
            ViewBindings.findChildViewById<View>(root, R.id.login_social_text) as TextView? ?: missingView(R.id.login_social_text)
        val loginText = ViewBindings.findChildViewById<View>(root, R.id.login_text) as TextView? ?: missingView(R.id.login_text)
        val logo = ViewBindings.findChildViewById<View>(root, R.id.logo) as ImageView? ?: missingView(R.id.logo)
        val vkontakte = ViewBindings.findChildViewById<View>(root, R.id.vkontakte) as ImageView? ?: missingView(R.id.vkontakte)
        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        binding = ViewLoginBinding(
            root as ConstraintLayout,
            facebook,
            google,
            loginSocialText,
            loginText,
            logo,
            vkontakte
        )

        facebook.setOnClickListener {
            notifyAuthType(LoginAdditionalEvent.FACEBOOK)
        }
        vkontakte.setOnClickListener {
            notifyAuthType(LoginAdditionalEvent.VK)
        }
        google.setOnClickListener {
            notifyAuthType(LoginAdditionalEvent.GOOGLE)
        }
        // Links are told apart only by their text: any link containing "login" (case-sensitive)
        // selects LOGIN, and every other link, such as "signup", selects REGISTRATION.
        loginText.setLinkClickHandler(context.getString(R.string.login_text), false) { link ->
            if(link.contains("login")){
                notifyAuthType(LoginAdditionalEvent.LOGIN)
            } else{
                notifyAuthType(LoginAdditionalEvent.REGISTRATION)
            }
        }
        // Without a LinkMovementMethod, the link spans in this TextView do not receive taps.
        loginText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun notifyAuthType(type: LoginAdditionalEvent) {
        EventBus.post(LoginClickEvent(type))
        listener?.onAuthTypeSelected(type)
    }

    /**
     * Passing null stops the direct callbacks, but bus events still go out.
     */
    fun setListener(listener: AuthTypeListener?) {
        this.listener = listener
    }

    interface AuthTypeListener {
        fun onAuthTypeSelected(type: LoginAdditionalEvent)
    }
}
