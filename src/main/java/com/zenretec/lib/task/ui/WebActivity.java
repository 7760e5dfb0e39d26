package com.zenretec.lib.task.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.ServerConfig;

import java.util.Map;

import ads.AppContext;
import ads.DiskCache;
import ads.core.TaskConfig;
import ads.core.TaskTextProvider;

/**
 * The task list: a header with the title and colour TaskAgent.setTaskListHead keeps, over the list
 * page named by the "adTypeKey" extra, which gets the "enterType" code. While it is open, the
 * scene is the list.
 */
public class WebActivity extends Activity {
    static final String SCENE_LIST = "list";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else. onDestroy sets it back to null, not to an earlier scene.
        TaskConfig.scene = SCENE_LIST;
        // Opened from the task notification, the process may not have set these up yet.
        if (AppContext.context == null) {
            AppContext.context = getApplicationContext();
        }
        if (AppContext.cache == null) {
            DiskCache.init(this);
        }
        // The map kept under "headAttribute". Without it the title is the default one and has no
        // background colour.
        Map<String, String> head = (Map<String, String>) AppContext.cache.getObject("headAttribute");
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setPadding(0, 24, 0, 24);
        title.setTextColor(Color.WHITE);
        title.setText(head != null ? head.get("headTitle") : TaskTextProvider.defaultHeadTitle());
        if (head != null) {
            // The "backgroudColor" value must be a colour Color.parseColor accepts, e.g.
            // "#FF8800". Anything else throws IllegalArgumentException.
            title.setBackgroundColor(Color.parseColor(head.get("backgroudColor")));
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // When the "enterType" extra is absent, 0 is passed.
        webView.loadUrl(ServerConfig.getInstance().getTaskPageUrl(getIntent().getStringExtra("adTypeKey"),
                getIntent().getIntExtra("enterType", 0)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the page all the height the title leaves.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        TaskConfig.scene = null;
        webView.destroy();
        super.onDestroy();
    }
}
