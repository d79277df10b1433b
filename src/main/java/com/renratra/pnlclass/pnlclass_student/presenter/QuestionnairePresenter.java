/*
 * A thin pass-through from the questionnaire screen to QuestionnaireModel. One call records that
 * the questionnaire was shown for a class, and the other submits the chosen answers; neither takes
 * a callback or returns a result.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import com.renratra.pnlclass.pnlclass_student.bean.web.QuestionnaireWebBean;
import com.renratra.pnlclass.pnlclass_student.model.QuestionnaireModel;

public class QuestionnairePresenter {
    QuestionnaireModel questionnaireModel;

    public QuestionnairePresenter() {
        questionnaireModel = new QuestionnaireModel();
    }

    //调查问卷显示
    public void recordShowed(String classId) {
        questionnaireModel.recordShowed(classId);
    }
    //提交选择结果
    public void commitSeleced(QuestionnaireWebBean questionnaireWebBean){
        questionnaireModel.commitSeleced(questionnaireWebBean);
    }
}
