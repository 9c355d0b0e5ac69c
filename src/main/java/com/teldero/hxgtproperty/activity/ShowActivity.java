/*
 * Shows one web page chosen by the "flag" intent extra. onCreate maps the flag to a title and a
 * fixed page address, appending the logged-in user's icid for the four statistics pages, then
 * configures the WebView and loads the page. A loading panel stays visible until the page-finished
 * callback hides it, and the back button simply finishes the activity.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

public class ShowActivity extends BaseActivity {
  @BindView(R.id.show_title)
  TextView showTitle;
  @BindView(R.id.show_wait)
  LinearLayout showWait;
  @BindView(R.id.mWebView)
  WebView mWebView;

  private User user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show);
    ButterKnife.bind(this);
    user = UserUtil.getUser(this);
    // When the flag is absent or matches none of the branches below, this stays null and the title
    // keeps its layout text.
    String basePath = null;
    String flag = getIntent().getStringExtra("flag");
    if ("directory".equals(flag)) {
      showTitle.setText(R.string.mine_directory);
      basePath = "http://m.property.example/page/ewy/instructions/index.html";
    } else if ("problem".equals(flag)) {
      showTitle.setText(R.string.mine_problem);
      basePath = "http://m.property.example/home/question/2";
    } else if ("law".equals(flag)) {
      showTitle.setText(R.string.mine_law);
      basePath = "http://m.property.example/page/ewy/clause.html";
    } else if ("about".equals(flag)) {
      showTitle.setText(R.string.mine_about);
      basePath = "http://m.property.example/page/ewy/about.html";
    } else if ("protocol".equals(flag)) {
      showTitle.setText(R.string.login_protocol);
      basePath = "http://m.property.example/page/agreement.html";
    } else if ("wyfw".equals(flag)) {
      showTitle.setText("物业服务");
      // These four statistics branches need a stored user, because the user's icid is appended as
      // the last path segment.
      basePath = "http://m.property.example/Statistics/wyfw/" + user.getIcid();
    } else if ("yzsj".equals(flag)) {
      showTitle.setText("业主数据");
      basePath = "http://m.property.example/Statistics/yzsj/" + user.getIcid();
    } else if ("mjsj".equals(flag)) {
      showTitle.setText("门禁数据");
      basePath = "http://m.property.example/Statistics/mjsj/" + user.getIcid();
    } else if ("jfsj".equals(flag)) {
      showTitle.setText("缴费数据");
      basePath = "http://m.property.example/Statistics/jfsj/" + user.getIcid();
    }
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setAllowFileAccess(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setGeolocationEnabled(false);
    webSettings.setBlockNetworkImage(false);
    mWebView.setWebChromeClient(new WebChromeClient() {
    });
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // Hides the loading panel on the first finished load; nothing shows it again for later
        // loads inside the page.
        showWait.setVisibility(View.GONE);
        super.onPageFinished(view, url);
      }
    });
    // Returning true consumes every long press, so the WebView's own long-press handling never
    // runs.
    mWebView.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        return true;
      }
    });
    mWebView.loadUrl(basePath);
  }

  @Override
  protected void handleMsg(Message msg) {

  }

  @OnClick({R.id.back})
  public void click(View view) {
    finish();
  }
}
