package com.ralnoren.khbnew.api;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCodeBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 *
 * @Des  网络
 */
public interface ApiService {

    /**
     * 获得广告
     */
    @GET("/api/index/ads")
    Observable<AdsBean> AdsIndex(@Query("token") String token);

    /**
     * 获得广告
     */
    @GET("/api/index/homeads")
    Observable<HomeAdsBean> getHomeAds();

    /**
     * 获得版本号
     */
    @FormUrlEncoded
    @POST("/api/version/update")
    Observable<UpdateAppBean> update(@Field("versionCode") String versionCode,
                                     @Field("packageName") String packageName,
                                     @Field("device") String device);

    /**
     * 自动登录
     */
    @GET("/api/user/auto_login")
    Observable<LoginUserBean> AutoLogin(@Query("token") String token,
                                        @Query("loginEquipment") String loginEquipment);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<LoginUserBean> login(@Field("username") String username,
                                    @Field("countrycode") String countrycode,
                                    @Field("password") String password,
                                    @Field("loginEquipment") String loginEquipment);


    /**
     * 获得验证码
     */
    @FormUrlEncoded
    @POST("/api/sms/send")
    Observable<BaseBean> send(@Field("mobile") String mobile,
                              @Field("countrycode") String countrycode,
                              @Field("event") String event,
                              @Field("captchatoken") String captchatoken);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<LoginUserBean> register(@Field("step") String step,
                                       @Field("mobile") String mobile,
                                       @Field("countrycode") String countrycode,
                                       @Field("captcha") String captcha,
                                       @Field("password") String password,
                                       @Field("source") String source,
                                       @Field("loginEquipment") String loginEquipment);

    /**
     * 上传意见反馈的信息
     * @param token
     * @param content 反馈信息
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/feedback")
    Observable<BaseBean> feedback(@Header("token") String token,@Field("content") String content);

    /**
     * 登出
     * @param token
     * @return
     */
    @POST("/api/user/logout")
    Observable<BaseBean> logout(@Header("token") String token);

    /**
     * 用户信息
     * @param token
     * @return
     */
    @POST("/api/user/index")
    Observable<UserDataBean> index(@Header("token") String token);

    /**
     * 编辑个人信息
     *
     */
    @FormUrlEncoded
    @POST("/api/user/profile")
    Observable<BaseBean> profile(@Header("token") String token,
                                 @Field("type") String type,
                                 @Field("nickname") String nickname,
                                 @Field("company_name") String company_name,
                                 @Field("old_password") String old_password,
                                 @Field("new_password") String new_password,
                                 @Field("confirm_password") String confirm_password);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/api/user/third")
    Observable<ThirdLoginBean> third(@Field("platform") String platform,
                                    @Field("code") String code,
                                    @Field("openid") String openid,
                                    @Field("expires_in") String expires_in,
                                    @Field("loginEquipment") String loginEquipment,
                                    @Field("access_token") String access_token,
                                    @Field("app") String app);

    /**
     * 首次第三方登录完善成员资料
     * @param nickname 姓名
     * @param company_name 公司名
     * @param position 职位
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/perfectuser")
    Observable<BaseBean> perfectuser(@Header("token") String token,
                                     @Field("nickname") String nickname,
                                     @Field("company_name") String company_name,
                                     @Field("position") String position);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("/api/user/captchalogin")
    Observable<CaptchaLoginBean> captchalogin(@Field("step") String step,
                                              @Field("mobile") String mobile,
                                              @Field("countrycode") String countrycode,
                                              @Field("captcha") String captcha,
                                              @Field("password") String password,
                                              @Field("source") String source,
                                              @Field("platform") String platform,
                                              @Field("openid") String openid);

    /**
     * 首次第三方登录验证码登录
     */
    @FormUrlEncoded
    @POST("/api/user/captchalogin")
    Observable<LoginUserBean> captchaloginRegister(@Field("step") String step,
                                         @Field("mobile") String mobile,
                                         @Field("countrycode") String countrycode,
                                         @Field("captcha") String captcha,
                                         @Field("password") String password,
                                         @Field("source") String source,
                                         @Field("loginEquipment") String loginEquipment,
                                         @Field("platform") String platform,
                                         @Field("openid") String openid);

    /**
     * 登录重置密码
     *
     */
    @FormUrlEncoded
    @POST("/api/user/resetpwd")
    Observable<BaseBean> resetpwd(@Field("step") String step,
                                  @Field("mobile") String mobile,
                                  @Field("countrycode") String countrycode,
                                  @Field("captcha") String captcha,
                                  @Field("new_password") String new_password);

    /**
     * 修改头像
     *
     */
    @Multipart
    @POST("/api/user/changeavatar")
    Observable<AvatarBean> changeavatar(@Header("token") String token,
                                        @Part MultipartBody.Part avatar);

    /**
     * 通讯录查询
     *
     */
    @POST("/api/addressbook/info")
    Observable<ContactBean> info(@Header("token") String token);

