package app.base

import android.app.Activity
import android.os.Bundle
import moxy.MvpDelegate
import moxy.MvpDelegateHolder

abstract class BaseMvpFragment : BaseFragment(), MvpDelegateHolder {
    private var mvpDelegate: MvpDelegate<out BaseMvpFragment>? = null
    var delegateDetached = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getMvpDelegate().onCreate(bundle)
    }

    override fun onStart() {
        super.onStart()
        // Attaching again clears the flag, so a later onDestroy checks for removal normally.
        delegateDetached = false
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Once state has been saved, the next onDestroy returns early and keeps the presenter for the
        // recreated fragment.
        delegateDetached = true
        getMvpDelegate().onSaveInstanceState(bundle)
        getMvpDelegate().onDetach()
    }

    override fun onResume() {
        super.onResume()
        delegateDetached = false
        getMvpDelegate().onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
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
            var parent = parentFragment
            while (!isRemoving && parent != null) {
                isRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            if (this.isRemoving || isRemoving) {
                getMvpDelegate().onDestroy()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
