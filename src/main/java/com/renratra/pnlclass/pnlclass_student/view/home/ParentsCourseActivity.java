/*
 * Hosts a parents' course web page in an AgentWeb view inside layout and exposes two JavaScript
 * bridges to it. initEventData reads the start url from the intent, builds the web view, registers
 * JSInterface1 and JSInterface3, writes the app version, shared request headers and token into the
 * user agent, then loads the page. Bridge calls from the page save pictures, open a book detail
 * screen, go back, start login and report the network type. Work that must run on the main thread
 * is passed there through handler or layout.post. When an intent carrying jumpType arrives,
 * onNewIntent reloads the url that loginAction recorded through handler.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.example.miaokecloudbasicandroid.utils.JsonTools;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MusicBookH5Bean;
import com.renratra.pnlclass.pnlclass_student.bean.NewMusicBookListBean;
import com.renratra.pnlclass.pnlclass_student.bean.ShareWXBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppImageUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.BitmapUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.TCUtils;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.webview.UserAgentWebViewClient;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.music_book.MusicBookDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.start_register_login.RegisterUserActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 家长课
 */
public class ParentsCourseActivity extends AppBaseActivity {
	private LinearLayout layout;
	private AgentWeb mAgentWeb;
	private UserAgentWebViewClient userAgentWebViewClient;
	private String jumpType;   //页面跳转类型
	/**
	 * Start address taken from the intent; it is replaced by the web view's current address when
	 * handler gets message 1, and onNewIntent reloads it.
	 */
	private String url;
	private Bitmap shareBitmap;
	private ShareWXBean shareWXBean;

	/**
	 * Main-thread handler for bridge work: what 1 records the address of the page now shown so it
	 * can be reloaded later, and what 3 saves an image given as an address or path in msg.obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					url = mAgentWeb.getWebCreator().getWebView().getUrl();
					break;

				case 3:
					AppImageUtil.saveImg(ParentsCourseActivity.this, msg.obj.toString());
					break;

				default:
					break;
			}
		}
	};
	/**
	 * Turns share outcome codes into toasts: 7 for success, 8 for failure, 9 when the messaging
	 * app is not installed.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

				case 7:
					showToast("分享成功");
					break;
				case 8:

					showToast("分享失败");
					break;

				case 9:
					showToast("系统检测到您\n当前还未安装微信");
					break;

				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parents_course);
	}

	/**
	 * Only an intent carrying jumpType triggers a reload, and it reloads url, which loginAction
	 * set through handler to the page shown at that moment.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getStringExtra("jumpType") == null) {
			return;
		}
		jumpType = intent.getStringExtra("jumpType");
		mAgentWeb.getUrlLoader().loadUrl(url);
	}

	/**
	 * @Description 初始化view
	 */
	@Override
	public void initView() {
		layout = findViewById(R.id.layout);
	}

	/**
	 * Builds the JSON string handed to the page's getUserId callback, always with both a uid and a
	 * sign key. With a null or empty stored uid it falls back to uid "0" and an empty sign;
	 * otherwise both values come from the stored user info.
	 */
	private String getJmUserId() {
		String userId = "0";
		String Sign = "";
		if (UserInfoUtil.getUserInfo(mContext).getUid() != null && !UserInfoUtil.getUserInfo(mContext).getUid().equals("")) {
			userId = UserInfoUtil.getUserInfo(mContext).getUid();
			Sign = UserInfoUtil.getUserInfo(mContext).getSign();
		}
		Map map = new HashMap<String, String>();
		map.put("uid", userId);
		map.put("sign", Sign);
		return JSONObject.toJSONString(map);
	}

