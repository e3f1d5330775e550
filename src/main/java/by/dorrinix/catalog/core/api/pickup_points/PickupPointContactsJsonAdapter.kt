/*
 * Reads and writes the JSON object for PickupPointContacts, whose only known key is "phones". The
 * constructor gets a List<String> adapter from the given Moshi once. Both fromJson and toJson then
 * reuse it through phonesAdapter. The names in options must stay in the same order as the index
 * cases in fromJson.
 */
package by.dorrinix.catalog.core.api.pickup_points

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import util.AdapterNameUtil

public class PickupPointContactsJsonAdapter(moshi: Moshi) : JsonAdapter<PickupPointContacts>() {
   private val options: JsonReader.Options
   private val phonesAdapter: JsonAdapter<List<String>?>

   init {
      val names: JsonReader.Options = JsonReader.Options.of("phones")
      this.options = names
      // List<String> as a parameterized type
      val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "phones"
         )
      this.phonesAdapter = listAdapter
   }

   public override fun fromJson(reader: JsonReader): PickupPointContacts? {
      reader.beginObject()
      var phones: List<String>? = null

      while (reader.hasNext()) {
         // selectName returns 0 for "phones" and -1 for any other key, and it does not consume an
         // unmatched name. If "phones" appears twice, the later value wins. If it never appears,
         // phones stays null.
         val index: Int = reader.selectName(this.options)
         when (index) {
             0 -> phones = this.phonesAdapter.fromJson(reader)
             -1 -> {
               // unknown name: skip it with its value
               reader.skipName()
               reader.skipValue()
            } else -> {
            }
         }
      }

      reader.endObject()
      return PickupPointContacts(phones)
   }

   public override fun toJson(writer: JsonWriter, value: PickupPointContacts?) {
      var value = value
      // A null value throws NullPointerException instead of writing JSON null, so callers that
      // need nulls wrap the adapter with nullSafe().
      if (value == null) {
        value = throw  NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("phones")
         this.phonesAdapter.toJson(writer, value!!.phones)
         writer.endObject()
      }
   }

   public override fun toString(): String {
      return AdapterNameUtil.build(41, "GeneratedJsonAdapter(PickupPointContacts)", "toString(...)")
   }
}
