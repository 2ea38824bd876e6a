/**
 * Supplies every user-facing label in up to four language variants, selected by the public static
 * field language, which starts at 2. Each label is a private static array, and each getter returns
 * the element at language at call time. Assigning language therefore switches all later lookups at
 * once, with nothing else to reset. Arrays hold either four or three entries, so getters over
 * three-entry arrays accept only language 0 to 2, while the rest accept 0 to 3. getUpdate also
 * depends on outside state: it picks a full or short label from MainCanvas.screenWidth.
 */
public final class LocalizedStrings {
	// Index into every string array: 0 English, 1 Vietnamese without diacritics,
	// 2 Vietnamese with precomposed diacritics, 3 Vietnamese with combining diacritics
	public static int language							= 2;
	
	/**
	 * The heading and the four language names below are stored per language. A picker built from
	 * them shows every option in the active language, not each in its own. For example, at index 2
	 * the English option reads "Tiếng Anh".
	 */
	private static final String[] languageSelection = {"Language selection", "Chon ngon ngu", "Chọn ngôn ngữ", "Cho\u0323n ngôn ngư\u0303"};
	/**
	 * Index 3 keeps vowel letters such as ê, ô, â and ư precomposed and writes only tone marks as
	 * a following combining character. "Tiê" plus U+0301 looks like index 2's "Tiế" but is a
	 * different char sequence, so String.equals between the two variants returns false.
	 */
	private static final String[] english = {"English", "Tieng Anh", "Tiếng Anh", "Tiê\u0301ng Anh"};
	private static final String[] vietnameseUnsigned = {"Vietnamese unsigned", "Tieng Viet khong dau", "Tiếng Việt không dấu", "Tiê\u0301ng Viê\u0323t không dâ\u0301u"};
	private static final String[] vietnamese = {"Vietnamese", "Tieng Viet co dau", "Tiếng Việt có dấu",
																 "Tiê\u0301ng Viê\u0323t co\u0301 dâ\u0301u"};
	
	/**
	 * This array and every other one through exit has only three entries. A getter over any of
	 * them works only while language is 0, 1 or 2; with 3 the index falls outside the array and
	 * Java raises ArrayIndexOutOfBoundsException.
	 */
	private static final String[] ok = {"OK", "Dong y", "Đồng ý"};
	private static final String[] yes = {"Yes", "Co", "Có"};
	private static final String[] no = {"No", "Khong", "Không"};
	private static final String[] back = {"Back", "Tro lai", "Trở lại"};
	private static final String[] close = {"Close", "Dong", "Đóng"};
	private static final String[] update = {"Update", "Cap nhat", "Cập nhật"};
	/**
	 * Abbreviated twin of update, chosen by getUpdate on narrow screens. It has three entries like
	 * update, so neither branch of getUpdate accepts language 3.
	 */
	private static final String[] updateShort = {"Update", "C.nhat", "C.nhật"};
	private static final String[] exit = {"Exit", "Thoat", "Thoát"};
	
	/**
	 * Four entries, so getRegistration, getLogin and the other four-entry getters below work for
	 * every index from 0 to 3.
	 */
	private static final String[] registration = {"Registration", "Dang ki", "Đăng kí", "Đăng ki\u0301"};
	private static final String[] login = {"Login", "Dang nhap", "Đăng nhập", "Đăng nhâ\u0323p"};
	/**
	 * Each variant ends in a space, so whatever is concatenated after it is already separated from
	 * the label.
	 */
	private static final String[] loginWith = {"Login with ", "Dang nhap voi ", "Đăng nhập với ", "Đăng nhâ\u0323p vơ\u0301i "};
	
	/**
	 * All four variants are the same text, so the result does not depend on language, but language
	 * must still be in 0 to 3.
	 */
	private static final String[] nick				= {"Nick", "Nick", "Nick", "Nick"};
	private static final String[] password			= {"Password", "Mat khau", "Mật khẩu", "Mâ\u0323t khâ\u0309u"};
	
	private static final String[] status			= {"Status", "Trang thai", "Trạng thái", "Tra\u0323ng tha\u0301i"};
	
