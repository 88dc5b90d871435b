/*
 * Binds ShowLinkedModel items through PowerAdapter and installs two hooks. One loads network
 * images with ImageLoaderUtil. The other gives the ibtnClickActivity button a click handler. That
 * handler reaches the navigation logic by reflection, by class and method name.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.bontec.fifthmedia.R;
import com.chinainternetthings.utils.ImageLoaderUtil;

import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.Reflection;

/**
 * 宫格列表适配器<br/>
 */
public class SimpleGridAdapter extends PowerAdapter<ShowLinkedModel> {

    public SimpleGridAdapter(Context context, int resource, int[] items, Class<?> cls, String[] fields) {
        super(context, resource, items, cls, fields);
        // Field initializers run after super returns and before this line, so both hooks are
        // already set when passed here.
        setAdapterLoadNetWorkImgCallBack(adapterLoadNetWorkImgCallBack);
        setViewBinder(viewBinder);
    }

    PowerAdapter.ViewBinder viewBinder = new PowerAdapter.ViewBinder() {
        @Override
        public void binderViewValue(View parent, View view, int pos) {

            // Only the button with this id gets a listener; the binder leaves every other view
            // alone.
            if(view.getId()==R.id.ibtnClickActivity){
                ShowLinkedModel m = getItem(pos);
                view.setOnClickListener(new ItemClick(m));
            }
        }
    };

    PowerAdapter.IAdapterLoadNetWorkImgCallBack adapterLoadNetWorkImgCallBack = new PowerAdapter.IAdapterLoadNetWorkImgCallBack() {

        @Override
        public void loadImgCallBack(String path, ImageView img, int mode) {
            // The mode argument is ignored; every image goes through the same display call.
            ImageLoaderUtil.display(img,path);
        }
    } ;


    public class ItemClick implements View.OnClickListener {
        ShowLinkedModel showModel;
        public ItemClick(ShowLinkedModel showModel) {
            this.showModel = showModel;
        }

        @Override
        public void onClick(View v) {
            // The class and method are named by strings, so renaming either breaks this only when
            // the button is clicked.
            Reflection.callSkipToTemplate("net.dravator.main.common.TemplateLogic",
                    "skipToTemplate", v.getContext(), showModel, 1);
        }
    }
}
