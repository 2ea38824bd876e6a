/**
 * Mutable holder for two public int fields, index and value.
 */
public final class IntPair {
    public int index;
    public int value;

    public IntPair(int index, int value) {
        this.index = 0;
        this.value = value;
    }

    public IntPair() {
        this.index = 0;
        this.value = 0;
    }
}