	private static final String[] statusString		= {"Status string", "Thong diep", "Thông điệp", "Thông điê\u0323p"};
	private static final String[] available		= {"Available", "Hien thi", "Hiển thị", "Hiê\u0309n thi\u0323"};
	private static final String[] invisible			= {"Invisible", "An danh", "Ẩn danh", "Â\u0309n danh"};
	private static final String[] addContact		= {"Add a contact", "Them ban", "Thêm bạn", "Thêm ba\u0323n"};
	/**
	 * Three entries, unlike addContact just above, so getAddNick needs language 0 to 2.
	 */
	private static final String[] addNick			= {"Add nick", "Them nick nay", "Thêm nick này"};
	
	/**
	 * This pair and the noContacts and noBuddies arrays below have three entries each, so their
	 * getters need language 0 to 2.
	 */
	private static final String[] notLoggedInIma			= {"You are not logged in IMA", "Ban chua dang nhap IMA", "Bạn chưa đăng nhập IMA"};
	private static final String[] notLoggedInYahoo			= {"You are not logged in Yahoo", "Ban chua dang nhap Yahoo", "Bạn chưa đăng nhập Yahoo"};
	private static final String[] pendingRequest			= {"Pending her or his response to your request", "Da gui loi moi ket ban", "Đã gửi lời mời kết bạn", "Đa\u0303 gư\u0309i lơ\u0300i mơ\u0300i kê\u0301t ba\u0323n"};
	
	private static final String[] toNewGroup				= {"To new group", "Vao nhom moi", "Vào nhóm mới", "Va\u0300o nho\u0301m mơ\u0301i"};
	/**
	 * Every variant ends in " : ", so a nick or group name appended directly follows the
	 * separator.
	 */
	private static final String[] moveNick					= {"Move nick : ", "Chuyen nick : ", "Chuyển nick : ", "Chuyê\u0309n nick : "};
	private static final String[] orAlreadyExists			= {"Or already exists", "Hoac da co", "Hoặc đã có", "Hoă\u0323c đa\u0303 co\u0301"};
	private static final String[] accountTaken				= {"Account you're entered is already taken", "Tai khoan da co nguoi su dung", "Tài khoản đã có người sử dụng", "Ta\u0300i khoa\u0309n đa\u0303 co\u0301 ngươ\u0300i sư\u0309 du\u0323ng"};
	private static final String[] nickAdded					= {"This nick already added", "Nick da co san", "Nick đã có sẵn", "Nick đa\u0303 co\u0301 să\u0303n"};
	private static final String[] groupExists				= {"This group already exist", "Group da co san", "Group đã có sẵn", "Group đa\u0303 co\u0301 să\u0303n"};
	private static final String[] invite					= {"Invite", "Moi ban", "Mời bạn", "Mơ\u0300i ba\u0323n"};
	private static final String[] noContacts				= {"You haven’t any contact, let’s make friend by chatting on chat room", "Chua co ban be, vui long chuyen sang phong chat", "Chưa có bạn bè, vui lòng chuyển sang phòng chat"};
	private static final String[] noBuddies					= {"No buddies match your search", "Khong tim thay nick", "Không tìm thấy nick"};
	private static final String[] toGroup					= {"To group", "Vao nhom", "Vào nhóm", "Va\u0300o nho\u0301m"};
	private static final String[] emoticon					= {"Emoticon", "Bieu tuong vui", "Biểu tượng vui", "Biê\u0309u tươ\u0323ng vui"};
	private static final String[] showHideAvatar			= {"Show/Hide avatar", "Bat/Tat avatar", "Bật/Tắt avatar", "Bâ\u0323t/Tă\u0301t avatar"};
	private static final String[] joinGroup					= {"To group", "Thanh nhom", "Thành nhóm", "Tha\u0300nh nho\u0301m"};
	private static final String[] changeName				= {"Change name", "Doi ten", "Đổi tên", "Đô\u0309i tên"};
	private static final String[] addFriend					= {"Add friend", "Them ban", "Thêm bạn", "Thêm ba\u0323n"};
	/**
	 * From here several arrays are declared without final. Their getters read whatever array the
	 * field refers to at call time. Index 3 here is identical to index 2 because the text carries
	 * no tone mark to write as a combining character.
	 */
	private static String[] information						= {"Information", "Thong tin", "Thông tin", "Thông tin"};
	/**
	 * about, connectFailExit, fullName and country have three entries, so their getters need
	 * language 0 to 2.
	 */
	private static String[] about							= {"About", "Gioi thieu", "Giới thiệu"};
	private static String[] connectFailExit					= {"Connect fail, exit IMA", "Khong the ket noi, thoat ung dung", "Không thể kết nối, thoát ứng dụng"};
	private static String[] fullName						= {"Full name", "Ho ten", "Họ tên"};
	private static String[] country							= {"Country", "Noi o", "Nơi ở"};
	private static String[] keypressSpeed					= {"Keypress speed", "Toc do go phim", "Tốc độ gõ phím", "Tô\u0301c đô\u0323 go\u0303 phi\u0301m"};
	/**
	 * Indexes 2 and 3 hold the same text, since "Năm sinh" has no tone mark.
	 */
	private static String[] birthday						= {"Birthday", "Nam sinh", "Năm sinh", "Năm sinh"};
	private static String[] connectFailed					= {"Connect fail", "Ket noi that bai", "Kết nối thất bại", "Kê\u0301t nô\u0301i thâ\u0301t ba\u0323i"};
	/**
	 * disconnected and connecting have three entries; the surrounding connection messages have
	 * four.
	 */
	private static String[] disconnected					= {"Disconected", "Mat ket noi", "Mất kết nối"};
	private static String[] connecting						= {"Connecting ...", "Dang ket noi ...", "Đang kết nối ..."};
	private static String[] gettingFriendList				= {"Getting friend list....", "Dang lay danh sach ban be", "Đang lấy danh sách bạn bè", "Đang lâ\u0301y danh sa\u0301ch ba\u0323n be\u0300"};
	private static String[] pleaseExitAndWait				= {"Please exit IMA and wait to take your account information from SMS", "Ban hay tat ung dung va cho tin nhan toi de lay thong tin tai khoan", "Bạn hãy tắt ứng dụng và chờ tin nhắn tới để lấy thông tin tài khoản", "Ba\u0323n ha\u0303y tă\u0301t ư\u0301ng du\u0323ng va\u0300 chơ\u0300 tin nhă\u0301n tơ\u0301i đê\u0309 lâ\u0301y thông tin ta\u0300i khoa\u0309n"};
	/**
	 * Three entries, whereas pleaseExitAndWait just above has four, so getPleaseRestart needs
	 * language 0 to 2.
	 */
	private static String[] pleaseRestart					= {"Please restart IMA and wait to take your vip access", "Vui long tat ung dung va cho tin nhan den", "Vui lòng tắt ứng dụng và chờ tin nhắn đến"};
	
