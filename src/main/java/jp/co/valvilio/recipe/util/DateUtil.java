package jp.co.valvilio.recipe.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * jp.co.valvilio.recipe.util
 * <p/>
 * 　日付を扱うユーティリティ.
 */
public class DateUtil {

    /**
     *
     * @param datetime      日付
     * @param amount        時間
     * @param timeUnit      時間の単位
     * @return              判断結果
     */
    public static boolean isWithin(@NonNull Date datetime, final int amount, @NonNull final TimeUnit timeUnit) {
        return isWithinFrom(datetime, amount, timeUnit, new Date());
    }

    /**
     *
     * @param datetime      日付
     * @param amount        時間
     * @param timeUnit      時間の単位
     * @param from          基準日付
     * @return              判断結果
     */
    public static boolean isWithinFrom(@NonNull Date datetime, final int amount, @NonNull final TimeUnit timeUnit, @NonNull final Date from) {
        // True when datetime is not after from and at most amount units before it. With from at
        // 12:00 and 3 HOURS, 09:00 is true, 08:59 is false and 12:01 is false.
        return !datetime.after(from) && (datetime.getTime() + timeUnit.toMillis(amount) >= from.getTime());
    }

    /**
     *
     * @param day1  日付1
     * @param day2  日付2
     * @return      判断結果
     */
    public static boolean isSameDay(@NonNull Date day1, @NonNull Date day2) {
        Calendar now = Calendar.getInstance();
        now.setTime(day1);
        Calendar target = Calendar.getInstance();
        target.setTime(day2);
        return now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    /**
     *　
     * @param timeUnit  切り捨てた後の最小単位
     * @return 日付
     */
    public static Date truncatedNow(@NonNull final TimeUnit timeUnit) {
        Calendar cal = Calendar.getInstance();
        return truncate(timeUnit, cal);
    }

    /**
     *
     * @param timeUnit  切り捨てた後の最小単位
     * @param cal       カレンダ
     * @return 日付
     */
    protected static Date truncate(@NonNull final TimeUnit timeUnit, @NonNull Calendar cal) {
        // The cases fall through on purpose, so each unit also clears every finer field below it.
        // Units not listed leave the calendar unchanged. The passed calendar is modified in place.
        switch (timeUnit) {
            case DAYS:
                cal.set(Calendar.DAY_OF_MONTH, 1);
            case HOURS:
                cal.set(Calendar.HOUR_OF_DAY, 0);
            case MINUTES:
                cal.set(Calendar.MINUTE, 0);
            case SECONDS:
                cal.set(Calendar.SECOND, 0);
            case MILLISECONDS:
                cal.set(Calendar.MILLISECOND, 0);
                break;
            default:
                break;
        }

        return cal.getTime();
    }

    /**
     * 日付のみにする
     *
     * @param date 日付
     * @return 日付
     */
    public static Date truncateToDay(@NonNull Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar result = Calendar.getInstance();
        // clear() zeroes every field, so only year, month and day survive, in the default time
        // zone.
        result.clear();
        result.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return result.getTime();
    }

    /**
     * 文字列を日付にする
     *
     * @param dateString    日付文字列
     * @param pattern       パターン
     * @return              日付
     */
    @Nullable
    public static Date parseDate(@NonNull String dateString, @NonNull String pattern) {
        Date result = null;
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Text
        // that fails to parse returns null.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPANESE);
        try {
            result = format.parse(dateString);
        } catch (ParseException e) {
            /* do nothing... */
        }
        return result;
    }

    /**
     * 日付を文字列にする
     *
     * @param date      日付
     * @param pattern   パターン
     * @return          日付文字列
     */
    public static String formatDate(Date date, @NonNull String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPANESE);
        return format.format(date);
    }
}
