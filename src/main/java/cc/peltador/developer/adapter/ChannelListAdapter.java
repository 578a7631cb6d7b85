/*
 * Lists Channel items with a title, a summary and a button whose label depends on isshow, where
 * "1" counts as subscribed. A tap calls subscribe with the opposite value, which sends the change
 * through the channel API with the logged-in user id and token. On a success code the local
 * channel is updated, the list redrawn and a RefreshChannelsEvent posted on the default EventBus.
 * Any other result shows a toast, and a transport failure is also sent to the crash reporter.
 */
package cc.peltador.developer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cc.peltador.developer.R;
import cc.peltador.developer.api.ChannelApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.entity.Entity;
import cc.peltador.developer.model.RefreshChannelsEvent;
import cc.peltador.developer.utils.ToastUtils;

import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All channels with a subscribe button each; a change is sent to the server and then announced
 * with a RefreshChannelsEvent, so the home grid reloads.
 */
public class ChannelListAdapter extends BaseAdapter {

    private AppContext appContext;

    private List<Channel> channels;

    public ChannelListAdapter(AppContext appContext, List<Channel> channels) {
        this.appContext = appContext;
        this.channels = channels;
    }

    public void setData(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Channel channel = channels.get(position);
        // Only the row view is reused; each child view is looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(appContext).inflate(R.layout.channel_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.channel_title)).setText(channel.getTitle());
        ((TextView) convertView.findViewById(R.id.channel_summary)).setText(channel.getSummary());
        Button subscribeButton = (Button) convertView.findViewById(R.id.btn_subscribe);
        subscribeButton.setText("1".equals(channel.getIsshow()) ? "取消订阅" : "订阅");
        // A fresh listener is set on every bind and captures this position's channel, so a
        // recycled row acts on the channel it now shows.
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads isshow at tap time: "1" sends "0", and any other value sends
                // "1".
                subscribe(channel, "1".equals(channel.getIsshow()) ? "0" : "1");
            }
        });
        return convertView;
    }

    private void subscribe(final Channel channel, final String isshow) {
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ChannelApi.class)
                .subscribeChannel(appContext.getLoginUserId(), channel.getId(), isshow, appContext.getUserToken())
                .enqueue(new Callback<Entity>() {
                    @Override
                    public void onResponse(Call<Entity> call, Response<Entity> response) {
                        Entity result = response.body();
                        // A null body, as Retrofit gives for a non-2xx response, shows the network
                        // error toast and leaves the channel unchanged.
                        if (result == null) {
                            ToastUtils.shortToast(appContext, appContext.getString(R.string.net_error)).show();
                            return;
                        }
                        // Only code 1 counts as success; isshow is changed locally only after the
                        // server accepts, so the label does not flip on a rejected request.
                        if (result.code == 1) {
                            channel.setIsshow(isshow);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new RefreshChannelsEvent());
                        } else {
                            // Any other code shows the server's msg text.
                            ToastUtils.shortToast(appContext, result.msg).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Entity> call, Throwable t) {
                        ToastUtils.shortToast(appContext, appContext.getString(R.string.net_error)).show();
                        // The throwable is also posted to the crash reporter as a caught
                        // exception.
                        CrashReport.postCatchedException(t);
                    }
                });
    }
}
