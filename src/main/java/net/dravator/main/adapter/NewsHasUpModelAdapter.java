/*
 * List adapter for NewsModel rows that adds three bindings on top of PowerAdapter's field binding.
 * A play icon shows only for news type 100002 that has an image. A summary's presence decides
 * whether the title wraps. A network-image callback hides empty images and otherwise loads them
 * through ImageLoaderUtil. Both callbacks live in fields and are registered by the constructor.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.base.adapter.PowerAdapter;
import com.bontec.fifthmedia.R;
import com.chinainternetthings.utils.ImageLoaderUtil;

import net.dravator.temp.bean.NewsModel;

/**
 * 列表适配器<br/>
 */
public class NewsHasUpModelAdapter extends PowerAdapter<NewsModel> {
    /**
     * Both callbacks are field initializers, which run after super() returns, so they are already
     * set when registered below. Passing them as super() arguments would hand over null.
     */
    public NewsHasUpModelAdapter(Context context, int resource, int[] items, Class<?> cls, String[] fields) {
        super(context, resource, items, cls, fields);
        setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
        setViewBinder(viewBinder);

    }
    /**
     * Called for each bound view. Only videoPlay and tvNewssummary get extra handling here; other
     * ids are left untouched by this binder.
     */
    PowerAdapter.ViewBinder viewBinder = new PowerAdapter.ViewBinder() {
        @Override
        public void binderViewValue(View parent, View view, int pos) {
            // Rows are recycled, so each branch sets visibility both ways; leaving one side out
            // would keep the previous row's state.
            if (view.getId() == R.id.videoPlay) {
                NewsModel model = getItem(pos);
                // view already is the play icon, and a view's findViewById matches its own id
                // first, so this returns the same view.
                ImageView play = (ImageView) view.findViewById(R.id.videoPlay);
                int type = model.getNewsType();
                // 多媒体新闻且有图片时显示播放图标
                if (type == 100002) {

                    // The play icon appears only when the item has an image to sit on.
                    if (TextUtils.isEmpty(model.getImgUrl())) {
                        play.setVisibility(View.GONE);
                    } else {
                        play.setVisibility(View.VISIBLE);
                    }
                } else {
                    play.setVisibility(View.GONE);
                }
            }else if(view.getId() == R.id.tvNewssummary){

                NewsModel model = getItem(pos);

                TextView description = (TextView) view.findViewById(R.id.tvNewssummary);

                // The title is looked up from the row, not from the bound view. It is kept to one
                // line while a summary shows, and may wrap when the summary is hidden.
                TextView textTitle =(TextView) parent.findViewById(R.id.tvNewsTxt);


                // For example, the description "abc" shows the summary and keeps the title on one
                // line. A null or empty description hides the summary and lets the title wrap.
                if(!TextUtils.isEmpty(model.getDescription())){
                    description.setVisibility(View.VISIBLE);
                    textTitle.setSingleLine(true);
                    description.setText(model.getDescription());
                }else{
                    description.setVisibility(View.GONE);
                    textTitle.setSingleLine(false);
                }
            }
        }
    };
    PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {

        @Override
        public void loadImgCallBack(String path, ImageView img, int mode) {
            // An empty path hides the image instead of leaving the recycled row's old picture.
            if (TextUtils.isEmpty(path)) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                // The image is made visible before loading, so a row that was hidden for an
                // earlier item shows again once it gets a path.
                ImageLoaderUtil.display(img, path);
            }
        }
    };
}
