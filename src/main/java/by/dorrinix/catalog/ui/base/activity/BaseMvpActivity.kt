/*
 * Binds a Moxy MvpDelegate to the activity lifecycle. Presenters are attached to the view while
 * the activity is started or resumed and detached on stop or state save. They are destroyed only
 * when the activity is finishing, not when it is merely recreated.
 */
package by.dorrinix.catalog.ui.base.activity

import android.os.Bundle
import kotlin.TypeCastException
import moxy.MvpDelegate
import moxy.MvpDelegateHolder

open class BaseMvpActivity : BaseActivity(), MvpDelegateHolder {

    private var mvpDelegate: MvpDelegate<out BaseMvpActivity>? = null
    /**
     * Created on first access, so every lifecycle callback uses the same delegate for this
     * activity.
     */
    private val mvpDelegateTyped: MvpDelegate<out BaseMvpActivity>
        get() {
            if (mvpDelegate == null) {
                mvpDelegate = MvpDelegate(this)
            }
            return mvpDelegate ?: throw TypeCastException(
                "null cannot be cast to non-null type moxy.MvpDelegate<out " +
                        "by.dorrinix.catalog.ui.base.activity.BaseMvpActivity>"
            )
        }

    /**
     * The delegate that `moxyPresenter` properties of the screens register their presenters with.
     */
    override fun getMvpDelegate(): MvpDelegate<*> = mvpDelegateTyped

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegateTyped.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegateTyped.onDestroyView()
        if (isFinishing) {
            mvpDelegateTyped.onDestroy()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegateTyped.onSaveInstanceState(outState)
        // Detaching right after the save keeps later presenter commands from reaching the view
        // until it attaches again.
        mvpDelegateTyped.onDetach()
    }

    override fun onStart() {
        super.onStart()
        mvpDelegateTyped.onAttach()
    }

    override fun onResume() {
        super.onResume()
        // Attaching again here reconnects a view that onSaveInstanceState detached without a
        // following onStop.
        mvpDelegateTyped.onAttach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegateTyped.onDetach()
    }
}
