/*
 * Builds the score screen's composable content as a two-level lambda chosen by kind. Kind 0 wraps
 * the app theme around a remembered kind-1 instance. Kind 1 reads the activity's score list and
 * two views, remembers four actions bound to the activity, and passes them to
 * MScoreScreen.content. Both kinds skip their group when shouldExecute returns false, and both
 * return Unit.
 */
package unnamed;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.telnovan.huangmei.ui.mscore.MScoreActivity;

import java.util.List;

public final class MScoreContentLambda implements BinaryLambda {
    public final int kind;
    public final MScoreActivity activity;

    public MScoreContentLambda(MScoreActivity mScoreActivity, int i) {
        this.kind = i;
        this.activity = mScoreActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 carries the composer's change flags: shouldExecute receives the low bit and whether
        // the low two bits differ from 2.
        int intValue = ((Integer) obj2).intValue();
        int i = MScoreActivity.DEFAULT;
        ComposerState composer = (ComposerState) ((ComposerHandle) obj);
        switch (this.kind) {
            case 0:
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    AppTheme.content(LambdaFactory.rememberLambda(72913406, new MScoreContentLambda(this.activity, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    List list = (List) this.activity.scoreList.getValue();
                    ImageView ivHero = this.activity.ivHero;
                    // Both views must be set on the activity before composition; if either is
                    // null, throwUninitialized reports it by name, and the throw null after it
                    // ends the branch even if that call returns.
                    if (ivHero == null) {
                        AppRuntime.throwUninitialized("ivHero");
                        throw null;
                    }
                    CoordinatorLayout sheetContainer = this.activity.sheetContainer;
                    if (sheetContainer == null) {
                        AppRuntime.throwUninitialized("sheetContainer");
                        throw null;
                    }
                    // Each action captures the activity, so it is rebuilt when the activity
                    // differs from the one last seen or its slot is still empty; otherwise the
                    // stored instance is reused.
                    boolean changed = composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    EmptyMarker empty = ComposerConstants.EMPTY;
                    if (changed || remembered == empty) {
                        remembered = new MScoreAction(this.activity, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // rememberedValue takes no key, so the four blocks must keep this order for
                    // each one to read back its own stored action.
                    LoadMoreCallback loadMoreCallback2 = (LoadMoreCallback) remembered;
                    boolean changed2 = composer.changed(this.activity);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new MScoreAction(this.activity, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    LoadMoreCallback loadMoreCallback3 = (LoadMoreCallback) remembered2;
                    boolean changed3 = composer.changed(this.activity);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new MScoreAction(this.activity, 2);
                        composer.updateRememberedValue(remembered3);
                    }
                    LoadMoreCallback loadMoreCallback4 = (LoadMoreCallback) remembered3;
                    boolean changed4 = composer.changed(this.activity);
                    Object remembered4 = composer.rememberedValue();
                    if (changed4 || remembered4 == empty) {
                        remembered4 = new ActivityCallback(this.activity, 25);
                        composer.updateRememberedValue(remembered4);
                    }
                    // Arguments go in content's order: the list, the two views, the three
                    // MScoreAction callbacks of kinds 0 to 2, then the ActivityCallback as a
                    // UnaryLambda.
                    MScoreScreen.content(list, ivHero, sheetContainer, loadMoreCallback2, loadMoreCallback3, loadMoreCallback4, (UnaryLambda) remembered4, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
