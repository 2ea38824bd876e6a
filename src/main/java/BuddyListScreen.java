/*
 * Shows contact groups and their contacts as one scrolling, selectable list, and opens the forms
 * and chat windows that act on the selection. The data lives in registry, a list of ContactGroup
 * entries that each hold Contact objects. rebuildRows flattens it into rows of ItemRecord, with a
 * header (rowKind 1) followed by its contacts (rowKind 0), applying the search filter, hideOffline
 * and each group's collapsed state. paint draws rows from firstRow, shifted by scrollPos. update
 * eases scrollPos toward scrollTarget, and the key and pointer handlers move selectedIndex and
 * scrollTarget. The remove and update methods change the model and then either patch rows in place
 * or call rebuildRows when hideOffline is on.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * width, height, rightAction and acceptsPointer are used here but not declared, so they come from
 * ListItem; rightAction is swapped between headerCommand and itemCommand to follow the selected
 * row's kind.
 */
public final class BuddyListScreen extends ListItem
{
	/**
	 * When true, row text is drawn with SmallTextDrawer instead of TextUtil.
	 */
	boolean invisibleStatus;
	/**
	 * Filled by the static block from /status0.png to /status8.png; paint picks one per contact
	 * row from serviceId, presenceCode and clientCode.
	 */
	private static Image[] statusIcons = new Image[9];
	/**
	 * Index 0..1 is a header's headerState outside chat mode; chat mode adds 2 to use the upper
	 * pair.
	 */
	public static Image[] groupStatusIcons = new Image[4];
	/**
	 * Loaded by the static block from /ch0.png and /ch1.png.
	 */
	private static Image[] channelIcons = new Image[2];
	/**
	 * Drawn near the right edge of any contact row whose blogFlag is non-zero.
	 */
	private static Image blogIcon;
	/**
	 * A vertical strip of 16-pixel-high regions; in chat mode each header draws one region chosen
	 * by its activity level.
	 */
	private static Image statIcon;

	// filter
	public boolean isYahooList;
	/**
	 * When set, rebuildRows leaves out contacts with presenceCode 0 or 2, and the remove and
	 * update methods rebuild all rows instead of patching them, since patching could not add rows
	 * that the filter now lets in.
	 */
	public boolean hideOffline = false;
	public boolean dirty;
	/**
	 * Set only by setFilter with non-empty text, and matched case-insensitively as a substring of
	 * a contact's name or displayName.
	 */
	private String searchText;
	public boolean searching;

	// smooth scrolling
	private int scrollTarget;
	/**
	 * Scaled distance to the target for the current update tick (four times the pixel difference).
	 */
	private int scrollSpeed;
	/**
	 * Carries the fractional sixteenths of a pixel between update ticks, so slow moves still
	 * advance by a pixel now and then.
	 */
	private int scrollAccum;
	/**
	 * Pixel offset of the list content; paint translates by it and update keeps it inside
	 * 0..maxScroll.
	 */
	private int scrollPos;
	private int maxScroll;
	/**
	 * Counts onKeyHeld calls; handleKey resets it to 0, so a held key repeats on every fourth
	 * call.
	 */
	private int keyRepeat;

	/**
	 * Lines of the selected row's status message, wrapped by wrapSelectedText to halfWidth - 14
	 * pixels.
	 */
	private String[] wrappedLines;

	/**
	 * When true, paint reads a header's active count from the group's onlineCount instead of
	 * calling countActive().
	 */
	public boolean useCachedCount = false;

	public final void paintFocus(Graphics g)
	{
	} // no focus highlight for the buddy list

	/**
	 * Returns the same object held in the public registry field.
	 */
	public final BuddyListModel getModel()
	{
		return registry;
	}

	/**
	 * Horizontal offset of the selected row's status text, changed by paint each frame to scroll
	 * long text back and forth. It is static, so every instance shares it; up and down keys reset
	 * it to 0.
	 */
	public static int textScroll = 0;
	/**
	 * Direction of the status scroll: true moves the text left, false moves it right.
	 */
	private boolean textScrollBack = true;

	// rows
	private int rowHeight;
	/**
	 * Height of one wrapped status line, used only for wrapHeight.
	 */
	private final int lineHeight;
	/**
	 * First row index that paint draws; it is set one row above the top visible row so a partly
	 * visible row is still drawn.
	 */
	private int firstRow;
	/**
	 * Rows drawn per frame (height / rowHeight + 1). It stays 0 until rebuildRows finds entries,
	 * and paint draws nothing while it is 0.
	 */
	private int visibleRows;
	/**
	 * Index into rows, or -1 when rows is empty.
	 */
	private int selectedIndex;
	/**
	 * Right action while a contact row is selected.
	 */
	public MenuItem itemCommand = new MenuItem(LocalizedStrings.getSelect(), null);
	/**
	 * Right action while a header row is selected.
	 */
	private MenuItem headerCommand = new MenuItem("", null);
	private MenuItem spareCommand = new MenuItem(LocalizedStrings.getSelect(), null);
	private boolean unusedFlag = false;

	// layout
	private int columnWidth;
	private int defaultGap;
	private int softLimit;
	private int hardLimit;

	// data
	public BuddyListModel registry;
	/**
	 * Built by rebuildRows in registry order, each header followed by its listed contacts. It
	 * stays null until the first rebuildRows call, so methods that read it need that call first.
	 */
	public Vector rows;

	// misc
	private String[] labels = new String[]
	{ LocalizedStrings.getPleaseWait() };
	/**
	 * Pixel height needed for the wrapped status plus one line and 4 pixels, capped at the widget
	 * height.
	 */
	private int wrapHeight;
	/**
	 * Half the widget width; wrapping uses it minus 14 pixels.
	 */
	private int halfWidth;

	/**
	 * Switches to room behaviour: header counts use roomCapacity, headers activate room joining,
	 * and contacts open member chats.
	 */
	private boolean chatMode;

	/**
	 * Set once a drag moves more than one pixel; onPointerReleased clears it and treats the
	 * release as a flick instead of a tap.
	 */
	private boolean dragging;

	/**
	 * Last pointer position; onPointerDragged moves it on each step, so later deltas are measured
	 * from the previous step, not from the press.
	 */
	private int dragStartX;
	private int dragStartY;

