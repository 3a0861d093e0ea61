/*
 * Helpers that throw exceptions with concatenated messages, plus a session factory using default
 * settings, an interceptor factory returning one default interceptor, and a URL filter that
 * rejects empty URLs and those matching ".gif".
 */
package unnamed;

import android.text.TextUtils;
import android.view.WindowInsets;

import com.telnovan.huangmei.ui.user.UserInfoActivity;

import java.io.IOException;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class ThrowHelper implements SessionFactory, UrlFilter, InterceptorFactory {

    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /**
     * Message is the text then the number, so ("size ", 3) gives "size 3".
     */
    public static void throwIllegalState(int n, String str) {
        throw new IllegalStateException(str + n);
    }

    /**
     * The caller's builder is modified by the append before its text becomes the message.
     */
    public static void throwIllegalArgumentAppended(int n, StringBuilder stringBuilder) {
        stringBuilder.append(n);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwAssertion(Object a, Object b, Object c) {
        throw new AssertionError(("Thread " + a) + b + c);
    }

    public static void throwIoException(Object obj, String str) throws IOException {
        throw new IOException(str + obj);
    }

    /**
     * Calls toString directly, so a null second argument raises NullPointerException; throwChecked
     * does the same with obj.
     */
    public static void throwCheckedWith(String str, com.umeng.analytics.pro.bw bwVar) throws com.umeng.analytics.pro.ee {
        throw new com.umeng.analytics.pro.ee(str + bwVar.toString());
    }

    public static void throwIllegalArgumentWithValues(String str, Object a, Object b, Object c) {
        throw new IllegalArgumentException(str + a + b + c);
    }

    public static void throwIllegalArgumentWith(StringBuilder sb, Object a, Object b) {
        sb.append(a).append(b);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    public static void throwChecked(Object obj, String str) throws com.umeng.analytics.pro.ee {
        throw new com.umeng.analytics.pro.ee(str + obj.toString());
    }

    @Override
    public Session newSession(SessionConfig config) {
        // Each call builds a new Session pairing the given config with SessionDefaults.DEFAULT.
        return new Session(config, SessionDefaults.DEFAULT);
    }

    @Override
    public Interceptor[] createInterceptors() {
        Interceptor interceptor = new DefaultInterceptor();
        // A new array each call, so callers cannot affect later results.
        return new Interceptor[] {interceptor};
    }


    @Override
    public boolean isNotGifUrl(String url) {
        int state = UserInfoActivity.state;
        // True only for a non-empty url whose Locale.ROOT lowercase form has no ".gif" match, so
        // "a.GIF" is rejected; null and "" give false.
        if (!TextUtils.isEmpty(url) && !(TextChecks.hasMatch(url.toLowerCase(Locale.ROOT), ".gif", false))) {
            return true;
        }
        return false;
    }

}
