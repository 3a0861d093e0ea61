package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.MalformedJsonException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.couplower.ping.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telnovan.huangmei.framework.BaseFragment;
import com.telnovan.huangmei.mvvm.home.HomeEntrance;
import com.telnovan.huangmei.ui.HomeActivity;
import com.telnovan.huangmei.utils.ToastUtil;
import com.telnovan.huangmei.wxapi.WXShareCenterKt;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class HomeEntranceFragment extends BaseFragment {

    public CoroutineScope scope;
    public LazyListState binding;
    public final Lazy viewModel;
    public final MutableState entrances;

    public HomeEntranceFragment() {
        HomeFragmentLambda initializer = new HomeFragmentLambda(this, 0);
        this.viewModel = LazyKt.lazy(initializer);
        this.entrances = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    }

    public final ArrayList loadEntrances() {
        ArrayList<HomeEntrance> result;
        PreferenceStore store = UI.store;
        PrefKey entrancesKey = PrefKeys.HOME_ENTRANCES;
        // Reads the saved entrance list as a JSON string; a blank value skips parsing and yields
        // an empty list.
        String str = (String) UI.get(entrancesKey, entrancesKey.defaultValue);
        if (!StringsKt.isBlank(str)) {
            try {
                // keeps the checked MalformedJsonException catchable below
                if (false) {
                    throw (MalformedJsonException) null;
                }
                Object obj = new Gson().fromJson(str, new TypeToken<ArrayList<HomeEntrance>>() {}.getType());
                result = (ArrayList) obj;
            } catch (MalformedJsonException e) {
                result = new ArrayList();
            } catch (JsonSyntaxException e) {
                result = new ArrayList();
            } catch (Exception e) {
                result = new ArrayList();
            }
        } else {
            result = new ArrayList();
        }
        ArrayList<HomeEntrance> mutableEntrances = result;
        for (HomeEntrance entrance : mutableEntrances) {
            // Only entrances with no icon id and a non-URL icon name are resolved here; URL icons
            // are left for remote loading.
            if (entrance.getIc() == 0 && !StringsKt.startsWith(entrance.getIcName(), "http", false)) {
                Context context = requireActivity();
                int newIcon = 0;
                if (entrance.getIc() > 0) {
                    newIcon = entrance.getIc();
                } else {
                    int resourceId = 0;
                    if (!StringsKt.isBlank(entrance.getIcName()) && !StringsKt.startsWith(entrance.getIcName(), "http", false)) {
                        String icon = entrance.getIcName();
                        if (StringsKt.isBlank(icon)) {
                            resourceId = 0;
                        } else {
                            String iconResourceName = StringsKt.trim((CharSequence) icon).toString();
                            // Drops a file extension so "ic_home_pic.png" is looked up as the
                            // drawable "ic_home_pic".
                            int index = iconResourceName.lastIndexOf(".");
                            if (index != -1) {
                                iconResourceName = iconResourceName.substring(0, index);
                            }
                            String packageName = context.getPackageName();
                            resourceId = context.getResources().getIdentifier(iconResourceName, "drawable", packageName);
                        }
                    }
                    // A drawable named by the entry wins over the built-in mapping by entrance id.
                    if (resourceId > 0) {
                        newIcon = resourceId;
                    } else {
                        String id = entrance.getId();
                        // Ids not listed keep newIcon at 0, meaning no local icon.
                        switch (id) {
                            case "acc":
                                newIcon = R.drawable.ic_home_acc;
                                break;
                            case "board":
                                newIcon = R.drawable.ic_home_board;
                                break;
                            case "drama":
                                newIcon = R.drawable.ic_home_opera;
                                break;
                            case "facemerge":
                            case "facepattern":
                            case "fm":
                                newIcon = R.drawable.ic_home_fm;
                                break;
                            case "focus":
                            case "news":
                                newIcon = R.drawable.ic_home_news;
                                break;
                            case "genre":
                                newIcon = R.drawable.ic_home_genre;
                                break;
                            case "map":
                            case "minamap":
                                newIcon = R.drawable.ic_home_map;
                                break;
                            case "museum":
                                newIcon = R.drawable.ic_home_museum;
                                break;
                            case "opera":
                                newIcon = R.drawable.ic_home_opera;
                                break;
                            case "pic":
                                newIcon = R.drawable.ic_home_pic;
                                break;
                            case "show":
                                newIcon = R.drawable.ic_home_show;
                                break;
                            case "video":
                                newIcon = R.drawable.ic_home_video;
                                break;
                            case "artist":
                                newIcon = R.drawable.ic_home_artist;
                                break;
                        }
                        if (newIcon <= 0) {
                            newIcon = 0;
                        }
                    }
                }
                entrance.setIc(newIcon);
            }
            // Titles are normalized for every entrance, including ones whose icon was already set.
            entrance.setTitle(TextNormalizer.normalize(entrance.getTitle()));
        }
        // The three filters run after icon resolution, so removed entries still went through
        // lookup.
        if (ArrayUtils.hasCache(requireActivity())) {
            CollectionsKt.removeAll(mutableEntrances, new LambdaDispatcher(7));
        }
        CollectionsKt.removeAll(mutableEntrances, new LambdaDispatcher(8));
        FragmentActivity parent = getActivity();
        // With no holder the sharing filter is skipped, so share-dependent entries stay.
        if (parent != null && !WXShareCenterKt.canShare(parent)) {
            CollectionsKt.removeAll(mutableEntrances, new LambdaDispatcher(9));
        }
        return mutableEntrances;
    }

    public final void refreshIfNeeded() {
        LazyListState binding2 = this.binding;
        if (binding2 == null) {
            return;
        }
        // At the first item with zero offset there is nothing to scroll back, so nothing is
        // launched.
        if (binding2.getFirstVisibleItemIndex() == 0 && binding2.getFirstVisibleItemScrollOffset() == 0) {
            return;
        }

        Object obj = getActivity();

        HomeActivity act = obj instanceof HomeActivity ? (HomeActivity) obj : null;
        if (act != null) {
            act.setForeground(true);
        }

        // Prefers the fragment's own scope; otherwise falls back to the view lifecycle scope,
        // which exists only between onCreateView and onDestroyView.
        if (this.scope != null) {
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPositionTask(binding2, null));
            return;
        }

        LifecycleOwner owner = getViewLifecycleOwnerLiveData().getValue();
        if (owner != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPositionLifecycleTask(binding2, null));
            return;
        }

        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ComposeView composeView = new ComposeView(requireContext());
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.Companion.getDefault());
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1693829441, true, new HomeContentLambda(this, 1)));
        return composeView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ArrayList entrances = loadEntrances();
        // Entrances come from local storage, so they are shown even when the network check below
        // fails.
        this.entrances.setValue(entrances);

        boolean networkAvailable = false;
        Object objService = requireActivity().getSystemService("connectivity");
        ConnectivityManager cm = (ConnectivityManager) objService;
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            // Counts a network as usable only over Wi-Fi, cellular or Ethernet; other transports
            // show the unavailable message.
            if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {

                networkAvailable = true;
            }
        }

        if (networkAvailable) {
            fetchData();
        } else {
            FragmentActivity context = requireActivity();
            String str = requireContext().getResources().getString(R.string.network_unavailable);
            ToastUtil.showToast(context, str);
        }
    }

    public final void fetchData() {
        HomeUiState current;
        HomeViewModel vm = (HomeViewModel) this.viewModel.getValue();
        boolean hasCache = ArrayUtils.hasCache(requireActivity());
        PreferenceStore rotationStore = UI.store;
        PrefKey rotationKey = PrefKeys.AD_ROTATION;
        int pageValue = ((Number) UI.get(rotationKey, rotationKey.defaultValue)).intValue();
        boolean needRotateAd = pageValue > 0;
        FragmentActivity host = getActivity();
        boolean shareOk = host != null ? WXShareCenterKt.canShare(host) : true;
        MutableStateFlow flow = vm.uiState;
        // Retries until compareAndSet succeeds so a concurrent update to uiState is not
        // overwritten.
        do {
            current = (HomeUiState)flow.getValue();
        } while (!flow.compareAndSet(current, HomeUiState.copyDefault(current, null, null, 0, null, null, null, null, null, null, null, false, null, null, null, null, true, false, 0, false, 229375)));

        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreLoadTask(vm, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EarlyLoadTask(vm, null));

        PreferenceStore sortStore = UI.store;
        PrefKey sortKey = PrefKeys.FIRST_LOAD;
        Boolean defaultSort = Boolean.TRUE;
        // The first-load flag is true only once; it is cleared before the load starts so later
        // calls pass false.
        boolean sortValue = (Boolean) UI.get(sortKey, defaultSort);
        if (sortValue) {
            UI.put(sortKey, Boolean.FALSE);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FirstLoadTask(vm, sortValue, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FollowUpLoadTask(vm, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundLoadTask(vm, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtraLoadTask(vm, null));

        // Cancels any running page load before restarting at page 1, so an older job cannot write
        // stale pages.
        Job userJob = vm.pageJob;
        if (userJob != null) {
            userJob.cancel(null);
        }
        vm.page = 1;
        Job userJobNew = BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPageTask(vm, 1, null));
        vm.pageJob = userJobNew;

        // Ad rotation and the share load run only when hasCache is false.
        if (!hasCache) {
            if (needRotateAd) {
                vm.rotateAd();
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadShareTask(vm, shareOk, null));
        }

        PrefKey remoteKey = PrefKeys.REMOTE_LIST_ENABLED;
        boolean isRemoteConfigEnabled = (Boolean) UI.get(remoteKey, remoteKey.defaultValue);
        if (isRemoteConfigEnabled) {
            PrefKey featuredSortKey = PrefKeys.FIRST_SORT_BY_READS;
            String sortField;
            // The first enabled run sorts by descending read count and clears the flag; later runs
            // use sortOrder.
            if ((Boolean) UI.get(featuredSortKey, defaultSort)) {
                UI.put(featuredSortKey, Boolean.FALSE);
                sortField = "-readCount";
            } else {
                sortField = "sortOrder";
            }
            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSortedTask(vm, sortField, null));
        } else {
            // With the remote list disabled, the state's list is replaced by the empty list using
            // the same retry loop.
            HomeUiState previous;
            do {
                previous = (HomeUiState)flow.getValue();
            } while (!flow.compareAndSet(previous, HomeUiState.copyDefault(previous, null, null, 0, null, null, null, null, null, CollectionsKt.emptyList(), null, false
, null, null, null, null, false, false, 0, false, 524031)));
        }
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel)viewModel.getValue();
    }
}
