/*
 * Holds one song's identifiers and video link, together with a list of music file records. The
 * song-level fields are strings, and each MusicDataBean pairs an int musicId with three path or
 * URL strings. No field is validated, and unset fields stay null or 0.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MusicBookIdGetBean {

    private String musicSong;
    private String musicSongVedioUrl;
    private String songId;
    /**
     * getMusicData hands back this list itself, not a copy, and returns null if the list was never
     * set.
     */
    private List<MusicDataBean> musicData;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getMusicSong() {
        return musicSong;
    }

    public void setMusicSong(String musicSong) {
        this.musicSong = musicSong;
    }

    public List<MusicDataBean> getMusicData() {
        return musicData;
    }

    public void setMusicData(List<MusicDataBean> musicData) {
        this.musicData = musicData;
    }

    public String getMusicSongVedioUrl() {
        return musicSongVedioUrl;
    }

    public void setMusicSongVedioUrl(String musicSongVedioUrl) {
        this.musicSongVedioUrl = musicSongVedioUrl;
    }



    /**
     * musicId is an int while the outer songId is a String, so matching one against the other
     * needs a conversion by the caller.
     */
    public static class MusicDataBean {

        private String musicFilePath;
        private int musicId;
        private String oldUrl;
        private String privateUrl;

        public String getMusicFilePath() {
            return musicFilePath;
        }

        public void setMusicFilePath(String musicFilePath) {
            this.musicFilePath = musicFilePath;
        }

        public int getMusicId() {
            return musicId;
        }

        public void setMusicId(int musicId) {
            this.musicId = musicId;
        }

        public String getOldUrl() {
            return oldUrl;
        }

        public void setOldUrl(String oldUrl) {
            this.oldUrl = oldUrl;
        }

        public String getPrivateUrl() {
            return privateUrl;
        }

        public void setPrivateUrl(String privateUrl) {
            this.privateUrl = privateUrl;
        }
    }
}
