package unnamed;

/** One way of reaching a server: connect (plain, then secure), retry, or hand over the connection. */
public interface ConnectionPlan {
    ConnectionPlan retry();

    PooledConnection complete();

    ConnectResult connect();

    void cancel();

    ConnectResult connectSecure();

    boolean isReady();
}