	/**
	 * Set by showRenameGroupForm to the header above the selection.
	 */
	public String oldGroupName;
	public String newGroupName;
	/**
	 * Option given to showStatusForm; codes 1, 2 and 3 preselect selector entries 0, 1 and 2.
	 */
	public int statusCode;
	private String pendingText;

	/**
	 * Counter increased on every update call and wrapped to 0 once it passes 1000.
	 */
	private int tickCount;

	public BuddyListScreen(int x, int y, int w, int h, boolean chatMode)
	{
		super(1, 1, w, h, true);
		invisibleStatus = false;
		acceptsPointer = true;
		this.chatMode = chatMode;
		// A row is the font height plus 3, raised below to at least the height of the first status
		// icon so icons are not cut off.
		this.rowHeight = WindowManager.fontHeight + 3;
		this.lineHeight = WindowManager.fontHeight + 2;
		if (this.rowHeight < statusIcons[0].getHeight()) rowHeight = statusIcons[0].getHeight();
		columnWidth = w - 41;
		defaultGap = 1;
		softLimit = 50;
		hardLimit = 120;
		halfWidth = w / 2;
		
		// Starts with a new model; rows stays null and visibleRows 0 until rebuildRows runs.
		registry = new BuddyListModel();
		
		if (useCachedCount)
		{
			for (int i = 0; i < registry.entries.size(); i++) ((ContactGroup) registry.entries.elementAt(i)).headerState = 0;
		}
	}

	/**
	 * Draws the rows from firstRow in content coordinates after translating by -scrollPos. It
	 * tracks each row's y in position, so a double-height selected row pushes every later row
	 * down.
	 */
	public final void paint(Graphics g)
	{
		g.setClip(1, 1, width - 1, height - 1);
		// Covers the state before the first rebuild and an empty model, and returns before rows is
		// read.
		if (visibleRows == 0)
		{
			g.setColor(5592541);
			return;
		}
		g.translate(2, 2);
		g.translate(0, -scrollPos);

		// Content-space y of firstRow, assuming every earlier row has the normal height.
		int position = firstRow * rowHeight;

		for (int i = firstRow; i <= firstRow + visibleRows && i < rows.size(); i++)
		{
			ItemRecord row = (ItemRecord) rows.elementAt(i);
			int actualHeight = rowHeight;

			// Only rows whose top lies between one row above scrollPos and one screen below it are
			// drawn; the rest only advance position.
			if (position >= scrollPos - actualHeight && position <= MainCanvas.screenHeight + scrollPos)
			{
				if (i == selectedIndex)
				{
					// A selected contact with a display name gets a second line showing its name, so this
					// row and every later one shift down by rowHeight.
					if (row.rowKind == 0 && !row.displayName.equals(""))
					{
						actualHeight = rowHeight << 1;
					}
					g.setColor(13958111);
					g.fillRect(1, position + 1, width - 4, actualHeight - 1);
					g.setColor(13882323);
					g.drawRect(1, position + 1, width - 4, actualHeight);
					g.setColor(15856113);
					g.drawRect(1, position + 1, width - 4, actualHeight + 1);
					g.setColor(12237498);
					g.drawRect(1, position + 1, width - 4, actualHeight - 1);
					if (actualHeight > rowHeight)
					{
						String text = row.name;
						g.setColor(8947848);
						if (!invisibleStatus) TextUtil.drawText(g, text, 22, position + 2 + rowHeight + 1, 0);
						else SmallTextDrawer.drawSmallText(g, text, 22, position + 2 + rowHeight + 1, 0);
					}
					// The status text starts at statusLeft; when it runs past the screen edge less
					// 15 pixels, textScroll moves it one pixel per frame.
					int statusLeft = 0;
					int statusWidth = 0;
					if (getSelectedRow().rowKind == 0)
					{
						statusLeft = 22 + TextUtil.stringWidth(getSelectedRow().displayName) + 10;
						statusWidth = TextUtil.stringWidth(getSelectedRow().statusMessage);
					}
					if (statusLeft + statusWidth > MainCanvas.screenWidth - 15)
					{
						if (textScrollBack) textScroll--;
						else textScroll++;
						// Example with screenWidth 240, statusLeft 80, statusWidth 200 and no blog
						// icon: 280 exceeds 225, so the text moves left until textScroll + 280 <
						// 215, at textScroll -66, and then moves right until textScroll passes 10.
						if (textScroll + statusLeft + statusWidth < MainCanvas.screenWidth - (getSelectedRow().blogFlag == 0 ? 25 : 35)) textScrollBack = false;
						if (textScroll > 10) textScrollBack = true;
					}
				}
				g.setColor(0);
				int xOffset = 16;
				if (row.rowKind == 1)
				{
					// Outside chat mode the total is the group's contact count; in chat mode it is
					// the room capacity.
					int count;
					if (!chatMode)
					{
						count = registry.findEntry(row.name).contactList.size();
					}
					else count = registry.findEntry(row.name).roomCapacity;
					int activeCount = (!useCachedCount) ? registry.findEntry(row.name)
							.countActive() : registry.findEntry(row.name).onlineCount;
					// Keeps the division below from dividing by zero; an empty group then shows
					// (0/1).
					if (count <= 0) count = 1;
					// Ratio scaled to 0..2. It picks a 16-pixel strip of stat.png: level 0 uses y
					// = 32, level 2 uses y = 0.
					int level = 3 * activeCount / count;
					// Example: 7 active of 10 gives 21 / 10 = 2, and 10 of 10 gives 3, clamped
					// here to 2 so the region's y (32 - level * 16) never goes below 0.
					if (level > 2) level = 2;
					xOffset = 9;
					// The index must stay below 4. For a header, row.presenceCode is the group's
					// headerState (1 means its contacts are not listed), and chat mode uses the upper pair.
					g.drawImage(groupStatusIcons[!chatMode ? row.presenceCode : row.presenceCode + 2], xOffset,
							position + (rowHeight >> 1) + 1, 1 | 2);
					if (chatMode) g.drawRegion(statIcon, 0, 32 - level * 16, 16, 16, 0, MainCanvas.screenWidth - 15,
							position + (rowHeight >> 1) + 2, 1 | 2);
					else
					{
						g.setColor(8610515);
						// Outside chat mode the header shows "(active/total)" to the right of its
						// name instead of the stat image.
						TextDraw.drawText(g,
								"(" + activeCount + "/" + count + ")",
								5 + TextDraw.stringWidth(row.name) + 20, (position + 3), 0);
					}
					// Reset so the header name is drawn at x 21, the same for both modes.
					xOffset = 16;
				}
				else
				{
					xOffset = 22;
					int iconIndex = 0;
					// statusIcons has 9 slots, so every index chosen here must stay in 0..8.
					// Presence codes 3 and 4 override the choice from serviceId and clientCode.
					if (row.serviceId == 1) iconIndex = row.presenceCode == 1 ? 1 : 0;
					else if (row.serviceId == 0) iconIndex = row.presenceCode == 1 ? 7 : 0;

					// Example: serviceId 1 with presenceCode 1 gives icon 1; a clientCode of 198
					// turns it into 5, any other clientCode except -1 into 6, and -1 keeps 1.
					if (iconIndex == 1 && row.clientCode != -1)
					{
						if ((short) row.clientCode == 198) iconIndex = 5;
						else iconIndex = 6;
					}

					// presenceCode 3 gives icon 3 for any serviceId; presenceCode 4 gives 4 or 8
					// for serviceId 1 or 0, and any other serviceId keeps the earlier choice.
					if (row.presenceCode == 3) iconIndex = 3;
					if (row.presenceCode == 4)
					{
						if (row.serviceId == 1) iconIndex = 4;
						if (row.serviceId == 0) iconIndex = 8;
					}
					g.drawImage(statusIcons[iconIndex], 9, position + (rowHeight >> 1) + 2, 1 | 2);
					if (row.blogFlag != 0) g.drawImage(blogIcon, MainCanvas.screenWidth - 15 - 2,
							position + (rowHeight >> 1) + 3, 1 | 2);
				}
				String text = row.name;
				if (row.rowKind == 1)
				{
					g.setColor(8610515);
					// Header names are shortened to fit width - (xOffset + 10) pixels.
					if (TextUtil.stringWidth(text) > width - (xOffset + 10)) text = TextUtil.truncate(text, width
							- (xOffset + 10));
					TextDraw.drawText(g, text, xOffset + 5, position + 3, 0);
				}
				else
				{
					// For a contact, a non-empty displayName replaces the name as the main text.
					if (!row.displayName.equals("") && row.displayName != null) text = row.displayName;
					// A status message adds " - " after the name, before truncation, so the
					// separator counts toward the fitted width.
					if (row.statusMessage != null && !row.statusMessage.equals("")) text += " - ";
					// Online contacts (presenceCode 1) use the row's nameColor, which rebuildRows
					// sets to 0; every other presence uses one fixed colour.
					g.setColor(row.presenceCode == 1 ? row.nameColor : 6710886);
					if (TextUtil.stringWidth(text) > width - (xOffset + 4)) text = TextUtil.truncate(text, width
							- (xOffset + 4));
					if (row.statusMessage != null && !row.statusMessage.equals(""))
					{
						String status = row.statusMessage;
						int statusX = 22 + TextUtil.stringWidth(row.displayName) + 13;
						// Narrows the clip to the space right of the name, 13 pixels narrower when
						// a blog icon is shown, so scrolled status text cannot overlap the icon.
						// The clip is in translated coordinates, hence the added scrollPos.
						g.setClip(statusX, scrollPos + 1, MainCanvas.screenWidth - statusX - 13
								- (row.blogFlag == 0 ? 0 : 13), scrollPos + height);
						// Only the selected row is shifted by textScroll; other rows draw their
						// status at statusX.
						if (invisibleStatus) SmallTextDrawer.drawSmallText(g, status, statusX
								+ (i == selectedIndex ? textScroll : 0), position + 3, 0);
						else TextUtil.drawText(g, status, statusX + (i == selectedIndex ? textScroll : 0), position + 3,
								0);
					}
					// Restores the full clip that the status drawing narrowed, before the main text
					// is drawn.
					g.setClip(1, scrollPos + 1, width - 1, height - 1);
					if (invisibleStatus) SmallTextDrawer.drawSmallText(g, text, xOffset, position + 3, 0);
					else TextUtil.drawText(g, text, xOffset, position + 3, 0);
				}
			}

			// Adding the height actually drawn keeps rows after a double-height selection from
			// overlapping it.
			position += actualHeight;
		}
		g.translate(0, scrollPos);
	}

