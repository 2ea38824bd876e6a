/*
 * Shows the window manager's serviceItems as a scrolling column of framed rows, each with an icon,
 * an underlined label and up to two description lines. The highlight is kept as a pixel position,
 * selectedTop, which keys and taps move and which openSelectedService divides back into an index.
 * That method then opens the WAP address, sends the SMS, or offers both in a popup. handleInput
 * calls smoothScroll first on every call, easing listScroll toward targetScroll, and paintPanel
 * draws shifted by listScroll. Sizes and itemCount are set during paint, so input handling works
 * from the latest frame's values.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Service list drawn as boxes of fixed pitch. One highlighted box sits at selectedTop, and rows are
 * laid out from listTop.
 */
public final class ServiceListScreen extends ItemListPanel {
    private int itemCount;
    private int listTop;
    /**
     * Top of the highlight box in list pixels, not an index; it moves in steps of boxHeight + 5.
     */
    private int selectedTop;
    private int rowHeight;
    private int boxWidth;
    private int boxHeight;
    /**
     * Counts the repeat frames of a held key; every eighth frame raises one step.
     */
    private int holdCount;
    /**
     * Scroll position being aimed at; listScroll eases toward it in smoothScroll, while drags move
     * both together.
     */
    private int targetScroll;
    private int listScrollStep;
    /**
     * Accumulator in sixteenths of a pixel; only its low 4 bits carry over between calls.
     */
    private int listScrollVelocity;
    private int listScroll;
    private int maxScroll;
    /**
     * Set once a drag moves more than 1 pixel, so the next release ends the drag instead of
     * hitting a row.
     */
    private boolean dragging;

    public ServiceListScreen() {
        this.homeTab = true;
        this.titleText = "Game";
        this.listTop = 5 + WindowManager.titleBarHeight;
        this.selectedTop = this.listTop;
        this.leftCommand = new MenuItem(LocalizedStrings.getClose(), null);
    }