	/**
	 * friendsInRoom and chatAll have three entries; gender and the arrays after it have four.
	 */
	private static String[] friendsInRoom					= {"Friends in room", "Danh sach ban", "Danh sách bạn"};
	private static String[] chatAll								= {"Chat all", "Chat chung", "Chat chung"};
	private static String[] gender								= {"Gender", "Gioi tinh", "Giới tính", "Giơ\u0301i ti\u0301nh"};
	private static final String[] select						= {"Select", "Chon", "Chọn", "Cho\u0323n"};
	private static final String[] delete						= {"Delete", "Xoa", "Xóa", "Xo\u0301a"};
	private static final String[] checkingNick					= {"Checking nick ...", "Kiem tra nick ...", "Kiểm tra nick ...", "Kiê\u0309m tra nick..."}; 
	private static final String[] deleted						= {"Deleted", "Da xoa", "Đã xóa", "Đa\u0303 xo\u0301a"};
	private static final String[] areYouSure					= {"Are you sure ?", "Bạn co muon xoa ?", "Bạn có muốn xóa ?", "Ba\u0323n co\u0301 muô\u0301n xo\u0301a ?"};
	private static final String[] enterGroupName				= {"Please enter the group name", "Vui long nhap ten nhom", "Vui lòng nhập tên nhóm", "Vui lo\u0300ng nhâ\u0323p tên nho\u0301m"};
	private static final String[] deleteEmptyGroupOnly			= {"You can only delete empty group", "Ban chi co the xoa nhom khong co thanh vien", "Bạn chỉ có thể xóa nhóm không có thành viên", "Ba\u0323n chi\u0309 co\u0301 thê\u0309 xo\u0301a nho\u0301m không co\u0301 tha\u0300nh viên"};
	private static final String[] function						= {"Function", "Chuc nang", "Chức năng", "Chư\u0301c năng"};
	/**
	 * funct, show, hide, chatInRoom and chatTo in this block have three entries, among neighbours
	 * that have four.
	 */
	private static String[] funct								= {"Funct", "C.nang", "C.năng"};
	private static final String[] show							= {"Show", "Hien", "Hiện"};
  private static final String[] hide							= {"Hide", "An", "Ẩn"};
	private static final String[] conference					= {"Conference", "Chat nhom", "Chat nhóm", "Cha\u0301t nho\u0301m"};
	private static String[] chatInRoom							= {"Chat in room", "Chat nhom", "Chát nhóm"};
	private static final String[] chatTo						= {"Chat to...", "Chat voi...", "Chat với"};
	private static final String[] chatToGroup					= {"Chat to group", "Nhan tin toi nhom", "Nhắn tin tới nhóm", "Nhă\u0301n tin tơ\u0301i nho\u0301m"};
	private static final String[] chatToAll						= {"Chat to all", "Nhan tin toi tat ca", "Nhắn tin tới tất cả", "Nhă\u0301n tin tơ\u0301i tâ\u0301t ca\u0309"};
	private static final String[] all							= {"All", "Tat ca", "Tất cả", "Tâ\u0301t ca\u0309"};
	
