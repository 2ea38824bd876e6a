/*
 * Provides a group chat window for either a chat room or a conference: a message list above a
 * one-line input, a Menu command over menuItems, and an optional scrolling service ticker. The
 * constructor lays out the widgets and builds the menu for its mode. For a room it also requests
 * the member list and message status and shows a busy wait message. While active, handleInput
 * sends the input text on key 16 to the conference or room channel. showMemberList and
 * enterViewMode swap the panel between the member list and the chat view by toggling active.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RoomChatScreen extends ItemListPanel {
  public MessageListWidget chatBox;
  TextInputWidget messageInput;
  private final Vector menuItems;
  /**
   * paintPanel skips the ticker and handleInput skips its own key handling when this is false. It
   * is cleared by showMemberList and set again by enterViewMode.
   */
  boolean active = true;
  private boolean isConference;
  public int chatRoomId;
  WindowManager windowManager = WindowManager.getInstance();
  public BuddyListScreen inviteList;
  public ServiceOffer serviceOffer;
  public static int instanceCounter = 0;
  /**
   * showMemberList adds this list as the panel's only item, so it is expected to be assigned
   * before that call.
   */
  public BuddyListScreen memberList;
  /**
   * Once true, this screen no longer draws the ticker text. Nothing in this class sets it back to
   * false.
   */
  private boolean scrolledOut = false;

  /**
   * isConference selects the conference or chat room tab, the menu set, and whether room requests
   * are sent. unusedFlag and unusedIndex are not read.
   */
  public RoomChatScreen(String title, int roomId, boolean unusedFlag, int unusedIndex, boolean isConference) {
    if (isConference) {
      this.conferenceTab = true;
    } else {
      this.chatRoomTab = true;
    }

    this.titleText = title;
    this.chatRoomId = roomId;
    this.isConference = isConference;
    this.locked = true;
    this.menuItems = new Vector();
    this.messageInput = new TextInputWidget();
    // The input field is one text line plus 6 tall, placed above the bottom margin. For example,
    // panelHeight 200, bottomMargin 20 and fontHeight 14 give y = 200-20-14-8 = 158.
    this.messageInput
        .setBounds(
            0,
            ItemListPanel.panelHeight - WindowManager.bottomMargin - WindowManager.fontHeight - 8,
            ItemListPanel.panelWidth - 1,
            WindowManager.fontHeight + 6);
    // chatBox reads messageInput.height, so the input field must be sized first.
    this.chatBox =
        new MessageListWidget(
            1,
            1,
            ItemListPanel.panelWidth - 3,
            ItemListPanel.panelHeight
                    - WindowManager.bottomMargin
                    - this.messageInput.height
                    - 1);
    // The ticker offer is taken from the shared service entries only when the list exists and is
    // non-empty. Otherwise serviceOffer stays null, and both the ticker and the top-game menu item
    // are left out.
    if (this.windowManager.serviceEntries != null && this.windowManager.serviceEntries.size() != 0) {
      // tickerServiceIndex wraps to 0 once it passes the last entry, keeping elementAt in range.
      // With 3 entries, a tickerServiceIndex of 3 becomes 0.
      if (WindowManager.tickerServiceIndex > this.windowManager.serviceEntries.size() - 1) {
        WindowManager.tickerServiceIndex = 0;
      }

      this.serviceOffer =
          (ServiceOffer) this.windowManager.serviceEntries.elementAt(WindowManager.tickerServiceIndex);
    }

    // Items are added in this order, with the chat list first and the input field second.
    this.addItem(this.chatBox);
    this.addItem(this.messageInput);
    this.locked = true;

    if (isConference) {
      this.menuItems.addElement(new MenuItem(LocalizedStrings.getInvite(), new ShowInviteListAction(this)));
    } else {
      this.menuItems.addElement(
          new MenuItem(LocalizedStrings.getFriendsInRoom(), new ShowRoomMembersAction(this, roomId)));
    }

    MenuItem symbolsItem =
        new MenuItem(LocalizedStrings.getInsertSymbols(), new GroupChatSymbolsAction(this));
    this.menuItems.addElement(symbolsItem);
    this.menuItems.addElement(new MenuItem(LocalizedStrings.getEmoticon(), new ShowSmileyPickerAction(this)));
    this.menuItems.addElement(new MenuItem("Copy", new CopyChatTextAction(this)));
    this.menuItems.addElement(new MenuItem("Paste", new PasteGroupChatTextAction(this)));

    if (this.serviceOffer != null) {
      // The label uses the serviceOffer chosen above.
      this.menuItems.addElement(
          new MenuItem(
              new StringBuffer(String.valueOf(LocalizedStrings.getTopGame())).append(": ").append(
                  this.serviceOffer.serviceTitle).toString(),
              new ShowSmsMenuAction(this)));
    }

    if (isConference) {
      this.menuItems.addElement(
          new MenuItem(LocalizedStrings.getExit(), new LeaveChatAction(this, isConference, roomId, title)));
    } else {
      this
          .menuItems
          .addElement(
              new MenuItem(LocalizedStrings.getNickColor(), new OpenNickColorFormAction(this)));
      this.menuItems.addElement(
          new MenuItem(LocalizedStrings.getExit(), new LeaveRoomAction(this)));
    }

    // In both modes the left command opens the menu built above. A conference also gets a Chat
    // menu command that has no action.
    this.leftCommand = new MenuItem("Menu", new ShowMenuAction(this));

    if (isConference) {
      this.menuCommand = new MenuItem("Chat", (Action) null);
    }

    // Selecting the input field here means key presses go to it as soon as the window opens.
    this.selectItem(this.messageInput);

    if (!isConference) {
      // roomId is cast to byte, so only its low 8 bits are sent.
      PacketSender.sendRoomMembersRequest((byte) roomId);
      PacketSender.sendMessageStatus((byte) roomId, (byte) 0);
      WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
      // busy stays true until other code clears it after the room's replies arrive.
      WindowManager.getInstance().busy = true;
    }
  }

  public final void leaveRoom() {
    PacketSender.sendLeaveRoom(
        (byte) WindowManager.getInstance().getBlockedFlag(this.titleText));
    // Removes whatever window is active, which is expected to be this screen, before the room list
    // is brought forward.
    WindowManager.getInstance().removeWindow(WindowManager.getInstance().getActiveWindow());
    WindowManager.getInstance().selectWindowObject(
        WindowManager.getInstance().roomListWindow);
    // The title must have an entry in the room list registry and the id must match a room, because
    // both lookups are dereferenced directly. The header state is reset to 0, the room is marked
    // join-pending, and rebuildRows shows the change.
    WindowManager.getInstance().roomListWindow.roomList.registry
        .findEntry(this.titleText).headerState = 0;
    WindowManager.getInstance().findRoom(
        this.chatRoomId).joinPending = true;
    WindowManager.getInstance().roomListWindow.roomList.rebuildRows();
  }

  /**
   * Switches to the member list view. With active false, the ticker and the send-key handling in
   * this class stop.
   */
  public final void showMemberList() {
    this.active = false;
    this.clearItems();
    this.addItem(this.memberList);
    this.selectItem(this.memberList);
    MenuItem addNickItem =
        new MenuItem(LocalizedStrings.getAddNick(), new AddMemberAsContactHandler(this));
    MenuItem updateItem =
        new MenuItem(LocalizedStrings.getUpdate(), new RefreshMembersHandler(this));
    // Chat All runs ChatViewAction, which restores the chat view and sends message status 1 for
    // this room, while the constructor sends status 0 for a room.
    this.rightCommand = new MenuItem(LocalizedStrings.getChatAll(), new ChatViewAction(this));
    MenuItem exitItem = new MenuItem(LocalizedStrings.getExit(), new MembersLeaveRoomAction(this));
    this.leftCommand = new MenuItem("Menu", new RoomMembersMenuAction(this, addNickItem, updateItem, exitItem));
    this.menuCommand = new MenuItem("Chat", new OpenMemberChatAction(this));
  }

  /**
   * Restores the chat list and input field, and re-enables the ticker and send handling.
   */
  public final void enterViewMode() {
    this.active = true;
    this.clearItems();
    this.addItem(this.chatBox);
    this.addItem(this.messageInput);
    this.selectItem(this.messageInput);
    // Only the left command is replaced here, with ShowChatMenuAction. rightCommand and
    // menuCommand keep whatever showMemberList set.
    this.leftCommand = new MenuItem("Menu", new ShowChatMenuAction(this));
  }

  public final void paintPanel(Graphics g) {
    super.paintPanel(g);

    if (this.active && this.serviceOffer != null) {
      // Drawing is clipped to a 25-pixel band starting 5 pixels below the title bar, where the
      // ticker text is drawn.
      g.setClip(
          0,
          WindowManager.titleBarHeight + 5,
          MainCanvas.screenWidth,
          25);

      // Scrolling ticker line, drawn until it has left the screen
      if (!this.scrolledOut) {
        // scrollX is static in BuddyChatScreen and moves 2 pixels left per paint.
        BuddyChatScreen.scrollX -= 2;
        g.setColor(0);
        TextDraw.drawText(
            g,
            new StringBuffer(String.valueOf(this.serviceOffer.serviceTitle)).append(": ").append(
                this.serviceOffer.text).toString(), BuddyChatScreen.scrollX,
            WindowManager.titleBarHeight + 5, 0);
      }

      // scrollX is shared static state. For example, with scrollX at -150 and a measured width of
      // 140 the sum is -10. That ends this screen's ticker, resets scrollX to 0 for other screens
      // and drops the chat list's top margin to 0.
      if (BuddyChatScreen.scrollX
          + TextUtil.stringWidth(
              new StringBuffer(String.valueOf(this.serviceOffer.text)).append(
                  this.serviceOffer.serviceTitle).toString()) < 0) {
        this.scrolledOut = true;
        BuddyChatScreen.scrollX = 0;
        this.chatBox.topMargin = 0;
      }
    }
  }

  public final boolean handleInput(boolean[] pressed, boolean[] held, int[] keyCodes) {
    if (this.active) {
      if (pressed[16]) {
        // The key is consumed so that the parent handler never sees this send press. The text is
        // masked for banned words before it is checked or sent.
        pressed[16] = false;
        this.messageInput
            .setText(VietnameseProfanityFilter.maskBannedWords(
                this.messageInput.getText()));

        // Empty input does not send anything. It opens a chat with the sender of the selected
        // message bubble instead, which needs a message at selectedIndex.
        if (this.messageInput.getText().equals("")) {
          MessageBubble bubble = (MessageBubble) this.chatBox.messages.elementAt(
              this.chatBox.selectedIndex);
          bubble.openChatWithSender();
          return false;
        }

        try {
          if (this.messageInput.getText() == null) {
            this.messageInput.setText("");
          }

          // Both branches add the message to the local list first, with flags false and true and
          // the chosen nick color. A conference shows it under TeamScreen.lastScreenTag, and a
          // room shows it under the current user.
          if (this.isConference) {
            MessageListWidget box = this.chatBox;
            box.addMessage(
                TeamScreen.lastScreenTag, this.messageInput.getText(), false, true,
                Chat.chosenNickColor);
            PacketSender.sendConferenceMessage(this.chatRoomId, this.messageInput.getText());
          } else {
            this.chatBox.addMessage(
                WindowManager.currentUser, this.messageInput.getText(), false, true,
                Chat.chosenNickColor);
            PacketSender.sendRoomChat((byte) this.chatRoomId, this.messageInput
                .getText());
          }

          // The input is cleared only after a successful send. If an exception is thrown, the text
          // stays in the field and the trace is printed.
          this.messageInput.setText("");
        } catch (Exception e) {
          e.printStackTrace();
        }

        // A handled send returns false here without reaching the parent handler.
        return false;
      }

      // Held keys 12 and 13 go to the chat list and then still reach the parent handler.
      if (held[12]) {
        this.chatBox.onKeyHeld(12);
      } else if (held[13]) {
        this.chatBox.onKeyHeld(13);
      }
    }

    // All input other than a send press reaches the parent handler, including every key while the
    // member list is shown.
    return super.handleInput(pressed, held, keyCodes);
  }

  /**
   * Static access to the menu for ShowChatMenuAction and ShowMenuAction.
   */
  static Vector getMenuItems(RoomChatScreen screen) {
    return screen.menuItems;
  }
}
