package cc.peltador.developer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** The date of an epoch-millisecond timestamp. */
    public static Date fromTimestamp(long millis) {
        return new Date(millis);
    }

    /**
     * 刚刚 / n分钟前 / n小时前 / 昨天 / 前天 / n天前, or yyyy-MM-dd for ten days and more.
     */
    public static String friendlyTime(Date date) {
        // A future date gives a negative diff, and so 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Counted from now, not by calendar day. For example, 23 h gives 23小时前 and 25 h gives
            // 昨天.
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            return "昨天";
        } else if (diff < 3 * DAY) {
            return "前天";
        } else if (diff < 10 * DAY) {
            // Division rounds down: 9.9 days gives 9天前.
            return diff / DAY + "天前";
        }
        // A new formatter each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** An epoch-millisecond timestamp string as yyyy-MM-dd HH:mm. */
    public static String formatTime(String millis) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(fromTimestamp(Long.parseLong(millis)));
    }

    /** The current time as yyyyMMddHHmmss, for file names. */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
