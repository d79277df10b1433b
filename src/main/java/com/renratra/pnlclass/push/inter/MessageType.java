/*
 * Source-only constants separating notification messages (1) from pass-through messages (2).
 */
package com.renratra.pnlclass.push.inter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
    // 通知消息
    int NOTIFY_MSG = 1;

    // 透传消息
    int THROUGH_MSG = 2;
}
