package stream

/**
 * id may be null; name is always required.
 */
internal data class StreamTypeEntity(
  val id: Int?,
  val name: String
)
