/*
 * Shows a list of live streams and switches one ViewAnimator between its progress, list, empty and
 * error children as the presenter calls the StreamsView methods. The views and the
 * StreamsController are set up in onCreate, so the lateinit fields must be assigned before any
 * view method runs. The controller renders the list and reports clicks back through
 * StreamListener. Filter clicks write the filter id into the presenter and push the filtered list
 * straight back through the presenter's viewState. Product clicks resolve the link through the
 * presenter's store and hand each loading, data or error state to an OpenUrlResultHandler.
 */
package by.dorrinix.catalog.screen.streams.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.CustomTabsLauncher
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.catalog.databinding.ActivityStreamsBinding
import by.dorrinix.catalog.screen.notification.RequestNotificationActivity
import by.dorrinix.catalog.screen.streams.list.controller.StreamsController
import by.dorrinix.catalog.screen.streams.player.StreamPlayerActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import app.ui.error.ErrorViewHelper
import by.dorrinix.core.network.Lce
import lce.LceExtensions
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import resolveurl.ResolveUrlEvent
import stream.StreamEntity
import stream.StreamTypeEntity

class StreamsActivity : BaseActivity2(), StreamsView, SwipeRefreshLayout.OnRefreshListener, StreamsController.StreamListener {

    /**
     * Provided by Moxy, so the presenter comes from the Koin container through get() inside the
     * factory lambda.
     */
    internal val presenter by moxyPresenter<StreamsPresenter> {
        get()
    }

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: MaterialProgressBar
    private lateinit var animator: ViewAnimator
    private lateinit var recycler: RecyclerView
    private lateinit var progress: ProgressBar
    private lateinit var empty: NestedScrollView
    private lateinit var error: NestedScrollView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var imageEmpty: ImageView
    private lateinit var titleEmpty: TextView
    private lateinit var textEmpty: TextView

    /**
     * Nullable and only assigned in onCreate, so every later use goes through a safe call.
     */
    private var controller: StreamsController? = null

    private lateinit var activityContainer: NavigationDrawerController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast when the application is not an OnlinerApplication
        application as OnlinerApplication

        // The container inflates the layout itself, and the binding is bound to the view it
        // returns rather than to an inflater.
        activityContainer = NavigationDrawerController().apply { activity = this@StreamsActivity }
        application as OnlinerApplication
        val binding = ActivityStreamsBinding.bind(activityContainer.createView(R.layout.activity_streams))
        animator = binding.animator
        empty = binding.empty.root
        imageEmpty = binding.empty.imageEmpty
        textEmpty = binding.empty.textEmpty
        titleEmpty = binding.empty.textEmptyTitle
        error = binding.error.error
        // Retry reloads with no argument, unlike a swipe, which passes true.
        binding.error.retryButton.setOnClickListener { presenter.loadStreams() }
        progress = binding.progress
        recycler = binding.recycler
        swipeRefreshLayout = binding.swipeRefresh
        toolbar = binding.toolbarLayout.toolbarView.toolbar
        toolbarProgress = binding.toolbarLayout.toolbarProgress

        toolbar.setTitle(R.string.menu_navigation_streams)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recycler.layoutManager = LinearLayoutManager(this)

