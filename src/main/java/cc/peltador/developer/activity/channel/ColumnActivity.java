/*
 * Lists the columns of one channel and opens an article list for whichever column is tapped.
 * initData reads the channel id and title from the launching intent, shows the title and requests
 * the channel's columns; a reply with code 1 replaces columns, attaches a new adapter and only
 * then enables item clicks. The search button forwards the same channel id to
 * ArticleSearchActivity, and btn_clear closes the screen.
 */
package cc.peltador.developer.activity.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleListActivity;
import cc.peltador.developer.activity.article.ArticleSearchActivity;
import cc.peltador.developer.adapter.ColumnListAdapter;
import cc.peltador.developer.api.ChannelApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.ChannelColumn;
import cc.peltador.developer.entity.ChannelColumnEntity;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ColumnActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_search)
    ImageButton btn_search;
    @BindView(R.id.lv_column)
    ListView listView;

    private ColumnListAdapter columnAdapter;
    private List<ChannelColumn> columns = new ArrayList<>();
    /**
     * Comes from the intent's channelId extra, so it is null when the launching screen did not
     * supply one.
     */
    private String channelId;

    private void loadColumns() {
        ChannelApi channelService = RetrofitClient.getInstance().getRetrofit()
                .create(ChannelApi.class);
        // The second argument is sent as an empty string; no loading indicator is shown, and
        // failures go only to the crash reporter.
        channelService.queryChannelColumns(channelId, "")
                .enqueue(new Callback<ChannelColumnEntity>() {
            @Override
            public void onFailure(Call<ChannelColumnEntity> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable);
            }

            @Override
            public void onResponse(Call<ChannelColumnEntity> call,
                                   Response<ChannelColumnEntity> response) {
                ChannelColumnEntity results = response.body();
                if (results == null) {
                    // A missing body is treated like a network failure so both cases end in the
                    // same crash report.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (results.code == 1) {
                    columns = results.info;
                    columnAdapter = new ColumnListAdapter(getApplicationContext(), columns);
                    listView.setAdapter(columnAdapter);
                    // Clicks are enabled only after columns holds the loaded list, so positions
                    // index the rows the adapter shows.
                    listView.setOnItemClickListener(ColumnActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.btn_clear)
    void userClose() {
        finish();
    }

    @OnClick(R.id.btn_search)
    void articleSearch() {
        // 跳转到搜索页面
        Intent intent = new Intent();
        intent.putExtra("channelId", channelId);
        intent.setClass(getApplication(), ArticleSearchActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column;
    }

    /**
     * Nothing to set up here; the view work happens in initData.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Must be read before loadColumns runs, because the request uses channelId.
        channelId = intent.getStringExtra("channelId");
        String channelTitle = intent.getStringExtra("channelTitle");
        title.setText(channelTitle);
        loadColumns();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // 将点击的栏目 ID 传递给文章列表并显示文章列表
        ChannelColumn column = columns.get(position);
        Intent intent = new Intent();
        // The ids are taken from the tapped column and turned into strings; for example a column
        // with channel id 3 and id 12 sends "3" and "12" along with its title.
        intent.putExtra("channelId", "" + column.getChannelId());
        intent.putExtra("columnId", "" + column.getId());
        intent.putExtra("title", column.getTitle());
        intent.setClass(getApplication(), ArticleListActivity.class);
        startActivity(intent);
    }
}
