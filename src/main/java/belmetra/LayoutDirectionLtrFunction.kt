/*
 * Wraps the isLayoutDirectionLtr extension so the view's direction can be queried later as a
 * function value.
 */
package belmetra

import viewutil.isLayoutDirectionLtr

internal class LayoutDirectionLtrFunction(
    private val receiver: StoryGroupView2
) : () -> Boolean {

    override fun invoke(): Boolean = receiver.isLayoutDirectionLtr()
}
