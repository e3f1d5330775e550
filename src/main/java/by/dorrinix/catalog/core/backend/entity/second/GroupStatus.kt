/*
 * Sorts Status values into three groups (open, moderation, closed) held as an int code. of maps
 * one Status to its group, and statuses lists the Status values a group covers.
 */
package by.dorrinix.catalog.core.backend.entity.second

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

class GroupStatus(
        @param:GroupStatusType @field:GroupStatusType val groupStatusType: Int
) : Parcelable {

    /**
     * SOURCE retention means only lint checks the IntDef, so any int still reaches the constructor
     * at runtime.
     */
    @Retention(SOURCE)
    @IntDef(
            GROUP_OPEN,
            GROUP_MODERATION,
            GROUP_CLOSED)
    annotation class GroupStatusType

    companion object {
        const val GROUP_OPEN = 0
        const val GROUP_MODERATION  = 1
        const val GROUP_CLOSED = 2

        @JvmField
        val CREATOR: Parcelable.Creator<GroupStatus> = object : Parcelable.Creator<GroupStatus> {

            override fun createFromParcel(parcel: Parcel) =
                    GroupStatus(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<GroupStatus>(size)
        }

        /**
         * These are shared instances that of returns, so callers get the same object for each
         * group.
         */
        val OPEN = GroupStatus(GROUP_OPEN)
        val MODERATION = GroupStatus(GROUP_MODERATION)
        val CLOSED = GroupStatus(GROUP_CLOSED)

        val closedStatuses = listOf(Status.CLOSED, Status.REJECTED)
        val openStatuses = listOf(Status.APPROVED)
        val moderationStatuses = listOf(Status.PENDING, Status.CORRECTION)

        /**
         * Checks the closed, open, then moderation lists. For example, PENDING gives MODERATION,
         * while null or an unlisted Status gives null.
         */
        fun of(status: Status?): GroupStatus? = when {
            status in closedStatuses -> CLOSED
            status in openStatuses -> OPEN
            status in moderationStatuses -> MODERATION
            else -> null
        }
    }

    override fun describeContents() = 0

    /**
     * This is the reverse of of: MODERATION.statuses() gives [PENDING, CORRECTION]. An int outside
     * the three codes, possible after unparcelling or direct construction, throws
     * IllegalArgumentException.
     */
    fun statuses(): List<Status> = when (groupStatusType) {
        GROUP_OPEN -> openStatuses
        GROUP_MODERATION -> moderationStatuses
        GROUP_CLOSED -> closedStatuses
        else -> throw IllegalArgumentException("Unsupported groupStatusType:$groupStatusType")
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(groupStatusType)
    }

}
