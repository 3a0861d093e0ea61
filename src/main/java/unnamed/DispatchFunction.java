/*
 * Implements one UnaryLambda whose behaviour is chosen by the kind fixed at construction, with
 * each case casting arg to the type it expects. The cases build list keys for Acc and Artist items
 * and their skeleton placeholders, and build a shaped image view with a stroke. Others read state
 * or composition locals, post a host action to its Handler, or create provider, comparator and
 * view-model objects. Several cases ignore their argument and return ij6.a. Any kind outside 0 to
 * 28 goes to the default case.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.couplower.ping.R;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.telnovan.huangmei.R$drawable;
import com.telnovan.huangmei.data.model.Acc;
import com.telnovan.huangmei.data.model.Artist;

import java.util.LinkedHashSet;
import java.util.Map;

public final class DispatchFunction implements UnaryLambda {
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // An argument of the wrong type for the chosen kind fails with ClassCastException at the
        // cast in its case.
        switch (kind) {
            case 0: {
                LoadState loadState = (LoadState)arg;
                boolean matches = false;
                // Returns false only for a non-null LoadState whose status is 2; null, or any
                // other status, gives true.
                if (loadState != null && loadState.status == 2) {
                    matches = true;
                }
                return Boolean.valueOf(!matches);
            }
            case 1: {
                Context context = (Context)arg;
                ok5 imageView = new ok5(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CornerSizeSource cornerSizeSource0 = new CornerSizeSource();
                CornerSizeSource cornerSizeSource1 = new CornerSizeSource();
                CornerSizeSource cornerSizeSource2 = new CornerSizeSource();
                CornerSizeSource cornerSizeSource3 = new CornerSizeSource();
                // Each corner gets its own source and size object, all of size 0, and all four
                // share the builder's default treatment.
                CornerSizeValue cornerSize0 = new CornerSizeValue(0);
                CornerSizeValue cornerSize1 = new CornerSizeValue(0);
                CornerSizeValue cornerSize2 = new CornerSizeValue(0);
                CornerSizeValue cornerSize3 = new CornerSizeValue(0);

                ShapeAppearanceBuilder shapeBuilder = new ShapeAppearanceBuilder();
                shapeBuilder.topLeftSource = cornerSizeSource0;
                shapeBuilder.topRightSource = cornerSizeSource1;
                shapeBuilder.bottomRightSource = cornerSizeSource2;
                shapeBuilder.bottomLeftSource = cornerSizeSource3;
                CornerTreatmentDefault defaultTreatment = ShapeAppearanceBuilder.DEFAULT_TREATMENT;
                shapeBuilder.topLeftTreatment = defaultTreatment;
                shapeBuilder.topRightTreatment = defaultTreatment;
                shapeBuilder.bottomRightTreatment = defaultTreatment;
                shapeBuilder.bottomLeftTreatment = defaultTreatment;
                shapeBuilder.topLeftSize = cornerSize0;
                shapeBuilder.topRightSize = cornerSize1;
                shapeBuilder.bottomRightSize = cornerSize2;
                shapeBuilder.bottomLeftSize = cornerSize3;

                imageView.setShapeAppearanceModel(shapeBuilder);
                // Density is pixels per dp, so the stroke is 1dp wide whatever the screen density.
                imageView.setStrokeWidth(context.getResources().getDisplayMetrics().density);
                imageView.setStrokeColor(ColorStateList.valueOf(context.getColor(R.color.white)));
                imageView.setImageResource(R$drawable.ic_logo_gray);
                return imageView;
            }
            case 2: {
                Integer index = (Integer)arg;
                // Skeleton placeholders are keyed by position with the acc_skeleton_ prefix, which
                // keeps them apart from the ad_, acc_ and item_ keys of case 3.
                return NumberText.join(index.intValue(), "acc_skeleton_");
            }
            case 3: {
                Object item3 = arg;
                // Keys are chosen in order. Ad views get an ad_ key from their hash code. Acc
                // items use their object id when it is present and fall back to an acc_ hash key.
                // Anything else gets an item_ hash key.
                if (item3 instanceof NativeExpressADView) return NumberText.join(item3.hashCode(), "ad_");
                if (item3 instanceof Acc) {
                    String id = ((Acc)item3).getObjectId();
                    if (id == null) id = NumberText.join(item3.hashCode(), "acc_");
                    return id;
                }
                return NumberText.join(item3.hashCode(), "item_");
            }
            case 4: {
                ArgumentHolder argHolder0 = (ArgumentHolder)arg;
                return new SkeletonKeyProvider(0);
            }
            case 5: {
                TraceSink context0 = (TraceSink)arg;
                ij6 unit = ij6.a;
                return unit;
            }
            case 6: {
                TraceSink screenshotContext = (TraceSink)arg;
                ij6 ignored = ij6.a;
                return ignored;
            }
            case 7: {
                BooleanFlag flag = (BooleanFlag)arg;
                return Boolean.valueOf(true);
            }
            case 8:
                return ComposeUtils.readState((StateProvider)arg);
            case 9:
                return (PassthroughValue)arg;
            case 10:
                ActivityContext scopeCall = (ActivityContext)arg;
                // The configuration local is read and its value discarded; only the context
                // local's Resources are returned.
                ComposeUtils.readLocal(scopeCall, CompositionLocals.configuration);
                return ((Context)ComposeUtils.readLocal(scopeCall, CompositionLocals.context)).getResources();
            case 11: {
                StateProvider provider = (StateProvider)arg;
                return ComposeUtils.readState(provider);
            }
            case 12: {
                TraceSink traceSink = (TraceSink)arg;
                PropertyKey[] keys = PropertyKeys.properties;
                ij6 unit = ij6.a;
                traceSink.put(AnimationKeys.summaryKey, unit);
                return unit;
            }
            case 13: {
                Long value = (Long)arg;
                return ij6.a;
            }
            case 14: {
                TraceSink usageContext = (TraceSink)arg;
                PropertyKey[] keys = PropertyKeys.properties;
                ij6 unit = ij6.a;
                usageContext.put(AnimationKeys.markerKey, unit);
                return unit;
            }
            case 15: {
                Long value = (Long)arg;
                return ij6.a;
            }
            case 16: {
                EmptyHandler handler = (EmptyHandler)arg;
                return ij6.a;
            }
            case 17: {
                HandlerHost host = (HandlerHost)arg;
                Handler handler = host.getHandler();
                // The host's action is wrapped in RunnableTask kind 4 and posted, so it runs later
                // on the Handler's thread rather than inside this call.
                handler.post(new RunnableTask(4, host.action));
                ij6 unit = ij6.a;
                return unit;
            }
            case 18: {
                TraceSink sizeContext = (TraceSink)arg;
                ij6 unit = ij6.a;
                return unit;
            }
            case 19: {
                EmptyHandler handler = (EmptyHandler)arg;
                return ij6.a;
            }
            case 20: {
                View scopeGetColor = (View)arg;
                return ij6.a;
            }
            case 21: {
                ViewRef tracker = (ViewRef)arg;
                // True for anything that is not an OperaHolder, including null, since instanceof
                // is false for null.
                return Boolean.valueOf(!(tracker instanceof OperaHolder));
            }
            case 22: {
                Context selector = (Context)arg;
                LinkedHashSet filter = ScrollKeys.keys;
                // A source built from the ScrollKeys set and a sink with no target are combined
                // with the context and the ScrollFlow entries into a FlowCollector2, which is
                // handed to ty.G.
                ScrollSource source = new ScrollSource(filter, null);
                ScrollSink fling = new ScrollSink(null);
                LinkedHashSet handler = ScrollFlow.entries;
                return ty.G(new FlowCollector2(selector, handler, source, fling));
            }
            case 23:
                Integer integer = (Integer)arg;
                return NumberText.join(integer, "artist_skeleton_");
            case 24: {
                Object newObjIx = arg;
                // Mirrors case 3 for Artist items: an artist_ hash key stands in when the object
                // id is null.
                if (newObjIx instanceof NativeExpressADView) return NumberText.join(newObjIx.hashCode(), "ad_");
                if (newObjIx instanceof Artist) {
                    String objectId = ((Artist)newObjIx).getObjectId();
                    if (objectId == null) objectId = NumberText.join(newObjIx.hashCode(), "artist_");
                    return objectId;
                }
                return NumberText.join(newObjIx.hashCode(), "item_");
            }
            case 25: {
                ArgumentHolder argHolder1 = (ArgumentHolder)arg;
                return new ThreadKeyProvider(0);
            }
            case 26: {
                Map.Entry args = (Map.Entry)arg;
                // Only the entry's key is used, joined with the # separator; the value is ignored.
                return ObjectText.join(args.getKey(), "#");
            }
            case 27: {
                Map.Entry entry = (Map.Entry)arg;
                // Casting the key to Comparable lets entries be ordered by key; a key that is not
                // Comparable throws ClassCastException here.
                return (Comparable)entry.getKey();
            }
            case 28: {
                ArgumentHolder argHolder2 = (ArgumentHolder)arg;
                return new EntryComparator(0);
            }
            // Negative kinds and kinds above 28 reach this case and get a new ArtistViewModel.
            default: {
                ArgumentHolder argHolder9 = (ArgumentHolder)arg;
                return new ArtistViewModel(0);
            }
        }
    }
}