	/**
	 * @Description 初始化事件和数据
	 */
	@Override
	public void initEventData() {
		// url must be read before the loadUrl below. The bridge objects are registered before that
		// first load so they already exist when the page's script runs.
		url = getIntent().getStringExtra("url");
		userAgentWebViewClient = new UserAgentWebViewClient();
		mAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(layout, new LinearLayout.LayoutParams(-1, -1))
				.useDefaultIndicator(Color.parseColor("#FF5570"))
				.setWebViewClient(userAgentWebViewClient)
				.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onReceivedTitle(WebView view, String title) {
						super.onReceivedTitle(view, title);
					}

				})
				.setWebView(new AgentWebView(this))//传入AgentWebView 不传默认会生成一个
				.createAgentWeb()
				.ready()
				.get();
		mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPAppointWebViewJavascriptBridge", new JSInterface3());
		mAgentWeb.getJsInterfaceHolder().addJavaObject("MKAPPWebViewJavascriptBridge", new JSInterface1());

		//关闭webview中缓存
		mAgentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		//设置UA信息
		try {
			// Jwt-Token is taken out of the shared OkGo headers so the serialized JSON leaves it
			// out. timeZone and sign are added only for this serialization, and the token is
			// appended after the jwt_TokenIdentify marker instead. The three lines after the user
			// agent is set put the shared headers back as they were for other requests. On an
			// exception the error is only logged and the user agent keeps its default value.
			HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
			String JwtToken = commonHeaders.get("Jwt-Token");
			commonHeaders.remove("Jwt-Token");
			commonHeaders.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());
			commonHeaders.put("sign", UserInfoUtil.getUserInfo(mContext).getSign());
			AppLogUtil.i("remove----commonHeaders:" + commonHeaders.toJSONString());
			mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString(mAgentWeb.getAgentWebSettings().getWebSettings().getUserAgentString() +
					"-hybird-MKAPP-" + AppUtil.getVersionName(this) + "-phone-Parents-" + commonHeaders.toJSONString() + "jwt_TokenIdentify" + JwtToken);//添加h5ua信息
			commonHeaders.put("Jwt-Token", JwtToken);
			commonHeaders.remove("timeZone");
			commonHeaders.remove("sign");
		} catch (Exception e) {
			AppLogUtil.i("BaseH5Activity-----mAgentWeb设置headers" + e.getMessage());
		}

		// The client gets the AgentWeb before the first load begins.
		userAgentWebViewClient.setAgentWeb(mAgentWeb);
		mAgentWeb.getUrlLoader().loadUrl(url);

	}

	/**
	 * @Description 绑定事件
	 */
	@Override
	public void bindEvent() {
	}

	/**
	 * @Description 加载数据
	 */
	@Override
	public void loadData() {
	}

	/**
	 * Back is first offered to AgentWeb, which consumes it while the page has history to go back
	 * to; otherwise the activity handles it as usual.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mAgentWeb.handleKeyEvent(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void shareWeixin(String content) {

	}

	public void shareWeixinCircle(String content) {

	}

	/**
	 * Schedules a task that sends what 1 through sendMessage every 300 ms after a 300 ms delay, so
	 * mHandler can check for a network type change. The timer and task are created only if absent.
	 * Call stopTimer between two calls, because a TimerTask that is already scheduled cannot be
	 * scheduled again.
	 */
	private void startTimer() {
		if (mTimer == null) {
			mTimer = new Timer();
		}

		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					sendMessage(1);
				}
			};
		}

		if (mTimer != null && mTimerTask != null)
			mTimer.schedule(mTimerTask, 300, 300);
	}

	/**
	 * Cancels and drops both the timer and the task, so a later startTimer builds fresh ones.
	 */
	private void stopTimer() {

		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}

		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	/**
	 * Delivers the message through mHandler, which becomes its target when sent, so what 1 reaches
	 * the network check rather than handler.
	 */
	public void sendMessage(int id) {
		if (mHandler != null) {
			Message message = Message.obtain(handler, id);
			mHandler.sendMessage(message);
		}
	}

	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	/**
	 * Last network type pushed to the page; it stays empty until the first check or a
	 * JSGetNetworkType call.
	 */
	private String type = "";
	/**
	 * Runs on the main thread. For what 1 it calls the page's getNetworkType only when the current
	 * type differs from type, so a change triggers one call and repeated equal readings trigger
	 * none. Returning false lets the Handler's own handleMessage run as well.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					String net = TCUtils.getNetWorkType(getApplicationContext());
					if (!net.equals(type)) {
						type = net;
						mAgentWeb.getJsAccessEntrace().quickCallJs("getNetworkType('" + type + "')");
					}
					break;
			}
			return false;
		}

	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are dropped before the web view is destroyed, so no queued callback
		// touches it afterwards.
		mHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		stopTimer();
		mAgentWeb.destroy();
	}

	/**
	 * Methods that page script calls under the name MKAPPWebViewJavascriptBridge. They run on a
	 * WebView background thread, not the main thread.
	 */
	class JSInterface1 {
		@android.webkit.JavascriptInterface
		public void MKAPPWebViewGetJwtToken(String jwtToken) {
			OkGoUtil.updateJwtToken(jwtToken);
		}

		@android.webkit.JavascriptInterface
		public void shareWeiXin(String param) {
			// The parsed bean is kept in shareWXBean and only its title is passed on; input that
			// does not parse does nothing.
			shareWXBean = JsonTools.getBean(param, ShareWXBean.class);
			if (shareWXBean != null) {
				shareWeixin(shareWXBean.getTitle());
			}
		}

		@android.webkit.JavascriptInterface
		public void shareCircle(String param) {
			shareWXBean = JsonTools.getBean(param, ShareWXBean.class);
			if (shareWXBean != null) {
				shareWeixinCircle(shareWXBean.getTitle());
			}
		}

		@android.webkit.JavascriptInterface
		public void getUserIdStatus() {
			// Answers by calling the page's getUserId function with the JSON from getJmUserId
			// wrapped in single quotes.
			mAgentWeb.getJsAccessEntrace().quickCallJs("getUserId('" + getJmUserId() + "')");

		}

		@android.webkit.JavascriptInterface
		public void savePicture(String param) {

			// A value with a comma is treated as prefix,base64 data: the second part is decoded to
			// a bitmap and saved to the gallery right here. Any other value goes to handler as
			// what 3, to be saved on the main thread.
			if (param.contains(",")) {
				String[] s = param.split(",");
				AppImageUtil.saveImageToGallery(ParentsCourseActivity.this, BitmapUtil.base64ToBitmap(s[1]));
			} else {
				Message m = new Message();
				m.obj = param;
				m.what = 3;
				handler.sendMessage(m);
			}


		}

		@android.webkit.JavascriptInterface
		public void jumpPage(String param) {
			// Copies the book fields from the page's JSON into a RowsBean and opens
			// MusicBookDetailActivity with it as bookDetail, along with the label icon and the
			// hasVideo and hasAudio flags.
			MusicBookH5Bean bean = JsonTools.getBean(param, MusicBookH5Bean.class);
			NewMusicBookListBean.RowsBean rowsBean = new NewMusicBookListBean.RowsBean();
			rowsBean.setBookAuthor(bean.getBookAuthor());
			rowsBean.setBookId(bean.getBookId());
			rowsBean.setBookImageUrl(bean.getBookImageUrl());
			rowsBean.setBookName(bean.getBookName());
			rowsBean.setPublishHouse(bean.getPublishHouse());
			Bundle bundle = new Bundle();
			bundle.putString("BookLableIcon", bean.getBookLableIcon());
			bundle.putSerializable("bookDetail", rowsBean);
			bundle.putInt("hasVideo", bean.getHasVideo());
			bundle.putInt("hasAudio", bean.getHasAudio());
			BaseActivity.launcher(ParentsCourseActivity.this, MusicBookDetailActivity.class, bundle);
		}

		@android.webkit.JavascriptInterface
		public void PageReback() {
			finishActivity();
		}

		@android.webkit.JavascriptInterface
		public void H5PageGoback() {
			// Posted to layout so that back() runs on the main thread.
			layout.post(new Runnable() {
				@Override
				public void run() {
					mAgentWeb.back();
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void loginAction() {
			// Records the current address first so that onNewIntent can reload it, and tells the
			// login screen who the caller is through jumpType.
			handler.sendEmptyMessage(1);
			Intent intent = new Intent(mContext, RegisterUserActivity.class);
			intent.putExtra("jumpType", "ParentsCourseActivity");
			launcher(intent);
		}

		@android.webkit.JavascriptInterface
		public void JSGetNetworkType() {
			// Unlike mHandler's check, this always answers and also resets type, so a later timer
			// check reports only real changes.
			type = TCUtils.getNetWorkType(getApplicationContext());
			mAgentWeb.getJsAccessEntrace().quickCallJs("getNetworkType('" + type + "')");
		}

		@android.webkit.JavascriptInterface
		public void getVersionStatus() {
			// Passes the literal version string shown here to the page's getVersion function.
			mAgentWeb.getJsAccessEntrace().quickCallJs("getVersion('5.0.2')");
		}

		@android.webkit.JavascriptInterface
		public String getOpenTerminalType() {
			// Returned directly to the calling script as its result.
			return "MkXxVipPlAppTerminal";
		}

	}

	/**
	 * Registered as MKAPPAppointWebViewJavascriptBridge and offers only the token update, the same
	 * one JSInterface1 has.
	 */
	class JSInterface3 {
		@android.webkit.JavascriptInterface
		public void MKAPPWebViewGetJwtToken(String jwtToken) {
			OkGoUtil.updateJwtToken(jwtToken);
		}
	}


}
