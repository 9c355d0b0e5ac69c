/*
 * Builds a notice page screen without view binding. onCreate inflates the layout, sets the title
 * from the category extra, shows a wait view until the WebView reports its page finished, and
 * wires back to finish. The page address comes from the filepath extra.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.net.HttpRequests;

/**
 * Shows one notice: its page (extra filepath, relative paths under the file host) in a WebView,
 * titled by its category (extra categoryid).
 */
public class NoticeInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // Category 1 is used when the extra is missing.
        int categoryid = getIntent().getIntExtra("categoryid", 1);
        TextView title = (TextView) findViewById(R.id.show_title);
        // 2 gives the internal title, 4 the alarm title, and every other value, including the
        // default 1, gives the community title.
        title.setText(categoryid == 2 ? R.string.notice_internal
                : categoryid == 4 ? R.string.notice_alarm : R.string.notice_community);
        final View wait = findViewById(R.id.show_wait);
        WebView webView = (WebView) findViewById(R.id.mWebView);
        // The wait view is hidden on the first onPageFinished callback, so it stays visible for as
        // long as the page never finishes loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                wait.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String filepath = getIntent().getStringExtra("filepath");
        // The filepath extra must be present, since startsWith is called on it directly. Any value
        // starting with http, including https, is loaded as is. Otherwise it is appended to
        // BASE_FILE_HOST with no separator added, so uploads/n1.html becomes BASE_FILE_HOST
        // immediately followed by uploads/n1.html.
        webView.loadUrl(filepath.startsWith("http") ? filepath : HttpRequests.BASE_FILE_HOST + filepath);
    }

    @Override
    protected void handleMsg(Message msg) {

    }
}
