/*
 * Small string helpers: two- and three-part concatenation, concatenation around a Fragment's text
 * (a null fragment becomes "null"), and a StringBuilder started from a given string. appendLabel
 * adds a RecyclerView's exceptionLabel to the builder it is given, changing that builder, and
 * returns the whole text.
 */
package app.util.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class StringUtils {
    public static String appendLabel(
            RecyclerView libraries,
            StringBuilder result) {
        result.append(libraries.exceptionLabel());
        return result.toString();
    }

    public static String concatWithFragment(
            final String s1,
            Fragment fragment,
            final String s2) {
        return s1 + fragment + s2;
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String concat3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static StringBuilder newBuilder(final String s) {
        return new StringBuilder().append(s);
    }
}
