import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class UnreadListScreen extends Screen {
    public Vector entries;
    public int selected;
    private int targetScroll;
    private int scrollStep;
    private int scrollRemainder;
    private int scroll;
    private int maxScroll;
    private Command menuCommand;
    private int rowWidth;
    private int rowHeight;
    private boolean dragging;
    private int lastX;
    private int lastY;

    public UnreadListScreen(String title, int kind) {
        this.title = title;
        entries = new Vector();
        selected = 0;
        menuCommand = new Command("Menu", new UnreadMenuAction(this));
        leftCommand = menuCommand;
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        graphics.setClip(0, Controller.headerHeight + 5, Viewport.width, Viewport.height - Controller.headerHeight - Controller.footerHeight - 5);
        graphics.translate(0, -this.scroll);
        this.rowWidth = Viewport.width - 7;
        rowHeight = (FontRenderer.height() << 1) + 5;
        int offset = this.scroll;
        int rowStep = rowHeight + 5;
        int count = this.entries.size();
        int viewHeight = Viewport.height;
        // only the rows inside the visible area are drawn
        Range range = new Range(0, count);
        if (offset > 0) {
            range.start = offset / rowStep;
        }
        if (range.end * rowStep > viewHeight) {
            range.end = range.start + viewHeight / rowStep + 2;
            if (range.end > count) {
                range.end = count;
            }
        }
        for (int index = range.start; index < range.end; index++) {
            int y = Controller.headerHeight + 5 + index * (rowHeight + 5);
            if (index == selected) {
                graphics.setColor(13958111);
                graphics.fillRect(3, y, this.rowWidth, rowHeight);
                graphics.setColor(13882323);
                graphics.drawRect(3, y, this.rowWidth, rowHeight + 1);
                graphics.setColor(15856113);
                graphics.drawRect(3, y, this.rowWidth, rowHeight + 2);
                graphics.setColor(12237498);
                graphics.drawRect(3, y, this.rowWidth, rowHeight);
            }
            graphics.setColor(0);
            UnreadEntry entry = (UnreadEntry) this.entries.elementAt(index);
            String name = entry.name;
            if (FontRenderer.stringWidth(name) > Viewport.width - 30) {
                FontRenderer.truncate(name, Viewport.width);
            }
            Vector lines = entry.chat.history.lines;
            HistoryLine lastLine = (HistoryLine) lines.elementAt(lines.size() - 1);
            lastLine.paintIcon(graphics, 3, y + FontRenderer.height());
            String suffix = entry.count == 0 ? "" : new StringBuffer(" (").append(entry.count).append(")").toString();
            FontRenderer.drawString(graphics, new StringBuffer(String.valueOf(entry.name)).append(suffix).toString(), 30, Controller.headerHeight + 5 + index * (rowHeight + 5), 0);
            graphics.drawImage(entry.active ? ChatScreen.logo2 : ChatScreen.logo1, 5, Controller.headerHeight + 6 + index * (rowHeight + 5), 0);
        }
        graphics.translate(0, -graphics.getTranslateY());
    }

    public final void update() {
        // eases the scroll position towards the target
        if (scroll != targetScroll) {
            scrollStep = targetScroll - scroll << 2;
            scrollRemainder += scrollStep;
            scroll += scrollRemainder >> 4;
            scrollRemainder &= 0xf;
            if (scroll < 0) {
                scroll = 0;
            }
            if (scroll > maxScroll) {
                scroll = maxScroll;
            }
        }
        maxScroll = Controller.headerHeight + 5 + entries.size() * ((FontRenderer.height() << 1) + 10) - (Viewport.height - Controller.footerHeight);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    private void openSelected() {
        UnreadEntry entry;
        (entry = (UnreadEntry) this.entries.elementAt(selected)).count = 0;
        String name = selectedEntry().name;
        if (entry.chat.type == 0) {
            if (Controller.getInstance().hasChat(name)) {
                Controller.getInstance().openChat(name);
            } else {
                Controller.getInstance().addScreen(selectedEntry().chat);
                Controller.getInstance().openChat(selectedEntry().name);
            }
        }
        if (entry.chat.type == 1) {
            if (Controller.getInstance().hasSecondaryChat(name)) {
                Controller.getInstance().openSecondaryChat(name);
            } else {
                Controller.getInstance().addScreen(selectedEntry().chat);
                Controller.getInstance().openSecondaryChat(selectedEntry().name);
            }
        }
        if (entry.chat.type == 2) {
            if (Controller.getInstance().hasRoom(name)) {
                Controller.getInstance().openRoom(name);
            } else {
                Controller.getInstance().addScreen(selectedEntry().chat);
                Controller.getInstance().openRoom(selectedEntry().name);
            }
        }
        this.entries.removeElementAt(selected);
        if (selected > this.entries.size() - 1 && this.entries.size() > 0) {
            selected = this.entries.size() - 1;
        }
        if (this.entries.size() == 0) {
            Controller.getInstance().removeScreen(Controller.getInstance().findScreen(Texts.unreadTitle()));
        }
    }

    public final UnreadEntry selectedEntry() {
        return (UnreadEntry) entries.elementAt(selected);
    }

    public final void pointerPressed(int x, int y) {
        if (!locked) {
            lastX = x;
            lastY = y;
        }
    }

    public final void pointerReleased(int x, int y) {
        if (dragging && !locked) {
            dragging = false;
            if (targetScroll < 0) {
                targetScroll = 0;
                return;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
                return;
            }
        } else {
            int row = (y + scroll) / (rowHeight + 5);
            if (selected != row) {
                selected = row;
                return;
            }
            openSelected();
        }
    }

    private static int abs(int value) {
        if (value > 0) {
            return value;
        }
        return -value;
    }

    public final void pointerDragged(int x, int y) {
        if (!locked && (abs(x - lastX) > 1 || abs(y - lastY) > 1)) {
            dragging = true;
            targetScroll -= y - lastY;
            scroll = targetScroll;
            lastX = x;
            lastY = y;
        }
        if (targetScroll < 0) {
            targetScroll = 0;
            return;
        }
        if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
        }
    }

    public final boolean handleKeys(boolean[] keys, boolean[] held, int[] codes) {
        if (keys[17]) {
            keys[17] = false;
            leftCommand.action.perform();
        }
        update();
        if (keys[16]) {
            keys[16] = false;
            openSelected();
        }
        if (keys[13]) {
            keys[13] = false;
            selected++;
            if (selected > entries.size() - 1) {
                selected = entries.size() - 1;
            }
            targetScroll = Controller.headerHeight + 5 + selected * ((FontRenderer.height() << 1) + 10) - Viewport.height / 2;
        }
        if (keys[12]) {
            keys[12] = false;
            selected--;
            if (selected < 0) {
                selected = 0;
            }
            targetScroll = Controller.headerHeight + 5 + selected * ((FontRenderer.height() << 1) + 10) - Viewport.height / 2;
        }
        return true;
    }
}
