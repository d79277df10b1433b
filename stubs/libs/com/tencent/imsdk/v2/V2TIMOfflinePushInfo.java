// Stand-in for Tencent IM (com.tencent.imsdk.v2) because the real SDK needs native libraries and
// the IM service: offline push settings of a message (unused in process).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