    /**
     * 通讯录添加用户
     *
     * 
     * @param token  token
     * @param mobileList 用户电话
     * @return
     */
    @FormUrlEncoded
    @POST("/api/addressbook/adduser")
    Observable<BaseBean> adduser(@Header("token") String token,
                                 @Field("source") String source,
                                 @Field("mobileList") String mobileList);

    /**
     * 上传本地通讯录
     * @param token token
     * @param arr 通讯录数据
     * @return
     */
    @FormUrlEncoded
    @POST("/api/addressbook/update")
    Observable<BaseBean> updateLocalContact(@Header("token") String token, @Field("arr") String arr);

    /**
     * 添加联系人
     *
     */
    @FormUrlEncoded
    @POST("/api/contact/add")
    Observable<BaseBean> add(@Header("token") String token, @Field("mobile") String mobile);


    /**
     * 联系人列表
     * 
     * @param token 
     * @return
     */
    @POST("/api/contact/all")
    Observable<ContactBean> all(@Header("token") String token);

    /**
     * 企业首页-员工列表-子列表
     *
     */
    @FormUrlEncoded
    @POST("/api/department/info")
    Observable<OrganizationBean> infodepart(@Header("token") String token,
                                            @Field("pid") String pid);
    /**
     * 企业首页-员工列表-主列表
     *
     */
    @POST("/api/member/list")
    Observable<ContactListBean> list(@Header("token") String token);

    /**
     * 企业首页-人员数量及排行
     * 
     * @param token 
     * @return
     */
    @POST("/api/addressbook/modelcount")
    Observable<ContactNumBean> modelcount(@Header("token") String token);

    /**
     * 企业首页-添加人员
     * 
     * @param token
     * @param nickname 姓名
     * @param mobile  手机号
     * @param role    职位
     * @param department 部门
     * @param position  岗位
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/add")
    Observable<BaseBean> add(@Header("token") String token, @Field("nickname") String nickname, @Field("mobile") String mobile, @Field("role") String role, @Field("department") String department, @Field("position") String position, @Field("source") String source);

    /**
     * 企业首页-编辑添加时公共添加框
     * @param token 
     * @param type 0部门，1职位，2企业名称，3员工
     * @param roleType 用户修改类型时用0非普通1部长(部门)2经理(职位)
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/publicinfo")
    Observable<AddInputBean> publicinfo(@Header("token") String token, @Field("type") String type, @Field("role_type") String roleType);

    /**
     * 企业首页-切换企业
     * @param token 
     * @param type 1加入2创建
     * @param company_id type=1时，必须有队友那个id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/changecompany")
    Observable<LoginUserBean> changecompany(@Header("token") String token, @Field("type") String type, @Field("company_id") String company_id, @Field("loginEquipment") String loginEquipment);

    /**
     * 企业首页-切换企业时候获取查询企业
     * 
     * @param token 
     * @param type 0查询用户的 1查询指定关键字的
     * @param company_id type=1时，必须填写此项，继续查询时必填此项
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/changecompany")
      Observable<QueryCompanyBean> querycompany(@Header("token") String token, @Field("type") String type, @Field("company_id") String company_id);

    /**
     * 企业首页-通讯录添加-部门
     * @param token 
     * @param name 搜索时候的词
     * @return
     */
    @FormUrlEncoded
    @POST("/api/department/usersearch")
    Observable<ContactBean> usersearch(@Header("token") String token, @Field("name") String name);

    /**
     * 企业首页-会议日程创建
     *
     */
    @FormUrlEncoded
    @POST("/api/conference/create")
    Observable<CidBean> create(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat, @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio,@Field("confMode") String confMode,@Field("confdoc") String confdoc);


    /**
     * 企业首页-课堂日程创建
     *
     */
    @FormUrlEncoded
    @POST("/api/conference/create")
    Observable<CidBean> createclass(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat, @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio,@Field("advanced_mode_id") String advanced_mode_id,@Field("confdoc") String confdoc);

    /**
     * 企业首页-会议日程信息展示
     * 
     * @param token  
     * @param cid 会议唯一ID(自己的以及加入的)
     * @return
     */
    @FormUrlEncoded
    @POST("/api/conference/info")
    Observable<ConfDetailBean> info(@Header("token") String token, @Field("cid") String cid,@Field("advice") String advice);

    /**
     * 会议配置
     * @param token token
     * @param conf_id 会议唯一ID
     * @param noSlash noSlash
     * @return
     */
    @FormUrlEncoded
    @POST("/api/conference/config")
    Observable<ConfDeploy> config(@Header("token") String token, @Field("conf_id") String conf_id, @Field("noSlash") boolean noSlash);

    /**
     * 企业首页-会议日程列表
     *
     */
    @FormUrlEncoded
    @POST("/api/conference/all")
    Observable<ConfListBean> all(@Header("token") String token, @Field("limit") String limit, @Field("offset") String offset);

    /**
     * 企业首页-会议日程删除
     *
     */
    @FormUrlEncoded
    @POST("/api/conference/del")
    Observable<BaseBean> del(@Header("token") String token, @Field("cid") String cid);

