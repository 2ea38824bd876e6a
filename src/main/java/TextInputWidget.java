/*
 * A one-line text field. On keypads, digit keys type by multi-tap: repeated presses cycle through
 * a row of characters until tapTimer, counted down in update, runs out and commits the choice. A
 * popup above the field shows that row with the current character highlighted. Once a full
 * keyboard is seen, characters are inserted directly. A mode key cycles the case shown in a label
 * box. Edits keep text, caret and scrollX in step through adjustScroll, and updateMask builds a
 * starred copy in mode 2. A tap on a focused field hands editing to a native TextBox.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

public final class TextInputWidget extends ListItem
{

    /**
     * When true, codes 14 and 15 leave the caret alone and are treated like any other unhandled
     * key.
     */
    public boolean cursorLocked = false;
    /**
     * When false, a focused field skips both the fill and the case label box.
     */
    private boolean fillBackground = true;
    /**
     * Index into keyTimeouts, from 0 to 6. Higher levels give a shorter window for repeating a
     * key.
     */
    public static int typeSpeed;
    // Multi-tap timeout in ticks for each typing speed level
    private static final int keyTimeouts[] = {
        18, 14, 11, 9, 6, 4, 2
    };
    /**
     * Static, so each new field resets it for every field to the font height plus 1.
     */
    private static int cursorHeight = 0;
    public static int vibrate = 1;
    public boolean visible = true;
    /**
     * Row n holds the characters typed by code 48 + n. Rows 10 and 11 are reached through '*' and
     * '#', which handleKey remaps to 58 and 59. setPlatform rewrites rows 0, 10 and 11 for all
     * fields.
     */
    private static String keyChars[] = {
        " 0", ".,[]<>@?!_1\"/$-():*+=;%&~#%^\u00a7*{}|;'\\\u00bf\u20ac`1", "abc2a\u0103\u00e22", "def3\u0111e\u00ea3", "ghi4i4", "jkl5", "mno6o\u00f4\u01a16", "pqrs7", "tuv8\u01b08",
        "wxyz9y9", "\u0300\u0301\u0309\u0303\u0323", "#"
    };
    /**
     * Indexed like keyChars after typeMultiTap turns a key code into 48 plus its qwertyKeyCodes
     * row. It has 17 rows, where keyChars has 12.
     */
    private static String qwertyChars[] = {
        " 0", "er1_)", "ty2@|", "ui3/[", "df4;>", "gh5:%", "jk6\"^", "cv7$+", "bn8=", "m9~",
        "\u0300\u0301\u0309\u0303\u0323", "#", "qw!-(", "as?&<", "zx@", "op.\\]", "l'`"
    };
    public static String emoticons[] = {
        ".", "[", "!", "|", "\n\n", "|", "-", "'",
        "(~.\u00f4\u0303) nha\u0301y m\u0103\u0301t !! ", "(z_z) ngu\u0309 !! ", "\n", "(~^_^~) nga\u0323i !!", "(",
        ")", "%", "\u0300\u0301\u0309\u0303\u0323", "*", "]", ":D SuPer Nova", "_", "\u00a1", "<", ">", "#",
        "^^~ vui ve\u0309 !! ", "[", "]", "(=.=!) phi\u00ea\u0300n !! ", "d(n_n)b nghe nha\u0323c !! ", "\u00a7",
        "(T.T) kho\u0301c ! ", "^^~ ha\u0300zz !! ", "(^_^) hi\u0300hi\u0300 ! ", "(~.~!) \u01a1i tr\u01a1\u0300i ",
        "($_$) mO\u0301 ni\u0300 !! ", "(@.@) clgt !! ", "(\u00d4\u0303_\u00d4\u0303) ha\u0309 !! "
    };
    /**
     * The real content. maskedText is its starred form in mode 2, and displayText is whichever of
     * the two is drawn and measured.
     */
    private String text = "";
    private String maskedText = "";
    private String displayText = "";
    /**
     * Insertion point from 0 to text.length(), equal to the number of characters before it.
     */
    private int caret = 0;
    private int tickCount = 0;
    /**
     * Typing and insertChar stop once text reaches this length. It also becomes the native
     * TextBox's maximum size.
     */
    private int maxLength = 1000;
    /**
     * Horizontal text offset. adjustScroll always leaves it at 0 or below.
     */
    private int scrollX = 0;
    // -1984 marks that no key is pending
    private int lastKey = -1984;
    /**
     * Ticks left before the pending multi-tap character is committed. While it is above 0, the
     * cursor is hidden and, in mode 2, the last typed character stays unmasked.
     */
    private int tapTimer = 0;
    /**
     * Position within the current key's row that the next repeat press advances.
     */
    private int charIndex = 0;
    /**
     * Ticks during which the cursor stays solid after a caret move, before it starts blinking.
     */
    private int cursorTimer = 10;
    /**
     * Mode 0 is multi-tap text, 1 inserts digit codes directly and uses a numeric TextBox, and 2
     * is multi-tap with the text shown masked.
     */
    private int inputMode = 0;
    /**
     * Static: once set, every field inserts printable codes directly unless MainCanvas.qwerty is
     * on, and hides the case label.
     */
    private static boolean hasQwerty;
    /**
     * Width reserved on the right for the case label: the width of "ABC" plus 5, or 0 once a full
     * keyboard is seen.
     */
    private static int modeLabelWidth;
    /**
     * Index into modeLabels. 0 is lower case, 1 capitalises one character and then falls back to
     * 0, 2 is upper case, and 3 types the row's last character.
     */
    public static int caseMode = 0;
    private static String modeLabels[] = {"abc", "Abc", "ABC", "123"};
    /**
     * Key code that cycles caseMode. setPlatform sets it to '#' (35) or '*' (42).
     */
    private static int modeKey = 11;
    public static Canvas canvas;
    public static int platform;
    /**
     * Used to reach the Display when a tap opens the native TextBox.
     */
    public static MIDlet midlet;
    /**
     * Left edge of the key popup. It starts 1 pixel right of a field centred as in the forms, and
     * update slides it left or snaps it to the field's left edge.
     */
    private int popupX;
    /**
     * Counts onKeyHeld calls since the last handleKey.
     */
    private int holdCount;
    /**
     * The character row shown in the popup. An empty string hides the popup.
     */
    private String popupChars = "";
    private int highlightX;
    private int highlightWidth;
    /**
     * Index of the highlighted popup character, where -1 means none. highlightX and highlightWidth
     * give its offset and width within the row.
     */
    private int highlightIndex = -1;
    /**
     * Row r lists the key codes that type row r of qwertyChars. For example, code 69 is found in
     * row 1, so typeMultiTap treats it as 49 and types from qwertyChars[1].
     */
    private static int qwertyKeyCodes[][] = {
        {
            32, 48
        }, {
            49, 69
        }, {
            50, 84
        }, {
            51, 85
        }, {
            52, 68
        }, {
            53, 71
        }, {
            54, 74
        }, {
            55, 67
        }, {
            56, 66
        }, {
            57, 77
        }, {
            42, 128
        }, {
            35, 137
        }, {
            33, 113
        }, {
            63, 97
        }, {
            64, 121, 122
        }, {
            46, 111
        }, {
            44, 108
        }
    };

    /**
     * Layout 0 keeps the space on row 0, layout 1 moves it to the '*' row, and layout 2 moves it
     * to the '#' row and makes '*' the case key. Layout 3 only sets modeKey, and other values
     * change nothing. All tables here are static, so every field is affected.
     */
    public static void setPlatform(int layout)
    {
        platform = layout;
        if(layout == 1)
        {
            keyChars[0] = "0";
            keyChars[10] = " \u0300\u0301\u0309\u0303\u0323";
            keyChars[11] = "#";
            modeKey = 35;
            return;
        }
        if(layout == 0)
        {
            keyChars[0] = " 0";
            keyChars[10] = "\u0300\u0301\u0309\u0303\u0323";
            keyChars[11] = "#";
            modeKey = 35;
            return;
        }
        if(layout == 3)
        {
            modeKey = 35;
            return;
        }
        if(layout == 2)
        {
            keyChars[0] = "0";
            keyChars[10] = "\u0300\u0301\u0309\u0303\u0323";
            keyChars[11] = " #";
            modeKey = 42;
        }
    }

    public TextInputWidget()
    {
        text = "";
        // Static values are recomputed on every construction, so the latest font metrics apply to
        // all fields.
        cursorHeight = TextUtil.fontHeight() + 1;
        rightAction = new MenuItem(LocalizedStrings.getDelete(), new DeleteCharAction(this));
        modeLabelWidth = TextUtil.stringWidth("ABC") + 5;
        // Same width clamp as the forms. Example: 240 gives 210, clamped to 180, so popupX = ((240
        // - 180) >> 1) + 1 = 31.
        int popupWidth = MainCanvas.screenWidth - 30;
        if(popupWidth > 150)
            popupWidth = 180;
        if(popupWidth < 100)
            popupWidth = 100;
        popupX = (MainCanvas.screenWidth - popupWidth >> 1) + 1;
    }


    /**
     * Removes the character before the caret and moves the caret back one. At caret 0 nothing
     * happens. Example: "abc" with caret 2 becomes "ac" with caret 1.
     */
    public final void deleteChar()
    {
        if(caret > 0 && text.length() > 0)
        {
            text = (new StringBuffer(String.valueOf(text.substring(0, caret - 1)))).append(text.substring(caret, text.length())).toString();
            caret--;
            adjustScroll();
            updateMask();
        }
    }

    /**
     * Keeps the caret inside the visible width, which is the field width less the mode label and
     * padding. Scrolled text whose end no longer reaches the right edge is pulled back right. A
     * caret at or past the left edge is scrolled so 40 pixels of text precede it. A caret within
     * 12 pixels of the right edge is moved to width - 22 - modeLabelWidth. Example: width 180,
     * label 30, prefix 200, scrollX 0 gives scrollX -72 and the caret at 128.
     */
    private void adjustScroll()
    {
        if(inputMode == 2)
            displayText = maskedText;
        else
            displayText = text;
        if(scrollX < 0 && TextUtil.stringWidth(displayText) + scrollX < width - 6 - 13 - modeLabelWidth)
            scrollX = width - 10 - modeLabelWidth - TextUtil.stringWidth(displayText);
        if(scrollX + TextUtil.stringWidth(displayText.substring(0, caret)) <= 0)
        {
            scrollX = -TextUtil.stringWidth(displayText.substring(0, caret));
            scrollX += 40;
        } else
        if(scrollX + TextUtil.stringWidth(displayText.substring(0, caret)) >= width - 12 - modeLabelWidth)
            scrollX = (width - 10 - modeLabelWidth - TextUtil.stringWidth(displayText.substring(0, caret))) - 12;
        if(scrollX > 0)
            scrollX = 0;
    }

    private void typeMultiTap(int keyCode)
    {
        String keys[];
        if(MainCanvas.qwerty)
            keys = qwertyChars;
        else
            keys = keyChars;
        // In QWERTY mode the raw code is searched in qwertyKeyCodes and replaced by 48 plus the
        // matching row. A code found in no row types nothing.
        if(MainCanvas.qwerty)
        {
            // Map the QWERTY key code to its keypad row
            findRow:
            {
                int row = 0;
                do
                {
                    if(row >= qwertyKeyCodes.length)
                        break;
                    for(int j = 0; j < qwertyKeyCodes[row].length; j++)
                        if(qwertyKeyCodes[row][j] == keyCode)
                        {
                            keyCode = row + 48;
                            break findRow;
                        }

                    row++;
                } while(true);
                // Reached only when no row matched.
                keyCode = -1;
            }
            if(keyCode == -1)
                return;
        }
        // keyCode - 48 must index the table. On keypads handleKey passes only 48 to 59 here.
        String rowChars = keys[keyCode - 48];
        char ch;
        // A repeat of the pending key replaces the character before the caret with the next one in
        // the row, wrapping at the end, and the caret stays put. Example: three presses of 50 on
        // keyChars give a, then b, then c.
        if(keyCode == lastKey)
        {
            charIndex = (charIndex + 1) % rowChars.length();
            ch = rowChars.charAt(charIndex);
            // The case rule repeats below for a new key. Mode 3 ignores charIndex and takes the
            // row's last character.
            if(caseMode == 0)
                ch = Character.toLowerCase(ch);
            else
            if(caseMode == 1)
                ch = Character.toUpperCase(ch);
            else
            if(caseMode == 2)
                ch = Character.toUpperCase(ch);
            else
                ch = rowChars.charAt(rowChars.length() - 1);
            String newText = (new StringBuffer(String.valueOf(text.substring(0, caret - 1)))).append(ch).toString();
            if(caret < text.length())
                newText = (new StringBuffer(String.valueOf(newText))).append(text.substring(caret, text.length())).toString();
            text = newText;
            // Each press restarts the commit window at keyTimeouts[typeSpeed] ticks, for example
            // 11 at speed 2.
            tapTimer = keyTimeouts[typeSpeed];
            updateMask();
        } else
        {
            // A new key starts a fresh popup highlight, which handleKey then moves to index 0.
            highlightIndex = -1;
            highlightX = 0;
            highlightWidth = 0;
            if(text.length() < maxLength)
            {
                // First-capital mode drops to lower case when a different key follows a pending
                // one, so only one capital is typed.
                if(caseMode == 1 && lastKey != -1984)
                    caseMode = 0;
                charIndex = 0;
                ch = rowChars.charAt(charIndex);
                if(caseMode == 0)
                    ch = Character.toLowerCase(ch);
                else
                if(caseMode == 1)
                    ch = Character.toUpperCase(ch);
                else
                if(caseMode == 2)
                    ch = Character.toUpperCase(ch);
                else
                    ch = rowChars.charAt(rowChars.length() - 1);
                String newText = (new StringBuffer(String.valueOf(text.substring(0, caret)))).append(ch).toString();
                if(caret < text.length())
                    newText = (new StringBuffer(String.valueOf(newText))).append(text.substring(caret, text.length())).toString();
                text = newText;
                tapTimer = keyTimeouts[typeSpeed];
                caret++;
                updateMask();
                adjustScroll();
            }
        }
        // Recorded even when a full field dropped the character, so the next press of the same key
        // counts as a repeat.
        lastKey = keyCode;
    }

    /**
     * Inserts one character at the caret and advances it, unless text is already at maxLength.
     */
    private void insertChar(int ch)
    {
        if(text.length() < maxLength)
        {
            String newText = (new StringBuffer(String.valueOf(text.substring(0, caret)))).append((char)ch).toString();
            if(caret < text.length())
                newText = (new StringBuffer(String.valueOf(newText))).append(text.substring(caret, text.length())).toString();
            text = newText;
            caret++;
            updateMask();
            adjustScroll();
        }
    }

    public final void onKeyHeld(int keySlot)
    {
    	holdCount++;
    	super.onKeyHeld(keySlot);
        // A long press replaces the typed character with the key's last one
        if(holdCount > 15 && !hasQwerty && keySlot < keyChars.length)
        {
            deleteChar();
            insertChar(keyChars[keySlot].charAt(keyChars[keySlot].length() - 1));
            tapTimer = keyTimeouts[typeSpeed];
            // The counter restarts, so a continued hold swaps the character again after another 16
            // calls.
            holdCount = 0;
        }
        // Holding slot 19 for more than 20 calls clears the whole field. Slot 19 lies outside
        // keyChars, so the branch above never resets this count.
        if(holdCount > 20 && keySlot == 19)
        {
            setText("");
            holdCount = 0;
        }
    }

    /**
     * Returns false after a case change, a direct insertion, a caret move or a delete. The
     * multi-tap paths, and keys the field does not use, reach the final return true.
     */
    public final boolean handleKey(int keyCode)
    {
        // Any key press ends the current hold count.
        holdCount = 0;
        // Any code from 65 to 122 is taken as coming from a full keyboard. The flag is static, so
        // every field switches over and drops its label width.
        if(keyCode >= 65 && keyCode <= 122)
        {
            hasQwerty = true;
            modeLabelWidth = 0;
        }
        if(hasQwerty && !MainCanvas.qwerty)
        {
        	String newText;
            // With a full keyboard, a second 45 while lastKey is still 45 and tapTimer is below
            // the full timeout replaces the character just inserted with '_'.
            if(keyCode == 45)
            {
                if(keyCode == lastKey && tapTimer < keyTimeouts[typeSpeed])
                {
                    newText = (new StringBuffer(String.valueOf(text.substring(0, caret - 1)))).append('_').append(text.substring(caret)).toString();
                    text = newText;
                    displayText = newText;
                    updateMask();
                    adjustScroll();
                    lastKey = -1984;
                    return false;
                }
                lastKey = 45;
            }
            // Printable codes from 32 up are inserted as they are. Lower codes fall through to the
            // navigation keys below.
            if(keyCode >= 32)
            {
                insertChar(keyCode);
                return false;
            }
        }
        // The mode key cycles caseMode 0 to 3. tapTimer 1 makes the next update commit any pending
        // tap, and lastKey = modeKey stops that update from resetting first-capital mode.
        if(keyCode == modeKey)
        {
            caseMode++;
            if(caseMode > 3)
                caseMode = 0;
            tapTimer = 1;
            lastKey = keyCode;
            return false;
        }
        // '*' and '#' become 58 and 59, the rows after the digits in keyChars.
        if(keyCode == 42)
            keyCode = 58;
        if(keyCode == 35)
            keyCode = 59;
        // In QWERTY mode every code from 48 up goes to multi-tap, which maps it through
        // qwertyKeyCodes.
        if(MainCanvas.qwerty && keyCode >= 48)
        {
            if(inputMode == 0 || inputMode == 2)
                typeMultiTap(keyCode);
            else
            if(inputMode == 1)
            {
                insertChar(keyCode);
                // tapTimer 1 lets the next update tick clear the popup and reset lastKey.
                tapTimer = 1;
            }
        } else
        if(keyCode >= 48 && keyCode <= 59)
        {
            // typeMultiTap runs first and resets highlightIndex to -1 for a new key, so the first
            // press highlights index 0.
            if(inputMode == 0 || inputMode == 2)
                typeMultiTap(keyCode);
            else
            if(inputMode == 1)
            {
                insertChar(keyCode);
                // As in the QWERTY branch, the next update clears the popup.
                tapTimer = 1;
            }
            // Move the highlight in the popup of the key's characters
            if(highlightIndex < keyChars[keyCode - 48].length() - 1)
            {
                popupChars = keyChars[keyCode - 48];
                highlightIndex++;
                highlightWidth = TextUtil.charWidth(keyChars[keyCode - 48].charAt(highlightIndex));
                // highlightX adds up the widths of the characters before the highlighted one.
                // Example: on the second press of a row starting "ab", the index is 1 and the
                // offset is the width of 'a'. Past the row's end the highlight wraps to index 0.
                if(highlightIndex > 0)
                    highlightX += TextUtil.charWidth(keyChars[keyCode - 48].charAt(highlightIndex - 1));
            } else
            {
                highlightIndex = 0;
                highlightX = 0;
                highlightWidth = TextUtil.charWidth(keyChars[keyCode - 48].charAt(0));
            }
        } else
        {
            // Any other key ends the pending multi-tap.
            charIndex = 0;
            lastKey = -1984;
            // 14 moves the caret left and 15 moves it right. At either end the key falls through
            // to return true.
            if(keyCode == 14 && !cursorLocked)
            {
                if(caret > 0)
                {
                    caret--;
                    adjustScroll();
                    cursorTimer = 10;
                    return false;
                }
            } else
            if(keyCode == 15 && !cursorLocked)
            {
                if(caret < text.length())
                {
                    caret++;
                    adjustScroll();
                    cursorTimer = 10;
                    return false;
                }
            } else
            {
                // 19 deletes before the caret. Any other code is stored in lastKey and passed back
                // to the caller.
                if(keyCode == 19)
                {
                    deleteChar();
                    return false;
                }
                lastKey = keyCode;
            }
        }
        return true;
    }

    /**
     * A focused field opens a native TextBox, and an unfocused one takes the focus.
     */
    public final void onPointerReleased(int localY)
    {
        if(isActive())
        {
            TextBox textbox = new TextBox("", "", 1000, 0);
            textbox.addCommand(new Command(LocalizedStrings.getYes(), 4, 0));
            textbox.addCommand(new Command(LocalizedStrings.getClose(), 3, 0));
            // TextBoxListener receives the box's Yes and Close commands along with this field and
            // the box.
            textbox.setCommandListener(new TextBoxListener(this, textbox));
            try
            {
                // MIDP constraints: 65536 is the PASSWORD flag, 2 is NUMERIC and 0 is ANY. An
                // exception from setConstraints is printed and the box is still shown.
                if(inputMode == 2)
                    textbox.setConstraints(65536);
                else
                if(inputMode == 1)
                    textbox.setConstraints(2);
                else
                    textbox.setConstraints(0);
            }
            catch(Exception ex)
            {
            	ex.printStackTrace();
            }
            textbox.setString(text);
            textbox.setMaxSize(maxLength);
            // The native box replaces the current screen through the MIDlet's Display.
            Display.getDisplay(TextInputWidget.midlet).setCurrent(textbox);
            return;
        }
        owner.selectItem(this);
    }

    public final void paint(Graphics graphics)
    {
        if(visible)
        {
            boolean active = isActive();
            // displayText is chosen again on every paint, so a mode change shows without waiting
            // for an edit.
            if(inputMode == 2)
                displayText = maskedText;
            else
                displayText = text;
            graphics.setColor(ColorPalette.getAccentColor());
            if(active && fillBackground)
            {
            	graphics.setColor(ColorPalette.getFieldFillColor());
                graphics.fillRect(left + 1, top + 1, width - 2, height - 2);
                if(!hasQwerty)
                {
                    // Rounded box holding the case mode label
                    graphics.setColor(ColorPalette.getBorderColor());
                    // The box sits 3 pixels from the right edge. Lines inset by 2 pixels and
                    // single-pixel corner dots give it rounded corners.
                    int boxX = left + width - modeLabelWidth - 3;
                    int boxY = top + 4;
                    int boxWidth = modeLabelWidth + 1;
                    int boxHeight = height - 7 + 1;
                    graphics.fillRect(boxX + 2, boxY, boxWidth - 4, 1);
                    graphics.fillRect(boxX + 2, boxY + boxHeight - 1, boxWidth - 4, 1);
                    graphics.fillRect(boxX, boxY + 2, 1, boxHeight - 4);
                    graphics.fillRect(boxX + boxWidth - 1, boxY + 2, 1, boxHeight - 4);
                    graphics.fillRect(boxX + 1, boxY + 1, 1, 1);
                    graphics.fillRect(boxX + 1, boxY + boxHeight - 2, 1, 1);
                    graphics.fillRect(boxX + boxWidth - 2, boxY + 1, 1, 1);
                    graphics.fillRect(boxX + boxWidth - 2, boxY + boxHeight - 2, 1, 1);
                    graphics.setColor(ColorPalette.getAccentColor());
                    // The case label is centred in the reserved area and vertically within the
                    // field.
                    TextUtil.drawText(graphics, modeLabels[caseMode], (left + width) - (modeLabelWidth >> 1) - 3 + 1, top + (height - TextUtil.fontHeight() >> 1), 1);
                }
                graphics.setColor(0x43C34A);
            }
            graphics.setColor(active ? 0xB4E2B3 : 0xBABABA);
            graphics.drawRect(left + 1, top + 1, width - 2, height - 2);
            // The key popup is drawn just above the field, before the text clip is set, with 5
            // pixels of padding on each side. It is skipped in mode 1.
            if(popupChars != null && popupChars != "" && inputMode != 1)
            {
                graphics.setColor(0xE7FEEC);
                graphics.fillRect(popupX, top - TextUtil.fontHeight(), TextUtil.stringWidth(popupChars) + 10, TextUtil.fontHeight());
                graphics.setColor(0x83AB99);
                graphics.fillRect(popupX + highlightX + 5, top - TextUtil.fontHeight(), highlightWidth, TextUtil.fontHeight());
                graphics.setColor(ColorPalette.palettes[Chat.themeIndex][8]);
                graphics.drawRect(popupX, top - TextUtil.fontHeight(), TextUtil.stringWidth(popupChars) + 10, TextUtil.fontHeight());
                graphics.setColor(0);
                TextUtil.drawText(graphics, popupChars, popupX + 5, top - TextUtil.fontHeight(), 0);
            }
            // The clip keeps text off the mode box and never above ItemListPanel.minClipY.
            graphics.setClip(left + 3, top + 1 > ItemListPanel.minClipY ? top + 1 : ItemListPanel.minClipY, width - modeLabelWidth - 8, height - 4);
            graphics.setColor(0);
            // Text starts 6 pixels in, shifted by scrollX, and is centred vertically.
            TextUtil.drawText(graphics, displayText, 6 + scrollX + left, top + (height - TextUtil.fontHeight()) / 2, 0);
            // The cursor shows only on a focused field with no pending tap. It stays solid while
            // cursorTimer runs, then shows for 5 ticks and hides for 5.
            if(isActive() && tapTimer == 0 && (cursorTimer > 0 || (tickCount / 5) % 2 == 0))
            {
                graphics.setColor(255);
                // Its x is the width of the text before the caret, minus 1.
                graphics.fillRect((6 + scrollX + left + TextUtil.stringWidth(displayText.substring(0, caret))) - 1, top + (height - cursorHeight) / 2 + 3, 1, cursorHeight);
            }
        }
    }

    // In password mode, masks the text; the last typed character stays visible while the tap timer runs
    private void updateMask()
    {
        if(inputMode == 2)
        {
            maskedText = "";
            for(int i = 0; i < text.length(); i++)
            {
                maskedText = (new StringBuffer(String.valueOf(maskedText))).append("*").toString();
            }

            if(tapTimer > 0 && caret > 0)
            {
                // Example: text "abc", caret 3 and tapTimer 5 give "**c". Outside mode 2
                // maskedText is left unchanged.
                maskedText = (new StringBuffer(String.valueOf(maskedText.substring(0, caret - 1)))).append(text.charAt(caret - 1)).append(maskedText.substring(caret, maskedText.length())).toString();
            }
            return;
        }
    }

    public final void paintFocus(Graphics graphics)
    {
    }

    public final void update()
    {
        // When tapTimer reaches 0 here, the pending character is committed. charIndex and lastKey
        // reset, first-capital mode drops to lower case unless the mode key came last, and the
        // mask hides the last character.
        tickCount++;
        if(tapTimer > 0)
        {
            tapTimer--;
            if(tapTimer == 0)
            {
                charIndex = 0;
                if(caseMode == 1 && lastKey != modeKey)
                    caseMode = 0;
                lastKey = -1984;
                updateMask();
            }
        }
        if(cursorTimer > 0)
            cursorTimer--;
        // With no tap pending, the popup and its highlight are cleared.
        if(tapTimer == 0)
        {
            popupChars = "";
            highlightIndex = -1;
            highlightX = 0;
            highlightWidth = 0;
        }
        // A popup that overflows the right edge while its highlight is past mid-screen slides 2
        // pixels left per tick. A highlight offset below 5 snaps the popup back to the field's
        // left edge.
        if((popupX + TextUtil.stringWidth(popupChars) + 10 > MainCanvas.screenWidth - 5) && (popupX + highlightX > MainCanvas.screenWidth / 2))
            popupX -= 2;
        if(highlightX < 5)
            popupX = left;
    }

    public final String getText()
    {
        return text;
    }
    

    public final void setText(String s)
    {
        // A null argument is ignored. Otherwise any pending multi-tap is dropped, the caret moves
        // to the end and the scroll follows. maxLength is not applied.
        if(s == null)
        {
            return;
        } else
        {
            lastKey = -1984;
            tapTimer = 0;
            charIndex = 0;
            text = s;
            displayText = s;
            updateMask();
            caret = s.length();
            adjustScroll();
            return;
        }
    }

    public final void insertSymbol(String symbol)
    {
        // Inserts the whole string at the caret and moves past it, without the maxLength check
        // that insertChar makes.
        text = (new StringBuffer(String.valueOf(text.substring(0, caret)))).append(symbol).append(text.substring(caret)).toString();
        updateMask();
        caret += symbol.length();
        adjustScroll();
    }

    public final void setMaxLength(int maxChars)
    {
        // Shorter limits do not trim existing text. They only stop further typing and size the
        // native TextBox.
        maxLength = maxChars;
    }


    public final void setMode(int mode)
    {
        // maskedText is not rebuilt here. It changes at the next edit or committed tap.
        inputMode = mode;
    }
}
