/*
 * Bundles many small callbacks into one class whose behaviour is chosen by kind. Each constructor
 * fixes kind and stores the object that the matching interface methods later cast value to, so a
 * method called on a holder of another kind hits a ClassCastException or the wrong branch. Methods
 * shared by several kinds, such as onConfigResult, onViewAction, get and updateCompletion, switch
 * on kind and send every unlisted kind to their default branch. The static unsafe field is shared
 * by all instances: the class-taking constructor fills it, and newInstance needs that to have
 * happened.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.telnovan.huangmei.ui.user.UserInfoActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

import sun.misc.Unsafe;

// Shared holder for several unrelated small objects; "kind" selects the
// behaviour and the type stored in "value".
public class TypedHolder implements CodecBufferQueue, HttpResponseCallback, ResourceLookup,
        ViewActionCommand, DigestKeyUpdater, SpecProvider, FlingRunner, TaskPredicate, ConstantFlag,
        UploadCallback, InstanceFactory, TaggedValue {
    public final int kind;
    public Object value;

    /**
     * Generic constructor that stores value as given, so the caller must pass the type the chosen
     * kind's methods cast to.
     */
    public TypedHolder(Object v, int kind) {
        this.kind = kind;
        this.value = v;
    }

    /**
     * Kind 12 leaves value null. Kind 20 gets a fresh two-axis velocity tracker for clampVelocity,
     * kind 21 gets a 4-byte buffer for updateDigest, and any other kind gets a new StateRecord.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                return;
            case 20:
                value = new VelocityTracker2D(1);
                return;
            case 21:
                value = ByteBuffer.allocate(4);
                return;
            default:
                value = new StateRecord(1);
                return;
        }
    }

    // Kind 0: saved field reference
    public TypedHolder(Field field) {
        this.kind = 0;
        this.value = field;
        // Making the field accessible here lets later reflective reads and writes skip Java access
        // checks.
        field.setAccessible(true);
    }

    // Kind 24: weakly held target
    public TypedHolder(RefTarget ref) {
        this.kind = 24;
        // Only a weak reference is kept, so this holder does not keep the target from being
        // garbage-collected.
        this.value = new WeakReference<>(ref);
    }

    // Kind 5: fling decay parameters
    public TypedHolder(DensityProvider densityProvider) {
        this.kind = 5;
        float scale = FlingDefaults.friction;
        FlingCalculator tracker = new FlingCalculator(0);
        tracker.friction = scale;
        float dpi = densityProvider.getDensity();
        float baseRate = PhysicsConstants.baseRate;
        // The coefficient scales linearly with display density, so a density of 2 gives twice the
        // value of density 1; friction is copied unchanged from FlingDefaults.
        tracker.physicalCoefficient = dpi * 386.0878f * 160.0f * 0.84f;
        this.value = tracker;
    }

    // Kind 18: one spec per vector dimension
    public TypedHolder(float a, float b, SpecVector snap) {
        this.kind = 18;
        int n = snap.size();
        SpringFloatSpec[] snaps = new SpringFloatSpec[n];
        // Every element gets the same a and b. An empty vector leaves an empty array, and get then
        // throws for any index.
        for (int i = 0; i < n; i++) {
            snaps[i] = new SpringFloatSpec(a, b, snap.get(i));
        }
        this.value = snaps;
    }

    // Kind 7: database open helper
    public TypedHolder(OpenHelper redirectable) {
        this.kind = 7;
        this.value = redirectable;
    }

    // Kind 13: allocates instances through Unsafe without running a constructor.
    public static Unsafe unsafe;
    public TypedHolder(Class<?> cls) {
        this.kind = 13;
        // The Unsafe instance is fetched reflectively from its private static field only while
        // unsafe is still null, and every later holder reuses it.
        if (unsafe == null) {
            Field f = null;
            try {
                f = Unsafe.class.getDeclaredField("theUnsafe");
            } catch (NoSuchFieldException e) {
                MultiTypeHandler.throwWrapped(e);
            }
            f.setAccessible(true);
            try {
                unsafe = (Unsafe) f.get(null);
            } catch (IllegalAccessException e) {
                MultiTypeHandler.throwWrapped(e);
            }
        }
        this.value = cls;
    }

    @Override
    public void onReset() {
    }

    /**
     * Kinds using the codec methods hold a MediaCodec in value.
     */
    @Override
    public void applyParameters(Bundle bundle) {
        ((MediaCodec) value).setParameters(bundle);
    }

    /**
     * Secure input is always queued at offset 0, with the crypto info taken from the holder.
     */
    @Override
    public void queueSecureInputBuffer2(
            int index, CryptoInfoHolder data, long timeUs, int flags) {
        ((MediaCodec) value).queueSecureInputBuffer(
                index, 0, data.cryptoInfo, timeUs, flags);
    }

    /**
     * The argument order differs from MediaCodec's, where the timestamp comes before the flags.
     * The offset is always 0, so data must start at the beginning of the buffer.
     */
    @Override
    public void queueInputBuffer2(
            int index, int size, int flags, long timeUs) {
        ((MediaCodec) value).queueInputBuffer(
                index, 0, size, timeUs, flags);
    }

    @Override
    public void start() {
    }

    @Override public void shutdown() {
    }

    @Override
    public void onConfigResult(
            HttpResult response, HttpRequest request, JSONObject data) {
        switch (kind) {
            // Kind 2: value is another holder whose value is the user-config repository. On a
            // successful response with a JSON body, the server config is parsed and each flag that
            // is present overwrites the global setting, while absent flags leave it unchanged. The
            // config is then cached under a fixed key.
            case 2: {
                if (response.isSuccessful() && data != null) {
                    TypedHolder outer = (TypedHolder) value;
                    ServerUserConfig config = new ServerUserConfig(data);
                    UserConfigRepository repository = (UserConfigRepository) outer.value;
                    Boolean primary = config.primaryEnabled;
                    if (primary != null) {
                        AppSettings.current.primaryEnabled = primary;
                    }
                    Boolean secondary = config.secondaryEnabled;
                    if (secondary != null) {
                        AppSettings.current.secondaryEnabled = secondary;
                    }
                    ((ObjectCache) repository.storage.cache).put("ServerUserConfig", config, true);
                }
                // This runs on every outcome, including failure or a null body, so the pending
                // request is always cleared.
                synchronized (UserConfigLoader.class) {
                    UserConfigLoader.pendingRequest = null;
                }
                break;
            }
            default: {
                // Default branch: value is a log uploader. On success it records the upload time
                // in milliseconds, takes the client id from the x-log-client-id header only when
                // none is known yet, and deletes the file that was sent.
                LogUploader uploader = (LogUploader) value;
                if (response.isSuccessful()) {
                    uploader.lastUploadTime = new Date().getTime();
                    if (uploader.clientId == null) {
                        Map headers = response.headers;
                        if (headers != null
                                && headers.get("x-log-client-id") != null) {
                            uploader.clientId = (String) headers.get("x-log-client-id");
                        }
                    }
                    File sent = uploader.pendingFile;
                    if (sent.exists()) {
                        sent.delete();
                    }
                }
                // The uploading flag and the current call are cleared after every response,
                // successful or not.
                uploader.uploading = false;
                synchronized (uploader) {
                    uploader.currentCall = null;
                }
                break;
            }
        }
    }

    @Override
    public boolean onViewAction(View view) {
        switch (kind) {
            case 8: {
                SwipeDismissBehavior behavior =
                        (SwipeDismissBehavior) value;
                if (!behavior.v(view)) return false;
                // Layout direction 1 is right-to-left. The view moves left by its width when
                // direction is 0 in RTL or 1 in LTR, and right otherwise; for example, width 300
                // in LTR with direction 1 gives an offset of -300.
                boolean isRtl = view.getLayoutDirection() == 1;
                int direction = behavior.e;
                boolean dismissLeft =
                        (direction == 0 && isRtl) ||
                        (direction == 1 && !isRtl);
                int width = view.getWidth();
                int offset = dismissLeft ? -width : width;
                // Reads the shared view map so its holder is initialised.
                WeakHashMap viewMap = ViewCompatHelper.viewMap;
                view.offsetLeftAndRight(offset);
                // After the shift the view is made fully transparent, and the listener, when
                // present, is told of the dismissal before the action reports handled.
                view.setAlpha(0.0f);
                SwipeDismissListener listener = behavior.b;
                if (listener != null) {
                    ((DismissCallback) listener).onDismiss(view);
                }
                return true;
            }
            default: {
                // Default branch: targets the item before the view's current one and moves there
                // with smooth scrolling only when user input is enabled, but always reports
                // handled; for example, current item 3 leads to 2.
                PagerView viewPager = (PagerView) view;
                PagerAccessibility callback = (PagerAccessibility) value;
                int prev = viewPager.getCurrentItem() - 1;
                PagerView pager = (PagerView) callback.pager;
                if (pager.userInputEnabled) {
                    pager.setCurrentItem(prev, true);
                }
                return true;
            }
        }
    }

    @Override public void flush() {}

    @Override
    public void updateDigest(
            byte[] id, Object data, MessageDigest digest) {
        Integer val = (Integer) data;
        // A null value leaves the digest untouched, so not even the id is added.
        if (val == null) return;
        digest.update(id);
        ByteBuffer buf = (ByteBuffer) value;
        // The 4-byte buffer is shared, so it is locked while it is rewound to position 0 and
        // filled. putInt writes big-endian, so a value of 1 adds the bytes 00 00 00 01 after the
        // id.
        synchronized (buf) {
            ((Buffer) buf).position(0);
            digest.update(buf.putInt(val).array());
        }
    }

    @Override
    public FloatSpec get(int index) {
        switch (kind) {
            case 18: {
                // Kind 18 returns the spec built for that dimension; every other kind returns the
                // single stored spec, whatever the index.
                return ((SpringFloatSpec[]) value)[index];
            }
            default: {
                return (FloatSpec) value;
            }
        }
    }

    @Override
    public Object fling(
            FlingScope scope, Float from, Float to,
            UnaryLambda onDelta, SuspendContinuation onFinished) {
        AnimationStateRecord snapSpec = ArrayUtils.createState(
                0.0f, to.floatValue(), 28);
        // The first argument is the magnitude of from carrying the sign of to; for example, from
        // -3 and to 5 give 3, and from 4 and to -1 give -4. A suspension marker is returned as it
        // is, so the caller's coroutine can resume later.
        float distance = Math.abs(from.floatValue());
        float speed = to.floatValue();
        float direction = Math.signum(speed);
        Object result = FlingHelper.animateDecay(
                scope, distance * direction, from.floatValue(),
                snapSpec, (DecaySpec) value,
                onDelta, onFinished);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationResult) result;
    }

    @Override
    public boolean updateCompletion(Object info) {
        switch (kind) {
            // Kind 15: at the first task that is not Complete it clears the shared flag and
            // returns true. If every task is complete, or there are none, it returns false and
            // leaves the flag alone.
            case 15: {
                TaskGroup manager = (TaskGroup) info;
                for (Object task : manager.tasks) {
                    if (((DownloadTask) task).state
                            != TaskState.Complete) {
                        ((boolean[]) value)[0] = false;
                        return true;
                    }
                }
                return false;
            }
            default: {
                // Default branch: adds the task's total size when it is complete, or its
                // downloaded size otherwise, to the running sum in value[0], and always returns
                // false. For example, a finished 100-byte task adds 100, and one at 40 of 100 adds
                // 40.
                DownloadTask progress = (DownloadTask) info;
                long[] progressCell = (long[]) value;
                long current = progressCell[0];
                long delta =
                        progress.state == TaskState.Complete
                        ? progress.totalSize : progress.downloadedSize;
                progressCell[0] = current + delta;
                return false;
            }
        }
    }

    @Override
    public DatabaseConnection findResource(String name) {
        // getClass() serves as a null check, throwing NullPointerException for a null name.
        name.getClass();
        OpenHelper redirectable = (OpenHelper) value;
        String databaseName = redirectable.getDatabaseName();
        // A null database name means an in-memory database, which accepts only ":memory:".
        if (databaseName == null) {
            if (!name.equals(":memory:")) {
                MultiTypeHandler.throwIllegalArgument(
                        ContinuationHelper.concat("This driver is configured to open an in-"
                                + "memory database but a file-based named '", name,
                                "' was requested."));
                return null;
            }
        } else if (!databaseName.equals(name)) {
            // Compare only the file names after the last '/'.
            int sepIndex = StringUtils.lastIndexOf(databaseName, '/', 0, 6);
            String beforeLast;
            if (sepIndex == -1) {
                beforeLast = databaseName;
            } else {
                beforeLast = databaseName.substring(
                        sepIndex + 1, databaseName.length());
            }
            int sepNameIndex = StringUtils.lastIndexOf(name, '/', 0, 6);
            String nameLast;
            if (sepNameIndex == -1) {
                nameLast = name;
            } else {
                nameLast = name.substring(
                        sepNameIndex + 1, name.length());
            }
            // Example: "/data/db/app.db" and "app.db" both reduce to "app.db", so they match.
            if (!beforeLast.equals(nameLast)) {
                CoroutineChecksKt.fail("This driver is configured to open a database named "
                        + "'", redirectable.getDatabaseName(),
                        "' but '", name, "' was requested.");
                return null;
            }
        }
        // Wraps the database returned by openDatabase in a new DriverConnection on each call.
        return new DriverConnection(redirectable.openDatabase());
    }

    @Override
    public boolean isCached() {
        // Returns true for every kind.
        return true;
    }

    @Override
    public void onAvatarChanged(String url) {
        // Stores the new URL on the activity, then launches a profile update for the avatar field
        // in the view model's scope. The getClass() calls make a null view model or URL throw
        // before anything is launched.
        UserInfoActivity activity = (UserInfoActivity) value;
        activity.avatarUrl = url;
        UserInfoViewModel viewModel = (UserInfoViewModel) activity.viewModelLazy.getValue();
        String newAvatar = activity.avatarUrl;
        viewModel.getClass();
        newAvatar.getClass();
        ProfileField type = ProfileField.AVATAR;
        FieldUpdater callback = new FieldUpdater(newAvatar, 12);
        Builders.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                new UpdateProfileTask(viewModel, type, newAvatar, callback,
                        null), 3);
    }

    @Override
    public void showUploadError() {
        UserInfoActivity activity = (UserInfoActivity) value;
        // The loading indicator is hidden first, and the toast with its fixed message is shown
        // only when the activity's context is set.
        activity.hideLoading();
        BaseActivity ctx = activity.ctx;
        if (ctx != null) {
            String msg = "\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
            StableKeyFactory.showToast(ctx, msg, ToastStyles.defaultStyle(ctx));
        }
    }

    // Kind 20: value is the two-axis velocity tracker.
    public long clampVelocity(long t) {
        // Both components of t must be positive, or ArgumentChecks.fail is called. The x component
        // goes to the x-axis tracker and the y component to the y-axis tracker, and the two
        // results are packed back into one long.
        VelocityTracker2D calc = (VelocityTracker2D) value;
        if (!(VelocityUtils.getX(t) > 0.0f && VelocityUtils.getY(t) > 0.0f)) {
            ArgumentChecks.fail(
                    "maximumVelocity should be a positive "
                    + "value. You specified=" + VelocityUtils.format(t));
        }
        return VelocityPacker.pack(
                ((AxisVelocityTracker) calc.xTracker).calculateVelocity(
                        VelocityUtils.getX(t)),
                ((AxisVelocityTracker) calc.yTracker).calculateVelocity(
                        VelocityUtils.getY(t)));
    }

    @Override
    public Object newInstance() {
        try {
            // allocateInstance skips every constructor, so fields start at their default values;
            // this requires unsafe to have been set by a class-taking constructor.
            Class<?> cls = (Class<?>) value;
            return cls.cast(unsafe.allocateInstance(cls));
        } catch (InstantiationException e) {
            MultiTypeHandler.throwWrapped(e);
            return null;
        }
    }

    public void hideKeyboard() {
        // value must be a View or null; null does nothing.
        View view = (View) value;
        if (view != null) {
            InputMethodManager imm =
                (InputMethodManager) view.getContext()
                    .getSystemService("input_method");
            imm.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
        }
    }

    public void focusView() {
        View target = (View) value;
        if (target != null) {
            View focused;
            // A view that is neither in edit mode nor a text editor leaves focus where it is and
            // uses the root's currently focused view; otherwise the target takes focus itself.
            if (!target.isInEditMode()
                    && !target.onCheckIsTextEditor()) {
                focused = target.getRootView().findFocus();
            } else {
                target.requestFocus();
                focused = target;
            }
            // When nothing is focused, the content root view is used instead.
            if (focused == null) {
                focused = target.getRootView()
                    .findViewById(android.R.id.content);
            }
            // The task is posted only when that view has window focus, and it runs later on the
            // view's UI thread.
            if (focused != null
                    && focused.hasWindowFocus()) {
                focused.post(
                    new ViewTask(focused, 10));
            }
        }
    }
}
