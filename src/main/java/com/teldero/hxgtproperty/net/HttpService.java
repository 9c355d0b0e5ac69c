/*
 * Declares the Retrofit calls the app makes, each returning an RxJava Observable of a Result
 * envelope. Every method posts to the same relative path "Go" and sends a token in the
 * plattokenparas header. Because of that, the server operation can only be chosen by what travels
 * in the form map or the multipart body. Form calls take a Map<String, String> of fields, the type
 * HttpContext.enParams returns. Upload calls take a prebuilt MultipartBody and leave out
 * @FormUrlEncoded, because Retrofit does not allow a @Body together with form encoding.
 */
package com.teldero.hxgtproperty.net;

import com.teldero.hxgtproperty.pojo.AuthorizeBean;
import com.teldero.hxgtproperty.pojo.Code;
import com.teldero.hxgtproperty.pojo.ComplainBean;
import com.teldero.hxgtproperty.pojo.Contact;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.FaceImage;
import com.teldero.hxgtproperty.pojo.FeedbackBean;
import com.teldero.hxgtproperty.pojo.Head;
import com.teldero.hxgtproperty.pojo.InspectBean;
import com.teldero.hxgtproperty.pojo.InspectInfoBean;
import com.teldero.hxgtproperty.pojo.LoopADBean;
import com.teldero.hxgtproperty.pojo.ManagerData;
import com.teldero.hxgtproperty.pojo.MonitorBean;
import com.teldero.hxgtproperty.pojo.MonitorToken;
import com.teldero.hxgtproperty.pojo.MyTask;
import com.teldero.hxgtproperty.pojo.NoticeBean;
import com.teldero.hxgtproperty.pojo.OpenRecordBean;
import com.teldero.hxgtproperty.pojo.PoliceBean;
import com.teldero.hxgtproperty.pojo.PwdBean;
import com.teldero.hxgtproperty.pojo.PwdOpen;
import com.teldero.hxgtproperty.pojo.RecordBean;
import com.teldero.hxgtproperty.pojo.RepairBean;
import com.teldero.hxgtproperty.pojo.RepairTypeBean;
import com.teldero.hxgtproperty.pojo.Result;
import com.teldero.hxgtproperty.pojo.TaskBean;
import com.teldero.hxgtproperty.pojo.TaskResult;
import com.teldero.hxgtproperty.pojo.UserBean;
import com.teldero.hxgtproperty.pojo.VersionBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Several calls share payload types: getRegisterCode and getCode yield Code, resetPwd and
 * updatePwd yield PwdBean, and findICList reuses UserBean from login. findPatrolList and
 * findInspectList both yield InspectBean, and their detail calls yield InspectInfoBean. Ten calls
 * declare a raw Result and so bind no payload type: register, xmOpenDoor, deleteAuthorize,
 * createPolice, createRepair, createAuthorize, feedbackCreate, createFace, patrolCreate and
 * inspectCreate. Among the multipart calls, only createHead returns a typed payload.
 */
public interface HttpService {

    //登录
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<UserBean>> login(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //获取注册验证码
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<Code>> getRegisterCode(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //注册
    @POST("Go")
    @FormUrlEncoded
    Observable<Result> register(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //重设密码
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<PwdBean>> resetPwd(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //修改密码
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<PwdBean>> updatePwd(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //获取验证码
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<Code>> getCode(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //获取版本信息
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<VersionBean>> findAppVersion(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //获取水晶密码
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<PwdOpen>> findPwd(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //水晶开门
    @POST("Go")
    @FormUrlEncoded
    Observable<Result> xmOpenDoor(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //我的监控
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<MonitorBean>> findMonitorList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //监控token
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<MonitorToken>> findMonitorToken(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //物品放行申请投诉列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<ComplainBean>> findComplainList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //物品放行投诉记录删除
    @POST("Go")
    @FormUrlEncoded
    Observable<Result> deleteAuthorize(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //开门记录
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<OpenRecordBean>> findOpenRecordList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //我的门禁
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<DoorBean>> findDoorList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //一键报警
    @POST("Go")
    Observable<Result> createPolice(@Body MultipartBody requestBody, @Header("plattokenparas") String token);

    //历史报警
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<PoliceBean>> findPoliceList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //我的报修
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<RepairBean>> findRepairList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //任务列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<TaskBean>> findTaskList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //新增维修
    @POST("Go")
    Observable<Result> createRepair(@Body MultipartBody requestBody, @Header("plattokenparas") String token);

    //获取通讯录
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<Contact>> findContact(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //获取物品放行
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<AuthorizeBean>> findAuthorizeList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //新增放行
    @POST("Go")
    @FormUrlEncoded
    Observable<Result> createAuthorize(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //新增投诉
    @POST("Go")
    @FormUrlEncoded
    Observable<Result> feedbackCreate(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //投诉列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<FeedbackBean>> findFeedbackList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //公告列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<NoticeBean>> findNoticeList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //报修记录
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<RecordBean>> findRecordList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //注册管理机人脸识别
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<FaceImage>> findFace(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //注册管理机人脸提交图片
    @POST("Go")
    Observable<Result> createFace(@Body MultipartBody requestBody, @Header("plattokenparas") String token);

    //注册管理人员头像
    @POST("Go")
    Observable<Result<Head>> createHead(@Body MultipartBody requestBody, @Header("plattokenparas") String token);

    //获取维修服务类型
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<RepairTypeBean>> findRepairTypeList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //公告轮播
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<LoopADBean>> findLoopADList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //IC卡列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<UserBean>> findICList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //我的任务
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<MyTask>> getMyTask(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //待巡检列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<InspectBean>> findPatrolList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //巡检详情
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<InspectInfoBean>> findPatrolDetail(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //待检查列表
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<InspectBean>> findInspectList(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //检查详情
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<InspectInfoBean>> findInspectDetail(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //提交巡检
    @POST("Go")
    Observable<Result> patrolCreate(@Body MultipartBody requestBody, @Header("plattokenparas") String token);

    //提交检查
    @POST("Go")
    Observable<Result> inspectCreate(@Body MultipartBody requestBody, @Header("plattokenparas") String token);

    //工程维修处理
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<TaskResult>> repairDeal(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);

    //获取管理处所需数据
    @POST("Go")
    @FormUrlEncoded
    Observable<Result<ManagerData>> getManagerData(@FieldMap Map<String, String> map, @Header("plattokenparas") String token);
}
