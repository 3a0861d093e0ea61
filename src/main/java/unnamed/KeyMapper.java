/*
 * One UnaryLambda whose kind selects among unrelated jobs: building view models from an
 * ArgumentHolder, producing string keys for list items, joining picture keys, creating
 * TimestampKeys, wrapping a Context in a FrameLayout, normalising file paths, and several calls
 * that only return Unit. An item key is the object's id when present; otherwise it comes from
 * StableKeyFactory.keyFor with the object's hash code and a per-type prefix. Any exception,
 * checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.telnovan.huangmei.data.model.Drama;
import com.telnovan.huangmei.data.model.FacePattern;
import com.telnovan.huangmei.data.model.FocusNews;
import com.telnovan.huangmei.data.model.HmPic;
import com.telnovan.huangmei.data.model.Opera;

import java.io.File;
import java.util.List;

public final class KeyMapper implements UnaryLambda {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value
     * builds an AboutViewModel.
     */
    public final int kind;
    
    public KeyMapper(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(Object others) {
        try {
            Unit unit = Unit.INSTANCE;
            switch(this.kind) {
            case 0: {
                ArgumentHolder arg = (ArgumentHolder) others;
                Logger logger = DramaViewModel.LOGGER;
                // The getClass() calls throughout act as null checks: they throw
                // NullPointerException before any work is done.
                arg.getClass();
                return new DramaViewModel(0);
            }
            case 1:
                // Skeleton placeholders are keyed by their Integer position together with this
                // prefix.
                return StableKeyFactory.keyFor((Integer) others, "drama_skeleton_");
            case 2:{
                Object key;
                others.getClass();
                // Ad views are keyed by hash code under "ad_". Dramas use their objectId and fall
                // back to their hash under "drama_". Anything else gets "item_".
                if (others instanceof NativeExpressADView) {
                    key=others.hashCode();
                    key=StableKeyFactory.keyFor((int)key,"ad_");
                } else if (others instanceof Drama) {
                    String id = ((Drama) others).getObjectId();
                    key = id != null ? id : StableKeyFactory.keyFor(others.hashCode(), "drama_");
                } else {
                    key = StableKeyFactory.keyFor(others.hashCode(),"item_");
                }
                return key;
            }
            case 3:{
                ArgumentHolder arg=(ArgumentHolder)others;
                Logger logger = FocusViewModel.LOGGER;
                arg.getClass();
                return new FocusViewModel(0);
            }
            case 4: {
                // Casts the argument, which checks its type, then returns Unit. Cases 19, 20, 23
                // and 24 follow the same pattern.
                EmptyHandler handler = (EmptyHandler) others;
                return unit;
            }
            case 5: {
                ArgumentHolder arg=(ArgumentHolder)others;
                Logger logger = FaceDetectViewModel.LOGGER;
                arg.getClass();
                return new FaceDetectViewModel(0);
            }
            case 6:{
                Opera opera = (Opera) others;
                opera.getClass();
                String id = opera.getObjectId();
                return id != null ? id : StableKeyFactory.keyFor(opera.hashCode(), "opera_");
            }
            case 7: {
                List list=(List)others;
                list.getClass();
                // Joins the key of each picture, computed by case 8, with commas. The remaining
                // arguments pass to ListUtils.join as given.
                return ListUtils.join(list, ",", null, null, new KeyMapper(8), 30);
            }
            case 8:{
                HmPic hmPic = (HmPic) others;
                hmPic.getClass();
                String id = hmPic.getObjectId();
                return id != null ? id : StableKeyFactory.keyFor(hmPic.hashCode(), "pic_");
            }
            case 9:{
                FacePattern bmobObject=(FacePattern)others;
                bmobObject.getClass();
                String id = bmobObject.getObjectId();
                return id != null ? id : StableKeyFactory.keyFor(bmobObject.hashCode(), "related_");
            }
            case 10:{
                FacePattern bmobObject =(FacePattern)others;
                bmobObject.getClass();
                String id = bmobObject.getObjectId();
                return id != null ? id : StableKeyFactory.keyFor(bmobObject.hashCode(), "related_");
            }
            case 11:{
                FacePattern bmobObject=(FacePattern) others;
                bmobObject.getClass();
                String id = bmobObject.getObjectId();
                return id != null ? id :
                        StableKeyFactory.keyFor(
                                bmobObject.hashCode(), "fp_");
            }
            case 12: {
                ScopeHolder p=(ScopeHolder)others;
                p.getClass();
                // Calls Ids.nextId(3) on every invocation and derives nothing from the scope,
                // which is only null-checked. Cases 25 and 26 do the same.
                var id = Ids.nextId(3);
                return new TimestampKey(id);
            }
            case 13:{
                ArgumentHolder p=(ArgumentHolder) others;
                Logger logger = SearchViewModel.LOGGER;
                p.getClass();
                return new SearchViewModel(0);
            }
            case 14:{
                ArgumentHolder p= (ArgumentHolder)others;
                Logger logger = OperaViewModel.LOGGER;
                p.getClass();
                return new OperaViewModel(0);
            }
            case 15:{
                Context ctx=(Context)others;
                ctx.getClass();
                return new FrameLayout(ctx);
            }
            case 16:{
                File file = (File) others;
                file.getClass();
                // The canonical form resolves . and .. segments and symbolic links. It may throw
                // IOException, which reaches the caller through sneakyThrow.
                String path = file.getCanonicalFile().getAbsolutePath();
                path.getClass();
                return new FilePath(path);
            }
            case 17:
                PropertyKeys.register((TraceSink)others,0);
                return unit;
            case 18:
                // Identity: returns the argument itself.
                return others;
            case 19: {
                EmptyHandler handler = (EmptyHandler) others;
                return unit;
            }
            case 20: {
                EmptyHandler handler = (EmptyHandler) others;
                return unit;
            }
            case 21:
                return StableKeyFactory.keyFor((Integer) others, "focus_skeleton_");
            case 22:{
                FocusNews news = (FocusNews) others;
                news.getClass();
                String id = news.getObjectId();
                // Cases 22 and 28 both key FocusNews by objectId, but fall back to different
                // prefixes, "news_" and "focus_".
                return id != null ? id :
                        StableKeyFactory.keyFor(news.hashCode(), "news_");
            }
            case 23: {
                ItemHolder holder = (ItemHolder) others;
                return unit;
            }
            case 24: {
                ItemHolder holder = (ItemHolder) others;
                return unit;
            }
            case 25:{
                ScopeHolder scope;
                scope = (ScopeHolder) others;
                scope.getClass();
                var id = Ids.nextId(3);
                return new TimestampKey(id);
            }
            case 26:{
                ScopeHolder scope;
                scope = (ScopeHolder) others;
                scope.getClass();
                var id = Ids.nextId(3);
                return new TimestampKey(id);
            }
            case 27: {
                ArgumentHolder p = (ArgumentHolder) others;
                Logger logger = NewsViewModel.LOGGER;
                p.getClass();
                return new NewsViewModel(0);
            }
            case 28: {
                FocusNews news = (FocusNews) others;
                news.getClass();
                String id = news.getObjectId();
                return id != null ? id :
                        StableKeyFactory.keyFor(news.hashCode(), "focus_");
            }
            default: {
                ArgumentHolder p = (ArgumentHolder) others;
                Logger logger = AboutViewModel.LOGGER;
                p.getClass();
                return new AboutViewModel(0);
            }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so a checked Throwable is rethrown
        // without a throws clause. The RuntimeException return type only lets the caller write
        // throw.
        throw (T) thrown;
    }
}
