package unnamed;

public class StringUtils {
	public static boolean isEmpty(String str) {
		return StringUtil.isEmpty(str);
	}
}
