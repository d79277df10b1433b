/*
 * Gives the OSS client temporary STS credentials taken from an OssStsBean passed in at
 * construction. getFederationToken copies the key id, secret, security token and expiration into a
 * new token on each call. It returns null when the bean is null.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.Oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.renratra.pnlclass.pnlclass_student.bean.OssStsBean;

/**
 * app中不实现签名逻辑，迁移到后台RAM到Oss服务
 *
 * OSSFederationCredentialProvider 如果你的签名逻辑存放在你的应用服务器上，或者使用STS生成临时访问凭证，使用OSSFederationCredentialProvider
 */

public class MyOSSAuthCredentialsProvider extends OSSFederationCredentialProvider {
    private OssStsBean ossToken;
    public MyOSSAuthCredentialsProvider(OssStsBean ossToken){
        this.ossToken = ossToken;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken token = null;
        if (ossToken != null) {
            // 已经解析好的 token
            String ak = ossToken.getAccessKeyId();
            String sk = ossToken.getAccessKeySecret();
            String token1 = ossToken.getSecurityToken();
            String expiration = ossToken.getExpiration();
            token = new OSSFederationToken(ak, sk, token1, expiration);
        }
        return token;
    }
}
