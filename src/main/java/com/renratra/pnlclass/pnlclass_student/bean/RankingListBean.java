/*
 * Holds the current user's ranking, nickname, head picture and myNum, along with a notice, a mouth
 * string and a list of MusicDataBean rows. Each row carries the same kind of data for one uid. The
 * accessors store and return values unchanged, and the list getter returns null if no list was
 * set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class RankingListBean {
 /**
  * Kept as a String while myNum is an int, so the two need converting before they can be compared.
  */
 private String myRanking;
    private String myNickName;
    private String myHeadPic;
    private String notice;
    private String mouth;
    private List<MusicDataBean> musicData;
    private int myNum;

    public String getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(String myRanking) {
        this.myRanking = myRanking;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public String getMyHeadPic() {
        return myHeadPic;
    }

    public void setMyHeadPic(String myHeadPic) {
        this.myHeadPic = myHeadPic;
    }

    public List<MusicDataBean> getMusicData() {
        return musicData;
    }

    public void setMusicData(List<MusicDataBean> musicData) {
        this.musicData = musicData;
    }

    public int getMyNum() {
        return myNum;
    }

    public void setMyNum(int myNum) {
        this.myNum = myNum;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    /**
     * One list row: ranking, nickname, pic, uid and num, all strings. Numeric ordering needs
     * parsing first, because in string order "10" sorts before "9".
     */
    public static class MusicDataBean {

        private String ranking;
        private String nickname;
        private String pic;
        private String uid;
        /**
         * A String here, unlike the outer myNum, which is an int.
         */
        private String num;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