	/**
	 * Group names in registry order; the add-contact form offers them as existing groups.
	 */
	public final String[] getItemNames()
	{
		String[] names = new String[registry.entries.size()];
		for (int i = 0; i < registry.entries.size(); i++)
			names[i] = ((ContactGroup) registry.entries.elementAt(i)).getName();
		return names;
	}

	/**
	 * Walks back from the selection to the nearest header. After rebuildRows every contact follows
	 * its header, so any valid selection finds one; with selectedIndex -1 the loop is skipped and
	 * "" is returned.
	 */
	public final String findCategoryName()
	{
		for (int i = selectedIndex; i >= 0; i--)
		{
			ItemRecord row = (ItemRecord) rows.elementAt(i);
			if (row.rowKind == 1) return row.name;
		}
		return "";
	}

	/**
	 * Collapses each group that currently has a header row, then rebuilds so only headers remain
	 * for those groups.
	 */
	public final void collapseAllGroups()
	{
		ItemRecord row;

		for (int i = 0; i < rows.size(); i++)
		{
			// Sets headerState 1 on every header, so after the rebuild all categories are listed without
			// contacts.
			if ((row = (ItemRecord) rows.elementAt(i)).rowKind == 1) registry.setCollapsed(row.name, 1);
		}
		rebuildRows();
	}

	/**
	 * Only records the start point; selection and activation wait for the release.
	 */
	public final void onPointerPressed(int x, int y)
	{
		dragStartX = x;
		dragStartY = y;
	}

