/*
 * Carries the details of a delivery order so they can be passed through a Parcel. The details are
 * contact data, address parts, two cities, courier date and time, order date, number, status, note
 * and a repeat-delivery flag, all as public mutable fields. writeToParcel and the Parcel
 * constructor must handle these fields in the same order, because a Parcel stores no field names.
 * CREATOR links that constructor to Android's unmarshalling.
 */
package by.dorrinix.catalog.screen.delivery_order;

import android.os.Parcel;
import android.os.Parcelable;

import by.dorrinix.catalog.core.backend.entity.delivery.CityDelivery;
import by.dorrinix.catalog.core.backend.entity.delivery.Time;

import java.util.Date;

public class DeliveryOrderInfo implements Parcelable {

  public String fio;
  public String email;
  public String phone;
  public String street;
  public String house;
  public CityDelivery city;
  public CityDelivery cityTo;
  public String housing;
  public String apartment;
  public String orderNumber;
  public String status;
  public Date courierDate;
  public Time courierTime;
  public Date orderDate;
  public String note;
  public boolean isRepeatDelivery;

  public DeliveryOrderInfo() {
  }

  @Override
  public int describeContents() {
    // 0 means no special content such as file descriptors is written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order must match the reads in DeliveryOrderInfo(Parcel) field for field; adding a
    // field on only one side shifts every later read.
    parcel.writeString(fio);
    parcel.writeString(email);
    parcel.writeString(phone);
    parcel.writeString(street);
    parcel.writeString(house);
    // Nested parcelables are written with their class, which the reader resolves through
    // CityDelivery's class loader.
    parcel.writeParcelable(city, flags);
    parcel.writeParcelable(cityTo, flags);
    parcel.writeString(housing);
    parcel.writeString(apartment);
    parcel.writeString(orderNumber);
    parcel.writeString(status);
    // Dates are written as epoch milliseconds, with -1 for null; for example, a Date of 1000 ms is
    // written as 1000 and read back as new Date(1000), while null is written as -1 and read back
    // as null.
    parcel.writeLong(courierDate != null ? courierDate.getTime() : -1);
    parcel.writeParcelable(courierTime, flags);
    parcel.writeLong(orderDate != null ? orderDate.getTime() : -1);
    parcel.writeString(note);
    // The boolean is written as a single byte, 1 or 0; the reader treats any non-zero byte as
    // true.
    parcel.writeByte((byte) (isRepeatDelivery ? 1 : 0));
  }

  public static final Creator<DeliveryOrderInfo> CREATOR = new Creator<DeliveryOrderInfo>() {
    @Override
    public DeliveryOrderInfo createFromParcel(Parcel parcel) {
      return new DeliveryOrderInfo(parcel);
    }

    @Override
    public DeliveryOrderInfo[] newArray(int size) {
      return new DeliveryOrderInfo[size];
    }
  };

  /**
   * Called through CREATOR; it reads each field in the same order writeToParcel wrote it.
   */
  public DeliveryOrderInfo(Parcel parcel) {
    fio = parcel.readString();
    email = parcel.readString();
    phone = parcel.readString();
    street = parcel.readString();
    house = parcel.readString();
    city = parcel.readParcelable(CityDelivery.class.getClassLoader());
    cityTo = parcel.readParcelable(CityDelivery.class.getClassLoader());
    housing = parcel.readString();
    apartment = parcel.readString();
    orderNumber = parcel.readString();
    status = parcel.readString();
    long date = parcel.readLong();
    courierDate = date == -1 ? null : new Date(date);
    courierTime = parcel.readParcelable(Time.class.getClassLoader());
    long orderDateFromP = parcel.readLong();
    orderDate = orderDateFromP != -1 ? new Date(orderDateFromP) : null;
    note = parcel.readString();
    isRepeatDelivery = parcel.readByte() != 0;
  }
}
