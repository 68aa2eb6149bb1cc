package app.base;

import com.app.model.dao.bean.ChatMsgDM;

/**
 * The picture messages of a chat, for the preview pager.
 */
public interface ImagePreviewPresenter {

    int getChatMsgCount();

    ChatMsgDM getChatMsg(int position);
}
