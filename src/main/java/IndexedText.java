/**
 * Plain holder pairing an int index with a text string.
 */
public final class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
