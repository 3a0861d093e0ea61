// Stand-in for the Bmob Android SDK's BmobUser: the app's user, kept in the local store's "_User"
// table; the signed-in user's objectId is kept in the "bmob" SharedPreferences. Sign-in by SMS
// code and by third-party account are plain stand-ins for the cloud's sign-in service: a phone
// signs in with the code BmobSMS issued to it; an account signs in by its openid.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class BmobUser extends BmobObject {
    private String username;
    /** Only sent with login; never stored from or read back into an object. */
    private transient String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** The signed-in user as the given class, or null if nobody is signed in. */
    public static <T> T getCurrentUser(Class<T> type) {
        Store store = Store.instance;
        return store == null ? null : store.currentUser(type);
    }

    /** Signs in with username and password (a "_User" row holding both). */
    @SuppressWarnings("unchecked")
    public <T> Disposable login(SaveListener<T> listener) {
        return Store.deliver(() -> (T) Store.get().login(getClass(), username, password), listener::done);
    }

    /** Creates the user of this username and password (both set on the object) and signs it in. */
    @SuppressWarnings("unchecked")
    public <T> Disposable signUp(SaveListener<T> listener) {
        return Store.deliver(() -> (T) Store.get().signUp(this, getClass()), listener::done);
    }

    /** Signs the current user out. */
    public static void logOut() {
        Store store = Store.instance;
        if (store != null) store.logOut();
    }

    /** Signs in, or signs up on first use, the user of this phone number. */
    public static <T> Disposable signOrLoginByMobilePhone(String phone, String code, LogInListener<T> listener) {
        return Store.deliver(() -> {
            if (!BmobSMS.consume(phone, code)) throw new BmobException(207, "code error.");
            Class<T> type;
            try {
                type = Store.typeOf(listener, LogInListener.class);
            } catch (BmobException e) {
                @SuppressWarnings("unchecked")
                Class<T> user = (Class<T>) BmobUser.class;
                type = user;
            }
            return Store.get().loginByPhone(type, phone);
        }, listener::done);
    }

    /** Signs in, or signs up on first use, the user of this third-party account; returns its row. */
    public static Disposable loginWithAuthData(BmobThirdUserAuth auth, LogInListener<JSONObject> listener) {
        return Store.deliver(() -> {
            JsonObject account = new JsonObject();
            account.addProperty("openid", auth.userId);
            account.addProperty("access_token", auth.accessToken);
            account.addProperty("expires_in", auth.expiresIn);
            try {
                return new JSONObject(Store.get().loginWithAuth(auth.snsType, account).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }, listener::done);
    }

    /** A third-party account: platform ("qq", "weixin", ...), token, its lifetime and the openid. */
    public static class BmobThirdUserAuth {
        private final String snsType;
        private final String accessToken;
        private final String expiresIn;
        private final String userId;

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
            this.snsType = snsType;
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            this.userId = userId;
        }
    }
}
