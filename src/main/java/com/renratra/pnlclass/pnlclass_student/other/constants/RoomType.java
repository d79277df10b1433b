package com.renratra.pnlclass.pnlclass_student.other.constants;

/**
 * @Description: 房间类型
 */
public enum RoomType {
    /**
     * The room connection state; invalidRoom and isConnetcting are states, not providers.
     */
    agora,//声网
    liteav,//云通讯
    invalidRoom,//无效房间
    isConnetcting//正在连接房间
}
