/*
 * Pairs the list of stream types with the list of streams; neither list may be null.
 */
package stream

internal data class StreamsEntity(
  val streamTypes: List<StreamTypeEntity>,
  val streams: List<StreamEntity>
)
