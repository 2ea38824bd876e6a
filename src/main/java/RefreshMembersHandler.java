/**
 * Requests the room member list, using the blocked flag that WindowManager reports for the room
 * title narrowed to a byte. It then shows please-wait and sets busy.
 */
final class RefreshMembersHandler implements Action {

	private RoomChatScreen owner;

	RefreshMembersHandler(RoomChatScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		PacketSender.sendRoomMembersRequest((byte) WindowManager.getInstance().getBlockedFlag(owner.titleText));
		WindowManager.getInstance().showWrappedMessage(LocalizedStrings.getPleaseWait());
		WindowManager.getInstance().busy = true;
	}
}
