/*
 * Shows ShopCheck document samples in a drag-to-dismiss sheet over a tinted window and opens the
 * tapped one in ProductImagesActivity. onCreate inflates the HaulerView layout, binds the recycler
 * and the content container, and wires click and drag-dismiss to closing. After the first layout
 * it slides the content up into place. The checks come from the "checks" intent extra and go to
 * ShopDocumentSamplesController, which renders them and calls onDocumentClick here. On a tap, only
 * checks with a URL are forwarded as images, and the position is shifted to match that shorter
 * list.
 */
package by.dorrinix.catalog.screen.shop_documents

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.FadeInAnimatorListener
import app.futured.hauler.HaulerView
import views.ViewFinder
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.screen.shop_documents.controller.ShopDocumentSamplesController
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import androidx.core.content.ContextCompat
import navigation.ActivityTransitions
import intents.IntentExtras
import navigation.TransitionType

class ShopDocumentSamplesActivity : BaseActivity(), ShopDocumentSamplesController.DocumentSampleListener {

    /**
     * Built at construction with this activity as its click listener, so its adapter already
     * exists when onCreate attaches it.
     */
    private val controller = ShopDocumentSamplesController(this)

    private lateinit var dragLayout: HaulerView
    private lateinit var recycler: RecyclerView
    private lateinit var snackbarContent: CoordinatorLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent so the HaulerView itself is passed to setContentView. A
        // missing child view throws a NullPointerException naming that resource.
        val view = layoutInflater.inflate(R.layout.shop_document_samples_activity, null, false) as HaulerView
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recycler) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler))
        val snackbarView = ViewFinder.findChildViewById(view, R.id.snackbarContent) as CoordinatorLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.snackbarContent))
        this.setContentView(view)

        dragLayout = view
        snackbarContent = snackbarView
        recycler = recyclerView

        // A click on the root closes the screen through the CLOSE transition, while a completed
        // drag goes through ActivityTransitions.close.
        dragLayout.setOnClickListener { hideKeyboardAndFinish() }
        dragLayout.setOnDragDismissedListener { ActivityTransitions.close(this) }

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the slide runs once, on the first layout pass,
                // when snackbarContent.height has been measured. Before layout that height is 0,
                // so nothing would slide.
                dragLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Slide the content up from below its own height
                val animatorY = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, snackbarContent.height.toFloat(), 0f)

                val transitionSet = AnimatorSet()
                transitionSet.playTogether(animatorY)
                transitionSet.duration = 400
                transitionSet.addListener(FadeInAnimatorListener(snackbarContent))
                transitionSet.start()

            }
        })

        val checks = IntentExtras.getParcelableArrayList(intent, "checks", ShopCheck::class.java)

        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = controller.adapter
        // With no extra, the controller never receives data and the list stays empty.
        if (checks != null) {
            controller.setUpDocuments(checks)
        }
    }

    override fun onDocumentClick(items: ArrayList<ShopCheck>, position: Int) {
        val array = arrayListOf<Uri>().apply {
            items.forEach {
                val url = it.url
                if (url != null) {
                    add(url)
                }
            }
        }
        startActivity(Intent(this, ProductImagesActivity::class.java).apply {
            putParcelableArrayListExtra("images", ArrayList(array))
            // position indexes items, but images skips checks without a URL, so the nulls before
            // it are subtracted. For items [a, null, c] and position 2, the result is 2 − 1 = 1,
            // which is c's index in images.
            putExtra("position", position - items.take(position).count { it.url == null })
            // If a ProductImagesActivity already exists in this task, the activities above it are
            // cleared and it receives this Intent instead of a new instance being created.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    /**
     * Called from the root click listener and closes with the CLOSE transition type.
     */
    override fun hideKeyboardAndFinish() {
        ActivityTransitions.closeWithTransition(this, TransitionType.CLOSE)
    }

    companion object {
        const val initialPosition = 0
    }
}
