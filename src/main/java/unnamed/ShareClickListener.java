/*
 * Click listener that holds an activity and a title. Kind 0 opens the title through
 * Navigator.open. Any other kind shows it through CornerSizeValue.show with an empty second
 * string. Both take the activity's Context from MScoreActivity.toContext, and the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.telnovan.huangmei.ui.acc.AccActivity;
import com.telnovan.huangmei.ui.mscore.MScoreActivity;
import com.telnovan.huangmei.ui.opera.OperaActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final MScoreActivity activity;
    public final String text;
    
    public ShareClickListener(MScoreActivity activity, String text, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.text = text;
    }
    
    @Override
    public final void onClick(View it) {
        String title = this.text;
        switch(this.kind) {
        case 0: {
            int flag = OperaActivity.FLAG;
            Navigator.open(MScoreActivity.toContext(activity), title, null, null);
            return;
        }
        default: {
            int flag = AccActivity.FLAG;
            CornerSizeValue.show(MScoreActivity.toContext(activity), title, "", null);
            return;
        }
        }
    }
}
