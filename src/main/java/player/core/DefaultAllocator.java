/*
 * Allocator with a fixed 65536-byte unit size and a 100-slot Allocation array. Lowering the target
 * buffer size trims cached allocations above what the target needs.
 */
package player.core;

import app.dispatch3.Util;

import java.util.Arrays;

public final class DefaultAllocator implements Allocator {
    public int allocatedCount;
    public Allocation[] allocations = new Allocation[100];
    public final boolean fixedAllocations;
    public final int individualAllocationSize;
    public int reservedCount;
    public int targetBufferSize;

    public DefaultAllocator() {
        this.fixedAllocations = true;
        this.individualAllocationSize = 65536;
        this.allocatedCount = 0;
    }

    public final synchronized void setTargetBufferSize(int i) {
        boolean shrinking = i < this.targetBufferSize;
        this.targetBufferSize = i;
        if (shrinking) {
            trim();
        }
    }

    public final synchronized void trim() {
        int sdkInt = Util.SDK_INT;
        // Allocations still needed for the target size, beyond those reserved.
        int max = Math.max(0, ((this.targetBufferSize + this.individualAllocationSize) - 1) / this.individualAllocationSize - this.reservedCount);
        // E.g. target 200000 needs ceil(200000 / 65536) = 4 units; with 1 reserved, max is 3, so
        // if 5 are allocated, slots 3 and 4 are cleared and the count becomes 3.
        if (max < this.allocatedCount) {
            Arrays.fill(this.allocations, max, this.allocatedCount, (Object) null);
            this.allocatedCount = max;
        }
    }
}
