/*
 * Mutable long counters for inbound and outbound bytes, packets and errors, plus inbound drops; no
 * logic.
 */
package unnamed;

public final class TransferStats {
    public long bytesIn;
    public long bytesOut;
    public long dropsIn;
    public long errorsIn;
    public long errorsOut;
    public long packetsIn;
    public long packetsOut;
}
