/*
 * Exposes AI book search and the instrument and tag list, the latter delegated to MusicBookModel.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.SearchBook;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;
import java.util.Map;

public class IntelligentSpectrumModel {

    /**
     * Created lazily on the first getInstance call; the public constructor still allows separate
     * instances.
     */
    public  static IntelligentSpectrumModel intelligentSpectrumModel;
    public IntelligentSpectrumModel (){}
    public  static IntelligentSpectrumModel getInstance(){
        if(intelligentSpectrumModel==null){
            intelligentSpectrumModel=new IntelligentSpectrumModel();
        }
        return intelligentSpectrumModel;
    }
    public void aiSearchBookV2(String prompt, DataResponseCallback<SearchBook> dataResponseCallback){

        Map<String, Object> params = new HashMap<>();

        // The prompt text is sent under the key "url".
        params.put("url",prompt);

        OkGoUtil.postJava("course/aiSearchBookV2",params,dataResponseCallback);
    }

    public void getInstrumentAndTagList( DataResponseCallback<InstrumentAndTagBean> dataResponseCallback){
        // This makes no request of its own; the callback goes to the MusicBookModel singleton.
        MusicBookModel.getInstance().getInstrumentAndTagList(dataResponseCallback);
    }

}
