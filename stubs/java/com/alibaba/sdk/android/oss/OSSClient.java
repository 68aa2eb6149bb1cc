// Stand-in for the Aliyun OSS SDK's client: putObject sends the file by HTTP PUT to <endpoint>/<bucket>/<object key>, which the server stand-in keeps.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf != null ? conf : new ClientConfiguration();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        ClientException last = null;
        for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
            try {
                return send(request);
            } catch (ClientException e) {
                last = e;
            }
        }
        throw last;
    }

    private PutObjectResult send(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("file not found: " + request.getUploadFilePath(), null);
        }
        String base = endpoint.startsWith("http") ? endpoint : "http://" + endpoint;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + "/" + request.getBucketName() + "/" + request.getObjectKey()).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(conf.connectionTimeout);
            conn.setReadTimeout(conf.socketTimeout);
            long total = file.length();
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (credentialProvider != null) {
                conn.setRequestProperty("x-oss-access-key-id", credentialProvider.getAccessKeyId());
                conn.setRequestProperty("x-oss-security-token", credentialProvider.getSecurityToken());
            }
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, sent, total);
                    }
                }
            }
            int code = conn.getResponseCode();
            String requestId = conn.getHeaderField("x-oss-request-id");
            if (code / 100 != 2) {
                String body = read(conn.getErrorStream());
                throw new ServiceException(code, "upload refused: " + code, String.valueOf(code), requestId, conn.getURL().getHost(), body);
            }
            read(conn.getInputStream());
            return new PutObjectResult(conn.getHeaderField("ETag"), requestId, code);
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
