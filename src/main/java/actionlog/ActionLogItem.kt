package actionlog

import android.os.Parcelable

/**
 * The value of an order's action-log entry (a link, an action or a reply), parcelled with the entry.
 */
interface ActionLogItem : Parcelable
