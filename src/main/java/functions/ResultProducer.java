package functions;

/**
 * A unit of work that yields a value, Done when it has none.
 */
public interface ResultProducer {
    Object produce();
}
