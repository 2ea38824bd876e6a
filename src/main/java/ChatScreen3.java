import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChatScreen3 extends ItemListPanel {
    public ChatListScreen textBox;
    EmoticonBank inputField;
    public Vector history;
    private int mode;
    public int type;
    public static Image logo1;
    public static Image logo2;
    public static Image logo3;
    public static Image logo4;
    public ChatEntry service;
    boolean online = true;
    ChatScreen2 app;
    private MenuItem chatMenu;
    public static int scrollX;
    public Image avatar;
    private int tickerMargin;
    private boolean tickerDone;

    static {
        try {
            logo1 = Image.createImage("/logo1.png");
            logo2 = Image.createImage("/logo2.png");
            logo3 = Image.createImage("/logo3.png");
            logo4 = Image.createImage("/logo4.png");
        } catch (Exception ex) {}
        scrollX = MainCanvas.screenWidth / 3;
    }

    public ChatScreen3(String title, int id, int mode, int flags, int type) {
        new Random(System.currentTimeMillis());
        app = ChatScreen2.getInstance();
        tickerMargin = 0;
        tickerDone = false;
        if (ChatScreen2.sessionCache.containsKey(title)) {
            avatar = (Image) ChatScreen2.sessionCache.get(title);
        }
        if (avatar == null) {
            PacketSender.sendTypeText(type == 1 ? (byte) 1 : (byte) 0, title);
        }
        this.titleText = title;
        locked = true;
        this.mode = mode;
        this.type = type;
        if (type == 1) {
            hasSelection = true;
        } else if (type == 0) {
            hasScrollBar = true;
        } else {
            hasBorder = true;
        }
        history = new Vector();
        inputField = new EmoticonBank();
        inputField.setBounds(2, ItemListPanel.panelHeight - ChatScreen2.bottomMargin - ChatScreen2.fontHeight - 9, ItemListPanel.panelWidth - 5, ChatScreen2.fontHeight + 6);
        textBox = new ChatListScreen(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - ChatScreen2.bottomMargin - inputField.height - 1);
        if (app.phoneEntries != null && app.phoneEntries.size() != 0) {
            if (ChatScreen2.badgeCount > app.phoneEntries.size() - 1) {
                ChatScreen2.badgeCount = 0;
            }
            service = (ChatEntry) app.phoneEntries.elementAt(ChatScreen2.badgeCount);
        }
        addItem(textBox);
        addItem(inputField);
        MenuItem home = new MenuItem(LocalizedStrings.getInsertSymbols(), new HomeAction(this));
        MenuItem sendFile = new MenuItem(LocalizedStrings.getSendImage(), new AttachAction(this, type, mode));
        MenuItem buzz = new MenuItem("Buzz", new BuzzAction(this, type));
        MenuItem copy = new MenuItem("Copy", new SaveNickAction(this));
        MenuItem paste = new MenuItem("Paste", new ShowNickAction(this));
        MenuItem close = new MenuItem(LocalizedStrings.getClose(), new ListRefreshAction(this));
        MenuItem info = new MenuItem(LocalizedStrings.getAddNick(), new HistoryAction(this));
        MenuItem roomInfo = new MenuItem(LocalizedStrings.getAddNick(), new BlockUserAction(this));
        MenuItem cancel = new MenuItem(LocalizedStrings.getEmoticon(), new ShowListAction4(null));
        chatMenu = new MenuItem("Menu", new AvatarMenuAction(this, type, info, roomInfo, cancel, home, sendFile, buzz, copy, paste, close));
        leftCommand = chatMenu;
        selectItem(inputField);
    }

    public final void paintPanel(Graphics graphics) {
        if (mode == 0) {
            tickerMargin = 30;
        } else {
            tickerMargin = 0;
        }
        graphics.setColor(9495545);
        super.paintPanel(graphics);
        if (avatar != null && online) {
            graphics.setColor(16777215);
            graphics.fillRect(MainCanvas.screenWidth - 6 - avatar.getWidth(), ChatScreen2.titleBarHeight + 5, avatar.getWidth() + 10, avatar.getHeight() + 3);
            graphics.drawImage(avatar, MainCanvas.screenWidth - 3 - avatar.getWidth(), ChatScreen2.titleBarHeight + 5, 0);
        }
        // news ticker scrolling along the top line
        if (service != null) {
            graphics.setClip(0, ChatScreen2.titleBarHeight + 5, hasSelection ? MainCanvas.screenWidth - tickerMargin - 20 : MainCanvas.screenWidth, 25);
            if (scrollX + TextUtil.stringWidth(new StringBuffer(String.valueOf(service.text)).append(service.nick).toString()) < 0) {
                tickerDone = true;
                scrollX = 0;
                textBox.topMargin = 0;
            }
            if (!tickerDone) {
                scrollX -= 2;
                graphics.setColor(0);
                TextUtil.drawText(graphics, new StringBuffer(String.valueOf(service.nick)).append(": ").append(service.text).toString(), scrollX, ChatScreen2.titleBarHeight + 5, 0);
            }
        }
        graphics.setClip(-1000, -1000, 2000, 2000);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // progress box while an image is loading
        if (textBox.hasFocus) {
            graphics.setColor(15526891);
            int boxWidth;
            if ((boxWidth = ChatScreen2.fontStyleFlag) > MainCanvas.screenWidth) {
                boxWidth = ChatScreen2.getPopupWidth();
            }
            int boxHeight = ChatScreen2.fontSizeFlag;
            if (boxHeight > MainCanvas.screenHeight) {
                boxHeight = ChatScreen2.getPopupHeight();
            }
            int left = MainCanvas.screenWidth / 2 - boxWidth / 2 - 5;
            int top = MainCanvas.screenHeight / 2 - boxHeight / 2 - 5;
            int outerWidth = boxWidth + 9;
            int outerHeight = boxHeight + 9;
            graphics.fillRect(left, top, outerWidth, outerHeight);
            graphics.setColor(13882323);
            graphics.drawRect(left, top, outerWidth, outerHeight);
            textBox.flags = outerWidth * 2 / 3;
            int barHeight = ChatScreen2.bottomMargin / 2;
            int barX = left + outerWidth / 2 - textBox.flags / 2;
            int barY = top + outerHeight / 2 - barHeight / 2;
            graphics.setColor(16777215);
            graphics.fillRect(barX, barY, textBox.flags, barHeight);
            graphics.setColor(13882323);
            graphics.drawRect(barX, barY, textBox.flags, barHeight);
            graphics.setColor(ColorPalette.palettes[Chat.themeIndex][2]);
            graphics.fillRect(barX, barY, textBox.scrollStart, barHeight);
            int targetProgress = textBox.inputState * textBox.flags / textBox.mode;
            if (textBox.scrollStart < targetProgress) {
                textBox.scrollStart += 5;
            }
            if (textBox.scrollStart > targetProgress) {
                textBox.scrollStart = targetProgress;
            }
        }
        if (textBox.image != null && textBox.hasFocus) {
            graphics.drawImage(textBox.image, MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2, 3);
        }
    }

    public final void ensureVisible() {
        leftCommand = chatMenu;
        addItem(inputField);
        addItem(textBox);
        selectItem(inputField);
    }

    private void showCloseCommand() {
        leftCommand = new MenuItem(LocalizedStrings.getClose(), new ResetChatAction(this));
    }

    public final boolean handleInput(boolean[] keys, boolean[] held, int[] codes) {
        if (textBox.atBottom) {
            textBox.atBottom = false;
            showCloseCommand();
        }
        if (keys[16]) {
            keys[16] = false;
            if ("".equals(inputField.getText())) {
                textBox.loadImageFromText();
                if (textBox.hasFocus) {
                    showCloseCommand();
                }
                return false;
            }
            inputField.setText(VietnameseProfanityFilter.maskBannedWords(inputField.getText()));
            if (type != 2) {
                if (mode == 0) {
                    PacketSender.sendChatMessage(titleText, inputField.getText(), hasSelection ? (byte) 1 : (byte) 0);
                }
                if (mode == 1) {
                    PacketSender.sendTypedChoice(hasSelection ? (byte) 1 : (byte) 0, (byte) 0, titleText, inputField.getText());
                }
                if (mode == 2) {
                    PacketSender.sendTypedChoice(hasSelection ? (byte) 1 : (byte) 0, (byte) 1, titleText, inputField.getText());
                }
            } else {
                PacketSender.sendChatMessage(titleText, inputField.getText(), (byte) 2);
            }
            if (type == 0) {
                textBox.addMessage(TeamScreen.lastScreenTag, inputField.getText(), false, false, 0);
            } else if (type == 1) {
                textBox.addMessage(ChatScreen2.getInstance().settings.nickField.getText(), inputField.getText(), false, false, 0);
            } else {
                textBox.addMessage(ChatScreen2.currentUser, inputField.getText(), false, false, 0);
            }
            inputField.setText("");
            return false;
        }
        if (held[12]) {
            textBox.onKeyRelease(12);
        } else if (held[13]) {
            textBox.onKeyRelease(13);
        }
        return super.handleInput(keys, held, codes);
    }
}
