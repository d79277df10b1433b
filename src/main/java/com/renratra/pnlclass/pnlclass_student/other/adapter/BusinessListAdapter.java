/*
 * Binds business entries into list rows showing the organisation's logo, name and description,
 * plus a self-support tag. Implementing LoadMoreModule turns on the quick-adapter library's
 * load-more support for this adapter.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.BusinessBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class BusinessListAdapter extends BaseQuickAdapter<BusinessBean, BaseViewHolder> implements LoadMoreModule {

    public BusinessListAdapter() {
        super(R.layout.item_business_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessBean item) {
        ImageView businessIv = helper.getView(R.id.businessIv);
        TextView businessContentTv = helper.getView(R.id.businessContentTv);
        TextView businessNameTv = helper.getView(R.id.businessNameTv);
        TextView businessTypeTv = helper.getView(R.id.businessTypeTv);
        // Every item must carry organisation info, since each of these lines reads from it. The
        // logo URL is loaded with the ic_user resource passed alongside it.
        GlideImageLoader.display(getContext(), businessIv, item.getOrganInfo().getOrganLogo(), R.mipmap.ic_user);
        businessNameTv.setText(item.getOrganInfo().getOrganName());
        businessContentTv.setText(item.getOrganInfo().getOrganInstruction());
        // The tag is hidden only when isSelfSupport is 0; any other value shows it.
        businessTypeTv.setVisibility(item.getIsSelfSupport() == 0 ? View.GONE : View.VISIBLE);

    }



}
