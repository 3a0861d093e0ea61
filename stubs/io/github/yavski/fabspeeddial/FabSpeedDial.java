// Stand-in for the FabSpeedDial library's view: a round action button that opens the menu named
// by the layout's fabMenu attribute as a column of labelled mini buttons above it, and reports
// the prepared menu, the picked item and the closing to its MenuListener.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.internal.NavigationMenu;

public class FabSpeedDial extends LinearLayout {

    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    private final int menuRes;
    private final LinearLayout itemsLayout;
    private final ImageButton mainButton;
    private MenuListener menuListener;
    private boolean open;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabSpeedDial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only fabMenu is read; the library's other layout attributes, such as fabGravity,
        // fabDrawable and the tint attributes, have no effect in this stub.
        menuRes = findMenuAttribute(attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setGravity(Gravity.END);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mainButton = createButton(56);
        mainButton.setImageResource(android.R.drawable.ic_input_add);
        mainButton.setOnClickListener(v -> {
            if (open) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        addView(mainButton);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * The menu comes from the layout's fabMenu attribute; the app declares that attribute.
     */
    private static int findMenuAttribute(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("fabMenu".equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        return 0;
    }

    private void openMenu() {
        NavigationMenu menu = new NavigationMenu(getContext());
        if (menuRes != 0) {
            new MenuInflater(getContext()).inflate(menuRes, menu);
        }
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) {
            return;
        }
        itemsLayout.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                itemsLayout.addView(createItemRow(item));
            }
        }
        open = true;
        mainButton.animate().rotation(45f).setDuration(150).start();
    }

    private void closeMenu() {
        itemsLayout.removeAllViews();
        open = false;
        mainButton.animate().rotation(0f).setDuration(150).start();
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
    }

    private View createItemRow(MenuItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int margin = dp(8);
        if (item.getTitle() != null) {
            TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setPadding(margin, margin / 2, margin, margin / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFFFFFFF);
            background.setCornerRadius(dp(4));
            label.setBackground(background);
            label.setElevation(dp(2));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(margin);
            row.addView(label, params);
        }
        ImageButton button = createButton(40);
        button.setImageDrawable(item.getIcon());
        row.addView(button);
        // The mini button sits centred over the main one.
        row.setPadding(0, margin, dp(8), 0);
        OnClickListener select = v -> {
            if (menuListener != null) {
                menuListener.onMenuItemSelected(item);
            }
            closeMenu();
        };
        row.setOnClickListener(select);
        button.setOnClickListener(select);
        return row;
    }

    private ImageButton createButton(int sizeDp) {
        ImageButton button = new ImageButton(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        TypedValue accent = new TypedValue();
        boolean found = getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        background.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && accent.type <= TypedValue.TYPE_LAST_COLOR_INT ? accent.data : 0xFF3F51B5);
        button.setBackground(background);
        button.setElevation(dp(6));
        LayoutParams params = new LayoutParams(dp(sizeDp), dp(sizeDp));
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        button.setLayoutParams(params);
        return button;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
