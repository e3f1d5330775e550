/*
 * Identifies a period by its uid, ad group index, ad index, next ad index and window sequence
 * number, and all five fields are final. Two keys are equal only when all five match.
 */
package app.player.key;

public class PeriodKey {
  public PeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup,
      long windowSequenceNumber, int nextAdIndexToPlay) {
    this.periodUid = periodUid;
    this.adGroupIndex = adGroupIndex;
    this.adIndexInAdGroup = adIndexInAdGroup;
    this.windowSequenceNumber = windowSequenceNumber;
    this.nextAdIndex = nextAdIndexToPlay;
  }
  
  public PeriodKey(PeriodKey periodKey) {
    this.periodUid = periodKey.periodUid;
    this.adGroupIndex = periodKey.adGroupIndex;
    this.adIndexInAdGroup = periodKey.adIndexInAdGroup;
    this.windowSequenceNumber = periodKey.windowSequenceNumber;
    this.nextAdIndex = periodKey.nextAdIndex;
  }
  
  /**
   * Takes the sequence number first, then the uid, and sets all three indices to -1, so isAd
   * returns false.
   */
  public PeriodKey(long windowSequenceNumber, Object periodUid) {
    this(periodUid, -1, -1, windowSequenceNumber, -1);
  }
  
  public final Object periodUid;
  
  public final int adGroupIndex;
  
  public final int adIndexInAdGroup;
  
  public final int nextAdIndex;
  
  public final long windowSequenceNumber;
  
  /**
   * Only adGroupIndex decides this; the other ad indices are not checked.
   */
  public final boolean isAd() {
    return adGroupIndex != -1;
  }
  
  /**
   * periodUid.equals is called directly, so a key with a null periodUid throws
   * NullPointerException here.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof PeriodKey)) { return false; }
    PeriodKey mediaPeriodId = (PeriodKey) object;
    return (periodUid.equals(mediaPeriodId.periodUid)) && (adGroupIndex == mediaPeriodId.adGroupIndex)
        && (adIndexInAdGroup == mediaPeriodId.adIndexInAdGroup)
        && (windowSequenceNumber == mediaPeriodId.windowSequenceNumber)
        && (nextAdIndex == mediaPeriodId.nextAdIndex);
  }
  
  /**
   * The cast keeps only the low 32 bits, so sequence numbers 1 and 4294967297 add the same amount.
   */
  @Override
  public final int hashCode() {
    int result = 31 * 17 + periodUid.hashCode();
    result = 31 * result + adGroupIndex;
    result = 31 * result + adIndexInAdGroup;
    result = 31 * result + (int) windowSequenceNumber;
    result = 31 * result + nextAdIndex;
    return result;
  }
}
