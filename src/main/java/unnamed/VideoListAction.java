/*
 * One callback class whose ordinal selects a video-list screen action bound to a single activity:
 * creating the list view model, finishing the activity, running the activity's header action,
 * refreshing, or loading the next page. Ordinal 0 returns the VideoListViewModel; every other
 * ordinal returns Unit.
 */
package unnamed;

import com.telnovan.huangmei.ui.video.VideoListActivity;

public final class VideoListAction implements LoadMoreCallback {

    public final int ordinal;

    public final VideoListActivity activity;

    public VideoListAction(VideoListActivity activity, int ordinal) {
        this.ordinal = ordinal;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int ordinal = this.ordinal;
        UnitValue unit = UnitValue.INSTANCE;
        VideoListActivity activity = this.activity;

        switch (ordinal) {
            case 0: {
                // Defaults to false when the intent has no "show_mine" extra. The value is passed
                // to the initializer that builds the view model.
                boolean showMine = activity.getIntent().getBooleanExtra("show_mine", false);

                KotlinClassRef clazz = ClassRefs.of(VideoListViewModel.class);
                ExtrasBuilder builder = new ExtrasBuilder(1);

                VideoViewModelCreator initializer = new VideoViewModelCreator(showMine, 3);

                builder.addInitializer(clazz, initializer);
                Logger factory = builder.build();

                ModelStore store = activity.viewModelStore();
                ArgumentHolder name = ExtrasUtils.defaultExtras(activity);

                ModelProvider component = StableKeyFactory.createProvider(name, store, factory, name);
                KotlinClassRef modelClass = ClassRefs.of(VideoListViewModel.class);
                VideoListViewModel result = null;

                // The key has the androidx ViewModelProvider default-key form: a fixed prefix
                // followed by the class's qualified name.
                String className = modelClass.qualifiedName();
                boolean hasName = className != null;
                // Local and anonymous classes have no qualified name. In that case
                // Errors.illegalArgument is called with the message instead of a lookup.
                if (hasName) {
                    result = (VideoListViewModel) component.get(modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
                } else {
                    Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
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
                // The refresh is skipped while the UI state reports loading. Ordinal 4 below
                // refreshes without this check.
                VideoListUiState listState = (VideoListUiState) activity.getViewModel().uiState.getValue();
                if (!listState.loading) {
                    activity.getViewModel().refresh();
                }
                break;
            }
            case 4: {
                activity.getViewModel().refresh();
                break;
            }
            // Ordinals 5 and above load the next page. page is increased only when no load job
            // exists or the existing one is inactive, so a repeated trigger during a load does not
            // skip a page.
            default: {
                VideoListViewModel viewModel = activity.getViewModel();
                LoadJob pendingJob = viewModel.loadJob;
                boolean hasPending = pendingJob != null && pendingJob.isActive();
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
