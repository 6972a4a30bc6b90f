package top.taltadex.app.jellyfishdoctor.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.preference.basic.base.BaseNoModelActivity;
import com.preference.basic.utils.ActivityUtil;

import top.taltadex.app.jellyfishdoctor.R;

/**
 * Shows the page at the "url" extra in a WebView, with the page title in the header.
 */
public class BaseWebActivity extends BaseNoModelActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected int onCreate() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        WebView webView = new WebView(this);
        container.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The url stands in for the title until the page reports its own.
        titleTv.setText(url);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleTv.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * The back button closes only this screen.
     */
    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        ActivityUtil.getInstance().finishActivity(this);
    }
}
