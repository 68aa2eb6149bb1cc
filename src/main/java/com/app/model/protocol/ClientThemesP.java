package com.app.model.protocol;

public class ClientThemesP extends BaseProtocol {

    private ClientTheme client_theme;

    public ClientTheme getClient_theme() {
        return client_theme;
    }

    public static class ClientTheme {
        private String file_url;
        private int version_code;

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getVersion_code() {
            return version_code;
        }
    }
}
