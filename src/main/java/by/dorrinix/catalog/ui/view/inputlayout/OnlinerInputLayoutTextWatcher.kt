/*
 * Adapts text-change callbacks into validator calls, forwarding the whole current text and
 * ignoring the range arguments.
 */
package by.dorrinix.catalog.ui.view.inputlayout

class OnlinerInputLayoutTextWatcher(
        private val inputLayout: OnlinerInputLayout
) : (CharSequence, Int, Int, Int) -> Unit {

        override fun invoke(p1: CharSequence, p2: Int, p3: Int, p4: Int) {
                inputLayout.symbolValidator?.onTextChanged(p1.toString(), inputLayout)
        }
}
