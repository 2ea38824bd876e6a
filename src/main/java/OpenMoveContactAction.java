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
        // Only entries of type 0 can be moved. The owner is locked and the nick kept in helpLine1
        // before the dialog is built.
        if (this.owner.homeBuddyList.getSelectedRow().rowKind == 0) {
            this.owner.movingNick = this.owner.homeBuddyList.getSelectedRow().name;
            this.owner.locked = true;
            final ItemListPanel itemListPanel = new ItemListPanel();
            itemListPanel.titleText = LocalizedStrings.getChangeGroup();
            itemListPanel.homeTab = true;
            int w = 0;
            // Same clamp as RegistrationForm: 30 less than the screen width, 180 when above 150, at least
            // 100, then centred.
            w = MainCanvas.screenWidth - 30;
            if (w > 150) {
                w = 180;
            }
            if (w < 100) {
                w = 100;
            }
            final int left = MainCanvas.screenWidth - w >> 1;
            
            int screenY = 0;
            screenY = 10;
            final LabelWidget textFieldWidget = new LabelWidget(LocalizedStrings.getMoveNick() + this.owner.movingNick, left, screenY, WindowManager.fontHeight);
            screenY += 5 + textFieldWidget.height;
            final LabelWidget textFieldWidget2 = new LabelWidget(LocalizedStrings.getToGroup(), left, screenY, WindowManager.fontHeight);
            screenY += 1 + textFieldWidget2.height;
            final String d = this.owner.homeBuddyList.findCategoryName();
            final SelectorWidget selectorWidget = new SelectorWidget(this.owner.homeBuddyList.getItemNames(), left, screenY, w, WindowManager.fontHeight + 6);
            // Preselects the contact's current group.
            selectorWidget.selectItem(d);
            itemListPanel.addItem(textFieldWidget);
            itemListPanel.addItem(textFieldWidget2);
            itemListPanel.addItem(selectorWidget);
            // Must follow addItem, or selectItem finds nothing.
            itemListPanel.selectItem(selectorWidget);
            final MenuItem menuCommand = new MenuItem(LocalizedStrings.getOk(), new MoveContactAction(this.owner, selectorWidget, itemListPanel));
            itemListPanel.menuCommand = menuCommand;
            // Because handleInput prefers an item's menuAction, the menu key on the selector
            // cycles groups instead of running OK.
            selectorWidget.menuAction = new MenuItem(LocalizedStrings.getSelect(), new CycleAction(this.owner, selectorWidget));
            final MenuItem leftCommand = new MenuItem(LocalizedStrings.getNo(), new CancelMoveContactAction(this.owner, itemListPanel));
            // The left key opens a menu offering OK and No.
            itemListPanel.leftCommand = new MenuItem("Menu", new ShowTwoItemsAction(this.owner, menuCommand, leftCommand));
            WindowManager.getInstance().addWindow(itemListPanel);
            WindowManager.getInstance().selectLastWindow();
        }
    }
}