    /**
     * 企业首页-会议日程修改
     *
     */
    @FormUrlEncoded
    @POST("/api/conference/edit")
    Observable<BaseBean> edit(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat, @Field("cid") String cid, @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio,@Field("confMode") String confMode,@Field("confdoc") String confdoc);


    /**
     * 企业首页-会议验证密码
     * @param conf_id 会议唯一ID
     * @param password 会议的密码
     * @param disting 0主持1普通
     * @return
     */
    @FormUrlEncoded
    @POST("/api/conference/verify")
    Observable<ConfPsdVerification> verify(@Field("conf_id") String conf_id, @Field("password") String password,@Field("disting") String disting);

    /**
     * 添加群组成员
     * @param token token
     * @param confSerial 会议号
     * @param username 用户名
     * @return
     */
    @FormUrlEncoded
    @POST("/api/txim/add_group_member")
    Observable<BaseBean> add_group_member(@Header("token") String token, @Field("confSerial") String confSerial, @Field("username") String username);

    /**
     * 首页管理
     * @param token token
     * @return
     */
    @POST("/api/home_management/index")
    Observable<HomeManagerBean> home_index(@Header("token") String token);

    /**
     * 首页-消息获取
     * @param token token
     * @return
     */
    @POST("/api/message/home_message")
    Observable<MessageBean> home_message(@Header("token") String token);

    /**
     * 消息
     * @param token token
     * @return
     */
    @POST("/api/message/message_classification")
    Observable<MessageListBean> message_classification(@Header("token") String token);

    /**
     * 消息列表
     * @param token token
     * @param classification_id 1订单消息2系统消息3服务消息4通知提醒
     * @return
     */
    @FormUrlEncoded
    @POST("/api/message/message_list")
    Observable<MessageBean> message_list(@Header("token") String token, @Field("classification_id") String classification_id);

    /**
     * 联系我们
     * @param token token
     * @param name 姓名
     * @param mobile 手机号
     * @param email 邮箱
     * @param content 描述
     * @return
     */
    @FormUrlEncoded
    @POST("/api/message/contactus")
    Observable<BaseBean> postMessage(@Header("token") String token, @Field("name") String name, @Field("mobile") String mobile, @Field("email") String email, @Field("content") String content);

    /**
     * 首页-终端
     * 
     * @param token 用户token
     * @return
     */
    @GET("/api/Home_Management/zhongduan")
    Observable<HomeManagerBean> home_zhongduan(@Header("token") String token);

    /**
     * 同传首页
     * @param token 用户token
     * @return
     */
    @POST("/api/interpreter/system")
    Observable<HomeTransBean> home_trans(@Header("token") String token);

    /**
     * 档案列表(服务)
     * @param token 
     * @return
     */
    @POST("/api/plan/servicelist")
    Observable<PlanListData> servicelist(@Header("token") String token);


    /**
     * 企业档案列表(套餐)
     * @param token 用户token
     * @param plan_type 0全部 1通用 2同传
     * @param company_id 企业id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/plan/planlist")
    Observable<PlanListData> planlist(@Header("token") String token, @Field("plan_type") String plan_type, @Field("company_id") String company_id);

    /**
     * 档案列表(套餐)
     * @param token 用户token
     * @param plan_type 0全部 1通用 2同传
     * @return
     */
    @FormUrlEncoded
    @POST("/api/plan/planlist")
    Observable<PlanListData> planlist(@Header("token") String token, @Field("plan_type") String plan_type);

    /**
     * 套餐详情
     * @param token 用户token
     * @param id id
     * @param company_id id为0取用户默认的套餐，不为0企业id
     * @param orderType 122普通会议,123高级模式,124通用,125同传
     * @return
     */
    @FormUrlEncoded
    @POST("/api/plan/detail")
    Observable<PlanDetailData> detail(@Header("token") String token, @Field("id") String id, @Field("company_id") String company_id, @Field("orderType") String orderType);


    /**
     * 同传详情
     * @param token 用户token
     * @param id id
     * @param orderType 122普通会议,123高级模式,124通用,125同传
     * @return
     */
    @FormUrlEncoded
    @POST("/api/plan/servicedetail")
    Observable<PlanDetailData> servicedetail(@Header("token") String token, @Field("id") String id, @Field("orderType") String orderType);

    /**
     * 获得版本号
     */
    @FormUrlEncoded
    @POST("/api/index/cloudversion")
    Observable<CloudVersionBean> cloudversion(@Field("type") String type);


    /**
     * 获得商城地址
     */
    @GET("/api/index/cloud_address")
    Observable<CloudServerBean> getCloudAddress(@Header("token") String token,
                                                @Header("token2") String token2);

    /**
     * 企业首页-当前套餐
     * @param token 用户token
     * @param plan_type 0：全部，1：通用，2：同传
     * @return
     */
    @FormUrlEncoded
    @POST("/api/plan/currentplan")
    Observable<CurrentData> currentplan(@Header("token") String token, @Field("plan_type") String plan_type);