	private static final String[] changeGroup					= {"Change group", "Doi nhom", "Đổi nhóm", "Đô\u0309i nho\u0301m"};
	private static final String[] createGroup					= {"Create group", "Tao nhom", "Tạo nhóm", "Ta\u0323o nho\u0301m"};
	
	private static final String[] groupName						= {"Group name", "Ten nhom", "Tên nhóm", "Tên nho\u0301m"};
	
	private static final String[] changeGroupName				= {"Change group name", "Doi ten nhom", "Đổi tên nhóm", "Đô\u0309i tên nho\u0301m"};
	private static final String[] changeProfile					= {"Change Profile", "Doi thong tin", "Đổi thông tin", "Đô\u0309i thông tin"};
	private static final String[] closeAllGroup					= {"Close all group", "Dong nhom", "Đóng nhóm", "Đo\u0301ng nho\u0301m"};
	private static final String[] makeFriends					= {"Make Friends", "Ket ban", "Kết bạn", "Kê\u0301t ba\u0323n"};
	private static final String[] topGame						= {"Top Game", "Game hay", "Game hay", "Ta\u0309i game"};
	private static final String[] areYouSureExit				= {"Are you sure ?", "Ban co muon thoat ?", "Bạn có muốn thoát ?", "Ba\u0323n co\u0301 muô\u0301n thoa\u0301t ?"};
	private static final String[] inviteShort					= {"Invite", "Moi", "Mời", "Mơ\u0300i"};
	private static final String[] toTheGroup					= {"to the group", "vao nhom", "vào nhóm", "va\u0300o nho\u0301m"};
	
	private static final String[] changeColor		= {"Change color", "Doi mau", "Đổi màu", "Đô\u0309i ma\u0300u"};
	private static final String[] colorSelection	= {"Color selection", "Chon mau", "Chọn màu", "Cho\u0323n ma\u0300u"};
	
	private static final String[] gray				= {"Gray", "Xam", "Xám", "Xa\u0301m"};
	private static final String[] orange			= {"Orange", "Cam", "Cam", "Cam"};
	private static final String[] pink				= {"Pink", "Hong", "Hồng", "Hô\u0300ng"};
	private static final String[] violet			= {"Violet", "Tim", "Tím", "Ti\u0301m"};
	private static final String[] blue				= {"Blue", "Xanh duong", "Xanh dương", "Xanh dương"};
	
	private static final String[] pleaseWait		= {"Please wait", "Xin cho", "Xin chờ", "Xin chơ\u0300"};
	
	private static final String[] setting			= {"Setting", "Cai dat", "Cài đặt", "Ca\u0300i đă\u0323t"};
	
