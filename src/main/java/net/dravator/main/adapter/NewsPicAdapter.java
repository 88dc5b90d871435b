/*
 * Shows NewsPicModel items as list rows, each with a title, up to three images and a button that
 * opens the photo browser. getView inflates or reuses a row and caches its child views in a Holder
 * stored as the view tag. fillModelNewsAtlasView then resizes the three images, loads or clears
 * them and rebinds the button. Items only enter through addList, which appends and refreshes the
 * list.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bontec.fifthmedia.R;
import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.main.common.ScreenImageSize;
import net.dravator.main.entity.ImageSize;
import net.dravator.temp.activity.SubjectPhotoBrowserActivity;
import net.dravator.temp.bean.NewsPicModel;

/**
 * 图集盒子列表适配器<br/>
 */
public class NewsPicAdapter extends BaseAdapter {

    /**
     * Starts empty and non-null, so the null checks below only matter if a subclass replaces this
     * field.
     */
    protected ArrayList<NewsPicModel> alObjects = new ArrayList<NewsPicModel>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ScreenImageSize size;

    public NewsPicAdapter(Context context) {
        this.mContext = context;
        this.size = new ScreenImageSize(context);
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * 添加列表
     *
     * @param models
     */
    public void addList(ArrayList<NewsPicModel> models) {
        // Appends rather than replaces, so duplicates are kept; call clear first to reload the
        // list.
        this.alObjects.addAll(models);
        this.notifyDataSetChanged();
    }

    /**
     * 获取列表
     *
     * @return the alObjects
     */
    public ArrayList<NewsPicModel> getAlObjects() {
        // Returns the live list itself, so changes made through it are not shown until
        // notifyDataSetChanged is called.
        return alObjects;
    }

    /**
     * 清空
     */
    public void clear() {
        // Does not notify the list by itself; the rows update on the next notifyDataSetChanged,
        // such as the one in addList.
        if (alObjects != null)
            alObjects.clear();
    }
    @Override
    public int getCount() {
        return alObjects == null ? 0 : alObjects.size();
    }

    /**
     * 获取列表数
     *
     * @return
     */
    public int getSize() {
        return alObjects == null ? 0 : alObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return alObjects == null ? null : alObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            // The Holder lookups below run only on first inflation; reused rows skip the
            // findViewById calls through the tag.
            convertView = mInflater.inflate(R.layout.news_item_atlas_layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.tvNewsAtlasTitle);
            holder.one = (ImageView) convertView.findViewById(R.id.ivNewsAtlasOne);
            holder.two = (ImageView) convertView.findViewById(R.id.ivNewsAtlasTwo);
            holder.three = (ImageView) convertView.findViewById(R.id.ivNewsAtlasThree);
            holder.btnClick = (ImageButton) convertView.findViewById(R.id.ibtnClickActivity) ;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Reads straight from the list, so the position must be below getCount.
        NewsPicModel model = alObjects.get(position);
        fillModelNewsAtlasView(model, holder);
        return convertView;
    }

    /**
     * 填充图片新闻内容
     *
     * @param model
     * @param holder
     */
    protected void fillModelNewsAtlasView(NewsPicModel model, Holder holder) {
        // The size comes from fixed arguments, so every row gets the same image size.
        ImageSize imgSize = size.calculateListImageSize(10, 10, 3 , 0.7);

        // When no size is computed, the images keep the sizes from the layout.
        if (imgSize != null) {
            // 重新设置ImageView宽高
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.one.getLayoutParams();
            lp1.width = imgSize.getWidth();
            lp1.height = imgSize.getHeight();
            holder.one.setLayoutParams(lp1);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) holder.two.getLayoutParams();
            lp2.width = imgSize.getWidth();
            lp2.height = imgSize.getHeight();
            holder.two.setLayoutParams(lp2);
            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) holder.three.getLayoutParams();
            lp3.width = imgSize.getWidth();
            lp3.height = imgSize.getHeight();
            holder.three.setLayoutParams(lp3);
        }
        // 加载图片
        if (model.getImgList() != null) {
            // Each branch clears the images it does not fill, because a reused row still holds the
            // previous item's bitmaps. For example, a two-image list loads one and two and sets
            // three to null.
            if (model.getImgList().size() > 2) {
                ImageLoaderUtil.displayImage(holder.one, model.getImgList().get(0), 0);
                ImageLoaderUtil.displayImage(holder.two, model.getImgList().get(1), 0);
                ImageLoaderUtil.displayImage(holder.three, model.getImgList().get(2), 0);
            } else if (model.getImgList().size() > 1) {
                ImageLoaderUtil.displayImage(holder.one, model.getImgList().get(0), 0);
                ImageLoaderUtil.displayImage(holder.two, model.getImgList().get(1), 0);
                holder.three.setImageBitmap(null);
            } else if (model.getImgList().size() > 0) {
                ImageLoaderUtil.displayImage(holder.one, model.getImgList().get(0), 0);
                holder.two.setImageBitmap(null);
                holder.three.setImageBitmap(null);
            } else {
                holder.one.setImageBitmap(null);
                holder.two.setImageBitmap(null);
                holder.three.setImageBitmap(null);
            }
        } else {
            holder.one.setImageBitmap(null);
            holder.two.setImageBitmap(null);
            holder.three.setImageBitmap(null);
        }
        holder.title.setText(model.getTitle());

       // 点击跳转到图集浏览
        holder.btnClick.setOnClickListener(new ItemClick(model));

    }

    static class Holder {
        public TextView title;
        public ImageView one;
        public ImageView two;
        public ImageView three;
        public ImageButton btnClick;

    }

    /**
     * Keeps the model of the row it was created for and passes its id, up count and title to the
     * browser.
     */
    public class ItemClick implements View.OnClickListener {

        NewsPicModel picModel;

        public ItemClick(NewsPicModel model) {
            this.picModel = model;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Adding an empty string turns the id and count values into strings for the Bundle.
            bundle.putString("themeId", picModel.getNewsId()+"");
            bundle.putString("up", picModel.getUpNum()+"");
            bundle.putString("title", picModel.getTitle());
            SubjectPhotoBrowserActivity.launcher(v.getContext(), SubjectPhotoBrowserActivity.class,
                    bundle);
            NewsPicAdapter.this.notifyDataSetChanged();
        }
    }
}
