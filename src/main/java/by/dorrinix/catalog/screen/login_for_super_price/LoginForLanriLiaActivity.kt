/*
 * Shows a prompt asking the user to log in, built on a HaulerView root that can be dragged away.
 * onCreate inflates the layout and checks that each required child exists. It then wires three
 * ways out: the ask button confirms with RESULT_OK, and a tap on the backdrop or a drag dismissal
 * closes without a result. The two lateinit fields are shared with SnackbarSlideInListener, which
 * reads them on the first layout pass to slide the snackbar content up, so they must be set before
 * that listener is registered.
 */
package by.dorrinix.catalog.screen.login_for_super_price

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import androidx.core.content.ContextCompat
import navigation.ActivityTransitions
import navigation.TransitionType
import views.ViewFinder

class LoginForLanriLiaActivity : BaseActivity() {

    /**
     * Root of the inflated layout. It is assigned in onCreate before any listener that reads it is
     * attached.
     */
    lateinit var dragLayout: HaulerView

    lateinit var snackbarContent: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.ask_login_for_super_price_activity, null, false)

        // Binds the layout views; fails with the id of the first required view that is missing
        var missingId = R.id.ask_button
        val askButton: Button? = ViewFinder.findChildViewById(view, R.id.ask_button)
        if (askButton != null) {
            missingId = R.id.content_layout
            if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.content_layout) != null) {
                // The root itself must be a HaulerView. Any other root type fails this cast with
                // ClassCastException instead of the missing-view error.
                val root = view as HaulerView
                if (ViewFinder.findChildViewById<ImageView>(view, R.id.login_icon) != null) {
                    if (ViewFinder.findChildViewById<TextView>(view, R.id.message) != null) {
                        val snackbarContent: CoordinatorLayout? =
                            ViewFinder.findChildViewById(view, R.id.snackbarContent)
                        if (snackbarContent != null) {
                            if (ViewFinder.findChildViewById<TextView>(view, R.id.title) != null) {
                                setContentView(root)
                                dragLayout = root
                                this.snackbarContent = snackbarContent

                                val loginClickListener = LoginClickListener(this, DO_LOGIN)
                                askButton.setOnClickListener(loginClickListener)

                                val dragDismissListener = DragDismissListener(this)
                                dragLayout.setOnDragDismissedListener(OnDragDismissedListener(dragDismissListener))

                                val backdropClickListener = LoginClickListener(this, TURN_TO_BACKDROP)
                                dragLayout.setOnClickListener(backdropClickListener)

                                window.setBackgroundDrawable(
                                    ColorDrawable(ContextCompat.getColor(this, R.color.black_60))
                                )

                                // Registered last because SnackbarSlideInListener reads dragLayout
                                // and snackbarContent, which are only initialised a few lines
                                // above.
                                dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))
                                return
                            }
                            missingId = R.id.title
                        } else {
                            missingId = R.id.snackbarContent
                        }
                    } else {
                        missingId = R.id.message
                    }
                } else {
                    missingId = R.id.login_icon
                }
            }
        }
        // missingId holds the first absent view in check order. For example, it is login_icon when
        // ask_button and content_layout exist but the icon does not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun hideKeyboardAndFinish() {
        ActivityTransitions.finishWithTransition(this, TransitionType.CLOSE)
    }

    companion object {
        /**
         * Action codes for LoginClickListener. Only DO_LOGIN is matched there, and
         * TURN_TO_BACKDROP falls to the else branch.
         */
        const val DO_LOGIN = 0
        const val TURN_TO_BACKDROP = 1
    }
}
