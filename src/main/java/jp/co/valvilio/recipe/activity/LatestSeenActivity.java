/*
 * Shows the user's recipe viewing history as a list, where each row can be opened or deleted and
 * the whole history can be cleared. onCreate starts a count load and a first history load through
 * LatestSeenPresenter. The presenter calls back through the LatestSeenView methods: showLatestSeen
 * once per record, then onLoadFinished or showLoadError. Deletes are confirmed in a dialog, and
 * the presenter reports back through onLatestSeenDeleted, onAllLatestSeenDeleted or
 * showDeleteError. The items list, the adapter and itemCount must stay in step, because
 * onLoadFinished uses itemCount to choose between the list and the empty-state views.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.adapter.LatestSeenAdapter;
import jp.co.valvilio.recipe.data.entity.db.LatestSeenTblEntity;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.presentation.latestseen.LatestSeenPresenter;
import jp.co.valvilio.recipe.presentation.latestseen.LatestSeenView;
import jp.co.valvilio.recipe.search.LatestSeenItem;

import rx.subscriptions.CompositeSubscription;

/**
 * 閲覧履歴画面
 * History screen
 *
 */
public class LatestSeenActivity extends RecipeBaseActivity implements AdapterView.OnItemClickListener, LatestSeenView {

    static final String TAG = LatestSeenActivity.class.getSimpleName();

    LatestSeenPresenter presenter;

    /**
     * Collects the presenter's subscriptions so that onDestroy can cancel them all at once and no
     * callback reaches a destroyed activity.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    private LatestSeenAdapter adapter;

    private ListView listView;

    private View emptyLayout;

    private TextView emptyText;

    private RelativeLayout notFoundLayout;

    /**
     * Recipe id of the row whose delete was last confirmed, set in confirmDelete.
     */
    String selectedRecipeId;

    /**
     * Backing list handed to the adapter, and filled row by row in showLatestSeen.
     */
    private List<LatestSeenItem> items = new ArrayList<>();

    /**
     * True while the first load is running, and cleared when loading finishes or fails.
     */
    boolean loading = true;

