/*
 * Shows a user's profile sections and turns taps on them into navigation through the presenter's
 * view. One click listener handles every section; it ignores taps while user is null and decides
 * most branches by isMyself. getPresenter creates the presenter and an image loader lazily, and
 * onCreateContent sets the layout and looks up its views.
 */
package c.y.l.m.userdetail.userdata;

import userdata.UserDataPresenter;
import userdata.UserDataView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import base.ImageLoader;

import c.y.l.m.live.dialog.LivePrepareDialogCyl;
import c.y.l.m.userdetail.R;

import com.app.activity.BaseFragment;
import com.app.model.form.UserForm;
import com.app.model.protocol.LiveRoomP;
import com.app.model.protocol.bean.Room;
import com.app.model.protocol.bean.User;
import com.app.svga.AutoSvgaImageView;
import com.app.svga.SVGAImageView;
import com.app.views.LevelView;
import com.bravatro.kiwi.view.TagGroup;

import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

import app.util.AudioIconUtil;

public class UserDataCylFragment extends BaseFragment implements UserDataView {

    public UserDataPresenter presenter;
    public UserForm userForm;
    public User user;
    public LivePrepareDialogCyl prepareDialog;
    public ImageLoader imageLoader;
    public boolean isMyself;

    public UserDataCylFragment() {
        new Object() {};
    }

    @Override
    public void addViewAction() {
        super.addViewAction();

        // Every section shares the single clickListener, which tells them apart by view id.
        setViewClickListener(R.id.rl_personal_info, clickListener);
        setViewClickListener(R.id.rl_personal_tag, clickListener);
        setViewClickListener(R.id.rl_hobbies, clickListener);
        setViewClickListener(R.id.rl_live, clickListener);
        setViewClickListener(R.id.rl_authentication, clickListener);
        setViewClickListener(R.id.rl_noble, clickListener);
        setViewClickListener(R.id.tv_copy_uid, clickListener);
        setViewClickListener(R.id.rl_family, clickListener);

        //这个是勋章
        setViewClickListener(R.id.arl_medal, clickListener);

    }

    @Override
    public BasePresenter2 getPresenter() {
        // On the first call both the presenter and the image loader are created; later calls
        // return the same presenter.
        if (presenter == null) {
            presenter = new UserDataPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_user_data_cyl);

        TagGroup tagGroup = (TagGroup) findViewById(R.id.personal_info_tags);
        TagGroup tagGroup2 = (TagGroup) findViewById(R.id.tag_hobbies);

        RecyclerView giftRecyclerView = (RecyclerView) findViewById(R.id.gift_recyclerview);


        SVGAImageView liveSvga = (SVGAImageView) findViewById(R.id.svga_live_status);

        LevelView familyLevelView = (LevelView) findViewById(R.id.iv_family_level);

        AutoSvgaImageView newTag = (AutoSvgaImageView) findViewById(R.id.svga_tag);
        SVGAImageView svgaUidTag = (SVGAImageView) findViewById(R.id.svga_uid_tag);
        RecyclerView recyclerView_medal = (RecyclerView) findViewById(R.id.rv_medal);

    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // Every branch below reads user, so taps before it is set do nothing.
            if (user == null) {
                return;
            }
            // On your own profile all three rows open the live status screen; on another user's
            // profile they open that user's personal info.
            if (v.getId() == R.id.rl_personal_info || v.getId() == R.id.rl_personal_tag || v.getId() == R.id.rl_hobbies) {
                if (isMyself) {
                    presenter.getView().openLiveStatus();
                } else {
                    // The tags and hobbies rows put a true "AutoScroolPosition" flag in the
                    // presenter cache before opening; the info row does not.
                    if (v.getId() == R.id.rl_personal_tag || v.getId() == R.id.rl_hobbies) {
                        //滚动到接近标签或爱好的位置
                        presenter.getCache().put("AutoScroolPosition", true);
                    }
                    presenter.getView().openPersonalInfo(user);
                }
            } else if (v.getId() == R.id.rl_live) {
                // When the screen was opened with from equal to "fromlive", tapping live shows a
                // toast and finishes the host activity instead of opening a room.
                if (userForm != null && TextUtils.equals(userForm.from, "fromlive")) {
                    showToast("已在当前直播间");
                    getActivity().finish();
                    return;
                }
                if (isMyself) {
                    return;
                }
                if (!isMyself) {
                    // The viewed user becomes the only Room in the LiveRoomP passed to
                    // openLiveRoom.
                    List<Room> rooms = new ArrayList<Room>();
                    rooms.add(user.toRoom());
                    LiveRoomP liveRoom = new LiveRoomP();
                    liveRoom.setRooms(rooms);
                    presenter.getView().openLiveRoom(liveRoom);
                } else {
                    if (prepareDialog != null) {
                        prepareDialog.close();
                        prepareDialog = null;
                    }
                    prepareDialog = new LivePrepareDialogCyl(getContext());
                    prepareDialog.show();
                }

            } else if (v.getId() == R.id.rl_authentication) {
                if (isMyself) {


                    int status = user.getReal_person_status();
                    // Only the statuses -1 and 2 open authentication; any other value does
                    // nothing.
                    if (status == -1 || status == 2) {
                        presenter.getView().openAuthentication();
                    }
                }
            } else if (v.getId() == R.id.rl_noble) {


                // For another user their noble URL opens only if it is non-empty; your own profile
                // always opens the fixed my_noble URL.
                if (!isMyself) {
                    if (!TextUtils.isEmpty(user.getNoble_client_url())) {
                        presenter.getView().openUrl(user.getNoble_client_url());
                    }
                } else {
                    presenter.getView().openUrl("url://m/users/my_noble");
                }
            } else if (v.getId() == R.id.tv_copy_uid) {
                // Adding "" turns the id into a string before it is copied.
                AudioIconUtil.copyText(user.getId() + "");
                showToast(R.string.copy_success);
            } else if (v.getId() == R.id.rl_family) {
                // With no family the tap does nothing; otherwise the family id is passed as a
                // string.
                if(user.getFamily()!=null){
                    presenter.getView().openFamily(String.valueOf(user.getFamily().getId()));
                }

            } else if (v.getId() == R.id.arl_medal) {
                submitUserForm();

            }
        }
    };


    /**
     * Builds a new form from user's id, sex, nickname and avatar and hands it to saveUserForm. The
     * local userForm hides the field, so the field stays as it was. The method needs user to be
     * non-null, which the listener guarantees.
     */
    public final void submitUserForm() {
        UserForm userForm = new UserForm();
        userForm.setUserid(user.getId());

        userForm.setSex(user.getSex());
        userForm.setNickName(user.getNickname());
        userForm.setAvatar_url(user.getAvatar_url());
        presenter.getView().saveUserForm(userForm);
    }
}