    /**
     * 当前服务
     * @param token 用户token
     * @return
     */
    @POST("/api/plan/currentservice")
    Observable<CurrentServiceListBean> currentservice(@Header("token") String token);

    /**
     * 企业首页-套餐订单
     * @param token 用户token
     * @param payStatus 1全部订单2已支付订单3提交的订单
     * @return
     */
    @FormUrlEncoded
    @POST("/api/plan/planrecord")
    Observable<OrderListData> planrecord(@Header("token") String token,@Field("payStatus") String payStatus);


    /**
     * 仓储
     * @param token 用户token
     * @return
     */
    @POST("/api/cloudspace/spaceclass")
    Observable<SpaceclassBean> spaceclass(@Header("token") String token);

    /**
     * 仓储-搜索列表
     * @param token 用户token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/cloudspace/spacelist")
    Observable<SpacelistBean> spacelist(@Header("token") String token, @Field("spaceclass_id") String spaceclass_id);

    /**
     * 首页-服务中心分类
     * @param token 用户token
     * @return
     */
    @POST("/api/service_center/sortlist")
    Observable<SortListBean> sortlist(@Header("token") String token);

    /**
     * 首页-附近列表
     * @param token 用户token
     * @param sort_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/service_center/centerlist")
    Observable<CenterListBean> centerlist(@Header("token") String token,@Field("sort_id") String sort_id);

    /**
     * 首页-附近中心信息
     * @param token 用户token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/service_center/centerinfo")
    Observable<CenterInfoBean> centerinfo(@Header("token") String token, @Field("id") String id);

    /**
     * 会议记录
     * @param token 用户token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/shorthand/record")
    Observable<BaseBean> shorthandRecord(@Header("token") String token,
                                         @Field("conf_id") String conf_id,
                                         @Field("record_user_id") String record_user_id,
                                         @Field("record_user_name") String record_user_name,
                                         @Field("src_text") String src_text,
                                         @Field("src_lan_code") String src_lan_code,
                                         @Field("tar_text") String tar_text,
                                         @Field("tar_lan_code") String tar_lan_code,
                                         @Field("time") String time);
    /**
     * 会议记录
     * @param token 用户token
     * @return
     */
    @GET("/api/shorthand/all")
    Observable<ShorthandListBean> shorthandAll(@Header("token") String token);

    /**
     * 会议记录-联系人
     * @param token 用户token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/shorthand/all")
    Observable<ShorthandContactBean> shorthandContactAll(@Header("token") String token,
                                                         @Field("conf_id") String conf_id,
                                                         @Field("offset") String offset,
                                                         @Field("limit") String limit);

    /**
     * 清除时间套餐
     * @param token 用户token
     * @return
     */
    @POST("/api/wallet/closeTimePlan")
    Observable<BaseBean> closeTimePlan(@Header("token") String token);

    /**
     * 清除时间服务
     * @param token 用户token
     * @param id 服务ID
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wallet/closeTimeService")
    Observable<BaseBean> closeTimeService(@Header("token") String token, @Field("id") String id);

    /**
     * 开启时间套餐
     * @param token 用户token
     * @param  distinct distinct
     * @param  id id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wallet/dredgeTimePlan")
    Observable<TimePlanBean> dredgeTimePlan(@Header("token") String token,@Field("distinct") String distinct,@Field("id") String id);

    /**
     * 企业绑卡
     * @param token 用户token
     * @param bankcardno 银行卡号
     * @param username 姓名
     * @param idcardno 身份证号
     * @param phone 电话
     * @return
     */
    @FormUrlEncoded
    @POST("/api/yeepay/midbindcard")
    Observable<BindCardBean> midBindCard(@Header("token") String token,
                                         @Field("bankcardno") String bankcardno,
                                         @Field("username") String username,
                                         @Field("idcardno") String idcardno,
                                         @Field("phone") String phone);
    /**
     * 企业绑卡确认
     * @param token 用户token
     * @param ordertoken token
     * @param bindid 银行卡id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/yeepay/bindpay")
    Observable<BindCardBean> midBindpay(@Header("token") String token,
                                        @Field("ordertoken") String ordertoken,
                                        @Field("bindid") String bindid);

    /**
     * 企业绑卡确认
     * @param token 用户token
     * @param ordertoken token
     * @param verifycode 验证码
     * @return
     */
    @GET("/api/yeepay/bindpayconfirm")
    Observable<BindCardBean> bindpayConfirm(@Header("token") String token,
                                            @Query("ordertoken") String ordertoken,
                                            @Query("verifycode") String verifycode);
    /**
     * 企业绑卡确认
     * @param token 用户token
     * @param ordertoken token
     * @param bindid 银行卡id
     * @return
     */
    @GET("/api/yeepay/bindpaysendsms")
    Observable<BindCardBean> bindpaysendsms(@Header("token") String token,
                                            @Query("ordertoken") String ordertoken,
                                            @Query("bindid") String bindid);

