/*
 * Runs a tabbed J2ME chat screen. Each frame, updateFrame advances the tab-strip scroll, banner
 * and slide-in animations, turns pointer releases into soft-key flags, and hands the key arrays to
 * the topmost open layer: dialog, popup, list submenu, picker, or the selected tab. paint draws
 * the same layers in matching order, so what is drawn on top is also what takes the input. Tabs
 * are ItemListPanel objects in one Vector, with selection held as an index that the add, remove
 * and select methods keep aligned. Chat lookups match a title together with a tab flag. Buddy,
 * Yahoo buddy and group lists are saved to and loaded from named records in column-major
 * DataOutputStream form.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Central screen manager used as a singleton. It owns the tab list in windows, which tab is
 * selected, the modal overlays (text dialog, popup menu, list submenu, smiley picker, emoticon
 * picker), three notification slots, and the record-store persistence of buddies and groups.
 */
public final class WindowManager {

    /**
     * Created when the class loads, so its constructor and the field initializers that read
     * MainCanvas.screenWidth run at that moment. MainCanvas screen size must already be set before
     * anything touches WindowManager.
     */
    public static WindowManager instance = new WindowManager();
    /**
     * Horizontal strip of 24-pixel frames. The busy dialog shows frame animTick % 8, so eight
     * frames are read from x offsets 0 to 168.
     */
    public static Image busyIcon;
    /**
     * Ordered tab list. The constructor puts the home window at index 0 and the Yahoo window at
     * index 1, and addWindow appends every later tab.
     */
    private Vector windows;
    /**
     * Set to fontHeight + 3 by the constructor. It is the row pitch for popup, list menu and
     * tap-to-row arithmetic, so with a 14 px font each menu row is 17 px.
     */
    public static int rowHeight;
    public static int fontHeight;
    public static int titleBarHeight;
    private static int headerTop;
    public static int bottomMargin;
    private static int headerBottom;
    private static int titleY;
    private static int contentTop;
    private static int arrowWidth;
    private static int maxVisibleTabs;
    /**
     * Frame counter, incremented once per updateFrame and wrapped to 0 at 100000. It drives tab
     * blinking through animTick % 10 and the busy sprite frame through animTick % 8.
     */
    public int animTick;
    private int screenWidth;
    private int screenHeight;
    public static int pendingCount;
    /**
     * First tab of the visible range that the select and remove methods keep in step with
     * selectedIndex and maxVisibleTabs.
     */
    private int firstVisible = 0;
    private int visibleCount = 0;
    /**
     * Index into windows of the tab being shown and receiving input. getActiveWindow treats -1 as
     * no selection, and the select-by-title methods store -1 when nothing matches.
     */
    private int selectedIndex;
    /**
     * Per-tab width from the last addWindow or removeWindow, used as the title truncation width in
     * removeWindow.
     */
    private int itemWidth = 0;
    public static String currentUser = "";
    private boolean smileyPickerOpen;
    private boolean emoticonPickerOpen;
    /**
     * Highlighted picker cell, each kept in 0..5 by key wrapping and tap clamping. They are not
     * reset when a picker opens, so the last cell stays highlighted.
     */
    private int pickerCol;
    private int pickerRow;
    private int pickerX;
    private int pickerY;
    private int pickerWidth;
    private int pickerHeight;
    /**
     * Current top of the picker while it slides up. updateFrame moves it toward pickerY, and paint
     * draws from it while clipping at pickerY.
     */
    private int pickerDrawY;
    private boolean dialogOpen;
    public boolean busy;
    private String[] dialogLines;
    private MenuItem dialogLeftButton;
    private MenuItem dialogCenterButton;
    private MenuItem dialogRightButton;
    /**
     * Per-slot frame counter for the three banners. 0 means the slot is idle, and it is cleared
     * once a banner has run past frame 70 or, for slot 1, has scrolled off the left edge.
     */
    private int[] notifyTimers = new int[3];
    private String[] notifyTexts = new String[3];
    private int[] notifyWidths = new int[3];
    private int[] notifyX = new int[3];
    /**
     * Resting y for each slot, set once in the constructor: slot 0 above the footer, slot 1 inside
     * the title row, slot 2 just under the title bar.
     */
    private int[] notifyBaseY = new int[3];
    private int[] notifyHeights = new int[3];
    private int[] notifyY = new int[3];
    private int[] notifySpeeds = new int[3];
    private Image[] notifyIcons = new Image[3];
    /**
     * Queue of NamedImage banners (text plus optional icon). updateFrame shows them one at a time
     * by notifyIndex and empties the queue after the last one finishes.
     */
    public static Vector notifyQueue = new Vector();
    public boolean popupOpen;
    private Vector popupItems;
    private int popupSelected;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Current top of the popup while it slides up from the footer edge toward popupY.
     */
    private int popupDrawY;
    public static String clipboardText = "";
    public boolean listMenuOpen;
    private Vector listItems;
    private int listSelected;
    private int listTargetX;
    private int listY;
    private int listWidth;
    private int listHeight;
    /**
     * Current left edge of the list submenu. showListMenu starts it at -50, and updateFrame eases
     * it right to listTargetX.
     */
    private int listDrawX;
    public TeamScreen homeWindow;
    public MakeFriendsScreen makeFriendsWindow;
    public RegistrationForm registrationForm;
    public BuddyChatScreen currentWindow;
    public static boolean saveInProgress;
    public InfoFormScreen infoForm;
    public int conferenceId;
    public String conferenceName;
    public AboutScreen aboutWindow = new AboutScreen();
    public RoomChatScreen activeContact;
    public YahooLoginScreen yahooWindow;
    /**
     * Width of the selected tab, raised to at least 80 by the constructor. paint later resets it
     * to the title width plus 40, and the scroll and tap arithmetic read whatever paint last
     * stored.
     */
    private int tabWidth = MainCanvas.screenWidth / 3;
    /**
     * Width of each unselected tab. On a 240 px screen it is 240 / 5 + 5 = 53.
     */
    private int tabSlotWidth = MainCanvas.screenWidth / 5 + 5;
    private static boolean vibrateEnabled = true;
    public static int tickerServiceIndex = 0;
    public static Hashtable avatarCache = new Hashtable();
    public static boolean inputLocked = false;
    public static short pictureWidth;
    public static short pictureHeight;
    private boolean animationDone;
    public RoomListScreen roomListWindow;
    public Vector buddies;
    public Vector yahooBuddies;
    public Vector groups;
    public Vector contacts;
    public Vector serviceEntries;
    public Vector serviceItems;
    public Vector blockedEntries;
    public Vector pictureChunks;
    public Vector pictureStore;
    public ServiceListScreen servicesWindow;
    /**
     * Left edge of the selected tab in tab-strip coordinates, set by paint as selectedIndex *
     * tabSlotWidth + 8 before scrollX is applied.
     */
    private boolean tabsDirty;
    private int tabStartX;
    private int tabDrawX;
    private Image currentIcon;
    /**
     * Tab-strip scroll state shared by updateFrame and paint. scrollX is the applied offset,
     * targetScrollX the goal, and scrollAccel carries the fractional remainder between frames.
     */
    private static int targetScrollX;
    private static int scrollVelocity;
    private static int scrollAccel;
    private static int scrollX;
    private static int maxScrollX;
    /**
     * Position in notifyQueue of the banner shown now or next.
     */
    private int notifyIndex;
    private InboxScreen inboxWindow;
    /**
     * Holds the most recently read record. Each load method overwrites it.
     */
    private byte[] saveBuffer;

    /**
     * Always creates and selects a new BuddyChatScreen, without checking for an existing tab of
     * that title. currentWindow keeps the reference.
     */
    public void openGroupChat(String titleName, int searchMode){
    	   currentWindow = new BuddyChatScreen(titleName,-1,1, -1, searchMode);
          addWindow(currentWindow);
          selectWindowObject(currentWindow);
    }
   
