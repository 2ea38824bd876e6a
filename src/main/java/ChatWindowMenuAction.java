/**
 * Rebuilds the chat popup menu in the owner's shared menuEntries vector each time Menu is pressed.
 * The order is: Add nick (only when that service is signed in and the nick is not already listed),
 * emoticon, symbols, send image, the avatar toggle (Yahoo chats only), buzz, copy, paste, a
 * top-game entry (whenever service offers exist), and Close last.
 */
final class ChatWindowMenuAction implements Action {

    final BuddyChatScreen owner;
    private final int type;
    private final MenuItem addHomeNickItem;
    private final MenuItem addYahooNickItem;
    private final MenuItem emoticonItem;
    private final MenuItem symbolsItem;
    private final MenuItem sendImageItem;
    private final MenuItem buzzItem;
    private final MenuItem copyItem;
    private final MenuItem pasteItem;
    private final MenuItem closeItem;

    ChatWindowMenuAction(BuddyChatScreen owner, int type, MenuItem addHomeNickItem,
            MenuItem addYahooNickItem, MenuItem emoticonItem, MenuItem symbolsItem,
            MenuItem sendImageItem, MenuItem buzzItem, MenuItem copyItem,
            MenuItem pasteItem, MenuItem closeItem) {
        this.owner = owner;
        this.type = type;
        this.addHomeNickItem = addHomeNickItem;
        this.addYahooNickItem = addYahooNickItem;
        this.emoticonItem = emoticonItem;
        this.symbolsItem = symbolsItem;
        this.sendImageItem = sendImageItem;
        this.buzzItem = buzzItem;
        this.copyItem = copyItem;
        this.pasteItem = pasteItem;
        this.closeItem = closeItem;
    }

    public final void execute() {

        // The label shows the current state, Hide Avatar while shown and Show Avatar otherwise. A
        // new item is built on each opening so the label stays current after a toggle.
        String avatarLabel = (owner.avatarShown ? new StringBuffer(String
                .valueOf(LocalizedStrings.getHide())).append(
                        " Avatar").toString()
                : new StringBuffer(String.valueOf(LocalizedStrings.getShow()))
                        .append(" Avatar").toString());

        MenuItem avatarItem = new MenuItem(
                avatarLabel,
                new ToggleAvatarAction(this));

        // The vector is cleared first; otherwise entries from earlier openings would pile up in
        // it.
        owner.menuEntries.removeAllElements();
        // Type 0 needs home sign-in and type 1 needs Yahoo ready. Room-private chats never get Add
        // nick.
        if (type == 0
                && WindowManager.getInstance().homeWindow.signedIn
                && !WindowManager.getInstance().homeWindow.homeBuddyList
                        .containsItem(owner.titleText)) {
            owner.menuEntries.addElement(addHomeNickItem);
        }
        if (type == 1
                && WindowManager.getInstance().yahooWindow.ready
                && !WindowManager.getInstance().yahooWindow.yahooBuddyList
                        .containsItem(owner.titleText)) {
            owner.menuEntries.addElement(addYahooNickItem);
        }
        owner.menuEntries.addElement(emoticonItem);
        owner.menuEntries.addElement(symbolsItem);
        owner.menuEntries.addElement(sendImageItem);
        if (type == 1) {
            owner.menuEntries.addElement(avatarItem);
        }
        owner.menuEntries.addElement(buzzItem);
        owner.menuEntries.addElement(copyItem);
        owner.menuEntries.addElement(pasteItem);
        // The top-game entry's label uses the offer this chat picked for its ticker, and it opens
        // that offer.
        if (owner.app.serviceEntries != null) {
            MenuItem serviceItem = new MenuItem(LocalizedStrings.getTopGame() + ": " + owner.service.serviceTitle,
                    new OpenServiceOfferAction(this));
            owner.menuEntries.addElement(serviceItem);
        }
        owner.menuEntries.addElement(closeItem);
        WindowManager.getInstance().showPopupMenu(owner.menuEntries, 0);
    }

}
