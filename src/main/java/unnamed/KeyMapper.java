package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.telnovan.huangmei.entity.Drama;
import com.telnovan.huangmei.mvvm.fp.FacePattern;
import com.telnovan.huangmei.entity.FocusNews;
import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.entity.Opera;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class KeyMapper implements Function1 {
    public final int kind;
    
    public KeyMapper(int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(Object others) {
        try {
            Unit unit = Unit.INSTANCE;
            // kind picks which factory or key function runs. The default branch builds an
            // AboutViewModel.
            switch(this.kind) {
            case 0: {
                CreationExtras arg = (CreationExtras) others;
                Logger logger = DramaViewModel.LOGGER;
                // Calling getClass forces a NullPointerException on null input, so a null argument
                // fails before anything is built.
                arg.getClass();
                return new DramaViewModel(0);
            }
            case 1:
                // Skeleton placeholders get keys derived only from their position, with a prefix
                // that keeps them apart from real item keys.
                return "drama_skeleton_" + ((Integer) others);
            case 2:{
                Object key;
                others.getClass();
                if (others instanceof NativeExpressADView) {
                    // Ad views have no stable id, so the key comes from hashCode and is only as
                    // stable as that hash.
                    key=others.hashCode();
                    key="ad_" + ((int)key);
                } else if (others instanceof Drama) {
                    String id = ((Drama) others).getObjectId();
                    // A Drama uses its object id when it has one. Until the id is set, the
                    // hash-based key can change once the object is saved.
                    key = id != null ? id : "drama_" + others.hashCode();
                } else {
                    key = "item_" + others.hashCode();
                }
                return key;
            }
            case 3:{
                CreationExtras arg=(CreationExtras)others;
                Logger logger = FocusViewModel.LOGGER;
                arg.getClass();
                return new FocusViewModel(0);
            }
            case 4: {
                EmptyHandler handler = (EmptyHandler) others;
                return unit;
            }
            case 5: {
                CreationExtras arg=(CreationExtras)others;
                Logger logger = FaceDetectViewModel.LOGGER;
                arg.getClass();
                return new FaceDetectViewModel(0);
            }
            case 6:{
                Opera opera = (Opera) others;
                opera.getClass();
                String id = opera.getObjectId();
                return id != null ? id : "opera_" + opera.hashCode();
            }
            case 7: {
                List list=(List)others;
                list.getClass();
                // Joins the ids of the pictures with commas, each mapped through case 8.
                return CollectionsKt.joinToString(list, ",", "", "", -1, "...", new KeyMapper(8));
            }
            case 8:{
                HmPic hmPic = (HmPic) others;
                hmPic.getClass();
                String id = hmPic.getObjectId();
                return id != null ? id : "pic_" + hmPic.hashCode();
            }
            case 9:{
                FacePattern bmobObject=(FacePattern)others;
                bmobObject.getClass();
                String id = bmobObject.getObjectId();
                // Cases 9 and 10 share the "related_" prefix, so the same FacePattern gets the
                // same key from either one.
                return id != null ? id : "related_" + bmobObject.hashCode();
            }
            case 10:{
                FacePattern bmobObject =(FacePattern)others;
                bmobObject.getClass();
                String id = bmobObject.getObjectId();
                return id != null ? id : "related_" + bmobObject.hashCode();
            }
            case 11:{
                FacePattern bmobObject=(FacePattern) others;
                bmobObject.getClass();
                String id = bmobObject.getObjectId();
                return id != null ? id :
                        "fp_" + bmobObject.hashCode();
            }
            case 12: {
                ScopeHolder p=(ScopeHolder)others;
                p.getClass();
                // Every call produces a new key, so these keys are never stable across calls.
                var id = Ids.nextId(3);
                return new TimestampKey(id);
            }
            case 13:{
                CreationExtras p=(CreationExtras) others;
                Logger logger = SearchViewModel.LOGGER;
                p.getClass();
                return new SearchViewModel(0);
            }
            case 14:{
                CreationExtras p= (CreationExtras)others;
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
                // getCanonicalFile can throw IOException, which sneakyThrow rethrows unchecked.
                String path = file.getCanonicalFile().getAbsolutePath();
                path.getClass();
                return new FilePath(path);
            }
            case 17:
                PropertyKeys.register((TraceSink)others,0);
                return unit;
            case 18:
                // Passes the argument through unchanged.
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
                return "focus_skeleton_" + ((Integer) others);
            case 22:{
                FocusNews news = (FocusNews) others;
                news.getClass();
                String id = news.getObjectId();
                return id != null ? id :
                        "news_" + news.hashCode();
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
                CreationExtras p = (CreationExtras) others;
                Logger logger = NewsViewModel.LOGGER;
                p.getClass();
                return new NewsViewModel(0);
            }
            case 28: {
                FocusNews news = (FocusNews) others;
                news.getClass();
                String id = news.getObjectId();
                return id != null ? id :
                        "focus_" + news.hashCode();
            }
            default: {
                CreationExtras p = (CreationExtras) others;
                Logger logger = AboutViewModel.LOGGER;
                p.getClass();
                return new AboutViewModel(0);
            }
            }
        } catch (Throwable thrown) {
            // Any throwable, including a checked one, leaves invoke unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass without being declared; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
