package by.dorrinix.payment.core.entity.message

/**
 * Sealed, so a when over its subtypes can be exhaustive without an else branch.
 */
sealed class ProposalComment
