package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiFactory;
import app.ui.adapter.SignInAdapter;

import com.app.dialog.BaseDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.SignInListP;
import com.app.model.protocol.bean.SignIn;
import com.bravatro.kiwi.R;

import java.util.ArrayList;
import java.util.List;

import presenter.SignInPresenter;
import ui.callback.SignInCallback;

/**
 * Daily sign-in: the week's rewards with the days signed, and a button to sign today.
 */
public class SignInDialog extends BaseDialog implements SignInCallback, SignInPresenter {
    public List<SignIn> signIns = new ArrayList<>();
    public SignInAdapter adapter;
    public TextView signButton;

    public SignInDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_sign_in);
        RecyclerView days = findViewById(R.id.recyclerview);
        days.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new SignInAdapter(this);
        days.setAdapter(adapter);
        signButton = findViewById(R.id.tv_confirm);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    @Override
    public synchronized void show() {
        super.show();
        ApiFactory.dynamicUserApi().loadSignInList(new RequestDataCallback<SignInListP>() {
            @Override
            public void dataCallback(SignInListP result) {
                if (result != null && result.getError() == 0) {
                    showSignInList(result);
                }
            }
        });
    }

    public void signIn() {
        signButton.setEnabled(false);
        ApiFactory.dynamicUserApi().loadSignIn(new RequestDataCallback<SignIn>() {
            @Override
            public void dataCallback(SignIn result) {
                signButton.setEnabled(true);
                showSignIn(result);
            }
        });
    }

    @Override
    public void showSignIn(SignIn signIn) {
        if (signIn == null) {
            return;
        }
        if (!TextUtils.isEmpty(signIn.getName())) {
            showToast(signIn.getName());
        }
        for (int i = 0; i < signIns.size(); i++) {
            if (TextUtils.equals(signIns.get(i).getDay_text(), signIn.getDay_text())) {
                signIns.set(i, signIn);
            }
        }
        signButton.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSignInList(SignInListP signInList) {
        signIns.clear();
        if (signInList.getSign_ins() != null) {
            signIns.addAll(signInList.getSign_ins());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public SignIn getSignIn(int position) {
        return position < 0 || position >= signIns.size() ? null : signIns.get(position);
    }

    @Override
    public int getSignInCount() {
        return signIns.size();
    }
}
