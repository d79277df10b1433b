// Small replacement of the COS SDK's credential provider type (com.tencent.qcloud.core.auth),
// written from this app's callers: what CosXmlService is given. The stand-in upload (see
// com.tencent.cos.xml.transfer.TransferManager) does not sign requests, so it declares nothing.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
