/*
 * Builds and shows a full-screen dialog for choosing one artist. The builder methods only store
 * settings. show() turns the hot artists and the letter groups into one row list, which the list
 * adapter and the letter side bar both read. A tap on any artist goes through pick(), which marks
 * the choice, closes the dialog and reports the artist with its index in the full list. Closing
 * the dialog any other way reports a cancel. Each show() builds a fresh dialog from the lists set
 * at that moment.
 */
package com.telnovan.huangmei.views.sib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.mvvm.artist.Artist;
import com.telnovan.huangmei.views.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A full-screen list to pick an artist from: the hot artists on top, then all artists under the
 * first letter of their pinyin, with a side bar of letters that jumps to a letter's section.
 */
public class ArtistPicker {
    private final Context context;
    private boolean animation;
    /**
     * The lists start empty so show() works when a setter is never called. The setters store the
     * list they are given, and a null list would throw in show().
     */
    private List<Artist> artists = new ArrayList<>();
    private List<Artist> hotArtists = new ArrayList<>();
    private ArtistOnPickListener listener;

    private ArtistPicker(Context context) {
        this.context = context;
    }

    public static ArtistPicker from(Context context) {
        return new ArtistPicker(context);
    }

    public ArtistPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public ArtistPicker setArtists(List<Artist> artists) {
        this.artists = artists;
        return this;
    }

    public ArtistPicker setHotArtists(List<Artist> hotArtists) {
        this.hotArtists = hotArtists;
        return this;
    }

    public ArtistPicker setOnPickListener(ArtistOnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // A one-element array, so the lambdas below can change it. It tells the dismiss handler
        // whether a pick already happened.
        final boolean[] picked = {false};

        // Rows: hot artists (-1 marks the hot row), then for each letter a header (null) and its
        // artists in list order.
        final List<Object> rows = new ArrayList<>();
        final List<String> letters = new ArrayList<>();
        final List<Integer> letterRows = new ArrayList<>();
        if (!hotArtists.isEmpty()) {
            rows.add(-1);
        }
        String last = null;
        // A new header starts whenever the letter differs from the previous one, so artists should
        // come in letter order. For pinyin anhui, bai and bao with hot artists present, rows are
        // [-1, A, anhui, B, bai, bao], letters are [A, B] and letterRows are [1, 3]. An unsorted
        // list gives the same letter more than once.
        for (Artist artist : artists) {
            String letter = letterOf(artist);
            if (!letter.equals(last)) {
                letters.add(letter);
                letterRows.add(rows.size());
                rows.add(letter);
                last = letter;
            }
            rows.add(artist);
        }

        RecyclerView list = new RecyclerView(context);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                Object row = rows.get(position);
                // The row type comes from the row's class: 0 for an artist, 1 for a letter header,
                // 2 for the Integer hot-row marker.
                return row instanceof Artist ? 0 : row instanceof String ? 1 : 2;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view;
                // The hot row is filled once from hotArtists when its holder is made, and
                // onBindViewHolder leaves it as it is.
                if (viewType == 2) {
                    FlowLayout hot = new FlowLayout(context);
                    for (final Artist artist : hotArtists) {
                        TextView tag = text(artist.getName(), 15);
                        tag.setBackgroundColor(0xFFEEEEEE);
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(dp(6), dp(6), dp(6), dp(6));
                        tag.setLayoutParams(lp);
                        // The index sent is the artist's place in the full list. A hot artist not
                        // in that list is reported with -1, which is what indexOf returns when
                        // nothing matches.
                        tag.setOnClickListener(v -> pick(dialog, picked, artists.indexOf(artist), artist));
                        hot.addView(tag);
                    }
                    view = hot;
                } else {
                    view = text("", viewType == 1 ? 13 : 16);
                    if (viewType == 1) {
                        view.setBackgroundColor(0xFFF5F5F5);
                        ((TextView) view).setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Object row = rows.get(position);
                if (row instanceof String) {
                    ((TextView) holder.itemView).setText((String) row);
                } else if (row instanceof Artist) {
                    final Artist artist = (Artist) row;
                    ((TextView) holder.itemView).setText(artist.getName());
                    // The click listener is set again on each bind because a recycled holder may
                    // have shown another artist.
                    holder.itemView.setOnClickListener(v -> pick(dialog, picked, artists.indexOf(artist), artist));
                }
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });

        LinearLayout sideBar = new LinearLayout(context);
        sideBar.setOrientation(LinearLayout.VERTICAL);
        sideBar.setGravity(Gravity.CENTER);
        for (int i = 0; i < letters.size(); i++) {
            final int row = letterRows.get(i);
            TextView letter = text(letters.get(i), 12);
            letter.setPadding(dp(8), dp(1), dp(8), dp(1));
            // Scrolls so that the letter's header row sits at the top of the list.
            letter.setOnClickListener(v -> layoutManager.scrollToPositionWithOffset(row, 0));
            sideBar.addView(letter);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // Zero width with weight 1 gives the list all the width the side bar leaves.
        root.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(sideBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        dialog.setContentView(root);
        // This runs on every dismiss, including after a pick. The picked flag keeps it from
        // reporting a cancel in that case.
        dialog.setOnDismissListener(d -> {
            if (!picked[0] && listener != null) {
                listener.onCancel();
            }
        });
        Window window = dialog.getWindow();
        if (animation && window != null) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        dialog.show();
    }

    private void pick(Dialog dialog, boolean[] picked, int which, Artist artist) {
        // The flag is set before dismiss so the dismiss handler already sees the pick.
        picked[0] = true;
        dialog.dismiss();
        if (listener != null) {
            listener.onPick(which, artist);
        }
    }

    // Upper-case first letter of the pinyin; "#" for a name without a latin pinyin.
    private static String letterOf(Artist artist) {
        // Only a first character that is a letter at or below 'z' gets its own group. A non-latin
        // letter, a digit, or null or empty pinyin all fall under "#". For example, "wang" gives
        // "W". Locale.US keeps other locales' case rules out of the upper-casing.
        String pinyin = artist.pinyin;
        if (pinyin == null || pinyin.isEmpty() || !Character.isLetter(pinyin.charAt(0))
                || pinyin.charAt(0) > 'z') {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase(Locale.US);
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.DKGRAY);
        tv.setPadding(dp(16), dp(10), dp(16), dp(10));
        return tv;
    }

    private int dp(int dp) {
        // Scales by screen density and truncates the result: 6 dp at density 2.625 gives 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
