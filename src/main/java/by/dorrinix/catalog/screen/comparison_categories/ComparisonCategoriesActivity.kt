/*
 * Shows the user's comparison categories in a ViewAnimator that switches between progress, error,
 * empty and data panes, and lets the user pick categories in a selection mode. The presenter
 * drives the screen through the view methods: showLoading, showError, hideLoading (empty pane),
 * showCategoriesForDelete (data pane in normal mode) and showCategories (selection mode with the
 * action bar below). The flags selectionMode and deleteVisible decide the navigation icon, the
 * title and whether menu_delete shows, so each change to them is followed by updateNavigation or a
 * menu invalidation that makes onPrepareOptionsMenu read them again. The controller reports
 * select-all and count changes back through the listener methods.
 */
package by.dorrinix.catalog.screen.comparison_categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationCompareUrl
import by.dorrinix.catalog.databinding.ActivityComparisonCategoriesBinding
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.comparison_categories.controller.ComparisonCategoriesController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import app.ui.error.ErrorViewHelper
import extensions.setup
import app.zalnenor.ZalneNor
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import ui.util.gone
import ui.util.invisible
import ui.util.show
import java.util.ArrayList
import java.util.NoSuchElementException

class ComparisonCategoriesActivity : BaseActivity2(), ComparisonCategoriesView,
	ComparisonCategoriesController.ComparisonCategoriesListener {

	/**
	 * Created through Koin's get() inside Moxy's moxyPresenter delegate rather than constructed
	 * here.
	 */
	internal val presenter: ComparisonCategoriesPresenter by moxyPresenter { get() }
	/**
	 * All lateinit views are assigned in onCreate, so reading any of them earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var activityContainer: NavigationDrawerController
	private lateinit var animator: ViewAnimator
	private lateinit var error: NestedScrollView
	private lateinit var progress: ProgressBar
	private lateinit var dataLayout: ConstraintLayout
	private lateinit var empty: ConstraintLayout
	private lateinit var actionLayout: ConstraintLayout
	internal lateinit var selectAll: TextView
	private lateinit var delete: TextView
	private lateinit var toolbar: Toolbar
	private lateinit var recycler: RecyclerView
	/**
	 * True only between showCategories and the next hideLoading or showCategoriesForDelete.
	 */
	private var selectionMode = false
	/**
	 * Holds the last value reported through onSelectAllStateChanged.
	 */
	internal var allSelected = false
	/**
	 * Read only by onPrepareOptionsMenu, so a change takes effect after the menu is invalidated.
	 */
	private var deleteVisible = false
	/**
	 * Null until onCreate builds it, and the safe calls below skip their work until then.
	 */
	internal var controller: ComparisonCategoriesController? = null

	companion object Launcher {
		fun createIntent(context: Context): Intent {
			return Intent(
				context,
				ComparisonCategoriesActivity::class.java
			)
		}
	}

	/**
	 * Selection mode turns the home button into a close icon, and the drawer icon and the screen's
	 * title return once it ends. The menu is then rebuilt so that menu_delete follows deleteVisible.
	 */
	fun updateNavigation() {
		if (selectionMode) {
			supportActionBar?.setDisplayHomeAsUpEnabled(true)
			toolbar.setNavigationIcon(R.drawable.ic_close)
		} else {
			supportActionBar?.setDisplayHomeAsUpEnabled(false)
			toolbar.setNavigationIcon(R.drawable.ic_navigation)
			toolbar.title = title
		}
		invalidateOptionsMenu()
	}

	/**
	 * The label offers the opposite action, so it reads unselect-all while everything is selected.
	 */
	override fun onSelectAllStateChanged(isAllSelected: Boolean) {
		allSelected = isAllSelected
		if (allSelected) {
			selectAll.setText(R.string.products_bookmarks_unselect_all)
		} else {
			selectAll.setText(R.string.products_bookmarks_select_all)
		}
	}

	/**
	 * Null tags become an empty list, so NavigationCompareUrl always receives a list.
	 */
	override fun onCategoryItemsSelected(title: String?, tags: ArrayList<String>?) {
		startActivity(
			ProductsComparisonActivity.createIntent(
				this,
				NavigationCompareUrl(tags ?: ArrayList()),
				title
			)
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		application as OnlinerApplication
		// The drawer controller builds the content view, and the binding is made from the view it
		// returns.
		activityContainer = NavigationDrawerController()
		activityContainer.activity = this
		application as OnlinerApplication
		val binding = ActivityComparisonCategoriesBinding.bind(
			activityContainer.createView(R.layout.activity_comparison_categories)
		)
		dataLayout = binding.dataLayout
		recycler = binding.recycler
		toolbar = binding.toolbar
		error = binding.error.error
		progress = binding.progress
		animator = binding.animator
		empty = binding.empty.root
		actionLayout = binding.actionLayout
		selectAll = binding.selectAllText
		delete = binding.actionDelete
		delete.setOnClickListener(ComparisonCategoriesClickHandler(0, this))
		delete.invisible()
		selectAll.setOnClickListener(ComparisonCategoriesClickHandler(1, this))
		binding.buttonCatalog.setOnClickListener { activityContainer.openCatalog() }
		binding.error.retry.setOnClickListener { presenter.loadComparisonCategories() }
		// Posted, so the invalidation runs after onCreate returns and the toolbar has become the
		// action bar.
		postMenuRefresh()
		setSupportActionBar(toolbar)
		// Runs after setSupportActionBar, because updateNavigation uses supportActionBar and that
		// is null before then.
		updateNavigation()
		// The controller is created before the recycler, which takes its adapter.
		controller = ComparisonCategoriesController(this)
		recycler.setup()
		recycler.adapter = controller?.adapter
		recycler.addItemDecoration(ComparisonCategoriesController.ComparisonItemDecoration(this))
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.toolbar_comparison, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onDestroy() {
		super.onDestroy()
		activityContainer.onDestroy()
	}

	override fun onOptionsItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
		// Resets the label, then enters selection mode through the view state.
		R.id.menu_delete -> {
			selectAll.setText(R.string.products_bookmarks_select_all)
			val selected = presenter.selectedCategories
			// Example: with [A] selected, showCategories gets [A]; with [A, B, C] it gets [B, C].
			if (selected.size == 1) {
				presenter.viewState.showCategories(selected)
			} else {
				// More than one category: everything except the first entry goes to the delete list
				val list = selected.toCollection(ArrayList<ZalneNor>())
				// An empty selection reaches this branch, because its size 0 is not 1, and throws
				// here.
				if (list.isEmpty()) {
					throw NoSuchElementException("List is empty.")
				}
				list.removeAt(0)
				presenter.viewState.showCategories(list)
			}
			true
		}
		android.R.id.home -> {
			// In selection mode, home leaves that mode and shows the full list again; otherwise it
			// closes the drawer.
			if (selectionMode) {
				presenter.viewState.showCategoriesForDelete(presenter.selectedCategories)
				updateNavigation()
				invalidateOptionsMenu()
				postMenuRefresh()
				true
			} else {
				activityContainer.closeDrawer()
				true
			}
		}
		else -> super.onOptionsItemSelected(menuItem)
	}

	override fun onPrepareOptionsMenu(menu: Menu): Boolean {
		// This relies on toolbar_comparison containing menu_delete, because findItem returns null
		// otherwise and the property access throws.
		menu.findItem(R.id.menu_delete).isVisible = deleteVisible
		return super.onPrepareOptionsMenu(menu)
	}

	/**
	 * In selection mode, back leaves that mode instead of closing the screen.
	 */
	override fun handleBackPressed() {
		if (selectionMode) {
			presenter.viewState.showCategoriesForDelete(presenter.selectedCategories)
			updateNavigation()
			invalidateOptionsMenu()
			postMenuRefresh()
		} else {
			super.handleBackPressed()
		}
	}

	override fun onSelectedCountChanged(selectedCount: Int) {
		// This runs through the toolbar's message queue, so the title and delete button change on
		// the main thread. A count of 0 removes the delete button from the layout. Outside selection
		// mode the title stays the screen's own.
		toolbar.post {
			// Example: in selection mode with a count of 3, the title is
			// products_bookmarks_check_count formatted with 3.
			toolbar.title = if (selectionMode) getString(R.string.products_bookmarks_check_count, selectedCount) else title
			if (selectedCount > 0) {
				delete.show()
			} else {
				delete.gone()
			}
			postMenuRefresh()
		}
	}

	override fun showCategories(list: List<ZalneNor>) {
		// Entering selection mode hides the toolbar delete item while the bottom action layout
		// appears.
		selectionMode = true
		deleteVisible = false
		updateNavigation()
		controller?.setDeleteList(list)
		actionLayout.show()
	}

	/**
	 * Shows the empty pane and resets all selection state, clearing both flags, the action bar and
	 * the controller's selection.
	 */
	override fun hideLoading() {
		delete.invisible()
		postMenuRefresh()
		deleteVisible = false
		invalidateOptionsMenu()
		selectionMode = false
		actionLayout.gone()
		updateNavigation()
		controller?.clearAllSelectedCategories()
		// The pane is switched only when another child is showing, so a visible pane is not
		// animated in again.
		if (animator.displayedChild != animator.indexOfChild(empty)) {
			animator.displayedChild = animator.indexOfChild(empty)
		}
	}

	override fun showCategoriesForDelete(data: List<ZalneNor>) {
		delete.invisible()
		postMenuRefresh()
		// Leaves selection mode and makes the toolbar delete item visible on the data pane.
		deleteVisible = true
		selectionMode = false
		actionLayout.gone()
		invalidateOptionsMenu()
		if (animator.displayedChild != animator.indexOfChild(dataLayout)) {
			animator.displayedChild = animator.indexOfChild(dataLayout)
		}
		// The data is set after the data pane is shown, and the navigation is refreshed last.
		controller?.setData(data)
		updateNavigation()
	}

	override fun showLoading() {
		if (animator.displayedChild != animator.indexOfChild(progress)) {
			animator.displayedChild = animator.indexOfChild(progress)
		}
	}

	override fun showError(throwable: Throwable) {
		if (animator.displayedChild != animator.indexOfChild(error)) {
			animator.displayedChild = animator.indexOfChild(error)
		}
		ErrorViewHelper.bindError(error, throwable)
	}

	/**
	 * Posting to the toolbar queues the invalidation behind the main-thread work that is already
	 * pending.
	 */
	fun postMenuRefresh() {
		toolbar.post {
			invalidateOptionsMenu()
		}
	}
}