    /**
     * Number of history rows shown, kept by hand: it goes up by one per showLatestSeen and down by
     * one per single delete, and is reset to 0 when the list empties.
     */
    int itemCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_latestseen);
        setTrackingInfo(getString(R.string.sc_CH_HISTORY), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_HISTORY)));

        presenter = new LatestSeenPresenter(this);

        // The count load runs on its own, separately from the list load started at the end of
        // onCreate.
        subscriptions.add(presenter.loadLatestCount());

        listView = (ListView) findViewById(R.id.latestSeenListview);
        emptyLayout = findViewById(R.id.layout_result_none);
        emptyText = (TextView) findViewById(R.id.result_none_text);
        notFoundLayout = (RelativeLayout) findViewById(R.id.latestSeenRecipeNotFound);
        
        listView.setOnScrollListener(new LatestSeenScrollListener(this));

        // The adapter is built on the same items list that showLatestSeen appends to, so adding to
        // items and then notifying is enough to show a new row.
        adapter = new LatestSeenAdapter(this, R.layout.list_layout_latestseen_recipeitem, items);
        items.clear();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        showLoading(R.string.Mes0001);
        // itemCount is still 0 at this point, because no rows have arrived yet.
        subscriptions.add(presenter.loadLatestSeen(itemCount));
    }

    @Override
    public void onDestroy() {
        // Cancels every pending load or delete before the activity goes away.
        this.subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showLatestSeen(LatestSeenTblEntity latestSeenTbl) {
        // Copies one history record into a list item; the recipe id becomes a String so openRecipe
        // can check it for emptiness and parse it back.
        LatestSeenItem item = new LatestSeenItem();
        item.id = latestSeenTbl._id;
        item.recipeId = String.valueOf(latestSeenTbl.recipeId);
        item.title = latestSeenTbl.recipeTitle;
        item.url = latestSeenTbl.recipeUrl;
        item.materials = latestSeenTbl.materials;
        item.imgUrl = latestSeenTbl.imgUrl;
        item.nickName = latestSeenTbl.nickName;
        item.createDate = latestSeenTbl.createDate;
        items.add(item);
        // Counted here so that onLoadFinished can tell an empty history from a filled one.
        itemCount++;
        adapter.notifyDataSetChanged();
        listView.invalidateViews();
    }

    @Override
    public void showLoadError() {
        loading = false;
        hideLoading();
        Toast.makeText(this, R.string.RecipeListGetErrorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadFinished() {
        loading = false;
        hideLoading();
        // With no rows, the list is hidden and the empty text and not-found layouts are shown
        // instead; otherwise the reverse.
        if (itemCount == 0) {
            emptyText.setText(R.string.latest_seen_no_recipe);
            emptyLayout.setVisibility(View.VISIBLE);
            notFoundLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            notFoundLayout.setVisibility(View.GONE); 
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.v(TAG, String.format("id: %d, position: %s, getTag: %s, getId: %s",
                id, position, view.getTag(), view.getId()));
        // Branches on the item id cast to int and matched against view resource ids, which picks
        // delete, clear-all or open; any other id is ignored.
        switch ((int) id) {
            case R.id.latestSeenRecipeDeleteImg: // 「削除」ボタンが押された場合
                Log.v(TAG, "Clicked delete button. recipe id = " + selectedRecipeId);
                confirmDelete(parent, position);
                break;
            case R.id.latest_seen_delete_all:
                Log.v(TAG, "Clicked delete all button");
                confirmDeleteAll();
                break;
            case R.id.latest_seen_item: // 一覧に表示されたレシピがクリックされた場合
                Log.v(TAG, "Clicked recipe item");
                openRecipe(parent, position);
                break;
            default:
                break;
        }
    }

    /**
     * 閲覧履歴の削除
     */
    private void confirmDelete(AdapterView<?> parent, int position) {
        // Stores the row's recipe id and passes the position to the OK listener, so that the
        // position can be used again when the delete is reported back.
        LatestSeenItem item = (LatestSeenItem)parent.getItemAtPosition(position);
        selectedRecipeId = item.recipeId;

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.latest_seen_delete_message);
        dialog.setPositiveButton(R.string.delete_btn_text, new LatestSeenAddOkListener(this, position));
        dialog.setNegativeButton(R.string.cancel_btn_text, null);
        dialog.create().show();
    }

    /**
     * 閲覧履歴のクリア
     */
    private void confirmDeleteAll() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.latest_seen_delete_all_message);

        dialog.setPositiveButton(R.string.delete_btn_text, new LatestSeenClearOkListener(this));

        dialog.setNegativeButton(R.string.cancel_btn_text, null);
        dialog.create().show();
    }

    /**
     * レシピを開く
     */
    private void openRecipe(AdapterView<?> parent, int position) {
        // Skips negative positions and rows whose recipe id is empty; otherwise the id is parsed
        // to a Long for the article intent.
        if (position >= 0) {
            LatestSeenItem item = (LatestSeenItem)parent.getItemAtPosition(position);
            if (item.recipeId.length() > 0) {
                sendTapEvent(getString(R.string.sc_menu_history_tap));
                startActivity(RecipeArticleActivity.createIntent(Long.valueOf(item.recipeId)));
            }
        }
    }

    @Override
    public void onLatestSeenDeleted(int position) {
        Toast.makeText(this, R.string.Mes0011, Toast.LENGTH_LONG).show();
        sendTapEvent(getString(R.string.sc_menu_history_delete));
        // Removes the row by its position, so this only works if the position still matches the
        // adapter's current order.
        adapter.remove(adapter.getItem(position));
        // When the last row is removed, itemCount is forced to 0 rather than decremented, and
        // onLoadFinished is called to switch to the empty view.
        if (adapter.getCount() == 0) {
            itemCount = 0;
            adapter.notifyDataSetChanged();
            onLoadFinished();
        } else {
            itemCount -= 1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAllLatestSeenDeleted() {
        Toast.makeText(this, R.string.Mes0011, Toast.LENGTH_LONG).show();
        sendTapEvent(getString(R.string.sc_menu_history_delete_all));
        // Reset before onLoadFinished so that it takes the empty-state branch.
        itemCount = 0;
        adapter.clear();
        adapter.notifyDataSetChanged();
        onLoadFinished();
    }

    @Override
    public void showDeleteError() {
        Toast.makeText(this, R.string.Mes0014, Toast.LENGTH_LONG).show();
    }

}
