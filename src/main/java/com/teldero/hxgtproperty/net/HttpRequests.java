/*
 * Wraps the app's Retrofit HTTP service so screens can call each server operation as a plain
 * method with a parameter map and an RxJava Observer. Each request method follows the same path.
 * It encrypts the parameters with enParams, or builds a multipart form with toMultipartBody for
 * uploads. It computes a fresh platform token with getPlattokenparas and passes both to the
 * matching HttpService call. It then maps the server's Result envelope to its payload, turning a
 * false status into an ApiException, and runs the call on the IO scheduler with results delivered
 * on the Android main thread. One instance is shared through getInstance, and setContext must be
 * called on it before any request, because the user lookup and image compression depend on the
 * context it stores.
 */
package com.teldero.hxgtproperty.net;

import android.content.Context;
import android.util.Log;

import com.teldero.hxgtproperty.constants.Method;
import com.teldero.hxgtproperty.exception.ApiException;
import com.teldero.hxgtproperty.pojo.Authorize;
import com.teldero.hxgtproperty.pojo.AuthorizeBean;
import com.teldero.hxgtproperty.pojo.Code;
import com.teldero.hxgtproperty.pojo.Complain;
import com.teldero.hxgtproperty.pojo.ComplainBean;
import com.teldero.hxgtproperty.pojo.Contact;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.FaceImage;
import com.teldero.hxgtproperty.pojo.Feedback;
import com.teldero.hxgtproperty.pojo.FeedbackBean;
import com.teldero.hxgtproperty.pojo.Head;
import com.teldero.hxgtproperty.pojo.Inspect;
import com.teldero.hxgtproperty.pojo.InspectBean;
import com.teldero.hxgtproperty.pojo.InspectInfoBean;
import com.teldero.hxgtproperty.pojo.LoopAD;
import com.teldero.hxgtproperty.pojo.LoopADBean;
import com.teldero.hxgtproperty.pojo.ManagerData;
import com.teldero.hxgtproperty.pojo.Monitor;
import com.teldero.hxgtproperty.pojo.MonitorBean;
import com.teldero.hxgtproperty.pojo.MonitorToken;
import com.teldero.hxgtproperty.pojo.MyTask;
import com.teldero.hxgtproperty.pojo.Notice;
import com.teldero.hxgtproperty.pojo.NoticeBean;
import com.teldero.hxgtproperty.pojo.OpenRecord;
import com.teldero.hxgtproperty.pojo.OpenRecordBean;
import com.teldero.hxgtproperty.pojo.Police;
import com.teldero.hxgtproperty.pojo.PoliceBean;
import com.teldero.hxgtproperty.pojo.PwdBean;
import com.teldero.hxgtproperty.pojo.PwdOpen;
import com.teldero.hxgtproperty.pojo.RecordBean;
import com.teldero.hxgtproperty.pojo.Repair;
import com.teldero.hxgtproperty.pojo.RepairBean;
import com.teldero.hxgtproperty.pojo.RepairType;
import com.teldero.hxgtproperty.pojo.RepairTypeBean;
import com.teldero.hxgtproperty.pojo.Result;
import com.teldero.hxgtproperty.pojo.Task;
import com.teldero.hxgtproperty.pojo.TaskBean;
import com.teldero.hxgtproperty.pojo.TaskResult;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.pojo.UserBean;
import com.teldero.hxgtproperty.pojo.VersionBean;
import com.teldero.hxgtproperty.util.Algorithm;
import com.teldero.hxgtproperty.util.GsonUtil;
import com.teldero.hxgtproperty.util.MimeUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import id.zelory.compressor.Compressor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reached only through getInstance, so the service, context, compressor and token fields below are
 * process-wide state shared by every caller.
 */
public class HttpRequests {

    /**
     * Used for three jobs: as the DES key for the parameter JSON in enParams, as the DES key for
     * both layers of the platform token in getPlattokenparas, and as the prefix and suffix around
     * the ciphertext before hashing it into the access token.
     */
    public static final String KEY = "<DES_KEY>";
    public static final String BASE_FILE_HOST = "http://files.example/";
    private static final String TAG = "HttpRequests";
    /**
     * Message given to ApiException when the server reports success but a payload that the caller
     * needs, such as a list wrapper or detail object, is missing.
     */
    private static final String SERVER_ERROR = "系统异常";
    /**
     * Static and mutable: setBaseUrl replaces it and rebuilds the Retrofit service, so the value
     * read here is only the default until that happens.
     */
    private static String BASE_URL = "http://api.example/Interface/";
    /**
     * Replaced wholesale by createService; requests already built from the previous instance keep
     * using the previous base URL.
     */
    private HttpService httpService;
    /**
     * Created in setContext; toMultipartBody calls it for every file, so uploads need setContext
     * to have run first or this field is still null.
     */
    private Compressor compressor;
    /**
     * Read by getPlattokenparas to load the signed-in user; stays null until setContext is called.
     */
    private Context context;
    /**
     * Holds the most recently computed platform token; every request method recomputes and
     * overwrites it just before its call, so it is not a cached value that survives between
     * requests.
     */
    private String plattokenparas;

    /**
     * Private so the only instance is the one created by SingletonHolder; the Retrofit service is
     * built immediately from the current BASE_URL.
     */
    private HttpRequests() {
        createService();
    }

