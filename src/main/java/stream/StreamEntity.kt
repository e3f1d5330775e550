/*
 * Display model for one stream. id, date state, preview image, products and formatted date may be
 * null, while name and categoriesId must always be given.
 */
package stream

import by.dorrinix.catalog.core.backend.entity.stream.StreamProduct
import by.dorrinix.catalog.core.backend.entity.stream.StreamState

data class StreamEntity(
  val id: String?,
  val name: String,
  val dateStatus: StreamState?,
  val previewImage: String?,
  val products: List<StreamProduct>?,
  val formattedDate: String?,
  val stream: String = "",
  val categoriesId: List<Int>
)
