/*
 * The three card creation steps, shown in the order FIRST, SECOND, THIRD.
 */
package by.dorrinix.catalog.screen.tellenix.create.card

enum class CardStep {

    FIRST,
    SECOND,
    THIRD,

}
