/*
 * Keeps an ordered Vector of ListItem rows with a single selection index, and draws, scrolls and
 * routes input to them. handleInput snaps scrollY to the scrollTop target and hands keys to the
 * selected item. When that item accepts a key, the panel moves the selection or runs a soft-key
 * command, then updates every item. paintPanel draws the rows shifted by scrollY and topOffset,
 * then the footer bar with the command labels. Pointer presses, drags and releases go to the item
 * under the point, or else move and fling scrollTop; panel sizes and footerText are static, so all
 * panels share them.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ItemListPanel {

    public  boolean hasNewContent;
    /**
     * Footer bar height; paintPanel shortens the item clip by it and centres the soft-key labels
     * inside it.
     */
    public static int barHeight;
    public static int minClipY;
    /**
     * Vertical offset added to every item's y when painting; item tops are stored without it.
     */
    public static int topOffset;
    public static int panelWidth;
    public static int panelHeight;
    public String titleText;
    public Vector items;
    public MenuItem leftCommand;
    public MenuItem rightCommand;
    public MenuItem menuCommand;
    /**
     * Index into items, or -1 for none; all key handling in handleInput is skipped while it is -1.
     */
    public int selectedIndex;
    public boolean scrolling;
    /**
     * Horizontal slide position, moved by scrollStep on each updateScroll call until it is near
     * zero.
     */
    public int scrollOffset;
    private int scrollStep;
    /**
     * When true, pointer drags and flings leave scrollTop alone and no drag origin is recorded;
     * taps on items still reach them.
     */
    public boolean locked;
    /**
     * Target scroll position set by ensureVisible and pointer drags; scrollY is brought to it in
     * smoothScroll.
     */
    private int scrollTop;
    public int scrollY;
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Direction -1 starts the slide one panel width to the right and moves left; any other value
     * starts one width to the left and moves right. With panelWidth 240 the step is 60, so
     * updateScroll reaches 0 after four calls.
     */
    public final void startScroll(int direction) {
        this.scrolling = true;
        if (direction == -1) {
            this.scrollOffset  = panelWidth;
            this.scrollStep  = -panelWidth >> 2;
            return;
        }
        this.scrollOffset = -panelWidth;
        this.scrollStep = panelWidth >> 2;
    }

    public final void truncateTitle(int maxWidth) {
        TextUtil.truncate(this.titleText, maxWidth);
    }

    /**
     * Starts empty with no selection.
     */
    public ItemListPanel() {
        this.items = new Vector();
        this.selectedIndex = -1;
    }

    public void paintPanel(Graphics g) {
        int count = this.items.size();
        for (int i = 0; i < count; ++i) {
            // The clip is set again for every item because the translations are undone at the end
            // of each pass, so each reset uses the same coordinates and replaces any clip an
            // item's paint left behind.
            g.setClip(0, topOffset, panelWidth, panelHeight - barHeight);
            g.translate(0, -this.scrollY);
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            // Items draw in content coordinates; the two translations put them at screen y = top -
            // scrollY + topOffset. Example: top 100, scrollY 40 and topOffset 20 draw at 80.
            g.translate(0, topOffset);
            listItem.paint(g);
            if (i == this.selectedIndex) {
                listItem.paintFocus(g);
            }
            g.translate(0, -topOffset);
            g.translate(0, this.scrollY);
        }
        // Cancels whatever translation is left, whatever set it, so the footer draws in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, 1000, 1000);
        paintFooterBar(g);
        String leftLabel = "";
        String rightLabel = "";
        if (this.leftCommand != null) {
            leftLabel = this.leftCommand.label;
        }
        if (this.rightCommand != null) {
            rightLabel = this.rightCommand.label;
        }
        // A selected item's right action, when it has one, overrides the panel's right label,
        // matching what key 18 runs in handleInput.
        if (this.selectedIndex != -1) {
            final ListItem selectedItem = (ListItem)this.items.elementAt(this.selectedIndex);
            if (selectedItem.rightAction != null && selectedItem.rightAction.action != null) {
                rightLabel = selectedItem.rightAction.label;
            }
        }
        g.setColor(0);
        // Labels are vertically centred in the bar: topOffset 20, panelHeight 300, barHeight 30
        // and font height 14 give y 320 - (15 + 7) = 298. The left label sits 4 pixels in from the
        // left, the right one 4 in from the right, footerText at the centre.
        TextDraw.drawText(g, leftLabel, 4, topOffset + panelHeight - ((barHeight >> 1) + (TextDraw.fontHeight() >> 1)), 0);
        TextDraw.drawText(g, rightLabel, 0 + panelWidth - 4, topOffset + panelHeight - ((barHeight >> 1) + (TextDraw.fontHeight() >> 1)), 2);
        g.setColor(3355494);
        TextDraw.drawText(g, ItemListPanel.footerText, 0 + (panelWidth >> 1), topOffset + panelHeight - ((barHeight >> 1) + (TextDraw.fontHeight() >> 1)), 1);
    }

    public void addItem(final ListItem listItem) {
        // Duplicates, by equals, are ignored so the same item never appears twice.
        if (this.items.contains(listItem)) {
            return;
        }
        // owner lets the item ask isItemSelected through isActive.
        listItem.owner = this;
        this.items.addElement(listItem);
    }

    /**
     * selectedIndex is left as is, so after a removal it may point at another item; past the end
     * it moves to the last item.
     */
    public void removeItem(final ListItem listItem) {
        this.items.removeElement(listItem);
        // Example: three items with index 2 selected, one removed, the index becomes 1; emptying
        // the list gives -1.
        if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = this.items.size() - 1;
        }
    }

    /**
     * Nothing is selected afterwards.
     */
    public final void clearItems() {
        this.items.removeAllElements();
        this.selectedIndex = -1;
    }

    /**
     * Selects the first position holding an item equal to the argument, but only when the argument
     * is enabled; otherwise returns false and leaves selection and scroll unchanged.
     */
    public final boolean selectItem(final ListItem listItem) {
        final int size = this.items.size();
        for (int i = 0; i < size; ++i) {
            if (listItem.equals((ListItem)this.items.elementAt(i)) && listItem.enabled) {
                this.selectedIndex = i;
                this.ensureVisible();
                return true;
            }
        }
        return false;
    }

    /**
     * Sets scrollTop only; scrollY catches up in smoothScroll. selectedIndex must be a valid
     * index, since elementAt is called on it directly.
     */
    private void ensureVisible() {
        ListItem listItem = (ListItem)this.items.elementAt(this.selectedIndex);
        int itemTop = listItem.top + topOffset;
        // The item's top is above scrollTop or less than 20 pixels below it: scroll up. The first
        // item is excluded here and falls through to the later checks.
        if (itemTop - topOffset < this.scrollTop + 20 && this.selectedIndex != 0) {
            // scroll up to the nearest non-selectable item above, e.g. a caption
            for (int i = this.selectedIndex - 1; i >= 0; --i) {
                final ListItem above = (ListItem)this.items.elementAt(i);
                if (!above.enabled) {
                    listItem = above;
                    break;
                }
            }
            // topOffset cancels out, so this is top - 15. When no disabled item lies above, the
            // selected item itself is used, leaving 15 pixels above it.
            this.scrollTop = listItem.top + topOffset - topOffset - 15;
            return;
        }
        // The bottom is past the view: scroll so it sits 15 pixels inside. Example: topOffset 20,
        // top 300, height 30 and panelHeight 280 give scrollTop 350 - 280 + 15 = 85.
        if (itemTop + listItem.height > this.scrollTop + panelHeight + 1) {
            this.scrollTop = itemTop + listItem.height - panelHeight + 15;
            return;
        }
        // When the item starts above scrollY (for example the first item, which the first branch
        // skips), scroll to 2 pixels above it.
        if (listItem.top < this.scrollY) {
            this.scrollTop = listItem.top - 2;
        }
    }

    public final boolean isItemSelected(final ListItem listItem) {
        try {
            // elementAt throws for selectedIndex -1 or past the end; the catch turns that into
            // false.
            if (!((ListItem)this.items.elementAt(this.selectedIndex)).equals(listItem)) {
                return false;
            }
        }
        catch (Exception ex) {
            return false;
        }
        return true;
    }

    public final void updateScroll() {
        if (this.scrolling) {
            this.scrollOffset += this.scrollStep;
            // Stops once the offset is within 9 pixels of zero, which can leave it slightly off
            // zero: panelWidth 130 gives steps of 33 or 32 and the slide ends at -2.
            if (this.scrollOffset < 10 && this.scrollOffset > -10) {
                this.scrolling = false;
            }
        }
    }

    public void smoothScroll() {
        // The shift applies to the difference. Example: scrollTop 40 and scrollY 0 give delta 160,
        // scrollY moves by 10 and the velocity keeps its low four bits. The last line then sets
        // scrollY to 40, so after every call scrollY equals scrollTop.
        if (this.scrollY != this.scrollTop) {
            this.scrollDelta = this.scrollTop - this.scrollY << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
        this.scrollY = this.scrollTop;
    }


    /**
     * Return value of handleInput, reset at its start.
     */
    private boolean changed = false;

    /**
     * Each array is indexed by key slot and must hold at least 21 entries; typedKey[0] carries one
     * typed character code, zero for none.
     */
    public boolean handleInput(final boolean[] keyPressed, final boolean[] keyHeld, final int[] typedKey) {
        this.changed = false;
        this.smoothScroll();
        if (this.selectedIndex != -1) {
            // A typed character goes only to the selected item, clears every press and returns
            // early, so no item gets an update call in this round.
            if (typedKey[0] > 0) {
                ((ListItem)this.items.elementAt(this.selectedIndex)).handleKey(typedKey[0]);
                typedKey[0] = 0;
                for (int i = 0; i < keyPressed.length; ++i) {
                    keyPressed[i] = false;
                }
                return this.changed;
            }
            // Held keys are delivered before presses for the same code. Panel actions run only when
            // the selected item's handleKey accepts the key.
            for (int j = 0; j < 21; ++j) {
                if (keyHeld[j]) {
                    ((ListItem)this.items.elementAt(this.selectedIndex)).onKeyHeld(j);
                }
                if (keyPressed[j]) {
                    // Accepted keys 12 and 13 move the selection, while 16, 17 and 18 run
                    // commands. Other accepted keys stay set in keyPressed for the caller;
                    // rejected keys are cleared.
                    if (((ListItem)this.items.elementAt(this.selectedIndex)).handleKey(j)) {
                        if (j == 12) {
                            int newIndex = this.selectedIndex;
                            // Walks upward past disabled items; running off the top keeps the old
                            // selection. Example: rows [disabled caption, A, B] with B selected go
                            // to A; pressing again from A stays on A.
                            do {
                                if (--newIndex == -1) {
                                    newIndex = this.selectedIndex;
                                    break;
                                }
                            } while (!((ListItem)this.items.elementAt(newIndex)).enabled);
                            this.selectedIndex = newIndex;
                            this.ensureVisible();
                            keyPressed[j] = false;
                        }
                        else if (j == 13) {
                            int newIndex = this.selectedIndex;
                            // Same walk downward, stopping at the last item.
                            do {
                                ++newIndex;
                                if (newIndex == this.items.size()) {
                                    newIndex = this.selectedIndex;
                                    break;
                                }
                            } while (!((ListItem)this.items.elementAt(newIndex)).enabled);
                            this.selectedIndex = newIndex;
                            this.ensureVisible();
                            keyPressed[j] = false;
                        }
                        else if (j == 17) {
                            // Key 17 runs only the panel's left command; items have no left
                            // override.
                            Action action = null;
                            if (this.leftCommand != null) {
                                action = this.leftCommand.action;
                            }
                            if (this.selectedIndex != -1) {
                                this.items.elementAt(this.selectedIndex);
                            }
                            if (action != null) {
                                action.execute();
                            }
                            keyPressed[j] = false;
                        }
                        else if (j == 18) {
                            // The selected item's rightAction wins when it has an action, the same
                            // choice paintPanel makes for the label.
                            Action action = null;
                            if (this.rightCommand != null) {
                                action = this.rightCommand.action;
                            }
                            if (this.selectedIndex != -1) {
                                final ListItem selectedItem = (ListItem)this.items.elementAt(this.selectedIndex);
                                if (selectedItem.rightAction != null && selectedItem.rightAction.action != null) {
                                    action = selectedItem.rightAction.action;
                                }
                            }
                            if (action != null) {
                                action.execute();
                            }
                            keyPressed[j] = false;
                        }
                        else if (j == 16) {
                            Action action = null;
                            if (this.menuCommand != null) {
                                action = this.menuCommand.action;
                            }
                            if (this.selectedIndex != -1) {
                                final ListItem selectedItem = (ListItem)this.items.elementAt(this.selectedIndex);
                                // Unlike key 18, any non-null menuAction replaces the panel's menu
                                // command, even one whose action is null, in which case nothing
                                // runs.
                                if (selectedItem.menuAction != null) {
                                    action = selectedItem.menuAction.action;
                                }
                            }
                            if (action != null) {
                                action.execute();
                            }
                            keyPressed[j] = false;
                        }
                        // An accepted key sets the result true and a later rejected slot sets it
                        // back to false, so the highest pressed slot decides what handleInput
                        // returns.
                        this.changed = true;
                    }
                    else {
                        keyPressed[j] = false;
                        this.changed = false;
                    }
                }
            }
        }
        // Every item gets update on each call that reaches here, selected or not, including when
        // nothing is selected.
        for (int count = this.items.size(), i = 0; i < count; ++i) {
            final ListItem item = (ListItem)this.items.elementAt(i);
            item.update();
        }
        return this.changed;
    }

    private boolean dragging;
    /**
     * Pointer origin for drags in screen coordinates; each scroll step in pointerDragged moves it
     * to the current point.
     */
    protected int dragStartX;
    protected int dragStartY;

    /**
     * A press after a drag ends it with a fling of five times the last drag delta: an origin at y
     * 100 and a press at 120 lower scrollTop by 100. The hit test uses content coordinates y +
     * scrollY with strict bounds, so edges miss, and it ignores focusable.
     */
    public void handlePointerRelease(final int x, final int y) {
        if (this.dragging && !this.locked) {
            this.dragging = false;
            this.scrollTop -= (y - this.dragStartY) * 5;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            if (x > listItem.left && y + this.scrollY > listItem.top && x < listItem.left + listItem.width && y + this.scrollY < listItem.top + listItem.height) {
                // Only the item-local y is passed on.
                listItem.onPointerReleased(y + this.scrollY - listItem.top);
                return;
            }
        }
    }

    public void pointerDragged(final int x, final int y) {
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            // An item under the point with acceptsPointer takes the drag in local coordinates, and
            // the list does not scroll.
            if (x > listItem.left && y + this.scrollY > listItem.top && x < listItem.left + listItem.width && y + this.scrollY < listItem.top + listItem.height && listItem.acceptsPointer) {
                listItem.onPointerDragged(x - listItem.left, y + this.scrollY - listItem.top);
                return;
            }
        }
        // Beyond 1 pixel of movement on either axis, the list scrolls by the y change and the
        // origin moves to the current point, so each event scrolls by its own delta. Example:
        // origin y 100 and a drag to 130 lower scrollTop by 30, and scrollY follows at once.
        if (!this.locked && (absoluteValue(x - this.dragStartX) > 1 || absoluteValue(y - this.dragStartY) > 1)) {
            this.dragging = true;
            this.scrollTop -= y - this.dragStartY;
            this.scrollY = this.scrollTop;
            this.dragStartX = x;
            this.dragStartY = y;
        }
    }

    /**
     * Zero returns 0; Integer.MIN_VALUE has no positive counterpart and comes back negative.
     */
    private static int absoluteValue(final int value) {
        if (value > 0) {
            return value;
        }
        return -value;
    }

    /**
     * A press on an item with acceptsPointer goes to it and records no drag origin; elsewhere the
     * origin is recorded unless locked.
     */
    public void handlePointerPress(final int x, final int y) {
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            if (x > listItem.left && y + this.scrollY > listItem.top && x < listItem.left + listItem.width && y + this.scrollY < listItem.top + listItem.height && listItem.acceptsPointer) {
                listItem.onPointerPressed(x - listItem.left, y + this.scrollY - listItem.top);
                return;
            }
        }
        if (!this.locked) {
            this.dragStartX = x;
            this.dragStartY = y;
        }
    }


    public  boolean yahooTab= false;
    public  boolean hasTouch= false;
    public  boolean hasKeys= false;
    public  boolean homeTab= false;
    public  boolean roomPrivateChatTab= false;
    public  boolean chatRoomTab= false;
    public  boolean conferenceTab= false;
    public  boolean roomListTab= false;
    public  boolean hasResize= false;
    public  boolean hasShadow= false;
    public  boolean hasFooter= false;

    public static Image footerImage;
    /**
     * Shared text drawn centred in the footer of every panel.
     */
    public static String footerText = "";

    /**
     * Draws at panelHeight without topOffset: a one-pixel line at +2 in palette entry 8, eight
     * two-pixel bands from +3 to +18 in entries 0 to 7, and a fill from +17 in entry 0 that the
     * last band overlaps. The current theme's palette row needs at least nine entries.
     */
    public static void paintFooterBar(final Graphics graphics) {
        graphics.setColor(ColorPalette.palettes[Chat.themeIndex][8]);
        graphics.drawRect(0, panelHeight + 2, panelWidth, 0);
        graphics.setColor(ColorPalette.palettes[Chat.themeIndex][0]);
        graphics.fillRect(0, panelHeight + 17, panelWidth, panelHeight);
        for (int i = 0; i < 8; ++i) {
            graphics.setColor(ColorPalette.palettes[Chat.themeIndex][i]);
            graphics.fillRect(0, panelHeight + 3 + (i << 1), panelWidth, 2);
        }
    }
}
