/*
 * Shows the list of channels the user can subscribe to and opens the matching screen when one is
 * tapped. initViews starts a request for the channel list with the logged-in user id and token; a
 * reply with code 1 replaces channels and builds a new adapter. While the activity is started it
 * is registered on the default EventBus, and a RefreshChannelsEvent re-runs the same query and
 * pushes the new list into the existing adapter. The channels field is kept as the list the
 * adapter was last given, so onItemClick can index it by position.
 */
package cc.peltador.developer.activity.channel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.peltador.developer.BaseActivity;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.article.ChannelArticleListActivity;
import cc.peltador.developer.adapter.ChannelListAdapter;
import cc.peltador.developer.api.ChannelApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.entity.ChannelEntity;
import cc.peltador.developer.model.RefreshChannelsEvent;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Describe: 添加订阅
 */
public class ChannelSubscribeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.listView)
    ListView listView;
    private ChannelListAdapter channelAdapter;
    /**
     * Starts empty and is replaced, not filled in, by each successful query; item clicks read
     * positions from it.
     */
    private List<Channel> channels = new ArrayList<>();

    /**
     * Loads the channel list for the current user and token behind a loading indicator.
     */
    private void loadChannels() {
        showLoading("加载中...");
        ChannelApi channelService = RetrofitClient.getInstance().getRetrofit()
                .create(ChannelApi.class);
        Call<ChannelEntity> result = channelService.queryChannel(getAppContext().getLoginUserId(), getAppContext().getUserToken());
        result.enqueue(new Callback<ChannelEntity>() {
            @Override
            public void onFailure(Call<ChannelEntity> call, Throwable throwable) {
                dismissLoading();
                showShortToast("获取失败，请稍后再试");
                CrashReport.postCatchedException(throwable);
            }

            @Override
            public void onResponse(Call<ChannelEntity> call, Response<ChannelEntity> response) {
                // A reply with no body is handed to onFailure, which also dismisses the loading
                // indicator and shows the error toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                dismissLoading();
                ChannelEntity results = response.body();
                // Any code other than 1 leaves the list and adapter as they were, with no message
                // to the user.
                if (results.code == 1) {
                    channels = results.info;
                    channelAdapter = new ChannelListAdapter(getAppContext(), channels);
                    listView.setAdapter(channelAdapter);
                }
            }
        });
        // Set right away, before the reply arrives; clicks only become possible once an adapter
        // with rows is attached.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Channel channel = channels.get(position);
        Intent intent = new Intent();
        // The channel type string picks the target screen: 0 opens the channel's article list, 1
        // opens its URL in a web page, 2 opens its columns; any other number does nothing, and a
        // non-numeric type throws NumberFormatException. For example a type of "2" with id 7
        // starts ColumnActivity with channelId "7" and the channel title.
        switch (Integer.parseInt(channel.getType())) {
            case 0:
                intent.putExtra("channelId", "" + channel.getId());
                intent.putExtra("channelTitle", channel.getTitle());
                intent.setClass(this, ChannelArticleListActivity.class);
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(this, ArticleWebActivity.class).putExtra("url", channel.getUrlLink());
                startActivity(intent1);
                break;
            case 2:
                intent.putExtra("channelId", "" + channel.getId());
                intent.putExtra("channelTitle", channel.getTitle());
                intent.setClass(this, ColumnActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means refresh events are only
        // received while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshChannelsEvent event) {
        // 刷新列表
        ChannelApi channelService = RetrofitClient.getInstance().getRetrofit()
                .create(ChannelApi.class);
        Call<ChannelEntity> result = channelService.queryChannel(getAppContext().getLoginUserId(), getAppContext().getUserToken());
        result.enqueue(new Callback<ChannelEntity>() {
            @Override
            public void onFailure(Call<ChannelEntity> call, Throwable throwable) {
                CrashReport.postCatchedException(throwable);
            }

            @Override
            public void onResponse(Call<ChannelEntity> call, Response<ChannelEntity> response) {
                // Unlike loadChannels, this path shows no loading indicator or toast; failures are
                // only reported to the crash reporter.
                ChannelEntity results = response.body();
                if (results == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (results.code == 1) {
                    channels = results.info;
                    // Reuses the adapter built by loadChannels instead of creating a new one, and
                    // channels is updated first so clicks index the same list.
                    channelAdapter.setData(channels);
                }
            }
        });
    }

    @OnClick(R.id.btn_clear)
    void close() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain title, btn_right, listView and btn_clear, since the generated
        // binder requires each of them.
        return R.layout.activity_channel_sub;
    }

    @Override
    protected void initViews() {
        loadChannels();
    }

    @Override
    protected void initData() {
        title.setText("添加订阅");
        btn_right.setVisibility(View.GONE);
    }
}
