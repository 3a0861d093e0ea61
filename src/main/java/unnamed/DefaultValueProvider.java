/*
 * Supplies default values by index: each invoke call runs the switch branch picked by the index
 * fixed at construction. Several branches throw with a message naming a missing composition local
 * or an unexpected provider call. Others return constants, new fragments or position objects, or
 * build network clients. Two branches look up non-public SQLite methods by reflection. Branches
 * keep no state between calls, so a branch that constructs an object returns a new one each time.
 * Indexes not listed fall through to DefaultResult.INSTANCE.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.google.gson.Gson;
import com.telnovan.huangmei.ui.HomeActivity;
import com.telnovan.huangmei.work.DownloadWorker;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class DefaultValueProvider implements EventHandlerFunction {
    public final int index;

    public DefaultValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                CompositionLocals.missingLocal("LocalTextToolbar");
                // missingLocal always throws; throw null only ends the branch for the
                // compiler.
                throw null;

            case 1:
                CompositionLocals.missingLocal("LocalUriHandler");
                throw null;

            case 2:

                // If composeRuntimeError returns, the branch still ends by throwing
                // ProviderException.
                ComposeErrors.composeRuntimeError("Unexpected call to default provider");
                throw new ProviderException();

            case 3:
                return 1.0F;

            case 4: {
                // Builds a client with a fixed base URL and a converter over the shared Gson from
                // GsonProvider, then creates a SearchApi implementation from it; every call builds
                // a new client.
                RetrofitBuilder builder = new RetrofitBuilder();
                builder.baseUrl("https://search.damai.cn/");
                Gson gson = GsonProvider.get();
                builder.addConverterFactory(new GsonConverter(gson));
                return (SearchApi) builder.build().create(SearchApi.class);
            }

            case 5: {
                DownloadWorkerCompanion companion = DownloadWorker.Companion;
                // Returns a new client with a 15 second connect timeout and a 30 second read
                // timeout.
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                return clientBuilder.connectTimeout(15L, unit)
                        .readTimeout(30L, unit)
                        .build();
            }

            case 6:
                return Boolean.TRUE;

            case 7: {
                RetrofitBuilder builder = new RetrofitBuilder();
                // Same construction as case 4, but with a different base URL, and it creates a
                // FaceApi implementation.
                builder.baseUrl("https://api-cn.faceplusplus.com/");
                Gson gson = GsonProvider.get();
                builder.addConverterFactory(new GsonConverter(gson));
                return (FaceApi) builder.build().create(FaceApi.class);
            }

            case 8:
                return Boolean.FALSE;

            case 9: {
                // Looks up SQLiteDatabase's declared getThreadSession and makes it accessible. Any
                // Throwable, such as NoSuchMethodException, leaves method null, so callers must
                // handle a null result.
                Method method = null;

                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }

                return method;
            }

            case 10: {
                Method method = null;

                try {
                    // Builds on the getThreadSession lookup held in
                    // SqliteReflection.threadSessionMethod. From that method's return type it
                    // finds beginTransaction taking int, SQLiteTransactionListener, int and
                    // CancellationSignal. The result is null if the first lookup gave null or any
                    // reflection step throws.
                    Method sessionMethod = (Method) SqliteReflection.threadSessionMethod.getValue();
                    if (sessionMethod != null) {
                        Class returnType = sessionMethod.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class};
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                } catch (Throwable ignored) {
                }

                return method;
            }

            case 11: {
                int homeDefault = HomeActivity.DEFAULT;
                // Cases 11 to 13 each return a new fragment instance on every call.
                return new HomeEntranceFragment();
            }

            case 12: {
                int homeDefault = HomeActivity.DEFAULT;
                return new HomeTabFragment();
            }

            case 13: {
                int homeDefault = HomeActivity.DEFAULT;
                return new UserFragment();
            }

            case 14:
                return new ListCount(0);

            case 15:
                // Cases 15, 25 and 27 throw IllegalStateException naming the composition local
                // that was not found.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");

            case 16: {
                ResourceKey defaultKey = DefaultKeys.KEY;
                return DefaultHost.INSTANCE;
            }

            case 17:
                return null;

            case 18:
                return new DpValue(48.0F);

            case 19:
            case 20:
                return Unit.INSTANCE;

            case 21:
                return new ItemSpan(3);

            case 22:
                // Cases 22 to 24 return new position objects whose values all start at zero.
                return new GridState(0, 0);

            case 23:
                return new ListPosition(0, 0);

            case 24:
                return new StaggeredGridPosition(new int[]{0}, new int[]{0});

            case 25:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");

            case 26: {
                ResourceKey ownerKey = OwnerKeys.KEY;
                return OwnerDefaults.EMPTY;
            }

            case 27:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");

            case 28:
                return Boolean.FALSE;

            default:
                return DefaultResult.INSTANCE;
        }
    }

    /**
     * Accepts a scope besides the index; only the index is stored.
     */
    public DefaultValueProvider(ProviderScope scope, int index) {
        this.index = index;
    }
}
