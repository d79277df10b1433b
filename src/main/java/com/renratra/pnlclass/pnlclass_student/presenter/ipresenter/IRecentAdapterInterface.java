package com.renratra.pnlclass.pnlclass_student.presenter.ipresenter;

public interface IRecentAdapterInterface {
    /**
     * Loads recent items for the given ul_rl value.
     */
    void GetRecent(String ul_rl);

    void ImportMark(String bookPath, String catalogPath, String pages);
}
