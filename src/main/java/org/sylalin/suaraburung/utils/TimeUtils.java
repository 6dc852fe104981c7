/*
 * Formats a millisecond duration as minutes:seconds text.
 */
package org.sylalin.suaraburung.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static String toMinSec(long milliseconds) {
        Date currentTime = new Date(milliseconds);
        // Minutes wrap at 60, so 3,725,000 ms (62 min 5 s) prints as 02:05.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // Format as a duration, not a local wall-clock time
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(currentTime);
    }

}
