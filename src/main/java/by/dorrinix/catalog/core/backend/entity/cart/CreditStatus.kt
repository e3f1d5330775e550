/*
 * Gson-mapped credit status. The predicates below group the states for callers.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

enum class CreditStatus(){
    @SerializedName("created")
    CREATED,
    @SerializedName("authorized")
    AUTHORIZED,
    @SerializedName("pending")
    PENDING,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("canceled")
    CANCELED,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("complete_failed")
    COMPLETE_FAILED
    ;

  /**
   * True for CREATED, AUTHORIZED and PENDING. It is false for REJECTED, APPROVED, CANCELED,
   * COMPLETED and COMPLETE_FAILED.
   */
  val isNotAccepted: Boolean
    get() = this == CREATED || this == AUTHORIZED || this == PENDING

  val isPending: Boolean
    get() = this == PENDING

  val isApproved: Boolean
    get() = this == APPROVED

  /**
   * True only for APPROVED or COMPLETED. COMPLETE_FAILED is excluded.
   */
  val isApprovedOrCompleted: Boolean
    get() = this == APPROVED || this == COMPLETED
}
