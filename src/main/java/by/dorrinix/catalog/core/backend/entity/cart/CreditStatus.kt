package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

enum class CreditStatus(){
    @JsonField("created")
    CREATED,
    @JsonField("authorized")
    AUTHORIZED,
    @JsonField("pending")
    PENDING,
    @JsonField("rejected")
    REJECTED,
    @JsonField("approved")
    APPROVED,
    @JsonField("canceled")
    CANCELED,
    @JsonField("completed")
    COMPLETED,
    @JsonField("complete_failed")
    COMPLETE_FAILED
    ;

  /**
   * True only for CREATED, AUTHORIZED and PENDING. Every other status, including REJECTED and
   * CANCELED, gives false.
   */
  val isNotAccepted: Boolean
    get() = this == CREATED || this == AUTHORIZED || this == PENDING

  val isPending: Boolean
    get() = this == PENDING

  val isApproved: Boolean
    get() = this == APPROVED

  val isApprovedOrCompleted: Boolean
    get() = this == APPROVED || this == COMPLETED
}
