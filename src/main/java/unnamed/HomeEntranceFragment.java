/*
 * Builds the home screen's entrance list and starts its data loads. loadEntrances decodes the
 * entrance list saved in preferences, fills in missing icons, normalizes titles and drops entries
 * through filters. onViewCreated publishes that list into the observable entrances value, then
 * calls fetchData when a usable network exists. fetchData updates the view model's state flow
 * through compare-and-set loops and launches the model's load tasks in its scope. It keeps the
 * page job so a later call can cancel it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.MalformedJsonException;
import android.view.LayoutInflater;
import android.view.View;

import com.couplower.ping.R;
import com.google.gson.JsonSyntaxException;
import com.telnovan.huangmei.R$drawable;
import com.telnovan.huangmei.data.model.HomeEntrance;
import com.telnovan.huangmei.ui.HomeActivity;
import com.telnovan.huangmei.wxapi.WXShareCenterKt;

import java.util.ArrayList;

public final class HomeEntranceFragment extends BaseFragment {

    /**
     * Scope that refreshIfNeeded tries first; when it is null, that method falls back to the view
     * lifecycle's scope.
     */
    public LaunchScope scope;
    /**
     * List state read by refreshIfNeeded; while it is null, that method does nothing.
     */
    public HomeListState binding;
    public final SyncLazy viewModel;
    public final ObservableValue entrances;

    public HomeEntranceFragment() {
        HomeFragmentLambda initializer = new HomeFragmentLambda(this, 0);
        // Lazy holder for the view model built by the lambda; fetchData and getViewModel both read
        // it through getValue.
        this.viewModel = new SyncLazy(initializer, null, 2, null);
        // Holds the empty list until onViewCreated stores the loaded entrances.
        this.entrances = StateFactory.create(EmptyItemList.INSTANCE);
    }

    public final ArrayList loadEntrances() {
        ArrayList<HomeEntrance> result;
        PreferenceStore store = UI.store;
        PrefKey entrancesKey = PrefKeys.HOME_ENTRANCES;
        // The saved value is parsed as a JSON list of entrances; a blank value skips parsing and
        // gives an empty list.
        String str = (String) UI.get(entrancesKey, entrancesKey.defaultValue);
        if (!StringUtils.isBlank(str)) {
            try {
                // keeps the checked MalformedJsonException catchable below
                if (false) {
                    throw (MalformedJsonException) null;
                }
                // Any parse failure, checked or unchecked, falls back to an empty list instead of
                // failing the screen.
                Object obj = GsonProvider.get().fromJson(str, new EntranceListType().getType());
                result = (ArrayList) obj;
            } catch (MalformedJsonException e) {
                result = ListFactory.newArrayList();
            } catch (JsonSyntaxException e) {
                result = ListFactory.newArrayList();
            } catch (Exception e) {
                result = ListFactory.newArrayList();
            }
        } else {
            result = ListFactory.newArrayList();
        }
        ArrayList<HomeEntrance> mutableEntrances = result;
        for (HomeEntrance entrance : mutableEntrances) {
            // Only entries with no icon id and an icon name that doesn't start with http get a
            // local icon; the rest keep what they have.
            if (entrance.getIc() == 0 && !StringReplaceKt.startsWith(entrance.getIcName(), "http", false)) {
                Context context = requireHostActivity();
                int newIcon = 0;
                if (entrance.getIc() > 0) {
                    newIcon = entrance.getIc();
                } else {
                    int resourceId = 0;
                    if (!StringUtils.isBlank(entrance.getIcName()) && !StringReplaceKt.startsWith(entrance.getIcName(), "http", false)) {
                        String icon = entrance.getIcName();
                        if (StringUtils.isBlank(icon)) {
                            resourceId = 0;
                        } else {
                            // Example: icon name " home_map.png " is trimmed to home_map.png, cut
                            // at its last dot to home_map, then looked up as a drawable in the
                            // app's package; getIdentifier gives 0 when no such drawable exists.
                            String iconResourceName = StringUtils.trim(icon).toString();
                            int index = StringUtils.lastIndexOf(6, iconResourceName, ".");
                            if (index != -1) {
                                iconResourceName = iconResourceName.substring(0, index);
                            }
                            String packageName = context.getPackageName();
                            resourceId = context.getResources().getIdentifier(iconResourceName, "drawable", packageName);
                        }
                    }
                    // A drawable found by name wins; otherwise the entrance id picks a built-in
                    // icon, and an id not listed leaves the icon at 0.
                    if (resourceId > 0) {
                        newIcon = resourceId;
                    } else {
                        String id = entrance.getId();
                        switch (id) {
                            case "acc":
                                newIcon = R$drawable.ic_home_acc;
                                break;
                            case "board":
                                newIcon = R$drawable.ic_home_board;
                                break;
                            case "drama":
                                newIcon = R$drawable.ic_home_opera;
                                break;
                            case "facemerge":
                            case "facepattern":
                            case "fm":
                                newIcon = R$drawable.ic_home_fm;
                                break;
                            case "focus":
                            case "news":
                                newIcon = R$drawable.ic_home_news;
                                break;
                            case "genre":
                                newIcon = R$drawable.ic_home_genre;
                                break;
                            case "map":
                            case "minamap":
                                newIcon = R$drawable.ic_home_map;
                                break;
                            case "museum":
                                newIcon = R$drawable.ic_home_museum;
                                break;
                            case "opera":
                                newIcon = R$drawable.ic_home_opera;
                                break;
                            case "pic":
                                newIcon = R$drawable.ic_home_pic;
                                break;
                            case "show":
                                newIcon = R$drawable.ic_home_show;
                                break;
                            case "video":
                                newIcon = R$drawable.ic_home_video;
                                break;
                            case "artist":
                                newIcon = R$drawable.ic_home_artist;
                                break;
                        }
                        if (newIcon <= 0) {
                            newIcon = 0;
                        }
                    }
                }
                entrance.setIc(newIcon);
            }
            // Titles are normalized for every entrance, including those whose icon was left alone.
            entrance.setTitle(TextNormalizer.normalize(entrance.getTitle()));
        }
        // The filters remove entries in place from the same list: one runs only when a cache is
        // present, one always runs, and one runs when the host can't share.
        if (ArrayUtils.hasCache(requireHostActivity())) {
            ListOps.removeMatching(mutableEntrances, new LambdaDispatcher(7));
        }
        ListOps.removeMatching(mutableEntrances, new LambdaDispatcher(8));
        FragmentHolder parent = getHolder();
        if (parent != null && !WXShareCenterKt.canShare(parent)) {
            ListOps.removeMatching(mutableEntrances, new LambdaDispatcher(9));
        }
        return mutableEntrances;
    }

    public final void refreshIfNeeded() {
        HomeListState binding2 = this.binding;
        if (binding2 == null) {
            return;
        }
        ListPosition layout = binding2.position;
        // Returns early when the list is already at index 0 with offset 0, so no task is launched.
        if (layout.index.getIntValue() == 0 && layout.offset.getIntValue() == 0) {
            return;
        }

        Object obj = getHolder();

        // Only a HomeActivity host is told the app is visible; other hosts are skipped.
        HomeActivity act = obj instanceof HomeActivity ? (HomeActivity) obj : null;
        if (act != null) {
            act.setAppVisible(true);
        }

        // The fragment's own scope is tried first, then the view lifecycle's scope. With neither,
        // there is no view, and an illegal state is reported.
        if (this.scope != null) {
            Builders.launch(this.scope, null, null, new ResetPositionTask(binding2, null), 3);
            return;
        }

        LifecycleHolder owner = viewLifecycleOwner;
        if (owner != null) {
            Builders.launch(LifecycleScopes.scopeOf(owner), null, null, new ResetPositionLifecycleTask(binding2, null), 3);
            return;
        }

        Errors.illegalState("Can't access the Fragment View's LifecycleOwner for ", this,
                " when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public final View onCreateView2(LayoutInflater inflater) {
        ComposeContainer composeView = new ComposeContainer(requireHostContext());
        composeView.setViewCompositionStrategy(CompositionStrategies.DEFAULT);
        // Content is supplied through a lambda bound to this fragment.
        composeView.setContent(new ContentLambda(new HomeContentLambda(this, 1), -1693829441, true));
        return composeView;
    }

    @Override
    public final void onViewCreated(View view) {
        // Entrances are loaded before the network check, so the list shows even when offline.
        ArrayList entrances = loadEntrances();
        this.entrances.setValue(entrances);

        boolean networkAvailable = false;
        Object objService = requireHostActivity().getSystemService("connectivity");
        ConnectivityManager cm = (ConnectivityManager) objService;
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            // The network counts as usable only if the active network reports Wi-Fi, cellular or
            // Ethernet transport; a null network or null capabilities counts as offline.
            if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {

                networkAvailable = true;
            }
        }

        if (networkAvailable) {
            fetchData();
        } else {
            HostActivity context = requireHostActivity();
            String str = requireHostContext().getResources().getString(R.string.network_unavailable);
            // When offline, no loads start; the user only sees the network-unavailable message.
            StableKeyFactory.show(context, str, MessageStyles.of(context));
        }
    }

    public final void fetchData() {
        HomeUiState current;
        HomeViewModel vm = (HomeViewModel) this.viewModel.getValue();
        boolean hasCache = ArrayUtils.hasCache(requireHostActivity());
        PreferenceStore rotationStore = UI.store;
        PrefKey rotationKey = PrefKeys.AD_ROTATION;
        int pageValue = ((Number) UI.get(rotationKey, rotationKey.defaultValue)).intValue();
        boolean needRotateAd = pageValue > 0;
        FragmentHolder host = getHolder();
        // With no holder, sharing is assumed to be possible.
        boolean shareOk = host != null ? WXShareCenterKt.canShare(host) : true;
        AtomicStateFlow flow = vm.uiState;
        // Compare-and-set loop: rereads and retries until no other writer changed the state
        // between the read and the write, so concurrent updates aren't lost.
        do {
            current = (HomeUiState)flow.getValue();
        } while (!flow.compareAndSet(current, HomeUiState.copyDefault(current, null, null, 0, null, null, null, null, null, null, null, false, null, null, null, null, true, false, 0, false, 229375)));

        Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new PreLoadTask(vm, null), 3);
        Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new EarlyLoadTask(vm, null), 3);

        PreferenceStore sortStore = UI.store;
        PrefKey sortKey = PrefKeys.FIRST_LOAD;
        Boolean defaultSort = Boolean.TRUE;
        // FIRST_LOAD defaults to true and is cleared at once, so later calls pass false to
        // FirstLoadTask unless the preference is set again.
        boolean sortValue = (Boolean) UI.get(sortKey, defaultSort);
        if (sortValue) {
            UI.put(sortKey, Boolean.FALSE);
        }
        Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new FirstLoadTask(vm, sortValue, null), 3);
        Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new FollowUpLoadTask(vm, null), 3);
        Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new BackgroundLoadTask(vm, null), 3);
        Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new ExtraLoadTask(vm, null), 3);

        // The earlier page load is cancelled before page goes back to 1, so an older load doesn't
        // keep running beside the new one; the new job is stored for the next call.
        TaskHandle userJob = vm.pageJob;
        if (userJob != null) {
            userJob.cancel(null);
        }
        vm.page = 1;
        TaskHandle userJobNew = Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new LoadPageTask(vm, 1, null), 3);
        vm.pageJob = userJobNew;

        // Ad rotation and the share task run only when there is no cache; rotation also needs
        // AD_ROTATION above 0.
        if (!hasCache) {
            if (needRotateAd) {
                vm.rotateAd();
            }
            Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new LoadShareTask(vm, shareOk, null), 3);
        }

        PrefKey remoteKey = PrefKeys.REMOTE_LIST_ENABLED;
        boolean isRemoteConfigEnabled = (Boolean) UI.get(remoteKey, remoteKey.defaultValue);
        if (isRemoteConfigEnabled) {
            PrefKey featuredSortKey = PrefKeys.FIRST_SORT_BY_READS;
            String sortField;
            // Like FIRST_LOAD, this flag is cleared on first use: the first remote load sorts by
            // -readCount, later ones by sortOrder.
            if ((Boolean) UI.get(featuredSortKey, defaultSort)) {
                UI.put(featuredSortKey, Boolean.FALSE);
                sortField = "-readCount";
            } else {
                sortField = "sortOrder";
            }
            Builders.launch(ViewModelScopes.scopeOf(vm), null, null, new LoadSortedTask(vm, sortField, null), 3);
        } else {
            // With the remote list disabled, the state's list is set to the empty list through the
            // same retrying update.
            HomeUiState previous;
            do {
                previous = (HomeUiState)flow.getValue();
            } while (!flow.compareAndSet(previous, HomeUiState.copyDefault(previous, null, null, 0, null, null, null, null, null, EmptyItemList.INSTANCE, null, false, null, null, null, null, false, false, 0, false, 524031)));
        }
    }

    /**
     * Reads the same lazy holder as fetchData, creating the view model on first use.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel)viewModel.getValue();
    }
}
