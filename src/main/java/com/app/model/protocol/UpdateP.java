package com.app.model.protocol;

/**
 * The newest version of the app: where to download it and whether the update is forced.
 */
public class UpdateP extends BaseProtocol {
    public String version_name;
    public int version_code;
    public String file_url;
    public String feature;
    public int force_update;
    public boolean isManualDownload;
}
