package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import com.telnovan.huangmei.mvvm.video.VideoListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Runs one video-list action chosen by ordinal.
 */
public final class VideoListAction implements Function0 {

    public final int ordinal;

    public final VideoListActivity activity;

    public VideoListAction(VideoListActivity activity, int ordinal) {
        this.ordinal = ordinal;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int ordinal = this.ordinal;
        Unit unit = Unit.INSTANCE;
        VideoListActivity activity = this.activity;

        switch (ordinal) {
            case 0: {
                // Case 0 builds the view model with the "show_mine" extra, false when absent.
                boolean showMine = activity.getIntent().getBooleanExtra("show_mine", false);

                KClass clazz = Reflection.getOrCreateKotlinClass(VideoListViewModel.class);
                InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();

                VideoViewModelCreator initializer = new VideoViewModelCreator(showMine, 3);

                builder.addInitializer(clazz, initializer);
                ViewModelProvider.Factory factory = builder.build();

                ViewModelStore store = activity.getViewModelStore();
                CreationExtras name = activity.getDefaultViewModelCreationExtras();

                ViewModelProvider component = ViewModelProvider.Companion.create(store, factory, name);
                KClass modelClass = Reflection.getOrCreateKotlinClass(VideoListViewModel.class);
                VideoListViewModel result = null;

                String className = modelClass.getQualifiedName();
                boolean hasName = className != null;
                if (hasName) {
                    // The key prefix matches the default ViewModelProvider key, so the same
                    // instance is shared with other lookups of this class.
                    result = (VideoListViewModel) component.get(
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass);
                } else {
                    // Classes without a qualified name are rejected.
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            case 1: {
                activity.finish();
                break;
            }
            case 2: {
                VideoListActivity.handleHeaderAction(activity);
                break;
            }
            case 3: {
                VideoListUiState listState = (VideoListUiState) activity.getViewModel().uiState.getValue();
                // Case 3 skips refresh while a load is running; case 4 always refreshes.
                if (!listState.loading) {
                    activity.getViewModel().refresh();
                }
                break;
            }
            case 4: {
                activity.getViewModel().refresh();
                break;
            }
            default: {
                VideoListViewModel viewModel = activity.getViewModel();
                LoadJob pendingJob = viewModel.loadJob;
                boolean hasPending = pendingJob != null && pendingJob.isActive();
                // The page only advances when no load job is active, so repeated calls do not skip
                // pages.
                if (!hasPending) {
                    viewModel.page++;
                    viewModel.loadPage();
                }
                break;
            }
        }

        return unit;
    }
}