    /**
     * Starts at 2 to keep the home and Yahoo tabs. i-- compensates for the left shift after a
     * removal, so the next window is not skipped. Any exception stops the scan, and it is printed.
     */
    public void removeYahooServiceWindows(){
    	
    	try{
        for(int i=2;i<windows.size();i++){
        	ItemListPanel window = (ItemListPanel) windows.elementAt(i);
        	if(window.yahooTab){
        		removeWindow(window);
        		i--;
        	}
        }
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Works like removeYahooServiceWindows but matches homeTab. removeWindow moves selectedIndex
     * as tabs go, so the selection stays on a valid index.
     */
    public void removeHomeServiceWindows(){
    	try{
    	for(int i=2;i<windows.size();i++){
    		 ItemListPanel window = (ItemListPanel) windows.elementAt(i);
    			if(window.homeTab){
    				removeWindow(window);
    				i--;
    			}
    	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Removes both chat-room tabs and room private-chat tabs, starting from index 2 like the other
     * bulk removals.
     */
    public void removeRoomWindows(){
    	try{
    	for(int i=2;i<windows.size();i++){
    		 ItemListPanel window = (ItemListPanel) windows.elementAt(i);
    		 if(window.chatRoomTab || window.roomPrivateChatTab){
    			  removeWindow(window); 
    			  i--;
    		 }
    	 	
    	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    		
    	}
    }
    
    /**
     * Sends one leave packet per entry in blockedEntries without removing any entry. The id is
     * narrowed to a byte, so an id of 200 is sent as -56.
     */
    public void leaveAllRooms(){
    	for(int i=0;i<blockedEntries.size();i++){
    		BlockedEntry blockAlisas = (BlockedEntry)blockedEntries.elementAt(i);
		    byte alisas= (byte)blockAlisas.id;
		    PacketSender.sendLeaveRoom(alisas);
    	}
    }
    
    /**
     * Type 0 matches homeTab, 1 matches yahooTab and 2 matches roomPrivateChatTab, together with
     * an equal title. Windows that are not BuddyChatScreen fail the cast and are skipped silently. The
     * first match wins.
     */
    public BuddyChatScreen findChatWindow(String name,int type){
    	BuddyChatScreen chat = null;
    	for(int i=0;i<windows.size();i++){
    		try{
    			chat = (BuddyChatScreen) windows.elementAt(i);
    			if(type == 0){
    				if(chat != null && chat.homeTab && chat.titleText.equals(name))
    				return chat;
    			}
    			else if(type == 1){
    			if(chat != null && chat.yahooTab && chat.titleText.equals(name))
    				return chat;
    			}
    			else if(type == 2){
    				if(chat != null && chat.roomPrivateChatTab && chat.titleText.equals(name))
        				return chat;
				}
    		}
    		catch(Exception ex){
    			
    		}
    	}
    	// Reached when no window matches the flag for type, or when type is not 0, 1 or 2.
    	return null;
    }
    
    /**
     * searchMode 1 looks for a yahooTab window and 0 for a homeTab window. An existing one is
     * selected, otherwise a new one is created. Any other value does nothing.
     */
    public void openChatToAll(int searchMode){
    	if(searchMode  ==1){
    	if(hasYahooServiceWindow(LocalizedStrings.getAll()))
 		{
 			
 			selectYahooServiceWindow(LocalizedStrings.getAll());
 		}
 		else{
 			
 			currentWindow =new BuddyChatScreen(LocalizedStrings.getAll(),-1,2, -1, searchMode);
 			addWindow(currentWindow);
 			selectWindowObject(currentWindow);	
 		}
    	}
    	else if(searchMode == 0){
    		if(hasHomeServiceWindow(LocalizedStrings.getAll()))
     		{
     			
     			selectHomeServiceWindow(LocalizedStrings.getAll());
     		}
     		else{
     	 			currentWindow =new BuddyChatScreen(LocalizedStrings.getAll(),-1,2, -1, searchMode);
     	 			addWindow(currentWindow);
     	 			selectWindowObject(currentWindow);
     		}
    	}
    }
    
    /**
     * Replaces the make-friends list model with a fresh BuddyListModel, so earlier rows are
     * dropped. Every contact is then placed under one heading named by the make-friends string,
     * and the rows are rebuilt once at the end. makeFriendsWindow must already exist.
     */
    public void loadContactsIntoPanel(){
    	
    	makeFriendsWindow.peopleList.registry = new BuddyListModel();
    	for(int i=0;i<contacts.size();i++){
    		Contact contact = (Contact)contacts.elementAt(i);
    		makeFriendsWindow.peopleList.registry.addToGroup(LocalizedStrings.getMakeFriends(), contact);
    	}
    	makeFriendsWindow.peopleList.rebuildRows();
    	
    	
    }
  
  /**
   * Only -1 gives null. Any other index outside windows makes Vector.elementAt throw.
   */
  public ItemListPanel getActiveWindow()
    {
	  if(selectedIndex == -1)
		  return null;
	  return (ItemListPanel)windows.elementAt(selectedIndex);
    }
  /**
   * Non-RoomChatScreen windows fail the cast and are skipped. Returns the first chat with the id, or
   * null.
   */
  public RoomChatScreen findRoomOrConferenceById(int roomId){
	  
	  for(int i=0;i<windows.size();i++){
		  try{
		  RoomChatScreen chat = (RoomChatScreen) windows.elementAt(i);
		  if(chat == null || chat.chatRoomId != roomId)
			  continue;
		  return chat;
		  }catch(Exception ex){
			  
		  }
	  }
	  return null;
  }
    /**
     * True when the selected window is either a RoomChatScreen or a BuddyChatScreen. Each cast is tried on
     * its own and a failure only leaves that reference null.
     */
    private boolean isChatWindowSelected(){
    	if(selectedIndex == -1)
    		return false;
    	
    	BuddyChatScreen buddyChat = null;
    	RoomChatScreen roomChat = null;
    	
    	try{
    		roomChat = (RoomChatScreen)windows.elementAt(selectedIndex);
    	}catch(Exception ex){
    		
    	}
    	try{
    		buddyChat = (BuddyChatScreen)windows.elementAt(selectedIndex);
    	}catch(Exception ex){
    		
    	}
    	
    	
    	if(buddyChat == null && roomChat == null) return false;
    	
    	return true;
    }
    
    /**
     * Does nothing while a text dialog is open. The picker is a fixed 130 px square whose top
     * rests one pixel above the footer, and it starts drawing at the footer edge so updateFrame
     * can slide it up. For example, with a height of 320 and a bottomMargin of 17, pickerY is 172
     * and pickerDrawY starts at 303.
     */
    public void showSmileyPicker()
    {
        if(dialogOpen)
            return;
        pickerWidth = 130;
        pickerHeight = 130;
        pickerX = 1;
        pickerY = screenHeight - bottomMargin - pickerHeight - 1;
        pickerDrawY = screenHeight - bottomMargin;
        smileyPickerOpen = true;
    }

    /**
     * Sizes the square grid as six cells of fontHeight + 3 plus a 10 px margin. A 14 px font gives
     * 6 * 17 + 10 = 112 px, and paint and the tap handler use the same cell size.
     */
    public void showSymbolPicker()
    {
        if(dialogOpen)
            return;
        pickerWidth = 6 * (TextDraw.fontHeight() + 3) + 10;
        pickerHeight = pickerWidth;
        pickerX = 1;
        pickerY = screenHeight - bottomMargin - pickerHeight - 1;
        pickerDrawY = screenHeight - bottomMargin;
        emoticonPickerOpen = true;
    }

    /**
     * Sizes the submenu from its labels: the widest label plus 10, at least 100, and rowHeight per
     * item plus 4, later plus 2. For three items with rowHeight 17, the height is 57 and the
     * bottom rests 22 px above the footer. Unlike the popup and pickers, it opens even while a
     * dialog is open.
     */
    public void showListMenu(Vector items)
    {
        listItems = items;
        listWidth = 0;
        listHeight = 0;
        for(int i = 0; i < items.size(); i++)
        {
            MenuItem item = (MenuItem)items.elementAt(i);
            int labelWidth;
            if((labelWidth = TextDraw.stringWidth(item.label)) > listWidth)
                listWidth = labelWidth;
            listHeight += rowHeight;
        }

        listWidth += 10;
        if(listWidth < 100)
            listWidth = 100;
        listHeight += 4;
        System.out.println(new StringBuffer("MENU WID= ").append(popupWidth).toString());
        // Final left edge is two rows in from the screen edge, so the submenu sits offset over the
        // popup it came from.
        listTargetX = 2 * rowHeight;
        listY = screenHeight - bottomMargin - listHeight - rowHeight - 5;
        // slides in from the left towards listTargetX
        listDrawX = -50;
        listHeight += 2;
        listY--;
        listMenuOpen = true;
        listSelected = 0;
    }

    /**
     * Ignored while a dialog is open. pos 0 aligns the menu to the left edge, pos 1 to the right
     * edge, and any other value centres it. Centred on a 240 px screen, a 100 px menu gets popupX
     * = 120 - 50 = 70.
     */
    public void showPopupMenu(Vector items, int pos)
    {
        if(dialogOpen)
            return;
        popupItems = items;
        popupWidth = 0;
        popupHeight = 0;
        for(int i = 0; i < items.size(); i++)
        {
            MenuItem item = (MenuItem)items.elementAt(i);
            int labelWidth;
            if((labelWidth = TextDraw.stringWidth(item.label)) > popupWidth)
                popupWidth = labelWidth;
            popupHeight += rowHeight;
        }

        popupWidth += 10;
        if(popupWidth < 100)
            popupWidth = 100;
        popupHeight += 4;
        if(pos == 0)
            popupX = 1;
        else
        if(pos == 1)
            popupX = screenWidth - popupWidth - 1;
        else
            popupX = (screenWidth >> 1) - (popupWidth >> 1);
        // The bottom of the menu sits on the footer edge. popupDrawY starts at that edge and is
        // raised by updateFrame each frame, so the menu rises into place.
        popupY = screenHeight - bottomMargin - popupHeight;
        popupDrawY = screenHeight - bottomMargin;
        popupHeight += 2;
        popupY--;
        popupOpen = true;
        popupSelected = 0;
    }

    /**
     * Returns the instance built when the class loaded.
     */
    public static WindowManager getInstance()
    {
        return instance;
    }

    /**
     * Switches the home tab to its signed-in state. It replaces the home items with a fresh buddy
     * list panel sized to the panel area minus the footer, then builds the soft-key menus.
     */
    public void buildMainMenu()
    {
        homeWindow.signedIn = true;
        homeWindow.homeMenuItems = new Vector();
        new Vector();
        homeWindow.homeBuddyList = new BuddyListScreen(1, 1, ItemListPanel.panelWidth - 3, ItemListPanel.panelHeight - 3 - bottomMargin, false);
        // A non-zero status choice selects invisible presence for the list.
        homeWindow.homeBuddyList.invisibleStatus = homeWindow.statusChoice.selectedIndex != 0;
        homeWindow.homeBuddyList.isYahooList = false;
        // clearItems must run before the panel is added and selected. A failure leaves the home tab
        // without the panel but still builds the menus.
        try
        {
            homeWindow.clearItems();
            homeWindow.addItem(homeWindow.homeBuddyList);
            homeWindow.selectItem(homeWindow.homeBuddyList);
        }
        catch(Exception exception) { }

        MenuItem addContactItem = new MenuItem(LocalizedStrings.getAddContact(), new AddHomeContactAction(homeWindow));
        MenuItem addFriendItem = new MenuItem(LocalizedStrings.getAddFriend(), new ConfirmHomeDeleteAction(homeWindow));
        MenuItem changeGroupItem = new MenuItem(LocalizedStrings.getChangeGroup(), new OpenHomeChatToAction(homeWindow));
        MenuItem createGroupItem = new MenuItem(LocalizedStrings.getCreateGroup(), new OpenHomeStatusAction(homeWindow));
        MenuItem functionItem = new MenuItem(LocalizedStrings.getFunction(), new OpenOptionsCommand(homeWindow));
        MenuItem informationItem = new MenuItem(LocalizedStrings.getInformation(), new ShowConferenceFormCommand(homeWindow));
        MenuItem conferenceItem = new MenuItem(LocalizedStrings.getConference(), new OpenHomeGroupChatCommand(homeWindow));
        MenuItem chatToGroupItem = new MenuItem(LocalizedStrings.getChatToGroup(), new OpenHomeChatToAllAction(homeWindow));
        MenuItem chatToAllItem = new MenuItem(LocalizedStrings.getChatToAll(), new OpenMoveContactAction(homeWindow));
        MenuItem changeGroupNameItem = new MenuItem(LocalizedStrings.getChangeGroupName(), new RenameHomeGroupAction(homeWindow));
        MenuItem openTabItem = new MenuItem(LocalizedStrings.getChangeProfile(), new OpenInfoFormAction(homeWindow));
        MenuItem closeAllGroupItem = new MenuItem(LocalizedStrings.getCloseAllGroup(), new CollapseGroupsAction(homeWindow));
        MenuItem openBlogItem = new MenuItem(LocalizedStrings.getOpenBlog(), new RequestBlogAction(homeWindow));
        MenuItem makeFriendsItem = new MenuItem(LocalizedStrings.getMakeFriends(), new DatingRequestAction(homeWindow));
        MenuItem chatRoomItem = new MenuItem(LocalizedStrings.getChatRoom(), new OpenChatRoomsAction(homeWindow));
        // Collects ten items behind one submenu entry. paint draws an arrow icon beside any popup
        // row whose label equals the change-profile string, and both this entry and openTabItem
        // carry that label.
        MenuItem changeProfileItem = new MenuItem(LocalizedStrings.getChangeProfile(), new HomeSubmenuAction(homeWindow, addFriendItem, informationItem, conferenceItem, chatToGroupItem, chatToAllItem, changeGroupNameItem, openTabItem, closeAllGroupItem, openBlogItem, functionItem));
        MenuItem exitItem = new MenuItem(LocalizedStrings.getExit(), new HomeLogoutAction(homeWindow));
        // The left soft key opens the top-level menu of six items. The right soft key is the exit
        // item, and the menu command is cleared.
        homeWindow.leftCommand = new MenuItem("Menu", new HomeMenuBuilder(homeWindow, addContactItem, changeGroupItem, createGroupItem, makeFriendsItem, chatRoomItem, changeProfileItem));
        homeWindow.rightCommand = exitItem;
        homeWindow.menuCommand = null;
    }

    /**
     * An existing conferenceTab window with this name is selected. A new RoomChatScreen is
     * created only when none exists.
     */
    public void openConferenceWindow(boolean flag)
    {
        // A match that is not a RoomChatScreen would fail this cast. A null result passes the cast
        // and leads to a new conference tab.
        ItemListPanel window = (RoomChatScreen)findConferenceWindow(conferenceName);
        if(window != null)
        {
            selectWindowObject(window);
            return;
        }
        else
        {
            RoomChatScreen chat = new RoomChatScreen(conferenceName, conferenceId, false, -1, true);
            addWindow(chat);
            selectWindowObject(chat);
        }
    }

    /**
     * Selects the last tab titled with the chat-room string if there is one. Otherwise a new
     * RoomListScreen is added and selected.
     */
    public void showRoomList()
    {
        if(hasWindowNamed(LocalizedStrings.getChatRoom()))
        {
            String roomTitle = LocalizedStrings.getChatRoom();
            int i;
            // The loop body is empty. It scans backward and stops on the last tab with the
            // room-list title. Because hasWindowNamed returned true, i is at least 0 here.
            for(i = windows.size() - 1; i >= 0 && !((ItemListPanel)windows.elementAt(i)).titleText.equals(roomTitle); i--);
            setSelectedIndexPrivate(i);
            return;
        }
        roomListWindow = new RoomListScreen();
        addWindow(roomListWindow);
        // Works because addWindow appends, so the new room list is the last tab.
        selectLastWindow();
    }

    /**
     * Always adds a new conference tab, even if one with this nick is open. When menuEnabled is
     * set, the nick is first passed through decomposeVietnamese.
     */
    public void addConferenceWindow(int roomId, String nick, boolean flag)
    {
        if(MainCanvas.menuEnabled)
            nick = MainCanvas.decomposeVietnamese(nick);
        RoomChatScreen chat = new RoomChatScreen(nick, roomId, false, -1, true);
        addWindow(chat);
        selectWindowObject(chat);
    }

    /**
     * Matches on contact.userId against userId and updates every matching buddy.
     */
    public void setBuddyStatus(int userId, byte status, byte blogFlag)
    {
        for(int i = 0; i < buddies.size(); i++)
        {
            Contact contact = (Contact)buddies.elementAt(i);
            if(contact.userId != userId)
                continue;
            contact.presenceCode = status;
            contact.blogFlag = blogFlag;
        }

    }

    /**
     * Changes only presenceCode. The blog flag is left as it was, and every contact with an equal
     * name is updated.
     */
    public void setYahooStatus(String name, byte status)
    {
        for(int i = 0; i < yahooBuddies.size(); i++)
        {
            Contact contact = (Contact)yahooBuddies.elementAt(i);
            // Null-safe comparison, so a null contact name matches a null name.
            if(contact.name == null ? name == null : contact.name.equals(name))
                contact.presenceCode = status;
        }

    }
    /**
     * Wraps the text to screenWidth - 40 and closes the popup. The list menu and pickers keep
     * their flags, but paint and updateFrame test dialogOpen first, so the dialog covers them and
     * takes all keys. Key 17 triggers the left button, 18 the right and 16 the centre. A null
     * button is neither drawn nor triggered.
     */
    public void showTextDialog(String text, MenuItem leftButton, MenuItem centerButton,
            MenuItem rightButton)
    {
        if(MainCanvas.menuEnabled)
            text = MainCanvas.decomposeVietnamese(text);
        popupOpen = false;
        dialogLines = TextUtil.wrapText(text, screenWidth - 40);
        dialogLeftButton = leftButton;
        dialogRightButton = rightButton;
        dialogCenterButton = centerButton;
        dialogOpen = true;
    }

    /**
     * When menuEnabled is set, each string in the caller's array is replaced in place, so the
     * caller sees the converted lines too.
     */
    private void showTextLinesDialog(String lines[], MenuItem leftButton, MenuItem centerButton,
            MenuItem rightButton)
    {
        if(MainCanvas.menuEnabled)
        {
            for(int i = 0; i < lines.length; i++)
                lines[i] = MainCanvas.decomposeVietnamese(lines[i]);
        }
        popupOpen = false;
        dialogLines = lines;
        dialogLeftButton = leftButton;
        dialogRightButton = rightButton;
        dialogCenterButton = centerButton;
        dialogOpen = true;
    }

    /**
     * Clears only the flag. The lines and buttons stay set until the next dialog replaces them.
     */
    public void closeDialog()
    {
        dialogOpen = false;
    }

    /**
     * Linear scan over all tabs. The title must be equal and homeTab set, and the first hit
     * returns true.
     */
    public boolean hasHomeServiceWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
        {
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).homeTab)
                return true;
        }

        return false;
    }
    /**
     * Same test as hasRoomChat: an equal title on a chatRoomTab window.
     */
    public boolean hasChatRoomWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
        {
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).chatRoomTab)
                return true;
        }

        return false;
    }
    
