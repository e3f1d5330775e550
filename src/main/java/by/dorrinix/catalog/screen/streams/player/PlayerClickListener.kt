/*
 * Click handler whose kind picks the action: 0 enters picture-in-picture, and any other value
 * finishes the activity.
 */
package by.dorrinix.catalog.screen.streams.player

import android.view.View

class PlayerClickListener(
    private val activity: StreamPlayerActivity,
    private val kind: Int
) : View.OnClickListener  {

    override fun onClick(v: View?) {
        when (kind ) {
            0 -> StreamPlayerActivity.enterPictureInPicture(activity)
            else -> activity.finish()
        }
    }

}
