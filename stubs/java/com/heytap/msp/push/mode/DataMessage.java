// Stand-in for the OPPO push SDK's data message (push is not rebuilt).
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getType() {
        return 4103;
    }
}