    /**
     * Matches an equal title on a roomPrivateChatTab window.
     */
    public boolean hasRoomMemberChat(String title)
    {
        for(int i = 0; i < windows.size(); i++)
        {
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).roomPrivateChatTab)
                return true;
        }

        return false;
    }

    public boolean hasRoomChat(String title)
    {
        
        for(int i = 0; i < windows.size(); i++)
        {
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).chatRoomTab)
                return true;
        }

        return false;
    }

    /**
     * Matches an equal title on a yahooTab window.
     */
    public boolean hasYahooServiceWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
        {
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).yahooTab)
                return true;
        }
        return false;
    }

    /**
     * Matches on the title alone, whatever tab flags are set.
     */
    public boolean hasWindowNamed(String title)
    {
        for(int i = 0; i < windows.size(); i++)
        {
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title))
                return true;
        }

        return false;
    }

    /**
     * The last entry whose name equals s wins. Returns 0 when no entry matches.
     */
    public int getBlockedFlag(String s)
    {
        byte byte0 = 0;
        for(int i = 0; i < blockedEntries.size(); i++)
        {
            BlockedEntry entry = (BlockedEntry)blockedEntries.elementAt(i);
            if(entry.name.equals(s))
                byte0 = entry.id;
        }

        return byte0;
    }

    /**
     * The last entry with this id wins. Returns null when no entry matches.
     */
    public BlockedEntry findRoom(int id)
    {
        BlockedEntry found = null;
        for(int i = 0; i < blockedEntries.size(); i++)
        {
            BlockedEntry entry = (BlockedEntry)blockedEntries.elementAt(i);
            if(entry.id == id)
                found = entry;
        }
        return found;
    }

    /**
     * index must be within serviceEntries, otherwise elementAt throws.
     */
    public String getServiceWapUrl(int index)
    {
        ServiceOffer entry = null;
        entry = (ServiceOffer)serviceEntries.elementAt(index);
        return entry.wapLink;
    }

    public void sendSms(int index)
    {
        ServiceOffer entry = (ServiceOffer)serviceEntries.elementAt(index);
        System.out.println(new StringBuffer(String.valueOf(entry.smsText)).append("  ").append("sms://").append(entry.smsRecipient).toString());
        RegistrationForm.sendSmsAsync(entry.smsText, new StringBuffer("sms://").append(entry.smsRecipient).toString(), null);
    }

    /**
     * The value of the last entry whose key matches. Returns an empty string when none matches.
     */
    public String getServiceValue(String key)
    {
        String result = "";
        for(int i = 0; i < serviceEntries.size(); i++)
        {
            ServiceOffer entry = (ServiceOffer)serviceEntries.elementAt(i);
            if(entry.key.equals(key))
                result = entry.value;
        }

        return result;
    }

    /**
     * Always adds a new services tab. selectLastWindow then lands on it because addWindow appends.
     */
    public void openServicesWindow()
    {
        servicesWindow = new ServiceListScreen();
        addWindow(servicesWindow);
        selectLastWindow();
    }

    /**
     * Rebuilds the Yahoo list rows from its current model.
     */
    public void refreshYahooList()
    {
        yahooWindow.yahooBuddyList.rebuildRows();
    }

    /**
     * Fingerprint of name, display name and group title for all buddies, in list order, returned as the
     * decimal String.hashCode. Reordering the list changes it.
     */
    public String buddyHashCode()
    {
        String fingerprint="";
        for(int i=0;i<buddies.size();i++){
        	Contact contact = (Contact)buddies.elementAt(i);
        	// Each buddy adds name, display name and group title separated by spaces, with nothing
        	// between buddies. A null field is added as the text "null" by string concatenation.
        	fingerprint+=contact.name+" "+contact.displayName+" "+contact.groupTitle;
        }
        return ""+fingerprint.hashCode();
    }
    
    /**
     * Same fingerprint as buddyHashCode, computed over yahooBuddies.
     */
    public String yahooBuddyHash()
    {
        String fingerprint="";
        for(int i=0;i<yahooBuddies.size();i++){
        	Contact contact = (Contact)yahooBuddies.elementAt(i);
        	fingerprint+=contact.name+" "+contact.displayName+" "+contact.groupTitle;
        }
        return ""+fingerprint.hashCode();
    }
    /**
     * Creates the model if needed, adds the group heading, then lists every buddy of that group
     * under it and sets the buddy's groupTitle to the new name.

     */
    public void addGroupToHomeList(int group,String newName){

    	if(homeWindow.homeBuddyList.registry == null)
        	homeWindow.homeBuddyList.registry = new BuddyListModel();
        homeWindow.homeBuddyList.registry.addEntry(newName);
        for(int i=0; i< buddies.size(); i++)
        {
        	
            int buddyGroup = ((Contact)buddies.elementAt(i)).group;
            Contact buddy = (Contact)buddies.elementAt(i);
            if(buddyGroup==group){
            	homeWindow.homeBuddyList.registry.addToGroup(newName, buddy);
            	buddy.groupTitle = newName;
            	
            }
        }
     
        
    }
    /**
     * Removes by name from buddies when isYahoo is false, and from yahooBuddies otherwise. Names
     * are compared with equals, so a buddy with a null name would throw.
     */
    public void removeBuddy(String username,boolean isYahoo){
    	if(!isYahoo){
    	 for(int i=0; i<buddies.size(); i++)
         {
             Contact buddy = (Contact)buddies.elementAt(i);
             
        	   if(buddy.name.equals(username))
        		   buddies.removeElementAt(i);
        	   
         }
    	 return;
    	}
    		for(int i=0; i<yahooBuddies.size(); i++)
            {
                Contact buddy = (Contact)yahooBuddies.elementAt(i);
                
           	   if(buddy.name.equals(username))
           		   yahooBuddies.removeElementAt(i);
           	   
            }	
	}
    
    /**
     * Removes group entries whose index equals groupId.
     */
    public void removeGroup(int groupId){
    	for(int i=0; i< groups.size(); i++)
        {
            IndexedText group = (IndexedText)groups.elementAt(i);
            if(group.index==groupId){
            	groups.removeElementAt(i);
            }
        }
    }
    
    
    /**
     * Rebuilds the home buddy list rows from its current model.
     */
    public void refreshHomeList(){
    	homeWindow.homeBuddyList.rebuildRows();
    }
    
    /**
     * Runs during class loading because of the static instance. It reads MainCanvas.screenWidth
     * and screenHeight, so those must already hold the display size. It then derives the layout
     * metrics shared with ItemListPanel, chooses the text-input platform and adds the two
     * permanent tabs.
     */
    public WindowManager()
    {
        new Vector();
        new Vector();
        animationDone = false;
        pictureStore = new Vector();
        tabsDirty = false;
        tabStartX = 8;
        saveBuffer = new byte[200];
        int width = MainCanvas.screenWidth;
        int height = MainCanvas.screenHeight;
        screenWidth = width;
        screenHeight = height;
        if(tabWidth < 80)
            tabWidth = 80;
        try
        {
            // A missing or unreadable resource is swallowed here, leaving busyIcon null.
            busyIcon = Image.createImage("/busy.png");
            Image.createImage("/left.png");
            Image.createImage("/right.png");
        }
        catch(Exception exception) { }
        windows = new Vector();
        // All bar heights come from the font. A 14 px font gives rowHeight, titleBarHeight and
        // bottomMargin of 17 and contentTop = 1 + 17 + 1 = 19, so on a 320 px screen panelHeight
        // is 301.
        rowHeight = (fontHeight = TextUtil.fontHeight()) + 3;
        headerTop = 1;
        titleY = 1;
        headerBottom = titleBarHeight = fontHeight + 3;
        bottomMargin = fontHeight + 3;
        contentTop = titleY + titleBarHeight + 1;
        ItemListPanel.barHeight = bottomMargin;
        ItemListPanel.minClipY = 0;
        ItemListPanel.topOffset = contentTop;
        ItemListPanel.panelWidth = width;
        ItemListPanel.panelHeight = height - contentTop;

        // Resting y for each banner. With a height of 320, bottomMargin 17 and a 14 px font, slot
        // 0 rests at 320 - 17 - 14 - 8 = 281, slot 1 at 3 and slot 2 at 1 + 17 + 3 = 21.
        notifyBaseY[0] = MainCanvas.screenHeight - bottomMargin - fontHeight - 8;
        notifyBaseY[1] = titleY + 2;
        notifyBaseY[2] = titleY + titleBarHeight + 3;
        // Only slot 1 reads its speed, as horizontal pixels per frame. Slots 0 and 2 move one
        // pixel per frame vertically.
        notifySpeeds[0] = 1;
        notifySpeeds[1] = 2;
        notifySpeeds[2] = 1;
        vibrateEnabled = true;
        selectedIndex = 0;
        ColorPalette.activeTheme = 0;
        // The first matching case wins: altKeyLayout gives platform 1, menuEnabled gives 3, a
        // platform string containing "nokia" in any case gives 0, and anything else gives 2.
        // vibrateIfEnabled only vibrates on platform 1.
        String platform = System.getProperty("microedition.platform");
        if(MainCanvas.altKeyLayout )
            TextInputWidget.setPlatform(1);
        else
        if(MainCanvas.menuEnabled)
            TextInputWidget.setPlatform(3);
        else
        if(platform != null && platform.toLowerCase().indexOf("nokia") != -1)
            TextInputWidget.setPlatform(0);
        else
            TextInputWidget.setPlatform(2);
        // TextInputWidget keeps static references to the canvas and MIDlet, set here before any
        // input widget is used.
        TextInputWidget.canvas = MainCanvas.instance;
        TextInputWidget.midlet = Chat.instance;
        homeWindow = new TeamScreen();
        // The home window is always index 0 and the Yahoo window is index 1. The remove...Windows
        // loops start at 2 so these two are never removed by them.
        addWindow(homeWindow);
        yahooWindow = new YahooLoginScreen();
        addWindow(yahooWindow);
        
    }

    /**
     * Vibrates for 500 ms only when the input platform is 1 and vibration is enabled.
     */
    public void vibrateIfEnabled()
    {
        if(TextInputWidget.platform != 1 || !vibrateEnabled)
            return;
        Display.getDisplay(Chat.instance).vibrate(500);
    }

    /**
     * Draws in a fixed order. First the white background and the tab strip, shifted left by
     * scrollX, then the separator line, the active panel and any running banners. Last comes one
     * overlay: the dialog over everything, else popup and list menu, else the smiley picker, else
     * the symbol picker. The translate and clip are reset between stages so each stage starts from
     * screen coordinates.
     */
    public void paint(Graphics gfx)
    {
        gfx.setColor(0x00ffffff);
        gfx.fillRect(0, 0, screenWidth, screenHeight);
        int width = MainCanvas.screenWidth;
        gfx.setColor(0x00ffffff);
        gfx.fillRect(0, headerTop, screenWidth, headerBottom);
        gfx.translate(-scrollX, 0);

        for(int idx = 0; idx < windows.size(); idx++)
        {
            ItemListPanel window = (ItemListPanel)windows.elementAt(idx);
            currentIcon = null;
            // The checks run in order and a later match overrides an earlier one. Precedence is
            // roomPrivateChatTab, then chatRoomTab, then roomListTab, then conferenceTab, then
            // yahooTab, and finally homeTab or hasFooter.
            if(window.homeTab || window.hasFooter)
                currentIcon = BuddyChatScreen.homeChatIcon;
            if(window.yahooTab)
                currentIcon = BuddyChatScreen.yahooChatIcon;
            if(window.conferenceTab)
                currentIcon = BuddyChatScreen.conferenceIcon;
            if(window.roomListTab)
                currentIcon = BuddyListScreen.groupStatusIcons[3];
            if(window.chatRoomTab)
                currentIcon = BuddyChatScreen.roomIcon;
            if(window.roomPrivateChatTab)
                currentIcon = BuddyChatScreen.homeChatIcon;
            if(idx >= windows.size())
                break;
            if(idx == selectedIndex)
            {
                // The selected tab is placed by index alone, for example index 2 with 53 px slots
                // at x = 114. Tabs on its left are drawn with tabStartX from the previous paint,
                // because it is only updated once the loop reaches the selected index.
                tabStartX = idx * tabSlotWidth + 8;
                gfx.setColor(ColorPalette.palettes[Chat.themeIndex][8]);
                gfx.drawRect(tabStartX - 1, 1, tabWidth + 1, titleBarHeight);
                gfx.setColor(0x00ffffff);
                gfx.fillRect(tabStartX, 2, tabWidth, titleBarHeight);
                gfx.setColor(0);
                // Because idx equals selectedIndex, getActiveWindow returns this same window.
                String title = getActiveWindow().titleText;
                // Titles are limited to a third of the width on screens at least 300 px wide,
                // otherwise to 80 px.
                if(MainCanvas.screenWidth >= 300)
                {
                    if(TextDraw.stringWidth(title) > MainCanvas.screenWidth / 3)
                        title = TextDraw.truncate(title, MainCanvas.screenWidth / 3);
                } else
                if(TextDraw.stringWidth(title) > 80)
                    title = TextDraw.truncate(title, 80);
                // The selected tab's width follows its possibly shortened title plus 40 px. The
                // scroll and tap code in updateFrame reads this value on the next frame.
                tabWidth = TextDraw.stringWidth(title) + 40;
                // Centres the title in the part of the tab to the right of an 18 px icon area. The
                // icon is drawn 4 px in from the tab's left edge.
                TextDraw.drawText(gfx, title, tabStartX + 18 + (tabWidth - 18) / 2, titleBarHeight / 2 + 1 - TextDraw.fontHeight() / 2, 1);
                if(currentIcon != null)
                    gfx.drawImage(currentIcon, tabStartX + 4, titleBarHeight / 2 + 1 - currentIcon.getHeight() / 2, 0);
            } else
            {
                // Tabs left of the selection step back one slot plus one pixel each from
                // tabStartX, and tabs right of it start at the selected tab's right edge. With
                // tabStartX 114 and 53 px slots, tab 0 under a selected tab 2 lands at 114 - 2 *
                // 54 = 6.
                if(idx < selectedIndex)
                    tabDrawX = tabStartX - (selectedIndex - idx) * (tabSlotWidth + 1);
                else
                    tabDrawX = (idx - (selectedIndex + 1)) * (tabSlotWidth + 1) + tabStartX + tabWidth;
                // tabs with unread content blink
                if(!((ItemListPanel)windows.elementAt(idx)).hasNewContent || animTick % 10 <= 5)
                {
                    gfx.setColor(ColorPalette.palettes[Chat.themeIndex][0]);
                    gfx.fillRect(tabDrawX, 4, tabSlotWidth, titleBarHeight - 4);
                    // Eight 2 px bands in palette colours 0 to 7 cover the top 16 px of the tab as
                    // a vertical gradient.
                    for(int stripe = 0; stripe < 8; stripe++)
                    {
                        gfx.setColor(ColorPalette.palettes[Chat.themeIndex][stripe]);
                        gfx.fillRect(tabDrawX, 4 + (stripe << 1), tabSlotWidth, 2);
                    }

                    gfx.setColor(ColorPalette.palettes[Chat.themeIndex][8]);
                    gfx.drawRect(tabDrawX, 4, tabSlotWidth, titleBarHeight - 3);
                    gfx.setColor(0x00ffffff);
                    gfx.drawRect(tabDrawX + 1, 5, tabSlotWidth - 2, titleBarHeight - 4);
                    gfx.setColor(ColorPalette.palettes[Chat.themeIndex][8]);
                } else
                {
                    // The blink-off frame, drawn for animTick % 10 from 6 to 9 on tabs with new
                    // content. It is a flat bevel-colour fill with no border.
                    gfx.setColor(ColorPalette.bevelColors[0]);
                    gfx.fillRect(tabDrawX + 1, 5, tabSlotWidth - 2, titleBarHeight - 6);
                }
                gfx.setColor(0);
                String title;
                // Unselected titles are cut to fit inside the slot with 5 px spare on each side.
                if(TextDraw.stringWidth(title = ((ItemListPanel)windows.elementAt(idx)).titleText) > tabSlotWidth - 10)
                    title = TextDraw.truncate(title, tabSlotWidth - 10);
                TextUtil.drawText(gfx, title, tabDrawX + tabSlotWidth / 2, titleBarHeight / 2 + 4 - TextUtil.fontHeight() / 2, 1);
            }
        }

        // Undoes the -scrollX shift so the separator and panel are drawn in screen coordinates.
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.setColor(ColorPalette.palettes[Chat.themeIndex][8]);
        gfx.drawLine(0, titleBarHeight + 1, width, titleBarHeight + 1);
        gfx.setColor(0x00ffffff);
        // Draws a white segment over the separator under the selected tab so the tab looks joined
        // to the content below it.
        gfx.drawLine(tabStartX - scrollX, titleBarHeight + 1, (tabStartX + tabWidth) - scrollX - 1, titleBarHeight + 1);
        ItemListPanel activeWindow = (ItemListPanel)windows.elementAt(selectedIndex);
        // The footer image is skipped on buddy chat, room chat and inbox tabs. Anchor 40 is BOTTOM
        // | RIGHT, so the image's bottom-right corner sits at the panel's right edge just above
        // the footer bar.
        if(ItemListPanel.footerImage != null && !(activeWindow instanceof BuddyChatScreen) && !(activeWindow instanceof RoomChatScreen) && !(activeWindow instanceof InboxScreen))
            gfx.drawImage(ItemListPanel.footerImage, 0 + ItemListPanel.panelWidth, ItemListPanel.topOffset + ItemListPanel.panelHeight - bottomMargin, 40);
        // While a panel's scrolling flag is set, it is drawn shifted by its scrollOffset.
        if(activeWindow.scrolling)
            gfx.translate(-activeWindow.scrollOffset, 0);
        try
        {
            // An exception from the panel is printed, and banners and overlays are still drawn.
            activeWindow.paintPanel(gfx);
        }
        catch(Exception exception) {
        	exception.printStackTrace();
        }

        for(int slot = 0; slot < 3; slot++)
            if(notifyTimers[slot] != 0)
            {
                // Clips each banner to a band around its resting row, so a banner sliding in or
                // out is only visible inside that band.
                gfx.setClip(0, notifyBaseY[slot] - 1, MainCanvas.screenWidth, notifyHeights[slot] + 3);
                gfx.setColor(0xe9fced);
                gfx.fillRect(notifyX[slot], notifyY[slot], notifyWidths[slot], notifyHeights[slot]);
                for(int stripe = 0; stripe < 8; stripe++)
                {
                    gfx.setColor(ColorPalette.bevelColors[stripe]);
                    gfx.fillRect(notifyX[slot], notifyY[slot] + (stripe << 1), notifyWidths[slot], 2);
                }

                gfx.setColor(0x43c34a);
                gfx.drawRect(notifyX[slot], notifyY[slot], notifyWidths[slot], notifyHeights[slot]);
                gfx.setColor(0);
                int textOffset = 5;
                if(notifyIcons[slot] != null)
                {
                    // Anchor 3 centres the icon 5 px in from the banner's left edge. Text then
                    // starts after the icon, so a 16 px icon puts the text at notifyX + 26.
                    gfx.drawImage(notifyIcons[slot], notifyX[slot] + 5 + (notifyIcons[slot].getWidth() >> 1), notifyY[slot] + (notifyHeights[slot] >> 1), 3);
                    textOffset = 5 + notifyIcons[slot].getWidth();
                }
                TextUtil.drawText(gfx, notifyTexts[slot], notifyX[slot] + 5 + textOffset, notifyY[slot] + 3, 0);
            }

        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        // A 2000 px clip centred on the origin is large enough to cover the whole screen, which in
        // effect removes clipping for the overlays.
        gfx.setClip(-1000, -1000, 2000, 2000);
        if(dialogOpen)
        {
            TextUtil.fontHeight();
            gfx.setColor(ColorPalette.palettes[Chat.themeIndex][0]);
            // The dialog is an 80 px rounded box with 10 px side margins, sitting 10 px above the
            // footer.
            gfx.fillRoundRect(10, (screenHeight - bottomMargin - 10) - 80, screenWidth - 20, 80, 6, 6);
            for(int stripe = 0; stripe < 8; stripe++)
            {
                gfx.setColor(ColorPalette.palettes[Chat.themeIndex][stripe]);
                gfx.fillRect(10, ((screenHeight - bottomMargin) - 10 - 80) + (stripe << 1), screenWidth - 20, 2);
            }

            gfx.setColor(0xb3b3b3);
            gfx.drawRoundRect(10, (screenHeight - bottomMargin - 10) - 80, screenWidth - 20, 80, 6, 6);
            gfx.setColor(0xd3d3d3);
            gfx.drawRoundRect(10, (screenHeight - bottomMargin - 10) - 80, screenWidth - 19, 81, 6, 6);
            if(busy)
                gfx.drawRegion(busyIcon, 24 * (animTick % 8), 0, 24, 24, 0, screenWidth >> 1, (screenHeight - bottomMargin - 20) - busyIcon.getHeight() / 2, 3);
            for(int line = 0; line < dialogLines.length; line++)
            {
                gfx.setColor(0x525151);
                // Without the busy icon, lines run downward from about 50 px above the footer and
                // move 6 px higher per extra line. With it, the lines are stacked upward above the
                // icon, the last line nearest to it.
                if(!busy)
                    TextUtil.drawText(gfx, dialogLines[line], screenWidth >> 1, (line * TextUtil.fontHeight() + ((screenHeight - bottomMargin - 50) - TextUtil.fontHeight() / 2)) - (dialogLines.length - 1) * 6, 1);
                else
                    TextUtil.drawText(gfx, dialogLines[line], screenWidth >> 1, (screenHeight - bottomMargin - 20 - busyIcon.getHeight() / 2 - 15) - (dialogLines.length - line) * TextUtil.fontHeight(), 1);
            }

            // The button labels are drawn on the footer bar at x = 4, the centre and width - 4,
            // matching keys 17, 16 and 18 in updateFrame.
            ItemListPanel.paintFooterBar(gfx);
            gfx.setColor(0);
            if(dialogLeftButton != null)
                TextDraw.drawText(gfx, dialogLeftButton.label, 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 0);
            if(dialogCenterButton != null)
                TextDraw.drawText(gfx, dialogCenterButton.label, screenWidth >> 1, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 1);
            if(dialogRightButton != null)
                TextDraw.drawText(gfx, dialogRightButton.label, screenWidth - 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 2);
        } else
        if(popupOpen || listMenuOpen)
        {
            gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
            // The clip starts at the final top popupY. While popupDrawY is still lower, the part
            // below popupY + popupHeight is cut off, so the menu appears to rise out of the
            // footer.
            gfx.setClip(popupX - 3, popupY, popupWidth + 6, popupHeight + 1);
            gfx.setColor(ColorPalette.palettes[Chat.themeIndex][1]);
            gfx.fillRect(popupX, popupDrawY, popupWidth, popupHeight);
            gfx.setColor(0xdcdcdc);
            gfx.drawRect(popupX, popupDrawY, popupWidth + 1, popupHeight);
            gfx.setColor(0xefefef);
            gfx.drawRect(popupX, popupDrawY, popupWidth + 2, popupHeight);
            gfx.setColor(ColorPalette.palettes[Chat.themeIndex][3]);
            gfx.drawRect(popupX, popupDrawY, popupWidth, popupHeight);
            // Rows are drawn relative to a point 5 px in and 2 px down from the box corner, so row
            // r starts at y = r * rowHeight.
            gfx.translate(popupX + 5, popupDrawY + 2);
            for(int row = 0; row < popupItems.size(); row++)
            {
                gfx.setColor(0);
                if(row == popupSelected)
                {
                    gfx.setColor(ColorPalette.bevelColors[0]);
                    // The selected row gets a bevel gradient of eight 2 px bands and a green
                    // outline, with its label dropped by one pixel.
                    gfx.fillRect(-2, row * rowHeight, popupWidth - 5, rowHeight + 1);
                    for(int stripe = 0; stripe < 8; stripe++)
                    {
                        gfx.setColor(ColorPalette.bevelColors[stripe]);
                        gfx.fillRect(-2, row * rowHeight + (stripe << 1), popupWidth - 5, 2);
                    }

                    gfx.setColor(0x7adc60);
                    gfx.drawRect(-3, row * rowHeight, popupWidth - 4, rowHeight + 1);
                    gfx.setColor(0x3b3a75);
                    TextDraw.drawText(gfx, ((MenuItem)popupItems.elementAt(row)).label, 0, 2 + row * rowHeight + 1, 0);
                } else
                {
                    TextUtil.drawText(gfx, ((MenuItem)popupItems.elementAt(row)).label, 0, 2 + row * rowHeight, 0);
                }
                // Anchor 10 is VCENTER | RIGHT and places the submenu arrow 15 px from the row's
                // right edge.
                if(((MenuItem)popupItems.elementAt(row)).label.equals(LocalizedStrings.getChangeProfile()))
                    gfx.drawImage(BuddyListScreen.groupStatusIcons[1], popupWidth - 15, 1 + row * rowHeight + rowHeight / 2, 10);
            }

            gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
            gfx.setClip(-1000, -1000, 2000, 2000);
            ItemListPanel.paintFooterBar(gfx);
            gfx.setColor(0);
            // With menuEnabled set, Select is centred because the centre key picks. Otherwise it
            // sits over the left soft key. Both keys 16 and 17 pick in updateFrame.
            if(MainCanvas.menuEnabled)
                TextDraw.drawText(gfx, LocalizedStrings.getSelect(), screenWidth >> 1, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 1);
            else
                TextDraw.drawText(gfx, LocalizedStrings.getSelect(), 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 0);
            TextDraw.drawText(gfx, LocalizedStrings.getClose(), screenWidth - 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 2);
            if(listMenuOpen)
            {
                gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
                // The clip follows listDrawX, so the submenu slides in from the left as
                // updateFrame moves it toward listTargetX.
                gfx.setClip(listDrawX - 3, listY, listWidth + 6, listHeight + 1);
                gfx.setColor(ColorPalette.palettes[Chat.themeIndex][1]);
                gfx.fillRect(listDrawX, listY, listWidth, listHeight);
                gfx.setColor(0xdcdcdc);
                gfx.drawRect(listDrawX, listY, listWidth + 1, listHeight);
                gfx.setColor(0xefefef);
                gfx.drawRect(listDrawX, listY, listWidth + 2, listHeight);
                gfx.setColor(ColorPalette.palettes[Chat.themeIndex][3]);
                gfx.drawRect(listDrawX, listY, listWidth, listHeight);
                gfx.translate(listDrawX + 5, listY + 2);
                for(int row = 0; row < listItems.size(); row++)
                {
                    gfx.setColor(0);
                    if(row == listSelected)
                    {
                        gfx.setColor(ColorPalette.bevelColors[0]);
                        gfx.fillRect(-2, row * rowHeight, listWidth - 5, rowHeight + 1);
                        for(int stripe = 0; stripe < 8; stripe++)
                        {
                            gfx.setColor(ColorPalette.bevelColors[stripe]);
                            gfx.fillRect(-2, row * rowHeight + (stripe << 1), listWidth - 5, 2);
                        }

                        gfx.setColor(0x7adc60);
                        gfx.drawRect(-3, row * rowHeight, listWidth - 4, rowHeight + 1);
                        gfx.setColor(0x3b3a75);
                        TextDraw.drawText(gfx, ((MenuItem)listItems.elementAt(row)).label, 0, 2 + row * rowHeight + 1, 0);
                    } else
                    {
                        TextUtil.drawText(gfx, ((MenuItem)listItems.elementAt(row)).label, 0, 2 + row * rowHeight, 0);
                    }
                }

                gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
                gfx.setClip(-1000, -1000, 2000, 2000);
                ItemListPanel.paintFooterBar(gfx);
                gfx.setColor(0);
                if(MainCanvas.menuEnabled)
                    TextDraw.drawText(gfx, LocalizedStrings.getSelect(), screenWidth >> 1, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 1);
                else
                    TextDraw.drawText(gfx, LocalizedStrings.getSelect(), 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 0);
                TextDraw.drawText(gfx, LocalizedStrings.getClose(), screenWidth - 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 2);
            }
        } else
        if(smileyPickerOpen)
        {
            if(smileyPickerOpen)
            {
                gfx.setClip(pickerX, pickerY, pickerWidth + 3, pickerHeight + 1);
                gfx.setColor(ColorPalette.palettes[Chat.themeIndex][1]);
                gfx.fillRect(pickerX, pickerDrawY, pickerWidth, pickerHeight);
                gfx.setColor(0xfbfbfb);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth + 3, pickerHeight);
                gfx.setColor(0xefefef);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth + 2, pickerHeight);
                gfx.setColor(0xdcdcdc);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth + 1, pickerHeight);
                gfx.setColor(0xcccccc);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth, pickerHeight);
                gfx.setColor(0x18e644);
                // The smiley picker grid uses 20 px cells with a 6 px margin, so 6 cells take 126
                // of the fixed 130 px.
                gfx.drawRect(6 + pickerX + pickerCol * 20 - 1, 6 + pickerDrawY + pickerRow * 20 - 1, 21, 21);
                gfx.setColor(0xd4fbdf);
                gfx.fillRect(6 + pickerX + pickerCol * 20, 6 + pickerDrawY + pickerRow * 20, 20, 20);
                for(int row = 0; row < 6; row++)
                {
                    for(int col = 0; col < 6; col++)
                        gfx.drawRegion(MessageBubble.smileyImage, (row * 6 + col) * 18, 0, 18, 18, 0, 6 + pickerX + col * 20 + 10, 6 + pickerDrawY + row * 20 + 10, 3);

                }

                gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
                gfx.setClip(-1000, -1000, 2000, 2000);
                ItemListPanel.paintFooterBar(gfx);
                gfx.setColor(0);
                if(MainCanvas.menuEnabled)
                    TextDraw.drawText(gfx, LocalizedStrings.getSelect(), screenWidth >> 1, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 1);
                else
                    TextDraw.drawText(gfx, LocalizedStrings.getSelect(), 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 0);
                TextDraw.drawText(gfx, LocalizedStrings.getClose(), screenWidth - 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 2);
            }
        } else
        if(emoticonPickerOpen)
        {
            // Emoticon cells follow the font height, matching the width computed in
            // showSymbolPicker.
            int cellSize = TextDraw.fontHeight() + 3;
            if(emoticonPickerOpen)
            {
                gfx.setClip(pickerX, pickerY, pickerWidth + 3, pickerHeight + 1);
                gfx.setColor(ColorPalette.palettes[Chat.themeIndex][1]);
                gfx.fillRect(pickerX, pickerDrawY, pickerWidth, pickerHeight);
                gfx.setColor(0xfbfbfb);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth + 3, pickerHeight);
                gfx.setColor(0xefefef);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth + 2, pickerHeight);
                gfx.setColor(0xdcdcdc);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth + 1, pickerHeight);
                gfx.setColor(0xcccccc);
                gfx.drawRect(pickerX, pickerDrawY, pickerWidth, pickerHeight);
                gfx.setColor(0xd4fbdf);
                // Highlight fill and outline both use one cell size, so the outline's right and
                // bottom edges fall on the next cell's first pixel.
                gfx.fillRect(6 + pickerX + pickerCol * cellSize, 6 + pickerDrawY + pickerRow * cellSize, cellSize, cellSize);
                gfx.setColor(0x18e644);
                gfx.drawRect(6 + pickerX + pickerCol * cellSize, 6 + pickerDrawY + pickerRow * cellSize, cellSize, cellSize);
                gfx.setColor(0);
                for(int row = 0; row < 6; row++)
                {
                    for(int col = 0; col < 6; col++)
                        TextDraw.drawText(gfx, TextInputWidget.emoticons[row * 6 + col], 6 + pickerX + col * cellSize + cellSize / 2, 6 + pickerDrawY + row * cellSize + 2, 1);

                }

                gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
                gfx.setClip(-1000, -1000, 2000, 2000);
                ItemListPanel.paintFooterBar(gfx);
                gfx.setColor(0);
                if(MainCanvas.menuEnabled)
                    TextDraw.drawText(gfx, LocalizedStrings.getSelect(), screenWidth >> 1, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 1);
                else
                    TextDraw.drawText(gfx, LocalizedStrings.getSelect(), 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 0);
                TextDraw.drawText(gfx, LocalizedStrings.getClose(), screenWidth - 4, MainCanvas.screenHeight - (bottomMargin >> 1) - (fontHeight >> 1), 2);
            }
        }
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        gfx.setClip(-1000, -1000, 2000, 2000);
        gfx.setColor(0);
    }
   /**
    * A dialog with a single centre Close button whose CancelAction dismisses it.
    */
   public void showInfoDialog(String text){
      	showTextDialog(text, null, new MenuItem(LocalizedStrings.getClose(), new CancelAction(this)), null);
      }
    /**
     * Always clears busy so no spinner shows. With menuEnabled set, Yes is on the centre key and
     * No (BackAction) on the right key. Otherwise Yes is on the left key, the centre key runs the
     * same action under an empty label, and No uses ReturnAction.
     */
    public void showConfirmDialog(String text,Action action){
    busy=false;
    if(MainCanvas.menuEnabled){
      	showTextLinesDialog(TextUtil.wrapText(MainCanvas.decomposeVietnamese(text), MainCanvas.screenWidth - 40),null, new MenuItem(LocalizedStrings.getYes(), action), new MenuItem(LocalizedStrings.getNo(), new BackAction(this)));
      	return;
      }
      	showTextLinesDialog(TextUtil.wrapText(text, MainCanvas.screenWidth - 40),new MenuItem(LocalizedStrings.getYes(), action), new MenuItem("", action), new MenuItem(LocalizedStrings.getNo(), new ReturnAction(this)));
      
    }
    /**
     * Shows wrapped text with one centre button labelled by the update string. busy is then set
     * only when text equals the please-wait string. With menuEnabled set, that comparison uses the
     * text after decomposeVietnamese.
     */
    public void showWrappedMessage(String text){

    	if(MainCanvas.menuEnabled)
    		text = MainCanvas.decomposeVietnamese(text);
  		
  		String[] lines = TextUtil.wrapText(text, MainCanvas.screenWidth - 40);
  		if(MainCanvas.menuEnabled)
  		{
  			for(int i = 0; i < lines.length; i++)
  				lines[i] = MainCanvas.decomposeVietnamese(lines[i]);
  		}
  		showTextLinesDialog(lines, null, new MenuItem(LocalizedStrings.getUpdate(), new DismissAction(this)), null);
  		
  		if(text.equals(LocalizedStrings.getPleaseWait()))
  			busy=true;
  		else busy=false;
  		
    }
   
    /**
     * Runs the logout sequence in order. It leaves the room list when the current user matches the
     * last screen tag, writes buddies and groups under that tag, rebuilds the login form, clears
     * the signed-in and save flags, and sends the logout packet. An exception outside the inner
     * try is swallowed, and every later step, including the logout packet, is skipped.
     */
    public void saveAll(){
    try{
    	
        if(WindowManager.currentUser.equals(TeamScreen.lastScreenTag))
            RoomListScreen.exitRoomList();
        String profileName = TeamScreen.lastScreenTag;
        if(buddies != null){
        	
        	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
              DataOutputStream daos = new DataOutputStream(baos);
              try
              {
                  // one column per field, each written for all buddies in turn
                  daos.writeInt(buddies.size());
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeInt(((Contact)buddies.elementAt(i)).group);
                 
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeUTF(((Contact)buddies.elementAt(i)).groupTitle);
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeUTF(((Contact)buddies.elementAt(i)).name);
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeUTF(((Contact)buddies.elementAt(i)).displayName);
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeShort((short)((Contact)buddies.elementAt(i)).clientCode);
                
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeInt(((Contact)buddies.elementAt(i)).userId);
                  for(int i = 0; i < buddies.size(); i++)
                      daos.writeByte(((Contact)buddies.elementAt(i)).blogFlag);
                  
                  // The record name is the profile name followed by "save". String.valueOf turns a
                  // null name into "null".
                  String s1 = new StringBuffer(String.valueOf(profileName)).append("save").toString();
                  RecordStoreHelper.writeRecord(s1, baos.toByteArray());
                  System.out.println(new StringBuffer("Save ").append(buddies.size()).append(" buddy in file ").append(s1).toString());
                  // The in-memory buddy list is emptied after a successful write, so the saved
                  // data can only be recovered through loadBuddies.
                  buddies.removeAllElements();
                  daos.close();
              }
              catch(Exception exception1)
              {
                  exception1.printStackTrace();
              }
        }
        
      
        // Groups are saved under the same tag, and saveGroups empties the group list afterwards.
        saveGroups(TeamScreen.lastScreenTag);
     
     
        homeWindow.buildLoginForm();
        homeWindow.signedIn = false;
        saveInProgress = false;
        PacketSender.sendLogout((byte)0);
    }
    catch(Exception exception) { }
    }
    
    
    /**
     * Picks where queued banners appear: slot 2 under the title bar when a buddy or room chat tab
     * is selected, otherwise slot 0 above the footer.
     */
    private int getNotifySlot(){
    	int slot = 0;
    	if(isChatWindowSelected())
			slot=2;
			return slot;
    }
   
    
    /**
     * The name of the first buddy with this user id, or null when none matches.
     */
    public String getBuddyName(int id)
    {
    	for(int i=0;i<buddies.size() ;i++)
    	{
    		Contact contact = (Contact) buddies.elementAt(i);
    		if(contact.userId == id)
    			return contact.name;
    	}
    	return null;
    }
    
    /**
     * Appends without changing the selection, except that the first window ever added becomes
     * index 0. For two or more tabs the width splits into about 50 px per tab between two arrow
     * areas. On a 240 px screen with a 12 px "<<", arrowWidth is 18, maxVisibleTabs is (240 - 36 -
     * 20) / 50 = 3 and itemWidth is 204 / 3 = 68.
     */
    public void addWindow(ItemListPanel window)
    {
        windows.addElement(window);
        visibleCount = windows.size();
        if(windows.size() == 1)
        {
            arrowWidth = -1;
            maxVisibleTabs = 0;
            selectedIndex = 0;
            visibleCount = 1;
            itemWidth = screenWidth + 1;
        } else
        {
            arrowWidth = TextUtil.stringWidth("<<") + 6;
            maxVisibleTabs = (screenWidth - 2 * arrowWidth - 20) / 50;
            if(visibleCount > maxVisibleTabs)
                visibleCount = maxVisibleTabs;
            itemWidth = (screenWidth - 2 * arrowWidth) / visibleCount;
        }
    }

    /**
     * Finds the window with equals and removes only the first match. Removing at or before the
     * selection moves selectedIndex down one, so the same tab stays selected, or the previous tab
     * when the selected one is removed, never below 0. Then it recomputes the layout and
     * re-truncates every title to itemWidth - 2.
     */
    public void removeWindow(ItemListPanel window)
    {
        for(int i = 0; i < windows.size(); i++)
            if(windows.elementAt(i).equals(window))
            {
                if(i <= selectedIndex)
                {
                    selectedIndex--;
                    if(selectedIndex < 0)
                        selectedIndex = 0;
                }
                if(i < firstVisible)
                    firstVisible--;
                if(selectedIndex < firstVisible)
                    firstVisible = selectedIndex;
                if(firstVisible < 0)
                    firstVisible = 0;
                windows.removeElementAt(i);
                if(windows.size() == 1)
                {
                    arrowWidth = -1;
                    maxVisibleTabs = 0;
                    visibleCount = 1;
                    itemWidth = screenWidth + 1;
                } else
                {
                    arrowWidth = TextUtil.stringWidth("<<") + 6;
                    // Uses 40 px per tab, so after a removal the count can exceed what addWindow
                    // allows. On a 240 px screen, (240 - 36 - 20) / 40 = 4.
                    maxVisibleTabs = (screenWidth - 2 * arrowWidth - 20) / 40;
                    visibleCount = windows.size();
                    if(visibleCount > maxVisibleTabs)
                        visibleCount = maxVisibleTabs;
                    // Moves the visible range back so it does not run past the last tab.
                    if(firstVisible + visibleCount > windows.size())
                        firstVisible = windows.size() - visibleCount;
                    itemWidth = (screenWidth - 2 * arrowWidth) / visibleCount;
                }
                for(int j = 0; j < windows.size(); j++)
                    ((ItemListPanel)windows.elementAt(j)).truncateTitle(itemWidth - 2);

                return;
            }

    }
    

    /**
     * The first tab with an equal title, whatever its flags.
     */
    public ItemListPanel findWindowByName(String title)
    {
        for(int i = 0; i < windows.size(); i++)
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title))
                return (ItemListPanel)windows.elementAt(i);

        return null;
    }

    /**
     * The first tab with an equal title and homeTab set, or null.
     */
    private ItemListPanel findHomeChatWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).homeTab)
                return (ItemListPanel)windows.elementAt(i);

        return null;
    }

    /**
     * The first tab with an equal title and roomPrivateChatTab set, or null.
     */
    private ItemListPanel findRoomMemberChatWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).roomPrivateChatTab)
                return (ItemListPanel)windows.elementAt(i);

        return null;
    }

    /**
     * The first tab with an equal title and yahooTab set, or null.
     */
    private ItemListPanel findYahooChatWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).yahooTab)
                return (ItemListPanel)windows.elementAt(i);

        return null;
    }

    /**
     * The first tab with an equal title and conferenceTab set, or null.
     */
    private ItemListPanel findConferenceWindow(String title)
    {
        for(int i = 0; i < windows.size(); i++)
            if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).conferenceTab)
                return (ItemListPanel)windows.elementAt(i);

        return null;
    }
    
    /**
     * Returns the first active TextInputWidget among the window's items. For a conversation window,
     * the selected entry's input box takes its place.
     */
    private TextInputWidget findActiveInput()
    {
    	TextInputWidget item = null;
    	ItemListPanel window = getActiveWindow();
        for(int i = 0; i < window.items.size(); i++)
        {
            try
            {
            	// Items that are not TextInputWidget fail the cast and are skipped by the empty
            	// catch.
            	TextInputWidget candidate = (TextInputWidget)window.items.elementAt(i);
                if(candidate != null && candidate.isActive())
                {
                    item = candidate;
                    break;
                }
            }
            catch(Exception exception)
            {
            }
        }

        if(window instanceof InboxScreen)
        {
            InboxScreen conversationWindow = (InboxScreen)getActiveWindow();
            // The inbox replaces any earlier result with the input field of its selected entry's
            // chat tab.
            item = conversationWindow.getSelectedEntry().chatTab.inputField;
        }
        return item;
    }

    /**
     * Runs once per frame with the pressed, held and typed key arrays. Animation updates run
     * first. A pointer release is then turned into key flags, and the keys go to the topmost open
     * layer, which clears the presses and returns so lower layers never see them. Only when no
     * overlay is open does the selected tab get the keys, and left and right then switch tabs if
     * the tab accepts them. Any exception is printed and ends the frame.
     */
    public void updateFrame(boolean[] keys,boolean[] heldKeys,int[] typedKey){
    	try{
        // The largest useful scroll: the right edge of the last tab minus the screen width less 16
        // px. Five tabs with 53 px slots, a 100 px selected tab and a 240 px screen give 212 + 100
        // - 224 = 88.
        maxScrollX = tabSlotWidth * (windows.size() -1) + tabWidth- (MainCanvas.screenWidth - 16);
        // Scroll that centres the selected tab. With tabStartX 114 and tabWidth 100 on a 240 px
        // screen, the target is 164 - 120 = 44.
        targetScrollX = (tabStartX + tabWidth/2)- MainCanvas.screenWidth/2 ;
        // ease the tab strip towards the selected tab
        if(scrollX != targetScrollX){
        	// Velocity is twice the gap and is added to the accumulator, which moves scrollX by a
        	// sixteenth of itself, that is an eighth of the gap. The low 4 bits carry to the next
        	// frame. With a gap of 44 the accumulator reaches 88, scrollX gains 5 and 8 remains.
        	scrollVelocity = (targetScrollX - scrollX)<<1;
        	scrollAccel += scrollVelocity;
        	scrollX += scrollAccel >>4;
        	scrollAccel &= 15;
        }
        // The upper clamp comes first. When all tabs fit, maxScrollX is negative and the lower
        // clamp leaves scrollX at 0.
        if(scrollX > maxScrollX)
        	scrollX = maxScrollX;
        if(scrollX < 0)
        	scrollX = 0;
        
        // The right edge of the tab strip, used to ignore title-row taps past the last tab.
        int tabsRight = tabSlotWidth * (windows.size() -1) + tabWidth ;
        
        animTick++;
        if(animTick >= 100000)
            animTick = 0;
        for(int slot = 0; slot < 3; slot++)
        {
            // Slot 1 scrolls left by its speed until it has fully left the screen. Slots 0 and 2
            // move one pixel per frame toward their base while the timer is below their height,
            // hold, then move back away over the last height frames. After frame 70 they clear.
            // With a 20 px banner, slot 0 rises during frames 1 to 19 and sinks during frames 51
            // to 70.
            if(notifyTimers[slot] > 0)
                if(slot == 1)
                {
                    notifyX[slot] -= notifySpeeds[slot];
                    if(notifyX[slot] < -notifyWidths[slot])
                    {
                        notifyTimers[slot] = 0;
                        // animationDone tells the queue code below to advance on the next frame
                        // the slot is idle.
                        animationDone = true;
                    }
                } else
                if(slot == 0)
                {
                    if(notifyTimers[slot] < notifyHeights[slot])
                    {
                        if(notifyY[slot] > notifyBaseY[slot])
                            notifyY[slot]--;
                    } else
                    if(notifyTimers[slot] > 70 - notifyHeights[slot])
                        notifyY[slot]++;
                    notifyTimers[slot]++;
                    if(notifyTimers[slot] > 70)
                    {
                        notifyTimers[slot] = 0;
                        animationDone = true;
                    }
                } else
                if(slot == 2)
                {
                    if(notifyTimers[slot] < notifyHeights[slot])
                    {
                        if(notifyY[slot] < notifyBaseY[slot])
                            notifyY[slot]++;
                    } else
                    if(notifyTimers[slot] > 70 - notifyHeights[slot])
                        notifyY[slot]--;
                    notifyTimers[slot]++;
                    if(notifyTimers[slot] > 70)
                    {
                        notifyTimers[slot] = 0;
                        animationDone = true;
                    }
                }
        }

        // Each slide-in halves its remaining distance, at least one pixel per frame. A 60 px rise
        // takes steps of 30, 15, 7, 4, 2, 1 and 1.
        if(popupDrawY > popupY)
        {
            int step = (popupDrawY - popupY) >> 1;
            if(step < 1)
                step = 1;
            popupDrawY -= step;
        }
        if(listDrawX < listTargetX)
        {
            int step = (listTargetX - listDrawX) >> 1;
            if(step < 1)
                step = 1;
            listDrawX += step;
        } else
        {
            // Once at or past its target, the list snaps there and stays until showListMenu moves
            // it back to -50.
            listDrawX = listTargetX;
        }
        if(pickerDrawY > pickerY)
        {
            int step = (pickerDrawY - pickerY) >> 1;
            if(step < 1)
                step = 1;
            pickerDrawY -= step;
        }
        try
        {
            // Queue protocol. When the slot is idle and animationDone is false, the item at
            // notifyIndex is loaded into the slot. When that banner ends, animationDone is true,
            // so the next idle frame advances notifyIndex, or empties the queue after its last
            // item. An empty queue resets the index to 0.
            if(notifyQueue.size() == 0)
            {
                notifyIndex = 0;
            } else
            if(notifyTimers[getNotifySlot()] == 0)
                if(!animationDone)
                {
                    String text = ((NamedImage)notifyQueue.elementAt(notifyIndex)).getName();
                    Image image = ((NamedImage)notifyQueue.elementAt(notifyIndex)).getImage();
                    int slot = getNotifySlot();
                    notifyIcons[slot] = image;
                    int iconWidth = notifyIcons[slot] != null ? notifyIcons[slot].getWidth() : 0;
                    notifyTexts[slot] = text;
                    // Banner width is text + 10 + icon + 5, so 80 px of text with a 16 px icon
                    // gives 111.
                    notifyWidths[slot] = TextUtil.stringWidth(text) + 10 + iconWidth + 5;
                    if(notifyTimers[slot] == 0)
                        notifyTimers[slot] = 1;
                    // Height is the larger of the font height and the icon height, plus 6 px.
                    notifyHeights[slot] = fontHeight + 6;
                    if(notifyIcons[slot] != null && notifyHeights[slot] < notifyIcons[slot].getHeight() + 6)
                        notifyHeights[slot] = notifyIcons[slot].getHeight() + 6;
                    if(slot == 0)
                    {
                        // Slot 0 is right-aligned 2 px from the edge and starts one height below
                        // its base, so it rises into view.
                        notifyX[slot] = MainCanvas.screenWidth - notifyWidths[slot] - 2;
                        notifyY[slot] = notifyBaseY[slot] + notifyHeights[slot];
                    } else
                    if(slot == 1)
                    {
                        // Slot 1 starts one banner width past the right edge and scrolls left from
                        // there.
                        notifyX[slot] = MainCanvas.screenWidth + notifyWidths[slot];
                        notifyY[slot] = notifyBaseY[slot];
                    } else
                    {
                        notifyX[slot] = MainCanvas.screenWidth - notifyWidths[slot] - 2;
                        // Slot 2 starts one height above its base and drops into view under the
                        // title bar.
                        notifyY[slot] = notifyBaseY[slot] - notifyHeights[slot];
                    }
                } else
                {
                    // The slot index comes from getNotifySlot, which only returns 0 or 2. Queued
                    // notifications therefore never use the title-row slot 1.
                    animationDone = false;
                    if(notifyIndex < notifyQueue.size() - 1)
                        notifyIndex++;
                    else
                        notifyQueue.removeAllElements();
                }
        }
        catch(Exception exception1) { }
        ItemListPanel activeWindow = (ItemListPanel)windows.elementAt(selectedIndex);
        // The active panel advances its own scroll animation every frame, before input is handled.
        activeWindow.updateScroll();
        if(MainCanvas.pointerReleased && !inputLocked)
        {
            // A tap on the footer becomes a soft-key press by screen third: left third sets key
            // 17, right third key 18, middle key 16. On a 240 px screen these are x < 80, x > 160
            // and the rest.
            if(MainCanvas.pointerY > MainCanvas.screenHeight - bottomMargin)
            {
                if(MainCanvas.pointerX < MainCanvas.screenWidth / 3)
                    keys[17] = true;
                else
                if(MainCanvas.pointerX > (2 * MainCanvas.screenWidth) / 3)
                    keys[18] = true;
                else
                    keys[16] = true;
            } else
            if(!smileyPickerOpen && !emoticonPickerOpen)
            {
                if(!dialogOpen)
                {
                    if(popupOpen)
                    {
                        // A tap inside the final popup box selects the row under it and presses
                        // key 16. The row is (y - popupY) / rowHeight, clamped to the items, so a
                        // 40 px offset with 17 px rows picks row 2. A tap outside closes the
                        // popup.
                        if(MainCanvas.pointerX >= popupX && MainCanvas.pointerX <= popupX + popupWidth && MainCanvas.pointerY <= popupY + popupHeight && MainCanvas.pointerY >= popupY)
                        {
                            int row = (MainCanvas.pointerY - popupY) / rowHeight;
                            if(row < 0)
                                row = 0;
                            if(row >= popupItems.size())
                                row = popupItems.size() - 1;
                            popupSelected = row;
                            keys[16] = true;
                        } else
                        {
                            popupOpen = false;
                        }
                    } else
                    if(listMenuOpen)
                    {
                        // The hit box uses listTargetX, the final position, rather than the
                        // sliding listDrawX.
                        if(MainCanvas.pointerX >= listTargetX && MainCanvas.pointerX <= listTargetX + listWidth && MainCanvas.pointerY <= listY + listHeight && MainCanvas.pointerY >= listY)
                        {
                            int row = (MainCanvas.pointerY - listY) / rowHeight;
                            if(row < 0)
                                row = 0;
                            if(row >= listItems.size())
                                row = listItems.size() - 1;
                            listSelected = row;
                            keys[16] = true;
                        } else
                        {
                            listMenuOpen = false;
                        }
                    } else
                    if(MainCanvas.pointerY > titleY && MainCanvas.pointerY < titleY + titleBarHeight)
                    {
                    	System.out.println(scrollX);
                        // Title-row taps pick a tab. Taps left of the selected tab use (x +
                        // scrollX) / tabSlotWidth. Taps right of it count whole slots past the
                        // selected tab's right edge. With tabStartX 114, tabWidth 100, scrollX 44,
                        // 53 px slots and tab 2 selected, x 30 picks tab 1 and x 200 picks tab 3.
                        // selectedIndex is set directly, without the firstVisible update.
                        if(MainCanvas.pointerX > 8 && MainCanvas.pointerX < tabsRight - scrollX)
                        {
                            if(MainCanvas.pointerX < tabStartX-scrollX)
                            {
                            	System.out.println(tabStartX);
                                selectedIndex = (MainCanvas.pointerX + scrollX) / tabSlotWidth ;
                            }
                            
                            if(MainCanvas.pointerX > tabStartX + tabWidth -scrollX)
                                selectedIndex =  selectedIndex+1 + (MainCanvas.pointerX-( tabStartX + tabWidth -scrollX) ) / tabSlotWidth;
                            // A tab change through the title row resets the chat screens' shared
                            // horizontal scroll to a third of the width, as the left and right
                            // keys do.
                            BuddyChatScreen.scrollX = MainCanvas.screenWidth / 3;
                        }
                    } else
                    {
                    	((ItemListPanel)windows.elementAt(selectedIndex)).handlePointerRelease(MainCanvas.pointerX, MainCanvas.pointerY -  ItemListPanel.topOffset);
                    }
                }
            } else
            if(MainCanvas.pointerX >= pickerX && MainCanvas.pointerX <= pickerX + pickerWidth && MainCanvas.pointerY <= pickerY + pickerHeight && MainCanvas.pointerY >= pickerY)
            {
                // Tapping a cell other than the highlighted one moves the highlight. Tapping the
                // highlighted cell presses key 16, which inserts it below. Coordinates use the
                // final pickerY, and row and column are clamped to 0..5.
                int row = 0;
                int col = 0;
                if(smileyPickerOpen)
                {
                    col = (MainCanvas.pointerX - pickerX - 6) / 20;
                    row = (MainCanvas.pointerY - pickerY - 6) / 20;
                }
                if(emoticonPickerOpen)
                {
                    col = (MainCanvas.pointerX - pickerX - 6) / (TextDraw.fontHeight() + 3);
                    row = (MainCanvas.pointerY - pickerY - 6) / (TextDraw.fontHeight() + 3);
                }
                if(col < 0)
                    col = 0;
                if(col > 5)
                    col = 5;
                if(row < 0)
                    row = 0;
                if(row > 5)
                    row = 5;
                if(col == pickerCol && row == pickerRow)
                    keys[16] = true;
                else
                {
                    pickerCol = col;
                    pickerRow = row;
                }
            } else
            {
                // A tap outside the open picker closes both pickers.
                smileyPickerOpen = false;
                emoticonPickerOpen = false;
            }
           // Cleared so each release is handled once.
           MainCanvas.pointerReleased = false;
        }
        
        // Press and drag events go to the selected tab unless a dialog is open or input is locked.
        // The press flag is cleared here, the held flag is not.
        if(MainCanvas.pointerPressed && !dialogOpen && !inputLocked)
        {
        	((ItemListPanel)windows.elementAt(selectedIndex)).handlePointerPress(MainCanvas.pointerX, MainCanvas.pointerY -  ItemListPanel.topOffset);
        	MainCanvas.pointerPressed = false;
            
        }
        if(MainCanvas.pointerHeld && !dialogOpen && !inputLocked)
        {
        	((ItemListPanel)windows.elementAt(selectedIndex)).pointerDragged(MainCanvas.pointerX, MainCanvas.pointerY - ItemListPanel.topOffset);
        }
        // The open dialog takes all keys. Key 17 runs the left action, 18 the right and 16 the
        // centre, and more than one can run in the same frame. Clearing presses before returning
        // hides the keys from the layers below.
        if(dialogOpen)
        {
            if(keys[17] && dialogLeftButton != null)
                dialogLeftButton.action.execute();
            if(keys[18] && dialogRightButton != null)
                dialogRightButton.action.execute();
            if(keys[16] && dialogCenterButton != null)
                dialogCenterButton.action.execute();
            MainCanvas.clearKeyPresses();
            return;
        }
        // Keys 12 and 13 move up and down with wraparound. Keys 16 and 17 close the popup before
        // running the action, so the action can open a new menu or dialog. Key 18 only closes.
        if(popupOpen && !listMenuOpen)
        {
            if(keys[12])
            {
                popupSelected--;
                if(popupSelected < 0)
                    popupSelected = popupItems.size() - 1;
            } else
            if(keys[13])
            {
                popupSelected++;
                if(popupSelected > popupItems.size() - 1)
                    popupSelected = 0;
            } else
            if(keys[16] || keys[17])
            {
                popupOpen = false;
                ((MenuItem)popupItems.elementAt(popupSelected)).action.execute();
            } else
            if(keys[18])
                popupOpen = false;
            MainCanvas.clearKeyPresses();
            return;
        }
        // Same navigation as the popup, except that key 18 closes the submenu and reopens the
        // popup it came from.
        if(listMenuOpen)
        {
            if(keys[12])
            {
                listSelected--;
                if(listSelected < 0)
                    listSelected = listItems.size() - 1;
            } else
            if(keys[13])
            {
                listSelected++;
                if(listSelected > listItems.size() - 1)
                    listSelected = 0;
            } else
            if(keys[16] || keys[17])
            {
                listMenuOpen = false;
                ((MenuItem)listItems.elementAt(listSelected)).action.execute();
            } else
            if(keys[18])
            {
                listMenuOpen = false;
                popupOpen = true;
            }
            MainCanvas.clearKeyPresses();
            return;
        }
        if(smileyPickerOpen || emoticonPickerOpen)
        {
            // Keys 16 and 17 insert code row * 6 + col into the active input and close the picker.
            // For the smiley picker, a missing input field is caught and ignored. Arrow keys 12 to
            // 15 move the highlight with wraparound at 0 and 5, and still apply in the frame a
            // symbol is inserted.
            if(keys[17] || keys[16])
            {
                if(smileyPickerOpen)
                    try
                    {
                        findActiveInput().insertSymbol(MessageBubble.smileyCodes[pickerRow * 6 + pickerCol]);
                    }
                    catch(Exception exception2) { }
                if(emoticonPickerOpen)
                    findActiveInput().insertSymbol(TextInputWidget.emoticons[pickerRow * 6 + pickerCol]);
                smileyPickerOpen = false;
                emoticonPickerOpen = false;
            }
            if(keys[18])
            {
                smileyPickerOpen = false;
                emoticonPickerOpen = false;
            }
            if(keys[12])
            {
                pickerRow--;
                if(pickerRow < 0)
                    pickerRow = 5;
            }
            if(keys[13])
            {
                pickerRow++;
                if(pickerRow > 5)
                    pickerRow = 0;
            }
            if(keys[14])
            {
                pickerCol--;
                if(pickerCol < 0)
                    pickerCol = 5;
            }
            if(keys[15])
            {
                pickerCol++;
                if(pickerCol > 5)
                    pickerCol = 0;
            }
            MainCanvas.clearKeyPresses();
            return;
        }
        
        // Left and right are captured before the tab handles the keys. Tabs only switch when
        // handleInput returns true.
        boolean leftPressed = keys[14];
        boolean rightPressed = keys[15];
        ((ItemListPanel)windows.elementAt(selectedIndex)).hasNewContent = false;
        // The active tab's new-content flag is cleared every frame before its input is handled. New
        // content on the tab being viewed therefore never makes it blink.
        if(((ItemListPanel)windows.elementAt(selectedIndex)).handleInput(keys, heldKeys, typedKey))
        {
            if(leftPressed)
            {
                keys[14] = false;
                // Left on the first tab wraps to the last one through selectLastWindow.
                if(selectedIndex > 0)
                {
                    BuddyChatScreen.scrollX = MainCanvas.screenWidth / 3;
                    selectedIndex--;
                    if(firstVisible > selectedIndex)
                        firstVisible = selectedIndex;
                    ((ItemListPanel)windows.elementAt(selectedIndex)).startScroll(-1);
                    return;
                }
                selectLastWindow();
                return;
            }
            if(rightPressed)
            {
                keys[15] = false;
                if(selectedIndex < windows.size() - 1)
                {
                    BuddyChatScreen.scrollX = MainCanvas.screenWidth / 3;
                    selectedIndex++;
                    // Moves the visible range so the new selection is its last visible tab. Right
                    // on the last tab wraps to tab 0.
                    if((firstVisible + maxVisibleTabs) - 1 < selectedIndex)
                        firstVisible = (selectedIndex - maxVisibleTabs) + 1;
                    ((ItemListPanel)windows.elementAt(selectedIndex)).startScroll(1);
                    return;
                }
                setSelectedIndex(0);
                return;
            }
        }
        
       
        }catch(Exception exception2){
        	exception2.printStackTrace();
        }
    }

    /**
     * Goes from the room id to its name through blockedEntries, then to the row in the room list
     * model. The id must be known and the room list window must exist, or a NullPointerException
     * follows.
     */
    public void setRoomRowState(int contactId, int status)
    {
        String s = findRoom(contactId).name;
        roomListWindow.roomList.registry.findEntry(s).headerState = status;
    }

    /**
     * Sets joinPending on every room entry. Nothing is sent here.
     */
    public void markRoomsToRejoin()
    {
        for(int i = 0; i < blockedEntries.size(); i++)
        {
            BlockedEntry entry = (BlockedEntry)blockedEntries.elementAt(i);
            entry.joinPending = true;
        }

    }

    /**
     * Messages over 300 chars are cut to 300 plus "...", 303 in total. A matching home, Yahoo or
     * room-member chat window gets the message directly. Otherwise it goes to the shared
     * friends-in-room conversation tab, one entry per title.
     */
    public void postMessageToWindow(String title, int id, String message, int searchMode)
    {
        boolean newSender = true;
        // For example, a 350-character message keeps its first 300 characters.
        if(message.length() > 300)
            message = new StringBuffer(String.valueOf(message.substring(0, 300))).append("...").toString();
        String inboxTitle = LocalizedStrings.getFriendsInRoom();
        inboxWindow = (InboxScreen)findWindowByName(inboxTitle);
        BuddyChatScreen chat;
        // The checks run in order: home chat, then Yahoo chat, then room private chat. A title
        // open under more than one flag goes to the first match.
        if(hasHomeServiceWindow(title))
            chat = (BuddyChatScreen)findHomeChatWindow(title);
        else
        if(hasYahooServiceWindow(title))
            chat = (BuddyChatScreen)findYahooChatWindow(title);
        else
        if(hasRoomMemberChat(title))
            chat = (BuddyChatScreen)findRoomMemberChatWindow(title);
        else
            chat = null;
        if(chat != null)
        {
            chat.messageView.addMessage(title, message, true, false, 0);
            chat.hasNewContent = true;
            return;
        }
        try
        {
            // The inbox tab is created on first use. searchMode 0 or 1 then sets its flag,
            // and flags are never cleared here.
            if(inboxWindow == null)
            {
                inboxWindow = new InboxScreen(inboxTitle, searchMode);
                addWindow(inboxWindow);
            }
            inboxWindow.hasNewContent = true;
            if(searchMode == 0)
                inboxWindow.homeTab = true;
            if(searchMode == 1)
                inboxWindow.yahooTab = true;
            // New senders are inserted at position 0, so the newest sender's entry comes first.
            // Inside an entry, messages are added with the inbox title as the sender label.
            if(inboxWindow.entries.size() == 0)
            {
                Entry entry = new Entry();
                entry.name = title;
                entry.homeService = searchMode == 0;
                entry.chatTab = new BuddyChatScreen(title, -1,0, -1, searchMode);
                System.out.println("add1");
                entry.chatTab.messageView.addMessage(inboxTitle, message, true, false, 0);
                entry.messageCount++;
                entry.chatTab.hasNewContent = true;
                inboxWindow.entries.insertElementAt(entry, 0);
                return;
            }
            for(int i = 0; i < inboxWindow.entries.size(); i++)
            {
                Entry existing = (Entry)inboxWindow.entries.elementAt(i);
                System.out.println(new StringBuffer("player name= ").append(existing.name).append(" from nick= ").append(title).toString());
                if(existing.name.equals(title))
                {
                    // A repeat sender keeps its entry and position. Only the message count and
                    // conversation grow.
                    existing.messageCount++;
                    existing.chatTab.messageView.addMessage(inboxTitle, message, true, false, 0);
                    System.out.println("toi day");
                    newSender = false;
                    break;
                }
            }

            if(newSender)
            {
                Entry newEntry = new Entry();
                newEntry.name = title;
                newEntry.homeService = searchMode == 0;
                newEntry.chatTab = new BuddyChatScreen(title, -1, 0, -1, searchMode);
                newEntry.chatTab.messageView.addMessage(inboxTitle, message, true, false, 0);
                newEntry.messageCount++;
                newEntry.chatTab.hasNewContent = true;
                inboxWindow.entries.insertElementAt(newEntry, 0);
                return;
            }
        }
        catch(Exception exception)
        {
        	exception.printStackTrace();
        }
    }

    /**
     * isConference picks the conferenceTab tab, otherwise the first chatRoomTab tab with this
     * title. One must be open, or the dereference of chat throws NullPointerException.
     */
    public void receiveMessage(String title, String sender, String message, boolean isConference, int group)
    {
    	ItemListPanel window;
        if(!isConference)
        {
            window = null;
            for(int i = 0; i < windows.size(); i++)
            {
                if(((ItemListPanel)windows.elementAt(i)).titleText.equals(title) && ((ItemListPanel)windows.elementAt(i)).chatRoomTab)
                {
                    window = (ItemListPanel)windows.elementAt(i);
                    break;
                }
            }
        } else
        {
            window = findConferenceWindow(title);
        }
        RoomChatScreen chat = (RoomChatScreen)window;
        // A "<DING>" message is shown as "BUZZ!" and triggers vibrateIfEnabled.
        if(message.equals("<DING>")){
        	message = "BUZZ!";
        	vibrateIfEnabled();
        }
        chat.chatBox.addMessage(sender, message, true, true, group);
        chat.hasNewContent = true;
    }

    /**
     * Keeps firstVisible so the selection falls in the visible range. With maxVisibleTabs 3 and
     * firstVisible 0, index 4 moves firstVisible to 2. The index itself is not range-checked.
     */
    public void setSelectedIndex(int index)
    {
        selectedIndex = index;
        if(firstVisible > selectedIndex)
            firstVisible = selectedIndex;
        if((firstVisible + maxVisibleTabs) - 1 < selectedIndex)
            firstVisible = (selectedIndex - maxVisibleTabs) + 1;
    }

    public void selectLastWindow()
    {
        setSelectedIndex(windows.size() - 1);
    }

    public void selectFirstWindow()
    {
        setSelectedIndex(0);
    }

    /**
     * Same range update as setSelectedIndex, for use inside this class.
     */
    private void setSelectedIndexPrivate(int index)
    {
        selectedIndex = index;
        if(firstVisible > selectedIndex)
            firstVisible = selectedIndex;
        if((firstVisible + maxVisibleTabs) - 1 < selectedIndex)
            firstVisible = (selectedIndex - maxVisibleTabs) + 1;
    }

    /**
     * Scans from the last tab down. When no tab matches, the loop ends at -1, which becomes the
     * selection, and getActiveWindow then returns null.
     */
    public void selectHomeServiceWindow(String title)
    {
        int i;
        for(i = windows.size() - 1; i >= 0 && (!((ItemListPanel)windows.elementAt(i)).homeTab || !((ItemListPanel)windows.elementAt(i)).titleText.equals(title)); i--);
        setSelectedIndexPrivate(i);
    }

    /**
     * Last tab with an equal title and chatRoomTab set, or -1 when none.
     */
    public void selectChatRoomWindow(String title)
    {
        int i;
        for(i = windows.size() - 1; i >= 0 && (!((ItemListPanel)windows.elementAt(i)).chatRoomTab || !((ItemListPanel)windows.elementAt(i)).titleText.equals(title)); i--);
        setSelectedIndexPrivate(i);
    }
   
    /**
     * Last tab with an equal title and roomPrivateChatTab set, or -1 when none.
     */
    public void selectRoomMemberChat(String title)
    {
        int i;
        for(i = windows.size() - 1; i >= 0 && (!((ItemListPanel)windows.elementAt(i)).roomPrivateChatTab || !((ItemListPanel)windows.elementAt(i)).titleText.equals(title)); i--);
        setSelectedIndexPrivate(i);
    }

    public void selectRoomChat(String title)
    {
   
        int i;
        for(i = windows.size() - 1; i >= 0 && (!((ItemListPanel)windows.elementAt(i)).chatRoomTab || !((ItemListPanel)windows.elementAt(i)).titleText.equals(title)); i--);
        setSelectedIndexPrivate(i);
    }

    /**
     * Last tab with an equal title and yahooTab set, or -1 when none.
     */
    public void selectYahooServiceWindow(String title)
    {
        int i;
        for(i = windows.size() - 1; i >= 0 && (!((ItemListPanel)windows.elementAt(i)).yahooTab || !((ItemListPanel)windows.elementAt(i)).titleText.equals(title)); i--);
        setSelectedIndexPrivate(i);
    }

    /**
     * Finds the window by equals, from the end. A null or absent window selects tab 0 instead.
     */
    public void selectWindowObject(ItemListPanel window)
    {
        if(window == null)
        {
            setSelectedIndex(0);
            return;
        }
        int j;
        for(j = windows.size() - 1; j >= 0 && !((ItemListPanel)windows.elementAt(j)).equals(window); j--);
        if(j == -1)
        {
            setSelectedIndex(0);
            return;
        }
        selectedIndex = j;
        if(firstVisible > selectedIndex)
            firstVisible = selectedIndex;
        if((firstVisible + maxVisibleTabs) - 1 < selectedIndex)
            firstVisible = (selectedIndex - maxVisibleTabs) + 1;
    }
    
    /**
     * Reads the column layout saveAll writes under the profile name plus "save". Restored contacts
     * take group id, group title, name, display name and user id from the record, and the other
     * constructor arguments are fixed values. Contacts are only added after every column is read,
     * so a short or corrupt record adds nothing and the exception is printed.
     */
    public void loadBuddies(String profileName)
    {
        if(buddies != null)
            buddies.removeAllElements();
        saveBuffer = RecordStoreHelper.readRecord(new StringBuffer(String.valueOf(profileName)).append("save").toString());
        ByteArrayInputStream bais = new ByteArrayInputStream(saveBuffer);
        DataInputStream dais = new DataInputStream(bais);
        try
        {
            // Each array is sized from the stored count, so the count must match the record's
            // columns.
            int size= dais.readInt();
            int[] groupIds=new int[size];
            String[] groupTitles=new String[size];
            String[] names=new  String[size];
            String[] displayNames=new String[size];
            short[] clientCodes=new short[size];
            
            int[] userIds=new int[size];
            byte[] blogFlags=new byte[size];
            for(int i = 0; i < size; i++)
               groupIds[i]= dais.readInt();
          
            for(int i = 0; i < size; i++)
           	 groupTitles[i]= dais.readUTF();
            for(int i = 0; i < size; i++)
           	 names[i]= dais.readUTF();
            for(int i = 0; i < size; i++)
           	 displayNames[i]= dais.readUTF();
            for(int i = 0; i < size; i++)
           	 clientCodes[i]= dais.readShort();
         
            for(int i = 0; i < size; i++)
           	 userIds[i]= dais.readInt();
            
            for(int i = 0; i < size; i++)
              	 blogFlags[i]= dais.readByte();
            
            // Uses buddies as it stands. When buddies is null the clear above is skipped and this
            // add throws into the catch.
            for(int i = 0; i < size; i++)
            	 buddies.addElement(new Contact( groupIds[i],groupTitles[i],names[i],displayNames[i],0,"",-1,userIds[i],(byte)0,0));
            
          
            
            dais.close();
           
        }
        catch(Exception exception1)
        {
        	exception1.printStackTrace();
        }
    }

    /**
     * Layout: the count, then group title, name and display name as UTF, client code as a short
     * and blog flag as a byte. There are no group id or user id columns. Stored under the profile
     * name plus "ysave", and the list is cleared after writing.
     */
    public void saveYahooBuddies(String profileName)
    {
        if(yahooBuddies == null)
            return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream daos = new DataOutputStream(baos);
        try
        {
            daos.writeInt(yahooBuddies.size());
            for(int i = 0; i < yahooBuddies.size(); i++)
                daos.writeUTF(((Contact)yahooBuddies.elementAt(i)).groupTitle);

            for(int i = 0; i < yahooBuddies.size(); i++)
                daos.writeUTF(((Contact)yahooBuddies.elementAt(i)).name);

            for(int i = 0; i < yahooBuddies.size(); i++)
                daos.writeUTF(((Contact)yahooBuddies.elementAt(i)).displayName);

            for(int i = 0; i < yahooBuddies.size(); i++)
                daos.writeShort((short)((Contact)yahooBuddies.elementAt(i)).clientCode);

            for(int i = 0; i < yahooBuddies.size(); i++)
                daos.writeByte(((Contact)yahooBuddies.elementAt(i)).blogFlag);

            String recordName = new StringBuffer(String.valueOf(profileName)).append("ysave").toString();
            RecordStoreHelper.writeRecord(recordName, baos.toByteArray());
            System.out.println(new StringBuffer("Save ").append(yahooBuddies.size()).append("buddy yahoo in file").append(recordName).toString());
            yahooBuddies.removeAllElements();
            daos.close();
        }
        catch(Exception exception1)
        {
        	exception1.printStackTrace();
        }
    }

    /**
     * Reads the "ysave" layout in the same order. Loaded contacts get group -1 and keep their
     * stored blog flag.
     */
    public void loadYahooBuddies(String profileName)
    {
        yahooBuddies.removeAllElements();
        saveBuffer = RecordStoreHelper.readRecord(new StringBuffer(String.valueOf(profileName)).append("ysave").toString());
        ByteArrayInputStream bais = new ByteArrayInputStream(saveBuffer);
        DataInputStream dais = new DataInputStream(bais);
        try
        {
            int size = dais.readInt();
            System.out.println(new StringBuffer("SIZE= ").append(size).toString());
            String[] groupTitles=new String[size];
            String[] names=new  String[size];
            String[] displayNames=new String[size];
            short[] clientCodes=new short[size];
            byte[] blogFlags=new byte[size];
            for(int i = 0; i < size; i++)
               groupTitles[i]= dais.readUTF();
            for(int i = 0; i < size; i++)
           	 names[i]= dais.readUTF();
            for(int i = 0; i < size; i++)
           	 displayNames[i]= dais.readUTF();
            for(int i = 0; i < size; i++)
           	 clientCodes[i]= dais.readShort();
            for(int i = 0; i < size; i++)
              	 blogFlags[i]= dais.readByte();
            // As in loadBuddies, contacts are added only after every column is read, so a
            // truncated record adds nothing.
            for(int i = 0; i < size; i++)
            	 yahooBuddies.addElement(new Contact(-1,groupTitles[i],names[i],displayNames[i],-1,"",-1,-1,blogFlags[i],1));
            System.out.println(new StringBuffer("Load ").append(size).append(" buddy yahoo in file ").toString());
            dais.close();
        }
        catch(Exception exception1)
        {
        	exception1.printStackTrace();
        }
    }
    
    
    
    /**
     * Stores every group index and then every name under the profile name plus "group". The group
     * list is emptied after the try, so it is cleared even when the write fails.
     */
    private void saveGroups(String profileName)
    {
        if(groups == null)
            return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream daos = new DataOutputStream(baos);
        try
        {
            daos.writeInt(groups.size());
            for(int i = 0; i < groups.size(); i++)
                daos.writeInt(((IndexedText)groups.elementAt(i)).index);

            for(int i = 0; i < groups.size(); i++)
                daos.writeUTF(((IndexedText)groups.elementAt(i)).text);

            String recordName = new StringBuffer(String.valueOf(profileName)).append("group").toString();
            RecordStoreHelper.writeRecord(recordName, baos.toByteArray());
            System.out.println(new StringBuffer("Save ").append(groups.size()).append(" group in file ").append(recordName).toString());
            daos.close();
        }
        catch(Exception exception1)
        {
        	exception1.printStackTrace();
        }
        groups.removeAllElements();
    }

    /**
     * The index of the last group named name, or 0 when none matches. A group whose index is 0
     * gives the same result as a missing name.
     */
    public int findGroupId(String name){
    	int id=0;
       for(int i=0; i< groups.size(); i++)
       {
           IndexedText group = (IndexedText)groups.elementAt(i);
           if(group.text.equals(name)){
           	id =group.index;
           }
       }
       return id;
   }
    
    /**
     * Replaces groups with a new empty Vector before reading, so a failed load leaves it empty.
     * Groups are added only after both columns are read.
     */
    public void loadGroups(String profileName)
    {
        groups = new Vector();
        saveBuffer = RecordStoreHelper.readRecord(new StringBuffer(String.valueOf(profileName)).append("group").toString());
        ByteArrayInputStream bais = new ByteArrayInputStream(saveBuffer);
        DataInputStream dais = new DataInputStream(bais);
        try
        {
            int size = dais.readInt();
            int[] indexes=new int[size];
            String[] names=new String[size];
        
            for(int i = 0; i < size; i++)
               indexes[i] = dais.readInt();
            for(int i = 0; i < size; i++)
                names[i] = dais.readUTF();
            for(int i = 0; i < size; i++)
            	 groups.addElement(new IndexedText(indexes[i],names[i]));
            System.out.println(new StringBuffer("Load ").append(size).append(" group").toString());
            dais.close();
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
    }
        
        
   /**
    * Screens wider than 320 get 200, narrower than 220 get 130, and others get 150.
    * getPictureBoxHeight uses 170, 110 and 130 on the same breaks.
    */
   public static int getPictureBoxWidth()
    {
        return MainCanvas.screenWidth > 320 ? 200 : MainCanvas.screenWidth < 220 ? 130 : 150;
    }

    public static int getPictureBoxHeight()
    {
        return MainCanvas.screenWidth > 320 ? 170 : MainCanvas.screenWidth < 220 ? 110 : 130;
    }

    /**
     * Copies every queued chunk, in order, into a new array of size bytes and removes each chunk.
     * Chunks of 3 and 2 bytes fill a 5-byte array. A shorter total leaves trailing zeros, and a
     * longer one overruns the array and throws.
     */
    public byte[] drainPictureChunks(int size)
    {
        byte[] result = new byte[size];
        int pos = 0;
        while(pictureChunks.size() > 0)
        {
            PacketChunk chunk = (PacketChunk)pictureChunks.elementAt(0);
            for(int i = 0; i < chunk.data.length; i++)
                result[pos++] = chunk.data[i];
            pictureChunks.removeElementAt(0);
        }

        return result;
    }
    /**
     * Scales to the screen width minus 20, keeping the aspect ratio by nearest-pixel sampling. A
     * 100 x 50 image on a 240 px screen becomes 220 x 110.
     */
    public static Image scaleToScreenWidth(Image image)
    {
        int srcWidth = image.getWidth();
        int srcHeight = image.getHeight();
        int width = MainCanvas.screenWidth - 20;
        int height = (width * srcHeight) / srcWidth;
        Image buffer = Image.createImage(width, height);
        Graphics graphics = buffer.getGraphics();
        for(int y = 0; y < height; y++)
        {
            for(int x = 0; x < width; x++)
            {
                // Each 1 x 1 clip receives source pixel (x * srcWidth / width, y * srcHeight /
                // height). The image is offset so that pixel lands on the clip. This takes one draw
                // call per target pixel, 24200 for 220 x 110.
                graphics.setClip(x, y, 1, 1);
                // Shifts the source by x - sx, with anchor 20 meaning TOP | LEFT, so that source
                // pixel sx lands on target pixel x. At x = 110 for a 100 px source, sx is 50 and
                // the image is drawn at 60.
                graphics.drawImage(image, (x - (x * srcWidth) / width) + 0, (y - (y * srcHeight) / height) + 0, 20);
            }

        }

        // Returns an immutable copy of the mutable buffer.
        return Image.createImage(buffer);
    }
    
    /**
     * The bytes of the first stored picture with this id, or null when none matches.
     */
    public byte[] getPictureBytes(int id)
    {
        byte[] bytes = null;
        for(int i = 0; i < pictureStore.size(); i++)
        {
            PictureEntry entry = (PictureEntry)pictureStore.elementAt(i);
            if(entry.id == id)
            {
                bytes = entry.bytes;
                break;
            }
        }

        return bytes;
    }
}
