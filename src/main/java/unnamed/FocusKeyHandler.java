/*
 * Handles key navigation, scroll-into-view requests and pass-through layout for an InputView
 * owner. handleKeyEvent turns a navigation key into a focus direction and asks the focus owner to
 * move focus. For the two sequential directions it falls back to Android's FocusFinder, and
 * finally to moving focus out of the owner. bringIntoView turns the requested bounds into a
 * screen-rectangle request on the owner. measure places the single child at its own measured size.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class FocusKeyHandler extends ModifierNodeBase
        implements KeyInputNode, TraceObserver,
        BringIntoViewNode, LayoutModifier, ValueFactory {
    public final InputView owner;

    /**
     * Placement handler built once and passed to every layout call from measure.
     */
    public final KeyEventHandler tmphandler = new KeyEventHandler(this, 6);

    public FocusKeyHandler(InputView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreKeyEvent(KeyEvent keyEvent) {
        return false;
    }
    
    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        int[] mapping = FocusDirections.MAPPING;
        long keyCode=Key.keyOf(keyEvent);
        // Used for the Android search only when toAndroidDirection returns null.
        int defaultSearchDirection = 2;
        FocusDirection focusDirection;
        int direction_ ;
        // Each matched key yields a direction value: forward 2, backward 1, right 4, left 3, down
        // 5, up 6, page keys 7, home 8. Tab picks 2 with Shift held and 1 otherwise. Any other key
        // leaves the direction null, and the event is not consumed.
        if (Keys.matches(keyCode, Keys.FORWARD)) {
            focusDirection = new FocusDirection(2);
        } else if (Keys.matches(keyCode, Keys.BACKWARD)) {
            focusDirection = new FocusDirection(1);
        } else if (Keys.matches(keyCode, Keys.TAB)) {
            direction_ = keyEvent.isShiftPressed() ? 2 : 1;
            focusDirection = new FocusDirection(direction_);
        } else if (Keys.matches(keyCode, Keys.RIGHT)) {
            focusDirection = new FocusDirection(4);
        } else if (Keys.matches(keyCode, Keys.LEFT)) {
            focusDirection = new FocusDirection(3);
        } else if (Keys.matches(keyCode, Keys.DOWN) || Keys.matches(keyCode, Keys.DOWN_ALT)) {
            focusDirection = new FocusDirection(5);
        } else if (Keys.matches(keyCode, Keys.UP) || Keys.matches(keyCode, Keys.UP_ALT)) {
            focusDirection = new FocusDirection(6);
        } else if (Keys.matches(keyCode, Keys.PAGE_DOWN) || Keys.matches(keyCode, Keys.PAGE_DOWN_ALT) ||
                Keys.matches(keyCode, Keys.PAGE_UP)) {
            focusDirection = new FocusDirection(7);
        } else if (Keys.matches(keyCode, Keys.HOME) || Keys.matches(keyCode, Keys.HOME_ALT)) {
            focusDirection = new FocusDirection(8);
        } else {
            focusDirection = null;
        }
        if (focusDirection != null) {
            direction_=focusDirection.value;
            // Only events whose action code is 2 move focus. All other events fall through to
            // return false.
            if (Key.actionOf(keyEvent) == 2) {
                InputView owner = this.owner;
                BooleanFlag flag=((FocusOwnerImpl)owner.getFocusOwner()).currentFlag();
                // When the current flag is set and the owner enables this direction, the key is
                // consumed with only a navigation sound and no focus move.
                if (flag!=null&&flag.value&&owner.isKeyEnabled(direction_)) {
                    owner.getPlayNavigationSoundEffect$ui()
                            .invoke(focusDirection, keyEvent.getRepeatCount() > 0);
                    return true;
                }
                GeometryRect focusRect=owner.getEmbeddedViewFocusRect();
                FocusOwner focusOwner_=owner.getFocusOwner();
                Boolean tmp=((FocusOwnerImpl)focusOwner_).moveFocus(direction_, focusRect,
                        new KeyEventHandler(focusDirection,5));
                // null means the focus move is still pending
                if (tmp == null) {
                    return true;
                }
                // A successful move plays the sound. The second argument is true when the key is
                // auto-repeating (repeat count above zero).
                if (tmp) {
                    owner.getPlayNavigationSoundEffect$ui()
                            .invoke(focusDirection, keyEvent.getRepeatCount() > 0) ;
                    return true;
                }
                // Only directions 1 and 2 may leave the composed content. Other failed moves stay
                // unhandled.
                if (direction_ != 1 && direction_ != 2) {
                    return false;
                }
                // Look for the next focusable Android view
                Integer androidDirection =
                        FocusDirections.toAndroidDirection(direction_);
                int searchDirection = androidDirection != null ?
                        androidDirection.intValue() : defaultSearchDirection;
                View destView
                        = FocusFinder.getInstance().findNextFocus(
                                (ViewGroup) owner.getRootView(),
                                owner.getView(), searchDirection) ;
                // When FocusFinder finds nothing, or finds the owner itself, focus is handed out
                // of the owner and that result is returned. When another view is found, the method
                // returns false.
                if (destView == null || destView.equals(owner)) {
                    return ((FocusOwnerImpl)owner.getFocusOwner()).moveFocusOut(direction_);
                }
            }
        }
        return false;
    }

    @Override
    public Object bringIntoView(Density density, Supplier bounds,
            ContinuationImpl completion) {
        long offset=density.toPixels(0L);
        GeometryRect bounds_=
                (GeometryRect)bounds.invoke();
        if(bounds_!=null)bounds_= bounds_.translate(offset);
        if (bounds_ != null) {
            // The int casts truncate float edges toward zero; for example, a left of 10.7 becomes
            // 10.
            Rect relativeRect =
                    new Rect(
                            (int)bounds_.left,(int) bounds_.top, (int)bounds_.right,
                            (int)bounds_.bottom
                    );
            // Null bounds skip the request. In both cases the call completes with Unit without
            // suspending.
            this.owner.requestRectangleOnScreen(relativeRect,false);
        }
    
        return Unit.INSTANCE;
    }
    
    @Override
    public MeasureResult measure(LayoutScope scope, MeasureScope measureScope,
            long constraints) {
        // The child is measured with the incoming constraints unchanged, so this node reports
        // exactly the child's width and height.
        Measurement placeable = measureScope.measure(constraints);
        int width=placeable.width;
        int height=placeable.height;
        PlacementBlock block=new PlacementBlock(placeable,0);
        return LayoutScope.layout(scope,width,height,
                tmphandler, block);
    }


    @Override
    public void onChanged(TraceSink parentReadObserver) {

    }

    @Override
    public Object create() {
        return "androidx.compose.ui.layout.WindowInsetsRulers";
    }
}
