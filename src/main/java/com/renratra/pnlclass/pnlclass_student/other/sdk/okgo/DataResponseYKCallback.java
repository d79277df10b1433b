package com.renratra.pnlclass.pnlclass_student.other.sdk.okgo;

import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.bean.response.ResponseBean;

/**
 * DataResponseCallback for calls whose refusals carry a code the caller acts on (the booking
 * checks: 1300-1309): an envelope reporting failure goes to onFail with its code and message;
 * onResponseFail is left for requests that did not get through.
 */
public abstract class DataResponseYKCallback<T> extends DataResponseCallback<T> {
    @Override
    public void onSuccess(Response<ResponseBean> response) {
        ResponseBean bean = response.body();
        // This check comes before super, so a failed envelope never reaches onResponseFail. A null
        // body goes through super, which sends the network message to onResponseFail.
        if (bean != null && !bean.isSuccess()) {
            onFail(bean.getCode(), bean.getMessage());
        } else {
            super.onSuccess(response);
        }
    }

    public abstract void onFail(int code, String msg);
}