	/**
	 * After a drag, the last step's movement is multiplied by 5 as a flick: a final 10-pixel move
	 * down shifts scrollTarget up by 50, clamped to 0..maxScroll, and update eases toward it.
	 */
	public final void onPointerReleased(int y)
	{
		if (dragging)
		{
			dragging = false;
			int delta = y - dragStartY;
			delta *= 5;
			scrollTarget -= delta;

			if (scrollTarget < 0) scrollTarget = 0;
			else if (scrollTarget > maxScroll) scrollTarget = maxScroll;
			return;
		}
		// Converts the tap to a row index in content space, assuming every row has the normal
		// height; the clamps keep it inside rows.
		int rowIndex = (y + scrollPos) / rowHeight;
		if (rowIndex < 0) rowIndex = 0;
		if (rowIndex > rows.size() - 1) rowIndex = rows.size() - 1;
		// Reached only when rows is empty, since the clamp above then yields -1.
		if (rowIndex < 0) return;
		// A tap on the selected row activates it; a tap above it only moves the selection, because
		// rows above are unaffected by a double-height selection.
		if (selectedIndex == rowIndex)
		{
			activateSelected();
			return;
		}
		else if (selectedIndex > rowIndex)
		{
			selectedIndex = rowIndex;
			return;
		}
		// A selected contact with a non-empty displayName is drawn double height, so taps below it land
		// one row too far. rowIndex - 1 corrects that, and a tap on the selection's second line
		// activates it.
		ItemRecord selectedRow = (ItemRecord) rows.elementAt(selectedIndex);
		if (selectedRow.displayName == null || selectedRow.displayName.equals(""))
		{
			selectedIndex = rowIndex;
			return;
		}
		if (selectedIndex == rowIndex - 1)
		{
			activateSelected();
			return;
		}
		selectedIndex = rowIndex - 1;
		// Only this path re-wraps the status after a pointer selection; the other branches leave
		// wrappedLines as it was.
		wrapSelectedText();
	}

	private static int abs(int x)
	{
		return x > 0 ? x : -x;
	}

	/**
	 * Movement over one pixel in either axis counts as a drag. scrollPos jumps straight to the new
	 * target with no easing, and the start point is moved so the next step uses only the new
	 * movement.
	 */
	public final void onPointerDragged(int x, int y)
	{
		if (abs(x - dragStartX) > 1 || abs(y - dragStartY) > 1)
		{
			dragging = true;
			int delta = y - dragStartY;
			scrollTarget -= delta;
			if (scrollTarget < 0) scrollTarget = 0;
			else if (scrollTarget > maxScroll) scrollTarget = maxScroll;
			scrollPos = scrollTarget;
			firstRow = scrollPos / rowHeight - 1;
			if (firstRow < 0) firstRow = 0;
			dragStartX = x;
			dragStartY = y;
		}
	}

	/**
	 * Rebuilds rows from the model and resets selection, scroll target, firstRow and rightAction.
	 * selectedIndex is kept from before and clamped, except that a search moves it to the first
	 * matching contact.
	 */
	public final void rebuildRows()
	{
		rows = new Vector();
		// An empty or missing model leaves an empty rows vector with everything reset, so paint
		// draws nothing and selection is -1.
		if (registry == null || registry.entries == null || registry.entries.size() == 0)
		{
			firstRow = 0;
			visibleRows = 0;
			selectedIndex = -1;
			maxScroll = 0;
			return;
		}

		Vector entries = registry.entries;

		boolean foundMatch = false;

		for (int i = 0; i < entries.size(); i++)
		{
			ItemRecord row;
			ContactGroup group = (ContactGroup) entries.elementAt(i);
			Vector contacts = group.contactList;

			boolean listed = true;

			// While searching, a group is listed only when at least one of its contacts matches by
			// name or displayName.
			if (searching)
			{
				listed = false;
				for (int j = 0; j < contacts.size(); j++)
				{
					Contact contact = (Contact) contacts.elementAt(j);
					if (contact.name.toLowerCase().indexOf(searchText.toLowerCase()) != -1
							|| contact.displayName.toLowerCase().indexOf(searchText.toLowerCase()) != -1)
					{
						listed = true;
						break;
					}
				}
			}

			if (!listed) continue;

			(row = new ItemRecord()).rowKind = 1;
			row.presenceCode = group.headerState;
			row.name = group.getName();

			rows.addElement(row);

			// A header with presenceCode 1 is listed without its contacts.
			if (row.presenceCode == 1) continue;

			for (int j = 0; j < contacts.size(); j++)
			{
				Contact contact = (Contact) contacts.elementAt(j);

				(row = new ItemRecord()).clientCode = contact.clientCode;
				row.name = contact.name;
				row.presenceCode = contact.presenceCode;
				row.displayName = contact.displayName;
				row.nameColor = 0;
				row.userId = contact.userId;
				row.blogFlag = contact.blogFlag;
				row.serviceId = contact.serviceId;

				// hideOffline leaves out contacts whose presenceCode is 0 or 2.
				if (hideOffline && (row.presenceCode == 0 || row.presenceCode == 2)) continue;

				if (searching)
				{
					if (row.name.toLowerCase().indexOf(searchText.toLowerCase()) == -1
							&& row.displayName.toLowerCase().indexOf(searchText.toLowerCase()) == -1) continue;
					// The first matching contact is selected; rows.size() is the index this row is
					// about to take.
					if (foundMatch == false)
					{
						selectedIndex = rows.size();
						foundMatch = true;
					}
				}

				row.active = false;
				row.statusMessage = contact.statusText;
				rows.addElement(row);
			}
		}

		// Clamps a selection kept from an earlier, longer list; with no rows it ends at -1.
		if (selectedIndex < 0) selectedIndex = 0;
		if (selectedIndex >= rows.size()) selectedIndex = rows.size() - 1;

		visibleRows = height / rowHeight + 1;
		// Example: 20 rows of 15 pixels in a 200-pixel widget give 300 - 200 + 3 + 15 = 118, one
		// extra row of room past the end.
		maxScroll = rows.size() * rowHeight - height + 3 + rowHeight;
		// Centres the selected row; the value may be negative, and update then clamps scrollPos to
		// 0.
		scrollTarget = selectedIndex * rowHeight - (height >> 1);
		firstRow = selectedIndex - (visibleRows >> 1);
		// Near the end the view starts at rows.size() - visibleRows so the last rows fill it;
		// example: 30 rows, 14 visible, selection 25 gives 5 < 7, so firstRow is 16.
		if (rows.size() - selectedIndex < visibleRows >> 1) firstRow = rows.size() - visibleRows;
		if (firstRow < 0) firstRow = 0;

		if (rows.size() == 0)
		{
			selectedIndex = -1;
			rightAction = null;
		}
		else if (((ItemRecord) rows.elementAt(selectedIndex)).rowKind == 1) rightAction = headerCommand;
		else rightAction = itemCommand;
	}

