package com.bravatro.giftview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.model.protocol.bean.Gift;
import com.app.svga.SVGAImageView;
import com.y.c.m.giftview.R;

import java.util.ArrayList;
import java.util.List;

import app.gift.GiftPresenter;
import base.ImageLoader;

/**
 * One page of the gift panel grid. A live-free gift counts down once a second and reports the
 * time left to the listener until it can be sent again.
 */
public class GiftAdapter extends BaseAdapter {

    public interface GiftClickListener {
        void onGiftClick(int position, Gift gift, GiftViewHolder holder);

        void onCountdownFinished(long time);
    }

    public static class GiftViewHolder {
        public View itemView;
        public ImageView imageView;
        public SVGAImageView svgaView;
        public TextView nameView;
        public TextView priceView;
        public TextView numView;

        public GiftViewHolder(View itemView) {
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.iv_gift);
            svgaView = itemView.findViewById(R.id.svga_gift);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            numView = itemView.findViewById(R.id.tv_num);
        }
    }

    public Context context;
    public List<Gift> gifts;
    public boolean vipGifts;
    public boolean bag;
    public GiftPresenter presenter;
    public GiftClickListener listener;
    public ImageLoader imageLoader;
    public Handler handler = new Handler(Looper.getMainLooper());

    public GiftAdapter(Context context, List<Gift> gifts, boolean vipGifts, GiftPresenter presenter, boolean bag) {
        this.context = context;
        this.presenter = presenter;
        this.imageLoader = new ImageLoader(-1);
        updateData(gifts, vipGifts, bag);
    }

    public void setListener(GiftClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Gift> gifts, boolean vipGifts, boolean bag) {
        this.gifts = gifts == null ? new ArrayList<Gift>() : gifts;
        this.vipGifts = vipGifts;
        this.bag = bag;
        handler.removeCallbacks(countdown);
        for (Gift gift : this.gifts) {
            if (gift != null && gift.isLiveFree() && !gift.isLiveFreeTimerStopped()) {
                handler.postDelayed(countdown, 1000);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ticks the live-free gifts down by one second; the timer stops when none is left running.
     */
    public Runnable countdown = new Runnable() {
        @Override
        public void run() {
            boolean running = false;
            for (Gift gift : gifts) {
                if (gift == null || !gift.isLiveFree() || gift.isLiveFreeTimerStopped()) {
                    continue;
                }
                long left = gift.getLeftTime() - 1;
                gift.setLeftTime(left < 0 ? 0 : left);
                if (left <= 0) {
                    gift.setLiveFreeTimerStopped(true);
                } else {
                    running = true;
                }
                if (listener != null) {
                    listener.onCountdownFinished(gift.getLeftTime());
                }
            }
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Gift getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GiftViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_grid, parent, false);
            holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        final Gift gift = gifts.get(position);
        imageLoader.displayImage(gift.getImage_url(), holder.imageView);
        holder.imageView.setVisibility(View.VISIBLE);
        if (holder.svgaView != null) {
            holder.svgaView.setVisibility(View.GONE);
        }
        holder.nameView.setText(gift.getName());
        holder.priceView.setText(gift.isLiveFree() ? "免费" : String.valueOf(gift.getPrice()));
        if (bag && gift.getNum() > 0) {
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText("x" + gift.getNum());
        } else {
            holder.numView.setVisibility(View.GONE);
        }
        convertView.setSelected(gift.isSelect());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiftClick(position, gift, holder);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void onDestroy() {
        handler.removeCallbacks(countdown);
        listener = null;
    }
}
