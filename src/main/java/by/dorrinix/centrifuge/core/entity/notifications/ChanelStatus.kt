/*
 * Holds a nullable integer status and nullable info and sign strings, marked for a Moshi-generated
 * adapter. Two instances are equal when all three fields match, with null matching null.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChanelStatus (
    val status : Int?,
    val info : String?,
    val sign : String?
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChanelStatus) return false

        if (info != other.info) return false
        if (sign != other.sign) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds info, sign and status in that order with multiplier 31, a null field adding 0, so
        // equal instances hash alike.
        var result = info?.hashCode() ?: 0
        result = 31 * result + (sign?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChanelStatus(info=$info, sign=$sign, status=$status)"
    }

}
