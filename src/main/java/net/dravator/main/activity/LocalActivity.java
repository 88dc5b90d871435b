/*
 * Shows a plain list of region entries fetched from the server and stores the tapped one as the
 * home region. A RequestAction posts General/GetShowByKey with key LocalList. When the result is a
 * ShowLinkedModelList, its entries fill the adapter, which shows each entry's title. A tap saves
 * the entry's title and id under homeTitle and homeId and closes the screen. NMHomeFragment reads
 * homeId when it builds its request, and FragmentHomeActivity rebuilds that page on restart.
 */
package net.dravator.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.base.adapter.PowerAdapter;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.RequestPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 地区栏目选择
 */
public class LocalActivity extends BaseActivity {

	private RequestAction localAction;
	private PowerAdapter<ShowLinkedModel> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		setContentView(listView);
		adapter = new PowerAdapter<ShowLinkedModel>(this, android.R.layout.simple_list_item_1,
				new int[] { android.R.id.text1 }, ShowLinkedModel.class, new String[] { "title" });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position maps straight to the adapter item, because this list has no header
				// row.
				ShowLinkedModel model = adapter.getItem(position);
				SharedPreferencesBase preferences = SharedPreferencesBase.getInstance(LocalActivity.this);
				preferences.saveStrParams("homeTitle", model.getTitle());
				preferences.saveStrParams("homeId", model.getId());
				finish();
			}
		});
		localAction = new RequestAction(this);
		localAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Any other result, including null from a failed or offline request, leaves the
				// list empty and shows no message.
				if (localAction.getData() instanceof ShowLinkedModelList) {
					adapter.addAll(((ShowLinkedModelList) localAction.getData()).getData(), true);
				}
			}
		});
		RequestPara para = new RequestPara();
		para.getPara().put("action", "General/GetShowByKey");
		para.getPara().put("key", "LocalList");
		para.setTargetClass(ShowLinkedModelList.class);
		localAction.setRequestPara(para);
		localAction.execute(true);
	}
}
