/*
 * Converts PickupPointOrderInformation to and from a JSON object with eight keys. The constructor
 * gets the child adapters from Moshi once. fromJson reads the keys in any order into local
 * variables and builds the data class at the end, while toJson writes all eight keys in a fixed
 * order. The three text keys name, comment and delivery_comment share one String adapter.
 */
package by.dorrinix.catalog.core.api.pickup_points

import by.dorrinix.catalog.core.api.checkout.checkout_sync.CheckoutFlowStateAddress
import by.dorrinix.catalog.core.api.shop.Workweek
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import util.AdapterNameUtil

public class PickupPointOrderInformationJsonAdapter(moshi: Moshi) : JsonAdapter<PickupPointOrderInformation>() {
   /**
    * Positions in options are the indices that fromJson matches, 0 for "id" up to 7 for
    * "delivery_comment". The list and the when branches must stay in step.
    */
   private final val options: JsonReader.Options
   private final val longAdapter: JsonAdapter<Long?>
   private final val stringAdapter: JsonAdapter<String?>
   private final val addressAdapter: JsonAdapter<CheckoutFlowStateAddress?>
   private final val contactsAdapter: JsonAdapter<PickupPointContacts?>
   private final val storeTermAdapter: JsonAdapter<Int?>
   private final val scheduleAdapter: JsonAdapter<Workweek?>

   init {
      val names: JsonReader.Options = JsonReader.Options.of(
         "id", "name", "address", "comment", "contacts", "store_term", "schedule", "delivery_comment"
      )
      this.options = names
      // This is the boxed java.lang.Long, so a JSON null or a missing id can be held as null.
      val idType: java.lang.reflect.Type = Long::class.javaObjectType
      val annotations: Set<Annotation> = emptySet()
      val idAdapter: JsonAdapter<Long?> = moshi.adapter(idType, annotations, "id")
      this.longAdapter = idAdapter
      val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
      this.stringAdapter = nameAdapter
      // The address type here is CheckoutFlowStateAddress, not the address type used for
      // PickupPointInfo.
      val addressAdapter: JsonAdapter<CheckoutFlowStateAddress?> =
         moshi.adapter(CheckoutFlowStateAddress::class.java, emptySet(), "address")
      this.addressAdapter = addressAdapter
      val contactsAdapter: JsonAdapter<PickupPointContacts?> =
         moshi.adapter(PickupPointContacts::class.java, emptySet(), "contacts")
      this.contactsAdapter = contactsAdapter
      // Integer is used rather than int, so store_term may be null.
      val storeTermAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "storeTerm")
      this.storeTermAdapter = storeTermAdapter
      val scheduleAdapter: JsonAdapter<Workweek?> = moshi.adapter(Workweek::class.java, emptySet(), "schedule")
      this.scheduleAdapter = scheduleAdapter
   }

   public override fun fromJson(reader: JsonReader): PickupPointOrderInformation? {
      reader.beginObject()
      // Every local starts as null, and that null is what the constructor receives for any key the
      // JSON leaves out.
      var id: Long? = null
      var name: String? = null
      var address: CheckoutFlowStateAddress? = null
      var comment: String? = null
      var contacts: PickupPointContacts? = null
      var storeTerm: Int? = null
      var schedule: Workweek? = null
      var deliveryComment: String? = null

      while (reader.hasNext()) {
         // For {"delivery_comment":"gate 2","foo":true} this returns 7, which fills
         // deliveryComment, and then -1 for "foo". selectName does not consume an unmatched name,
         // so skipName has to run before skipValue.
         val index: Int = reader.selectName(this.options)
         when (index) {
             0 -> id = this.longAdapter.fromJson(reader)
             1 -> name = this.stringAdapter.fromJson(reader)
             2 -> address = this.addressAdapter.fromJson(reader)
             3 -> comment = this.stringAdapter.fromJson(reader)
             4 -> contacts = this.contactsAdapter.fromJson(reader)
             5 -> storeTerm = this.storeTermAdapter.fromJson(reader)
             6 -> schedule = this.scheduleAdapter.fromJson(reader)
             7 -> deliveryComment = this.stringAdapter.fromJson(reader)
             -1 -> {
               // unknown name: skip it with its value
               reader.skipName()
               reader.skipValue()
            }
         }
      }

      // endObject consumes the closing brace, which leaves the caller's reader positioned after
      // this object.
      reader.endObject()
      return PickupPointOrderInformation(id, name, address, comment, contacts, storeTerm, schedule, deliveryComment)
   }

   public override fun toJson(writer: JsonWriter, value: PickupPointOrderInformation?) {
      var value = value
      // A null value throws NullPointerException rather than writing JSON null, so callers that
      // need null use nullSafe().
      if (value == null) {
        value = throw  NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("id")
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
         // delivery_comment is written last, after the seven keys that are also written for
         // PickupPointInfo.
         writer.name("delivery_comment")
         this.stringAdapter.toJson(writer, value!!.deliveryComment)
         writer.endObject()
      }
   }

   public override fun toString(): String {
      return AdapterNameUtil.build(49, "GeneratedJsonAdapter(PickupPointOrderInformation)", "toString(...)")
   }
}
