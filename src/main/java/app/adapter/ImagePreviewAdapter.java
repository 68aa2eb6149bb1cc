/*
 * Shows the images of chat messages, one row per message. The presenter supplies both the row
 * count and each message. Every row loads the big URL of its message's image into the image view.
 */
package app.adapter;

import app.base.ImagePreviewPresenter;

import kotlin.jvm.internal.Intrinsics;

import com.app.base.R;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.Image;

public final class ImagePreviewAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    public final ImagePreviewPresenter presenter;

    public ImagePreviewAdapter(ImagePreviewPresenter presenter) {
        // A null presenter throws immediately.
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_item_image_preview;
    }

    @Override
    public int getItemCount() {
        return this.presenter.getChatMsgCount();
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        ChatMsgDM chatMsgDM = this.presenter.getChatMsg(position);
        if (chatMsgDM != null) {
            if (holder != null) {
                int i = R.id.iv_img;
                Image image = chatMsgDM.getImage();
                // A message without an image throws here instead of leaving the row empty.
                Intrinsics.checkNotNullExpressionValue(image, "image");
                holder.loadImage(i, image.getBig_url());
            }
        }
    }
}
