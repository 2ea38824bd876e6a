/*
 * Shows a scrollable list of chat entries, each drawn as a two-line row with an icon, the name, an
 * unread count and the last message of its chat tab. Tapping an already selected row, or key flag
 * 16, opens or focuses that entry's chat window by tab type and then removes the entry from the
 * list. Scrolling is eased: drags and key moves set targetScroll, update moves scroll towards it
 * and recomputes maxScroll, and paintPanel draws only the rows in view. handleInput calls update
 * once per call, so the easing advances only while input is being polled.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InboxScreen extends ItemListPanel {
    /**
     * Holds Entry objects; paintPanel, openSelected and getSelectedEntry cast each element to
     * Entry.
     */
    public Vector entries;
    /**
     * Index of the highlighted entry; a tap on another row only moves it, and a tap on this row
     * opens the entry.
     */
    public int selected;
    /**
     * Position that scroll eases towards; the pointer handlers clamp it to 0..maxScroll, while
     * update clamps scroll itself.
     */
    private int targetScroll;
    private int scrollStep;
    /**
     * Carries the low four bits of the easing step from one update call to the next.
     */
    private int scrollRemainder;
    private int scroll;
    private int maxScroll;
    private MenuItem listMenu;
    private int rowWidth;
    private int rowHeight;
    private boolean dragging;
    private int lastX;
    private int lastY;

    /**
     * kind is not stored; the list starts empty, with the menu item as the left command.
     */
    public InboxScreen(String title, int kind) {
        this.titleText = title;
        entries = new Vector();
        selected = 0;
        listMenu = new MenuItem("Menu", new RecentListMenuAction(this));
        leftCommand = listMenu;
    }

    public final void paintPanel(Graphics graphics) {
        super.paintPanel(graphics);
        // Clips to the area between the title bar and the bottom margin, starting 5 px below the
        // title bar.
        graphics.setClip(0, WindowManager.titleBarHeight + 5, MainCanvas.screenWidth, MainCanvas.screenHeight - WindowManager.titleBarHeight - WindowManager.bottomMargin - 5);
        // Shifting by -scroll lets rows be drawn at their content positions; the translation is
        // reset at the end.
        graphics.translate(0, -this.scroll);
        this.rowWidth = MainCanvas.screenWidth - 7;
        // Row height is two font lines plus 5 px and is recomputed on every paint; the row pitch
        // adds another 5 px.
        rowHeight = (TextUtil.fontHeight() << 1) + 5;
        int offset = this.scroll;
        int rowStep = rowHeight + 5;
        int count = this.entries.size();
        int viewHeight = MainCanvas.screenHeight;
        // only the rows inside the visible area are drawn
        IntPair range = new IntPair(0, count);
        // The first visible row is scroll divided by the pitch; e.g. font height 13 gives pitch
        // 36, so scroll 100 starts at row 2.
        if (offset > 0) {
            range.index = offset / rowStep;
        }
        // range.value still equals count here, so the end is narrowed only when all rows would
        // overflow the screen; it then spans one screen of rows plus 2 for partly shown ones.
        if (range.value * rowStep > viewHeight) {
            range.value = range.index + viewHeight / rowStep + 2;
            if (range.value > count) {
                range.value = count;
            }
        }
        for (int index = range.index; index < range.value; index++) {
            int y = WindowManager.titleBarHeight + 5 + index * (rowHeight + 5);
            // The selected row gets a filled background and three outlines of slightly different
            // heights.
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
            Entry entry = (Entry) this.entries.elementAt(index);
            String name = entry.name;
            // Names wider than the screen width minus 30 are truncated so they fit after the icon
            // column.
            if (TextUtil.stringWidth(name) > MainCanvas.screenWidth - 30) {
                name = TextUtil.truncate(name, MainCanvas.screenWidth - 30);
            }
            Vector messages = entry.chatTab.messageView.messages;
            // Each entry's chat tab must hold at least one message, since the last element is read
            // without a size check.
            MessageBubble lastMessage = (MessageBubble) messages.elementAt(messages.size() - 1);
            lastMessage.paintText(graphics, 3, y + TextUtil.fontHeight());
            // A nonzero count is appended as, for example, " (3)"; a count of 0 adds nothing.
            String suffix = entry.messageCount == 0 ? "" : new StringBuffer(" (").append(entry.messageCount).append(")").toString();
            TextUtil.drawText(graphics, new StringBuffer(String.valueOf(name)).append(suffix).toString(), 30, WindowManager.titleBarHeight + 5 + index * (rowHeight + 5), 0);
            // homeService picks the home chat icon when true and the Yahoo chat icon otherwise.
            graphics.drawImage(entry.homeService ? BuddyChatScreen.homeChatIcon : BuddyChatScreen.yahooChatIcon, 5, WindowManager.titleBarHeight + 6 + index * (rowHeight + 5), 0);
        }
        // Resets the vertical translation to 0, undoing the scroll shift.
        graphics.translate(0, -graphics.getTranslateY());
    }

    public final void update() {
        // eases the scroll position towards the target
        if (scroll != targetScroll) {
            // Each call moves scroll by about a quarter of the remaining distance, keeping the low
            // 4 bits for later calls; e.g. distance 40 gives step 160, so scroll moves 10 and the
            // remainder is 0.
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
        // maxScroll is recomputed after the clamp, so the clamp above uses the previous call's
        // value; content height uses a pitch of two font lines plus 10, the same as rowHeight + 5.
        maxScroll = WindowManager.titleBarHeight + 5 + entries.size() * ((TextUtil.fontHeight() << 1) + 10) - (MainCanvas.screenHeight - WindowManager.bottomMargin);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    private void openSelected() {
        Entry entry = (Entry) this.entries.elementAt(selected);
        // Opening clears the entry's unread count before its window is shown.
        entry.messageCount = 0;
        String name = getSelectedEntry().name;
        // Tab type 0 opens a home service window, 1 a Yahoo service window and 2 a room member
        // chat. An existing window with the name is focused; otherwise the tab is added and then
        // focused.
        if (entry.chatTab.type == 0) {
            if (WindowManager.getInstance().hasHomeServiceWindow(name)) {
                WindowManager.getInstance().selectHomeServiceWindow(name);
            } else {
                WindowManager.getInstance().addWindow(getSelectedEntry().chatTab);
                WindowManager.getInstance().selectHomeServiceWindow(getSelectedEntry().name);
            }
        }
        if (entry.chatTab.type == 1) {
            if (WindowManager.getInstance().hasYahooServiceWindow(name)) {
                WindowManager.getInstance().selectYahooServiceWindow(name);
            } else {
                WindowManager.getInstance().addWindow(getSelectedEntry().chatTab);
                WindowManager.getInstance().selectYahooServiceWindow(getSelectedEntry().name);
            }
        }
        if (entry.chatTab.type == 2) {
            if (WindowManager.getInstance().hasRoomMemberChat(name)) {
                WindowManager.getInstance().selectRoomMemberChat(name);
            } else {
                WindowManager.getInstance().addWindow(getSelectedEntry().chatTab);
                WindowManager.getInstance().selectRoomMemberChat(getSelectedEntry().name);
            }
        }
        // The entry is removed even when its tab type matched none of 0, 1 or 2.
        this.entries.removeElementAt(selected);
        // Keeps selected in range after removal; e.g. opening index 3 of 4 entries leaves 3
        // entries and moves the selection to 2.
        if (selected > this.entries.size() - 1 && this.entries.size() > 0) {
            selected = this.entries.size() - 1;
        }
        // Once the list is empty, the window found under the friends-in-room name is removed.
        if (this.entries.size() == 0) {
            WindowManager.getInstance().removeWindow(WindowManager.getInstance().findWindowByName(LocalizedStrings.getFriendsInRoom()));
        }
    }

    public final Entry getSelectedEntry() {
        return (Entry) entries.elementAt(selected);
    }

    /**
     * Records the point as the reference for pointerDragged's movement check.
     */
    public final void handlePointerRelease(int x, int y) {
        if (!locked) {
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Ends a drag by clamping targetScroll; when no drag happened, the press is treated as a tap
     * on a row.
     */
    public final void handlePointerPress(int x, int y) {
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
            // rows start 5 px below the title bar; y is below the panel top
            int row = (y + ItemListPanel.topOffset + scroll - WindowManager.titleBarHeight - 5) / (rowHeight + 5);
            // Taps below the last row are ignored, a tap on a different row only selects it, and a
            // tap on the selected row opens it.
            if (row > this.entries.size() - 1) {
                return;
            }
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
        // Movement of more than 1 px on either axis counts as a drag; targetScroll moves opposite
        // to the finger and scroll jumps straight to it, bypassing the easing.
        if (!locked && (abs(x - lastX) > 1 || abs(y - lastY) > 1)) {
            dragging = true;
            targetScroll -= y - lastY;
            scroll = targetScroll;
            lastX = x;
            lastY = y;
        }
        // The target is clamped even when the move was too small to count as a drag.
        if (targetScroll < 0) {
            targetScroll = 0;
            return;
        }
        if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
        }
    }

    public final boolean handleInput(boolean[] keys, boolean[] held, int[] codes) {
        // Each handled flag is cleared so that one press acts once; flag 17 runs the left command,
        // the menu item set in the constructor.
        if (keys[17]) {
            keys[17] = false;
            leftCommand.action.execute();
        }
        // The easing advances here, once per input poll.
        update();
        if (keys[16]) {
            keys[16] = false;
            openSelected();
        }
        // Flags 13 and 12 move the selection one row forward or back, clamp it to the list, and
        // aim the scroll so the selected row sits near mid-screen.
        if (keys[13]) {
            keys[13] = false;
            selected++;
            if (selected > entries.size() - 1) {
                selected = entries.size() - 1;
            }
            targetScroll = WindowManager.titleBarHeight + 5 + selected * ((TextUtil.fontHeight() << 1) + 10) - MainCanvas.screenHeight / 2;
        }
        if (keys[12]) {
            keys[12] = false;
            selected--;
            if (selected < 0) {
                selected = 0;
            }
            targetScroll = WindowManager.titleBarHeight + 5 + selected * ((TextUtil.fontHeight() << 1) + 10) - MainCanvas.screenHeight / 2;
        }
        // Always reports the input as handled.
        return true;
    }
}
