/*
 * Keeps the photo tile's view holder inside a PressReleaseTouchListener, which onBindViewHolder
 * attaches to each photo checkbox.
 */
package app.photoupload

import app.widget.PressReleaseTouchListener

class PhotoTouchListener(val viewHolder: GalleryAdapter.GalleryPhotoViewHolder) :
    PressReleaseTouchListener()
