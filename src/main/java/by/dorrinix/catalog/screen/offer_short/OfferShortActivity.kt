/*
 * Shows a short offer sheet inside a drag-to-dismiss HaulerView. onCreate inflates the layout,
 * looks up the required views and stores them in lateinit fields before registering
 * SnackbarSlideInListener, which reads them. It then builds OfferShortController using the
 * importer title from the intent and passes it the service and importer strings. Dragging the
 * sheet away, tapping the drag layout, or calling hideKeyboardAndFinish all close the screen
 * through ActivityTransitions.
 */
package by.dorrinix.catalog.screen.offer_short

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.offer_short.controller.OfferShortController
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import androidx.core.content.ContextCompat
import navigation.ActivityTransitions
import navigation.TransitionType

class OfferShortActivity : BaseActivity() {

    var offerController: OfferShortController? = null

    lateinit var dragLayout: HaulerView
    lateinit var snackbarContent: CoordinatorLayout
    lateinit var recycler: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root is the layout's top view; the cast below throws
        // ClassCastException if that root is not a HaulerView.
        val view = layoutInflater.inflate(R.layout.activity_offer_short, null, false)
        val dragLayout = view as HaulerView
        // A missing id fails immediately with the resource name instead of leaving a null for
        // later code to hit.
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler))
        val snackbarContent = view.findViewById<CoordinatorLayout>(R.id.snackbarContent)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.snackbarContent))
        setContentView(dragLayout)

        // These fields must be set before the first layout pass, because SnackbarSlideInListener
        // reads dragLayout and snackbarContent from this activity.
        this.dragLayout = dragLayout
        this.snackbarContent = snackbarContent
        this.recycler = recycler

        dragLayout.setOnDragDismissedListener { ActivityTransitions.onDragDismissed(this) }
        dragLayout.setOnClickListener { hideKeyboardAndFinish() }

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))

        // Runs after the first layout, once snackbarContent has a measured height for the slide-in
        // start offset.
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))

        // Falls back to the generic importer label when the caller passes no title extra.
        offerController = OfferShortController(this, intent.getIntExtra(IMPORTER_TITLE, R.string.label_offer_importer))
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = offerController?.adapter

        // Either extra may be null, in which case the controller leaves that row out.
        offerController?.init(intent.getStringExtra(SERVICE), intent.getStringExtra(IMPORTER))
    }

    /**
     * Closes the screen with the OFFER_SHORT transition; nothing here touches the keyboard.
     */
    override fun hideKeyboardAndFinish() {
        ActivityTransitions.finish(this, TransitionType.OFFER_SHORT)
    }

    companion object {
        /**
         * Intent extra keys read in onCreate.
         */
        const val SERVICE = "SERVICE"
        const val IMPORTER = "IMPORTER"
        const val IMPORTER_TITLE = "IMPORTER_TITLE"
    }
}
