package com.alralor.baiduface;

/**
 * These fields are static and not final, so their values can be replaced at runtime.
 */
public class Config {
    /**
     * 授权 Licence
     */
    public static String licenseID = "YOUR_LICENSE_ID"; // 授权的 Licence
    public static String licenseFileName = "idl-license.face-android"; // License文件名

}