	/**
	 * Removes every group with this name that has no contacts, then drops the matching header row,
	 * or rebuilds when hideOffline is set.
	 */
	public final void removeEmptyCategory(String name)
	{
		boolean removed = false;
		for (int j = registry.entries.size() - 1; j >= 0; j--)
		{
			ContactGroup group = (ContactGroup) registry.entries.elementAt(j);
			if (group.getName().equals(name))
			{
				if (group.contactList.size() == 0)
				{
					registry.entries.removeElementAt(j);
					removed = true;
				}
			}
		}

		if (hideOffline)
		{
			rebuildRows();
			return;
		}

		// The header row goes only with its removed category. Walking from the last row keeps
		// removals from shifting rows still to be visited.
		for (int i = rows.size() - 1; i >= 0 && removed; i--)
		{
			ItemRecord row = (ItemRecord) rows.elementAt(i);
			if (row.rowKind != 1) continue;
			if (row.name.equals(name))
			{
				rows.removeElementAt(i);
				// Moving the index down by one keeps it on the same row after a row above it is
				// removed.
				if (i < selectedIndex) selectedIndex--;
				if (selectedIndex >= rows.size()) selectedIndex = rows.size() - 1;
			}
		}
	}

	/**
	 * Checks contact rows only, so a header with the same name does not count, and a contact left
	 * out by filters is not found.
	 */
	public final boolean containsItem(String name)
	{
		for (int j = rows.size() - 1; j >= 0; j--)
		{
			ItemRecord row = (ItemRecord) rows.elementAt(j);
			if (row.rowKind != 0) continue;
			if (row.name.equals(name)) return true;
		}
		return false;
	}

	/**
	 * Scanning runs backward from the last group and contact, so the contact removed is the last
	 * match in list order. The rows pass then drops every contact row with that name.
	 */
	public final void removeEntry(String name)
	{
		if (registry == null) return;
		// only the first matching contact is removed
		search:
		for (int j = registry.entries.size() - 1; j >= 0; j--)
		{
			ContactGroup group = (ContactGroup) registry.entries.elementAt(j);
			for (int i = group.contactList.size() - 1; i >= 0; i--)
			{
				Contact contact = (Contact) group.contactList.elementAt(i);
				if (!contact.name.equals(name)) continue;
				group.contactList.removeElementAt(i);
				break search;
			}
		}

		if (hideOffline)
		{
			rebuildRows();
			return;
		}

		for (int i = rows.size() - 1; i >= 0; i--)
		{
			ItemRecord row = (ItemRecord) rows.elementAt(i);
			if (row.rowKind != 0) continue;
			if (row.name.equals(name))
			{
				rows.removeElementAt(i);
				if (i < selectedIndex) selectedIndex--;
				if (selectedIndex >= rows.size()) selectedIndex = rows.size() - 1;
			}
		}
	}

	/**
	 * Updates presence and status in every group through updateContact, matching by name or by
	 * userId, then patches the matching contact rows with presence, status and blogFlag.
	 */
	public final void updateEntry(String name, int userId, byte presence, String status, boolean matchByName, byte blogFlag)
	{
		if (registry == null) return;
		for (int j = registry.entries.size() - 1; j >= 0; j--)
		{
			ContactGroup group = (ContactGroup) registry.entries.elementAt(j);
			if (matchByName) group.updateContact(name, -1, presence, status, matchByName);
			else group.updateContact(null, userId, presence, status, matchByName);
		}

		// Before the first rebuild only the model is updated.
		if (rows == null) return;
		if (hideOffline)
		{
			rebuildRows();
			return;
		}

		for (int i = rows.size() - 1; i >= 0; i--)
		{
			ItemRecord record = (ItemRecord) rows.elementAt(i);
			if (matchByName)
			{
				if (record.rowKind != 0) continue;
				if (record.name.equals(name))
				{
					record.presenceCode = presence;
					record.statusMessage = status;
					record.blogFlag = blogFlag;
				}
			}
			else
			{
				if (record.rowKind != 0) continue;
				// Without a name match, contacts are matched by userId against record.userId, which
				// holds Contact.userId.
				if (record.userId != userId) continue;
				record.presenceCode = presence;
				record.statusMessage = status;
				record.blogFlag = blogFlag;
			}
		}
	}

