/*
 * Fetches a URL's body as text through one shared OkHttpClient. The client is built once with
 * 5-second connect and 10-second read timeouts, follows redirects including HTTP to HTTPS, and
 * passes each call through an HttpInterceptor. fetch sends a GET with a fixed User-Agent and
 * returns the body on success, otherwise an empty string.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpUtil {
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).addInterceptor(new HttpInterceptor()).build();

    public static String fetch(String str) {
        try {
            // A null or blank URL returns "" without sending any request.
            if (str != null && !StringUtils.isBlank(str)) {
                Request requestBuild = new Request.Builder().url(str).header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3").build();
                Response responseExecute = CLIENT.newCall(requestBuild).execute();
                String string = "";
                try {
                    if (responseExecute.isSuccessful()) {
                        string = responseExecute.body().string();
                    }
                } catch (Throwable th) {
                    // On failure the response and the throwable go to the suppressed-close helper
                    // before rethrowing; on success the response is closed below.
                    try {
                        throw th;
                    } finally {
                        BmobAwait.closeSuppressed(responseExecute, th);
                    }
                }
                responseExecute.close();
                return string;
            }
            return "";
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type only lets fetch write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