    /**
     * Builds a Retrofit instance from the current BASE_URL, with Gson for parsing response bodies
     * into Result types and the RxJava 2 adapter so that HttpService methods return Observables
     * that the request methods chain on.
     */
    private void createService() {
        // Clears the old service reference before the replacement is built, so the field never
        // points at a service for a different base URL once this method returns.
        httpService = null;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL) //服务器地址
                .client(ClientFactory.create(BASE_URL)) //调用自定义的OkHttpClient
                .addConverterFactory(GsonConverterFactory.create()) //解析方法
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //和RxJava关联起来
                .build();
        // Retrofit generates the HttpService implementation here; every request method below goes
        // through this one object.
        httpService = retrofit.create(HttpService.class);
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Changing the host needs both steps: the static field is updated first so createService reads
     * the new value, then the shared instance rebuilds its service.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        // If the singleton did not exist yet, getInstance constructs it with the new URL and
        // createService then runs a second time with the same value, so the end result is the same
        // either way.
        getInstance().createService();
    }

    /**
     * 设置上下文环境
     *
     * @param context
     */
    public void setContext(Context context) {
        // Must be called once before issuing requests: getPlattokenparas passes this context to
        // UserUtil, and the compressor built next is what toMultipartBody uses to shrink uploaded
        // images.
        this.context = context;
        // A new Compressor is created on each call, so passing a different context also replaces
        // the compressor bound to the old one.
        compressor = new Compressor(context);
    }

    /**
     * Builds the encrypted platform token that accompanies every request, stores it in
     * plattokenparas and returns it. The user's app key and token are read through UserUtil and
     * fall back to empty strings when no user is stored, which is the case before login or
     * registration. A current timestamp makes the value different on each call.
     */
    public String getPlattokenparas() {
        User user = UserUtil.getUser(context);
        // Both values start empty so that requests made while signed out, such as login, code
        // requests or registration, still send a token of the same shape.
        String platappkey = "";
        String plattoken = "";
        if (user != null) {
            platappkey = user.getPlatappkey();
            plattoken = user.getPlattoken();
        }
        // Milliseconds since the epoch; the same value goes into both the signed string and the
        // JSON, so the two can be checked against each other.
        long timestamp = System.currentTimeMillis();
        // Signature input is plain concatenation with no separator: for app key "a1", token "t9"
        // and timestamp 1234 the encrypted text is "a1t91234".
        String parasecrect = Algorithm.DesEncryptECB(platappkey + plattoken + timestamp, KEY);
        Map<String, Object> platMap = new HashMap<>();
        platMap.put("platappkey", platappkey);
        platMap.put("plattoken", plattoken);
        platMap.put("timestamp", timestamp);
        platMap.put("parasecrect", parasecrect);
        // The four fields are serialised to JSON first; the whole JSON string is then encrypted
        // again with the same key to form the value sent to the server.
        String plattokenparasStr = GsonUtil.INSTANCE.toJson(platMap);
        // The encrypted result is kept in the shared field as well as returned; the request
        // methods assign it again, so both paths leave the field holding the newest value.
        plattokenparas = Algorithm.DesEncryptECB(plattokenparasStr, KEY);
        return plattokenparas;
    }

    /**
     * 人脸查询
     *
     * @param params
     * @param observer
     */
    public void findFace(Map<String, Object> params, Observer<FaceImage> observer) {
        // Looks up the user's registered face record. The server's data object goes to the
        // observer as is; if it is null, RxJava 2 does not allow null from map, so the observer
        // gets onError instead of onNext.
        Map<String, String> mParams = enParams(params, Method.FACEMYFACE);
        plattokenparas = getPlattokenparas();
        // The call is only built here; nothing is sent until subscribe at the end of the chain,
        // which then starts the request on the IO scheduler.
        httpService.findFace(mParams, plattokenparas)
                .map(new Function<Result<FaceImage>, FaceImage>() {
                    @Override
                    public FaceImage apply(Result<FaceImage> result) throws Exception {
                        // A false status becomes an ApiException carrying the server's message;
                        // thrown inside map, it ends the stream and reaches the observer's onError
                        // on the main thread.
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 录入人脸
     *
     * @param params
     * @param files
     * @param observer
     */
    public void createFace(Map<String, Object> params, Map<String, File> files, Observer<Boolean> observer) {
        // Uploads face images together with the form parameters. The parameters are encrypted into
        // form fields and each file is compressed and added as a part by toMultipartBody before
        // the token is computed.
        MultipartBody multipartBody = toMultipartBody(params, files, Method.FACEADD);
        plattokenparas = getPlattokenparas();
        httpService.createFace(multipartBody, plattokenparas)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        // The server's data is ignored for this call; success is reported only as
                        // true.
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns the one shared instance, created by the JVM on the first call when it initialises
     * SingletonHolder.
     */
    public static HttpRequests getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 登录接口
     *
     * @param params
     * @param consumer
     * @param observer
     */
    public void login(Map<String, Object> params, Consumer<UserBean> consumer, Observer<UserBean> observer) {
        // Sends the login form. Because the user is not signed in yet, the platform token built
        // next carries empty key and token fields unless a user is already stored.
        Map<String, String> mParams = enParams(params, Method.PdLogin);
        plattokenparas = getPlattokenparas();
        // The consumer runs through doOnNext before observeOn, so it receives the UserBean on the
        // background thread, ahead of the observer on the main thread. This lets a caller persist
        // the user before the UI reacts, and an exception thrown by the consumer is routed to the
        // observer's onError.
        httpService.login(mParams, plattokenparas)
                .map(new Function<Result<UserBean>, UserBean>() {
                    @Override
                    public UserBean apply(Result<UserBean> userBeanResult) throws Exception {
                        if (!userBeanResult.isStatus()) {
                            throw new ApiException(userBeanResult.getMsg());
                        }
                        return userBeanResult.getData();
                    }
                })
                .doOnNext(consumer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取注册验证码
     * @param params
     * @param observer
     */
    public void getRegisterCode(Map<String, Object> params, Observer<Code> observer){
        // Requests a verification code for registration; its method constant differs from
        // getCode's, and unlike getCode a missing payload is not turned into the SERVER_ERROR
        // message.
        Map<String, String> mParams = enParams(params, Method.UserPhoneCode);
        plattokenparas = getPlattokenparas();
        httpService.getRegisterCode(mParams, plattokenparas)
                .map(new Function<Result<Code>, Code>() {
                    @Override
                    public Code apply(Result<Code> codeResult) throws Exception {
                        if (!codeResult.isStatus()) {
                            throw new ApiException(codeResult.getMsg());
                        }
                        return codeResult.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取验证码
     *
     * @param params
     * @param observer
     */
    public void getCode(Map<String, Object> params, Observer<Code> observer) {
        // Requests a verification code for other flows; here a successful response without a Code
        // object is treated as an error.
        Map<String, String> mParams = enParams(params, Method.PdPhoneSend);
        plattokenparas = getPlattokenparas();
        httpService.getCode(mParams, plattokenparas)
                .map(new Function<Result<Code>, Code>() {
                    @Override
                    public Code apply(Result<Code> codeResult) throws Exception {
                        if (!codeResult.isStatus()) {
                            throw new ApiException(codeResult.getMsg());
                        }
                        Code code = codeResult.getData();
                        // With status true but no data, the observer receives an ApiException with
                        // the fixed system-error message rather than a null-value error from
                        // RxJava.
                        if (code == null){
                            throw new ApiException(SERVER_ERROR);
                        }
                        return code;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册用户
     * @param params
     * @param observer
     */
    public void register(Map<String, Object> params, Observer<Object> observer) {
        // Registers a new user; the observer type is Object because the server may or may not
        // return data.
        Map<String, String> mParams = enParams(params, Method.UserPhoneUserauthentication);
        plattokenparas = getPlattokenparas();
        httpService.register(mParams, plattokenparas)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        // A success without payload is reported as Boolean true, so the observer
                        // never receives null: a null data field yields true, and a non-null one
                        // is passed through unchanged.
                        return result.getData() != null ? result.getData() : true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 重置密码
     *
     * @param params
     * @param observer
     */
    public void resetPwd(Map<String, Object> params, Observer<PwdBean> observer) {
        // Resets a forgotten password; the returned PwdBean is passed through without a null
        // check.
        Map<String, String> mParams = enParams(params, Method.PdPasswordSave);
        plattokenparas = getPlattokenparas();
        httpService.resetPwd(mParams, plattokenparas)
                .map(new Function<Result<PwdBean>, PwdBean>() {
                    @Override
                    public PwdBean apply(Result<PwdBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 修改密码
     *
     * @param params
     * @param observer
     */
    public void updatePwd(Map<String, Object> params, Observer<PwdBean> observer) {
        // Changes the password of the signed-in user; the only difference from resetPwd is the
        // method constant placed in the encrypted form.
        Map<String, String> mParams = enParams(params, Method.PdPasswordUp);
        plattokenparas = getPlattokenparas();
        httpService.updatePwd(mParams, plattokenparas)
                .map(new Function<Result<PwdBean>, PwdBean>() {
                    @Override
                    public PwdBean apply(Result<PwdBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * ic卡列表
     * @param params
     * @param consumer
     * @param observer
     */
    public void findICList(Map<String, Object> params,Consumer<UserBean> consumer, Observer<UserBean> observer){
        // Fetches the user's IC card information. The server returns a UserBean here, and the
        // consumer runs on the background thread before delivery, as in login.
        Map<String, String> mParams = enParams(params, Method.IcChange);
        plattokenparas = getPlattokenparas();
        httpService.findICList(mParams, plattokenparas)
                .map(new Function<Result<UserBean>, UserBean>() {
                    @Override
                    public UserBean apply(Result<UserBean> userBeanResult) throws Exception {
                        if (!userBeanResult.isStatus()) {
                            throw new ApiException(userBeanResult.getMsg());
                        }
                        return userBeanResult.getData();
                    }
                })
                .doOnNext(consumer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 临时密码
     * @param params
     * @param observer
     */
    public void findPwd(Map<String, Object> params, Observer<PwdOpen> observer){
        // Fetches a temporary door password for the current user.
        Map<String, String> mParams = enParams(params, Method.TempasswordGet);
        plattokenparas = getPlattokenparas();
        httpService.findPwd(mParams, plattokenparas)
                .map(new Function<Result<PwdOpen>, PwdOpen>() {
                    @Override
                    public PwdOpen apply(Result<PwdOpen> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 门禁信息
     *
     * @param params
     * @param consumer
     * @param observer
     */
    public void findDoorList(Map<String, Object> params, Consumer<DoorBean> consumer, Observer<DoorBean> observer) {
        // Fetches the user's access-control data as a whole DoorBean, letting the consumer handle
        // it off the main thread before the observer gets it.
        Map<String, String> mParams = enParams(params, Method.PdRkeInfo);
        plattokenparas = getPlattokenparas();
        httpService.findDoorList(mParams, plattokenparas)
                .map(new Function<Result<DoorBean>, DoorBean>() {
                    @Override
                    public DoorBean apply(Result<DoorBean> houseResult) throws Exception {
                        if (!houseResult.isStatus()) {
                            throw new ApiException(houseResult.getMsg());
                        }
                        // A success response without data is rejected with the system-error
                        // message, so the consumer and observer only see non-null beans.
                        if (houseResult.getData() == null){
                            throw new ApiException(SERVER_ERROR);
                        }
                        return houseResult.getData();
                    }
                })
                .doOnNext(consumer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 开关门记录
     * @param params
     * @param observer
     */
    public void findRecordList(Map<String, Object> params, Observer<RecordBean> observer){
        // Fetches the door open and close records as the raw RecordBean, using the same method
        // constant as findOpenRecordList but parsing the response into a different type.
        Map<String, String> mParams = enParams(params, Method.PdDoorrecordList);
        plattokenparas = getPlattokenparas();
        httpService.findRecordList(mParams, plattokenparas)
                .map(new Function<Result<RecordBean>, RecordBean>() {
                    @Override
                    public RecordBean apply(Result<RecordBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 开关门记录
     *
     * @param params
     * @param observer
     */
    public void findOpenRecordList(Map<String, Object> params, Observer<List<OpenRecord>> observer) {
        // Same server method as findRecordList, but unwraps the list of OpenRecord entries so the
        // observer deals only with the list.
        Map<String, String> mParams = enParams(params, Method.PdDoorrecordList);
        plattokenparas = getPlattokenparas();
        httpService.findOpenRecordList(mParams, plattokenparas)
                .map(new Function<Result<OpenRecordBean>, List<OpenRecord>>() {
                    @Override
                    public List<OpenRecord> apply(Result<OpenRecordBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        OpenRecordBean openRecordBean = result.getData();
                        if (openRecordBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<OpenRecord> recordList = openRecordBean.getList();
                        // A missing list becomes an empty list, so an empty result reaches onNext
                        // instead of failing; only a missing wrapper object is an error.
                        if (recordList == null) {
                            recordList = new ArrayList<>();
                        }
                        return recordList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 门禁列表
     * @param params
     * @param observer
     */
    public void findGuardList(Map<String, Object> params, Observer<List<Door>> observer){
        // Uses the same service call and method constant as findDoorList, but reduces the nested
        // door tree to a flat list of entries of type "rke".
        Map<String, String> mParams = enParams(params, Method.PdRkeInfo);
        plattokenparas = getPlattokenparas();
        httpService.findDoorList(mParams, plattokenparas)
                .map(new Function<Result<DoorBean>, List<Door>>() {
                    @Override
                    public List<Door> apply(Result<DoorBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        DoorBean doorBean = result.getData();
                        // When the wrapper is missing the ApiException carries the server's own
                        // message, not SERVER_ERROR, even though the status was true.
                        if (doorBean == null) {
                            throw new ApiException(result.getMsg());
                        }
                        List<Door> doorlist = doorBean.getDoorlist();
                        // Starts from an empty list so that a null doorlist yields an empty result
                        // rather than an error.
                        List<Door> doors = new ArrayList<>();
                        if (doorlist != null){
                            // The list passed in is filled in place and the same object is
                            // returned, so the assignment changes nothing beyond keeping the
                            // reference explicit.
                            doors = recursions(doorlist, doors);
                        }
                        return doors;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 递归收集所有类型为 "rke" 的门禁
    private List<Door> recursions(List<Door> doorList, List<Door> doors){
        // Depth-first walk over the door tree in the order given. Each node is checked by type: a
        // match is collected and its own children are not visited, while any other node is
        // searched through its children. Example: [group G with children [rke A, group H with
        // children [rke B]], rke C] produces [A, B, C].
        for (Door door : doorList){
            // The comparison is called on the node's own type, so each node in the tree is
            // expected to carry a type value.
            if (door.getType().equals("rke")){
                doors.add(door);
            }else {
                // Leaf nodes that are not "rke" and have no children are skipped without being
                // added, so an empty or absent children list ends that branch.
                if (door.getData() != null && door.getData().size() > 0){
                    recursions(door.getData(), doors);
                }
            }
        }
        // Returns the same accumulator it was given; recursive calls rely on this sharing and
        // ignore their return value.
        return doors;
    }

    /**
     * 监控列表
     *
     * @param params
     * @param observer
     */
    public void findMonitorList(Map<String, Object> params, Observer<List<Monitor>> observer) {
        // Fetches the camera list, taking the entries from the bean's camera array and replacing a
        // missing array with an empty list.
        Map<String, String> mParams = enParams(params, Method.PHASECAMERALIST);
        plattokenparas = getPlattokenparas();
        httpService.findMonitorList(mParams, plattokenparas)
                .map(new Function<Result<MonitorBean>, List<Monitor>>() {
                    @Override
                    public List<Monitor> apply(Result<MonitorBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        MonitorBean monitorBean = result.getData();
                        if (monitorBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Monitor> monitors = monitorBean.getCamerarr();
                        if (monitors == null) {
                            monitors = new ArrayList<>();
                        }
                        return monitors;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取监控token
     * @param params
     * @param observer
     */
    public void findMonitorToken(Map<String, Object> params, Observer<MonitorToken> observer){
        // Fetches the token needed to view camera streams; a success response with no token is
        // reported as the system error so the observer never gets null.
        Map<String, String> mParams = enParams(params, Method.CAMERATOKEN);
        plattokenparas = getPlattokenparas();
        httpService.findMonitorToken(mParams, plattokenparas)
                .map(new Function<Result<MonitorToken>, MonitorToken>() {
                    @Override
                    public MonitorToken apply(Result<MonitorToken> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        MonitorToken monitorToken = result.getData();
                        if (monitorToken == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        return monitorToken;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 创建权限
     *
     * @param params
     * @param observer
     */
    public void createAuthorize(Map<String, Object> params, Observer<Object> observer) {
        // Grants a door access authorisation; like register, a success with no payload is
        // delivered as true.
        Map<String, String> mParams = enParams(params, Method.RkeAuthAdd);
        plattokenparas = getPlattokenparas();
        httpService.createAuthorize(mParams, plattokenparas)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData() != null ? result.getData() : true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 授权列表
     * @param params
     * @param observer
     */
    public void findAuthorizeList(Map<String, Object> params, Observer<List<Authorize>> observer){
        // Fetches granted authorisations; a null wrapper is an error while a null list inside it
        // becomes empty.
        Map<String, String> mParams = enParams(params, Method.RkeAuthList);
        plattokenparas = getPlattokenparas();
        httpService.findAuthorizeList(mParams, plattokenparas)
                .map(new Function<Result<AuthorizeBean>, List<Authorize>>() {
                    @Override
                    public List<Authorize> apply(Result<AuthorizeBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        AuthorizeBean authorizeBean = result.getData();
                        if (authorizeBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        // The empty list is typed from the function's declared return, so callers
                        // always get a List they can iterate without a null check after success.
                        return authorizeBean.getResult() != null ? authorizeBean.getResult() : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 删除权限
     * @param params
     * @param observer
     */
    public void deleteAuthorize(Map<String, Object> params, Observer<Object> observer) {
        // Removes an authorisation; the result handling matches createAuthorize, delivering the
        // server's data or true.
        Map<String, String> mParams = enParams(params, Method.RkeAuthDel);
        plattokenparas = getPlattokenparas();
        httpService.deleteAuthorize(mParams, plattokenparas)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData() != null ? result.getData() : true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 物业公告列表
     * @param params
     * @param observer
     */
    public void findNoticeList(Map<String, Object> params, Observer<List<Notice>> observer){
        // Fetches property notices from the bean's article list, turning a missing list into an
        // empty one.
        Map<String, String> mParams = enParams(params, Method.PdAricleList);
        plattokenparas = getPlattokenparas();
        httpService.findNoticeList(mParams, plattokenparas)
                .map(new Function<Result<NoticeBean>, List<Notice>>() {
                    @Override
                    public List<Notice> apply(Result<NoticeBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        NoticeBean noticeBean = result.getData();
                        if (noticeBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Notice> noticeList = noticeBean.getArticlelist();
                        if (noticeList == null) {
                            noticeList = new ArrayList<>();
                        }
                        return noticeList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 轮播广告
     * @param params
     * @param observer
     */
    public void findLoopADList(Map<String, Object> params, Observer<List<LoopAD>> observer){
        // Fetches the rotating banner ads, with the same wrapper-required, list-optional rule as
        // the other list calls.
        Map<String, String> mParams = enParams(params, Method.AdList);
        plattokenparas = getPlattokenparas();
        httpService.findLoopADList(mParams, plattokenparas)
                .map(new Function<Result<LoopADBean>, List<LoopAD>>() {
                    @Override
                    public List<LoopAD> apply(Result<LoopADBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        LoopADBean loopADBean = result.getData();
                        if (loopADBean == null){
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<LoopAD> loopADList = loopADBean.getResult();
                        if (loopADList == null){
                            loopADList = new ArrayList<>();
                        }
                        return loopADList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取app版本信息
     * @param params
     * @param observer
     */
    public void findAppVersion(Map<String, Object> params, Observer<VersionBean> observer){
        // Fetches the latest app version data; the bean is passed on without a null check, so a
        // success without data reaches onError through RxJava's null rule.
        Map<String, String> mParams = enParams(params, Method.AppversionGetV1);
        plattokenparas = getPlattokenparas();
        httpService.findAppVersion(mParams, plattokenparas)
                .map(new Function<Result<VersionBean>, VersionBean>() {
                    @Override
                    public VersionBean apply(Result<VersionBean> result) throws Exception {
                        if (!result.isStatus()){
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 处理任务
     *
     * @param params
     * @param observer
     */
    public void repairDeal(Map<String, Object> params, Observer<TaskResult> observer) {
        // Submits the handling of a repair task and passes the server's TaskResult to the
        // observer.
        Map<String, String> mParams = enParams(params, Method.PdRepairDeal);
        plattokenparas = getPlattokenparas();
        httpService.repairDeal(mParams, plattokenparas)
                .map(new Function<Result<TaskResult>, TaskResult>() {
                    @Override
                    public TaskResult apply(Result<TaskResult> result) throws Exception {
                        if (!result.isStatus()){
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 报事报修列表
     *
     * @param params
     * @param observer
     */
    public void findRepairList(Map<String, Object> params, Observer<List<Repair>> observer) {
        // Fetches repair reports. It shares its method constant with findTaskList; only the
        // response type parsed by the service differs.
        Map<String, String> mParams = enParams(params, Method.PdTaskList);
        plattokenparas = getPlattokenparas();
        httpService.findRepairList(mParams, plattokenparas)
                .map(new Function<Result<RepairBean>, List<Repair>>() {
                    @Override
                    public List<Repair> apply(Result<RepairBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        RepairBean taskBean = result.getData();
                        if (taskBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Repair> taskList = taskBean.getList();
                        if (taskList == null) {
                            taskList = new ArrayList<>();
                        }
                        return taskList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 任务列表
     *
     * @param params
     * @param observer
     */
    public void findTaskList(Map<String, Object> params, Observer<List<Task>> observer) {
        // Fetches the task list with the same method constant as findRepairList, parsed into Task
        // entries.
        Map<String, String> mParams = enParams(params, Method.PdTaskList);
        plattokenparas = getPlattokenparas();
        httpService.findTaskList(mParams, plattokenparas)
                .map(new Function<Result<TaskBean>, List<Task>>() {
                    @Override
                    public List<Task> apply(Result<TaskBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        TaskBean taskBean = result.getData();
                        if (taskBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Task> taskList = taskBean.getList();
                        if (taskList == null) {
                            taskList = new ArrayList<>();
                        }
                        return taskList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 投诉反馈列表
     * @param params
     * @param observer
     */
    public void findFeedbackList(Map<String, Object> params, Observer<List<Feedback>> observer){
        // Fetches the user's feedback entries from the bean's result list.
        Map<String, String> mParams = enParams(params, Method.FeedbackList);
        plattokenparas = getPlattokenparas();
        httpService.findFeedbackList(mParams, plattokenparas)
                .map(new Function<Result<FeedbackBean>, List<Feedback>>() {
                    @Override
                    public List<Feedback> apply(Result<FeedbackBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        FeedbackBean feedbackBean = result.getData();
                        if (feedbackBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Feedback> feedbackList = feedbackBean.getResult();
                        if (feedbackList == null) {
                            feedbackList = new ArrayList<>();
                        }
                        return feedbackList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 提交投诉反馈
     * @param params
     * @param observer
     */
    public void feedbackCreate(Map<String, Object> params, Observer<Boolean> observer){
        // Submits a feedback entry; any returned data is discarded and success is reported as
        // true.
        Map<String, String> mParams = enParams(params, Method.FeedbackCreate);
        plattokenparas = getPlattokenparas();
        httpService.feedbackCreate(mParams, plattokenparas)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发送开门指令
     * @param params
     * @param observer
     */
    public void xmOpenDoor(Map<String, Object> params, Observer<Boolean> observer){
        // Sends a remote door-open command; the observer only learns whether the server accepted
        // it.
        Map<String, String> mParams = enParams(params, Method.XMOpenDoor);
        plattokenparas = getPlattokenparas();
        httpService.xmOpenDoor(mParams, plattokenparas)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 投诉建议列表
     *
     * @param params
     * @param observer
     */
    public void findComplainList(Map<String, Object> params, Observer<List<Complain>> observer) {
        // Fetches complaint entries, with an empty list standing in for a missing one.
        Map<String, String> mParams = enParams(params, Method.ComplainList);
        plattokenparas = getPlattokenparas();
        httpService.findComplainList(mParams, plattokenparas)
                .map(new Function<Result<ComplainBean>, List<Complain>>() {
                    @Override
                    public List<Complain> apply(Result<ComplainBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        ComplainBean complainBean = result.getData();
                        if (complainBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Complain> complainList = complainBean.getResult();
                        if (complainList == null) {
                            complainList = new ArrayList<>();
                        }
                        return complainList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 巡检任务列表
     *
     * @param params
     * @param observer
     */
    public void findInspectList(Map<String, Object> params, Observer<List<Inspect>> observer) {
        // Fetches inspection tasks; the bean type is the same one used for patrol tasks, only the
        // method constant differs.
        Map<String, String> mParams = enParams(params, Method.InspectList);
        plattokenparas = getPlattokenparas();
        httpService.findInspectList(mParams, plattokenparas)
                .map(new Function<Result<InspectBean>, List<Inspect>>() {
                    @Override
                    public List<Inspect> apply(Result<InspectBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        InspectBean taskBean = result.getData();
                        if (taskBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Inspect> taskList = taskBean.getResult();
                        if (taskList == null) {
                            taskList = new ArrayList<>();
                        }
                        return taskList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 巡检任务详情
     * @param params
     * @param observer
     */
    public void findInspectDetail(Map<String, Object> params, Observer<Inspect> observer) {
        // Fetches one inspection task. Two levels must be present, the info bean and the Inspect
        // inside it, and a gap at either level produces the system-error message.
        Map<String, String> mParams = enParams(params, Method.InspectDetail);
        plattokenparas = getPlattokenparas();
        // The service method is shared with findPatrolDetail; only the InspectDetail constant put
        // into the encrypted form by enParams differs.
        httpService.findPatrolDetail(mParams, plattokenparas)
                .map(new Function<Result<InspectInfoBean>, Inspect>() {
                    @Override
                    public Inspect apply(Result<InspectInfoBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        InspectInfoBean inspectInfoBean = result.getData();
                        if (inspectInfoBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        Inspect inspect = inspectInfoBean.getResult();
                        // Checked separately from the wrapper, so a response with an empty result
                        // object is still reported as an error rather than delivering null.
                        if (inspect == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        return inspect;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传巡检日志
     *
     * @param params
     * @param files
     * @param observer
     */
    public void inspectCreate(Map<String, Object> params, Map<String, File> files, Observer<Boolean> observer) {
        // Uploads an inspection log with attached images, compressed and added to the form by
        // toMultipartBody.
        MultipartBody multipartBody = toMultipartBody(params, files, Method.InspectCreate);
        plattokenparas = getPlattokenparas();
        // The same multipart service call as patrolCreate; the form's method field set from
        // InspectCreate is what differs.
        httpService.patrolCreate(multipartBody, plattokenparas)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 巡更任务列表
     *
     * @param params
     * @param observer
     */
    public void findPatrolList(Map<String, Object> params, Observer<List<Inspect>> observer) {
        // Fetches patrol tasks into the same Inspect type used for inspections.
        Map<String, String> mParams = enParams(params, Method.PatrolList);
        plattokenparas = getPlattokenparas();
        httpService.findPatrolList(mParams, plattokenparas)
                .map(new Function<Result<InspectBean>, List<Inspect>>() {
                    @Override
                    public List<Inspect> apply(Result<InspectBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        InspectBean taskBean = result.getData();
                        if (taskBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Inspect> taskList = taskBean.getResult();
                        if (taskList == null) {
                            taskList = new ArrayList<>();
                        }
                        return taskList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 巡更任务详情
     * @param params
     * @param observer
     */
    public void findPatrolDetail(Map<String, Object> params, Observer<Inspect> observer) {
        // Fetches one patrol task with the same two-level null checks as findInspectDetail.
        Map<String, String> mParams = enParams(params, Method.PatrolDetail);
        plattokenparas = getPlattokenparas();
        httpService.findPatrolDetail(mParams, plattokenparas)
                .map(new Function<Result<InspectInfoBean>, Inspect>() {
                    @Override
                    public Inspect apply(Result<InspectInfoBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        InspectInfoBean inspectInfoBean = result.getData();
                        if (inspectInfoBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        Inspect inspect = inspectInfoBean.getResult();
                        if (inspect == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        return inspect;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传巡更日志
     *
     * @param params
     * @param files
     * @param observer
     */
    public void patrolCreate(Map<String, Object> params, Map<String, File> files, Observer<Boolean> observer) {
        // Uploads a patrol log with images; only the PatrolCreate constant separates it from
        // inspectCreate.
        MultipartBody multipartBody = toMultipartBody(params, files, Method.PatrolCreate);
        plattokenparas = getPlattokenparas();
        httpService.patrolCreate(multipartBody, plattokenparas)
                .map(new Function<Result, Boolean>() {
                    @Override
                    public Boolean apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 报修事项列表
     * @param params
     * @param observer
     */
    public void findRepairTypeList(Map<String, Object> params, Observer<List<RepairType>> observer){
        // Fetches the repair item types, returning an empty list when the bean holds none.
        Map<String, String> mParams = enParams(params, Method.PDREPAIRSITEMLIST);
        plattokenparas = getPlattokenparas();
        httpService.findRepairTypeList(mParams, plattokenparas)
                .map(new Function<Result<RepairTypeBean>, List<RepairType>>() {
                    @Override
                    public List<RepairType> apply(Result<RepairTypeBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        RepairTypeBean repairBean = result.getData();
                        if (repairBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        return repairBean.getResult() != null ? repairBean.getResult() : new ArrayList<>();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的任务数据
     * @param params
     * @param observer
     */
    public void getMyTask(Map<String, Object> params, Observer<MyTask> observer){
        // Fetches the current user's task summary; the data is passed through unchecked.
        Map<String, String> mParams = enParams(params, Method.PdMyTask);
        plattokenparas = getPlattokenparas();
        httpService.getMyTask(mParams, plattokenparas)
                .map(new Function<Result<MyTask>, MyTask>() {
                    @Override
                    public MyTask apply(Result<MyTask> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 综合管理数据
     * @param params
     * @param observer
     */
    public void getManagerData(Map<String, Object> params, Observer<ManagerData> observer){
        // Fetches the data for the management overview screen, passed through unchecked.
        Map<String, String> mParams = enParams(params, Method.ManageData);
        plattokenparas = getPlattokenparas();
        httpService.getManagerData(mParams, plattokenparas)
                .map(new Function<Result<ManagerData>, ManagerData>() {
                    @Override
                    public ManagerData apply(Result<ManagerData> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 物业电话
     * @param params
     * @param observer
     */
    public void findContact(Map<String, Object> params, Observer<Contact> observer){
        // Fetches the property's contact data.
        Map<String, String> mParams = enParams(params, Method.PDCONTRACTGET);
        plattokenparas = getPlattokenparas();
        httpService.findContact(mParams, plattokenparas)
                .map(new Function<Result<Contact>, Contact>() {
                    @Override
                    public Contact apply(Result<Contact> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 设置头像
     * @param params
     * @param files
     * @param observer
     */
    public void createHead(Map<String, Object> params, Map<String, File> files, Observer<Head> observer){
        // Uploads a new avatar image through the multipart path and returns the resulting Head,
        // which must be present.
        MultipartBody multipartBody = toMultipartBody(params, files, Method.PdIconSave);
        plattokenparas = getPlattokenparas();
        httpService.createHead(multipartBody, plattokenparas)
                .map(new Function<Result<Head>, Head>() {
                    @Override
                    public Head apply(Result<Head> result) throws Exception {
                        if (!result.isStatus()){
                            throw new ApiException(result.getMsg());
                        }
                        Head head = result.getData();
                        // A success without a Head object is reported as the system error, since
                        // the caller needs the new avatar data.
                        if (head == null){
                            throw new ApiException(SERVER_ERROR);
                        }
                        return head;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 创建报警事件
     * @param params
     * @param files
     * @param observer
     */
    public void createPolice(Map<String, Object> params, Map<String, File> files, Observer<Object> observer) {
        // Reports an alarm event with attached images; success without payload is delivered as
        // true.
        MultipartBody multipartBody = toMultipartBody(params, files, Method.MYALARMWARNINGREPORT);
        plattokenparas = getPlattokenparas();
        httpService.createPolice(multipartBody, plattokenparas)
                .map(new Function<Result, Object>() {
                    @Override
                    public Object apply(Result result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        return result.getData() != null ? result.getData() : true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 事件列表
     *
     * @param params
     * @param observer
     */
    public void findPoliceList(Map<String, Object> params, Observer<List<Police>> observer) {
        // Fetches alarm events from the bean's article list, with a missing list treated as empty.
        Map<String, String> mParams = enParams(params, Method.MYALARMWARNINGLIST);
        plattokenparas = getPlattokenparas();
        httpService.findPoliceList(mParams, plattokenparas)
                .map(new Function<Result<PoliceBean>, List<Police>>() {
                    @Override
                    public List<Police> apply(Result<PoliceBean> result) throws Exception {
                        if (!result.isStatus()) {
                            throw new ApiException(result.getMsg());
                        }
                        PoliceBean policeBean = result.getData();
                        if (policeBean == null) {
                            throw new ApiException(SERVER_ERROR);
                        }
                        List<Police> policeList = policeBean.getArtlist();
                        if (policeList == null) {
                            policeList = new ArrayList<>();
                        }
                        return policeList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds the multipart body for upload requests. The form carries the same three encrypted
     * fields that enParams produces for plain requests, followed by one file part per entry in
     * files, so the server sees the same method and parameter fields either way.
     */
    private MultipartBody toMultipartBody(Map<String, Object> params, Map<String, File> files, String method) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM type makes the body multipart/form-data, the encoding the upload endpoints receive
        // as form fields and file parts.
        builder.setType(MultipartBody.FORM);
        // Parameters are encrypted exactly as in the non-upload calls; each resulting pair, url,
        // parameter and accesstoken, becomes a plain form field.
        Map<String, String> mParams = enParams(params, method);
        Set<Map.Entry<String, String>> paramSet = mParams.entrySet();
        for (Map.Entry<String, String> entry : paramSet) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The map keys of files are not used as part names; only the File values are read, so
        // files must be non-null even when there is nothing to upload, and an empty map gives a
        // form with only the three fields.
        Set<Map.Entry<String, File>> fileSet = files.entrySet();
        for (Map.Entry<String, File> entry : fileSet) {
            File file = entry.getValue();
            try {
                // Compression writes a smaller copy and that copy is uploaded instead. If it
                // throws IOException the trace is printed and the original file is kept, since the
                // assignment never happened.
                file = compressor.compressToFile(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Files that are null or no longer exist on disk are skipped without notice, so the
            // request can go out with fewer parts than entries in files.
            if (file != null && file.exists()) {
                // The content type comes from the file path through MimeUtil, so the part's type
                // follows the file's extension.
                MediaType mediaType = MediaType.parse(MimeUtil.guessMimeType(file.getAbsolutePath()));
                RequestBody requestBody = RequestBody.create(mediaType, file);
                // Every file part uses the same field name "filename" with the file's own name as
                // its filename; two images therefore produce two parts with the same field name.
                builder.addFormDataPart("filename", file.getName(), requestBody);
            }
        }
        // Built after all parts are added; the form field order is the iteration order of the
        // maps.
        return builder.build();
    }

    /**
     * Converts a caller's parameter map into the three fields the server expects: the operation
     * name in url, the encrypted JSON of the parameters in parameter, and an MD5 check value in
     * accesstoken. Every request method, plain or multipart, goes through here.
     */
    private Map<String, String> enParams(Map<String, Object> paramMap, String method) {
        // The whole map is serialised to one JSON string first; key order follows the map's
        // iteration order.
        String params = GsonUtil.INSTANCE.toJson(paramMap);
        // Writes the operation name between two separator lines to the Android log at error level
        // on every request.
        Log.e("HttpRequest", "============");
        Log.e("HttpRequest", method);
        Log.e("HttpRequest", "============");
        // The encrypted JSON is what the server decrypts with the shared key to recover the
        // parameters.
        String mParams = Algorithm.DesEncryptECB(params, KEY);
        // The hash covers the ciphertext wrapped by the key on both sides; for ciphertext "X" the
        // input is the key, then "X", then the key again, so any change to the encrypted
        // parameters changes the access token.
        String accessToken = Algorithm.Md5Encrypt(KEY + mParams + KEY);

        // A new map each call; callers receive their own copy and nothing here is shared between
        // requests.
        Map<String, String> map = new HashMap<>();
        map.put("url", method);
        map.put("parameter", mParams);
        map.put("accesstoken", accessToken);
        return map;
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, only once, on
     * first access from getInstance, without explicit locking.
     */
    private static class SingletonHolder {
        /**
         * Creating the instance builds the Retrofit service straight away, using whatever BASE_URL
         * holds at that moment.
         */
        private static final HttpRequests INSTANCE = new HttpRequests();
    }

}
