/*
 * Shows shop information in a single RecyclerView whose adapter comes from a ShopInfoController.
 * The controller receives the parcelled ShopInfo from the fragment arguments and calls back into
 * this fragment when a row is tapped. Link rows open in a custom tab, while contacts and checks
 * start their own activities with a fade transition. If the hosting activity implements
 * ShopScreenCallbacks, it is kept in host4 until the view is destroyed and is handed this fragment
 * as its shop event.
 */
package shopinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment

import app.ui.CustomTabsLauncher

import app.cart.mapping.ContactsFormatter

import app.shop.model.ShopWarrantyEntity

import ui.extensions.getParcelableCompat

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.shop.ShopCheck
import by.dorrinix.catalog.core.backend.entity.shop.ShopContacts
import by.dorrinix.catalog.core.backend.entity.shop.ShopInfo
import by.dorrinix.catalog.core.backend.entity.shop.ShopLink
import by.dorrinix.catalog.screen.new_shop.ShopEvent
import by.dorrinix.catalog.screen.new_shop.ShopScreenCallbacks
import by.dorrinix.catalog.screen.new_shop.ShopScreenMode
import by.dorrinix.catalog.screen.new_shop.shop_info.controller.ShopInfoController
import by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity
import by.dorrinix.catalog.screen.shop_documents.ShopDocumentSamplesActivity

class ShopInfoFragment : BaseFragment(), ShopInfoController.Listener, ShopEvent {

    private lateinit var shopInfoRecycler: RecyclerView

    /**
     * Created with the fragment itself, so its adapter already exists when onViewCreated attaches
     * it, and it persists across view recreation.
     */
    private val controller = ShopInfoController(this)
    /**
     * Non-null only while the host implements ShopScreenCallbacks; it is cleared in onDestroyView
     * so no activity reference remains after the view is gone.
     */
    private var host4: ShopScreenCallbacks? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host without these callbacks is ignored, so host4 stays null and every host call is
        // skipped.
        if (context is ShopScreenCallbacks) {
            host4 = context
            context.showShopEvent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the host's screen mode to NONE each time the fragment resumes.
        if (isAdded) host4?.setScreenMode(ShopScreenMode.NONE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Covers a view recreated after onDestroyView cleared host4 while the fragment stayed
        // attached, because onAttach does not run again in that case.
        val currentContext = context
        if (host4 == null && currentContext is ShopScreenCallbacks) {
            host4 = currentContext
            currentContext.showShopEvent(this)
        }

        // The layout's root must be a RecyclerView, or the cast below fails.
        val rootView = inflater.inflate(R.layout.shop_info_fragment, container, false)!!

        shopInfoRecycler = rootView as RecyclerView

        return shopInfoRecycler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a context the list is never configured and stays empty.
        context ?: return

        shopInfoRecycler.layoutManager = LinearLayoutManager(context)
        shopInfoRecycler.adapter = controller.adapter

        // With no arguments bundle, null is passed to initShopInfo.
        controller.initShopInfo(arguments?.let {
            getParcelableCompat(it, ARG_SHOP_INFO, ShopInfo::class.java)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands the host this fragment via showEvent before dropping the reference, the
        // counterpart of showShopEvent on attach.
        host4?.showEvent(this)
        host4 = null
    }

    /**
     * A null link or a link with a null URL is ignored; otherwise the URL opens in a custom tab.
     */
    override fun onServicesClick(link: ShopLink?) {
        link?.let {
            link.url?.let {
                CustomTabsLauncher.openUrlInCustomTab(context, it)
            }
        }
    }

    /**
     * Same null handling as onServicesClick.
     */
    override fun onConsumerRightsClick(link: ShopLink?) {
        link?.let {
            link.url?.let {
                CustomTabsLauncher.openUrlInCustomTab(context, it)
            }
        }
    }

    /**
     * The Uri is converted back to its string form because the custom tab launcher takes a string.
     */
    override fun onPrivacyPolicyClick(privacyPolicyUri: Uri?) {
        privacyPolicyUri?.let {
            CustomTabsLauncher.openUrlInCustomTab(context, it.toString())
        }
    }

    override fun onContactsClick(contacts: ShopContacts?) {
        val activity = activity ?: return

        ContactsFormatter()

        // Empty contact values are passed on as null
        val shopWarrantyEntity = ShopWarrantyEntity(
            contacts?.phones,
            contacts?.email?.takeUnless { it.isEmpty() },
            contacts?.skype?.takeUnless { it.isEmpty() },
            contacts?.viber?.takeUnless { it.isEmpty() },
            contacts?.telegram?.takeUnless { it.isEmpty() },
            contacts?.whatsApp?.takeUnless { it.isEmpty() },
            contacts?.text
        )
        // order_key is cast to a nullable String so Kotlin can pick a single putExtra overload for
        // the null value; the other extras mark this as a warranty contacts view opened from the
        // shop info page.
        val intent = Intent(activity, ShopContactsActivity::class.java)
            .putExtra("order_key", null as String?)
            .putExtra("contacts", shopWarrantyEntity)
            .putExtra("is_warranty", true)
            .putExtra("IS_JUST_CONTACTS", false)
            .putExtra("page_type", "shop_info")
            .apply {
                // SINGLE_TOP reuses a ShopContactsActivity already at the top of the task instead
                // of stacking a duplicate.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

        startActivity(intent)
        // Called right after startActivity so the fade replaces the default transition for this
        // launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onChecksClick(checks: List<ShopCheck>?) {
        val activity = activity ?: return
        // A null checks list puts a null extra; otherwise, for example, a List of two checks is
        // copied into an ArrayList of the same two, the type putParcelableArrayListExtra requires.
        val intent = Intent(activity, ShopDocumentSamplesActivity::class.java)
            .putParcelableArrayListExtra(
                "checks", checks?.let {
                    ArrayList<ShopCheck>(
                        it
                    )
                })

        startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {
        /**
         * Bundle key under which the ShopInfo parcelable is read from the arguments.
         */
        private const val ARG_SHOP_INFO = "shop_info"
    }

}
