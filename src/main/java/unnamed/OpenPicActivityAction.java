/*
 * A click action that starts one of two screens from the host context. Mode 0 opens the picture
 * list with a "type" extra of 0, and any other mode opens the image publish screen with no extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.telnovan.huangmei.ui.image.ImagePublishActivity;
import com.telnovan.huangmei.ui.image.PicListActivity;

public final class OpenPicActivityAction implements LoadMoreCallback {
    public final HostContext context;
    public final int mode;

    @Override
    public final Object invoke() {
        // HostContext is used directly as an Android Context to build intents and start
        // activities.
        Context context = this.context;
        switch (this.mode) {
        case 0:
                {
                    int stable = PicListActivity.$stable;
                    Intent intent = new Intent(context, PicListActivity.class);
                    // The list screen reads "type"; this action always passes 0.
                    intent.putExtra("type", 0);
                    context.startActivity(intent);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    int stable = ImagePublishActivity.$stable;
                    context.startActivity(new Intent(context, ImagePublishActivity.class));
                    return UnitValue.INSTANCE;
                }
        }
    }

    public OpenPicActivityAction(HostContext context, int mode) {
        this.mode = mode;
        this.context = context;
    }
}
