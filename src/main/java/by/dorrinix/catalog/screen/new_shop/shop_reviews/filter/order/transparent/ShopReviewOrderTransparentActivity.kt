/*
 * Shows a transparent, draggable sheet that lists Order values and returns the one the user taps.
 * createIntent packs the list, the current choice and a title string resource into extras, and
 * onCreate reads them back under the same keys. onCreate hands those values to
 * ShopReviewOrderController, whose adapter fills the recycler, and registers this activity as its
 * listener. When the controller reports a pick through onOrderSelected, the order goes back to the
 * caller as RESULT_OK under "chosen_order". dragLayout and snackbarContent must be set before
 * ShopReviewSlideInListener runs, because it reads both.
 */
package by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.transparent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.Order
import by.dorrinix.catalog.screen.new_shop.base.controller.BaseOrderController
import by.dorrinix.catalog.screen.new_shop.shop_reviews.filter.order.controller.ShopReviewOrderController
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import navigation.ActivityTransitions
import intents.IntentExtras
import navigation.TransitionType

class ShopReviewOrderTransparentActivity : BaseActivity(), BaseOrderController.OrderSelectionListener {
    companion object Companion {
        /**
         * The keys "orders", "chosen_order" and "title" must match the reads in onCreate. The list
         * is copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
         * SINGLE_TOP sends the intent to an instance already on top of the task instead of
         * creating a second one.
         */
        fun createIntent(context: Context?, orders: List<Order>, chosenOrder: Order, title: Int): Intent {
            return Intent(context, ShopReviewOrderTransparentActivity::class.java).apply {
                putParcelableArrayListExtra("orders", ArrayList(orders))
                putExtra("chosen_order", chosenOrder)
                putExtra("title", title)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    /**
     * These are public lateinit fields so the slide-in listener can reach them, and reading one
     * before onCreate assigns it throws.
     */
    lateinit var recycler: RecyclerView
    lateinit var dragLayout: HaulerView
    lateinit var snackbarContent: CoordinatorLayout

    private var controller: ShopReviewOrderController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dragLayout = layoutInflater.inflate(R.layout.activity_shop_order_transparent, null) as HaulerView
        // If the layout lacks this view, the activity fails at once with the resource name instead
        // of failing later on a null.
        val recyclerView = dragLayout.findViewById<RecyclerView>(R.id.recycler)
            ?: throw NullPointerException(
                "Missing required view with ID: " + dragLayout.resources.getResourceName(R.id.recycler)
            )
        val snackbarContent = dragLayout.findViewById<CoordinatorLayout>(R.id.snackbarContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + dragLayout.resources.getResourceName(R.id.snackbarContent)
            )
        setContentView(dragLayout)

        this.dragLayout = dragLayout
        this.recycler = recyclerView
        this.snackbarContent = snackbarContent

        // Dragging the sheet away finishes through ActivityTransitions.finishDismissed instead of
        // the CLOSE transition used elsewhere.
        this.dragLayout.setOnDragDismissedListener(OnDragDismissedListener { ActivityTransitions.finishDismissed(this) })
        this.dragLayout.setOnClickListener(SheetCloseClickListener(this))
        // The window background is set to the black_60 color, so the screen behind shows through
        // dimmed.
        this.window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        // The slide-in waits for the first layout pass because it needs the measured height of
        // snackbarContent.
        this.dragLayout.viewTreeObserver.addOnGlobalLayoutListener(ShopReviewSlideInListener(this))

        recyclerView.layoutManager = LinearLayoutManager(this)
        // A missing "orders" extra gives an empty list, so the controller always receives a
        // non-null list.
        val orders = IntentExtras.getParcelableList(intent, "orders", Order::class.java) ?: emptyList()
        val chosenOrder = IntentExtras.getParcelable(intent, "chosen_order", Order::class.java)

        controller = ShopReviewOrderController(this, orders, chosenOrder, false)
        recyclerView.adapter = controller?.adapter
        // The listener and title are set before requestModelBuild, so the first build already has
        // them.
        controller?.listener = this
        // If the caller passed no title, label_order_base is used.
        controller?.initTitle(intent.getIntExtra("title", R.string.label_order_base))
        controller?.requestModelBuild()
    }

    override fun hideKeyboardAndFinish() {
        ActivityTransitions.finishWithTransition(this, TransitionType.CLOSE)
    }

    override fun onOrderSelected(order: Order) {
        // The result reuses the "chosen_order" key that createIntent uses for the input.
        val intent = Intent()
        intent.putExtra("chosen_order", order)
        setResult(Activity.RESULT_OK, intent)
        ActivityTransitions.finishWithTransition(this, TransitionType.CLOSE)
    }
}
