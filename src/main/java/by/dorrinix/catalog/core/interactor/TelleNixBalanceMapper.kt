/*
 * Flattens balance info into a TellenixBalanceEntity. The real and loyalty amounts are read
 * directly. Three amounts, loyalty for use and the two missing-amount values, come from
 * promotions.masterCard when promotions is present, else from the top-level fields of the same
 * names.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixBalanceInfo
import by.dorrinix.catalog.core.backend.entity.tellenix.PromotionBalanceInfo
import app.zalderia.TellenixBalanceEntity

class TelleNixBalanceMapper(private val cartInteractorDeps: CartInteractorDeps) : Function1<TelleNixBalanceInfo, TellenixBalanceEntity> {
  override fun invoke(it: TelleNixBalanceInfo): TellenixBalanceEntity {
    // A null tellenixBalanceInfo gives an entity with all five amounts null.
    with(it.tellenixBalanceInfo) {
      val promotionBalance: PromotionBalanceInfo? = this?.promotions
      return TellenixBalanceEntity(
          this?.realBalance?.amount, this?.loyaltyBalance?.amount,
          this?.run {
            // Only the presence of promotions picks the source. If promotions is set but its
            // masterCard amount is null, the result is null even when the top-level amount is set.
            if (promotionBalance != null) {
              promotionBalance.masterCard.loyaltyForUse?.amount
            } else {
              loyaltyForUse?.amount
            }
          },
          this?.run {
            if (promotionBalance != null) {
              promotionBalance.masterCard.missingAmountUsingLoyalty?.amount
            } else {
              missingAmountUsingLoyalty?.amount
            }
          },
          this?.run {
            if (promotionBalance != null) {
              promotionBalance.masterCard.missingAmountNoLoyalty?.amount
            } else {
              missingAmountNoLoyalty?.amount
            }
          }
      )
    }
  }
}
