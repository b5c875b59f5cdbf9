/*
 * Concatenates two strings; the receiver builds keys such as "widget_5_uri" with it.
 */
package strings;

public final class Joiner {

    public static String join(String first, String second) {
        return first + second;
    }
}
