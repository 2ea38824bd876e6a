/*
 * A one-to-one chat window for home (type 0), Yahoo (type 1) or room-private chats (other types):
 * a message list above one input line, a Menu soft key, an optional avatar and a news ticker that
 * scrolls once. The constructor sets the tab flag, asks the server for the avatar when the shared
 * cache has none, and picks the ticker offer. paintPanel draws the ticker, the avatar and the
 * image-loading box. handleInput sends the typed line on key index 16, or opens an image when the
 * line is empty. While an image is open the left command is Close, and restoreChatView brings back
 * Menu.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BuddyChatScreen extends ItemListPanel {
    public MessageListWidget messageView;
    TextInputWidget inputField;
    public Vector menuEntries;
    private int mode;
    public int type;
    public static Image yahooChatIcon;
    public static Image homeChatIcon;
    public static Image conferenceIcon;
    public static Image roomIcon;
    public ServiceOffer service;
    boolean avatarShown = true;
    WindowManager app;
    private MenuItem chatMenu;
    public static int scrollX;
    public Image avatar;
    private int tickerMargin;
    private boolean tickerDone;

    static {
        // The icons are loaded once for every chat window. A failing load is swallowed, so that
        // icon and the ones after it stay null.
        try {
            yahooChatIcon = Image.createImage("/logo1.png");
            homeChatIcon = Image.createImage("/logo2.png");
            conferenceIcon = Image.createImage("/logo3.png");
            roomIcon = Image.createImage("/logo4.png");
        } catch (Exception ex) {}
        // scrollX is static, so all chat windows share one ticker position; it starts a third of
        // the screen width in from the left.
        scrollX = MainCanvas.screenWidth / 3;
    }

    public BuddyChatScreen(String title, int id, int mode, int flags, int type) {
        new Random(System.currentTimeMillis());
        app = WindowManager.getInstance();
        tickerMargin = 0;
        tickerDone = false;
        // A cached avatar is used by title. When none is found, or the cached one is null, the
        // server is asked for it with service byte 1 for Yahoo and 0 for every other type.
        if (WindowManager.avatarCache.containsKey(title)) {
            avatar = (Image) WindowManager.avatarCache.get(title);
        }
        if (avatar == null) {
            PacketSender.sendBuddyAvatarRequest(type == 1 ? (byte) 1 : (byte) 0, title);
        }
        this.titleText = title;
        locked = true;
        this.mode = mode;
        this.type = type;
        if (type == 1) {
            yahooTab = true;
        } else if (type == 0) {
            homeTab = true;
        } else {
            roomPrivateChatTab = true;
        }
        menuEntries = new Vector();
        inputField = new TextInputWidget();
        // The input line sits above bottomMargin, and the message view fills the space above it.
        // For example, with panelHeight 200, bottomMargin 20 and fontHeight 14, the input is at
        // y=157 and 20 tall, and the message view is 200-20-20-1=159 tall.
        inputField.setBounds(2, ItemListPanel.panelHeight - WindowManager.bottomMargin - WindowManager.fontHeight - 9, ItemListPanel.panelWidth - 5, WindowManager.fontHeight + 6);
        messageView = new MessageListWidget(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - WindowManager.bottomMargin - inputField.height - 1);
        // The shared tickerServiceIndex wraps to 0 when it points past the list, so index 5 with 3
        // offers uses offer 0. With no offers, service stays null and no ticker is drawn.
        if (app.serviceEntries != null && app.serviceEntries.size() != 0) {
            if (WindowManager.tickerServiceIndex > app.serviceEntries.size() - 1) {
                WindowManager.tickerServiceIndex = 0;
            }
            service = (ServiceOffer) app.serviceEntries.elementAt(WindowManager.tickerServiceIndex);
        }
        // The input field is selected last, so key presses go to it when the window opens.
        addItem(messageView);
        addItem(inputField);
        MenuItem symbolsItem = new MenuItem(LocalizedStrings.getInsertSymbols(), new ChatWindowSymbolsAction(this));
        MenuItem sendImageItem = new MenuItem(LocalizedStrings.getSendImage(), new AttachAction(this, type, mode));
        MenuItem buzzItem = new MenuItem("Buzz", new BuzzAction(this, type));
        MenuItem copyItem = new MenuItem("Copy", new CopyChatLineAction(this));
        MenuItem pasteItem = new MenuItem("Paste", new PasteChatTextAction(this));
        MenuItem closeItem = new MenuItem(LocalizedStrings.getClose(), new CloseChatWindowAction(this));
        MenuItem addHomeNickItem = new MenuItem(LocalizedStrings.getAddNick(), new AddHomeNickAction(this));
        MenuItem addYahooNickItem = new MenuItem(LocalizedStrings.getAddNick(), new AddYahooNickAction(this));
        MenuItem emoticonItem = new MenuItem(LocalizedStrings.getEmoticon(), new ShowSmileyPickerAction(null));
        // The Menu action gets every prebuilt item; ChatWindowMenuAction chooses which ones to
        // show each time it opens.
        chatMenu = new MenuItem("Menu", new ChatWindowMenuAction(this, type, addHomeNickItem, addYahooNickItem, emoticonItem, symbolsItem, sendImageItem, buzzItem, copyItem, pasteItem, closeItem));
        leftCommand = chatMenu;
        selectItem(inputField);
    }

    public final void paintPanel(Graphics graphics) {
        // tickerMargin only narrows the ticker clip, and that clip only applies on Yahoo tabs;
        // mode 0 takes 30 px more off its right end.
        if (mode == 0) {
            tickerMargin = 30;
        } else {
            tickerMargin = 0;
        }
        graphics.setColor(9495545);
        super.paintPanel(graphics);
        // The avatar is drawn on a white box at the top right, just below the title bar, 3 px from
        // the screen edge.
        if (avatar != null && avatarShown) {
            graphics.setColor(16777215);
            graphics.fillRect(MainCanvas.screenWidth - 6 - avatar.getWidth(), WindowManager.titleBarHeight + 5, avatar.getWidth() + 10, avatar.getHeight() + 3);
            graphics.drawImage(avatar, MainCanvas.screenWidth - 3 - avatar.getWidth(), WindowManager.titleBarHeight + 5, 0);
        }
        // news ticker scrolling along the top line
        if (service != null) {
            // The ticker is clipped to a 25 px strip under the title bar. On Yahoo tabs the strip
            // stops 20 px plus tickerMargin before the right edge.
            graphics.setClip(0, WindowManager.titleBarHeight + 5, yahooTab ? MainCanvas.screenWidth - tickerMargin - 20 : MainCanvas.screenWidth, 25);
            // The ticker ends once the whole text has scrolled past the left edge. For example,
            // from scrollX 80 with a 120 px text, 2 px per paint gives -122 after 101 paints,
            // which is below -120. scrollX then resets to 0, drawing stops, and the message view's
            // top margin is cleared.
            if (scrollX + TextUtil.stringWidth(new StringBuffer(String.valueOf(service.text)).append(service.serviceTitle).toString()) < 0) {
                tickerDone = true;
                scrollX = 0;
                messageView.topMargin = 0;
            }
            if (!tickerDone) {
                scrollX -= 2;
                graphics.setColor(0);
                TextUtil.drawText(graphics, new StringBuffer(String.valueOf(service.serviceTitle)).append(": ").append(service.text).toString(), scrollX, WindowManager.titleBarHeight + 5, 0);
            }
        }
        // The clip is widened and the translation undone so the image overlay is drawn in plain
        // screen coordinates.
        graphics.setClip(-1000, -1000, 2000, 2000);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // progress box while an image is loading
        if (messageView.imageViewOpen) {
            graphics.setColor(15526891);
            int boxWidth;
            if ((boxWidth = WindowManager.pictureWidth) > MainCanvas.screenWidth) {
                boxWidth = WindowManager.getPictureBoxWidth();
            }
            int boxHeight = WindowManager.pictureHeight;
            if (boxHeight > MainCanvas.screenHeight) {
                boxHeight = WindowManager.getPictureBoxHeight();
            }
            int left = MainCanvas.screenWidth / 2 - boxWidth / 2 - 5;
            int top = MainCanvas.screenHeight / 2 - boxHeight / 2 - 5;
            int outerWidth = boxWidth + 9;
            int outerHeight = boxHeight + 9;
            graphics.fillRect(left, top, outerWidth, outerHeight);
            graphics.setColor(13882323);
            graphics.drawRect(left, top, outerWidth, outerHeight);
            messageView.progressBarWidth = outerWidth * 2 / 3;
            int barHeight = WindowManager.bottomMargin / 2;
            int barX = left + outerWidth / 2 - messageView.progressBarWidth / 2;
            int barY = top + outerHeight / 2 - barHeight / 2;
            graphics.setColor(16777215);
            graphics.fillRect(barX, barY, messageView.progressBarWidth, barHeight);
            graphics.setColor(13882323);
            graphics.drawRect(barX, barY, messageView.progressBarWidth, barHeight);
            graphics.setColor(ColorPalette.palettes[Chat.themeIndex][2]);
            graphics.fillRect(barX, barY, messageView.progressWidth, barHeight);
            int targetProgress = messageView.partsReceived * messageView.progressBarWidth / messageView.partsTotal;
            if (messageView.progressWidth < targetProgress) {
                messageView.progressWidth += 5;
            }
            if (messageView.progressWidth > targetProgress) {
                messageView.progressWidth = targetProgress;
            }
        }
        // Anchor 3 is HCENTER|VCENTER, so the image is centred on the screen.
        if (messageView.image != null && messageView.imageViewOpen) {
            graphics.drawImage(messageView.image, MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2, 3);
        }
    }

    /**
     * Puts the input field and message view back, with Menu on the left, and refocuses the input;
     * CloseChatImageAction calls it after clearing the image.
     */
    public final void restoreChatView() {
        leftCommand = chatMenu;
        addItem(inputField);
        addItem(messageView);
        selectItem(inputField);
    }

    private void showCloseCommand() {
        leftCommand = new MenuItem(LocalizedStrings.getClose(), new CloseChatImageAction(this));
    }

    public final boolean handleInput(boolean[] pressed, boolean[] held, int[] keyCodes) {
        // A tap on an image in the message view switches the left soft key to Close.
        if (messageView.imageTapped) {
            messageView.imageTapped = false;
            showCloseCommand();
        }
        // Key 16 is cleared so it is not handled again. An empty line instead tries to open an
        // image from the message text; if the view opens, Close replaces Menu. In both cases the
        // base panel gets no input this time.
        if (pressed[16]) {
            pressed[16] = false;
            if ("".equals(inputField.getText())) {
                messageView.loadImageFromText();
                if (messageView.imageViewOpen) {
                    showCloseCommand();
                }
                return false;
            }
            // The banned-word mask is applied before sending and before the local echo, so both
            // show the same text.
            inputField.setText(VietnameseProfanityFilter.maskBannedWords(inputField.getText()));
            // Room-private chats (type 2) send with service byte 2. Otherwise mode 0 sends a
            // direct message, and modes 1 and 2 send group messages with sub-byte 0 or 1. Any
            // other mode sends nothing but is still echoed and cleared.
            if (type != 2) {
                if (mode == 0) {
                    PacketSender.sendChatMessage(titleText, inputField.getText(), yahooTab ? (byte) 1 : (byte) 0);
                }
                if (mode == 1) {
                    PacketSender.sendGroupMessage(yahooTab ? (byte) 1 : (byte) 0, (byte) 0, titleText, inputField.getText());
                }
                if (mode == 2) {
                    PacketSender.sendGroupMessage(yahooTab ? (byte) 1 : (byte) 0, (byte) 1, titleText, inputField.getText());
                }
            } else {
                PacketSender.sendChatMessage(titleText, inputField.getText(), (byte) 2);
            }
            // The local echo uses this side's name for the service: the home screen tag, the Yahoo
            // login nick field, or currentUser for room chats.
            if (type == 0) {
                messageView.addMessage(TeamScreen.lastScreenTag, inputField.getText(), false, false, 0);
            } else if (type == 1) {
                messageView.addMessage(WindowManager.getInstance().yahooWindow.nickField.getText(), inputField.getText(), false, false, 0);
            } else {
                messageView.addMessage(WindowManager.currentUser, inputField.getText(), false, false, 0);
            }
            inputField.setText("");
            return false;
        }
        // Held keys 12 and 13 scroll the message view, with 12 taking precedence. The base panel
        // still gets the same input afterwards.
        if (held[12]) {
            messageView.onKeyHeld(12);
        } else if (held[13]) {
            messageView.onKeyHeld(13);
        }
        return super.handleInput(pressed, held, keyCodes);
    }
}
