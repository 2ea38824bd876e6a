public final class ItemRecord {
    public String name;
    public String text;
    public int size;
    public int type;
    public String owner;
    public String path;
    public int progress;
    public int state;
    public byte flags;
    public int id;

    public ItemRecord() {}

    public static String typeLabel(int type) {
        if (type == 1) {
            return Texts.typeLabelOne();
        }
        if (type != 0 && type != 2) {
            if (type == 3) {
                return Texts.typeLabelThree();
            }
            return null;
        }
        return Texts.typeLabelDefault();
    }

    public ItemRecord(int type, String owner, String name, String text, int size, String path, int index, int progress, byte flags, int id) {
        this.name = name;
        this.text = text;
        this.size = size;
        this.path = path;
        state = -1;
        this.progress = progress;
        this.type = type;
        this.owner = owner;
        this.flags = flags;
        this.id = id;
    }
}
