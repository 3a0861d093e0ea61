package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telnovan.huangmei.mvvm.image.ImagePublishActivity;
import com.telnovan.huangmei.ui.image.PicListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that opens one of two picture screens; mode selects which, and any non-zero value falls
 * to the default.
 */
public final class OpenPicActivityAction implements Function0 {
    public final Context context;
    public final int mode;

    @Override
    public final Object invoke() {
        Context context = this.context;
        switch (this.mode) {
        // Mode 0 opens the picture list with the "type" extra set to 0.
        case 0:
                {
                    int stable = PicListActivity.$stable;
                    Intent intent = new Intent(context, PicListActivity.class);
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
            // Every other mode opens the publish screen with no extras.
            default:
                {
                    int stable = ImagePublishActivity.$stable;
                    context.startActivity(new Intent(context, ImagePublishActivity.class));
                    return Unit.INSTANCE;
                }
        }
    }

    public OpenPicActivityAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }
}
