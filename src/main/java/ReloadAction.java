final class ReloadAction implements Action {
    private final ItemListPanel panel;

    ReloadAction(TeamScreen panel, ItemListPanel panel2) {
        this.panel = panel2;
    }

    /**
     * Removes the panel first, then switches to the home window.
     */
    public final void execute() {
        ChatScreen2.getInstance().removeWindow(panel);
        ChatScreen2.getInstance().selectWindowObject(ChatScreen2.getInstance().homeWindow);
    }
}
