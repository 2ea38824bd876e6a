/**
 * Masks banned words: for each entry, maskBannedWords finds its first occurrence in a lowercased
 * copy of the text and replaces that span with "***" in both the original and the copy, so later
 * indices stay aligned. For example, with a banned entry "abc", "Say ABC now" becomes "Say ***
 * now". Only the first match per entry is masked, and the list starts empty, so text comes back
 * unchanged unless entries are added.
 */
public final class VietnameseProfanityFilter {

	private static String[] bannedWords = {};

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

	public static String maskBannedWords(String text) {
		String lowerText = text.toLowerCase();
		for (int i = 0; i < bannedWords.length; i++) {
			int index;
			if ((index = lowerText.indexOf(bannedWords[i])) >= 0) {
				text = text.substring(0, index) + "***" + text.substring(index + bannedWords[i].length());
				lowerText = lowerText.substring(0, index) + "***" + lowerText.substring(index + bannedWords[i].length());
			}
		}
		return text;
	}
}
