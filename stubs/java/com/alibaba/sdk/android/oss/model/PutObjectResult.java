// Stand-in for the Aliyun OSS SDK's upload answer.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final String requestId;
    private final int statusCode;

    public PutObjectResult(String eTag, String requestId, int statusCode) {
        this.eTag = eTag;
        this.requestId = requestId;
        this.statusCode = statusCode;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