    /**
     * 企业银行卡绑定确认
     * @param token 用户token
     * @param merchantflowid  token
     * @param smscode 验证码
     * @return
     */
    @GET("/api/yeepay/bindcardConfirm")
    Observable<BindCardBean> bindcardConfirm(@Header("token") String token,
                                             @Query("merchantflowid") String merchantflowid,
                                             @Query("smscode") String smscode);

    /**
     * 企业银行卡绑定确认
     * @param token 用户token
     * @param merchantflowid  token
     * @return
     */
    @GET("/api/yeepay/bindcardresendsms")
    Observable<BindCardBean> bindcardresendsms(@Header("token") String token,
                                               @Query("merchantflowid") String merchantflowid);

    /**
     * 企业卡号解绑
     * @param token 用户token
     * @param bindid  bindid id
     * @return
     */
    @GET("/api/yeepay/unbindcard")
    Observable<UnBindCardBean> unBindCard(@Header("token") String token,
                                          @Query("bindid") String bindid);

    /**
     * 获得金额
     * @param token token
     * @return
     */
    @GET("/api/money/info")
    Observable<MoneyBean> getMoneyInfo(@Header("token") String token);

    /**
     * 银行卡列表
     * @param token token
     * @return
     */
    @GET("/api/yeepay/cardlist")
    Observable<GetCardListBean> getCardList(@Header("token") String token);

    /**
     * 查询银行卡信息
     * @param token token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/yeepay/getcardbin")
    Observable<GetCodeBean> getCardbin(@Header("token") String token, @Field("bankcardno") String bankcardno);

    /**
     * 获得支付方式列表
     * @param token token
     * @param type  type
     * @return
     */
    @GET("/api/yeepay/paytypelist")
    Observable<PayMethodBean> getyeeType(@Header("token") String token,
                                         @Query("type") String type);

    /**
     * 获得充值盈账户记录
     * @param token token
     * @param page  page
     * @param size  size
     * @return
     */
    @GET("/api/money/pinglist")
    Observable<YueDetailBean> getPingList(@Header("token") String token,
                                          @Query("page") int page,
                                          @Query("size") int size);

    /**
     * 获得支付方式
     * @param token token
     * @param type  1微信2支付宝3盈
     * @return
     */
    @GET("/api/yeepay/paytype")
    Observable<PayMethodBean> getPingType(@Header("token") String token,
                                          @Query("type") String type);


    /**
     * 余额充值
     * @param token token
     * @param amount 充值金额
     * @param type 充值方式
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/apppay")
    Observable<PayBean> appMoneyPay(@Header("token") String token,
                                    @Field("amount") String amount,
                                    @Field("type") String type);

    /**
     * 盈付余额充值
     * @param token token
     * @param amount 充值金额
     * @param type 2微信3支付宝
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/aggorder")
    Observable<PayTradeBean> appMoneyPay_trade(@Header("token") String token,
                                         @Field("amount") String amount,
                                         @Field("type") String type);


    /**
     * 盈付余额充值
     * @param token token
     * @param amount 充值金额
     * @param type 充值方式（2支付宝3.微信）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/tradeorder")
    Observable<PayTradeBean> appMoneyPay_yue(@Header("token") String token,
                                       @Field("amount") String amount,
                                       @Field("type") String type);

    /**
     * ping++余额充值
     * @param token token
     * @param amount 充值金额
     * @param type 充值方式
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/pingpay")
    Observable<PayPingBean> appMoneyPingPay(@Header("token") String token,
                                            @Field("amount") String amount,
                                            @Field("type") String type);

    /**
     * ping++余额充值
     * @param token token
     * @param amount 充值金额
     * @param type 充值方式
     * @param pingid ping++id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/pingpay")
    Observable<PayPingBean> appMoneyPingPay(@Header("token") String token,
                                            @Field("amount") String amount,
                                            @Field("type") String type,
                                            @Field("pingid") String pingid);


    /**
     * 时间套餐购买付款
     * @param token token
     * @param amount 充值金额
     * @param type  充值方式（5：ping++ 2微信3支付宝）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wallet/recharge")
    Observable<RechargeSubBean> recharge(@Header("token") String token,
                                   @Field("amount") String amount,
                                   @Field("type") String type,
                                   @Field("button_type") String button_type);

    /**
     * 时间套餐-充值金额
     * @param token token
     * @return
     */
    @POST("/api/wallet/rechargeAmount")
    Observable<RechargeBean> rechargeAmount(@Header("token") String token);


    /**
     * 时间订单记录
     * @param token token
     * @param wallet_id wallet_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wallet/walletRecord")
    Observable<RechargeListBean> walletRecord(@Header("token") String token,
                                          @Field("wallet_id") String wallet_id);


    /**
     * 时间套餐-我的钱包
     * @param token token
     * @return
     */
    @POST("/api/wallet/myWallet")
    Observable<MyWalletEntity> getMyWallet(@Header("token") String token);

