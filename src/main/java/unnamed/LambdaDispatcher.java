/*
 * Packs many small one-argument functions into one UnaryLambda: switchIndex, fixed at
 * construction, picks the branch invoke runs. Branches build list item keys, create view models,
 * reset remote image views, broadcast to registered observers, filter home entrances, rebuild
 * snapshots from saved two-element lists, return constants, or update a coordinator's layer. The
 * two extra constructors fix the index at 22 and 13.
 */
package unnamed;

import cn.bmob.v3.BmobObject;

import com.telnovan.huangmei.data.model.Genre;
import com.telnovan.huangmei.data.model.HomeEntrance;

import java.util.List;

public final class LambdaDispatcher implements UnaryLambda {
    public final int switchIndex;

    public LambdaDispatcher(int switchIndex) {
        this.switchIndex = switchIndex;
    }

    public LambdaDispatcher(int index, StateRegistryOwner owner) {
        this.switchIndex = 22;
    }

    public LambdaDispatcher(HostScope scope) {
        this.switchIndex = 13;
    }

    @Override // unnamed.UnaryLambda
    public final Object invoke(Object p0) {
        // Any index outside 0 to 28 reaches the default layer-update branch, which casts its
        // argument to LayerOwnerScope.
        switch (this.switchIndex) {
            case 0:
                return StringConcat.join((Integer) p0, "genre_skeleton_");
            case 1: {
                BmobObject genre = (Genre) p0;
                String objectId = genre.getObjectId();
                // The stored object id is the key; when it is null, a key is built from the
                // object's hash code under the genre_ prefix.
                return objectId == null ? StringConcat.join(genre.hashCode(), "genre_") : objectId;
            }
            case 2:
                return new GenreViewModel(0);
            case 3: {
                RemoteImageView view = (RemoteImageView) p0;
                String imageUrl = view.imageUrl;
                // Cases 3 and 4 run the same reset: the url's registry entry is removed while the
                // url is still known, then the pending load is cancelled and the target, request
                // and drawable are dropped.
                if (imageUrl != null) {
                    ImageRequestRegistry.remove(imageUrl, view);
                }
                view.imageUrl = null;
                ImageLoader.cancel(view);
                view.loadTarget = null;
                view.loadRequest = null;
                view.setImageDrawable(null);
                return Unit.INSTANCE;
            }
            case 4: {
                RemoteImageView view = (RemoteImageView) p0;
                String imageUrl = view.imageUrl;
                if (imageUrl != null) {
                    ImageRequestRegistry.remove(imageUrl, view);
                }
                view.imageUrl = null;
                ImageLoader.cancel(view);
                view.loadTarget = null;
                view.loadRequest = null;
                view.setImageDrawable(null);
                return Unit.INSTANCE;
            }
            case 5:
                // Every observer is invoked while ObserverRegistry.lock is held, with the list
                // size read once before the loop.
                synchronized (ObserverRegistry.lock) {
                    List observers = ObserverRegistry.observers;
                    int size = observers.size();
                    for (int i = 0; i < size; i++) {
                        ((UnaryLambda) observers.get(i)).invoke(p0);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                return new HomeViewModel(0);
            case 7: {
                HomeEntrance entrance = (HomeEntrance) p0;
                // True when the entrance id is one of the seven listed ids; case 8 does the same
                // check against two of them.
                return CollectionUtils.listOf(new String[]{"video", "live", "tv", "novel", "csjnovel", "csjvideo", "minamap"})
                        .contains(entrance.getId());
            }
            case 8: {
                HomeEntrance entrance = (HomeEntrance) p0;
                return CollectionUtils.listOf(new String[]{"csjvideo", "csjnovel"}).contains(entrance.getId());
            }
            case 9: {
                HomeEntrance entrance = (HomeEntrance) p0;
                return StringSearch.contains(entrance.getTargetUrl(), "/wechat/mina", false);
            }
            case 10:
                return StringConcat.join((Integer) p0, "news_skeleton_");
            case 11:
                return new NewsViewModel(0);
            case 12:
                return new NewsDetailViewModel(0);
            case 13:
                return Boolean.TRUE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16: {
                List list = (List) p0;
                // Rebuilds a snapshot from a saved list whose first two elements are Numbers; a
                // list with fewer than two elements throws.
                return new PositionSnapshot(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
            case 17:
                return EmptyList.INSTANCE;
            case 18:
                return -1;
            case 19:
                return null;
            case 20:
                return Unit.INSTANCE;
            case 21: {
                List list = (List) p0;
                return new OffsetSnapshot(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24: {
                List list = (List) p0;
                // Same restore as cases 16 and 21, but the two saved elements are int arrays.
                return new IndexSnapshot((int[]) list.get(0), (int[]) list.get(1));
            }
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return new DefaultViewModel();
            default: {
                LayerOwnerScope scope = (LayerOwnerScope) p0;
                // Nothing happens unless the scope is attached and its coordinator is not
                // released.
                if (scope.isAttached()) {
                    LayerCoordinator coordinator = scope.coordinator;
                    if (!coordinator.isReleased) {
                        UnaryLambda layerBlock = scope.source.layerBlock();
                        // An explicit layer takes precedence: only the parent layer is invalidated
                        // and the coordinator's stored block is left as it was.
                        if (scope.source.explicitLayer() != null) {
                            coordinator.invalidateParentLayer();
                        } else if (layerBlock == null) {
                            // With no block, cached params, state and block are cleared before the
                            // parent layer is invalidated.
                            coordinator.layerParams = null;
                            coordinator.layerState = null;
                            coordinator.layerBlock = null;
                            coordinator.invalidateParentLayer();
                        } else {
                            // With a block, params and state are cleared, the layer is updated,
                            // and only after that is the new block stored.
                            coordinator.layerParams = null;
                            coordinator.layerState = null;
                            coordinator.updateLayer(scope, 9223372034707292159L, 0L);
                            coordinator.layerBlock = layerBlock;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
