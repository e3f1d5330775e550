/*
 * Decodes metadata and passes each result to a MetadataOutput once positionUs reaches its time. p
 * drives the work: it calls H with the shared buffer, decodes that buffer, flattens nested entries
 * with decodeMetadata, and keeps at most one Metadata pending until its time. Delivery goes
 * through a Handler on the given looper, ending in handleMessage, or straight to the output when
 * no looper was given. G creates the decoder from the first format, C clears pending state and end
 * flags, and A also drops the decoder.
 */
package metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.widget.m_2;

import capability.ErrorResultFactory;

import com.appsamurai.peltedor.exoplayer2.core.d_2;
import com.appsamurai.peltedor.exoplayer2.core.t_2;

import decoder.DecoderInputBuffer;
import decoder.MetadataDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import media.Metadata;

import app.dispatch3.Util;

public final class MetadataRenderer extends d_2 implements Handler.Callback {

    /**
     * Null when no output looper was given; p then calls the output directly on its own thread.
     */
    public final Handler handler;
    public final MetadataOutput output;
    public final MetadataDecoderFactory metadataDecoderFactory;
    public final DecoderInputBuffer buffer;

    public MetadataDecoder decoder;
    public boolean inputEnded;
    public boolean outputEnded;

    /**
     * At most one decoded Metadata waits here, and p reads no new input while it is set.
     */
    public Metadata pendingMetadata;
    public long pendingMetadataTimeUs;
    public long streamOffsetUs;

    public MetadataRenderer(t_2.b_2 output, Looper outputLooper) {
        super(5);
        this.output = output;
        Handler outputHandler;
        if (outputLooper == null) {
            outputHandler = null;
        } else {
            int i = Util.SDK_INT;
            outputHandler = new Handler(outputLooper, this);
        }
        handler = outputHandler;
        this.metadataDecoderFactory = MetadataDecoderFactory.DEFAULT;
        buffer = new DecoderInputBuffer();
        // The same value is written wherever pendingMetadata is cleared.
        pendingMetadataTimeUs = -9223372036854775807L;
    }

    @Override
    public final void A() {
        pendingMetadata = null;
        pendingMetadataTimeUs = -9223372036854775807L;
        decoder = null;
    }

    @Override
    public final void C(long positionUs, boolean joining) {
        // Keeps the decoder but forgets pending output and both end flags, so reading resumes with
        // the next input.
        pendingMetadata = null;
        this.pendingMetadataTimeUs = -9223372036854775807L;
        this.inputEnded = false;
        this.outputEnded = false;
    }

    @Override
    public final void G(com.appsamurai.peltedor.exoplayer2.common.d_2[] formats, long startPositionUs, long offsetUs) {
        // Only formats[0] is used, so an empty array would throw.
        this.decoder = this.metadataDecoderFactory.createDecoder(formats[0]);
    }

