/*
 * A fixed about screen whose only behaviour is a back button that closes it.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.preference.basic.base.BaseNoModelActivity;
import com.preference.basic.utils.ActivityUtil;

import top.taltadex.app.jellyfishdoctor.R;

public class AboutActivity extends BaseNoModelActivity {

    @Override
    protected int onCreate() {
        return R.layout.activity_about;
    }

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected void initView() {
        // Runs the generated binding, which wires backBtn to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick (R.id.backBtn)
    public void onViewClicked() {
        // Closes through ActivityUtil, the same way the main screen exits.
        ActivityUtil.getInstance().finishActivity(this);
    }
}