	/**
	 * Three entries, so getCopyright needs language 0 to 2. branch on the next line also has
	 * three.
	 */
	private static final String[] copyright			= {"Copyright by ExampleSoft", "Ban quyen cua ExampleSoft", "Bản quyền của ExampleSoft"};
	private static final String[] branch			= {"branch", "nhanh", "nhánh"};
	private static final String[] contact			= {"Contact", "Lien he", "Liên hệ", "Liên hê\u0323"};
	private static final String[] noOneOnline		= {"No one online in dating list", "Chua co ai online trong danh sach ket ban", "Chưa có ai onine trong danh sách kết bạn", "Chưa co\u0301 ai online trong danh sa\u0301ch kê\u0301t ba\u0323n"};
	private static final String[] youHaveOne		= {"You have one", "Ban nhan duoc mot", "Bạn nhận được một", "Ba\u0323n nhâ\u0323n đươ\u0323c mô\u0323t"};
	private static final String[] addFriendRequest	= {"add friend request", "loi moi ket ban", "lời mời kết bạn", "lơ\u0300i mơ\u0300i kê\u0301t ba\u0323n"};
	/**
	 * The leading space lets the text follow a nick directly when concatenated. For example, "an"
	 * followed by index 0 gives "an is now online". isNowOffline, isBusy and haveJoinedGroup
	 * follow the same pattern.
	 */
	private static final String[] isNowOnline		= {" is now online", " vua online", " vừa online", " vư\u0300a online"};
	private static final String[] isNowOffline		= {" is now offline", " vua offline", " vừa offline", " vư\u0300a offline"};
	private static final String[] said				= {"said", "noi", "nói", "no\u0301i"};
	private static final String[] isBusy			= {" is busy", " dang ban", " đang bận", " đang bâ\u0323n"}; 
	/**
	 * Unlike isBusy above, this standalone label has no leading space and only three entries.
	 */
	private static final String[] busy				= {"Busy", "Ban", "Bận"};
	private static final String[] haveJoinedGroup	= {" have just joined in the group", " vua vao nhom", " vừa vào nhóm", " vư\u0300a va\u0300o nho\u0301m"};
	/**
	 * Three entries, as are openBlog and chatRoom below.
	 */
	private static final String[] restartToChangeSetting	= {"Please restart IMA to change your setting", "Xin khoi dong lai ung dung de thay doi cau hinh", "Xin khởi động lại ứng dụng để thay đổi cấu hình"};
	private static final String[] openBlog			= {"Open blog", "Mo blog", "Mở blog"};	
	/**
	 * Starts and ends with a space, so text can be joined on both sides without extra separators.
	 */
	private static final String[] haveLeftGroup		= {" have just leaved the group ", " vua roi khoi nhom ", " vừa rời khỏi nhóm ", " vư\u0300a rơ\u0300i kho\u0309i nho\u0301m "};
	private static final String[] chatRoom			= {"Chat room", "Phong chat", "Phòng chat"};
	private static final String[] insertSymbols		= {"Insert symbols", "Them bieu tuong", "Thêm biểu tượng"};
	/**
	 * The location labels through other all have three entries, so getCountry and the location
	 * getters need language 0 to 2.
	 */
	private static final String[] hcmCity			= {"Ho Chi Minh city", "T.P Ho Chi Minh", "T.P Hồ Chí Minh"};
	private static final String[] hanoiCity			= {"Ha Noi city", "T.P Ha Noi", "T.P Hà Nội"};
	private static final String[] southernProvinces	= {"Southern provinces", "Cac tinh phia nam", "Các tỉnh phía nam"};
	private static final String[] northernProvinces	= {"Northern provinces", "Cac tinh phia bac", "Các tỉnh phía bắc"};
	private static final String[] other				= {"Other", "Tinh khac", "Tỉnh khác"};
	/**
	 * Every array from here to the end has three entries. This includes the non-final ones from
	 * message onward, so all their getters need language 0 to 2.
	 */
	private static final String[] cannotUseNick		= {"Cannot use this nick", "Xin chon nick khac", "Xin chọn nick khác"};
	private static final String[] sendTo			= {"Send to", "Gui den", "Gửi đến"};
	private static final String[] size				= {"Size", "Dung luong", "Dung lượng"};
	private static final String[] sendImage			= {"Send image", "Chup va gui anh", "Chụp và gửi ảnh"};
	private static final String[] send				= {"Send", "Gui", "Gửi"};
	private static final String[] screenCaptureFail	= {"Screen capture fail", "Co loi xay ra, xin vui long chup lai", "Có lỗi xảy ra, xin vui lòng chụp lại"};
	private static final String[] vibrate			= {"Vibrate", "Che do rung", "Chế độ rung"};
	/**
	 * On and off labels shown alongside vibrate; each has three entries.
	 */
	private static final String[] on				= {"On", "Bat", "Bật"};
	private static final String[] off				= {"Off", "Tat", "Tắt"};		
	private static String[] message = {"Message", "Tin den", "Tin đến"};	
	private static String[] sendActivationMessage = {"Send activation message to join the VIP room ?", "Gui tin nhan kich hoat de vao phong VIP ?", "Gửi tin nhắn kích hoạt để vào phòng VIP ?"};
	private static String[] loginToJoinVip = {"Please login IMA to join the the VIP room", "Vui long dang nhap IMA de vao phong VIP", "Vui lòng đăng nhập IMA để vào phòng VIP"};
	private static String[] nickColor = {"Nick color", "Doi mau nick", "Đổi màu nick"};	
	private static String[] sureConfirm = {"Are you sure ?", "Ban co chac khong", "Bạn có chắc không"};
	
