/*
 * Shows a list of schema items passed in through the intent, under a toolbar titled with the
 * filter label whose up arrow goes back. onCreate inflates one binding and casts its fields to the
 * recycler, toolbar, accept button and container this screen needs, then hides the accept button.
 * It fills the recycler with a SchemaAdapter only when a chosen item was passed, and item picks go
 * to FilterSchemaResultSender.
 */
package by.dorrinix.catalog.screen.filter_second_offers_my

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import app.layout.binding.WebViewBinding
import app.ui.binding.FrameBinding
import app.ui.binding.ToolbarBinding
import app.filter.schema.FilterSchemaResultSender
import app.schema.SchemaAdapter
import ui.util.gone
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.second.SchemaItem
import by.dorrinix.catalog.ui.view.recyclerview.RecyclerView
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import ui.extensions.getParcelableCompat
import ui.extensions.getParcelableListCompat

class GarroNiaMyActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar
    lateinit var buttonAcceptView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = WebViewBinding.bindConfiguration(layoutInflater)
        setContentView(root.getLinearLayout())
        // Each binding field is cast to the type used here, so a layout whose views differ throws
        // ClassCastException while the screen is being created.
        recyclerView = root.contentBinding as RecyclerView
        toolbar = (root.webViewProgress as ToolbarBinding).toolbar
        buttonAcceptView = (root.toolbarBinding as FrameBinding).content
        (root.webView as LinearLayout).setPadding(0, 0, 0, 0)
        buttonAcceptView.gone()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_filter)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val selectedItem = intent.getParcelableCompat("KEY_CHOOSEN_SCHEMA_ITEM", SchemaItem::class.java)
        // With no chosen item no adapter is set and the list stays blank; a missing "KEY_SCHEMAS"
        // list gives an empty adapter instead.
        if (selectedItem != null) {
            val list = intent.getParcelableListCompat("KEY_SCHEMAS", SchemaItem::class.java) ?: emptyList()
            val adapter = SchemaAdapter(this, list, selectedItem)
            adapter.listener = FilterSchemaResultSender(this)
            recyclerView.adapter = adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up goes through the back dispatcher, so any registered back callbacks run just as
            // for the system back button.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