    /**
     * 时间套餐-服务列表
     * @param token token
     * @return
     */
    @POST("/api/wallet/service")
    Observable<WalletServerBean> service(@Header("token") String token);

    /**
     * 获得单个订单信息
     * @param token token
     * @param order_num order_num
     * @param type  1是XC_ORDER_GJ 2是XC_ORDER
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wallet/payVerify")
    Observable<PayBackInfoBean> getRechargeBackInfo(@Header("token") String token,
                                                    @Field("order_num") String order_num,
                                                    @Field("type") String type);

    /**
     * 订单支付
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型（1微信2支付宝3.易宝）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/appPay")
    Observable<PayBean> appPay(@Header("token") String token,
                               @Field("id") String id,
                               @Field("payType") String payType,
                               @Field("distinct") String distinct,
                               @Field("type") String type,
                               @Field("main") String main,
                               @Field("index") String index,
                               @Field("orderType") String orderType);

    /**
     * 订单支付
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型（1微信2支付宝3.易宝）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/appPay")
    Observable<PayBean> appPay(@Header("token") String token,
                               @Field("id") String id,
                               @Field("payType") String payType,
                               @Field("distinct") String distinct,
                               @Field("type") String type,
                               @Field("main") String main,
                               @Field("index") String index,
                               @Field("orderType") String orderType,
                               @Field("admin_id") String admin_id,
                               @Field("company_id") String company_id);

    /**
     * 终端订单支付
     * @param token  token
     * @param id 终端id
     * @param submitCount  提交数量
     * @param  payType 购买类型
     * @param  status type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/appPay")
    Observable<PayBean> appTerminalPay(@Header("token") String token,
                                       @Field("id") String id,
                                       @Field("payType") String payType,
                                       @Field("number") int submitCount,
                                       @Field("type") String status);

    /**
     * 订单支付
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型（1微信2支付宝3.易宝）
     * @param  pingid ping++id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appPingPay(@Header("token") String token,
                               @Field("id") String id,
                               @Field("payType") String payType,
                               @Field("distinct") String distinct,
                               @Field("type") String type,
                               @Field("pingid") String pingid);
    /**
     * 订单支付
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型（1微信2支付宝3.易宝）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appPingPay(@Header("token") String token,
                                       @Field("id") String id,
                                       @Field("payType") String payType,
                                       @Field("distinct") String distinct,
                                       @Field("type") String type);

    /**
     * 订单支付（带用户及企业）
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appOtherPingPay(@Header("token") String token,
                                            @Field("id") String id,
                                            @Field("payType") String payType,
                                            @Field("distinct") String distinct,
                                            @Field("type") String type,
                                            @Field("admin_id") String admin_id,
                                            @Field("company_id") String company_id);

    /**
     * 订单支付（带用户及企业）
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型
     * @param  pingid ping++id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appOtherPingPay(@Header("token") String token,
                                            @Field("id") String id,
                                            @Field("payType") String payType,
                                            @Field("distinct") String distinct,
                                            @Field("type") String type,
                                            @Field("admin_id") String admin_id,
                                            @Field("company_id") String company_id,
                                            @Field("pingid") String pingid);
    /**
     * 终端订单支付
     * @param token  token
     * @param id 终端id
     * @param  payType 购买类型
     * @param  submitCount 提交数量
     * @param  type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/pingPay")
    Observable<PayPingBean> appTerminalPingPay(@Header("token") String token,
                                       @Field("id") String id,
                                       @Field("payType") String payType,
                                       @Field("number") int submitCount,
                                       @Field("type") String type);

    /**
     * 终端订单支付
     * @param token  token
     * @param id 终端id
     * @param  payType 购买类型
     * @param  submitCount 提交数量
     * @param  type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/aggorder")
    Observable<PayTradeBean> appTerminalAggorder(@Header("token") String token,
                                         @Field("id") String id,
                                         @Field("payType") String payType,
                                         @Field("number") int submitCount,
                                         @Field("type") String type);

    /**
     * 终端订单支付
     * @param token  token
     * @param id 终端id
     * @param  payType 购买类型
     * @param  submitCount 提交数量
     * @param  type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/tradeorder")
    Observable<PayTradeBean> appTerminalTradeorder(@Header("token") String token,
                                         @Field("id") String id,
                                         @Field("payType") String payType,
                                         @Field("number") int submitCount,
                                         @Field("type") String type);

    /**
     *  易宝订单支付
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型（1微信2支付宝3.易宝）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/yeepay/tradeorder")
    Observable<PayTradeBean> appyeeTradeorderPay(@Header("token") String token,
                                         @Field("id") String id,
                                         @Field("payType") String payType,
                                         @Field("distinct") String distinct,
                                         @Field("type") String type,
                                         @Field("admin_id") String admin_id,
                                         @Field("company_id") String company_id);
    /**
     *  易宝订单支付
     * @param token  token
     * @param id 套餐id
     * @param  payType 购买类型（1：月，2：年，3：永久）
     * @param  distinct 企业ID
     * @param  type 付款类型（1微信2支付宝3.易宝）
     * @return
     */
    @FormUrlEncoded
    @POST("/api/yeepay/aggorder")
    Observable<PayTradeBean> appyeeAggorderPay(@Header("token") String token,
                                               @Field("id") String id,
                                               @Field("payType") String payType,
                                               @Field("distinct") String distinct,
                                               @Field("type") String type,
                                               @Field("admin_id") String admin_id,
                                               @Field("company_id") String company_id);
    /**
     * 订单支付校验
     * @param token  token
     * @param id 订单号
     * @param  payType 付款类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/payVerify")
    Observable<PayBackInfoBean> payVerify(@Header("token") String token,
                                          @Field("orderNum") String id,
                                          @Field("type") String payType);

    /**
     * ping++订单支付校验
     * @param token  token
     * @param id 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingVerify")
    Observable<PayBackInfoBean> payPingVerify(@Header("token") String token,
                                              @Field("orderNum") String id);

    /**
     * ping++订单支付校验
     * @param token  token
     * @param id 订单号
     * @param  pingid ping++id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingVerify")
    Observable<PayBackInfoBean> payPingVerify(@Header("token") String token,
                                              @Field("orderNum") String id,
                                              @Field("pingid") String pingid);

    /**
     * ping++订单支付校验-终端
     * @param token  token
     * @param id 订单号
     * @param  pingid ping++id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/pingVerify")
    Observable<PayBackInfoBean> payTerminalPingVerify(@Header("token") String token,
                                                      @Field("orderNum") String id,
                                                      @Field("pingid") String pingid);

    /**
     * ping++订单支付校验-终端
     * @param token  token
     * @param id 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/pingVerify")
    Observable<PayBackInfoBean> payTerminalPingVerify(@Header("token") String token,
                                              @Field("orderNum") String id);

    /**
     * 终端订单支付校验
     * @param token  token
     * @param id 订单号
     * @param  payType 付款类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/payVerify")
    Observable<PayBackInfoBean> payZDVerify(@Header("token") String token,
                                            @Field("orderNum") String id,
                                            @Field("type") String payType);

    /**
     * 终端易宝订单支付校验
     * @param token  token
     * @param id 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/yeeverify")
    Observable<PayBackInfoBean> payTerminalyeeVerify(@Header("token") String token,
                                              @Field("orderNum") String id);
    /**
     * 易宝订单支付校验
     * @param token  token
     * @param id 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/yeepay/yeeVerify")
    Observable<PayBackInfoBean> payyeeVerify(@Header("token") String token,
                                             @Field("orderNum") String id);
    /**
     * 易宝余额充值校验
     * @param token  token
     * @param id 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/yeeverify")
    Observable<PayBackInfoBean> payMoneyyeeVerify(@Header("token") String token,
                                                  @Field("orderNum") String id);
    /**
     * ping++余额充值校验
     * @param token  token
     * @param id 订单号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/pingVerify")
    Observable<PayBackInfoBean> payMoneyPingVerify(@Header("token") String token,
                                                   @Field("orderNum") String id);

    /**
     * 余额充值校验
     * @param token  token
     * @param id 订单号
     * @param  payType 付款类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/money/appVerify")
    Observable<PayBackInfoBean> payAppVerify(@Header("token") String token,
                                             @Field("orderNum") String id,
                                             @Field("type") String payType);


    /**
     * 终端列表
     * @param token token
     * @param sale_type 0：套餐内 1：独立购买
     * @return
     */
    @GET("api/Terminal/index")
    Observable<TerminalListBean> terminalList(@Header("token") String token,
                                              @Query("sale_type") String sale_type);

