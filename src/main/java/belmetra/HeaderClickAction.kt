/*
 * Forwards a header tap to onPeltedorHeaderClicked with the converted group and story; either
 * argument is null when its item is null.
 */
package belmetra

internal class HeaderClickAction(
    private val view: StoryGroupView2
) : () -> Unit {

    override fun invoke() {
        view.onPeltedorHeaderClicked.invoke(
            view.peltedorGroupItem?.toStoryGroup(),
            view.peltedorItem?.toStory()
        )
    }
}
