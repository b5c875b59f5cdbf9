/*
 * String helpers: appendAndBuild appends two strings to a builder and returns the builder's whole
 * content, and concat appends an int to a string.
 */
package text;

public final class StringUtil {

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(String text, int number) {
        return text + number;
    }
}
