package com.app.model.protocol.bean;

import java.io.Serializable;
import java.util.List;

public class DataCard implements Serializable {

    private Infos auth_info;
    private Infos distance_info;
    private Infos basic_info;
    private Infos chat_topic_info;
    private Infos albums_info;

    public static class Infos implements Serializable {
        private String age_text;
        private List<Album> albums;
        private String chat_topic;
        private String content;
        private String height_text;
        private String icon;
        private String id_card_client_url;
        private int id_card_status;
        private String occupation;
        private String real_person_client_url;
        private int real_person_status;
        private String upload_album_client_url;

        public String getAge_text() {
            return age_text;
        }

        public List<Album> getAlbums() {
            return albums;
        }

        public void setAlbums(List<Album> albums) {
            this.albums = albums;
        }

        public String getChat_topic() {
            return chat_topic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeight_text() {
            return height_text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId_card_client_url() {
            return id_card_client_url;
        }

        public int getId_card_status() {
            return id_card_status;
        }

        public void setId_card_status(int id_card_status) {
            this.id_card_status = id_card_status;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getReal_person_client_url() {
            return real_person_client_url;
        }

        public int getReal_person_status() {
            return real_person_status;
        }

        public void setReal_person_status(int real_person_status) {
            this.real_person_status = real_person_status;
        }

        public String getUpload_album_client_url() {
            return upload_album_client_url;
        }
    }

    public Infos getAuth_info() {
        return auth_info;
    }

    public Infos getDistance_info() {
        return distance_info;
    }

    public Infos getBasic_info() {
        return basic_info;
    }

    public Infos getChat_topic_info() {
        return chat_topic_info;
    }

    public Infos getAlbums_info() {
        return albums_info;
    }
}
