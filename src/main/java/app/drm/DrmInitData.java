/*
 * Parcelable container for DRM initialization data: an optional scheme type plus an array of
 * per-scheme entries, each holding a UUID, an optional license URL, a MIME type and a byte
 * payload. The varargs constructor sorts the entries using this object's own comparator. Parcel
 * reading restores the entries in the order they were written. Equality is order-sensitive and
 * content-based, and both classes cache their hash lazily in a public field.
 */
package app.drm;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch3.Util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

import media.DrmConstants;
import app.util.MediaHelpers;

public final class DrmInitData implements Comparator<DrmInitData.SchemeData>, Parcelable {
  public int cachedHashCode;
  public final SchemeData[] schemeDatas;
  public final String schemeType;
  public final int schemeDataCount;

  public DrmInitData(Parcel in) {
    schemeType = in.readString();
    // Entries are taken in parcel order and not sorted again, so they keep whatever order
    // writeToParcel stored.
    SchemeData[] readSchemeDatas = in.createTypedArray(SchemeData.CREATOR);
    int sdkLevel = Util.SDK_LEVEL;
    this.schemeDatas = readSchemeDatas;
    this.schemeDataCount = readSchemeDatas.length;
  }

  // Not usable; always throws.
  public DrmInitData() {
    throw null;
  }

  public DrmInitData(String schemeType, boolean cloneSchemeDatas, SchemeData... schemeDatas) {
    this.schemeType = schemeType;
    // Without the clone, the caller's array is sorted in place and shared with this object.
    schemeDatas = cloneSchemeDatas ? schemeDatas.clone() : schemeDatas;
    this.schemeDatas = schemeDatas;
    this.schemeDataCount = schemeDatas.length;
    Arrays.sort(schemeDatas, this);
  }

  public DrmInitData copyWithSchemeType(String schemeType) {
    // A matching scheme type returns this instance. Otherwise the copy shares the same entry
    // array, since the clone flag is false.
    return Util.areEqual(this.schemeType, schemeType)
        ? this : new DrmInitData(schemeType, false, schemeDatas);
  }

  // Scheme data with the wildcard UUID sorts after the others.
  @Override
  public int compare(SchemeData first, SchemeData second) {
    UUID comparatorUuid = DrmConstants.ANY_UUID;
    return comparatorUuid.equals(first.uuid)
        ? (comparatorUuid.equals(second.uuid) ? 0 : 1) : first.uuid.compareTo(second.uuid);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An exact class match is required, so equality holds only between DrmInitData instances.
    if (obj == null || DrmInitData.class != obj.getClass()) {
      return false;
    }
    DrmInitData other = (DrmInitData) obj;
    return Util.areEqual(schemeType, other.schemeType)
        && Arrays.equals(schemeDatas, other.schemeDatas);
  }

  @Override
  public int hashCode() {
    // Zero marks "not computed", so a real hash of 0 is recomputed on every call.
    if (cachedHashCode == 0) {
      int result = (schemeType == null ? 0 : schemeType.hashCode());
      result = 31 * result + Arrays.hashCode(schemeDatas);
      cachedHashCode = result;
    }
    return cachedHashCode;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(schemeType);
    // The write order (type, then array) must match the Parcel constructor's read order.
    dest.writeTypedArray(schemeDatas, 0);
  }

  public static final Parcelable.Creator<DrmInitData> CREATOR =
      new Parcelable.Creator<DrmInitData>() {
        @Override
        public DrmInitData createFromParcel(Parcel in) {
          return new DrmInitData(in);
        }

        @Override
        public DrmInitData[] newArray(int size) {
          return new DrmInitData[size];
        }
      };

  public static final class SchemeData implements Parcelable {
    public int cachedHashCode;
    public final byte[] data;
    public final String licenseUrl;
    public final String mimeType;
    public final UUID uuid;

    public SchemeData(Parcel in) {
      // The two longs are read as most- then least-significant bits, mirroring writeToParcel.
      this.uuid =
          new UUID(
              in.readLong(),
              in.readLong());
      this.licenseUrl = in.readString();
      String mimeType = in.readString();
      int sdkLevel = Util.SDK_LEVEL;
      this.mimeType = mimeType;
      this.data = in.createByteArray();
    }

    // Not usable; always throws.
    public SchemeData() {
      throw null;
    }

    public SchemeData(
        UUID uuid, String licenseUrl, String mimeType, byte[] data) {
      // These getClass calls throw NullPointerException for a null uuid or mimeType, while
      // licenseUrl and data may be null.
      uuid.getClass();
      this.uuid = uuid;
      this.licenseUrl = licenseUrl;
      mimeType.getClass();
      this.mimeType = mimeType;
      this.data = data;
    }

    // True for the wildcard UUID or an exact match.
    public boolean matchesUuid(UUID uuid) {
      UUID uuid1 = DrmConstants.ANY_UUID;
      UUID uuid2 = this.uuid;
      // When this entry holds the wildcard, the argument is never touched. Otherwise a null
      // argument throws.
      return uuid1.equals(uuid2) || uuid.equals(uuid2);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof SchemeData)) {
        return false;
      }
      if (obj == this) {
        return true;
      }
      SchemeData other = (SchemeData) obj;
      // The byte payload is compared by content, not by reference.
      return Util.areEqual(licenseUrl, other.licenseUrl)
          && Util.areEqual(mimeType, other.mimeType)
          && Util.areEqual(uuid, other.uuid)
          && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
      if (cachedHashCode == 0) {
        int result = uuid.hashCode();
        result = 31 * result + (licenseUrl == null ? 0 : licenseUrl.hashCode());
        result = MediaHelpers.appendHash(mimeType, 31 * result, 31);
        // The payload hash is added without a further multiplication by 31.
        result = result + Arrays.hashCode(data);
        cachedHashCode = result;
      }
      return cachedHashCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(uuid.getMostSignificantBits());
      dest.writeLong(uuid.getLeastSignificantBits());
      dest.writeString(licenseUrl);
      dest.writeString(mimeType);
      dest.writeByteArray(data);
    }

    public static final Creator<SchemeData> CREATOR =
        new Creator<SchemeData>() {
          @Override
          public SchemeData createFromParcel(Parcel in) {
            return new SchemeData(in);
          }

          @Override
          public SchemeData[] newArray(int size) {
            return new SchemeData[size];
          }
        };
  }
}
