/*
 * App-wide constants: a key string, a version key name, a page size of 10 and request code 2000.
 */
package com.teldero.hxgtproperty.constants;

public class Const {

    public static final String KEY="YOUR_KEY";

    //应用版本号
    public  static final String VERSION="version";

    public  static final int  PAGE_SIZE=10;

    public static final String ADDPIC = "addpic";

    //回调标志
    public  static final int REQUEST_CODE = 2000;

}
