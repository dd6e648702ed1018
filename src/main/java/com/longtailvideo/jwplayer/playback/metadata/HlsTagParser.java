/*
 * Turns HLS playlist tag lines into timed events: #EXT-X-DATERANGE lines become DateRange and
 * #EXT-X-PROGRAM-DATE-TIME lines become ProgramDateTime, each placed on a timeline built by
 * summing #EXTINF durations. parseTags walks the lines once and keeps that running time, and
 * endTimeOf looks ahead for the next segment duration to set each event's end. Attribute lists are
 * split with quote-aware regexes, and parseDate normalises fractional seconds, then tries several
 * ISO-8601 formats in UTC.
 */
package com.longtailvideo.jwplayer.playback.metadata;

import android.os.Build;

import com.longtailvideo.jwplayer.events.DateRange;
import com.longtailvideo.jwplayer.events.ProgramDateTime;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HlsTagParser
{
    /**
     * Captures the number after the colon, e.g. "#EXTINF:6.006," gives 6.006; only digits and dots
     * match, so a duration is never negative.
     */
    private static final Pattern extinfPattern = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
    private static final Pattern dateRangePattern = Pattern.compile("#EXT-X-DATERANGE:(.+)");
    private static final Pattern programDateTimePattern = Pattern.compile("#EXT-X-PROGRAM-DATE-TIME:(.+)");
    private static final TimeZone utc = TimeZone.getTimeZone("UTC");
    /**
     * Trims fractional seconds to three digits before an offset or "Z", e.g.
     * "12:00:00.123456-05:00" becomes "12:00:00.123-05:00".
     */
    private static String fractionRegex = "[.,]([\\d]{3})[\\d]*([-+Z])";

    private static double parseDuration(String line)
    {
        Matcher matcher = extinfPattern.matcher(line);
        if (matcher.find())
        {
            return Double.parseDouble(matcher.group(1));
        }
        return 0.0d;
    }

    // Look for next tag with duration.
    // If there is none, use one second after the start time.
    private static double endTimeOf(List lines, int index, double startTime)
    {
        double result = startTime + 1.0d;
        // The scan starts at the tag's own line, which is never #EXTINF, so it finds the first
        // duration after the tag: start 12.0 with a later "#EXTINF:4.0" gives 16.0, and no later
        // #EXTINF gives 13.0.
        for (int j = index; j < lines.size(); j++)
        {
            String line = (String) lines.get(j);
            if (line.startsWith("#EXTINF"))
            {
                result = startTime + parseDuration(line);
                break;
            }
        }
        return result;
    }

    private static DateRange parseDateRange(String line, List all, int index, double startTime)
    {
        Date date = new Date();
        Map attrs = new HashMap();
        double duration = -1.0d;
        String id = "";
        Matcher matcher = dateRangePattern.matcher(line);

        if (matcher.find())
        {
            // Splits on commas followed by an even number of quotes, i.e. commas outside quoted
            // values, so ID="a,b",CLASS=x yields ID="a,b" and CLASS=x.
            for (String pair : matcher.group(1).split(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)"))
            {
                String[] kv = pair.split("=(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
                String key = kv[0];
                String value;
                if (kv.length > 1)
                {
                    // Strips one leading and one trailing quote, so "a,b" becomes a,b; a bare
                    // attribute with no '=' gets an empty value.
                    value = kv[1].replaceAll("^\"", "").replaceAll("\"$", "");
                }
                else
                {
                    value = "";
                }
                attrs.put(key, value);
                if (key.equals("ID"))
                {
                    id = value;
                }
                if (key.equals("START-DATE"))
                {
                    // date starts as the current time and is replaced by parseDate's result only
                    // when START-DATE is present.
                    date = parseDate(value);
                }
                if (key.equals("PLANNED-DURATION"))
                {
                    // A non-numeric PLANNED-DURATION throws NumberFormatException out through
                    // parseTags; without the attribute, duration stays -1.
                    duration = Double.parseDouble(value);
                }
            }
        }
        return new DateRange(attrs, line, startTime, endTimeOf(all, index, startTime), id, date, duration);
    }

    public static List parseTags(List all)
    {
        List result = new ArrayList();
        // t only grows, so the events come out in non-decreasing start order; e.g. a date range
        // after #EXTINF:6 and #EXTINF:4 starts at 10.
        double t = 0.0d;

        for (int i = 0; i < all.size(); i++)
        {
            final String line = (String) all.get(i);
            if (line.startsWith("#EXTINF"))
            {
                // Increment t by current tag's duration
                t += parseDuration(line);
            }
            if (line.startsWith("#EXT-X-DATERANGE"))
            {
                result.add(parseDateRange(line, all, i, t));
            }
            if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME"))
            {
                Date date = new Date();
                Matcher matcher = programDateTimePattern.matcher(line);
                if (matcher.find())
                {
                    Date parsed = parseDate(matcher.group(1));
                    if (parsed != null)
                    {
                        // A missing or unparseable timestamp keeps the current time.
                        date = parsed;
                    }
                }
                result.add(new ProgramDateTime(line, t, endTimeOf(all, i, t), date));
            }
        }
        return result;
    }

    private static Date parseDate(String str)
    {
        // Commas become dots and fraction digits past three are dropped; fractions shorter than
        // three digits are left unchanged.
        String input = str.replaceAll(fractionRegex, ".$1$2");

        // Create an instance of each date format parser
        List dateFormats = new ArrayList();
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"));
        // The X-pattern formats are only added on API 24 and up.
        if (Build.VERSION.SDK_INT >= 24)
        {
            dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX"));
        }
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        if (Build.VERSION.SDK_INT >= 24)
        {
            dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        }
        // The offset-less format comes last, and because UTC is set below, "2020-01-01T00:00:00"
        // is read as midnight UTC.
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));

        // Apply UTC timezone to all formatters
        for (DateFormat format: (List<DateFormat>) dateFormats)
        {
            format.setTimeZone(utc);
        }

        // Iterate through formatters to parse the date with
        for (DateFormat format: (List<DateFormat>) dateFormats)
        {
            try
            {
                // The first format that parses wins, so the list order matters; a later format is
                // reached only when an earlier one throws.
                return format.parse(input);
            }
            catch (ParseException e)
            {
            }
        }

        // null when no format matches.
        return null;
    }
}
