package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.io.Serializable;
import java.util.List;

public class AuctionsConfigP extends BaseProtocol {

    private List<Relation> relations;
    private List<Duration> days;
    private List<Gift> gifts;

    public static class Duration implements Serializable {
        private int day;
        private String title;
        private boolean select;

        public int getDay() {
            return day;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class Relation implements Serializable {
        private String relation;
        private String title;
        private boolean select;

        public String getRelation() {
            return relation;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public List<Relation> getRelations() {
        return relations;
    }

    public List<Duration> getDays() {
        return days;
    }

    public List<Gift> getGifts() {
        return gifts;
    }
}