	/**
	 * One of several getters at the top whose arrays have three entries; none of them accepts
	 * language 3.
	 */
	public static final String getPleaseRestart(){
		return pleaseRestart[language];
	}
	
	public static final String getSureConfirm(){
		return sureConfirm[language];
	}
	
	public static final String getNickColor(){
		return nickColor[language];
	}
	
	public static final String getLoginToJoinVip(){
		return loginToJoinVip[language];
	}
	
	public static final String getSendActivationMessage(){
		return sendActivationMessage[language];
	}
	
	/**
	 * The label for incoming messages. Index 0 is "Message", index 2 "Tin đến"; there is no index
	 * 3.
	 */
	public static String getMessage() {
		return message[language];
	}

	/**
	 * language is read on every call and nothing is cached. A String already handed out keeps its
	 * old text after language changes. With language 2 this returns "Đồng ý"; after language is
	 * set to 0, the next call returns "OK".
	 */
	public static String getOk() {
		return ok[language];
	}
	public static String getClose() {
		return close[language];
	}

	/**
	 * Four-entry array. With language 3 this returns the combining-mark form, which looks like
	 * index 2's "Đăng kí" but differs in code points.
	 */
	public static String getRegistration() {
		return registration[language];
	}

	public static String getLogin() {
		return login[language];
	}

	/**
	 * Returns "Nick" for every valid language.
	 */
	public static String getNick() {
		return nick[language];
	}

	public static String getPassword() {
		return password[language];
	}

	public static String getStatus() {
		return status[language];
	}
	
	public static String getSelect(){
		return select[language];
	}
	
	public static String getDelete(){
		return delete[language];
	}
	
	/**
	 * Heading for the colour picker, whose options come from getGray through getBlue below. All of
	 * these have four entries.
	 */
	public static String getColorSelection() {
		return colorSelection[language];
	}
	
	/**
	 * With language 1 this returns "Chon ngon ngu", and the getEnglish, getVietnameseUnsigned and
	 * getVietnamese labels follow the same index.
	 */
	public static String getLanguageSelection() {
		return languageSelection[language];
	}

	public static String getGray() {
		return gray[language];
	}

	public static String getOrange() {
		return orange[language];
	}

	public static String getPink() {
		return pink[language];
	}

	public static String getViolet() {
		return violet[language];
	}

	/**
	 * Indexes 2 and 3 are identical, because "Xanh dương" has no tone mark.
	 */
	public static String getBlue() {
		return blue[language];
	}

	public static String getPleaseWait() {
		return pleaseWait[language];
	}
	
	public static String getSetting() {
		return setting[language];
	}
	
	/**
	 * Returns the name of English in the active language, not in English itself. For example, it
	 * returns "Tieng Anh" when language is 1.
	 */
	public static String getEnglish() {
		return english[language];
	}

	public static String getVietnameseUnsigned() {
		return vietnameseUnsigned[language];
	}

	public static String getVietnamese() {
		return vietnamese[language];
	}

	public static String getInformation() {
		return information[language];
	}