	/**
	 * Opens or focuses a chat for a selected contact. For a header it joins or focuses a room in
	 * chat mode, and otherwise collapses or expands the group.
	 */
	public final void activateSelected()
	{
		// This increment happens on every call, even when nothing is selected.
		if (WindowManager.getInstance().serviceEntries != null) WindowManager.tickerServiceIndex++;
		if (selectedIndex == -1) return;
		ItemRecord record = (ItemRecord) rows.elementAt(selectedIndex);
		if (record.rowKind == 0)
		{
			if (!chatMode)
			{
				if (record.serviceId == 1)
				{
					// An existing window for this contact is reused. Otherwise a BuddyChatScreen is
					// created whose last argument (1, 0 or 2) follows the contact's serviceId
					// and chatMode.
					if (WindowManager.getInstance().hasYahooServiceWindow(record.name))
					{
						WindowManager.getInstance().selectYahooServiceWindow(record.name);
						return;
					}
				}
				else if (record.serviceId == 0)
				{
					if (WindowManager.getInstance().hasHomeServiceWindow(record.name))
					{
						WindowManager.getInstance().selectHomeServiceWindow(record.name);
						return;
					}
				}
				if (record.serviceId == 1)
				{
					// For serviceId 1 the client code is passed as -1; the other branches pass the
					// row's clientCode.
					WindowManager.getInstance().currentWindow = new BuddyChatScreen(record.name, record.userId, 0, -1, 1);
				}
				else if (record.serviceId == 0)
				{
					WindowManager.getInstance().currentWindow = new BuddyChatScreen(record.name, record.userId, 0, record.clientCode,
							0);
					record.displayName.equals("");
				}
			}
			else
			{
				if (WindowManager.getInstance().hasRoomMemberChat(record.name))
				{
					WindowManager.getInstance().selectRoomMemberChat(record.name);
					return;
				}
				WindowManager.getInstance().currentWindow = new BuddyChatScreen(record.name, record.userId, 0, record.clientCode, 2);
				record.displayName.equals("");
			}
			
			// The new window is added before selectLastWindow so that call selects it.
			WindowManager.getInstance().addWindow(WindowManager.getInstance().currentWindow);
			WindowManager.getInstance().selectLastWindow();
			return;
		}
		// Header activation does nothing while the active window is a room tab.
		if (!WindowManager.getInstance().getActiveWindow().chatRoomTab)
		{
			if (chatMode)
			{
				byte blockMode = 0;
				// getSelectedEntry reads WindowManager's blockedEntries at the same index as rows,
				// so in chat mode the two vectors are indexed together.
				blockMode = (byte) WindowManager.getInstance().getBlockedFlag(getSelectedRow().name);
				if (getSelectedEntry().joinPending)
				{
					// A non-zero status clears joinPending before the join attempt, so the next
					// activation skips to the room-window check.
					if (getSelectedEntry().status != 0) getSelectedEntry().joinPending = false;
					// With blockMode 0 the join is sent only when Chat.bootFlag is 1; while a save
					// is in progress a confirm dialog is shown instead, and otherwise only a login
					// message. A non-zero blockMode always sends the join.
					if (blockMode == 0)
					{
						if (Chat.bootFlag == 1)
						{
							PacketSender.sendJoinRoom(blockMode);
							WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
						}
						else if (WindowManager.saveInProgress)
						{
							WindowManager.getInstance().showConfirmDialog(LocalizedStrings.getSendActivationMessage(),
									new DisconnectCommand(this));
							return;
						}
						else WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getLoginToJoinVip());
					}
					else
					{
						PacketSender.sendJoinRoom(blockMode);
						WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
					}
					return;
				}
				if (WindowManager.getInstance().hasRoomChat(getSelectedRow().name))
				{
					WindowManager.getInstance().selectRoomChat(getSelectedRow().name);
					return;
				}
			}
			else toggleSelected();
		}
	}

	/**
	 * Builds a rename form with a label, a prompt and one input, and a menu of OK, Back and No.
	 * Mode 0 or 1 chooses the tab flag. The label shows the selected row's name, while
	 * oldGroupName gets the header above the selection.
	 */
	public final void showRenameGroupForm(int mode)
	{
		String name = getSelectedRow().name;
		FormContainer form;
		(form = new FormContainer()).titleText = LocalizedStrings.getChangeGroupName();
		if (mode == 0) form.homeTab = true;
		if (mode == 1) form.yahooTab = true;
		int fieldWidth;
		// Field width is screen width minus 30, raised to 180 when over 150 and at least 100.
		// Example: width 240 gives 180 and left (240 - 180) >> 1 = 30; width 128 gives 100 and
		// left 14. Subtraction binds tighter than >>.
		if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) fieldWidth = 180;
		if (fieldWidth < 100) fieldWidth = 100;
		int left = MainCanvas.screenWidth - fieldWidth >> 1;
		ListItem nameLabel = new LabelWidget(LocalizedStrings.getGroupName() + ": " + name, left, 10,
				WindowManager.fontHeight);
		int y = 10 + (5 + nameLabel.height);
		ListItem inputLabel = new LabelWidget(LocalizedStrings.getChangeName(), left, y, WindowManager.fontHeight);
		y += 1 + inputLabel.height;
		oldGroupName = findCategoryName();
		TextInputWidget input;
		(input = new TextInputWidget()).setBounds(left, y, fieldWidth, WindowManager.fontHeight + 6);
		form.addItem(nameLabel);
		form.addItem(inputLabel);
		form.addItem(input);
		form.selectItem(input);
		Vector menu = new Vector();
		MenuItem confirm = new MenuItem(LocalizedStrings.getOk(), new RenameGroupConfirmCommand(this, input,
				mode, form));
		form.menuCommand = confirm;
		menu.addElement(confirm);
		menu.addElement(new MenuItem(LocalizedStrings.getBack(), new RenameGroupBackCommand(this)));
		menu.addElement(new MenuItem(LocalizedStrings.getNo(), new RenameGroupCloseCommand(this, form)));
		form.leftCommand = new MenuItem("Menu", new ShowMenuCommand(this, menu));
		WindowManager.getInstance().addWindow(form);
		WindowManager.getInstance().selectLastWindow();
	}

	/**
	 * The form is added and selected first; its Chat and Menu commands are attached afterwards.
	 */
	public final void showStartChatForm(int mode)
	{
		FormContainer form;
		(form = new FormContainer()).titleText = LocalizedStrings.getChatTo();
		form.homeTab = true;
		int fieldWidth;
		if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) fieldWidth = 180;
		if (fieldWidth < 100) fieldWidth = 100;
		int left = MainCanvas.screenWidth - fieldWidth >> 1;
		ListItem label = new LabelWidget(LocalizedStrings.getNick(), left, 10, WindowManager.fontHeight);
		int y = 10 + (1 + label.height);
		TextInputWidget input;
		(input = new TextInputWidget()).setBounds(left, y, fieldWidth, WindowManager.fontHeight + 6);
		form.addItem(label);
		form.addItem(input);
		form.selectItem(input);
		WindowManager.getInstance().addWindow(form);
		WindowManager.getInstance().selectWindowObject(form);
		form.menuCommand = new MenuItem("Chat", new OpenChatWindowAction(this, input, mode));
		form.leftCommand = new MenuItem("Menu", new ShowStartChatMenuCommand(this, form, mode));
	}

	/**
	 * When locked, two notice lines are added, the name field is disabled and focus starts in the
	 * group field. The name label sits at y 50 either way.
	 */
	public final void showAddContactForm(String contactName, int mode, boolean locked)
	{
		FormContainer form;
		(form = new FormContainer()).titleText = LocalizedStrings.getAddContact();
		form.homeTab = true;
		int fieldWidth;
		if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) fieldWidth = 180;
		if (fieldWidth < 100) fieldWidth = 100;
		int left = MainCanvas.screenWidth - fieldWidth >> 1;
		String noticeLine1 = LocalizedStrings.getYouHaveOne();
		String noticeLine2 = LocalizedStrings.getAddFriendRequest();
		LabelWidget noticeLabel1 = new LabelWidget(noticeLine1, (MainCanvas.screenWidth - TextUtil.stringWidth(noticeLine1)) / 2,
				10, WindowManager.fontHeight);
		LabelWidget noticeLabel2 = new LabelWidget(noticeLine2, (MainCanvas.screenWidth - TextUtil.stringWidth(noticeLine2)) / 2,
				28, WindowManager.fontHeight);
		ListItem nameLabel = new LabelWidget(LocalizedStrings.getNick(), left, 50, WindowManager.fontHeight);
		int y = 50 + (1 + nameLabel.height);
		TextInputWidget nameField;
		(nameField = new TextInputWidget()).setBounds(left, y, fieldWidth, WindowManager.fontHeight + 6);
		nameField.setText(contactName);
		if (locked) nameField.enabled = false;
		y += 5 + nameField.height;
		ListItem groupLabel = new LabelWidget(LocalizedStrings.getToNewGroup(), left, y, WindowManager.fontHeight);
		y += 1 + groupLabel.height;
		TextInputWidget groupField;
		(groupField = new TextInputWidget()).setBounds(left, y, fieldWidth, WindowManager.fontHeight + 6);
		String group;
		// The group defaults to the header above the selection, or to "Friends" when there are no
		// rows or no header.
		if (rows == null) group = "";
		else group = findCategoryName();
		groupField.setText(group);
		if (groupField.getText().equals("")) groupField.setText("Friends");
		y += 5 + groupField.height;
		ListItem groupListLabel = new LabelWidget(LocalizedStrings.getOrAlreadyExists(), left, y, WindowManager.fontHeight);
		y += 1 + groupListLabel.height;
		SelectorWidget groupList;
		(groupList = new SelectorWidget(getItemNames(), left, y, fieldWidth, WindowManager.fontHeight + 6)).onChange = new GroupSelectListener(
				this, groupField, groupList);
		if (locked)
		{
			form.addItem(noticeLabel1);
			form.addItem(noticeLabel2);
		}
		form.addItem(nameLabel);
		form.addItem(nameField);
		form.addItem(groupLabel);
		form.addItem(groupField);
		form.addItem(groupListLabel);
		form.addItem(groupList);
		form.selectItem(locked ? groupField : nameField);
		MenuItem confirm = new MenuItem(LocalizedStrings.getOk(), new AddContactCommand(this, nameField,
				groupField, form, locked, mode));
		form.menuCommand = confirm;
		groupList.rightAction = new MenuItem(LocalizedStrings.getSelect(), new GroupListSelectCommand(this, groupList));
		form.leftCommand = new MenuItem("Menu", new AddContactMenuCommand(this, confirm, nameField, groupField, locked,
				form));
		WindowManager.getInstance().addWindow(form);
		WindowManager.getInstance().selectLastWindow();
	}

	/**
	 * Opens the status form with the text preset and its length capped at 255. Codes other than
	 * 1..3 leave the selector's own default.
	 */
	public final void showStatusForm(int mode, int option, String text)
	{
		statusCode = option;
		this.pendingText = text;
		FormContainer form;
		(form = new FormContainer()).titleText = LocalizedStrings.getStatus();
		if (mode == 1) form.yahooTab = true;
		if (mode == 0) form.homeTab = true;
		int fieldWidth;
		if ((fieldWidth = MainCanvas.screenWidth - 30) > 150) fieldWidth = 180;
		if (fieldWidth < 100) fieldWidth = 100;
		int left = MainCanvas.screenWidth - fieldWidth >> 1;
		ListItem textLabel = new LabelWidget(LocalizedStrings.getStatusString(), left, 10, WindowManager.fontHeight);
		int y = 10 + (1 + textLabel.height);
		TextInputWidget textField;
		(textField = new TextInputWidget()).setBounds(left, y, fieldWidth, WindowManager.fontHeight + 6);
		textField.setMaxLength(255);
		textField.setText(this.pendingText);
		y += 10 + textField.height;
		ListItem optionLabel = new LabelWidget(LocalizedStrings.getStatus(), left, y, WindowManager.fontHeight);
		y += 1 + optionLabel.height;
		SelectorWidget options = new SelectorWidget(new String[]
		{ LocalizedStrings.getAvailable(), LocalizedStrings.getInvisible(),
				LocalizedStrings.getBusy() }, left, y, fieldWidth, WindowManager.fontHeight + 6);
		if (statusCode == 1) options.selectedIndex = 0;
		if (statusCode == 2) options.selectedIndex = 1;
		if (statusCode == 3) options.selectedIndex = 2;
		options.onChange = new SelectModeAction(this, options);
		form.addItem(textLabel);
		form.addItem(textField);
		form.addItem(optionLabel);
		form.addItem(options);
		form.selectItem(textField);
		MenuItem confirm = new MenuItem(LocalizedStrings.getOk(), new ApplyStatusAction(this, options, mode,
				textField, form));
		form.menuCommand = confirm;
		options.rightAction = new MenuItem(LocalizedStrings.getSelect(), new StatusListSelectCommand(this, options));
		form.leftCommand = new MenuItem("Menu", new StatusFormMenuAction(this, confirm, form));
		WindowManager.getInstance().addWindow(form);
		WindowManager.getInstance().selectLastWindow();
	}

	public final void setFilter(String text)
	{
		// Clearing the filter keeps the old searchText. A non-empty filter turns hideOffline off
		// so all matches can be shown.
		if (text.equals(""))
			searching = false;
		else
		{
			searching = true;
			searchText = text;
			hideOffline = false;
		}
		rebuildRows();
	}

	/**
	 * Eases scrollPos toward scrollTarget by about a quarter of the gap per tick, in sixteenths of
	 * a pixel. Example: from 0 to 100, the first tick moves 400 >> 4 = 25; the next moves 300 >> 4
	 * = 18 and keeps 12 sixteenths in scrollAccum. A 1-pixel gap moves once every four ticks.
	 */
	public final void update()
	{
		tickCount++;
		if (tickCount > 1000) tickCount = 0;

		int smooth = 2;
		int scale = 4;

		if (scrollPos != scrollTarget)
		{
			scrollSpeed = (scrollTarget - scrollPos) << smooth;
			scrollAccum = scrollAccum + scrollSpeed;
			scrollPos = scrollPos + (scrollAccum >> scale);
			// Keeps only the sub-pixel remainder; for negative sums the arithmetic shift rounds
			// down and the mask keeps the low four bits, so backward moves also converge.
			scrollAccum = scrollAccum & 15;

			if (scrollPos > maxScroll)
			{
				scrollPos = maxScroll;
			}

			if (scrollPos < 0)
			{
				scrollPos = 0;
			}

			// As in the drag handler, firstRow starts one row above the top visible row.
			firstRow = scrollPos / rowHeight - 1;
			if (firstRow < 0) firstRow = 0;
		}
	}

	/**
	 * Returns null when nothing is selected, and callers that read a field from it need a
	 * selection.
	 */
	public final ItemRecord getSelectedRow()
	{
		if (selectedIndex < 0) return null;
		return (ItemRecord) rows.elementAt(selectedIndex);
	}

	public final BlockedEntry getSelectedEntry()
	{
		if (selectedIndex < 0) return null;
		return (BlockedEntry) WindowManager.getInstance().blockedEntries.elementAt(selectedIndex);
	}

	/**
	 * Does nothing when the status is null or blank, leaving the previous wrappedLines and
	 * wrapHeight in place.
	 */
	private void wrapSelectedText()
	{
		String text;
		if ((text = getSelectedRow().statusMessage) == null || text.trim().equals("")) return;
		TextUtil.truncate(getSelectedRow().name, halfWidth - 14);
		wrappedLines = TextUtil.wrapText(getSelectedRow().statusMessage, halfWidth - 14);
		wrapHeight = lineHeight * wrappedLines.length + lineHeight + 4;
		if (wrapHeight > height) wrapHeight = height;
	}

	private void toggleSelected()
	{
		// Flips the header's headerState between 0 and 1, which decides whether its contacts are listed.
		if (getSelectedRow().presenceCode == 0) registry.setCollapsed(getSelectedRow().name, 1);
		else registry.setCollapsed(getSelectedRow().name, 0);
		
		rebuildRows();
	}

	/**
	 * Handles keys 12 (up), 13 (down) and 16 (fire) and returns true for every key. With no rows
	 * it returns at once.
	 */
	public final boolean handleKey(int key)
	{
		keyRepeat = 0;
		if (rows == null || rows.size() == 0) return true;

		// up
		if (key == 12)
		{
			textScroll = 0;
			if (selectedIndex > 0)
			{
				selectedIndex--;
				if (((ItemRecord) rows.elementAt(selectedIndex)).rowKind == 1) rightAction = headerCommand;
				else rightAction = itemCommand;
				// Same centring as rebuildRows, so a key move scrolls the new selection to the
				// middle.
				scrollTarget = selectedIndex * rowHeight - (height >> 1);

				firstRow = selectedIndex - (visibleRows >> 1);
				if (rows.size() - selectedIndex < visibleRows >> 1) firstRow = rows.size() - visibleRows;
				if (firstRow < 0) firstRow = 0;

				wrapSelectedText();
			}
			MainCanvas.clearKeyPresses();
		}
		// down
		if (key == 13)
		{
			textScroll = 0;
			if (selectedIndex < rows.size() - 1)
			{
				selectedIndex++;
				if (((ItemRecord) rows.elementAt(selectedIndex)).rowKind == 1) rightAction = headerCommand;
				else rightAction = itemCommand;
				scrollTarget = selectedIndex * rowHeight - (height >> 1);

				firstRow = selectedIndex - (visibleRows >> 1);
				if (rows.size() - selectedIndex < visibleRows >> 1) firstRow = rows.size() - visibleRows;
				if (firstRow < 0) firstRow = 0;

				wrapSelectedText();
			}
			MainCanvas.clearKeyPresses();
		}
		// fire
		if (key == 16)
		{
			if (getSelectedRow().rowKind == 0)
			{
				// contact
				Vector slicedUrl = new Vector();
				String url = getSelectedRow().statusMessage;
				String link = "";
				int start = -1;
				if ((start = url.indexOf("http://")) != -1)
				{
					int end = url.indexOf(" ", start);
					if (end == -1) end = url.length();
					link = url.substring(start, end);
				}
				System.out.println("URL= " + link);
				if (link == null || link == "")
				{
					activateSelected();
				}
			}
			else
			{
				// A header activates a room join in chat mode and toggles its collapsed state
				// otherwise.
				if (chatMode) activateSelected();
				else toggleSelected();
			}
		}
		return true;
	}

	/**
	 * Only up and down repeat; because handleKey resets keyRepeat, one step is taken on every
	 * fourth held call.
	 */
	public final void onKeyHeld(int key)
	{
		if (key == 13 || key == 12)
		{
			keyRepeat++;
			if (keyRepeat % 4 == 0) handleKey(key);
		}
	}

	/**
	 * Returns the contact row with this name, or null; the search runs from the end of the list.
	 */
	public final ItemRecord findItem(String name)
	{
		ItemRecord rec;
		for (int i = rows.size() - 1; i >= 0; i--)
		{
			if ((rec = (ItemRecord) rows.elementAt(i)).rowKind != 0) continue;
			// Only contacts (rowKind 0) are matched; headers with the same name are skipped.
			if (rec.name.equals(name)) return rec;
		}
		return null;
	}

	/**
	 * Loads every icon once for all instances. A file that fails to load leaves its slot null. The
	 * blog and stat images share one try, so if the blog image fails, the stat image is not
	 * loaded.
	 */
	static
	{
		for (int i = 0; i < statusIcons.length; i++)
			try
			{
				statusIcons[i] = Image.createImage("/status" + i + ".png");
			}
			catch (IOException localIOException)
			{
			}
		for (int i = 0; i < groupStatusIcons.length; i++)
			try
			{
				groupStatusIcons[i] = Image.createImage("/gstatus" + i + ".png");
			}
			catch (IOException localIOException)
			{
			}
		for (int i = 0; i < channelIcons.length; i++)
			try
			{
				channelIcons[i] = Image.createImage("/ch" + i + ".png");
			}
			catch (IOException localIOException) {
			}
		try
		{
			blogIcon = Image.createImage("/blogicon.png");
			statIcon = Image.createImage("/stat.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
