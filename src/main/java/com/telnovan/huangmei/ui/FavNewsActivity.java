/*
 * Shows the saved favourites list and opens a tapped entry as a web page. Each resume reloads both
 * stored lists from Paper, folds any News entries kept under "fav_news" into the "fav_fav_info"
 * list, saves the merged list and empties the old key. It then either binds the list to the
 * adapter or shows the empty-state layout. The click handler reads favWebInfos, so it relies on
 * onResume having filled that field.
 */
package com.telnovan.huangmei.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.News;
import com.telnovan.huangmei.entity.WebInfo;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.framework.WebViewPresenter;
import com.telnovan.huangmei.ui.adapter.FavWebInfoAdapter;

import io.paperdb.Paper;

import java.util.ArrayList;

public class FavNewsActivity extends BaseActivity {

    public Toolbar toolbar;
    public ListView favNewsListView;

    public ArrayList favNews;
    public ArrayList favWebInfos;

    /**
     * Copies each News field into a new WebInfo, e.g. img_url becomes image and datetime becomes
     * dateTime. Elements that are not News are skipped, so the result can be shorter than the
     * input, and an empty input gives an empty list.
     */
    public final ArrayList convertNewsToWebInfo(ArrayList favNews) {
        ArrayList favInfos = new ArrayList();
        for (Object object : favNews) {
            if (object instanceof News) {
                News news = (News) object;
                WebInfo favInfo = new WebInfo();
                favInfo.title = news.title;
                favInfo.id = news.id;
                favInfo.dateTime = news.datetime;
                favInfo.abstractX = news.abstractX;
                favInfo.image = news.img_url;
                favInfo.url = news.url;
                favInfos.add(favInfo);
            }
        }
        return favInfos;
    }

    public FavWebInfoAdapter favAdapter;
    public LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_news);

        toolbar = findViewById(R.id.toolbar);
        favNewsListView = findViewById(R.id.lv_fav_news);
        noDataLayout = findViewById(R.id.ll_no_data);

        setSupportActionBar(toolbar);
        setTitle("我的收藏");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        favNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes favWebInfos directly, which lines up with the rows because
                // the adapter was built from that same list in onResume.
                WebViewPresenter.openWebPage(mContext, ((WebInfo) favWebInfos.get(position)).url, ((WebInfo) favWebInfos.get(position)).title);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow enabled in onCreate, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paper returns the supplied empty list when a key was never written, so both fields are
        // non-null after these reads.
        favWebInfos = Paper.book().read("fav_fav_info", new ArrayList());
        favNews = Paper.book().read("fav_news", new ArrayList());
        // Migrate legacy favourite news into the web info favourites
        if (favNews.size() > 0) {
            favWebInfos.addAll(convertNewsToWebInfo(favNews));
            // The merged list is saved before the old key is emptied, so the converted entries are
            // stored under the new key and are not added a second time on the next resume.
            Paper.book().write("fav_fav_info", favWebInfos);
            Paper.book().write("fav_news", new ArrayList());

        }
        if (favWebInfos.size() > 0) {
            favAdapter = new FavWebInfoAdapter(mContext, favWebInfos);
            favNewsListView.setAdapter(favAdapter);
        } else {
            favNewsListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

}
