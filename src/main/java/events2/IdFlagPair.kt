/*
 * Nullable id paired with a flag; as a plain class, equality is by reference.
 */
package events2

class IdFlagPair(val id : Long?, val flag : Boolean)
