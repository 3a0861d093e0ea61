/*
 * Shows the list of operas kept in the viewing history, held by an OperaHistoryViewModel. onCreate
 * creates the view model, gives it this activity as context and as its Loadingable, and hands the
 * same view model to OperaHistoryAdapter, so the screen and the adapter both read one items list.
 * Loading starts only at the end of onCreate, after the list is wired up. The toolbar menu clears
 * the history, but only after the user confirms in a dialog.
 */
package com.telnovan.huangmei.mvvm.opera.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.databinding.ActivityOperaHistoryBinding;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.mvvm.news.Loadingable;
import com.telnovan.huangmei.utils.ToastUtil;

public class OperaHistoryActivity extends BaseActivity implements Loadingable {
    private ActivityOperaHistoryBinding binding;
    private OperaHistoryViewModel viewModel;
    private OperaHistoryAdapter adapter;

    /**
     * Starts this screen from the given Context; no extras are needed because the view model loads
     * the history itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OperaHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_opera_history);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("欣赏唱段历史");

        // The context and Loadingable are set before loadHistory is called below, so the load can
        // report back through them.
        viewModel = new OperaHistoryViewModel();
        viewModel.setContext(this);
        viewModel.loadingable = this;
        // The adapter reads the view model's items directly, so notifyDataSetChanged here redraws
        // whatever that list currently holds.
        adapter = new OperaHistoryAdapter(this, viewModel);
        binding.rvOperaHistory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.rvOperaHistory.setAdapter(adapter);
        viewModel.loadHistory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_opera_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear-history item opens the dialog; any other item, including the toolbar's up
        // arrow, closes the screen.
        if (item.getItemId() == R.id.action_clear_history) {
            showClearDialog();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void hideIndicator() {

    }

    @Override
    public void refresh() {
        // Redraws the list from the view model's items; only when that list is empty does it also
        // show a toast and make the empty-state view visible.
        adapter.notifyDataSetChanged();
        if (viewModel.items.size() == 0){
            ToastUtil.show(mContext, getString(R.string.no_history));
            findViewById(R.id.view_no_data).setVisibility(View.VISIBLE);
        }
    }

    public void showClearDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.clear_all_history)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    // The redraw comes after clearHistory, so the adapter recounts the view
                    // model's items once the clear call has run.
                    viewModel.clearHistory();
                    adapter.notifyDataSetChanged();
                })
                .show();
    }

    @Override
    public void showIndicator() {

    }
}
