package com.renratra.pnlclass.pnlclass_student.other.common.file;

/**
 * 录音时长回调: AppFileUtil.getAudioLength answers with the clip's length in whole seconds.
 */
public interface IOnAudioLength {
    /**
     * Receives whole seconds only; any fraction is not passed.
     */
    void onGetLength(int length);
}
