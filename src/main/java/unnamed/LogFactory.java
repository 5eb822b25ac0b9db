package unnamed;

public class LogFactory {
	private static CommonLog log = null;

	public static CommonLog createLog() {
		if (log == null) {
			log = new CommonLog();
		}
		return log;
	}
}
