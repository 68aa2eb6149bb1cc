package com.app.model.protocol.bean;

import java.io.Serializable;

public class Product implements Serializable {

    private int amount;
    private String price;
    private int give_diamond_amount;
    private String tag_text;
    private boolean is_selected;
    private String type;

    public static class GuideInfo implements Serializable {
        private String image_url;
        private String tag_url;
        private String name;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getTag_url() {
            return tag_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public int getGive_diamond_amount() {
        return give_diamond_amount;
    }

    public String getTag_text() {
        return tag_text;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
