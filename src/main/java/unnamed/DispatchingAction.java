/*
 * Packs many small no-argument callbacks into one class. The constructor stores a target object
 * and an integer kind. invoke() switches on kind, casts the target to the type that branch expects
 * and runs one action on it. Branches either perform a side effect and return UnitValue.INSTANCE,
 * or compute and return a value such as a view model, a window size, a database helper or a system
 * service. A target of the wrong type for its kind fails with ClassCastException at the cast, so
 * callers must pair each kind with its matching object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteOpenHelper;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.bmob.v3.BmobObject;

import com.telnovan.huangmei.data.model.FaceMergeModel;
import com.telnovan.huangmei.data.model.HmPic;
import com.telnovan.huangmei.ui.artist.ArtistRatingActivity;
import com.telnovan.huangmei.ui.genre.GenreActivity;
import com.telnovan.huangmei.ui.image.DisplayBitmapActivity;
import com.telnovan.huangmei.ui.user.BindPhoneActivity;
import com.telnovan.huangmei.utils.BizAdminDialogKt$showDeleteBmobObjectDialog$1$1$1$3$1$2;

import java.io.File;
import java.util.Objects;

import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.http2.Http2Connection;

public final class DispatchingAction implements LoadMoreCallback {
    @Override
    public Object invoke() {
        boolean z = true;
        Context context = null;
        Object result = null;
        switch (this.kind) {
            case 0:
                // Cancels the owner's job with no cause.
                JobCancellation.cancel(((JobOwner) this.target).job, null);
                return UnitValue.INSTANCE;
            case 1:
                ComponentActions.release((ReleasableComponent) this.target);
                return UnitValue.INSTANCE;
            case 2:
                return ((StateHolder) this.target).currentValue();
            case 3:
                return UnitValue.INSTANCE;
            case 4: {
                ComponentHost activity = (ArtistRatingActivity) this.target;
                int stable = ArtistRatingActivity.$stable;
                ModelFactory factory = ArtistRatingModel.factory;
                factory.getClass();
                // The view model comes from the activity's own store, so repeated calls with the
                // same key return the stored instance instead of a new one.
                ModelStore store = activity.viewModelStore();
                ModelCreationExtras extras = ExtrasDefaults.forOwner(activity);
                ModelProvider provider = ModelProviders.create(extras, store, factory, extras);
                ClassRef modelClass = ClassRefs.of(ArtistRatingModel.class);
                String qualifiedName = modelClass.qualifiedName();
                if (qualifiedName != null) {
                    // The key is the fixed prefix plus the class's qualified name, for example the
                    // prefix followed by the ArtistRatingModel class name.
                    result = (ArtistRatingModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                } else {
                    // Local and anonymous classes have no qualified name, so they are rejected and
                    // result stays null.
                    Checks.fail("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            case 5:
                ((StateOwner) this.target).handle.getClass();
                throw new ClassCastException();
            case 6:
                return (ProvidedState) this.target;
            case 7: {
                Activity activity = (BindPhoneActivity) this.target;
                int stable = BindPhoneActivity.$stable;
                activity.finish();
                return UnitValue.INSTANCE;
            }
            case 8: {
                BmobObject bmobObject = (BmobObject) this.target;
                FaceMergeModel model = new FaceMergeModel();
                // The target must really be an HmPic; its url and description are copied into a
                // new FaceMergeModel, which is saved with sort order -3000.
                HmPic pic = (HmPic) bmobObject;
                model.modelUrl = pic.url;
                model.info = pic.description;
                model.sortOrder = -3000;
                model.save(new BizAdminDialogKt$showDeleteBmobObjectDialog$1$1$1$3$1$2());
                return UnitValue.INSTANCE;
            }
            case 9:
                return ((ChainOwner) this.target).owner.state.current();
            case 10:
                return (ClickTarget) this.target;
            case 11:
                // The dismiss callback is optional; true is returned whether or not one was set.
                LoadMoreCallback callback = ((DismissibleNode) this.target).onDismissRequest;
                if (callback != null) {
                    callback.invoke();
                }
                return Boolean.TRUE;
            case 12: {
                ViewSizeSource source = (ViewSizeSource) this.target;
                boolean isEmpty = PackedSizes.isEqual(0L, 0L);
                View view = source.view;
                if (isEmpty) {
                    Context viewContext = view.getContext();
                    ContextWrapper wrapper;
                    // Walk the wrapper chain up to the hosting Activity, InputMethodService or Application.
                    for (Context current = viewContext; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                        if (current instanceof Activity || current instanceof InputMethodService
                                || current instanceof Application) {
                            context = current;
                            result = context;
                            break;
                        }
                        wrapper = (ContextWrapper) current;
                        if (wrapper.getBaseContext() == null) {
                            break;
                        }
                    }
                    if (result != null) {
                        WindowMetricsEntry.companion.getClass();
                        WindowConfig config = WindowDefaults.config;
                        config.getClass();
                        int sdk = Build.VERSION.SDK_INT;
                        // The metrics calculator is chosen by API level: one for 34 and above, one
                        // for 30 to 33, and the shared legacy one below 30.
                        WindowMetricsInfo metrics = (sdk >= 34 ? MetricsCalculatorApi34.INSTANCE
                                : sdk >= 30 ? MetricsCalculatorApi30.INSTANCE : SharedInstance.legacyMetrics)
                                .computeMetrics(context, config.value);
                        int width = metrics.bounds().width();
                        // Width goes in the high 32 bits and height in the low 32 bits; for
                        // example, 1080 by 2400 pixels packs as (1080L << 32) | 2400.
                        long size = 0xffffffffL & metrics.bounds().height() | (long) width << 32;
                        long dpSize = UiSupport.density(context).toDpSize(SizeConversions.toSize(size));
                        return new WindowSizeInfo(size, dpSize);
                    }
                    // With no hosting context found, the size comes from the configuration's
                    // screen size in dp, converted to pixels with the view's density.
                    Configuration configuration = viewContext.getResources().getConfiguration();
                    DensityScope density = UiSupport.density(viewContext);
                    long dpSize = DpPacking.pack(configuration.screenWidthDp, configuration.screenHeightDp);
                    long pixelSize = density.toPixelSize(dpSize);
                    // The pixel size holds two float bit patterns; each is decoded and truncated
                    // toward zero, so 1080.7f becomes 1080.
                    int width = (int) Float.intBitsToFloat((int) (pixelSize >> 32));
                    long size = 0xffffffffL & (int) Float.intBitsToFloat((int) (pixelSize & 0xffffffffL)) | (long) width << 32;
                    return new WindowSizeInfo(size, dpSize);
                }
                long dpSize = UiSupport.density(view.getContext()).toDpSize(SizeConversions.toSize(0L));
                // The pixel size is zero here, and the dp size is derived from that zero size.
                return new WindowSizeInfo(0L, dpSize);
            }
            case 13:
                return ConnectPlan.b((Handshake) this.target);
            case 14:
                // ":memory:" is SQLite's name for a private in-memory database, so no file is
                // created.
                return ((SqliteDriver) this.target).open(":memory:");
            case 15:
                return ((LazyProvider) this.target).provide();
            case 16:
                return new OrientedState((ScrollOrientation) this.target, 0.0f);
            case 17:
                ((ClosableResource) this.target).close();
                return UnitValue.INSTANCE;
            case 18: {
                Activity activity = (DisplayBitmapActivity) this.target;
                int stable = DisplayBitmapActivity.$stable;
                activity.finishAfterTransition();
                return UnitValue.INSTANCE;
            }
            case 19:
                File file = (File) this.target;
                // The path is removed under the registry lock so concurrent openers and closers
                // see a consistent set.
                synchronized (FileLockRegistry.lock) {
                    FileLockRegistry.openPaths.remove(file.getAbsolutePath());
                }
                return UnitValue.INSTANCE;
            case 20:
                return (StoredConfig) ((LazyConfigHolder) this.target).lazyValue.getValue();
            case 21:
                ((BooleanFlag) this.target).resolveSources();
                return UnitValue.INSTANCE;
            case 22: {
                OpenHelperSpec spec = (OpenHelperSpec) this.target;
                Context specContext = spec.context;
                String str = spec.name;
                // With no name, or without the no-backup option, the helper takes the name as
                // given; a non-null name with the option set is resolved inside the no-backup
                // files directory instead.
                if (str == null || !spec.useNoBackupDirectory) {
                    SQLiteOpenHelper helper = new SqliteOpenHelperImpl(specContext, spec.name, new RefHolder(0), spec.callback, spec.allowDataLossOnRecovery);
                    helper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled);
                    return helper;
                }
                // requireNonNull turns a missing no-backup directory into an immediate
                // NullPointerException.
                SQLiteOpenHelper noBackupHelper = new SqliteOpenHelperImpl(specContext, new File((File) Objects.requireNonNull(specContext.getNoBackupFilesDir()), str).getAbsolutePath(), new RefHolder(0), spec.callback, spec.allowDataLossOnRecovery);
                noBackupHelper.setWriteAheadLoggingEnabled(spec.writeAheadLoggingEnabled);
                return noBackupHelper;
            }
            case 23: {
                Activity activity = (GenreActivity) this.target;
                int stable = GenreActivity.$stable;
                activity.finish();
                return UnitValue.INSTANCE;
            }
            case 24:
                return Http2Connection.n((Http2Connection) this.target);
            case 25:
                return DispatcherContext.withDispatcher(((ScopeHandle) this.target).scopeContext());
            case 26:
                Object systemService = ((View) ((ViewRef) this.target).view).getContext().getSystemService("input_method");
                // getSystemService returns Object, so it is null-checked before the cast.
                systemService.getClass();
                return (InputMethodManager) systemService;
            case 27:
                Object systemService2 = ((InputMethodAccessor) this.target).view.getContext().getSystemService("input_method");
                systemService2.getClass();
                return (InputMethodManager) systemService2;
            case 28:
                FocusNode focusNode = ((FocusNodeOwner) this.target).node;
                // Returns false only when the node is attached and not focused; a detached node or
                // a focused one yields true.
                if (focusNode.isAttached() && !focusNode.isFocused()) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default: {
                NodeLayoutState layoutState = ((UiNode) this.target).layoutState;
                // Both the measure pass and the lookahead pass, when one exists, are marked
                // invalid so the node is laid out again.
                layoutState.measurePass.invalidated = true;
                LookaheadPass lookaheadPass = layoutState.lookaheadPass;
                if (lookaheadPass != null) {
                    lookaheadPass.invalidated = true;
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * The object the chosen branch acts on; its expected type depends on kind.
     */
    public final Object target;
    /**
     * Selects the branch in invoke(); any value from 29 upward takes the default branch.
     */
    public final int kind;

    public DispatchingAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
