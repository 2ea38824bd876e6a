import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChatScreen extends Screen {
    public HistoryView history;
    TextField input;
    public Vector pending;
    private int mode;
    public int type;
    public static Image logo1;
    public static Image logo2;
    public static Image logo3;
    public static Image logo4;
    public NewsItem newsItem;
    boolean showAvatar = true;
    Controller controller;
    private Command menuCommand;
    public static int tickerX;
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
        tickerX = Viewport.width / 3;
    }

    public ChatScreen(String title, int id, int mode, int flags, int type) {
        new Random(System.currentTimeMillis());
        controller = Controller.getInstance();
        new Packets();
        tickerMargin = 0;
        tickerDone = false;
        if (Controller.avatars.containsKey(title)) {
            avatar = (Image) Controller.avatars.get(title);
        }
        if (avatar == null) {
            Packets.requestAvatar(type == 1 ? (byte) 1 : (byte) 0, title);
        }
        this.title = title;
        locked = true;
        this.mode = mode;
        this.type = type;
        if (type == 1) {
            secondary = true;
        } else if (type == 0) {
            primary = true;
        } else {
            room = true;
        }
        pending = new Vector();
        input = new TextField();
        input.setBounds(2, Screen.screenHeight - Controller.commandBarHeight - Controller.fontHeight - 9, Screen.screenWidth - 5, Controller.fontHeight + 6);
        history = new HistoryView(1, 1, Screen.screenWidth - 3, Screen.screenHeight - Controller.commandBarHeight - input.height - 1);
        if (controller.newsItems != null && controller.newsItems.size() != 0) {
            if (Controller.newsIndex > controller.newsItems.size() - 1) {
                Controller.newsIndex = 0;
            }
            newsItem = (NewsItem) controller.newsItems.elementAt(Controller.newsIndex);
        }
        add(history);
        add(input);
        Command home = new Command(Texts.home(), new HomeAction(this));
        Command sendFile = new Command(Texts.sendFile(), new AttachAction(this, type, mode));
        Command buzz = new Command("Buzz", new BuzzAction(this, type));
        Command copy = new Command("Copy", new CopyAction(this));
        Command paste = new Command("Paste", new PasteAction(this));
        Command close = new Command(Texts.close(), new CloseChatAction(this));
        Command info = new Command(Texts.info(), new InfoAction(this));
        Command roomInfo = new Command(Texts.info(), new RoomInfoAction(this));
        Command cancel = new Command(Texts.cancel(), new CancelChatMenuAction(this));
        menuCommand = new Command("Menu", new ChatMenuAction(this, type, info, roomInfo, cancel, home, sendFile, buzz, copy, paste, close));
        leftCommand = menuCommand;
        focus(input);
    }

    public final void paint(Graphics graphics) {
        if (mode == 0) {
            tickerMargin = 30;
        } else {
            tickerMargin = 0;
        }
        graphics.setColor(9495545);
        super.paint(graphics);
        if (avatar != null && showAvatar) {
            graphics.setColor(16777215);
            graphics.fillRect(Viewport.width - 6 - avatar.getWidth(), Controller.headerHeight + 5, avatar.getWidth() + 10, avatar.getHeight() + 3);
            graphics.drawImage(avatar, Viewport.width - 3 - avatar.getWidth(), Controller.headerHeight + 5, 0);
        }
        // news ticker scrolling along the top line
        if (controller.newsItems != null) {
            graphics.setClip(0, Controller.headerHeight + 5, secondary ? Viewport.width - tickerMargin - 20 : Viewport.width, 25);
            if (tickerX + FontRenderer.stringWidth(new StringBuffer(String.valueOf(newsItem.text)).append(newsItem.author).toString()) < 0) {
                tickerDone = true;
                tickerX = 0;
                history.offset = 0;
            }
            if (!tickerDone) {
                tickerX -= 2;
                graphics.setColor(0);
                FontRenderer.drawString(graphics, new StringBuffer(String.valueOf(newsItem.author)).append(": ").append(newsItem.text).toString(), tickerX, Controller.headerHeight + 5, 0);
            }
        }
        graphics.setClip(-1000, -1000, 2000, 2000);
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        // progress box while an image is loading
        if (history.loading) {
            graphics.setColor(15526891);
            int boxWidth;
            if ((boxWidth = Controller.imageWidth) > Viewport.width) {
                boxWidth = Controller.maxImageWidth();
            }
            int boxHeight = Controller.imageHeight;
            if (boxHeight > Viewport.height) {
                boxHeight = Controller.maxImageHeight();
            }
            int left = Viewport.width / 2 - boxWidth / 2 - 5;
            int top = Viewport.height / 2 - boxHeight / 2 - 5;
            int outerWidth = boxWidth + 9;
            int outerHeight = boxHeight + 9;
            graphics.fillRect(left, top, outerWidth, outerHeight);
            graphics.setColor(13882323);
            graphics.drawRect(left, top, outerWidth, outerHeight);
            history.barWidth = outerWidth * 2 / 3;
            int barHeight = Controller.commandBarHeight / 2;
            int barX = left + outerWidth / 2 - history.barWidth / 2;
            int barY = top + outerHeight / 2 - barHeight / 2;
            graphics.setColor(16777215);
            graphics.fillRect(barX, barY, history.barWidth, barHeight);
            graphics.setColor(13882323);
            graphics.drawRect(barX, barY, history.barWidth, barHeight);
            graphics.setColor(Themes.colors[Chat.themeIndex][2]);
            graphics.fillRect(barX, barY, history.progress, barHeight);
            int targetProgress = history.received * history.barWidth / history.total;
            if (history.progress < targetProgress) {
                history.progress += 5;
            }
            if (history.progress > targetProgress) {
                history.progress = targetProgress;
            }
        }
        if (history.image != null && history.loading) {
            graphics.drawImage(history.image, Viewport.width / 2, Viewport.height / 2, 3);
        }
    }

    public final void restoreLayout() {
        leftCommand = menuCommand;
        add(input);
        add(history);
        focus(input);
    }

    private void showCloseCommand() {
        leftCommand = new Command(Texts.close(), new CloseImageAction(this));
    }

    public final boolean handleKeys(boolean[] keys, boolean[] held, int[] codes) {
        if (history.imageRequested) {
            history.imageRequested = false;
            showCloseCommand();
        }
        if (keys[16]) {
            keys[16] = false;
            if ("".equals(input.getText())) {
                history.openSelected();
                if (history.loading) {
                    showCloseCommand();
                }
                return false;
            }
            input.setText(TextFilter.clean(input.getText()));
            if (type != 2) {
                if (mode == 0) {
                    Packets.sendMessage(title, input.getText(), secondary ? (byte) 1 : (byte) 0);
                }
                if (mode == 1) {
                    Packets.sendTypedMessage(secondary ? (byte) 1 : (byte) 0, (byte) 0, title, input.getText());
                }
                if (mode == 2) {
                    Packets.sendTypedMessage(secondary ? (byte) 1 : (byte) 0, (byte) 1, title, input.getText());
                }
            } else {
                Packets.sendMessage(title, input.getText(), (byte) 2);
            }
            if (type == 0) {
                history.addLine(MainRoster.ownName, input.getText(), false, false, 0);
            } else if (type == 1) {
                history.addLine(Controller.getInstance().secondaryRoster.ownNameField.getText(), input.getText(), false, false, 0);
            } else {
                history.addLine(Controller.ownName, input.getText(), false, false, 0);
            }
            input.setText("");
            return false;
        }
        if (held[12]) {
            history.scroll(12);
        } else if (held[13]) {
            history.scroll(13);
        }
        return super.handleKeys(keys, held, codes);
    }
}
