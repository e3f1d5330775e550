/*
 * Drives a Moxy MvpDelegate from the fragment lifecycle so presenters can outlive a recreated
 * view. onCreate hands the saved state to the delegate, onStart and onResume attach it, and
 * onStop, onSaveInstanceState and onDestroyView detach it. isSavedState records that state was
 * saved since the last start or resume. onDestroy uses that flag, the activity finishing, and the
 * removal of this fragment or any ancestor to decide whether the delegate is destroyed for good.
 */
package by.dorrinix.catalog.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import moxy.MvpDelegate

@Suppress("EmptyMethod")
abstract class BaseMvpFragment : BaseFragment() {

    /**
     * Created lazily by getMvpDelegate on first use, so all lifecycle callbacks share one
     * instance.
     */
    private var mvpDelegate: MvpDelegate<out BaseMvpFragment>? = null

    private var isSavedState = false

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * MvpDelegate for access to Presenter.
     */
    protected fun getMvpDelegate(): MvpDelegate<out BaseMvpFragment> {
        if (mvpDelegate == null) {
            mvpDelegate = MvpDelegate(this)
        }

        return mvpDelegate as MvpDelegate<out BaseMvpFragment>
    }

    /**
     * Inflates without attaching to container, because the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        isSavedState = true
        getMvpDelegate().onSaveInstanceState(outState)
        // Views stay detached once state is saved, and onStart or onResume attaches them again.
        getMvpDelegate().onDetach()
    }

    override fun onResume() {
        super.onResume()
        isSavedState = false
        getMvpDelegate().onAttach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A finishing activity always destroys the delegate, even when state was saved.
        if (activity != null && activity!!.isFinishing) {
            getMvpDelegate().onDestroy()
            return
        }

        // The state was saved, so the fragment is only recreated and keeps its presenter
        if (isSavedState) {
            isSavedState = false
            return
        }

        var anyParentIsRemoving = false
        var parent: Fragment? = parentFragment
        // Walks up the parentFragment chain and stops at the first ancestor being removed. For
        // example, a child whose grandparent is being removed ends the loop with
        // anyParentIsRemoving set to true.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        if (isRemoving || anyParentIsRemoving || activity?.isFinishing == true) {
            getMvpDelegate().onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        isSavedState = false
        getMvpDelegate().onAttach()
    }
}
