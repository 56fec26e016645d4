/*
 * Holds one public constant string, TAG, for other code to read.
 */
package app.count.core.util;

public class AppConstants {
    public static final String TAG = "XixiCount";
}
