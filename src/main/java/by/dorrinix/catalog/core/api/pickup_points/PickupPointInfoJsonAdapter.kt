/*
 * Converts PickupPointInfo to and from a JSON object with seven keys. The constructor asks Moshi
 * once for a child adapter for each property type. fromJson then walks the object key by key,
 * sends each known name to its child adapter and keeps the results in local variables until it
 * builds the data class. toJson writes the same seven keys in a fixed order through the same
 * adapters.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.cart.CartPositionsPickupAddress
import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class PickupPointInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PickupPointInfo>() {
   /**
    * The order of names here fixes the indices that fromJson branches on, from 0 for "id" to 6 for
    * "schedule". Adding a key means appending it here and adding a matching branch.
    */
   private final val options: JsonReader.Options
   private final val longAdapter: JsonAdapter<Long?>
   private final val stringAdapter: JsonAdapter<String?>
   private final val addressAdapter: JsonAdapter<CartPositionsPickupAddress?>
   private final val contactsAdapter: JsonAdapter<PickupPointContacts?>
   private final val storeTermAdapter: JsonAdapter<Int?>
   private final val scheduleAdapter: JsonAdapter<Workweek?>

   init {
      val names: JsonReader.Options = JsonReader.Options.of(
         "id", "name", "address", "comment", "contacts", "store_term", "schedule"
      )
      this.options = names
      // javaObjectType gives the boxed java.lang.Long, so the adapter can hold a null id rather
      // than a primitive long.
      val idType: java.lang.reflect.Type = Long::class.javaObjectType
      val annotations: Set<Annotation> = emptySet()
      val idAdapter: JsonAdapter<Long?> = moshi.adapter(idType, annotations, "id")
      this.longAdapter = idAdapter
      // This one String adapter serves both the "name" and the "comment" keys.
      val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
      this.stringAdapter = nameAdapter
      val addressAdapter: JsonAdapter<CartPositionsPickupAddress?> =
         moshi.adapter(CartPositionsPickupAddress::class.java, emptySet(), "address")
      this.addressAdapter = addressAdapter
      val contactsAdapter: JsonAdapter<PickupPointContacts?> =
         moshi.adapter(PickupPointContacts::class.java, emptySet(), "contacts")
      this.contactsAdapter = contactsAdapter
      // Int::class.javaObjectType is java.lang.Integer, which keeps store_term nullable.
      val storeTermAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "storeTerm")
      this.storeTermAdapter = storeTermAdapter
      val scheduleAdapter: JsonAdapter<Workweek?> = moshi.adapter(Workweek::class.java, emptySet(), "schedule")
      this.scheduleAdapter = scheduleAdapter
   }

   public override fun fromJson(reader: JsonReader): PickupPointInfo? {
      // beginObject makes a token that is not an object fail here, before any field is read.
      reader.beginObject()
      var id: Long? = null
      var name: String? = null
      var address: CartPositionsPickupAddress? = null
      var comment: String? = null
      var contacts: PickupPointContacts? = null
      var storeTerm: Int? = null
      var schedule: Workweek? = null

      while (reader.hasNext()) {
         // Each known key maps to its position in options. For example, {"id":7,"extra":1} gives
         // 0, which stores 7 in id, and then -1 for "extra". A repeated key overwrites the earlier
         // value.
         val index: Int = reader.selectName(this.options)
         when (index) {
             0 -> id = this.longAdapter.fromJson(reader)
             1 -> name = this.stringAdapter.fromJson(reader)
             2 -> address = this.addressAdapter.fromJson(reader)
             3 -> comment = this.stringAdapter.fromJson(reader)
             4 -> contacts = this.contactsAdapter.fromJson(reader)
             5 -> storeTerm = this.storeTermAdapter.fromJson(reader)
             6 -> schedule = this.scheduleAdapter.fromJson(reader)
             -1 -> {
               // unknown name: skip it with its value
               reader.skipName()
               reader.skipValue()
            } else -> {
            }
         }
      }

      reader.endObject()
      // No key is checked as required, so any key missing from the JSON reaches the constructor as
      // null.
      return PickupPointInfo(id, name, address, comment, contacts, storeTerm, schedule)
   }

   public override fun toJson(writer: JsonWriter, value: PickupPointInfo?) {
      var value = value
      // Passing null throws NullPointerException, and only wrapping the adapter with nullSafe()
      // lets a null be written.
      if (value == null) {
        value = throw  NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("id")
         // Null properties are passed to the child adapters as they are, and whether they appear
         // in the output depends on the writer's serializeNulls setting.
         this.longAdapter.toJson(writer, value!!.id)
         writer.name("name")
         this.stringAdapter.toJson(writer, value!!.name)
         writer.name("address")
         this.addressAdapter.toJson(writer, value!!.address)
         writer.name("comment")
         this.stringAdapter.toJson(writer, value!!.comment)
         writer.name("contacts")
         this.contactsAdapter.toJson(writer, value!!.contacts)
         writer.name("store_term")
         this.storeTermAdapter.toJson(writer, value!!.storeTerm)
         writer.name("schedule")
         this.scheduleAdapter.toJson(writer, value!!.schedule)
         writer.endObject()
      }
   }

   public override fun toString(): String {
      return AdapterNameUtil.build(37, "GeneratedJsonAdapter(PickupPointInfo)", "toString(...)")
   }
}
