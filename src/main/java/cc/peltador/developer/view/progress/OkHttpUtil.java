/*
 * Wraps each response body that passes the OkHttp network interceptor, so reading it reports
 * progress to one static listener shared by every client built here. The interceptor swaps in the
 * wrapper, whose source counts bytes as the caller reads, and each read passes the listener the
 * running total, the declared length and whether the end was reached.
 */
package cc.peltador.developer.view.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Adds a network interceptor that reports how much of each response body has been read.
 */
public class OkHttpUtil {

    /**
     * Read at every chunk, so a listener set mid-download gets the remaining updates; null turns
     * reporting off.
     */
    private static ProgressListener progressListener;

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Adds the progress interceptor to the given builder, or to a new one when it is null.
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
            }
        });
        return builder;
    }

    /**
     * Passes the body through and tells the current listener of every chunk read.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        /**
         * The source is built once and cached, so repeated calls share one byte count.
         */
        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // A -1 at end of stream adds nothing, so the last call repeats the total
                        // with done true; contentLength can be -1 when the length is unknown.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (progressListener != null) {
                            progressListener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return source;
        }
    }
}
