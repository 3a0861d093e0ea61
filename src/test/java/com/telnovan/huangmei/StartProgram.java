/*
 * Launches the app in Robolectric the way a launcher does and reports the screen it ends on.
 * start() keeps building each activity the previous one started until none are left. rootViews()
 * then collects every window's root view. printTexts() prints visible text from plain views and
 * from Compose accessibility nodes, and save() draws all the roots into one PNG.
 */
package com.telnovan.huangmei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program under Robolectric as a launcher would (see the README): sends the launcher
 * intent, follows every activity started, prints where it lands and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each pass sets up the started activity fully and drains the main looper, so a screen
        // that opens another hands its intent on here. The loop ends on the last screen.
        while (intent != null) {
            // The intent names its activity by class name, and that class must extend Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        List<View> roots = rootViews();
        System.out.println("Screen: " + activity.getClass().getName());
        for (View root : roots) {
            printTexts(root);
        }
        save(roots, "target/screen.png");
    }

    @SuppressWarnings("unchecked")
    static List<View> rootViews() throws Exception {
        // The framework's window manager keeps one root view per added window in its private
        // mViews field, so dialogs and popups are included. The list is copied so that later
        // window changes don't alter it.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    static void printTexts(View view) {
        // An invisible view hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        AccessibilityNodeProvider provider = view.getAccessibilityNodeProvider();
        if (provider != null) {
            printNodes(provider, AccessibilityNodeProvider.HOST_VIEW_ID, 0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    /** Texts of a Compose (virtual) view tree. */
    static void printNodes(AccessibilityNodeProvider provider, int id, int depth) {
        AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(id);
        // Recursion stops past depth 50, so even a very deep or looping node tree ends.
        if (node == null || depth > 50) return;
        if (node.getText() != null && node.getText().length() > 0) System.out.println("  " + node.getText());
        for (int i = 0; i < node.getChildCount(); i++) {
            // The high 32 bits of each child id are used as its virtual id.
            printNodes(provider, (int) (node.getChildId(i) >>> 32), depth + 1);
        }
    }

    static void save(List<View> roots, String path) throws Exception {
        // The first root sets the picture's size, at least 1 by 1 because a bitmap can't have zero
        // size.
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            // Each root is drawn at its position on screen, so a dialog is laid over the activity
            // as it appears.
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
