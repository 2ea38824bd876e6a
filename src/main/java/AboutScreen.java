import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends ItemListPanel {

    private BuddyListScreen buddyList;
    public AboutScreen() {
        homeTab = true;
        titleText = LocalizedStrings.getAbout();
        leftCommand = new MenuItem(LocalizedStrings.getClose(), new CloseAboutAction(this));
        rightCommand = new MenuItem(LocalizedStrings.getUpdate(), new OpenWebsiteAction(this));
        // The list starts at (1,1) and is 3 pixels narrower and shorter than the panel, less the
        // bottom margin. For example, a 240x300 panel with margin 20 gives 237x277.
        buddyList = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - 3 - WindowManager.bottomMargin, false);
        addItem(buddyList);
        selectItem(buddyList);
    }

    public final void paintPanel(Graphics g) {
        super.paintPanel(g);
        String[] lines = new String[]{new StringBuffer().append("IMA ").append(Chat.version).toString(), LocalizedStrings.getCopyright(), "http://wap.chatapp.example/", new StringBuffer().append("0123456789 ").append(LocalizedStrings.getBranch()).append(" 3.").toString(), "Nick Yahoo!: support_nick.", "Email: support@chatapp.example"};
        // Screens at least 300 pixels tall get the logo 25 pixels below the title bar, with anchor
        // 17 (HCENTER|TOP). The text starts 5 pixels under the logo, and each line steps by font
        // height plus 5.
        if (MainCanvas.screenHeight >= 300) {
            int textTop = WindowManager.titleBarHeight + 25 + SplashScreen.logo.getHeight() + 5;
            g.drawImage(SplashScreen.logo, MainCanvas.screenWidth / 2, WindowManager.titleBarHeight + 25, 17);
            for (int i = 0; i < lines.length; i++) {
                TextDraw.drawText(g, lines[i], MainCanvas.screenWidth / 2, textTop + i * (TextDraw.fontHeight() + 5), 1);
            }
        } else {
            // Shorter screens skip the logo and draw the lines with TextUtil instead of TextDraw.
            int textTop = WindowManager.titleBarHeight + 25;
            for (int i = 0; i < lines.length; i++) {
                TextUtil.drawText(g, lines[i], MainCanvas.screenWidth / 2, textTop + i * (TextUtil.fontHeight() + 5), 1);
            }
        }
    }
}