        controller = StreamsController().also {
            it.setListener(this)
        }
        // The list only shows what the controller's adapter holds, so list updates go through the
        // controller and not the recycler.
        recycler.adapter = controller?.adapter

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.clear_blue_two))
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The container is released after the base class has finished its own teardown.
        activityContainer.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only updates the controller's rows and leaves the animator and refresh indicator alone,
     * since it is called for filter changes while the list is already shown.
     */
    override fun swapFilteredList(streams: List<StreamEntity>) {
        controller?.updateStreams(streams)
    }

    override fun showContent(streams: List<StreamEntity>, streamTypes: List<StreamTypeEntity>, selectedId: Int, showReminder: Boolean) {
        swipeRefreshLayout.isRefreshing = false
        // Switches only when another child is displayed, so repeated content updates don't
        // reselect the child already shown.
        if (animator.displayedChild != animator.indexOfChild(recycler)) {
            animator.displayedChild = animator.indexOfChild(recycler)
        }
        controller?.setStreams(streams, streamTypes, selectedId, showReminder)
    }

    /**
     * The empty child is shared, so its image and texts are set here each time it is shown.
     */
    override fun showEmptyState() {
        swipeRefreshLayout.isRefreshing = false
        if (animator.displayedChild != animator.indexOfChild(empty)) {
            animator.displayedChild = animator.indexOfChild(empty)
        }
        imageEmpty.setImageResource(R.drawable.ic_empty_streams)
        titleEmpty.setText(R.string.stream_empty_title)
        textEmpty.setText(R.string.stream_empty_text)
    }

    override fun showErrorDetails(error: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        if (animator.displayedChild != animator.indexOfChild(this.error)) {
            animator.displayedChild = animator.indexOfChild(this.error)
        }
        ErrorViewHelper.bindError(this, error)
    }

    /**
     * The swipe indicator is not stopped here; the content, empty and error calls clear it.
     */
    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    override fun showMessage(url: String) {
        startActivity(Intent(this@StreamsActivity, StreamPlayerActivity::class.java).also {
            it.putExtra("url", url)
        })
    }

    override fun showOfflineState(show: Boolean) {
        controller?.updateReminder(show)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // This drives the thin toolbar bar, which is separate from the swipe-to-refresh spinner.
        toolbarProgress.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun showError(messageRes: Int, messageText: String?) {
        // With no text, the general error string is shown and messageRes is passed as the second
        // argument; otherwise messageRes and the text are passed.
        if (messageText.isNullOrEmpty()) {
            showSnackbar(R.string.message_error_general, messageRes)
        } else {
            showSnackbar(messageRes, messageText!!)
        }
    }

    override fun showSnackbarMessage(messageRes: Int, type: Int) {
        showSnackbar(messageRes, type)
    }

    /**
     * A swipe reloads with true, which differs from the retry button's call without arguments.
     */
    override fun onRefresh() {
        presenter.loadStreams(true)
    }

    override fun onStreamClicked() {
        startActivity(Intent(this, RequestNotificationActivity::class.java))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onStreamTypeSelected(typeId: Int?) {
        // A null type id is stored as -1, so clearing the filter sets selectedFilterId to -1
        // before the filtered list is recomputed.
        presenter.selectedFilterId = typeId ?: -1
        presenter.viewState.swapFilteredList(presenter.filteredStreams())
    }

    override fun onStreamLinkClicked(link: String) {
        // The link is matched against stream ids, and a link with no matching stream is ignored.
        val stream = presenter.streams.firstOrNull { it.id == link }
        if (stream != null) {
            // The stream id fills the single %s slot of the template, and the result is passed to
            // showMessage, which opens the player with it as the "url" extra.
            val message = "https://app.streams.example/shop/?wv=1#/translation/%s".format(stream.id)
            presenter.viewState.showMessage(message)
        }
    }

    override fun onProductClicked(product: StreamProduct) {
        val uri = Uri.parse(product.url)
        // Resolves the product link and reports progress, result or error to the presenter
        val states = LceExtensions.withProgress(
            ResolveUrlEvent::class.java,
            presenter.streamsStore.resolve(uri)
                .map<Lce<ResolveUrlEvent>> { Lce.Data(it) }
                .onErrorReturn { Lce.Error(it) }
        )
        // The presenter's transformer is applied first, and results are then observed on the main
        // thread because the handler updates the UI.
        val disposable = LceExtensions.applySchedulers(presenter.transformer, states)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { OpenUrlResultHandler(presenter, uri)(it) }
        // The subscription is handed to the presenter under event key 1 and is not kept by the
        // activity.
        presenter.addDisposableForEvent(disposable, 1)
    }

    override fun openIntents(intents: List<Intent>) {
        // A single intent is started directly; two or more are started together through
        // TaskStackBuilder, so the earlier intents form the back stack beneath the last one.
        if (intents.size == 1) {
            startActivity(intents.single())
            return
        }
        val builder = TaskStackBuilder.create(this)
        intents.forEach(builder::addNextIntent)
        builder.startActivities()
    }

    override fun openUrl(url: String) {
        CustomTabsLauncher.openUrlInCustomTab(this, url)
    }

    companion object {
    }
}
