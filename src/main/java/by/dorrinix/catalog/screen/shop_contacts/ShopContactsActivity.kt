/*
 * Shows a shop's contacts as a dimmed, drag-dismissable sheet. onCreate reads the order key, page
 * type, flags and a parcelable ShopWarrantyEntity from the intent extras. It passes them to a
 * ShopContactsController that renders the list, then decides whether the header shows the warranty
 * text. The controller calls back into onContactAction with an intent and its URL. If the intent
 * cannot be started, the URL is copied to the clipboard instead and a toast is shown.
 */
package by.dorrinix.catalog.screen.shop_contacts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.futured.hauler.HaulerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityShopContactsBinding
import by.dorrinix.catalog.screen.shop_contacts.controller.ShopContactsController
import by.dorrinix.catalog.ui.base.activity.BaseActivity
import app.shop.model.ShopWarrantyEntity
import navigation.TransitionType
import navigation.closeScreen
import navigation.finishWithTransition
import navigation.getParcelableExtraCompat
import timber.log.Timber
import ui.util.gone
import ui.util.show

class ShopContactsActivity : BaseActivity(), ShopContactsController.ContactActionListener {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Public so SnackbarSlideInListener can read dragLayout and snackbarContent. They are assigned
     * in onCreate before that listener is registered.
     */
    lateinit var dragLayout: HaulerView
    lateinit var snackbarContent: CoordinatorLayout
    lateinit var header: TextView
    lateinit var recycler: RecyclerView
    var controller: ShopContactsController? = null

    /**
     * If startActivity throws for any reason (for example, no app handles the intent), the error
     * is logged and the contact stays usable through the clipboard.
     */
    override fun onContactAction(intent: Intent, url: String) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)

            // The localized button text serves as the clip's label, and the URL is its content.
            val copydata: String = getString(R.string.button_contacts_shop)
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip =
                ClipData.newPlainText(copydata, url)

            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, getString(R.string.text_shop_contact_copied_in_clipboard), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityShopContactsBinding.inflate(layoutInflater)

        // Missing string extras are null and missing boolean extras default to false.
        val orderKey = intent.getStringExtra("order_key")
        val isJustContacts = intent.getBooleanExtra("IS_JUST_CONTACTS", false)
        val pageType = intent.getStringExtra("page_type")
        val isWarranty = intent.getBooleanExtra("is_warranty", false)
        val contacts =
            intent.getParcelableExtraCompat(
                "contacts",
                ShopWarrantyEntity::class.java
            )

        setContentView(binding.root)

        this.dragLayout = binding.dragLayout
        this.snackbarContent = binding.snackbarContent
        this.header = binding.header
        this.recycler = binding.recycler

        // A tap and a completed drag both close the screen, but through different calls:
        // finishWithTransition and closeScreen.
        dragLayout.setOnClickListener { hideKeyboardAndFinish() }
        dragLayout.setOnDragDismissedListener { closeScreen() }

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))


        // A missing page type is passed as an empty string. The adapter is attached before
        // setContacts hands the data over.
        this.controller = ShopContactsController(pageType ?: "")
        this.controller?.listener = this
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = controller?.adapter
        controller?.setContacts(orderKey, contacts, isJustContacts)
        // When IS_JUST_CONTACTS is set, the header is hidden. Otherwise it shows only when
        // is_warranty is true and the contacts carry text. For example, is_warranty true but no
        // contacts extra means a hidden header.
        if (isJustContacts) {
            header.gone()
        } else {
            header.show()
            if (!isWarranty || contacts?.text == null) {
                header.gone()
            } else {
                // contacts is non-null here because the check above required contacts?.text to be
                // non-null.
                header.text = contacts!!.text
            }
        }
    }

    /**
     * Closes with the bottom-sheet transition.
     */
    override fun hideKeyboardAndFinish() {
        finishWithTransition(TransitionType.BOTTOM_SHEET)
    }
}
