// Stand-in for the ExplosionField library: "exploding" a view shrinks and fades it out; its
// visibility is left to the caller.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    private ExplosionField() {
    }

    public static ExplosionField attach2Window(Activity activity) {
        // Adds no window overlay, unlike the library.
        return new ExplosionField();
    }

    public void explode(View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).start();
    }
}
