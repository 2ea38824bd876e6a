/**
 *
 * Opens a dialog to move the selected contact to another group.
 */
final class OpenMoveContactAction implements Action {
    
    private TeamScreen owner;
    
    OpenMoveContactAction(TeamScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        // Only entries of type 0 can be moved. The owner is locked and the nick kept in movingNick
        // before the dialog is built.
        if (this.owner.homeBuddyList.getSelectedRow().rowKind == 0) {
            // The nick is stored on the owner before any widget is built, because the nick label's
            // text reads owner.movingNick.
            this.owner.movingNick = this.owner.homeBuddyList.getSelectedRow().name;
            this.owner.locked = true;
            final ItemListPanel itemListPanel = new ItemListPanel();
            itemListPanel.titleText = LocalizedStrings.getChangeGroup();
            itemListPanel.homeTab = true;
            // Same clamp as RegistrationForm: 30 less than the screen width, 180 when above 150, at least
            // 100, then centred.
            int fieldWidth = MainCanvas.screenWidth - 30;
            if (fieldWidth > 150) {
                fieldWidth = 180;
            }
            if (fieldWidth < 100) {
                fieldWidth = 100;
            }
            // Subtraction binds tighter than the shift. Example: a 240-pixel screen gives 210,
            // clamped to 180, so left = (240 - 180) >> 1 = 30. A 120-pixel screen gives 90, raised
            // to 100, so left = 10.
            final int left = MainCanvas.screenWidth - fieldWidth >> 1;
            
            // The rows stack down from y 10. The group label sits 5 pixels below the nick label,
            // and the selector sits 1 pixel below the group label.
            int top = 10;
            final LabelWidget nickLabel = new LabelWidget(LocalizedStrings.getMoveNick() + this.owner.movingNick, left, top, WindowManager.fontHeight);
            top += 5 + nickLabel.height;
            final LabelWidget groupLabel = new LabelWidget(LocalizedStrings.getToGroup(), left, top, WindowManager.fontHeight);
            top += 1 + groupLabel.height;
            // The current group name is read first so that selectItem can preselect it among the
            // names from getItemNames.
            final String currentGroup = this.owner.homeBuddyList.findCategoryName();
            final SelectorWidget groupSelector = new SelectorWidget(this.owner.homeBuddyList.getItemNames(), left, top, fieldWidth, WindowManager.fontHeight + 6);
            groupSelector.selectItem(currentGroup);
            itemListPanel.addItem(nickLabel);
            itemListPanel.addItem(groupLabel);
            itemListPanel.addItem(groupSelector);
            // Focus starts on the selector. Its Select command runs CycleAction on that selector.
            itemListPanel.selectItem(groupSelector);
            final MenuItem okItem = new MenuItem(LocalizedStrings.getOk(), new MoveContactAction(this.owner, groupSelector, itemListPanel));
            itemListPanel.menuCommand = okItem;
            groupSelector.menuAction = new MenuItem(LocalizedStrings.getSelect(), new CycleAction(this.owner, groupSelector));
            final MenuItem noItem = new MenuItem(LocalizedStrings.getNo(), new CancelMoveContactAction(this.owner, itemListPanel));
            // OK and No reach the user together through the left Menu command via
            // ShowTwoItemsAction. OK is also the panel's menuCommand, and both items share the
            // owner and this panel.
            itemListPanel.leftCommand = new MenuItem("Menu", new ShowTwoItemsAction(this.owner, okItem, noItem));
            WindowManager.getInstance().addWindow(itemListPanel);
            // The panel was appended just above, so selecting the last window brings it forward.
            WindowManager.getInstance().selectLastWindow();
        }
    }
}
