final class SaveAndReturnHandler implements Action {

	private ChatScreen owner;

	SaveAndReturnHandler(ChatScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		// The byte cast keeps only the low 8 bits, so 300 would be sent as 44.
		PacketSender.sendRoomMembersRequest((byte) ChatScreen2.getInstance().getBlockedFlag(owner.titleText));
		// Shows a wait message and marks the screen busy after sending the request.
		ChatScreen2.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
		ChatScreen2.getInstance().busy = true;
	}
}
