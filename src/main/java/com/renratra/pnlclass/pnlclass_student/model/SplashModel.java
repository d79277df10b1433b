/*
 * Reads splash activity data that is stored locally.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;

import java.util.List;

public class SplashModel {

	/**
	 * DaoUtils is initialised with the application context here, so the database is set up before
	 * loadAllSplashData queries it.
	 */
	public SplashModel() {
		DaoUtils.init(UIApplication.getInstance().getApplicationContext());
	}

	// 读取本地数据库数据
	public List<ActivityBean> loadAllSplashData() {
		// Returns every stored ActivityBean row through the dialog info manager.
		return DaoUtils.getDialogInfoManager().QueryAll(ActivityBean.class);
	}
}
