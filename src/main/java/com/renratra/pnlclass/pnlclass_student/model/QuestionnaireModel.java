/*
 * Sends two questionnaire events to the server: that the questionnaire was shown for a class, and
 * the answers the user chose.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.bean.web.QuestionnaireWebBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import java.util.HashMap;

public class QuestionnaireModel {
	// 记录问卷调查被展示给用户
	public void recordShowed(String classId) {
		HashMap map = new HashMap<>();
		map.put("classId", classId);
		// The request carries only the classId, and because no callback is passed, the caller gets
		// no result from it.
		OkGoUtil.post("log/class-comment-open", map,null);
	}

	public void commitSeleced(QuestionnaireWebBean bean) {
		OkGoUtil.post("log/first-comment", bean, null);
	}
}
