package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONTokener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A GET of one JSON document of the developer's service. The request runs on a network thread;
 * its answer is delivered on the main thread through CallbackTask.
 */
public final class ExecutorCall {
    public static final ExecutorService NETWORK = Executors.newCachedThreadPool(new BackgroundThreadFactory());

    /** Posts answers to the main thread; made when the call is enqueued. */
    public Handler callbackExecutor;
    public final Request delegate;

    /** path is relative to the service's base URL. */
    public ExecutorCall(String path) {
        delegate = new Request(path);
    }

    public final void enqueue(ResponseCallback callback) {
        callbackExecutor = new Handler(Looper.getMainLooper());
        delegate.callback = new DelegatingCallback(this, callback);
        NETWORK.execute(delegate);
    }

    /** The HTTP request itself. A JSON array body becomes a list of its elements. */
    public static final class Request implements Runnable {
        public final String path;
        public volatile boolean canceled;
        public DelegatingCallback callback;

        public Request(String path) {
            this.path = path;
        }

        public final boolean isCanceled() {
            return canceled;
        }

        @Override
        public final void run() {
            try {
                URL url = new URL(ServiceRegistry.getInstance().serviceUrl() + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                Object body = null;
                if (code / 100 == 2) {
                    Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    body = new JSONTokener(scanner.hasNext() ? scanner.next() : "").nextValue();
                    scanner.close();
                    if (body instanceof JSONArray) {
                        JSONArray array = (JSONArray) body;
                        ArrayList<Object> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(array.get(i));
                        }
                        body = list;
                    }
                }
                connection.disconnect();
                callback.onResponse(new CallResponse(code, body));
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }
    }
}
