/*
 * Binds each patient to a row showing name, ID-card text and phone. Taps on the row content and on
 * its delete button are reported as item-child clicks.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;

public class PatientAdapter extends BaseQuickAdapter<PatientResult.Patient, BaseViewHolder> {
    public PatientAdapter(int layoutResId, List<PatientResult.Patient> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PatientResult.Patient item) {
        helper.setText(R.id.tv_patient_name, item.getPatientName());
        // Uses the text form from getPatientIdNoText for the ID line. The phone is concatenated as
        // is, so a null phone shows as "null".
        helper.setText(R.id.tv_id_no, "身份证 " + item.getPatientIdNoText());
        helper.setText(R.id.tv_mobile, "手机号 " + item.getPhone());
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.tv_del);

    }

}
