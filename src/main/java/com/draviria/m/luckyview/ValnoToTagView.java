package com.draviria.m.luckyview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.model.protocol.bean.LuckyBag;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky bags open in a room, one tag each. A tap on a tag opens the bag; a new bag pops up in
 * the anim layout first.
 */
public class ValnoToTagView extends LinearLayout {
    public List<LuckyBag> bags = new ArrayList<>();
    public ValnoToAnimView animLayout;
    public Callback callback;

    /**
     * Each screen overrides the names it uses; a tap reaches onValnoToClick, onBagClick and onSend
     * in that order of defaults.
     */
    public interface Callback {
        default void onValnoToClick(LuckyBag bag) {
            onBagClick(bag);
        }

        default void onBagClick(LuckyBag bag) {
            onSend(bag);
        }

        default void onSend(LuckyBag bag) {
        }

        default void onValnoToShown(LuckyBag bag) {
        }

        default void onBagFinish(LuckyBag bag) {
            onBagDismiss(bag);
        }

        default void onBagDismiss(LuckyBag bag) {
            onDismiss(bag);
        }

        default void onDismiss(LuckyBag bag) {
        }
    }

    public interface TagCallback extends Callback {
    }

    public interface ValnoToCallback extends Callback {
    }

    public interface ValnoToTagListener extends Callback {
    }

    public ValnoToTagView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ValnoToTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAnimLayout(ValnoToAnimView animLayout) {
        this.animLayout = animLayout;
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    public void setBags(List<LuckyBag> list) {
        bags.clear();
        if (list != null) {
            bags.addAll(list);
        }
        render();
    }

    public void setLuckyBags(List<LuckyBag> list) {
        setBags(list);
    }

    public void setData(List<LuckyBag> list) {
        setBags(list);
    }

    public int indexOf(LuckyBag bag) {
        for (int i = 0; i < bags.size(); i++) {
            if (bags.get(i).getId() == bag.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds a new bag or replaces the one with the same id.
     */
    public void updateBag(LuckyBag bag) {
        if (bag == null) {
            return;
        }
        int index = indexOf(bag);
        if (index >= 0) {
            bags.set(index, bag);
        } else {
            bags.add(bag);
            if (animLayout != null) {
                animLayout.play(bag);
            }
            if (callback != null) {
                callback.onValnoToShown(bag);
            }
        }
        render();
    }

    public void addValnoTo(LuckyBag bag) {
        updateBag(bag);
    }

    public void updateValnoTo(LuckyBag bag) {
        updateBag(bag);
    }

    public void removeBag(LuckyBag bag) {
        if (bag == null) {
            return;
        }
        int index = indexOf(bag);
        if (index >= 0) {
            LuckyBag removed = bags.remove(index);
            if (callback != null) {
                callback.onBagFinish(removed);
            }
        }
        render();
    }

    public void removeValnoTo(LuckyBag bag) {
        removeBag(bag);
    }

    public void render() {
        removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final LuckyBag bag : bags) {
            ImageView tag = new ImageView(getContext());
            if (!TextUtils.isEmpty(bag.getTag_url())) {
                Glide.with(tag).load(bag.getTag_url()).into(tag);
            }
            tag.setContentDescription(bag.getName());
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onValnoToClick(bag);
                    }
                }
            });
            addView(tag, new LayoutParams(size, size));
        }
        setVisibility(bags.isEmpty() ? GONE : VISIBLE);
    }

    public void release() {
        bags.clear();
        removeAllViews();
        callback = null;
        if (animLayout != null) {
            animLayout.clear();
        }
    }
}
