/*
 * Loads the guard list for guardKey through the user API, paging with the last GuardListP as
 * state. A refresh nulls the users on the held response, and the callback then clears the local
 * list before appending. Removing a guard or changing a guard status calls the API and refreshes
 * the list on success. The presenter also keeps a selected position that the screen sets and
 * reads.
 */
package app.guard;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.os.Handler;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GuardListP;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.GuardRemove;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class GuardListPresenter extends BasePresenter
{
    private GuardView view;
    private GuardListP guardList;
    private List<User> users;
    private GuardInfo guardInfo;
    private DynamicUserApi service;
    /**
     * Sent as the list name on every load and load-more request.
     */
    private String guardKey = "guard_me";
    /**
     * 记录当前选中
     */
    private int selectedPosition = -1;

    public GuardListPresenter(GuardView view)
    {
        this.view = view;
        users = new ArrayList<>();
        // An empty response object lets refresh and loadMore use setUsers and isLastPaged before
        // the first reply.
        guardList = new GuardListP();
        service = ApiFactory.dynamicUserApi();
    }

    // 默认为 guard_me
    public void setGuardKey(String message)
    {
        guardKey = message;
    }


    /**
     * 查看用户资料
     */
    public void selectUser(int position)
    {
        User user = getUser(position);
        if (user == null)
            return;
        view.showUser(getUser(position));
    }


    private RequestDataCallback<GuardListP> guardListCallback = new RequestDataCallback<GuardListP>(false, true, this)
    {
        @Override
        public void dataCallback(GuardListP guardListP)
        {
            // Loading ends before the result checks, so the indicator also stops on errors.
            view.requestDataFinish();
            if (handleResult(guardListP, true))
            {
                if (guardListP.getError() == 0)
                {
                    // Users are null only after refreshGuardList, so a refresh replaces the rows
                    // while load-more appends.
                    if (guardList.getUsers() == null)
                        users.clear();
                    guardList = guardListP;
                    guardInfo = guardListP.getGuard_info();
                    if (guardListP.getUsers() != null)
                        users.addAll(guardListP.getUsers());
                    view.setEmptyState(users.isEmpty());
                }
                else
                {
                    view.showToast(guardListP.getError_reason());
                }
            }
        }
    };

    @Override
    public BaseView getView()
    {
        return view;
    }

    public GuardInfo getGuardInfo()
    {
        return guardInfo;
    }

    public void refreshGuardList()
    {
        // Marks the next response as a refresh for the callback.
        guardList.setUsers(null);
        view.showProgress();
        service.loadGuardListByName(guardKey, guardList, guardListCallback);
    }

    public void removeGuard(int user_id, String message, int type)
    {
        service.removeGuard(user_id, message, type, new RequestDataCallback<GuardRemove>(false, true, this)
        {
            @Override
            public void dataCallback(GuardRemove guardRemove)
            {
                if (handleResult(guardRemove, false))
                {
                    // Type 1 clears the selection whatever the result.
                    if (type == 1)
                    {
                        selectedPosition = -1;
                    }
                    if (guardRemove.isErrorNone())
                    {
                        // A confirm value of 1 shows a confirmation and returns without a refresh
                        // or toast. Otherwise a success refreshes the list, and error_reason is
                        // shown as a toast in either case.
                        if (guardRemove.getConfirm() == 1)
                        {
                            view.showRemoveConfirm(guardRemove, message);
                            return;
                        }
                        refreshGuardList();
                    }
                    view.showToast(guardRemove.getError_reason());
                }
            }
        });
    }

    public List<User> getUsers()
    {
        return users;
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }

    public User getUser(int position)
    {
        User user = null;
        try
        {
            // Any exception, such as an out-of-range index like -1, gives a null user.
            user = users.get(position);
        }
        catch (Exception e)
        {
        }
        return user;
    }

    public GuardListP getGuardList()
    {
        return guardList;
    }

    public void changeGuardStatus(int status, int userId)
    {
        service.submitBaseByPair(status, userId, new RequestDataCallback<BaseProtocol>(false, true, this)
        {
            @Override
            public void dataCallback(BaseProtocol baseProtocol)
            {
                if (handleResult(baseProtocol, false))
                {
                    if (baseProtocol.isErrorNone())
                        refreshGuardList();
                    // The toast is shown after both success and failure.
                    view.showToast(baseProtocol.getError_reason());
                }
            }
        });
    }

    public void loadMore()
    {
        // On the last page no request is sent, and loading is ended 200 ms later.
        if (guardList.isLastPaged())
        {
            finishLoadingDelayed();
        }
        else
        {
            service.loadGuardListByName(guardKey, guardList, guardListCallback);
        }
    }

    public void finishLoadingDelayed()
    {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                view.requestDataFinish();
            }
        }, 200L);
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }
}
