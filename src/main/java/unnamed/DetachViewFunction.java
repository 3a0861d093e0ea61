/*
 * Callback that takes a Context and returns the wrapped view. Kind 0 first detaches the view from
 * its parent ViewGroup, since Android lets a view have only one parent. Any other kind returns the
 * view untouched.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

public final class DetachViewFunction implements Function1{
    
    public final int kind;
    public final View view;
    
    public DetachViewFunction(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    
    @Override
    public final Object invoke(Object other) {
        View b = this.view;
        Context context = (Context) other;
        switch(this.kind) {
        case 0: {
            // getClass() is the only use of the context: it throws NullPointerException when the
            // context is null.
            context.getClass();
            ViewParent parent = b.getParent();
            ViewGroup vp;
            if (parent instanceof ViewGroup) {
                vp = (ViewGroup) parent;
            } else {
                vp = null;
            }
            if (vp != null) {
                vp.removeView(b);
            }
            return b;
        }
        default:
            context.getClass();
            return b;
        }
    }
}
