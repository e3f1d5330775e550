/*
 * Shows the navigation element groups of a classifier passed in the intent, driven by a Moxy
 * presenter taken from Koin. When the presenter is built it gets the classifier's elements URL.
 * The presenter then calls showProgress, showError or showElements, and each one switches a
 * ViewAnimator to the progress, error or list child. Clicks reported back through openElement
 * launch a products list or a single product. The toolbar title comes from the classifier name and
 * is rebuilt on each new intent.
 */
package by.dorrinix.catalog.screen.subcategories

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementType
import by.dorrinix.catalog.databinding.ActivityRecyclerBinding
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.search.SearchActivity
import by.dorrinix.catalog.ui.base.NavigationDrawerController
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import app.ui.error.ErrorViewHelper
import extensions.setupDefaults
import ui.extensions.getParcelableExtraCompat
import logging.Logger
import moxy.ktx.moxyPresenter
import app.navigation.NavigationAdapter
import org.koin.android.ext.android.getKoin

class NavigationElementsActivity : BaseActivity2(), NavigationElementsView {

	/**
	 * The factory runs once, when the presenter is created, so elementsUri comes from the intent
	 * present at that time. A later onNewIntent changes only the toolbar. A missing classifier
	 * leaves elementsUri null.
	 */
	internal val presenter by moxyPresenter {
		getKoin().get<NavigationElementsPresenter>().apply {
			val classifier = getParcelableExtraCompat(intent, "navigation_classifier", NavigationClassifier::class.java)
			elementsUri = classifier?.navigationElementsUrl
		}
	}

	private lateinit var activityContainer: NavigationDrawerController

	/**
	 * Stays null until the first showElements, so openElement ignores positions reported before
	 * any list is shown.
	 */
	private var elementsAdapter: NavigationAdapter? = null

	private lateinit var toolbar: Toolbar

	private lateinit var elementsRecycler: RecyclerView
	private lateinit var animator: ViewAnimator

	private lateinit var progress: ProgressBar
	private lateinit var error: NestedScrollView
	private lateinit var content: RecyclerView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Fails early if the application is not an OnlinerApplication.
		application as OnlinerApplication
		activityContainer = NavigationDrawerController()
		// The activity is assigned before createView inflates R.layout.activity_recycler, and the
		// returned view is then bound as ActivityRecyclerBinding.
		activityContainer.activity = this
		application as OnlinerApplication
		val binding = ActivityRecyclerBinding.bind(activityContainer.createView(R.layout.activity_recycler))
		toolbar = binding.toolbar
		elementsRecycler = binding.recycler
		animator = binding.animator
		progress = binding.progress
		error = binding.error.error
		content = binding.recycler

		// Retry runs the whole load again, which emits progress first, so the animator leaves the
		// error child before any result arrives.
		binding.error.retry.setOnClickListener { presenter.loadElements() }
		updateToolbar()

		elementsRecycler.setHasFixedSize(true)
		elementsRecycler.setupDefaults()
		elementsRecycler.addItemDecoration(NavigationAdapter.DividerItemDecoration(this))
	}

	/**
	 * position indexes the adapter's current elements list. Types other than SUBCATEGORY and
	 * PRODUCT are ignored. Both branches pass the element under "navigation_element" with
	 * FLAG_ACTIVITY_SINGLE_TOP.
	 */
	override fun openElement(position: Int) {
		val adapter = elementsAdapter ?: return
		val element = adapter.elements[position]
		when (element.type) {
			NavigationElementType.SUBCATEGORY -> {
				val intent = Intent(this, ProductsActivity::class.java)
				intent.putExtra("navigation_element", element)
				intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
				startActivity(intent)
			}
			NavigationElementType.PRODUCT -> {
				val intent = Intent(this, ProductActivity::class.java)
				intent.putExtra("navigation_element", element)
				intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
				startActivity(intent)
			}
			else -> {
			}
		}
	}

	override fun showError(throwable: Throwable) {
		Logger.logError("Navigation elements fetching failed.", throwable)
		// The animator switches only when another child is showing, so repeated calls leave the
		// current child as it is.
		if (animator.displayedChild != animator.indexOfChild(error)) {
			animator.displayedChild = animator.indexOfChild(error)
		}
		// Fills the error view for this throwable after it has become the displayed child.
		ErrorViewHelper.bindError(this, throwable)
	}

	override fun showProgress() {
		if (animator.displayedChild != animator.indexOfChild(progress)) {
			animator.displayedChild = animator.indexOfChild(progress)
		}
	}

	override fun showElements(elements: List<NavigationElementGroup>) {
		if (animator.displayedChild != animator.indexOfChild(content)) {
			animator.displayedChild = animator.indexOfChild(content)
		}
		// Each result gets a new adapter, stored so that openElement resolves positions against
		// the list actually on screen.
		val adapter = NavigationAdapter(this, elements).apply { elementsAdapter = this }
		elementsRecycler.adapter = adapter
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.toolbar_search, menu)
		return super.onCreateOptionsMenu(menu)
	}

	/**
	 * The home item finishes the activity; updateToolbar enables it as the up arrow. The search
	 * item opens SearchActivity with FLAG_ACTIVITY_SINGLE_TOP. Any other item is left to the base
	 * class.
	 */
	override fun onOptionsItemSelected(menuItem: MenuItem) = when {
		menuItem.itemId == android.R.id.home -> {
			finish()
			true
		}
		menuItem.itemId == R.id.menu_search -> {
			val intent = Intent(this, SearchActivity::class.java)
			intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
			startActivity(intent)
			true
		}
		else -> super.onOptionsItemSelected(menuItem)
	}

	override fun onResume() {
		super.onResume()
		activityContainer.refreshIfDrawerOpen()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releases the controller created in onCreate, after the base class has handled its own
		// destroy.
		activityContainer.release()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Replaces the stored intent so that updateToolbar reads the new classifier rather than
		// the one the activity started with.
		this.intent = intent
		updateToolbar()
	}

	private fun updateToolbar() {
		val classifier = getParcelableExtraCompat(intent, "navigation_classifier", NavigationClassifier::class.java)
		val name = classifier?.name
		// Escapes '<' before digits and stray '&' so the name is safe for Html.fromHtml.
		val formatText = Regex("<(?=[0-9])").replace(name?.replace("\n", "<br/>") ?: "", "&lt;")
		// Example: name "a\n<5 & b" becomes "a<br/>&lt;5 &amp; b"; "&lt;" keeps its '&' because a
		// ';' follows with no whitespace. A null name gives an empty title.
		toolbar.title = Html.fromHtml(Regex("&(?![^\\s]*;)").replace(formatText, "&amp;"))
		toolbar.subtitle = ""
		setSupportActionBar(toolbar)
		// The non-null assertion relies on setSupportActionBar having just installed this toolbar.
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
	}

}
