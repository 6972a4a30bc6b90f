/*
 * Fills a list with patients, one row each, showing the name and an ID-card line. Each row's two
 * text views are looked up once when the row is inflated. They are cached in a holder stored as
 * the view's tag, so reused rows skip the lookup.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.PatientResult;

public class JzrAdapter extends BaseAdapter {
    private Context mContext;
    private List<PatientResult.Patient> mList;

    public JzrAdapter(Context mContext, List<PatientResult.Patient> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing. getItem and
        // getView do not repeat this check. They rely on BaseAdapter asking only for positions
        // below this count.
        if (mList != null){
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in the tag, so findViewById only runs when a
        // row is first created.
        if (convertView == null){
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout parameters from the row XML are
            // not applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jzr_item, null);
            holder.nameTv = convertView.findViewById(R.id.tv_patient_name);
            holder.idTv = convertView.findViewById(R.id.tv_patient_id_no);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        PatientResult.Patient patient = mList.get(position);
        holder.nameTv.setText(patient.getPatientName());
        holder.idTv.setText("身份证 " + patient.getPatientIdNoText());

        return convertView;
    }

    /**
     * A plain inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder{
        TextView nameTv;
        TextView idTv;
    }

}
