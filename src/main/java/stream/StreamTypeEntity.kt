/*
 * One stream type, with a nullable numeric id and a display name.
 */
package stream

data class StreamTypeEntity(
  val id: Int?,
  val name: String
)
