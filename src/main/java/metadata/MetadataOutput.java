/*
 * Receives each Metadata object that the metadata renderer hands over.
 */
package metadata;

import media.Metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
