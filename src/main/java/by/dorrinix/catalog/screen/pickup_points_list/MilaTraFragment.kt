/*
 * Shows the pickup point list as a RecyclerView driven by an Epoxy controller and a Moxy
 * presenter. The presenter sends the lists through showPickupPoints to the controller, and a
 * tapped row comes back through onPickupPointSelected. That tap stores the point in the
 * presenter's selection store and opens the description screen through the view state. The
 * controller lives only from onViewCreated to onDestroyView, so a showPickupPoints call made while
 * it is null does nothing.
 */
package by.dorrinix.catalog.screen.pickup_points_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseMvpFragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import by.dorrinix.catalog.screen.pickup_points_list.controller.MilaTraController
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import eventbus.EventBus
import screen.events.ItemEvent
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import pickup.point.PickupPointEntity

class MilaTraFragment : BaseMvpFragment(), MilaTraView, MilaTraController.PickupPointsListener {

    private lateinit var recycler: RecyclerView
    // A point the description screen hands back goes to the points screen, which returns it.
    private val pickupLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) PickupPointsActivity.getPickupPoint(result.data)?.let { EventBus.post(ItemEvent(it)) }
    }

    /**
     * Koin resolves this lazily, and the Moxy binder reads it, so the presenter instance comes
     * from Koin rather than being built by Moxy.
     */
    val presenterLazy: Lazy<MilaTraPresenter> = inject()

    @InjectPresenter
    lateinit var presenter: MilaTraPresenter

    /**
     * This is recreated for each view, so it is null before onViewCreated, after onDestroyView,
     * and whenever onViewCreated returns early.
     */
    private var controller: MilaTraController? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_pickup_points_list, container, false)
                ?: throw NullPointerException("rootView")
        // The layout's root must be a RecyclerView, or this cast throws ClassCastException.
        recycler = rootView as RecyclerView
        return recycler
    }

    override fun onDestroyView() {
        // Clearing the listener and the adapter detaches the old controller from this fragment and
        // from the destroyed view, and a new view then gets a fresh controller.
        controller?.listener = null
        recycler.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no context, nothing is set up and the controller stays null.
        val context = context ?: return
        // The listener is set before the adapter is attached, so the first models built already
        // carry the click listener.
        controller = MilaTraController().apply { listener = this@MilaTraFragment }
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = controller?.adapter
        recycler.addItemDecoration(MilaTraController.PickupPointsItemDecoration(context))
    }

    override fun showPickupPoints(points: List<PickupPointEntity>, town: String?, otherPoints: List<PickupPointEntity>, selectedPointId: Long?) {
        controller?.setPickupPoints(points, town, otherPoints, selectedPointId)
    }

    override fun openDescription(withDescription: Boolean) {
        val activity = activity ?: return

        // This falls back to true when the arguments or the key are missing, which matches the
        // default the binder gives the presenter.
        val fromOffer = arguments?.getBoolean("from_offer", true) ?: true
        val intent = PickupPointDescriptionActivity.createIntent(activity, fromOffer, withDescription)
        pickupLauncher.launch(intent)
    }

    override fun onPickupPointSelected(pickupPoint: PickupPointEntity) {
        presenter.pickupPointSelection.pickupPoint = pickupPoint
        // This is true only when the tapped point is the cache's selected point; with selectedId
        // 7, tapping point 7 gives true, tapping point 5 gives false, and a null selectedId gives
        // false.
        val hasDescription = presenter.pickupPointsData.selectedId?.let { pickupPoint.id == it } ?: false
        // Going through viewState applies the one-execution strategy, so the screen opens once and
        // is not replayed on reattach.
        presenter.viewState.openDescription(hasDescription)
    }
}
