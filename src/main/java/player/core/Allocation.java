/*
 * Pairs a byte array with an int size, both fixed at construction.
 */
package player.core;

public final class Allocation {
    public final byte[] data;
    public final int size;

    public Allocation(int size, byte[] data) {
        this.data = data;
        this.size = size;
    }
}
