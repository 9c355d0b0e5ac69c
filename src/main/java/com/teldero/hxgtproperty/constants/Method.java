/*
 * Relative endpoint paths for server calls, grouped by feature: login and password, articles,
 * tasks and repairs, door records and remote keys, user info, inspection and patrol logs, key
 * authorization, alarms, face records and camera tokens. Each value is a path fragment only. Some
 * constants share a path, so changing one of a pair leaves the other on the old value.
 */
package com.teldero.hxgtproperty.constants;

public class Method {

    public final static String PdLogin="pd/login";

    public final static String PdPhoneSend="pd/code/send";

    public final static String PdPasswordSave="pd/password/save";

    public final static String PdPasswordUp="pd/password/up";

    /**
     * Pairs with PdArticleDetail, which is the detail path for a single entry.
     */
    public final static String PdAricleList="pd/article/list";

    // 公告列表详情 id={$id}
    public final static String PdArticleDetail="pd/article/detail";

    public final static String PdIconSave="pd/icon/save";

    //app版本检查
    public final static String AppversionGetV1="appversion";


    /**
     * PdMyTask and PdTaskList are separate paths under pd/task, so they are distinct server calls.
     */
    public final static String PdMyTask="pd/task/mytask";

    public final static String PdTaskList="pd/task/tasklist";

    public final static String PdRepairDeal="pd/task/repairdeal";

    /**
     * Same path as DOORRECORDLIST below; both must be edited together to move the call.
     */
    public final static String PdDoorrecordList="pd/doorrecord/list";

    public final static String FileSave="file/save";

    /**
     * Same path as BUILDGET below.
     */
    public final static String PdRkeInfo="pd/rke/info";

    //钥匙分享新增接口
    public final static String UserPhoneCode= "user/phone/code";
    //钥匙分享新增接口
    public final static String UserPhoneUserauthentication= "user/phone/userauthentication";
    //熊猫开门
    public final static String XMOpenDoor= "pd/rke/xmopendoor";

    public final static String UserBriefSend="user/brief/send";

    public final static String UserInfoSend="user/info/send";

    public final static String UserInfoSave="user/info/save";

    public final static String AdList="ad/picture/send";

    /**
     * Duplicates PdDoorrecordList above.
     */
    public final static String DOORRECORDLIST="pd/doorrecord/list";

    public static final String MjDoorrecordpicSave= "mj/doorrecordpic/save";

   public static final String MjRedpacketTakeapart= "mj/redpacket/takeapart";

    public static final String AskList= "ask/list";

    public static final String MjCallcenterGet= "mj/callcenter/get";

    /**
     * Duplicates PdRkeInfo above.
     */
    public static final String BUILDGET = "pd/rke/info";

    public static final String IcChange = "ic/change";//转换小区

    public static final String FeedbackList = "user/complaintfeedback/pagelist";

    public static final String FeedbackCreate = "user/complaintfeedback/create";

    public static final String ComplainList = "user/complaint/pagelist";

    public static final String CouponList = "coupon/list";  //我的优惠券

    // 巡检
    public static final  String InspectList = "pd/Inspection/taskinfopagelist";

    public static final String InspectDetail = "pd/Inspection/taskdetail";

    public static final String InspectCreate = "pd/Inspection/createlog";

    // 巡更
    public static final  String PatrolList = "pd/patrol/taskinfopagelist";

    public static final String PatrolDetail = "pd/patrol/taskdetail";

    public static final String PatrolCreate = "pd/patrol/createlog";

    public static final String PHASECAMERALIST = "phase/camera/list";

    public static final String ManageData="ic/integratedManager";

    // 授权方式：id，钥匙类型
    public static final String RkeAuthList = "rke/auth/list";

    // 钥匙时效
    public static final String RkeAuthTime="rke/auth/time";

    // 亲友授权
    public static final String RkeAuthAdd="rke/auth/add";

    // 删除授权
    public static final String RkeAuthDel="rke/auth/del";

    // 修改授权备注名
    public static final String RkeAuthremarknameSet="rke/authremarkname/set";

    // 获取临时密码
    public static final String TempasswordGet="tempassword/get";

    // 服务热线：登录信息
    public static final String PDCONTRACTGET = "pd/contact/get";

    // 常见故障列表
    public static final String PDREPAIRSITEMLIST = "pd/repairs/itemlist";

    // 报警列表
    public static final String MYALARMWARNINGLIST = "my/alarmwarning/list";

    // 上报报警信息
    public static final String MYALARMWARNINGREPORT = "my/alarmwarning/report";

    // 添加人脸记录
    public static final String FACEADD = "face/add";

    //获取人脸信息
    public static final String FACEMYFACE = "face/myface";

    // camera_token
    public static final String CAMERATOKEN = "camera/token";

}
