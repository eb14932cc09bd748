/*
 * Static date helpers that build Calendars, compute whole-year differences, produce timestamps for
 * a time of day, check for the same day and format Dates with fixed patterns in the default
 * locale. Calendars are built in UTC unless a zone is passed or the current-timezone variant is
 * used. isSameDay and the formatters work in the device's default zone, so an instant near
 * midnight can land on different days in the two.
 */
package notificationhistory.notisaver.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final String TIME_FROMAT_24H = "HH:mm";
    private static final String TIME_FROMAT_12H = "hh:mm a";
    private static final String TRAINING_DATE_FORMAT = "d MMMM yyyy";
    private static final String GAME_INVITE_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String CHAT_DIALOG_DATE_TIME_FORMAT = "MMM d";

    private DateUtils() {

    }

    /**
     * Relative text such as "5 minutes ago", measured against the current clock with a resolution
     * of at least one minute.
     */
    public static String getTimeAgo(long time) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Counts completed years, both dates read in UTC. For example, from 2010-05-20 to 2020-05-19
     * the year difference of 10 drops to 9 because the anniversary has not come yet; on 2020-05-20
     * it stays 10.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar firstCalendar = getCalendar(first);
        Calendar lastCalendar = getCalendar(last);
        int diff = lastCalendar.get(Calendar.YEAR) - firstCalendar.get(Calendar.YEAR);
        if (firstCalendar.get(Calendar.MONTH) > lastCalendar.get(Calendar.MONTH) ||
                (firstCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                        && firstCalendar.get(Calendar.DATE) > lastCalendar.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    public static Calendar getCalendarCurrentTimezone() {
        return Calendar.getInstance();
    }

    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        return cal;
    }

    public static Calendar getCalendar(long timeMilis, @Nullable TimeZone timeZone) {
        Calendar cal;
        if (timeZone == null) {
            cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        } else {
            cal = Calendar.getInstance(timeZone);
        }

        cal.setTimeInMillis(timeMilis);
        return cal;
    }

    /**
     * The same instant as new Date(); the UTC zone does not change the milliseconds.
     */
    public static Date getTodayDate() {
        return new Date(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
    }

    /**
     * Keeps the UTC calendar day of date and sets the time fields, e.g. hours 9, minutes 30 and
     * seconds 0 give 09:30:00 UTC that day. The input's milliseconds are carried over.
     */
    public static long getMillis(Date date, int hours, int minuts, int secunds) {
        Calendar cal = getCalendar(date);
        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minuts);
        cal.set(Calendar.SECOND, secunds);
        return cal.getTimeInMillis();
    }

    /**
     * Follows the device's 12/24-hour setting, e.g. 14:05 versus 02:05 PM, and formats in the
     * default time zone.
     */
    public static String getTrainingTime(Context context, @NonNull Date date) {
        String format;
        if (DateFormat.is24HourFormat(context)) {
            format = TIME_FROMAT_24H;
        } else {
            format = TIME_FROMAT_12H;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String getTrainingDate(@NonNull Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(TRAINING_DATE_FORMAT, Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String getGameInviteDateTime(@NonNull Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(GAME_INVITE_DATE_TIME_FORMAT, Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String getChatDialogDate(@NonNull Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CHAT_DIALOG_DATE_TIME_FORMAT, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Both instants are read in the device's default zone, so two times a few minutes apart across
     * local midnight count as different days.
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar calendar1 = getCalendar(date1, TimeZone.getDefault());
        Calendar calendar2 = getCalendar(date2, TimeZone.getDefault());
        // Compare the year and the day of the year.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 12-hour time with an AM/PM marker, then day/month/two-digit year, in the default locale and
     * zone.
     */
    public static String getFormatedDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mma - dd/MM/yy", Locale
                .getDefault());
        return dateFormat.format(date);
    }

    public static void getTimeDifference(Date date) {
        Date todate = getTodayDate();
        long diff = todate.getTime() - date.getTime(); //result in millis

        int days, hours, minutes;
        // Whole days first, then the remainder gives hours and then minutes, e.g. 90,061,000 ms
        // gives 1 day, 1 hour and 1 minute.
        days = (int) (diff / (24 * 60 * 60 * 1000));
        // days * 86400000 is int arithmetic and overflows past 24 days before being widened.
        diff = diff - (days * 24 * 60 * 60 * 1000);

        hours = (int) (diff / (60 * 60 * 1000));
        diff = diff - (hours * 60 * 60 * 1000);

        minutes = (int) diff / (60 * 1000);


    }

}
