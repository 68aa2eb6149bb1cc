/*
 * Binds each row of a list of users who can be greeted. Every user and the row count are read
 * straight from the presenter's list, so the adapter keeps no copy of its own. One shared click
 * listener serves every row: the say-hello button asks the presenter to greet, and a tap anywhere
 * else on the row opens that user's detail page.
 */
package app.greet.list;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.BaseViewHolder;
import base.ImageLoader;

import android.text.TextUtils;
import android.view.View;

import c.y.l.m.sayhello.R;

import com.ansen.shape.AnsenTextView;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.User;

public class SayHelloAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    /**
     * Created once in the constructor and used only for the avatar; the noble badge is loaded
     * through the holder instead.
     */
    public ImageLoader imageLoader;
    public UserListPresenter presenter;

    public SayHelloAdapter(UserListPresenter presenter) {
        this.presenter = presenter;
        imageLoader = new ImageLoader();
    }
    /**
     * The position comes from the tag stored under the clicked view's own id, which
     * setItemClickListener and setTagClickListener receive as position in bindItem.
     */
    public  View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag(v.getId());
            if (v.getId() == R.id.tv_say_hello) {
                presenter.sayHello(pos);
            } else {
                // The detail form carries the user's id, two empty strings and, via setPos, the
                // row position.
                UserForm form = new UserForm(presenter.getUser(pos).getId(), "", "");
                form.setPos(pos);
                presenter.getDataModel().openUserDetail(form);
            }
        }
    };

    @Override
    public void bindItem(BaseViewHolder holder, int position) {

        User user = presenter.getUser(position);
        // getUser returns null for positions outside the list, and binding is then skipped.
        if (user == null) {
            return;
        }
        AnsenTextView mTvAge = holder.findView(R.id.tv_age);
        holder.setTextOrGone(R.id.tv_age, user.getAge());
        // The age chip's selected state is set from isMan.
        mTvAge.setSelected(user.isMan(), true);

        imageLoader.displayImage(user.getAvatar_url(), holder.getImageView(R.id.iv_avatar), R.mipmap.icon_default_avatar);
        holder.setText(R.id.tv_nickname, user.getNickname());
        holder.setText(R.id.tv_age, user.getAge());
        // The verified badge shows only when real_person_status is exactly 1.
        holder.setVisibility(R.id.iv_auth, user.getReal_person_status() == 1 ? View.VISIBLE : View.GONE);
        holder.setTextOrGone(R.id.tv_location, user.getCity_name());


        // Both branches set visibility because a recycled row keeps whatever state the previous
        // user left on it.
        if (TextUtils.isEmpty(user.getNoble_icon_url())) {
            holder.setVisibility(R.id.iv_noble, View.GONE);
        } else {
            holder.setVisibility(R.id.iv_noble, View.VISIBLE);
            holder.loadImage(R.id.iv_noble, user.getNoble_icon_url());
        }

        // The listeners are registered with the position on every bind, so a recycled row reports
        // its current position.
        holder.setItemClickListener(clickListener, position);
        holder.setTagClickListener(R.id.tv_say_hello, clickListener, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_say_hello_cyl;
    }

    @Override
    public int getItemCount() {
        // The row count is the presenter's list size, so it follows every add or remove done
        // there.
        return presenter.getUsers().size();
    }
}
