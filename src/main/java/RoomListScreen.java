/**
 * Builds a room list panel that holds one BuddyListScreen filling the panel inside its margins,
 * with a Menu command handled by RoomListMenuCommand. showNickColorPanel builds and shows a
 * separate settings window containing a label above a one-entry selector, both centred
 * horizontally. The selector width is the screen width minus 30, set to 200 when that exceeds 150
 * and raised to 100 when below 100. So a 240-pixel screen gives 200, 160 gives 130, and 120 gives
 * 100. The selector starts in palette color 0, and NextNickColorCommand handles its changes.
 */
public final class RoomListScreen extends ItemListPanel {
  public BuddyListScreen roomList;
  public static int nickColorIndex = 0;

  public RoomListScreen() {
    this.titleText = LocalizedStrings.getChatRoom();
    this.roomList =
        new BuddyListScreen(
            1,
            1,
            ItemListPanel.panelWidth - 3,
            ItemListPanel.panelHeight - 3
                    - WindowManager.bottomMargin,
            true);
    this.roomList.useCachedCount = true;
    this.roomListTab = true;
    System.out.println("new joint room");
    this.addItem(this.roomList);
    this.selectItem(this.roomList);
    this.leftCommand = new MenuItem("Menu", new RoomListMenuCommand(this));
  }

  public static void showNickColorPanel() {
    ItemListPanel panel;
    (panel = new ItemListPanel()).titleText = LocalizedStrings.getSetting();
    panel.homeTab = true;
    panel.locked = true;
    int fieldWidth;
    if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) {
      fieldWidth = 200;
    }

    if (fieldWidth < 100) {
      fieldWidth = 100;
    }

    int left = MainCanvas.screenWidth - fieldWidth >> 1;

    LabelWidget label =
        new LabelWidget(
            LocalizedStrings.getColorSelection(), left, 0 + 40, WindowManager.fontHeight);
    SelectorWidget selector;
    (selector =
            new SelectorWidget(
                new String[] {
                  "NICK"
                },
                left,
                40 + (1 + label.height),
                fieldWidth,
                WindowManager.fontHeight + 6)).textColor =
        Chat.palette[0];
    selector.onChange = new NextNickColorCommand(selector);
    panel.addItem(label);
    panel.addItem(selector);
    panel.selectItem(selector);
    WindowManager.getInstance().addWindow(panel);
    WindowManager.getInstance().selectLastWindow();
    panel.rightCommand = null;
    panel.menuCommand =
        new MenuItem(LocalizedStrings.getSelect(), new TapNickColorItemAction(
            panel));
    panel.leftCommand =
        new MenuItem("Menu", new NickColorMenuAction(panel));
  }

  /**
   * Removes the chat room and room private chat windows, sends a leave for every blocked entry and
   * marks each to rejoin before closing the room list.
   */
  public static void exitRoomList() {
    WindowManager.getInstance().removeRoomWindows();
    WindowManager.getInstance().leaveAllRooms();
    WindowManager.getInstance().markRoomsToRejoin();
    WindowManager.getInstance().removeWindow(
        WindowManager.getInstance().roomListWindow);
  }
}
