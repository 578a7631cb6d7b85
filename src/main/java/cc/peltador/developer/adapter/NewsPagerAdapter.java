/*
 * Feeds a looping carousel with one centre-cropped picture per image URL, loaded by Glide. Tapping
 * a picture opens ChannelNewsWebActivity with the news item at the same position. The page count
 * comes from imageUrls while taps read newsList, so the two lists must line up by index.
 * setNewsList swaps the news list without a refresh, and refresh calls notifyDataSetChanged.
 */
package cc.peltador.developer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.peltador.developer.R;
import cc.peltador.developer.activity.channel.ChannelNewsWebActivity;
import cc.peltador.developer.entity.ChannelNews;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home carousel: one picture per news item; a tap opens the news page.
 */
public class NewsPagerAdapter extends LoopPagerAdapter {

    private Context context;
    private List<String> imageUrls;
    /**
     * Empty until setNewsList is called.
     */
    private List<ChannelNews> newsList = new ArrayList<>();

    public NewsPagerAdapter(Context context, RollPagerView viewPager, List<String> imageUrls) {
        super(viewPager);
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setNewsList(List<ChannelNews> newsList) {
        this.newsList = newsList;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new ImageView is built for every page and sized to fill it.
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context.getApplicationContext()).load(imageUrls.get(position))
                .placeholder(R.mipmap.pic_placeholder).error(R.mipmap.pic_placeholder).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The news item is looked up when the tap happens, so it comes from whatever list
                // setNewsList last stored.
                ChannelNews news = newsList.get(position);
                Intent intent = new Intent(context, ChannelNewsWebActivity.class);
                // The url, title, desc and imgurl extras carry the news fields to the web page.
                intent.putExtra("url", news.getUrlLink());
                intent.putExtra("title", news.getTitle());
                intent.putExtra("desc", news.getSummary());
                intent.putExtra("imgurl", news.getImgLink());
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // The looping adapter's real page count is the number of image URLs.
        return imageUrls.size();
    }
}
