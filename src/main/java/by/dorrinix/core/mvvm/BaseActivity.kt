/*
 * Base activity that fixes the startup order: the subclass builds the binding, its root becomes
 * the content view, the view model initializes, then setupViews and the onSetupComplete hook run.
 */
package by.dorrinix.core.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    protected abstract val viewModel: VM

    protected abstract fun initBinding()

    protected abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initBinding must assign binding, because the next line reads this lateinit property and
        // would throw if it were unset.
        initBinding()
        setContentView(binding.root)

        viewModel.initialize()
        setupViews()
        onSetupComplete()
    }

    protected open fun onSetupComplete() {
    }
}
