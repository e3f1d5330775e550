package by.dorrinix.catalog.screen.filter_offers.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.dorrinix.catalog.R

/**
 * Shows [fragment] in the screen's fragment container (R.id.fragment_container) in place of the one shown,
 * under [tag]; with [addToBackStack] the step can be undone by going back.
 */
fun FragmentActivity.add(fragment: Fragment, addToBackStack: Boolean, tag: String?) {
    val transaction = supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment, tag)
    if (addToBackStack) {
        transaction.addToBackStack(tag)
    }
    transaction.commit()
}

/**
 * Back navigation between the screen's fragments.
 */
val FragmentActivity.router: FragmentRouter
    get() = FragmentRouter(this)

class FragmentRouter(private val activity: FragmentActivity) {

    /**
     * Goes one fragment back, or, with nothing on the back stack, finishes the screen.
     */
    fun goBack() {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
