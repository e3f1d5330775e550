package app.base

import android.app.Activity
import android.os.Bundle
import moxy.MvpDelegate
import moxy.MvpDelegateHolder

abstract class BaseMvpFragment : BaseFragment(), MvpDelegateHolder {
    private var mvpDelegate: MvpDelegate<out BaseMvpFragment>? = null
    var delegateDetached = false

    override fun B9(bundle: Bundle?) {
        super.B9(bundle)
        getMvpDelegate().onCreate(bundle)
    }

    override fun Ba() {
        super.Ba()
        // Attaching again clears the flag, so a later R9 checks for removal normally.
        delegateDetached = false
        getMvpDelegate().onAttach()
    }

    override fun Ea(bundle: Bundle) {
        // Once state has been saved, the next R9 returns early and keeps the presenter for the
        // recreated fragment.
        delegateDetached = true
        getMvpDelegate().onSaveInstanceState(bundle)
        getMvpDelegate().onDetach()
    }

    override fun Ja() {
        super.Ja()
        delegateDetached = false
        getMvpDelegate().onAttach()
    }

    override fun R9() {
        super.R9()
        val activity: Activity? = this.activity
        var isRemoving = false
        // A finishing activity always destroys the presenter, whatever the saved-state flag says.
        if (activity != null && activity.isFinishing) {
            getMvpDelegate().onDestroy()
        } else {
            if (delegateDetached) {
                delegateDetached = false
                return
            }
            // The presenter goes away only when this fragment or one of its parents is being removed.
            var parent = P
            while (!isRemoving && parent != null) {
                isRemoving = parent.G
                parent = parent.P
            }
            if (G || isRemoving) {
                getMvpDelegate().onDestroy()
            }
        }
    }

    override fun Sa() {
        super.Sa()
        getMvpDelegate().onDetach()
    }

    override fun T9() {
        super.T9()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }

    override fun getMvpDelegate(): MvpDelegate<*> {
        // The delegate is created lazily on first use and the same instance is returned
        // afterwards.
        if (mvpDelegate == null) {
            mvpDelegate = MvpDelegate(this)
        }
        return mvpDelegate!!
    }

}