    @Override
    public final int a(com.appsamurai.peltedor.exoplayer2.common.d_2 format) {
        if (this.metadataDecoderFactory.supportsFormat(format)) {
            // Supported formats get create(4, 0, 0) when format.Y is 0 and create(2, 0, 0)
            // otherwise. Unsupported formats get create(0, 0, 0).
            return ErrorResultFactory.create(format.Y == 0 ? 4 : 2, 0, 0);
        }
        return ErrorResultFactory.create(0, 0, 0);
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final boolean c() {
        return this.outputEnded;
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only message 0, posted by p with the Metadata as obj, is expected; any other what
        // throws.
        if (msg.what == 0) {
            Metadata metadata = (Metadata) msg.obj;
            this.output.onMetadata(metadata);
            return true;
        }
        throw new IllegalStateException();
    }

    @Override
    public final void p(long positionUs, long elapsedRealtimeUs) {
        boolean readingPending = true;
        while (readingPending) {
            // New input is read only while nothing is pending, which caps the backlog at one
            // Metadata.
            if (!this.inputEnded && this.pendingMetadata == null) {
                DecoderInputBuffer decoderInputBuffer = this.buffer;
                decoderInputBuffer.clear();
                m_2 formatHolder = this.b;
                formatHolder.l();
                int result = H(formatHolder, decoderInputBuffer, 0);
                if (result == -4) {
                    // A buffer carrying flag 4 ends input instead of being decoded.
                    if (decoderInputBuffer.getFlag(4)) {
                        this.inputEnded = true;
                    } else {
                        decoderInputBuffer.subsampleOffsetUs = this.streamOffsetUs;
                        decoderInputBuffer.flip();
                        MetadataDecoder metadataDecoder = this.decoder;
                        int i = Util.SDK_INT;
                        Metadata metadata = metadataDecoder.decode(decoderInputBuffer);
                        if (metadata != null) {
                            ArrayList<Metadata.Entry> entries = new ArrayList<>(metadata.entries.length);
                            // Entries are flattened into a fresh list. If none survive, nothing
                            // becomes pending for this buffer.
                            decodeMetadata(metadata, entries);
                            if (!entries.isEmpty()) {
                                this.pendingMetadata = new Metadata(entries);
                                this.pendingMetadataTimeUs = decoderInputBuffer.timeUs;
                            }
                        }
                    }
                } else if (result == -5) {
                    com.appsamurai.peltedor.exoplayer2.common.d_2 format = (com.appsamurai.peltedor.exoplayer2.common.d_2) formatHolder.c;
                    // Field J of the newly read format becomes the offset stamped on later
                    // buffers.
                    this.streamOffsetUs = format.J;
                }
            }
            Metadata metadata2 = this.pendingMetadata;
            // Example: metadata pending at 1500 with positionUs 1000 stops the loop and is kept
            // for a later call. At positionUs 1500 it is sent and cleared, and the loop reads
            // again.
            if (metadata2 != null && this.pendingMetadataTimeUs <= positionUs) {
                if (this.handler != null) {
                    this.handler.obtainMessage(0, metadata2).sendToTarget();
                } else {
                    this.output.onMetadata(metadata2);
                }
                this.pendingMetadata = null;
                this.pendingMetadataTimeUs = -9223372036854775807L;
                readingPending = true;
            } else {
                readingPending = false;
            }
            // Output ends only after input has ended and the last pending Metadata has been
            // delivered.
            if (this.inputEnded && this.pendingMetadata == null) {
                this.outputEnded = true;
            }
        }
    }

    /**
     * Appends every entry of metadata to list, except entries whose wrapped format the factory
     * supports. Each of those is replaced, recursively, by the entries decoded from its wrapped
     * bytes, and it is dropped if that inner decode returns null. It refills this.buffer, the same
     * buffer p uses.
     */
    public final void decodeMetadata(Metadata metadata, ArrayList<Metadata.Entry> list) {
        int index = 0;
        while (true) {
            Metadata.Entry[] entryArr = metadata.entries;
            if (index < entryArr.length) {
                com.appsamurai.peltedor.exoplayer2.common.d_2 wrappedMetadataFormat = entryArr[index].getWrappedMetadataFormat();
                if (wrappedMetadataFormat == null || !this.metadataDecoderFactory.supportsFormat(wrappedMetadataFormat)) {
                    list.add(entryArr[index]);
                } else {
                    MetadataDecoder decoder = this.metadataDecoderFactory.createDecoder(wrappedMetadataFormat);
                    byte[] wrappedMetadataBytes = entryArr[index].getWrappedMetadataBytes();
                    DecoderInputBuffer decoderInputBuffer = this.buffer;
                    decoderInputBuffer.clear();
                    decoderInputBuffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                    ByteBuffer byteBuffer = decoderInputBuffer.data;
                    int i = Util.SDK_INT;
                    byteBuffer.put(wrappedMetadataBytes);
                    decoderInputBuffer.flip();
                    Metadata innerMetadata = decoder.decode(decoderInputBuffer);
                    if (innerMetadata != null) {
                        decodeMetadata(innerMetadata, list);
                    }
                }
                index++;
            } else {
                return;
            }
        }
    }
}
