package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateUtils {
    /**
     * Yesterday in the "dd.MMMyyyy" pattern that the stored dates use.
     */
    public static String yesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return new SimpleDateFormat("dd.MMMyyyy").format(calendar.getTime());
    }
}