	/**
	 * Three-entry array, like getYes and getNo below; any of these with language 3 raises
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getExit() {
		return exit[language];
	}

	public static String getYes() {
		return yes[language];
	}

	public static String getNo() {
		return no[language];
	}
	
	public static String getAvailable() {
		return available[language];
	}

	public static String getInvisible() {
		return invisible[language];
	}

	/**
	 * Gives the same text as getAddFriend for indexes 1 to 3, since the two arrays match there;
	 * only the English entries differ.
	 */
	public static String getAddContact() {
		return addContact[language];
	}

	public static String getAddFriend() {
		return addFriend[language];
	}

	/**
	 * Index 0 reads "Are you sure ?", the same as getAreYouSureExit and getSureConfirm. The
	 * Vietnamese variants differ, so callers get distinct wording only for language 1 to 3.
	 */
	public static String getAreYouSure() {
		return areYouSure[language];
	}

	public static String getDeleteEmptyGroupOnly() {
		return deleteEmptyGroupOnly[language];
	}

	public static String getFunction() {
		return function[language];
	}

	public static String getConference() {
		return conference[language];
	}

	public static String getChatToGroup() {
		return chatToGroup[language];
	}

	public static String getChatToAll() {
		return chatToAll[language];
	}

	public static String getChangeGroup() {
		return changeGroup[language];
	}

	public static String getChangeGroupName() {
		return changeGroupName[language];
	}

	public static String getChangeProfile() {
		return changeProfile[language];
	}

	public static String getCloseAllGroup() {
		return closeAllGroup[language];
	}

	public static String getMakeFriends() {
		return makeFriends[language];
	}

	public static String getTopGame() {
		return topGame[language];
	}

	public static String getAreYouSureExit() {
		return areYouSureExit[language];
	}

	public static String getMoveNick() {
		return moveNick[language];
	}

	/**
	 * Index 0 is the same "To group" as getJoinGroup; the two getters diverge only in the
	 * Vietnamese variants.
	 */
	public static String getToGroup() {
		return toGroup[language];
	}

	public static String getChangeName() {
		return changeName[language];
	}

	public static String getJoinGroup() {
		return joinGroup[language];
	}

	public static String getEnterGroupName() {
		return enterGroupName[language];
	}

	public static String getCopyright() {
		return copyright[language];
	}

	public static String getCreateGroup() {
		return createGroup[language];
	}

	public static String getGroupName() {
		return groupName[language];
	}

	public static String getStatusString() {
		return statusString[language];
	}

	/**
	 * Three entries, unlike getAddContact, so this needs language 0 to 2.
	 */
	public static String getAddNick() {
		return addNick[language];
	}

	public static String getToNewGroup() {
		return toNewGroup[language];
	}

	public static String getOrAlreadyExists() {
		return orAlreadyExists[language];
	}

	/**
	 * The getter name differs from the field; it reads nickAdded.
	 */
	public static String getNickAlreadyAdded() {
		return nickAdded[language];
	}

	public static String getEmoticon() {
		return emoticon[language];
	}

	public static String getInvite() {
		return invite[language];
	}

	public static String getNoContacts() {
		return noContacts[language];
	}

	public static String getInviteShort() {
		return inviteShort[language];
	}

	public static String getToTheGroup() {
		return toTheGroup[language];
	}
	
	/**
	 * Three entries, so language must be 0 to 2.
	 */
	public static String getBack() {
		return back[language];
	}

	// Narrow screens get the abbreviated label
	public static String getUpdate() {		
		// The test is strictly greater than 200. With language 2, a width of 240 returns "Cập
		// nhật", while 200 and 176 both return "C.nhật".
		return MainCanvas.screenWidth > 200 ? update[language] : updateShort[language];
	}
	
	public static String getNoOneOnline() {
		return noOneOnline[language];
	}
	
	public static String getYouHaveOne() {
		return youHaveOne[language];
	}

	public static String getAddFriendRequest() {
		return addFriendRequest[language];
	}
	
	public static String getAll() {
		return all[language];
	}

	/**
	 * fullName and getCountry's array have three entries, but birthday and gender have four. A
	 * profile form needs language 0 to 2 for all its labels to resolve.
	 */
	public static String getFullName() {
		return fullName[language];
	}

	public static String getBirthday() {
		return birthday[language];
	}

	public static String getGender() {
		return gender[language];
	}
	
	public static String getCheckingNick() {
		return checkingNick[language];
	}
	
	public static String getConnectFailed() {
		return connectFailed[language];
	}
	
