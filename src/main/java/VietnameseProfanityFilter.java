public final class VietnameseProfanityFilter {

	private static String[] banned_words = {};

	static {
		char vowelVariants[][] = {
			{'a', 'á', 'à', 'ả', 'ã', 'ạ', 'ă', 'ắ', 'ằ', 'ẳ', 'ẵ', 'ặ', 'â', 'ấ', 'ầ', 'ẩ', 'ẫ', 'ậ'},
			{'e', 'é', 'è', 'ẻ', 'ẽ', 'ẹ', 'ê', 'ế', 'ề', 'ể', 'ễ', 'ệ'},
			{'i', 'í', 'ì', 'ỉ', 'ĩ', 'ị'},
			{'o', 'ó', 'ò', 'ỏ', 'õ', 'ọ', 'ô', 'ố', 'ồ', 'ổ', 'ỗ', 'ộ', 'ơ', 'ớ', 'ờ', 'ở', 'ỡ', 'ợ'},
			{'u', 'ú', 'ù', 'ủ', 'ũ', 'ụ', 'ư', 'ứ', 'ừ', 'ử', 'ữ', 'ự'},
			{'y', 'ý', 'ỳ', 'ỷ', 'ỹ', 'ỵ'},
			{'d', 'đ'},
			{'A', 'Á', 'À', 'Ả', 'Ã', 'Ạ', 'Ă', 'Ắ', 'Ằ', 'Ẳ', 'Ẵ', 'Ặ', 'Â', 'Ấ', 'Ầ', 'Ẩ', 'Ẫ', 'Ậ'},
			{'E', 'É', 'È', 'Ẻ', 'Ẽ', 'Ẹ', 'Ê', 'Ế', 'Ề', 'Ể', 'Ễ', 'Ệ'},
			{'I', 'Í', 'Ì', 'Ỉ', 'Ĩ', 'Ị'},
			{'O', 'Ó', 'Ò', 'Ỏ', 'Õ', 'Ọ', 'Ô', 'Ố', 'Ồ', 'Ổ', 'Ỗ', 'Ộ', 'Ơ', 'Ớ', 'Ờ', 'Ở', 'Ỡ', 'Ợ'},
			{'U', 'Ú', 'Ù', 'Ủ', 'Ũ', 'Ụ', 'Ư', 'Ứ', 'Ừ', 'Ử', 'Ữ', 'Ự'},
			{'Y', 'Ý', 'Ỳ', 'Ỷ', 'Ỹ', 'Ỵ'},
			{'D', 'Đ'}
		};
	}

	/**
	 * Matching runs on a lowercased copy that is edited in step, so indexes line up. Only the
	 * first hit of each word is masked, always with three asterisks, so a 5-letter word shortens
	 * the text by 2.
	 */
	public static String maskBannedWords(String str) {
		String lc_str = str.toLowerCase();
		for (int i = 0; i < banned_words.length; i++) {
			int idx;
			if ((idx = lc_str.indexOf(banned_words[i])) >= 0) {
				str = str.substring(0, idx) + "***" + str.substring(idx + banned_words[i].length());
				lc_str = lc_str.substring(0, idx) + "***" + lc_str.substring(idx + banned_words[i].length());
			}
		}
		return str;
	}
}
