package com.wellevel.lgnara.uplus.util;

import java.util.Calendar;

/**
 * Checks a birthday typed as six digits, YYMMDD.
 */
public final class BirthdayValidator {
    /** Members younger than this may not log in. */
    static final int MINIMUM_AGE = 14;

    private BirthdayValidator() {
    }

    /** Six digits that make a real date that is not in the future. */
    public static boolean isValid(CharSequence s) {
        return toDate(s) != null;
    }

    /** A valid birthday less than {@link #MINIMUM_AGE} years ago. */
    public static boolean isUnderAge(String s) {
        Calendar birthday = toDate(s);
        if (birthday == null) return false;
        birthday.add(Calendar.YEAR, MINIMUM_AGE);
        return birthday.after(Calendar.getInstance());
    }

    private static Calendar toDate(CharSequence s) {
        if (s == null || !s.toString().matches("\\d{6}")) return null;
        int yy = Integer.parseInt(s.subSequence(0, 2).toString());
        int month = Integer.parseInt(s.subSequence(2, 4).toString());
        int day = Integer.parseInt(s.subSequence(4, 6).toString());
        Calendar now = Calendar.getInstance();
        int year = 2000 + yy > now.get(Calendar.YEAR) ? 1900 + yy : 2000 + yy;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.setLenient(false);
        date.set(year, month - 1, day);
        try {
            date.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return null;
        }
        return date.after(now) ? null : date;
    }
}
