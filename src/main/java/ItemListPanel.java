import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrollable list of ListItem widgets with a footer bar showing left, centre and right command
 * labels. The layout sizes are static, so every panel shares one bar height, top offset, width and
 * height.
 */
public class ItemListPanel {

    public  boolean hasNewContent;
    public static int barHeight;
    public static int minClipY;
    public static int topOffset;
    public static int panelWidth;
    public static int panelHeight;
    public String titleText;
    public Vector items;
    public MenuItem leftCommand;
    public MenuItem rightCommand;
    public MenuItem menuCommand;
    public int selectedIndex;
    public boolean scrolling;
    public int scrollOffset;
    private int scrollStep;
    public boolean locked;
    private int scrollTop;
    public int scrollY;
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Starts a horizontal slide. With -1 it starts one panel width to the right and moves left;
     * with anything else it starts on the left and moves right. Each updateScroll moves it a
     * quarter width, and because the shift floors, a width of 250 gives steps of -63 or +62.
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

    public final void truncateTitle(int screenY) {
        TextUtil.truncate(this.titleText, screenY);
    }

    /**
     * A selectedIndex of -1 means nothing is selected, and paint and input skip the selection
     * while it holds.
     */
    public ItemListPanel() {
        this.items = new Vector();
        this.selectedIndex = -1;
    }

    public void paintPanel(Graphics g) {
        int n = this.items.size();
        for (int i = 0; i < n; ++i) {
            // Items are clipped to the band between topOffset and panelHeight - barHeight, so they
            // never draw over the footer.
            g.setClip(0, topOffset, panelWidth, panelHeight - barHeight);
            // Content is shifted up by scrollY and down by topOffset. Both are undone after each
            // item, so every item starts from the same translation.
            g.translate(0, -this.scrollY);
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            g.translate(0, topOffset);
            listItem.paint(g);
            if (i == this.selectedIndex) {
                listItem.paintFocus(g);
            }
            g.translate(0, -topOffset);
            g.translate(0, this.scrollY);
        }
        // Resets to the absolute origin whatever translation the caller had, since the footer uses
        // screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        final Graphics graphics = g;
        final ItemListPanel list_Panel = this;
        // Lifts the item clip so the footer bar is not cut off.
        graphics.setClip(0, 0, 1000, 1000);
        paintFooterBar(graphics);
        String string = "";
        String string2 = "";
        if (list_Panel.leftCommand != null) {
            string = list_Panel.leftCommand.label;
        }
        if (list_Panel.rightCommand != null) {
            string2 = list_Panel.rightCommand.label;
        }
        // A selected item's right action, when it has one, overrides the panel's right label,
        // matching what key 18 runs in handleInput.
        if (list_Panel.selectedIndex != -1) {
            final ListItem listItem2 = (ListItem)list_Panel.items.elementAt(list_Panel.selectedIndex);
            if (listItem2.rightAction != null && listItem2.rightAction.action != null) {
                string2 = listItem2.rightAction.label;
            }
        }
        graphics.setColor(0);
        // Labels are centred vertically in the bar. With barHeight 20 and font height 14, the y
        // passed is topOffset + panelHeight - 17.
        TextDraw.drawText(graphics, string, 4, topOffset + panelHeight - ((barHeight >> 1) + (TextDraw.fontHeight() >> 1)), 0);
        TextDraw.drawText(graphics, string2, 0 + panelWidth - 4, topOffset + panelHeight - ((barHeight >> 1) + (TextDraw.fontHeight() >> 1)), 2);
        graphics.setColor(3355494);
        TextDraw.drawText(graphics, ItemListPanel.footerText, 0 + (panelWidth >> 1), topOffset + panelHeight - ((barHeight >> 1) + (TextDraw.fontHeight() >> 1)), 1);
    }

    /**
     * Adding the same item twice is ignored, since Vector.contains uses equals. Setting owner lets
     * the item answer isActive.
     */
    public void addItem(final ListItem listItem) {
        if (this.items.contains(listItem)) {
            return;
        }
        listItem.owner = this;
        this.items.addElement(listItem);
    }

