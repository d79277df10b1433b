package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

public interface IRecentAdapterInterface {
    /**
     * Loads recent items for the given class.
     */
    void GetRecent(String classId);

    void ImportMark(String classFrom, String classTo, String mdUsrckOut);
}
