package app.util.text;

import java.util.Locale;

public class TimeUtils {
    /**
     * The text of a duration in minutes, seconds and hundredths: 83456 gives 01:23.45.
     */
    public static String formatDuration(int milliseconds) {
        return String.format(Locale.ROOT, "%02d:%02d.%02d",
                milliseconds / 60000, milliseconds / 1000 % 60, milliseconds / 10 % 100);
    }
}