	/**
	 * Three entries; getConnectFailed just above has four, so only it works at language 3.
	 */
	public static String getDisconnected() {
		return disconnected[language];
	}
	
	public static String getAccountTaken() {
		return accountTaken[language];
	}

	public static String getDeleted() {
		return deleted[language];
	}
	
	/**
	 * The result starts with a space and contains no name; the caller supplies the nick to put in
	 * front.
	 */
	public static String getIsNowOnline() {
		return isNowOnline[language];
	}

	public static String getIsNowOffline() {
		return isNowOffline[language];
	}
	
	public static String getIsBusy() {
		return isBusy[language];
	}
	
	public static String getHaveJoinedGroup() {
		return haveJoinedGroup[language];
	}
	
	/**
	 * The result has spaces at both ends, so a nick before it and a group name after it need no
	 * extra separators.
	 */
	public static String getHaveLeftGroup() {
		return haveLeftGroup[language];
	}
	
	/**
	 * Three entries, while getGettingFriendList below has four.
	 */
	public static String getConnecting() {
		return connecting[language];
	}
	
	public static String getGettingFriendList() {
		return gettingFriendList[language];
	}

	public static String getBranch() {
		return branch[language];
	}

	public static String getAbout() {
		return about[language];
	}

	public static String getKeypressSpeed() {
		return keypressSpeed[language];
	}
	
	public static String getPendingRequest() {
		return pendingRequest[language];
	}

	/**
	 * Three entries, so language must be 0 to 2.
	 */
	public static String getRestartToChangeSetting() {
		return restartToChangeSetting[language];
	}
	
	public static String getBusy() {
		return busy[language];
	}
	
	public static String getOpenBlog() {
		return openBlog[language];
	}
	
	public static String getPleaseExitAndWait() {
		return pleaseExitAndWait[language];
	}
	
	/**
	 * From here to the end, only getPendingRequest's neighbours above use four-entry arrays. Every
	 * getter from this one down reads a three-entry array and needs language 0 to 2.
	 */
	public static String getChatRoom() {
		return chatRoom[language];
	}
	
	public static String getNoBuddies(){
		return noBuddies[language];
	}
	
	public static String getNotLoggedInIma(){
		return notLoggedInIma[language];
	} 
	
	public static String getNotLoggedInYahoo(){
		return notLoggedInYahoo[language];
	}
	
	public static String getFriendsInRoom(){
		return friendsInRoom[language];
	}
	
	public static String getConnectFailExit(){
		return connectFailExit[language];
	}
	
	public static String getChatTo(){
		return chatTo[language];
	}
	
	public static String getChatAll(){
		return chatAll[language];
	}
	
	public static String getInsertSymbols(){
		return insertSymbols[language];
	}
	
	/**
	 * The show and hide labels use three-entry arrays, so both getters need language 0 to 2.
	 */
	public static String getShow() {
		return show[language];
	}

	public static String getHide() {
		return hide[language];
	}	
	
	public static String getCountry() {
		return country[language];
	}
	
	/**
	 * One of the location choices with getHanoiCity, getSouthernProvinces, getNorthernProvinces
	 * and getOther; with language 2 this returns "T.P Hồ Chí Minh".
	 */
	public static String getHcmCity() {
		return hcmCity[language];
	}
	
	public static String getHanoiCity() {
		return hanoiCity[language];		
	}

	public static String getSouthernProvinces() {
		return southernProvinces[language];
	}
	
	public static String getNorthernProvinces() {
		return northernProvinces[language];
	}
	
	public static String getOther() {
		return other[language];
	}
	
	public static String getCannotUseNick() {
		return cannotUseNick[language];
	}
	
	public static String getSendTo() {
		return sendTo[language];
	}
	
	public static String getSize() {
		return size[language];
	}

	public static String getSendImage() {
		return sendImage[language];
	}
	
	public static String getScreenCaptureFail() {
		return screenCaptureFail[language];
	}

	/**
	 * Label for the vibration setting, normally paired with getOn or getOff; all three need
	 * language 0 to 2.
	 */
	public static String getVibrate() {
		return vibrate[language];
	}

	public static String getOn() {
		return on[language];
	}

	public static String getOff() {
		return off[language];
	}

	/**
	 * Three entries; with language 1 this returns "Gui".
	 */
	public static String getSend() {
		return send[language];
	}
}
