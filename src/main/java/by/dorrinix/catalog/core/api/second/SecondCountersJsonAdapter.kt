/*
 * Converts SecondCounters to and from JSON by hand, in the same shape a generated Moshi adapter
 * uses. fromJson walks the names of the object once, matches each against options and decodes its
 * value with the shared Int adapter. toJson writes the five fields back in a fixed order.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SecondCountersJsonAdapter(
    moshi: Moshi
): JsonAdapter<SecondCounters>() {
    
    /**
     * The order of these names sets the indexes that the when branches in fromJson use, so the
     * list and the branches must change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
"pending", 
        "approved", 
        "correction", 
        "closed", 
        "rejected"
)
    
    /**
     * One nullable Int adapter serves all five fields.
     */
    val integerAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(),
            "pendingCount")

    
    
    override fun fromJson(reader: JsonReader): SecondCounters {
        reader.beginObject()
        
        var pendingCount: Int? = null
        var approvedCount: Int? = null
        var correctionCount: Int? = null
        var closedCount: Int? = null
        var rejectedCount: Int? = null
        
        while (reader.hasNext()) {
            // selectName gives the position of the name in options, or -1 for any other name.
            val index = reader.selectName(options)
            when (index) {
                0 -> pendingCount = integerAdapter.fromJson(reader)
                1 -> approvedCount = integerAdapter.fromJson(reader)
                2 -> correctionCount = integerAdapter.fromJson(reader)
                3 -> closedCount = integerAdapter.fromJson(reader)
                4 -> rejectedCount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values are skipped, so extra keys in the payload do
                    // not make the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        
        reader.endObject()
        
        // A key that never appeared leaves its field null, and a key that appears more than once
        // keeps the last value read.
        return SecondCounters(
pendingCount, 
            approvedCount, 
            correctionCount, 
            closedCount, 
            rejectedCount
)
    }
    
    override fun toJson(writer: JsonWriter, value_: SecondCounters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("pending")
        integerAdapter.toJson(writer, value_.pendingCount)
        
        writer.name("approved")
        integerAdapter.toJson(writer, value_.approvedCount)
        
        writer.name("correction")
        integerAdapter.toJson(writer, value_.correctionCount)
        
        writer.name("closed")
        integerAdapter.toJson(writer, value_.closedCount)
        
        writer.name("rejected")
        integerAdapter.toJson(writer, value_.rejectedCount)
        
        writer.endObject()
    }
    
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SecondCounters").append(')')
    }
}
