// Stand-in for the Bmob Android SDK's BmobSMS, a sign-in service: no SMS is sent. The six-digit
// code is kept in memory for the phone (and logged under the tag "BmobSMS"), and
// BmobUser.signOrLoginByMobilePhone or verifySmsCode accepts it once. A phone gets at most 10
// codes a day (10010).
package cn.bmob.v3;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.UpdateListener;

import io.reactivex.rxjava3.disposables.Disposable;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BmobSMS {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final int DAILY_LIMIT = 10;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, List<Long>> sent = new HashMap<>();

    /** Issues a code for the phone; the listener gets the request's id. */
    public static Disposable requestSMSCode(String phone, String template, QueryListener<Integer> listener) {
        return Store.deliver(() -> issue(phone), listener::done);
    }

    /** Checks the code last issued to the phone; a code is accepted once. */
    public static Disposable verifySmsCode(String phone, String code, UpdateListener listener) {
        return Store.deliver(() -> {
            if (!consume(phone, code)) throw new BmobException(207, "code error.");
            return null;
        }, (result, e) -> listener.done(e));
    }

    private static synchronized Integer issue(String phone) throws BmobException {
        long now = System.currentTimeMillis();
        List<Long> times = sent.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(time -> now - time > DAY);
        if (times.size() >= DAILY_LIMIT) throw new BmobException(10010, "too many codes for " + phone + " today");
        times.add(now);
        String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        Log.i("BmobSMS", "code for " + phone + ": " + code);
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    /** True, once, for the code last issued to the phone. */
    static synchronized boolean consume(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }
}
