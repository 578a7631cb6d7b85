/*
 * Builds the home screen, a pull-to-refresh scroll view that wraps a separately inflated layout
 * holding a news carousel and a draggable channel grid, plus buttons for the daily picture, the
 * user center and adding channels. initViews inflates that layout and starts two Retrofit
 * requests, and their callbacks fill imageUrls/titles and the channels list. One loading dialog is
 * shown first, and whichever callback arrives dismisses it. A pull-down or a RefreshChannelsEvent
 * queries the server again and replaces the data in place. Channel taps are reported by id and
 * routed by the channel's type, and an appended tile with id 9999 stands for adding a
 * subscription.
 */
package cc.peltador.developer.activity.channel;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.peltador.developer.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import cc.peltador.developer.BaseActivityNoBack;
import cc.peltador.developer.R;
import cc.peltador.developer.activity.AdWebActivity;
import cc.peltador.developer.activity.article.ArticleWebActivity;
import cc.peltador.developer.activity.article.ChannelArticleListActivity;
import cc.peltador.developer.activity.common.PicShareActivity;
import cc.peltador.developer.activity.common.image.download.ImageSaver;
import cc.peltador.developer.activity.common.image.download.SaveCallback;
import cc.peltador.developer.activity.user.UserCenterActivity;
import cc.peltador.developer.activity.user.UserLoginActivity;
import cc.peltador.developer.adapter.ChannelGridAdapter;
import cc.peltador.developer.adapter.NewsPagerAdapter;
import cc.peltador.developer.api.ChannelApi;
import cc.peltador.developer.api.RetrofitClient;
import cc.peltador.developer.api.UserService;
import cc.peltador.developer.app.AppContext;
import cc.peltador.developer.entity.Channel;
import cc.peltador.developer.entity.ChannelEntity;
import cc.peltador.developer.entity.ChannelNews;
import cc.peltador.developer.entity.ChannelNewsEntity;
import cc.peltador.developer.model.RefreshChannelsEvent;
import cc.peltador.developer.view.DragGridView;
import cc.peltador.developer.view.PagerHintView;
import cc.peltador.developer.view.PullDoorView;
import cc.peltador.developer.view.dialog.UpdateDialogs;
import cc.peltador.developer.view.refreshview.PullToRefreshBase;
import cc.peltador.developer.view.refreshview.PullToRefreshScrollView;

import com.gyf.barlibrary.ImmersionBar;
import com.jude.rollviewpager.RollPagerView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 栏目管理
 **/
public class ChannelActivity extends BaseActivityNoBack implements AdapterView.OnItemClickListener {


    /**
     * Bound by ButterKnife from the activity layout; views that live in contentView are not
     * annotated and are looked up by hand in initViews.
     */
    @BindView(R.id.btn_addchannel)
    ImageButton btn_addchannel;

