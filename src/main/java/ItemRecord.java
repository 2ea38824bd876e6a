/**
 * Plain mutable record. ConfirmYahooDeleteAction prompts only for records whose rowKind is 0.
 */
public final class ItemRecord {
    public int serviceId;
    public int userId;
    public byte blogFlag;
    String name;
    String displayName;
    String statusMessage;
    int rowKind;
    int nameColor;
    boolean active;
    public int clientCode;
    public int presenceCode;
}