    @Override
    public final void paintPanel(Graphics g) {
        try {
            super.paintPanel(g);
            // Clips to the area between the title bar and the bottom bar, then shifts by
            // -listScroll so that rows are drawn in list coordinates.
            g.setClip(0, 5 + WindowManager.titleBarHeight, MainCanvas.screenWidth,
                MainCanvas.screenHeight - 2 * WindowManager.titleBarHeight - 5);
            g.translate(0, -this.listScroll);
            this.itemCount = WindowManager.getInstance().serviceItems.size();
            this.boxWidth = MainCanvas.screenWidth - 7;
            // The box is one TextDraw line plus two TextUtil lines plus 2, and the row pitch below
            // is 5 more. With font heights of 16 and 14, the box is 46 and the pitch is 51.
            this.boxHeight = TextDraw.fontHeight() + 2 * TextUtil.fontHeight() + 2;
            g.setColor(13958111);
            // The highlight is filled first; the row whose rowY equals selectedTop + 5 then skips
            // its own background so the highlight stays visible.
            g.fillRect(3, this.selectedTop, this.boxWidth, this.boxHeight);
            g.setColor(13882323);
            g.drawRect(3, this.selectedTop, this.boxWidth, this.boxHeight + 1);
            g.setColor(15856113);
            g.drawRect(3, this.selectedTop, this.boxWidth, this.boxHeight + 2);
            g.setColor(12237498);
            g.drawRect(3, this.selectedTop, this.boxWidth, this.boxHeight);
            g.setColor(0);

            for (int i = 0; i < this.itemCount; ++i) {
                IconItem entry = (IconItem) WindowManager.getInstance().serviceItems.elementAt(i);
                this.rowHeight = TextDraw.fontHeight() + 2 * TextUtil.fontHeight() + 7;
                int rowY = this.listTop + 5 + i * this.rowHeight;
                String[] lines = TextUtil.wrapText(entry.description, MainCanvas.screenWidth - 15 - 40);
                if (rowY != this.selectedTop + 5) {
                    g.setColor(13882323);
                    g.drawRect(3, rowY - 5, this.boxWidth, this.boxHeight + 1);
                    g.setColor(15856113);
                    g.drawRect(3, rowY - 5, this.boxWidth, this.boxHeight + 2);
                    g.setColor(12237498);
                    g.drawRect(3, rowY - 5, this.boxWidth, this.boxHeight);
                    g.setColor(15395562);
                    g.fillRect(3, rowY - 5, this.boxWidth, this.boxHeight);
                }
                if (entry.icon != null) {
                    g.drawImage(entry.icon, 10, rowY, 0);
                }
                g.setColor(3881589);
                TextDraw.drawText(g, entry.label, 55, rowY - 3, 0);
                g.drawLine(55, rowY - 3 + TextDraw.fontHeight() - 2,
                    MainCanvas.screenWidth - 8, rowY - 3 + TextDraw.fontHeight() - 2);
                g.setColor(0);

                for (int line = 0; line < lines.length; ++line) {
                    if (line < 2) {
                        TextUtil.drawText(g, lines[line], 55,
                            rowY + TextDraw.fontHeight() - 3 + line * (TextUtil.fontHeight() - 3), 0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void smoothScroll() {
        // maxScroll can be negative for a short list; the two clamps then settle listScroll at 0.
        this.maxScroll = (this.itemCount + 1) * this.rowHeight - MainCanvas.screenHeight - WindowManager.titleBarHeight + 5;
        if (this.listScroll != this.targetScroll) {
            // Each call adds four times the remaining distance to the accumulator and moves by its
            // sixteenths, about a quarter of the gap: going from 0 toward 100, the scroll reaches
            // 25, then 43.
            this.listScrollStep = this.targetScroll - this.listScroll << 2;
            this.listScrollVelocity += this.listScrollStep;
            this.listScroll += this.listScrollVelocity >> 4;
            this.listScrollVelocity &= 0xF;
            if (this.listScroll > this.maxScroll) {
                this.listScroll = this.maxScroll;
            }
            if (this.listScroll < 0) {
                this.listScroll = 0;
            }
        }
    }

    @Override
    public final void handlePointerRelease(int mouseX, int mouseY) {
        // A locked panel never drags, so every release there goes to the row hit test. A finished
        // drag only clamps targetScroll into the range 0 to maxScroll.
        if (this.dragging && !this.locked) {
            this.dragging = false;
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
                return;
            }
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
                return;
            }
        } else {
            // The row index is the pointer's list y (panel y plus topOffset and scroll offset,
            // less listTop), divided by the row pitch. The first press moves the highlight; a
            // second press on the same row opens its actions. A press below the last row does
            // nothing.
            int index = (mouseY + ItemListPanel.topOffset + this.listScroll - this.listTop) / (this.boxHeight + 5);
            // Integer division truncates toward zero, so a press less than one pitch above the
            // first row still gives row 0.
            if (index > this.itemCount - 1) {
                return;
            }
            // rowHeight equals boxHeight + 5 because both come from the same font heights, so this
            // value is the hit row's box top.
            if (this.selectedTop != this.listTop + index * this.rowHeight) {
                this.selectedTop = this.listTop + index * this.rowHeight;
            } else {
                this.openSelectedService();
            }
        }
    }

    @Override
    public final void pointerDragged(int curX, int curY) {
        if (!this.locked) {
            // Movement of more than 1 pixel on either axis counts as a drag. The view follows the
            // finger at once, and the start point is moved so that the next event gives only the
            // new delta.
            if (ServiceListScreen.absoluteValue(curX - this.dragStartX) > 1
                || ServiceListScreen.absoluteValue(curY - this.dragStartY) > 1) {
                this.dragging = true;
                this.targetScroll -= curY - this.dragStartY;
                this.listScroll = this.targetScroll;
                this.dragStartX = curX;
                this.dragStartY = curY;
            }
        }

        // Only targetScroll is clamped here; listScroll can sit outside the range until
        // smoothScroll eases it back.
        if (this.targetScroll < 0) {
            this.targetScroll = 0;
        } else {
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
        }
    }

    private void openSelectedService() {
        // Integer division removes the listTop offset while it is below one pitch: with listTop 25
        // and pitch 51, the third row's top of 127 gives index 2.
        int index = this.selectedTop / (this.boxHeight + 5);
        System.out.println(index);
        Vector menu = new Vector();
        MenuItem wapItem = new MenuItem("Wap", new OpenUrlByIdAction(this, index));
        MenuItem smsItem = new MenuItem("SMS", new SendSmsByIdAction(this, index));
        String wapUrl = WindowManager.getInstance().getServiceWapUrl(index);
        // The same index is read from serviceEntries, so that vector is treated as parallel to
        // serviceItems.
        String smsText = ((ServiceOffer) WindowManager.getInstance().serviceEntries.elementAt(index)).smsText;

        // If either the address or the SMS text is missing, the one present is used directly and the
        // menu stays empty. Only when both exist are both choices offered. The popup is shown in
        // either case.
        if ((wapUrl == null || wapUrl.equals("")) || (smsText == null || smsText.equals(""))) {
            if (wapUrl != null && !wapUrl.equals("")) {
                try {
                    Chat.instance.platformRequest(WindowManager.getInstance().getServiceWapUrl(index));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (smsText != null && !smsText.equals("")) {
                WindowManager.getInstance().sendSms(index);
            }
        } else {
            menu.addElement(wapItem);
            menu.addElement(smsItem);
        }

        WindowManager.getInstance().showPopupMenu(menu, 2);
    }

    private static int absoluteValue(int v) {
        return v > 0 ? v : -v;
    }

    @Override
    public final void handlePointerPress(int mouseX, int mouseY) {
        if (!this.locked) {
            this.dragStartX = mouseX;
            this.dragStartY = mouseY;
        }
    }

    @Override
    public final boolean handleInput(boolean[] singles, boolean[] repeats, int[] holds) {
        this.smoothScroll();
        super.handleInput(singles, repeats, holds);
        // Key 13 moves the highlight down one pitch, with targetScroll taken from the position
        // before the move. Past the last row it wraps to listTop: with 3 rows, pitch 51 and
        // listTop 25, the tops are 25, 76 and 127, then 178 exceeds 153 and wraps.
        if (singles[13]) {
            singles[13] = false;
            this.targetScroll = this.selectedTop - MainCanvas.screenHeight / 2;
            this.holdCount = 0;
            this.selectedTop += this.boxHeight + 5;
            if (this.selectedTop > this.itemCount * (this.boxHeight + 5)) {
                this.selectedTop = this.listTop;
            }
        }

        // Key 12 moves the highlight up; a negative top wraps to the last row, so 25 - 51 = -26
        // becomes 25 + 2 * 51 = 127.
        if (singles[12]) {
            singles[12] = false;
            this.targetScroll = this.selectedTop - MainCanvas.screenHeight / 2;
            this.holdCount = 0;
            this.selectedTop -= this.boxHeight + 5;
            if (this.selectedTop < 0) {
                this.selectedTop = this.listTop + (this.itemCount - 1) * (this.boxHeight + 5);
            }
        }

        // Holding the key sets the single-press flag every 8 frames. The flag is set after the
        // checks above, so it is not acted on within this call.
        if (repeats[13]) {
            this.targetScroll = this.selectedTop - MainCanvas.screenHeight / 2;
            ++this.holdCount;
            if (this.holdCount % 8 == 0) {
                singles[13] = true;
            }
        }

        if (repeats[12]) {
            this.targetScroll = this.selectedTop - MainCanvas.screenHeight / 2;
            ++this.holdCount;
            if (this.holdCount % 8 == 0) {
                singles[12] = true;
            }
        }

        // Key 16 opens the highlighted row; key 17 removes the services window and selects the
        // first window. The method reports every input as handled.
        if (singles[16]) {
            singles[16] = false;
            this.openSelectedService();
        }

        if (singles[17]) {
            singles[17] = false;
            WindowManager.getInstance().removeWindow(WindowManager.getInstance().servicesWindow);
            WindowManager.getInstance().selectFirstWindow();
        }

        return true;
    }
}
