/*
 * A single shared key that sets no optional values. Equality depends only on the other object
 * being a DefaultKey, since every field comparison is between two nulls. hashCode hashes a fixed
 * nine-slot array of four FALSE flags and five nulls, so every instance gets the same hash.
 */
package app.keys;

import common.ComparisonUtil;

import java.util.Arrays;

public final class DefaultKey {
    public static final DefaultKey INSTANCE = new DefaultKey();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DefaultKey)) {
            return false;
        }
        // The default key leaves every optional value unset.
        return ComparisonUtil.areEqual(null, null) && ComparisonUtil.areEqual(null, null)
                && ComparisonUtil.areEqual(null, null) && ComparisonUtil.areEqual(null, null)
                && ComparisonUtil.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The slots follow the key's field layout: FALSE at indexes 0, 1, 3 and 4, null at the
        // rest.
        Object[] values = new Object[9];
        Boolean b = Boolean.FALSE;
        values[0] = b;
        values[1] = b;
        values[2] = null;
        values[3] = b;
        values[4] = b;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