    /**
     * 终端订单页面
     * @param token
     * @param payStatus 1全部订单 2已支付订单
     * @param page
     * @param size
     * @return
     */
    @GET("/api/Terminal/myorder")
    Observable<TerminalOrderListData> terminalrecord(@Header("token") String token,
                                                     @Query("payStatus") String payStatus,
                                                     @Query("page") int page,
                                                     @Query("size") int size);

    /**
     * 企业首页-常用查询-其他列表
     * @param token token
     * @param payStatus 1全部订单2已支付订单
     * @param page
     * @param size
     * @return
     */
    @GET("/api/wechatplan/buylist")
    Observable<PlanBuyBillListData> planbuylist(@Header("token") String token,
                                                @Query("payStatus") String payStatus,
                                                @Query("page") int page,
                                                @Query("size") int size);

    /**
     * 高级模式下单
     * @param token token
     * @param id id
     * @param  type 状态
     * @param  main 主持密码
     * @param  index 密码
     * @return
     */
    @FormUrlEncoded
    @POST("/api/advanced/modeorder")
    Observable<PayBean> modeorder(@Header("token") String token,
                                  @Field("id") String id,
                                  @Field("payType") String payType,
                                  @Field("type") String type,
                                  @Field("main") String main,
                                  @Field("index") String index);

