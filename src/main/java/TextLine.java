/**
 * Holds one appended block of wrapped lines, its vertical offset and a highlight flag.
 */
public final class TextLine {
    
    public String[] lines;
    public int yOffset;
    public boolean highlighted;
    
    public TextLine(MessageBubble owner, String[] lines, int yOffset) {
        this.lines = lines;
        this.yOffset = yOffset;
    }
}
