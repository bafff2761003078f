/*
 * Shows a single web page whose address comes from the "extra_web_url" intent extra. onCreate sets
 * the layout, binds the views, gives the title bar a back button that closes the screen, and sets
 * up the WebView with JavaScript on and links opened inside the same view. Only then is the page
 * loaded. The back key first steps back through the page history and leaves the activity only when
 * there is nothing to go back to.
 */
package com.drataren.xunhao.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.ui.baseview.BaseActivity;
import com.drataren.xunhao.ui.widget.TitleView;

/**
 * 普通网页
 */
public class WebActivity extends BaseActivity {

	@Bind(R.id.web_view)
	WebView mWebView;
	@Bind(R.id.title_view)
	TitleView mTitleView;

	private void initTitleBar() {
		mTitleView.setImgLeft(R.mipmap.ic_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		//需要先拿到它的wenSetting，WebSettings
		WebSettings webSettings = mWebView.getSettings();
		//设置WebSettings支持JavaScript
		webSettings.setJavaScriptEnabled(true);

		//创建WebViewClient对象
		WebViewClient webViewClient = new WebViewClient() {
			// Loading the link here and returning true keeps navigation inside this WebView
			// instead of passing the link to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		};

		//设置Web视图
		mWebView.setWebViewClient(webViewClient);

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// Binding must come after setContentView and before the two init calls, because both of
		// them use mWebView and mTitleView, which stay null until this call.
		ButterKnife.bind(this);

		initTitleBar();
		// The client is set up before loadUrl, so links on the first page are already handled by
		// it.
		initWebView();

		Intent intent = getIntent();
		String url = intent.getStringExtra("extra_web_url");

		mWebView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With no history, the key goes to the default handling, which closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
