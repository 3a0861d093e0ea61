package unnamed;

import android.widget.ImageView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telnovan.huangmei.ui.mscore.MScoreActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MScoreContentLambda implements Function2 {
    public final int kind;
    public final MScoreActivity activity;

    public MScoreContentLambda(MScoreActivity mScoreActivity, int i) {
        this.kind = i;
        this.activity = mScoreActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        int i = MScoreActivity.DEFAULT;
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Bit 0 of intValue forces execution; when the low two bits equal 2, the group may
                // be skipped if nothing changed.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The key 72913406 must stay stable across recompositions, or the remembered
                    // lambda is created again.
                    AppTheme.content(ComposableLambdaKt.rememberComposableLambda(72913406, true, new MScoreContentLambda(this.activity, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    List list = (List) this.activity.scoreList.getValue();
                    ImageView ivHero = this.activity.ivHero;
                    // Both views must be set before composition; throwUninitialized throws, so the
                    // throw null that follows is never reached.
                    if (ivHero == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivHero");
                        throw null;
                    }
                    CoordinatorLayout sheetContainer = this.activity.sheetContainer;
                    if (sheetContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sheetContainer");
                        throw null;
                    }
                    // Each callback is recreated only when the activity changes or the slot is
                    // empty, and the slots must keep this order.
                    boolean changed = composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        remembered = new MScoreAction(this.activity, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 loadMoreCallback2 = (Function0) remembered;
                    boolean changed2 = composer.changed(this.activity);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new MScoreAction(this.activity, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    Function0 loadMoreCallback3 = (Function0) remembered2;
                    boolean changed3 = composer.changed(this.activity);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new MScoreAction(this.activity, 2);
                        composer.updateRememberedValue(remembered3);
                    }
                    Function0 loadMoreCallback4 = (Function0) remembered3;
                    boolean changed4 = composer.changed(this.activity);
                    Object remembered4 = composer.rememberedValue();
                    if (changed4 || remembered4 == empty) {
                        remembered4 = new ActivityCallback(this.activity, 25);
                        composer.updateRememberedValue(remembered4);
                    }
                    // The argument order must match MScoreScreen.content: list, views, three load
                    // callbacks, then the unary callback.
                    MScoreScreen.content(list, ivHero, sheetContainer, loadMoreCallback2, loadMoreCallback3, loadMoreCallback4, (Function1) remembered4, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
