/*
 * Binds each message to a list row. Its numeric type becomes one of three labels, and the row also
 * shows its creation time and content.
 */
package top.taltadex.app.jellyfishdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.model.MsgResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;

public class MsgAdapter extends BaseQuickAdapter<MsgResult.Message,BaseViewHolder> {

    public MsgAdapter(int layoutResId, List<MsgResult.Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgResult.Message item) {
        // The type is compared with the Constants values as ints. Any type that matches neither
        // the create nor the delete value falls to the third label, including new or unknown
        // types.
        if (item.getType() == Constants.TypeCreate.intValue()){
            helper.setText(R.id.tv_msg_type,"预约成功");
        }else if (item.getType() == Constants.TypeDel.intValue()){
            helper.setText(R.id.tv_msg_type,"取消成功");
        }else{
            helper.setText(R.id.tv_msg_type,"放号提醒");
        }

        helper.setText(R.id.tv_time,item.getCreatedAt());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
