/*
 * Writes class events into the system calendar and removes them again. addCalendarEvent looks up
 * the app's calendar with calendarId, creating it if missing, inserts the event, and adds a
 * reminder row linked to the new event's id only when remind is 1. deleteCalendarEvent looks the
 * calendar up without creating it and deletes every event in it. Both methods catch any exception,
 * such as a SecurityException when the permission is missing, and only print it.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;

import java.util.TimeZone;

/**
 * 课程同步到系统日历
 * The classes go into a local calendar of the app's own ("pnlclass_student"), made on first use,
 * so deleteCalendarEvent removes exactly what this app wrote. Needs the calendar permissions;
 * without them (or without a calendar provider) nothing is written.
 */
public class CalendarReminderUtils {

    /**
     * The account name and type together select the calendar in every query; a local account type
     * needs no real account on the device.
     */
    private static final String ACCOUNT_NAME = "pnlclass_student";
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;

    /**
     * Adds one class. start and end are epoch times in milliseconds (seconds are accepted too);
     * with remind 1 an alert rings hoursBefore hours before the start.
     */
    public static void addCalendarEvent(String title, long start, long end, int hoursBefore, int remind) {
        Context context = UIApplication.getInstance();
        try {
            long calendarId = calendarId(context, true);
            if (calendarId < 0) {
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            // toMillis lets callers pass seconds: 1,700,000,000 is below the threshold and becomes
            // 1,700,000,000,000 ms.
            event.put(CalendarContract.Events.DTSTART, toMillis(start));
            event.put(CalendarContract.Events.DTEND, toMillis(end));
            event.put(CalendarContract.Events.HAS_ALARM, remind == 1 ? 1 : 0);
            // The provider refuses to insert a timed event without a time zone; the device's
            // current zone is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            // insert returns null when the row is not written; in that case, or without a reminder
            // request, nothing more is added.
            if (eventUri == null || remind != 1) {
                return;
            }
            ContentValues reminder = new ContentValues();
            // The inserted event's uri ends in its row id, so ".../events/42" links the reminder
            // to event 42.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // Minutes before the start: hoursBefore 2 gives an alert 120 minutes earlier; 0 alerts
            // at the start.
            reminder.put(CalendarContract.Reminders.MINUTES, hoursBefore * 60);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Removes every class this app wrote into the calendar. */
    public static void deleteCalendarEvent() {
        Context context = UIApplication.getInstance();
        try {
            // create is false so that deleting never makes an empty calendar just to clear it.
            long calendarId = calendarId(context, false);
            if (calendarId < 0) {
                return;
            }
            // Only rows whose calendar id matches are removed; events in the user's other
            // calendars stay.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CALENDAR_ID + "=?", new String[]{String.valueOf(calendarId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long toMillis(long time) {
        // Any value below 100,000,000,000 is read as seconds and multiplied by 1000; larger values
        // are taken as milliseconds already.
        return time < 100000000000L ? time * 1000 : time;
    }

    /** Id of the app's calendar, made when create is true and it is missing; -1 when none. */
    private static long calendarId(Context context, boolean create) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the cursor even on early return; query may return null, which
        // the check below handles.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{ACCOUNT_NAME, ACCOUNT_TYPE}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first matching row is used if several calendars share this account.
                return cursor.getLong(0);
            }
        }
        if (!create) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name));
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider only lets a sync adapter create calendars, so the insert uri names the
        // caller as one for this account.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri created = resolver.insert(uri, values);
        // The new calendar's id is the last segment of the returned uri; a null uri means creation
        // failed and yields -1.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
