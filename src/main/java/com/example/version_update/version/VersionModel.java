package com.example.version_update.version;

import java.io.Serializable;

/**
 * A new version to offer: forced == 1 means the prompt can't be dismissed.
 */
public class VersionModel implements Serializable {
    public int forced;
    public String desc;
    public String url;
    public String versionName;
    public int versionCode;
}