    /**
     * 模式列表
     * @param token
     * @param mode 1：表决 2：签到 3：选举 4：打分 5：问卷 6：直播2.0
     * @return
     */
    @FormUrlEncoded
    @POST("/api/advanced/modelist")
    Observable<ModeListBean> modelist(@Header("token") String token,@Field("mode") String mode);

    /**
     * 模式详情
     * @param token
     * @param id id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/advanced/modeinfo")
    Observable<ModeDetailBean> modeinfo(@Header("token") String token,@Field("id") String id);



    /**
     * 绑定是否实名
     * @param token token
     * @param conf_id  会议号
     * @return
     */
    @GET("/api/index/isreal")
    Observable<IsRealBean> isReal(@Header("token") String token,
                                  @Query("conf_id") String conf_id);

    /**
     * 实名认证
     * @param username 姓名
     * @param idcardno id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/faceauth/idmatch")
    Observable<IsRealBean> idmatch(@Header("token") String token,
                                   @Field("username")String username,
                                   @Field("idcardno")String idcardno,
                                   @Field("type") String type,
                                   @Field("file") String file);

    /**
     * 删除实名
     * @return
     */
    @GET("/api/faceauth/del")
    Observable<IsRealBean> delReal(@Header("token") String token);

    /**
     * 保存文档点击保存的文件
     *
     * @param token token
     * @param  docId  文件名，直播系统可编辑文件保存，文件名带type=3&roomId=房间号
     * @param  get_file_type 值：down 或 直播系统可编辑文件保存，值为：roomId。若值为down会议系统，会返回下载线
     * @param  roomId 可编辑文档，房间号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/Confdoc/up_doc")
    Observable<BaseBean> saveFile(@Header("token") String token,
                                  @Field("docId") String docId,
                                  @Field("get_file_type") String get_file_type,
                                  @Field("roomId") String roomId);


    /**
     * 我的文档（公共）
     * @param token token
     * @return
     */
    @GET("/api/confdoc/myself")
    Observable<ConfDocListBean> myself(@Header("token") String token);

    /**
     * 上传文档
     * @param token 
     * @param file 上传的文件
     * @return
     */
    @Multipart
    @POST("/api/confdoc/newupload")
    Observable<UploadConfdocBean> newupload(@Header("token") String token, @Part MultipartBody.Part file);


    /**
     * 获得推流地址
     * @param token token
     * @param page page
     * @param size size
     * @return
     */
    @GET("/api/conference/livepushlist")
    Observable<VRURLBean> getPushURL(@Header("token") String token,
                                     @Query("page") int page,
                                     @Query("size") int size);

    /**
     * 录制文件列表
     * @param token token
     * @param page page
     * @param size size
     * @return
     */
    @GET("/api/Confrecord/index_list")
    Observable<ConfrecordListBean> getConfrecordIndexList(@Header("token") String token,
                                                          @Query("page") int page,
                                                          @Query("size") int size);


    /**
     * 会议详情录制文件列表
     * @param token token
     * @param page page
     * @param size size
     * @return
     */
    @GET("/api/Confrecord/index")
    Observable<ConfVideoListBean> getConfrecordList(@Header("token") String token,
                                                           @Query("conf_id") String conf_id,
                                                           @Query("page") int page,
                                                           @Query("size") int size);

    /**
     * 网盘列表
     * @param token token
     * @param page page
     * @param size size
     * @return
     */
    @GET("/api/Confdoc/cloud_disk")
    Observable<ConfFileListBean> getCloudList(@Header("token") String token,
                                              @Query("page") int page,
                                              @Query("size") int size,
                                              @Query("type") int type);

    /**
     * 文档列表
     * @param token token
     * @param page page
     * @param size size
     * @return
     */
    @GET("/api/Confdoc/confdocdetail")
    Observable<ConfFileListBean> getConfdocList(@Header("token") String token,
                                              @Query("page") int page,
                                              @Query("size") int size,
                                              @Query("ids") String ids);


    /**
     * 会议文件列表
     * @param token token
     * @param page page
     * @param size size
     * @return
     */
    @GET("/api/Confdoc/conferencesdoc")
    Observable<ConfrecordListBean> getConfrenceList(@Header("token") String token,
                                              @Query("page") int page,
                                              @Query("size") int size);

    /**
     * 获得公司
     * @param mobile 电话
     * @return
     */
    @GET("/api/money/getcompany")
    Observable<CompanyBean> getCompany(@Header("token") String token,
                                       @Query("mobile") String mobile);

    /**
     * 保存通话记录
     * @param token token
     * @param status 状态
     * @param meeting_id meeting_id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/customerss/savecallLog")
    Observable<BaseBean> savecallLog(@Header("token") String token,
                                     @Field("status") int status,
                                     @Field("meeting_id") String meeting_id);
    /**
     * 获得客服信息
     * @return
     */
    @POST("/api/customerss/findcustomerss")
    Observable<FindCustomersBean> findcustomerss(@Header("token") String token);

    /**
     * 免费套餐
     * @return
     */
    @POST("/api/plan/freeplan")
    Observable<FreePlanBean> freeplan(@Header("token") String token);

}
