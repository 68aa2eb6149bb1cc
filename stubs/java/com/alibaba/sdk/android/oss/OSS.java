// Stand-in for the Aliyun OSS SDK's client interface; the upload goes to the server stand-in.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;
}
