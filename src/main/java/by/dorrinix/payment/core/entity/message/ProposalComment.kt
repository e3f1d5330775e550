package by.dorrinix.payment.core.entity.message

/**
 * Open to the comment events of the centrifuge package, which stand in another package.
 */
abstract class ProposalComment
