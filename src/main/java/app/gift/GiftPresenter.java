/*
 * Drives a gift panel by loading gift tabs, recipient pages and quantity presets from the gift
 * API, keeping them in lists the view reads back, and sending gifts in several ways. The scene,
 * optionId and receiverId fields are shared by most requests, so callers set them before loading
 * or sending. Every callback checks view before using it, because onDestroy sets view to null
 * while requests may still be in flight. The constructor registers for "order" events and
 * onDestroy unregisters them. A recharge order that carries a type-1 balance updates the displayed
 * balance.
 */
package app.gift;

import app.api.ApiFactory;
import app.api.GiftApi;
import app.base.BasePresenter;
import app.view.BaseView;
import app.view.GiftListView;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import android.text.TextUtils;

import com.app.base.R;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.SelectNumberP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Designation;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GiftP;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.RechargeOrder;
import com.app.model.protocol.bean.SelectNumber;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPresenter extends BasePresenter implements 
		ChannelListener {

	/**
	 * When true, each newly loaded member page marks all members as selected. A successful batch
	 * send turns it off.
	 */
	private boolean multiSelect;
	private GiftApi api;
	private List<Gift> gifts;
	/**
	 * Keyed by user id, so selecting the same user twice keeps one entry.
	 */
	private Map<Integer, User> selectedUsers = new HashMap<Integer, User>();
	private String sourceId;
	/**
	 * Decides which endpoint loadGifts calls, which list pickUsers reads, and the scene type
	 * sendGift sends.
	 */
	private String scene = "normal";// 场景，如 live、normal、groupchat

	private Recharge recharge;
	private List<User> mMembers;
	/**
	 * Replaced only when a gift-list response carries a non-empty ranks list. Otherwise the
	 * previous pages stay.
	 */
	private List<GiftP> giftPages;
    private String optionId="";
    private String roomTag;
	private GiftListP giftListP;
	/**
	 * Last received recipient page, passed back to the API as paging state and tested by
	 * loadMoreUsers for the last page.
	 */
	private UserListP mUserList;
	private GiftP giftPack;
	/**
	 * Defaults to 0. sendGift stamps it on the response only when it is positive, while giveGift
	 * and buyDesignation always stamp it.
	 */
	private int receiverId;
    private String targetId;

    private List<SelectNumber> selectNumbers;
	private GiftListView view;
	private User receiver;// 送给谁
	public GiftPresenter(GiftListView view) {
		this.view = view;
		this.api = ApiFactory.giftApi();
		this.gifts = new ArrayList<Gift>();
		this.selectNumbers=new ArrayList<>();
		this.giftPages = new ArrayList<GiftP>();
		this.mMembers = new ArrayList<User>();
		mUserList = new UserListP();
		// The registration must be undone by onDestroy, which unregisters by the same class key.
		EventBus2.getInstance().register(GiftPresenter.class,"order",false,this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus2.getInstance().unregister(GiftPresenter.class);
		if (gifts != null) {
			gifts.clear();
		}
		if (giftPack != null) {
			if (giftPack.getGifts() != null) {
				giftPack.getGifts().clear();
			}
		}
		if (giftPages != null) {
			giftPages.clear();
		}
		// Set to null last, so callbacks that arrive later skip every view update.
		view = null;
		MLog.d("ansen", "GiftPresenter 销毁");
	}

	@Override
	public BaseView getView() {
		return view;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * Returns null instead of throwing for an out-of-range position, for example position 5 when 5
	 * gifts are loaded.
	 */
	public Gift getGift(int position) {
		if (position >= 0 && position < gifts.size()) {
			return gifts.get(position);
		}
		return null;
	}
	public void setRoomTag(String roomTag) {
		this.roomTag = roomTag;
	}

	public String getRoomTag() {
		return roomTag;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	public void setMultiSelect(boolean flag) {
		this.multiSelect = flag;
	}

	public boolean isFullLantaRen() {
		return multiSelect && TextUtils.equals(scene, "full_voice_room");
	}

	public List<User> getMembers() {
		return mMembers;
	}

	public User getMember(int position) {
		if (position >= 0 && position < mMembers.size()) {
			return mMembers.get(position);
		}
		return null;
	}

	public int getReceiverId() {
		return receiverId;
	}

    public void setReceiverId(int receiverId){
        this.receiverId=receiverId;
    }

	/**
	 * requestDataFinish runs before handleResult, so the view's loading state ends even when the
	 * result is rejected.
	 */
	private RequestDataCallback<GiftListP> giftListCallback = new RequestDataCallback<GiftListP>(false, false, this) {
		@Override
		public void dataCallback(GiftListP resp) {
			if (null != view) {
				view.requestDataFinish();
			}
			if (!handleResult(resp, false)) {
				return;
			}
			if (resp.getError() == 0) {
				recharge = resp.getRecharge();
				giftListP = resp;

				if ((resp.getRanks() != null) && (resp.getRanks().size() > 0)) {
					giftPages.clear();
					giftPages.addAll(resp.getRanks());
				}
				if (view != null) {
					view.showDiamondAmount(resp.getDiamond_amount());
				}
			} else {
				if (view != null) {
					view.showToast(resp.getError_reason());
				}
			}
		}
	};

	/**
	 * "groupchat" and "full_voice_room" read the users list, and every other scene reads the
	 * members list.
	 */
	public List<User> pickUsers(UserListP userList) {
		if ("groupchat".equals(scene)||"full_voice_room".equals(scene)) {
			return userList.getUsers();
		}
		return userList.getMembers();
	}

	public List<GiftP> getGiftPages() {
		return this.giftPages;
	}

	public List<SelectNumber> getSelectNumbers() {
		return this.selectNumbers;
	}

	/**
	 * Ids 3 and 7 give "3,7," with a trailing comma, and no selection gives "". The order follows
	 * HashMap iteration, not selection order.
	 */
	public String getSelectedUserIds() {
		StringBuilder builder = new StringBuilder("");
		for (Integer id : selectedUsers.keySet()) {
			builder.append(id);
			builder.append(",");
		}
		return builder.toString();
	}

	public void selectUser(User user) {
		selectedUsers.put(user.getId(), user);
	}

	public void unselectUser(User user) {
		selectedUsers.remove(Integer.valueOf(user.getId()));
	}

	public void clearSelectedUsers() {
		selectedUsers.clear();
	}

	public Recharge getRecharge() {
		return recharge;
	}

	/**
	 * A null pack leaves the previous gifts in place. Normal and noble packs use gifts, bag packs
	 * use props, and designation packs use designations. A pack of none of these types leaves the
	 * list empty.
	 */
	public void setGiftPack(GiftP pack) {
		if (pack == null) {
			return;
		}
		this.giftPack = pack;
		gifts.clear();
		if (pack.isNormal()) {
			if (pack.getGifts() != null) {
				gifts.addAll(pack.getGifts());
			}
		} else if (pack.isNoble()) {
			if (pack.getGifts() != null) {
				gifts.addAll(pack.getGifts());
			}
		} else if (pack.isBag()) {
			if (pack.getProps() != null) {
				gifts.addAll(pack.getProps());
			}
		} else if (pack.isDesignation()) {
			if (pack.getDesignations() != null) {
				gifts.addAll(pack.getDesignations());
			}
		}
	}

	public List<Gift> getGifts() {
		return gifts;
	}

    public String getOptionId(){
        return optionId;
    }

    public UserListP getUserList() {
		return mUserList;
	}

	public GiftListP getGiftList() {
		return giftListP;
	}

	public User getReceiver() {
		return receiver;
	}

	public void setTargetId(String targetId){
        this.targetId=targetId;
    }

	/**
	 * receiver must be non-null because its id is read at once to keep receiverId in step.
	 */
	public void setReceiver(User receiver) {
		this.receiver = receiver;
		this.receiverId = receiver.getId();
	}

	public void showToast4(String msg) {
		if (view != null) {
			view.showToast(msg);
		}
	}

	public void showToastRes(int resId) {
		if (view != null) {
			view.showToast(resId);
		}
	}

	/**
	 * A page is appended only when the held page is unset or has a different current page. A first
	 * load after loadUserList has null lists, so mMembers is cleared and page 1 stored. Loading
	 * page 2 then compares 1 with 2 and appends. A repeated page 2 response is dropped.
	 */
	private RequestDataCallback<UserListP> userListCallback = new RequestDataCallback<UserListP>(false, true) {
		@Override
		public void dataCallback(UserListP resp) {
			if (null != view) {
				view.requestDataFinish();
			}

			if (!handleResult(resp,true)) {
				return;
			}
			// Stops before touching paging state, so after destroy no page is recorded or
			// appended.
			if (null == view) {
				return;
			}

			if (resp.getError() == 0) {
				if (pickUsers(mUserList)==null) {
					mMembers.clear();
				}

				// skip a page that was already loaded
				if (pickUsers(mUserList)!=null && mUserList.getCurrent_page() == resp.getCurrent_page()) {
					return;
				} else {

					mUserList = resp;
				}
				if (pickUsers(resp)!=null) {
					mMembers.addAll(pickUsers(resp));
					// Re-marks every loaded member, earlier pages included, not just the new page.
					if (isMultiSelect()) {
						selectAllMembers(true);
					}
				}
				if (view != null) {
                    view.setEmptyState(mMembers.isEmpty());
				}
			} else {
				if (view != null) {
					view.showToast(resp.getError_reason());
				}
			}
		}
	};

	public void selectAllMembers(boolean select) {
		if (mMembers == null) {
			return;
		}
		for (User user : mMembers) {
			user.setSelect(select);
		}
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setOptionId(String optionId) {
        MLog.i("shizhe"," optionId setOptionId "+optionId);
		this.optionId = optionId;
	}

    /**
     * The list is cleared once handleResult passes, so an error response leaves it empty rather
     * than stale.
     */
    public void loadSelectNumbers(){
        api.getSelectNumber(new RequestDataCallback<SelectNumberP>(false, false, this) {
            @Override
            public void dataCallback(SelectNumberP result) {
                if (!handleResult(result,true)) {
                    return;
                }
                selectNumbers.clear();
                if (result.getError() == 0) {
                    if (result.getList() != null) {
                        selectNumbers.addAll(result.getList());
                    }
                } else {
                    if (view != null) {
                        view.showToast(result.getError_reason());
                    }
                }
            }
        });
    }

	/**
	 * The family chat endpoint takes only optionId. The other scenes also send tabId and
	 * receiverId as a string, which is "0" when no receiver is set.
	 */
	public void loadGifts(String tabId) {
		if (TextUtils.equals("familychat", scene)) {
			api.getGiftsByCategory(optionId, giftListCallback);
 		} else {
            MLog.i("shizhe"," optionId gifts "+optionId);
			api.getGiftList(scene, optionId, tabId,String.valueOf(receiverId),giftListCallback);
		}
	}

	/**
	 * On the last page it disables load-more and sends no request.
	 */
	public void loadMoreUsers() {
		if (mUserList.isLastPaged()) {
			view.setLoadMoreEnabled(false);
			return;
		}

		api.getGiftRecipients(scene, optionId, mUserList, userListCallback);

	}

	/**
	 * Nulling both lists makes the next response count as a fresh first page, so userListCallback
	 * clears mMembers before appending.
	 */
	public void loadUserList() {
		mUserList.setUsers(null);
		mUserList.setMembers(null);

		api.getGiftRecipients(scene, optionId, mUserList, userListCallback);
	}

	public void sendGift(Gift gift, int position, String sourceId, String roomTag) {
		if (view != null) {
			view.showProgress(R.string.loading, false, true);
		}

		// Maps scene to the server scene type: "live" to "room", "groupchat" or "groupmember" to
		// "group", "familychat" to "family", and "full_voice_room" to "voice_room". Anything else
		// stays "normal".
		String sceneType = "normal";
		if (TextUtils.equals("live", scene)) {
			sceneType = "room";
		} else if (TextUtils.equals("groupchat", scene) || TextUtils.equals("groupmember", scene)) {
			sceneType = "group";
		} else if (TextUtils.equals("familychat", scene)) {
			sceneType = "family";
		} else if (TextUtils.equals("full_voice_room", scene)) {
			sceneType = "voice_room";
		}

		// Sends both the sourceId argument and the sourceId field as separate parameters.
		api.sendGiftWithMessage(sceneType, this.optionId, sourceId, gift.getId(), position, roomTag, this.sourceId, new RequestDataCallback<Gift>() {
			@Override
			public void dataCallback(Gift resp) {
				if (view != null) {
					view.hideProgress();
				}
				if (!handleResult(resp, false)) {
					return;
				}
				if (resp.isSuccess()) {
					// With no receiver set (0), the response's receiver id is left as returned.
					if (receiverId > 0) {
						resp.setReceiver_id(receiverId);
					}
					if (view != null) {
						view.onGiftSent(resp);
					}
				} else {
					if (view != null) {
						view.showToast(resp.getError_reason());
					}
				}
			}
		});
	}

	public void sendDesignationGift(Gift gift){
		if (view != null) {
			view.showProgress(R.string.loading, false, true);
		}
		// targetId, receiverId and the gift count go as strings. On success the view gets
		// onDesignationSent rather than onGiftSent.
		api.getDesignation(targetId,String.valueOf(receiverId),String.valueOf(gift.getNum()),gift.getId(),gift.getType(), new RequestDataCallback<Designation>() {
			@Override
			public void dataCallback(Designation resp) {
				if (view != null) {
					view.hideProgress();
				}
				if (!handleResult(resp, false)) {
					return;
				}
				if (resp.isSuccess()) {
					if (view != null) {
						view.onDesignationSent(resp);
					}
				} else {
					if (view != null) {
						view.showToast(resp.getError_reason());
					}
				}

			}
		});

	}

	public void giveGift(Gift gift, String roomTag, int position) {
		if (view != null) {
			view.showProgress(R.string.loading, false, true);
		}

		// Passes the raw scene, not the mapped scene type that sendGift uses.
		api.sendGiftWithCount(scene,roomTag,String.valueOf(receiverId),gift.getId(),position,optionId,
                new RequestDataCallback<Gift>() {
                    @Override
                    public void dataCallback(Gift resp) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        if (!handleResult(resp, false)) {
                            return;
                        }
                        if (resp.isSuccess()) {
                            resp.setReceiver_id(receiverId);
                            if (view != null) {
                                view.onGiftSent(resp);
                            }
                        } else {
                            if (view != null) {
                                view.showToast(resp.getError_reason());
                            }
                        }
                    }
                });
	}
	
	public void buyDesignation(Designation designation) {
		if (view != null) {
			view.showProgress(R.string.loading, false, true);
		}

		api.sendDesignationGift(designation, new RequestDataCallback<Gift>() {
			@Override
			public void dataCallback(Gift resp) {
				if (view != null) {
					view.hideProgress();
				}
				if (!handleResult(resp, false)) {
					return;
				}
				if (resp.isSuccess()) {
                    resp.setReceiver_id(receiverId);
					if (view != null) {
						view.onGiftSent(resp);
					}
				} else {
					if (view != null) {
						view.showToast(resp.getError_reason());
					}
				}
			}
		});
	}

	@Override
	public void onStatus(int status) {
	}

	@Override
	public void onData(String type, List data) {
		// Reads only the first element of the event data as a RechargeOrder. The balance reaches
		// the view only when it exists and its account type is 1.
		if (TextUtils.equals(type, "order")) {
			RechargeOrder order = (RechargeOrder) data.get(0);
			if(null!=view&&null!=order.getBalance()&&order.getBalance().getAccount_type()==1) view.updateBalance(order.getBalance());
		}
	}

	/**
	 *向多人送礼物
	 **/
	public void sendGiftToMembers(String type, String selectIds, Gift gift, int gift_num){
		MLog.d("songjun","selectIds:"+selectIds+"--type:"+type);
		// selectIds is a comma-joined id string such as getSelectedUserIds produces. Unlike the
		// single-send methods, no progress is shown here.
		api.sendBatchGift(scene,selectIds, gift.getId(), gift_num, optionId,type,sourceId, new
						RequestDataCallback<Gift>(){
			@Override
			public void dataCallback(Gift result) {
				if (!handleResult(result, false)) {
					return;
				}
				if (view != null) {
					view.hideProgress();
				}
				if (result.isSuccess()) {
					if (view != null) {
						// Runs only while a view is attached, so multi-select stays on if the
						// panel is already destroyed.
						setMultiSelect(false);
						view.onGiftSent(result);
					}
				} else {
					if (view != null) {
						view.showToast(result.getError_reason());
					}
				}
			}
		});
	}

}
