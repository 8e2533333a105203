/*
 * Two calendar helpers that share a month-length table: one converts an epoch count to a Date, the
 * other checks a year, a month and a day against Gregorian rules.
 */
package app.util2;

import java.util.Date;

public abstract class DateUtils {
    /**
     * Indexed by zero-based month. February holds 28 and isValidDate adds the leap day itself.
     */
    public static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    // Converts seconds counted from 1904-01-01 UTC into a Date.
    public static Date toDate(long secondsTime) {
        // Example: a secondsTime of 2082844800 gives Date(0), the Java epoch.
        return new Date((-2082844800L * 1000) + (1000 * secondsTime));
    }

    // Month is zero-based; February gets 29 days in leap years.
    public static boolean isValidDate(int year, int month, int day) {
        boolean z = true;
        // The month is range-checked before it indexes DAYS_IN_MONTH, so an out-of-range month
        // returns false instead of throwing.
        if (year < 1 || year > 9999 || month < 0 || month > 11) {
            return false;
        }
        int daysInMonth = DAYS_IN_MONTH[month];
        if (month == 1) {
            // Example: 1900 is divisible by 100 but not by 400, so its February keeps 28 days,
            // while 2000 gets 29.
            if (year % 4 != 0) {
                z = false;
            } else if (year % 100 != 0) {
                z = true;
            } else if (year % 400 == 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                daysInMonth++;
            }
        }
        if (day < 1 || day > daysInMonth) {
            return false;
        }
        return true;
    }
}
