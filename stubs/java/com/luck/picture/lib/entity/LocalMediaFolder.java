// Stand-in for PictureSelector's media folder.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private long bucketId;
    private String name;
    private int checkedNum;
    private List<LocalMedia> data = new ArrayList<>();

    public LocalMediaFolder() {
    }

    public LocalMediaFolder(long bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }

    /** The folder's id; -1 stands for the folder of all media. */
    public long getBucketId() {
        return bucketId;
    }

    /** The folder's name. */
    public String getName() {
        return name;
    }

    /** How many of the selected items lie in this folder. */
    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }
}
