package result;

/**
 * The value of a job that has no value.
 */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