    @BindView(R.id.tv_picdate)
    TextView tv_picdate;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.pulldoorview)
    PullDoorView pullDoorView;

    @BindView(R.id.btn_user)
    ImageButton ib_user;

    @BindView(R.id.ll_down)
    LinearLayout ll_down;

    @BindView(R.id.ll_share)
    LinearLayout ll_share;

    /**
     * Not annotated for binding because it sits in the separately inflated contentView; it is
     * assigned in initViews before loadNews uses it.
     */
    RollPagerView rollPagerView;

    NewsPagerAdapter newsAdapter;

    DragGridView channelGridView;

    ChannelGridAdapter channelAdapter;

    /**
     * The visible channels with the add tile last, in grid order; onItemClick indexes it by grid
     * position, so it must always match the list the adapter was given.
     */
    List<Channel> channels = new ArrayList<Channel>();

    private ScrollView scrollView;

    @BindView(R.id.sv_channel)
    PullToRefreshScrollView sv_channel;

    View contentView;

    /**
     * Carousel image links and captions, kept index-aligned with each other; loadNews appends to
     * them, while refreshNews clears them first.
     */
    private List<String> imageUrls = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    /**
     * Message codes the save callbacks post to handler; they must differ so handleMessage can tell
     * success from failure.
     */
    int saveSuccessWhat = 0;
    int saveFailureWhat = 1;

    /**
     * Holds the save task most recently started by saveImage; each call replaces it.
     */
    ImageSaver imageSaver = null;

    /**
     * Built during activity construction on the main thread, so its no-argument constructor ties
     * it to the main looper and the toasts and dismissLoading below run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Dismisses the dialog shown by saveImage before either toast; any other what value
            // only dismisses.
            dismissLoading();
            if (msg.what == saveSuccessWhat) {
                showShortToast("图片保存成功！");
            } else if (msg.what == saveFailureWhat) {
                showErrorToast("图片保存失败！");
            }
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_channel;
    }

    @Override
    protected void initViews() {

        //动态加载子布局
        contentView = getLayoutInflater().inflate(R.layout.channel_content, null);

        //初始化控件
        rollPagerView = contentView.findViewById(R.id.rollViewPager);
        channelGridView = contentView.findViewById(R.id.grid);

        //加载新闻、频道和栏目内容
        showLoading("正在加载...");
        // Both calls only enqueue requests, and whichever response arrives first dismisses this
        // shared loading dialog.
        loadNews();
        loadChannels();

        //处理下拉刷新
        setupRefresh();

        //处理点击开门事件
        pullDoorView.setAppContext(this.getAppContext());
        pullDoorView.setTv_picdate(tv_picdate);

        //让轮播控件获取焦点
        rollPagerView.setFocusable(true);
        rollPagerView.setFocusableInTouchMode(true);
        rollPagerView.requestFocus();

    }

    @Override
    protected void initData() {

        //刷新用户信息
        UserService.refreshUser(getAppContext());

        //如果启动页有广告
        String splashUrl = getIntent().getStringExtra("splashurl");
        // The ad page opens only when the launching intent carries a non-empty splashurl extra.
        if (!StringUtils.isEmpty(splashUrl)) {
            Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
            intent.putExtra("url", splashUrl);
            startActivity(intent);
        }

        //如果低于最低版本，强制升级
        if (getAppContext().isBelowMinVersion()) {
            UpdateDialogs.showUpgradeDialog(getAppContext());
        }

        //如果有新版本，提示更新
        if (getAppContext().hasNewVersion()) {
            UpdateDialogs.showNewVersionDialog(getAppContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventBus
        EventBus.getDefault().register(this);

        //请求定位权限
        requestLocationPermission();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消EventBus注册
        EventBus.getDefault().unregister(this);
        //取消沉浸式
        ImmersionBar.with(this).destroy();
    }

    /**
     * Runs for every RefreshChannelsEvent posted to the default bus; it reloads only the grid,
     * with no loading dialog or error toast.
     */
    @Subscribe
    public void onEvent(RefreshChannelsEvent event) {
        //通知刷新
        refreshChannels();
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键时把应用退到后台
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 领取权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 4 is the request code used in requestLocationPermission; only the first result is
        // checked because exactly one permission is requested there.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //启动定位
                initLocation();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 过滤掉不显示的栏目
     */
    private List<Channel> filterVisible(List<Channel> channels) {
        List<Channel> allVisibleChannel = new ArrayList<Channel>();
        for (Channel c : channels) {
            if ("1".equals(c.getIsshow())) {
                allVisibleChannel.add(c);
            }
        }
        return allVisibleChannel;
    }

    /**
     * 添加栏目选项
     */
    @OnClick(R.id.btn_addchannel)
    void addChannel() {
        // A user who is not logged in goes to the login screen instead of the subscribe screen,
        // and the click is reported either way.
        if (((AppContext) getApplication()).isLogin()) {
            //已登录,进入订阅页面
            openActivity(ChannelSubscribeActivity.class);
        } else {
            //未登录进行提示
            showLongToast(getResources().getString(R.string.login_message));
            openActivity(UserLoginActivity.class);
            overridePendingTransition(R.anim.up, 0); //进入动画和退出动画
        }
        //上报点击
        UserService.uploadFuncKey("channel_add");
    }

    /**
     * 点击保存
     */
    @OnClick(R.id.ll_down)
    void savePic() {
        // Saves whatever URL the app config holds under daypic; the result toast arrives through
        // handler.
        saveImage(getAppContext().getConfig("daypic"));
        //上报点击
        UserService.uploadFuncKey("down_daily_pic");
    }

    /**
     * 点击个人信息
     */
    @OnClick(R.id.btn_user)
    void userInfo() {
        // Same login gate as addChannel, but it leads to the user center.
        if (((AppContext) getApplication()).isLogin()) {
            //已登录,进入个人中心
            openActivity(UserCenterActivity.class);
        } else {
            //未登录进行提示
            showLongToast(getResources().getString(R.string.login_message));
            openActivity(UserLoginActivity.class);
            overridePendingTransition(R.anim.up, 0); //进入动画和退出动画
        }
        //上报点击
        UserService.uploadFuncKey("person_center");
    }

    /**
     * 点击分享
     */
    @OnClick(R.id.ll_share)
    void showShare() {
        Intent intent = new Intent(getApplicationContext(), PicShareActivity.class);
        // Shares the same daypic config URL that savePic and setBac use.
        intent.putExtra("imgurl", getAppContext().getConfig("daypic"));
        startActivity(intent);
        overridePendingTransition(R.anim.up, R.anim.down);
        //上报点击
        UserService.uploadFuncKey("share_daily_pic");
    }

    /**
     * 设置为壁纸
     */
    @OnClick(R.id.ll_setbac)
    void setBac() {
        showLoading("正在设置桌面背景，请稍后...");
        // Runs on a worker thread because Glide's get() blocks until the bitmap has loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final WallpaperManager wpm = WallpaperManager.getInstance(ChannelActivity.this);
                try {
                    //按原始尺寸加载图片
                    Bitmap bm = Glide.with(ChannelActivity.this).load(getAppContext().getConfig("daypic")).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    // A null bitmap leaves the wallpaper unchanged but still dismisses the dialog;
                    // an exception is sent to the crash reporter and not shown to the user.
                    if (bm != null) {
                        wpm.setBitmap(bm);
                    }
                    dismissLoading();
                } catch (Exception e) {
                    dismissLoading();
                    CrashReport.postCatchedException(e);
                }
            }
        }).start();
        //上报点击
        UserService.uploadFuncKey("wallpaper");
    }

    /**
     * 初始化新闻内容
     */
    private void loadNews() {
        //轮播时间
        rollPagerView.setAnimationDurtion(500);
        // The adapter is created while imageUrls is still empty; the response fills the lists and
        // then calls setNewsList and refresh.
        newsAdapter = new NewsPagerAdapter(this, rollPagerView, imageUrls);
        rollPagerView.setAdapter(newsAdapter);
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ChannelApi.class).queryChannelNews("").enqueue(new Callback<ChannelNewsEntity>() {
            @Override
            public void onResponse(Call<ChannelNewsEntity> call, Response<ChannelNewsEntity> response) {
                dismissLoading();
                ChannelNewsEntity result = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, shows the generic error; a
                // code other than 1 is ignored without a message.
                if (result == null) {
                    showErrorToast(getString(R.string.default_error));
                    return;
                }
                if (1 == result.code) {
                    List<ChannelNews> info = result.info;
                    // Appends without clearing; loadNews runs only from initViews, so the lists
                    // start empty.
                    for (ChannelNews channelNews : info) {
                        imageUrls.add(channelNews.getImgLink());
                        titles.add(channelNews.getTitle());
                    }
                    newsAdapter.setNewsList(info);
                    newsAdapter.refresh();
                    // The hint view is rebuilt from titles so its captions follow the carousel
                    // order.
                    rollPagerView.setHintView(new PagerHintView(getApplication(), titles));
                }
            }

            @Override
            public void onFailure(Call<ChannelNewsEntity> call, Throwable t) {
                dismissLoading();
                showErrorToast(getString(R.string.default_error));
                CrashReport.postCatchedException(t);
            }
        });

    }

    /**
     * 初始化栏目内容
     */
    private void loadChannels() {

        //获取配置对应的分类和订阅数据
        String userID = getAppContext().getLoginUserId();
        String userToken = getAppContext().getUserToken();
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ChannelApi.class).queryChannel(userID, userToken).enqueue(new Callback<ChannelEntity>() {
            @Override
            public void onResponse(Call<ChannelEntity> call, Response<ChannelEntity> response) {
                dismissLoading();
                ChannelEntity result = response.body();
                // A missing body or info list shows the error; a code other than 1 leaves the grid
                // empty without a message.
                if (result == null || result.info == null) {
                    showErrorToast(getString(R.string.default_error));
                    return;
                }
                if (1 == result.code) {
                    channels = result.info;
                    // Example: a reply with channels 1, 2 and 3 where 2 has isshow "0" gives [1,
                    // 3], and after the add below, [1, 3, 9999].
                    channels = filterVisible(channels); //过滤掉不显示的
                    // The trailing tile has only an id and a title and no type; onItemClick
                    // recognises it by id 9999.
                    Channel c = new Channel();
                    c.setId("9999");
                    c.setTitle("添加订阅");
                    channels.add(c);
                    // A new adapter is built here, while refreshChannels reuses it through
                    // updateChannels, so refreshing depends on this first load having succeeded.
                    channelAdapter = new ChannelGridAdapter(ChannelActivity.this, channels, true);
                    channelGridView.setAdapter(channelAdapter);
                }
            }

            @Override
            public void onFailure(Call<ChannelEntity> call, Throwable t) {
                dismissLoading();
                showErrorToast(getString(R.string.default_error));
                CrashReport.postCatchedException(t);
            }
        });

        // Set at once, before the response; the grid has no items to click until the adapter
        // arrives.
        channelGridView.setOnItemClickListener(this);
    }

    /**
     * 点击栏目跳转对应页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes channels directly, relying on the adapter having been built from this
        // same list.
        Channel c = channels.get(position);

        //上报用户行为
        reportChannelClick(c.getId());

        // Must come before the type is parsed, because the tile never gets a type and
        // Integer.parseInt(null) throws NumberFormatException.
        if ("9999".equals(c.getId())) {
            addChannel();
            return;
        }
        // Type 0 opens the article list, 2 the column page and 1 the web link; any other number
        // does nothing.
        switch (Integer.parseInt(c.getType())) {
            case 0: //新闻列表
                Intent intent1 = new Intent();
                intent1.putExtra("channelId", c.getId());
                intent1.putExtra("channelTitle", c.getTitle());
                intent1.setClass(ChannelActivity.this, ChannelArticleListActivity.class);
                startActivity(intent1);
                break;
            case 2: //栏目
                Intent intent2 = new Intent();
                intent2.putExtra("channelId", c.getId());
                intent2.putExtra("channelTitle", c.getTitle());
                intent2.setClass(ChannelActivity.this, ColumnActivity.class);
                startActivity(intent2);
                break;
            case 1: //外链
                Intent intent3 = new Intent(this, ArticleWebActivity.class);
                intent3.putExtra("url", c.getUrlLink());
                startActivity(intent3);
                break;
        }

    }

    /**
     * 根据点击的频道id上报点击
     */
    private void reportChannelClick(String channelId) {
        // Maps the ids "1" to "16" to report keys, for example "4" to channel_android; any other
        // id, including 9999 or null, leaves tempchannel empty and nothing is sent.
        String tempchannel = "";
        if ("1".equals(channelId)) {
            tempchannel = "channel_toutiao";
        } else if ("2".equals(channelId)) {
            tempchannel = "channel_java";
        } else if ("3".equals(channelId)) {
            tempchannel = "channel_c";
        } else if ("4".equals(channelId)) {
            tempchannel = "channel_android";
        } else if ("5".equals(channelId)) {
            tempchannel = "channel_ios";
        } else if ("6".equals(channelId)) {
            tempchannel = "channel_php";
        } else if ("7".equals(channelId)) {
            tempchannel = "channel_h5";
        } else if ("8".equals(channelId)) {
            tempchannel = "channel_db";
        } else if ("9".equals(channelId)) {
            tempchannel = "channel_python";
        } else if ("10".equals(channelId)) {
            tempchannel = "channel_pm";
        } else if ("11".equals(channelId)) {
            tempchannel = "channel_ai";
        } else if ("12".equals(channelId)) {
            tempchannel = "channel_geektime";
        } else if ("13".equals(channelId)) {
            tempchannel = "channel_jobs";
        } else if ("14".equals(channelId)) {
            tempchannel = "channel_algorithm";
        } else if ("15".equals(channelId)) {
            tempchannel = "channel_testing";
        } else if ("16".equals(channelId)) {
            tempchannel = "channel_linux";
        }
        if (!StringUtils.isEmpty(tempchannel)) {
            //上报点击
            UserService.uploadFuncKey(tempchannel);
        }
    }

    /***
     * 处理下拉刷新
     */
    private void setupRefresh() {
        // 初始化刷新布局
        sv_channel.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            // Only pull-down is handled; the pull-up callback is empty.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //关闭刷新控件
                sv_channel.onPullDownRefreshComplete();
                pullDoorView.startRefreshing();
                //刷新更新内容
                refreshData();
                pullDoorView.stopRefreshing();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        scrollView = sv_channel.getRefreshableView();
        // Attaches the inflated content as the scroll view's only child; a ScrollView throws on a
        // second direct child, so setupRefresh must run only once.
        scrollView.addView(contentView);
    }

    /**
     * 更新栏目数据
     */
    private void refreshChannels() {
        //获取配置对应的分类和订阅数据
        String userID = getAppContext().getLoginUserId();
        String userToken = getAppContext().getUserToken();
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ChannelApi.class).queryChannel(userID, userToken).enqueue(new Callback<ChannelEntity>() {
            @Override
            public void onResponse(Call<ChannelEntity> call, Response<ChannelEntity> response) {
                // Failures stay quiet here: no dialog is shown, a bad reply simply returns, and
                // errors go only to the crash reporter.
                ChannelEntity result = response.body();
                if (result == null || result.info == null) {
                    return;
                }
                if (1 == result.code) {
                    // Replaces the data only when the grid already holds channels, which means
                    // loadChannels succeeded and channelAdapter exists; otherwise the reply is
                    // dropped.
                    if (channels != null && channels.size() > 0) {
                        channels = result.info;
                        channels = filterVisible(channels); //过滤掉不显示的
                        Channel c = new Channel();
                        c.setId("9999");
                        c.setTitle("添加订阅");
                        channels.add(c);
                        // Updates the existing adapter instead of creating a new one, so the grid
                        // keeps the same adapter instance.
                        channelAdapter.updateChannels(channels);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChannelEntity> call, Throwable t) {
                CrashReport.postCatchedException(t);
            }
        });
    }

    /**
     * 动态加载新闻内容
     */
    private void refreshNews() {
        RetrofitClient.getInstance();
        RetrofitClient.getRetrofit().create(ChannelApi.class).queryChannelNews("").enqueue(new Callback<ChannelNewsEntity>() {
            @Override
            public void onResponse(Call<ChannelNewsEntity> call, Response<ChannelNewsEntity> response) {
                ChannelNewsEntity result = response.body();
                if (result == null) {
                    return;
                }
                if (1 == result.code) {
                    List<ChannelNews> info = result.info;
                    // Both lists are cleared before refilling so that a refresh doesn't duplicate
                    // images and captions.
                    imageUrls.clear();
                    titles.clear();
                    for (ChannelNews channelNews : info) {
                        imageUrls.add(channelNews.getImgLink());
                        titles.add(channelNews.getTitle());
                    }
                    newsAdapter.setNewsList(info);
                    newsAdapter.refresh();
                    rollPagerView.setHintView(new PagerHintView(getApplication(), titles));
                }
            }

            @Override
            public void onFailure(Call<ChannelNewsEntity> call, Throwable t) {
                CrashReport.postCatchedException(t);
            }
        });
    }

    /**
     * 刷新内容
     */
    private void refreshData() {
        //刷新全局配置
        UserService.refreshAppConfig((AppContext) getApplicationContext());
        //刷新栏目
        refreshChannels();
        //刷新新闻
        refreshNews();
    }

    /**
     * Shows a loading dialog and runs a new ImageSaver on a new thread for each call; its
     * callbacks post saveSuccessWhat or saveFailureWhat to handler with a 500 ms delay, and
     * handleMessage dismisses the dialog and shows the toast.
     */
    private void saveImage(String imageUrl) {
        showLoading("正在保存图片...");
        imageSaver = new ImageSaver(getApplicationContext(), imageUrl, new SaveCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Message message = new Message();
                message.what = saveSuccessWhat;
                // Posting through handler moves the toast and dialog work onto the main thread,
                // whatever thread the saver calls back on.
                handler.sendMessageDelayed(message, 500);
            }

            @Override
            public void onFailure() {
                Message message = new Message();
                message.what = saveFailureWhat;
                handler.sendMessageDelayed(message, 500);
            }
        });
        new Thread(imageSaver).start();
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        //需要处理的权限
        String perm = Manifest.permission.ACCESS_COARSE_LOCATION;
        //判断是否有相关权限
        if (!hasPermission(perm)) {
            //没有权限，进行申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime requests exist only from Android 6.0 (M); on older versions nothing is
                // requested, and location is not started here when the permission is missing.
                requestPermissions(new String[]{perm}, 4);
            }
        } else {
            //启动定位
            initLocation();
        }

    }

}
