/*
 * Null-tolerant equality through Objects.equals: two nulls are equal, while a single null is not.
 */
package common;

import java.util.Objects;

public final class ComparisonUtil {

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
