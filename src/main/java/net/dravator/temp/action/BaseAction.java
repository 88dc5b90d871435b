/*
 * Runs one form POST per execute call on an AsyncTask and hands the reply text to the subclass.
 * Subclasses supply the form through getForm and turn the reply into data through parse. Listeners
 * are called before the request and after data is set, both on the main thread. The form's action
 * entry is appended to appConfig[0] to build the URL and is left out of the body.
 */
package net.dravator.temp.action;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.TempHttpParams;

/**
 * 网络请求基类：以表单 POST 到 appConfig[0] + action，结果交给子类解析
 */
public abstract class BaseAction {

	public interface TaskListener {
		void onPreExecute();

		void onPostExecute();
	}

	protected Context context;
	protected Object data;
	private TaskListener taskListener;

	public BaseAction(Context context) {
		this.context = context;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public Object getData() {
		return data;
	}

	/** 请求参数，其中 "action" 为接口路径 */
	protected abstract HashMap<String, Object> getForm(boolean isRefresh);

	/** 解析应答，无网络或请求失败时 reply 为 null */
	protected abstract Object parse(String reply);

	public void execute(boolean isRefresh) {
		// The form is copied and the network state is read on the calling thread, so later changes
		// to the caller's map do not reach the background request.
		final HashMap<String, Object> form = new HashMap<String, Object>(getForm(isRefresh));
		final boolean online = UIApplication.application.isHasNetWork();
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				if (taskListener != null)
					taskListener.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				return online ? post(form) : null;
			}

			@Override
			protected void onPostExecute(String reply) {
				// parse also runs for a null reply, so data is replaced on every call.
				data = parse(reply);
				if (taskListener != null)
					taskListener.onPostExecute();
			}
		}.execute();
	}

	private static String post(HashMap<String, Object> form) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, Object> e : form.entrySet()) {
				if (e.getValue() != null && !"action".equals(e.getKey())) {
					// Null values are skipped. Example: action News/x, pageSize 15 and pageIndex 1
					// give a body such as pageSize=15&pageIndex=1, in HashMap order.
					body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=')
							.append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(TempHttpParams.appConfig[0] + form.get("action")).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
