package c.y.l.m.mysetting.feesetting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.mysetting.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import app.base.BasePresenter2;
import app.goddess.setting.GoddessSettingPresenter;
import app.goddess.setting.GoddessSettingView;
import app.listener.NormalClickListener;

/**
 * 收费设置: the server's price choices, the user's own marked; a tap sets that price.
 */
public class FeeSettingCylWidget extends BaseWidget implements GoddessSettingView {
    public GoddessSettingPresenter presenter;
    public RecyclerView recyclerView;
    public List<UserOptionP.Price> prices = new ArrayList<>();
    public User user;

    public FeeSettingCylWidget(Context context) {
        super(context);
    }

    public FeeSettingCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeeSettingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GoddessSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_fee_setting_cyl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(priceAdapter);
    }

    @Override
    public void addViewAction() {
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.registerUserCallback();
        presenter.loadPriceOptions();
    }

    public BaseRecyclerAdapter<BaseViewHolder> priceAdapter = new BaseRecyclerAdapter<BaseViewHolder>() {
        @Override
        public int getLayoutId() {
            return R.layout.item_fee_setting;
        }

        @Override
        public int getItemCount() {
            return prices.size();
        }

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            final UserOptionP.Price price = prices.get(position);
            holder.setText(R.id.tv_title, price.getTitle());
            int current = user == null ? -1 : "audio_price".equals(price.getKey()) ? user.getAudio_price() : user.getVideo_price();
            boolean selected = price.getPrice() == current;
            holder.setVisibility(R.id.iv_select, selected ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new NormalClickListener() {
                @Override
                public void onNormalClick(View v) {
                    presenter.updatePrice(price.getKey(), price);
                }
            });
        }
    };

    @Override
    public void showPriceOptions(List<UserOptionP.Price> priceOptions) {
        prices.clear();
        if (priceOptions != null) {
            prices.addAll(priceOptions);
        }
        priceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPriceUpdated(String fieldName, User user) {
        showUser(user);
    }

    @Override
    public void onDisturbChanged(int status) {
    }

    @Override
    public void showMenus(List<TabMenu> menuList) {
    }

    @Override
    public void showUser(User user) {
        this.user = user;
        priceAdapter.notifyDataSetChanged();
    }
}
