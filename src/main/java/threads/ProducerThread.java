package threads;

import functions.ResultProducer;

/**
 * Runs one ResultProducer off the calling thread; kind tells the jobs apart.
 */
public final class ProducerThread extends Thread {
    public final int kind;
    public final ResultProducer producer;

    public ProducerThread(int kind, ResultProducer producer) {
        this.kind = kind;
        this.producer = producer;
    }

    @Override
    public final void run() {
        producer.produce();
    }
}
