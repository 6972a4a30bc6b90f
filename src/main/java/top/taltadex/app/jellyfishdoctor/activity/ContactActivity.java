/*
 * Collects a free-text message from the user and sends it, along with the device location and a
 * token, to the server through CommonViewModel. initData starts a fine-location permission
 * request. When permission is granted, the location is stored as a JSON string in locationStr.
 * initData also observes the feedback result: on success it shows a toast and closes the screen,
 * and otherwise it shows the server's message. Tapping submit checks the text, fills a ContactForm
 * and hands it to the view model, and the back button finishes the activity.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.preference.basic.base.BaseActivity;
import com.preference.basic.utils.ActivityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.app.App;
import top.taltadex.app.jellyfishdoctor.datamodel.ContactForm;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.GDLocationUtil;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.vm.CommonViewModel;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity<CommonViewModel> {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Stays null until the location callback fires, and stays null for good if permission is
     * denied; submitData sends whatever value it holds at that moment.
     */
    private  String locationStr;

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected int onCreate() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is read, since it fills them from the layout and
        // attaches the click handlers that call onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getAddress();
        // The observer is tied to this activity's lifecycle, so results arriving while the screen
        // is stopped are delivered when it resumes; success is decided only by comparing the code
        // with Constants.OK_CODE.
        viewModel.getFeedbackResult().observe(this, new Observer<CommonResult>() {
            @Override
            public void onChanged(CommonResult result) {
                if(result.getResCode() == Constants.OK_CODE){
                    ToastUtils.showShort("提交成功，我们将尽快回复！");
                    ActivityUtil.getInstance().finishActivity(ContactActivity.this);
                }else{
                    ToastUtils.showShort(result.getMsg());
                }
            }
        });
    }

    @Override
    protected CommonViewModel initViewModel() {
        // Building the provider on this activity with an application-scoped factory keeps one
        // CommonViewModel per activity across configuration changes.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(App.instance());
        return new ViewModelProvider(this,factory).get(CommonViewModel.class);
    }

    @Override
    protected void showError(Object msg) {
        ToastUtils.showShort(msg.toString());
    }

    @SuppressLint("CheckResult")
    private void getAddress(){
        // Requesting a single permission emits one Boolean; a stream error is only printed and
        // shows the user nothing.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if(aBoolean){
                        // The fix arrives asynchronously, so a submit made before it lands carries
                        // a null locationStr.
                        GDLocationUtil.getLocation((AMapLocation location) -> locationStr = JSON.toJSONString(location));
                    }else{
                        ToastUtils.showShort("您已禁止定位权限，请同意！");
                    }
                },Throwable::printStackTrace);
    }
    private void submitData(){
        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and triggers
        // the toast instead of a request.
        String content = contentEt.getText().toString().trim();
        if(StringUtils.isEmpty(content)){
            ToastUtils.showShort("内容不能为空");
            return;
        }
        ContactForm form = new ContactForm();
        form.setApp(Constants.APP_VERSION);
        form.setVersion(locationStr);
        form.setContent(content);
        form.setToken(Utils.getToken());

        // The outcome comes back through the getFeedbackResult observer registered in initData,
        // not through a return value.
        viewModel.contactAction(form);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.backBtn, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler, and the view id decides between closing the
        // screen and submitting.
        switch (view.getId()) {
            case R.id.backBtn:
                ActivityUtil.getInstance().finishActivity(ContactActivity.this);
                break;
            case R.id.tv_submit:
                submitData();
                break;
        }
    }

}
