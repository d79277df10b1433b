package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Texts shown before the account is closed: each row is a paragraph with its list of terms.
 */
public class LogoutTextBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String content;
        /**
         * txs is null until set; check it before looping over the terms.
         */
        private List<String> txs;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getTxs() {
            return txs;
        }

        public void setTxs(List<String> txs) {
            this.txs = txs;
        }
    }
}
