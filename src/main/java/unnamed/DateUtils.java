/*
 * Formats the current moment as text with SimpleDateFormat under the China locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{
  public static String getCurrentTime()
  {
    // Two spaces separate the date part from the time part.
    return formatNow("yyyy-MM-dd  HH:mm:ss");
  }

  public static String formatNow(String pattern)
  {
    return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
  }
}