    /**
     * selectedIndex is left as is, so after a removal it may point at another item; past the end
     * it moves to the last item.
     */
    public void removeItem(final ListItem listItem) {
        this.items.removeElement(listItem);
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
     * Only an item already added and enabled can be selected. Otherwise this returns false and
     * keeps the old selection.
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
     * Sets the scroll target scrollTop, not scrollY; smoothScroll applies it on the next
     * handleInput.
     */
    private void ensureVisible() {
        ListItem listItem = (ListItem)this.items.elementAt(this.selectedIndex);
        int n = listItem.top + topOffset;
        if (n - topOffset < this.scrollTop + 20 && this.selectedIndex != 0) {
            // scroll up to the nearest non-selectable item above, e.g. a caption
            for (int i = this.selectedIndex - 1; i >= 0; --i) {
                final ListItem listItem2 = (ListItem)this.items.elementAt(i);
                if (!listItem2.enabled) {
                    listItem = listItem2;
                    break;
                }
            }
            // topOffset cancels out, so this is the found item's top minus a 15 pixel margin.
            this.scrollTop = listItem.top + topOffset - topOffset - 15;
            return;
        }
        // If the item's bottom is below the visible band, scroll so it ends 15 pixels above the
        // bottom. Example: top 300, height 20, topOffset 30 and panelHeight 280 give scrollTop 85.
        if (n + listItem.height > this.scrollTop + panelHeight + 1) {
            this.scrollTop = n + listItem.height - panelHeight + 15;
            return;
        }
        if (listItem.top < this.scrollY) {
            this.scrollTop = listItem.top - 2;
        }
    }

    /**
     * The catch turns an index of -1 or past the end into false instead of an exception from
     * elementAt.
     */
    public final boolean isItemSelected(final ListItem listItem) {
        try {
            if (!((ListItem)this.items.elementAt(this.selectedIndex)).equals(listItem)) {
                return false;
            }
        }
        catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Moves the slide one step and stops once the offset is within 9 pixels of zero. For a width
     * of 240 the offset runs 240, 180, 120, 60, 0.
     */
    public final void updateScroll() {
        if (this.scrolling) {
            this.scrollOffset += this.scrollStep;
            if (this.scrollOffset < 10 && this.scrollOffset > -10) {
                this.scrolling = false;
            }
        }
    }

    /**
     * Whatever the easing computes, scrollY always ends equal to scrollTop.
     */
    public void smoothScroll() {
        if (this.scrollY != this.scrollTop) {
            this.scrollDelta = this.scrollTop - this.scrollY << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
        this.scrollY = this.scrollTop;
    }


    private boolean changed = false;

    /**
     * The first array holds pressed flags and the second released flags, indexed by key code; both
     * need at least 21 entries. A positive value in the third array's first slot goes to the
     * selected item alone, is consumed, and clears every pressed flag. Returns whether a key was
     * accepted.
     */
    public boolean handleInput(final boolean[] array, final boolean[] array2, final int[] array3) {
        this.changed = false;
        this.smoothScroll();
        if (this.selectedIndex != -1) {
            if (array3[0] > 0) {
                ((ListItem)this.items.elementAt(this.selectedIndex)).handleKey(array3[0]);
                array3[0] = 0;
                for (int i = 0; i < array.length; ++i) {
                    array[i] = false;
                }
                return this.changed;
            }
            // Releases are delivered before presses for the same code. Panel actions run only when
            // the selected item's handleKey accepts the key.
            for (int j = 0; j < 21; ++j) {
                if (array2[j]) {
                    ((ListItem)this.items.elementAt(this.selectedIndex)).onKeyHeld(j);
                }
                if (array[j]) {
                    if (((ListItem)this.items.elementAt(this.selectedIndex)).handleKey(j)) {
                        // Moves to the nearest enabled item above. If there is none, the selection
                        // stays.
                        if (j == 12) {
                            int selectedIndex = this.selectedIndex;
                            do {
                                if (--selectedIndex == -1) {
                                    selectedIndex = this.selectedIndex;
                                    break;
                                }
                            } while (!((ListItem)this.items.elementAt(selectedIndex)).enabled);
                            this.selectedIndex = selectedIndex;
                            this.ensureVisible();
                            array[j] = false;
                        }
                        else if (j == 13) {
                            int selectedIndex = this.selectedIndex;
                            do {
                                ++selectedIndex;
                                if (selectedIndex == this.items.size()) {
                                    selectedIndex = this.selectedIndex;
                                    break;
                                }
                            } while (!((ListItem)this.items.elementAt(selectedIndex)).enabled);
                            this.selectedIndex = selectedIndex;
                            this.ensureVisible();
                            array[j] = false;
                        }
                        else if (j == 17) {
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
                            array[j] = false;
                        }
                        else if (j == 18) {
                            Action action2 = null;
                            if (this.rightCommand != null) {
                                action2 = this.rightCommand.action;
                            }
                            if (this.selectedIndex != -1) {
                                final ListItem listItem3 = (ListItem)this.items.elementAt(this.selectedIndex);
                                if (listItem3.rightAction != null && listItem3.rightAction.action != null) {
                                    action2 = listItem3.rightAction.action;
                                }
                            }
                            if (action2 != null) {
                                action2.execute();
                            }
                            array[j] = false;
                        }
                        else if (j == 16) {
                            Action action3 = null;
                            if (this.menuCommand != null) {
                                action3 = this.menuCommand.action;
                            }
                            if (this.selectedIndex != -1) {
                                final ListItem listItem4 = (ListItem)this.items.elementAt(this.selectedIndex);
                                if (listItem4.menuAction != null) {
                                    action3 = listItem4.menuAction.action;
                                }
                            }
                            if (action3 != null) {
                                action3.execute();
                            }
                            array[j] = false;
                        }
                        this.changed = true;
                    }
                    else {
                        // A refused key resets changed to false even after an earlier key in this
                        // loop set it.
                        array[j] = false;
                        this.changed = false;
                    }
                }
            }
        }
        // Every item is updated on every call, whether selected or not and whether or not a key
        // came in.
        for (int k = this.items.size(), l = 0; l < k; ++l) {
            final ListItem listItem5 = (ListItem)this.items.elementAt(l);
            listItem5.update();
        }
        return this.changed;
    }

    private boolean dragging;
    protected int dragStartX;
    protected int dragStartY;

    /**
     * A press after a drag ends it with a fling of five times the last drag delta: an origin at y
     * 100 and a press at 120 lower scrollTop by 100. The hit test uses content coordinates n2 +
     * scrollY with strict bounds, so edges miss, and it ignores focusable.
     */
    public void handlePointerRelease(final int n, final int n2) {
        if (this.dragging && !this.locked) {
            this.dragging = false;
            this.scrollTop -= (n2 - this.dragStartY) * 5;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            if (n > listItem.left && n2 + this.scrollY > listItem.top && n < listItem.left + listItem.width && n2 + this.scrollY < listItem.top + listItem.height) {
                listItem.onPointerReleased(n2 + this.scrollY - listItem.top);
                return;
            }
        }
    }

    /**
     * A focusable item under the pointer takes the drag in item-local coordinates, and the list
     * does not scroll. Otherwise, unless locked, a move of more than one pixel scrolls at once and
     * resets the origin, so each event applies only its own delta.
     */
    public void pointerDragged(final int n, final int n2) {
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            if (n > listItem.left && n2 + this.scrollY > listItem.top && n < listItem.left + listItem.width && n2 + this.scrollY < listItem.top + listItem.height && listItem.acceptsPointer) {
                listItem.onPointerDragged(n - listItem.left, n2 + this.scrollY - listItem.top);
                return;
            }
        }
        if (!this.locked && (absoluteValue(n - this.dragStartX) > 1 || absoluteValue(n2 - this.dragStartY) > 1)) {
            this.dragging = true;
            this.scrollTop -= n2 - this.dragStartY;
            this.scrollY = this.scrollTop;
            this.dragStartX = n;
            this.dragStartY = n2;
        }
    }

    /**
     * For Integer.MIN_VALUE the negation overflows and the result stays negative.
     */
    private static int absoluteValue(final int n) {
        if (n > 0) {
            return n;
        }
        return -n;
    }

    /**
     * A release on a focusable item counts as its press, in item-local coordinates. Anywhere else
     * the point becomes the drag origin for the next pointerDragged.
     */
    public void handlePointerPress(final int n, final int n2) {
        for (int i = 0; i < this.items.size(); ++i) {
            final ListItem listItem = (ListItem)this.items.elementAt(i);
            if (n > listItem.left && n2 + this.scrollY > listItem.top && n < listItem.left + listItem.width && n2 + this.scrollY < listItem.top + listItem.height && listItem.acceptsPointer) {
                listItem.onPointerPressed(n - listItem.left, n2 + this.scrollY - listItem.top);
                return;
            }
        }
        if (!this.locked) {
            this.dragStartX = n;
            this.dragStartY = n2;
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
    public static String footerText = "";

    /**
     * Draws below panelHeight from the current theme's palette, which needs at least 9 entries. It
     * draws a line at +2 and a fill from +17, then eight 2 pixel stripes from +3 to +18 on top.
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
