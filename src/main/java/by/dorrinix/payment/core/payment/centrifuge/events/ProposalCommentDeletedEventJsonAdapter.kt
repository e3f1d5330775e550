/*
 * Reads and writes ProposalCommentDeletedEvent as a JSON object with "id" and "proposal" keys
 * using Moshi. Both value adapters are obtained once at construction and reused on every call.
 * fromJson matches each key against a fixed options table and hands the value to the matching
 * nullable adapter. toJson always writes both keys in the same order, even when their values are
 * null.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.proposal.Proposal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProposalCommentDeletedEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProposalCommentDeletedEvent>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson: 0 for "id"
   * and 1 for "proposal". Reordering this list would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "proposal")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableProposalAdapter: JsonAdapter<Proposal?> = moshi.adapter<Proposal?>(Proposal::class.java,
      emptySet(), "proposal")

  override fun toString(): String = "GeneratedJsonAdapter(ProposalCommentDeletedEvent)"

  override fun fromJson(reader: JsonReader): ProposalCommentDeletedEvent {
    var id: Long? = null
    var proposal: Proposal? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the input leaves its field null. A repeated key overwrites the earlier
      // value. Unknown keys come back as -1 and are skipped, so extra fields do not fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> proposal = nullableProposalAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ProposalCommentDeletedEvent(
        id = id,
        proposal = proposal
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProposalCommentDeletedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("proposal")
    nullableProposalAdapter.toJson(writer, value_.proposal)
    writer.endObject()
  }
}
