/*
 * Converts ProposalCommentCreatedEvent to and from a JSON object with five optional keys. The
 * constructor resolves one adapter per field from the given Moshi. As a result, the nested Author
 * and Proposal objects and the Date are parsed by whatever adapters that Moshi holds. fromJson
 * stores each recognized key in a local, skips unknown keys and builds the event after endObject
 * without any presence check. toJson writes all five keys in a fixed order.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import by.dorrinix.payment.core.entity.author.Author
import by.dorrinix.payment.core.entity.proposal.Proposal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException
import java.util.Date

class ProposalCommentCreatedEventJsonAdapter(moshi: Moshi)
    : JsonAdapter<ProposalCommentCreatedEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "author", "created_at", "proposal")

    /**
     * javaObjectType requests the boxed Long adapter, which matches the nullable Long? field type.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
    private val authorAdapter: JsonAdapter<Author?> = moshi.adapter(Author::class.java, emptySet(), "author")
    /**
     * Moshi has no built-in adapter for java.util.Date. The Moshi passed in must have one
     * registered, or constructing this adapter fails.
     */
    private val createdAtAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")
    private val proposalAdapter: JsonAdapter<Proposal?> = moshi.adapter(Proposal::class.java, emptySet(), "proposal")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProposalCommentCreatedEvent {
        var id: Long? = null
        var text: String? = null
        var author: Author? = null
        var createdAt: Date? = null
        var proposal: Proposal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // A missing or null key leaves its field null. For example, {"text":"hi"} yields
                // an event with only text set.
                0 -> id = idAdapter.fromJson(reader)

                1 -> text = textAdapter.fromJson(reader)

                2 -> author = authorAdapter.fromJson(reader)

                3 -> createdAt = createdAtAdapter.fromJson(reader)

                4 -> proposal = proposalAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return ProposalCommentCreatedEvent(id = id,
                text = text,
                author = author,
                createdAt = createdAt,
                proposal = proposal)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ProposalCommentCreatedEvent?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("author")
        authorAdapter.toJson(writer, value_.author)
        // The Kotlin property createdAt is written under the snake_case key created_at, matching
        // the read side.
        writer.name("created_at")
        createdAtAdapter.toJson(writer, value_.createdAt)
        writer.name("proposal")
        proposalAdapter.toJson(writer, value_.proposal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProposalCommentCreatedEvent)"
}
