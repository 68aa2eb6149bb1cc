package com.bravatro.assemble.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.ClientConfigP;
import com.bravatro.assemble.R;

import app.api.ApiFactory;
import app.listener.NormalClickListener;

/**
 * 网络检测: the phone's connection and how long the server takes to answer.
 */
public class NetworkReportCylActivity extends BaseActivity {
    public TextView report;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        report = new TextView(this);
        Button check = new Button(this);
        check.setText("开始检测");
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCheck();
            }
        });
        content.addView(check);
        content.addView(report);
        setContentView(content);
        super.onCreateContent(savedInstanceState);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("网络检测");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
        runCheck();
    }

    public final String networkType() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "未连接";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WiFi" : "移动网络";
    }

    public final void runCheck() {
        final StringBuilder text = new StringBuilder();
        text.append("网络：").append(networkType()).append('\n');
        text.append("服务器：").append(RuntimeData.getInstance().getURL("/")).append('\n');
        report.setText(text + "检测中…");
        final long start = SystemClock.elapsedRealtime();
        ApiFactory.appConfigApi().loadClientConfig(new RequestDataCallback<ClientConfigP>() {
            @Override
            public void dataCallback(ClientConfigP obj) {
                long cost = SystemClock.elapsedRealtime() - start;
                if (obj == null) {
                    text.append("连接服务器失败");
                } else {
                    text.append("服务器响应：").append(cost).append("ms");
                }
                report.setText(text);
            }
        });
    }
}
