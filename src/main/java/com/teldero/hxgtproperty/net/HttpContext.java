/*
 * Builds the three form fields a request carries. enParams turns the parameter map into JSON and
 * passes it with KEY through Algorithm.DesEncryptECB to form "parameter". It then applies
 * Algorithm.Md5Encrypt to that result, wrapped in KEY on both sides, to form "accesstoken", and
 * puts the method under "url".
 */
package com.teldero.hxgtproperty.net;

import com.teldero.hxgtproperty.util.Algorithm;
import com.teldero.hxgtproperty.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class HttpContext {

    protected static final String BASE_URL = "http://203.0.113.10:8103/Interface/Go";

    protected static final String KEY = "XXXXXXXX";

    protected Map<String, String> enParams(Map<String, Object> paramMap, String method) {
        String mParams = Algorithm.DesEncryptECB(GsonUtil.INSTANCE.toJson(paramMap), KEY);
        String token = Algorithm.Md5Encrypt(KEY + mParams + KEY);
        Map<String, String> map = new HashMap<>();
        map.put("url", method);
        map.put("parameter", mParams);
        map.put("accesstoken", token);
        return map;
    }
}
