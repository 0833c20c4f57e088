/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit builds the implementation at
 * runtime, so the file holds no logic of its own. Every POST except the bodyless pay() is
 * form-encoded, and each @Field parameter becomes one key=value pair in the request body. Replies
 * are parsed into BaseModel, typed with the entity a caller reads, or left raw when only the
 * envelope matters. Most calls carry idcode and token, and every form-encoded call ends with
 * appver, so a caller needs those values before using the session-bound methods. Each method
 * returns a Flowable, and the request runs when it is subscribed.
 */
package com.calvitix.runing.http;

import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.model.HomeListBean;
import com.calvitix.runing.ui.entity.ActivityDetatilsEntity;
import com.calvitix.runing.ui.entity.AddressEntity;
import com.calvitix.runing.ui.entity.ContributionValueEntity;
import com.calvitix.runing.ui.entity.ExchangeOneEntity;
import com.calvitix.runing.ui.entity.ExchangePayEntity;
import com.calvitix.runing.ui.entity.HouseOneEntity;
import com.calvitix.runing.ui.entity.HouseThreeEntity;
import com.calvitix.runing.ui.entity.HouseTwoEntity;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.ui.entity.IdentityInformationTwoEntity;
import com.calvitix.runing.ui.entity.ImageEntity;
import com.calvitix.runing.ui.entity.LoginEntity;
import com.calvitix.runing.ui.entity.MallCateEntity;
import com.calvitix.runing.ui.entity.MyEntity;
import com.calvitix.runing.ui.entity.MyTaskEntity;
import com.calvitix.runing.ui.entity.MyTaskHistoryEntity;
import com.calvitix.runing.ui.entity.MyTeamEntity;
import com.calvitix.runing.ui.entity.MyTeamShareEntity;
import com.calvitix.runing.ui.entity.OrderDetailsEntity;
import com.calvitix.runing.ui.entity.OrderOneEntity;
import com.calvitix.runing.ui.entity.PointSubsidiaryEntity;
import com.calvitix.runing.ui.entity.ProductEntity;
import com.calvitix.runing.ui.entity.RatingInformationEntity;
import com.calvitix.runing.ui.entity.ShoppingCartEntity;
import com.calvitix.runing.ui.entity.ShoppingOrderEntity;
import com.calvitix.runing.ui.entity.TaskScrollEntitit;
import com.calvitix.runing.ui.entity.TitleEntity;
import com.calvitix.runing.ui.entity.TradingDetailsEntity;
import com.calvitix.runing.ui.entity.TradingInEntity;
import com.calvitix.runing.ui.entity.TradingSellCandyEntity;
import com.calvitix.runing.ui.entity.VerifiedOne;
import com.calvitix.runing.ui.entity.VerifiedPay;
import com.calvitix.runing.ui.entity.VerifiedTwo;
import com.calvitix.runing.ui.entity.VersionCodeEntity;
import com.calvitix.runing.ui.presenter.ProblemFeedBackHistoryEntity;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths that begin with a slash resolve against the root of the base URL's host and drop any path
 * the base URL carries. Arguments bind by position, and almost all of them are String, so the
 * compiler cannot catch a swapped idcode and token.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/auth/register")
    Flowable<BaseModel> register(@Field("mobile") String mobile, @Field("loginpwd") String loginpwd,
                                 @Field("smscode") String smscode, @Field("inviter") String inviter,
                                 @Field("regX") String regX, @Field("regY") String regY,
                                 @Field("regProid") String regProid, @Field("regCityid") String regCityid,
                                 @Field("regAreaid") String regAreaid, @Field("appver") String appver);

    /**
     * Takes the same four fields in the same order as unbundling. Only the path differs, and the
     * new password travels in loginpwd in the same request as smscode.
     */
    @FormUrlEncoded
    @POST("/auth/findPwd")
    Flowable<BaseModel> forgetpassword(@Field("mobile") String mobile, @Field("loginpwd") String loginpwd,
                                       @Field("smscode") String smscode, @Field("appver") String appver);

    /**
     * Shares the field list of forgetpassword. The reply is a raw BaseModel, so no entity type is
     * given for its payload.
     */
    @FormUrlEncoded
    @POST("/auth/delMobile")
    Flowable<BaseModel> unbundling(@Field("mobile") String mobile, @Field("loginpwd") String loginpwd,
                                   @Field("smscode") String smscode, @Field("appver") String appver);


    /**
     * Sends bindmobile and mobile as two separate keys, and passing null for either drops that
     * key. The ip value comes from the caller. This is the only call that returns a typed
     * BaseModel without sending an idcode field.
     */
    @FormUrlEncoded
    @POST("/auth/login")
    Flowable<BaseModel<LoginEntity>> login(@Field("bindmobile") String bindmobile, @Field("ip") String ip,
                                           @Field("loginpwd") String loginpwd, @Field("mobile") String mobile,
                                           @Field("appver") String appver);


    /**
     * Needs no session fields, so it can be made before any idcode or token exists.
     */
    @FormUrlEncoded
    @POST("/auth/sendSms")
    Flowable<BaseModel> sms(@Field("mobile") String mobile, @Field("appver") String appver);

    /**
     * Returns the whole HouseOneEntity, while mallflash returns only a list of its nested
     * FlashListBean. Both send cityName, but only this call also sends the x and y strings.
     */
    @FormUrlEncoded
    @POST("/message/indexFlsh")
    Flowable<BaseModel<HouseOneEntity>> indexFlsh(@Field("idcode") String idcode, @Field("token") String token,
                                                  @Field("cityName") String cityName, @Field("x") String x,
                                                  @Field("y") String y, @Field("appver") String appver);


    /**
     * The item type is the nested HouseOneEntity.FlashListBean, so changing that class changes
     * parsing here and everywhere else that class is used.
     */
    @FormUrlEncoded
    @POST("/mall/flash")
    Flowable<BaseModel<List<HouseOneEntity.FlashListBean>>> mallflash(@Field("idcode") String idcode, @Field("token") String token,
                                                                      @Field("cityName") String cityName, @Field("appver") String appver);


    /**
     * Sends the caller's appver with type and parses the reply into VersionCodeEntity. Nothing in
     * this file compares versions, so that decision lies with the subscriber.
     */
    @FormUrlEncoded
    @POST("/userInfo/sysver")
    Flowable<BaseModel<VersionCodeEntity>> update(@Field("idcode") String idcode, @Field("token") String token,
                                                  @Field("type") String type, @Field("appver") String appver);

    /**
     * Uses the field list of addAddress plus an id placed just before appver, which names the
     * record to change.
     */
    @FormUrlEncoded
    @POST("/address/edit")
    Flowable<BaseModel<MyEntity>> updateaddress(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("name") String name, @Field("mobile") String mobile,
                                                @Field("address") String address, @Field("proid") String proid, @Field("cityid")
                                                        String cityid, @Field("areaid") String areaid, @Field("isdefault") String isdefault,
                                                @Field("id") String id,
                                                @Field("appver") String appver);

    /**
     * Picks the address by id and the owner by memberid. Add, edit and delete all parse into
     * MyEntity.
     */
    @FormUrlEncoded
    @POST("/address/del")
    Flowable<BaseModel<MyEntity>> deleteaddress(@Field("idcode") String idcode, @Field("token") String token,
                                                @Field("memberid") String memberid, @Field("id") String id,
                                                @Field("appver") String appver);


    /**
     * proid, cityid and areaid are separate strings, and isdefault is text, so a flag must be
     * formatted by the caller. Unlike updateaddress, no id is sent.
     */
    @FormUrlEncoded
    @POST("/address/add")
    Flowable<BaseModel<MyEntity>> addAddress(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("name") String name, @Field("mobile") String mobile,
                                             @Field("address") String address, @Field("proid") String proid, @Field("cityid") String cityid,
                                             @Field("areaid") String areaid, @Field("isdefault") String isdefault,
                                             @Field("appver") String appver);

    /**
     * Fetches one page of addresses. page and pageSize are strings, so the int Constants.PAGESIZE
     * must be converted first; for example, String.valueOf(20) puts pageSize=20 in the body.
     */
    @FormUrlEncoded
    @POST("/address/list")
    Flowable<BaseModel<List<AddressEntity>>> addAddressList(@Field("idcode") String idcode, @Field("token") String token,
                                                            @Field("page") String page, @Field("pageSize") String pageSize,
                                                            @Field("appver") String appver);


    /**
     * Sends no paging or memberid fields but still expects List<AddressEntity>, so the caller must
     * take the default entry from the list and handle an empty one.
     */
    @FormUrlEncoded
    @POST("/address/defaultlist")
    Flowable<BaseModel<List<AddressEntity>>> addressDefault(@Field("idcode") String idcode, @Field("token") String token,
                                                            @Field("appver") String appver);

    /**
     * Paged the same way as the address list, with items parsed as TitleEntity.
     */
    @FormUrlEncoded
    @POST("/message/noticeList")
    Flowable<BaseModel<List<TitleEntity>>> noticeList(@Field("idcode") String idcode, @Field("token") String token,
                                                      @Field("page") String page, @Field("pageSize") String pageSize,
                                                      @Field("appver") String appver);


    /**
     * Sends only idcode, token and appver, so the HouseTwoEntity reply depends entirely on what
     * the server holds for that session.
     */
    @FormUrlEncoded
    @POST("/task/index_info")
    Flowable<BaseModel<HouseTwoEntity>> index_info(@Field("idcode") String idcode, @Field("token") String token, @Field("appver") String appver);


    /**
     * Phone and bracelet readings go as four separate strings plus addtimes. Form keys are taken
     * verbatim from the annotations, so the spelling distanse is exactly what the server receives
     * and must not be corrected on one side only.
     */
    @FormUrlEncoded
    @POST("/task/getcoinforsteps")
    Flowable<BaseModel<HouseThreeEntity>> wallet(@Field("idcode") String idcode, @Field("token") String token, @Field("mobile_steps") String mobile_steps,
                                                 @Field("mobile_distanse") String mobile_distanse, @Field("bracelet_steps") String bracelet_steps, @Field("bracelet_distanse") String bracelet_distanse,
                                                 @Field("addtimes") String addtimes,
                                                 @Field("appver") String appver);


    /**
     * Names the member by memberid in addition to the token and parses the reply into
     * RatingInformationEntity.
     */
    @FormUrlEncoded
    @POST("/userInfo/myidentity")
    Flowable<BaseModel<RatingInformationEntity>> myidentity(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("appver") String appver);

    /**
     * The method is named myinfo but posts to myini. The annotation string, not the method name,
     * sets the URL, so renaming the method is harmless while editing the path is not.
     */
    @FormUrlEncoded
    @POST("/userInfo/myini")
    Flowable<BaseModel<MyEntity>> myinfo(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("appver") String appver);

    /**
     * The image travels as base64 text next to doc. Base64 turns every 3 bytes into 4 characters,
     * so a 300 000 byte picture adds about 400 000 characters to the form body before form
     * encoding escapes any reserved characters.
     */
    @FormUrlEncoded
    @POST("/userInfo/uploadimg")
    Flowable<BaseModel<IdentitiyInformationEntity>> mylogo(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("base64") String base64, @Field("doc") String doc,
                                                           @Field("appver") String appver);

    /**
     * All profile fields go in one request. A null argument is dropped rather than sent empty, so
     * passing null leaves that key out entirely.
     */
    @FormUrlEncoded
    @POST("/userInfo/updateinfo")
    Flowable<BaseModel<IdentityInformationTwoEntity>> updateinfo(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("sex") String sex, @Field("nikename") String nikename, @Field("username") String username, @Field("logo") String logo, @Field("wxpay") String wxpay,
                                                                 @Field("appver") String appver);

    /**
     * Adds regimesort and _isrealauth to the usual paging fields. The leading underscore is part
     * of the key the server receives.
     */
    @FormUrlEncoded
    @POST("/userInfo/myGroupTeam")
    Flowable<BaseModel<List<MyTeamEntity>>> myteam(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("page") String page, @Field("pageSize") String pageSize,
                                                   @Field("regimesort") String regimesort,
                                                   @Field("_isrealauth") String _isrealauth,
                                                   @Field("appver") String appver);

    /**
     * Paged like myteam, but the reply is a raw BaseModel, so no entity type is given for its
     * payload.
     */
    @FormUrlEncoded
    @POST("/userInfo/helplist")
    Flowable<BaseModel> mynewbieguide(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("page") String page, @Field("pageSize") String pageSize,
                                      @Field("appver") String appver);


    /**
     * The method is named share but posts to baseset, and it parses the reply into
     * MyTeamShareEntity.
     */
    @FormUrlEncoded
    @POST("/userInfo/baseset")
    Flowable<BaseModel<MyTeamShareEntity>> share(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("appver") String appver);

    /**
     * Returns a paged list of PointSubsidiaryEntity for the given memberid.
     */
    @FormUrlEncoded
    @POST("/userInfo/coinloglist")
    Flowable<BaseModel<List<PointSubsidiaryEntity>>> coinloglist(@Field("idcode") String idcode, @Field("token") String token,
                                                                 @Field("memberid") String memberid, @Field("page") String page, @Field("pageSize") String pageSize,
                                                                 @Field("appver") String appver);


    /**
     * oldpwd and pwd go to one path together with a type string, so this single method covers
     * every type value the server accepts.
     */
    @FormUrlEncoded
    @POST("/userInfo/setpwd")
    Flowable<BaseModel> update_trad_pwd(@Field("idcode") String idcode, @Field("token") String token,
                                        @Field("memberid") String memberid, @Field("oldpwd") String oldpwd, @Field("pwd") String pwd, @Field("type") String type, @Field("appver") String appver);

    /**
     * Sends no password value, only the session fields and memberid. It sits under /auth, while
     * setpwd sits under /userInfo.
     */
    @FormUrlEncoded
    @POST("/auth/resettradepwd")
    Flowable<BaseModel> res_trad_pwd(@Field("idcode") String idcode, @Field("token") String token,
                                     @Field("memberid") String memberid, @Field("appver") String appver);


    /**
     * Returns the member's state as VerifiedOne, using memberid plus the session fields.
     */
    @FormUrlEncoded
    @POST("/userInfo/verifiedinfo")
    Flowable<BaseModel<VerifiedOne>> verifiedinfo(@Field("idcode") String idcode, @Field("token") String token,
                                                  @Field("memberid") String memberid, @Field("appver") String appver);


    /**
     * Posts truename, idcard, alipay and the two bank fields to /userInfo/verauth. The method
     * named verauth posts a different set to /pay/realauth: it has no bank fields and adds
     * memberid. Both parse into VerifiedTwo.
     */
    @FormUrlEncoded
    @POST("/userInfo/verauth")
    Flowable<BaseModel<VerifiedTwo>> four(@Field("idcode") String idcode, @Field("token") String token, @Field("truename") String truename, @Field("idcard") String idcard,
                                          @Field("alipay") String alipay, @Field("bankname") String bankname, @Field("bankaccount") String bankaccount, @Field("appver") String appver);

    /**
     * Sends idcode and appver but no token. It shares the name pay with the bodyless overload
     * further down, and Java chooses between them by argument count.
     */
    @FormUrlEncoded
    @POST("/zhima/zhimapaysign1")
    Flowable<BaseModel<VerifiedPay>> pay(@Field("idcode") String idcode,
                                         @Field("appver") String appver);
    /**
     * payOne, payTwo and payThree take the same three arguments and all parse into VerifiedPay, so
     * the path alone decides which request is made.
     */
    @FormUrlEncoded
    @POST("/pay/paysign")
    Flowable<BaseModel<VerifiedPay>> payOne( @Field("idcode") String idcode,  @Field("token") String token,
                                         @Field("appver") String appver);
    /**
     * Same signature as payOne and payTwo; it differs only by the wxpaysign path.
     */
    @FormUrlEncoded
    @POST("/pay/wxpaysign")
    Flowable<BaseModel<VerifiedPay>> payThree(@Field("idcode") String idcode, @Field("token") String token,
                                         @Field("appver") String appver);
    /**
     * Same signature as payOne and payThree; it differs only by the payOrder path.
     */
    @FormUrlEncoded
    @POST("/pay/payOrder")
    Flowable<BaseModel<VerifiedPay>> payTwo(@Field("idcode") String idcode, @Field("token") String token,
                                         @Field("appver") String appver);
    /**
     * This is the only GET and the only relative path, so it resolves under the base URL's path
     * rather than the host root. Every query parameter is fixed in the annotation, so each call
     * sends the same query. The reply is parsed straight into HomeListBean with no BaseModel
     * envelope.
     */
    @GET("front/homePageApi/homePage.do?deviceId=863064010156927&appChannel=tengxun&userId=&appVersion=6.3.4&information=information")
    Flowable<HomeListBean> getHomeList();


    /**
     * Sends only the session fields and memberid, and parses into the same ExchangeOneEntity type
     * that exchange_pay returns.
     */
    @FormUrlEncoded
    @POST("/coinTrade/coinsaleinfo")
    Flowable<BaseModel<ExchangeOneEntity>> exchange_select(@Field("idcode") String idcode, @Field("token") String token,
                                                           @Field("memberid") String memberid,

                                                           @Field("appver") String appver);


    /**
     * appversion and appver are distinct keys, so the caller supplies two version arguments.
     * cointotal, unitprice and handlingfee are text, and nothing here checks that they agree, so
     * whatever strings the caller builds are what the server receives.
     */
    @FormUrlEncoded
    @POST("/coinTrade/mysaleadd")
    Flowable<BaseModel<ExchangeOneEntity>> exchange_pay(@Field("idcode") String idcode, @Field("token") String token,
                                                        @Field("memberid") String memberid, @Field("type") String type, @Field("cointotal") String cointotal,
                                                        @Field("unitprice") String unitprice, @Field("handlingfee") String handlingfee, @Field("smscode") String smscode,
                                                        @Field("appversion") String appversion, @Field("tradepwd") String tradepwd,
                                                        @Field("appver") String appver);

    /**
     * Targets one listing by coinmysaleid. Only the BaseModel envelope is parsed.
     */
    @FormUrlEncoded
    @POST("/coinTrade/mysalecancel")
    Flowable<BaseModel> exchange_cencle(@Field("idcode") String idcode, @Field("token") String token, @Field("memberid") String memberid, @Field("coinmysaleid") String coinmysaleid,
                                        @Field("appver") String appver);

    /**
     * Takes twelve String arguments, with price and quantity ranges as begin/end pairs plus endId,
     * so the order must match exactly. An unused bound can be passed as null to omit that key.
     */
    @FormUrlEncoded
    @POST("/coinTrade/coinmysalelist")
    Flowable<BaseModel<List<ExchangePayEntity>>> ecchange_pay_list(@Field("idcode") String idcode,
                                                                     @Field("token") String token,
                                                                     @Field("memberid") String memberid,
                                                                     @Field("type") String type, @Field("page") String page,
                                                                     @Field("pageSize") String pageSize, @Field("beginprice") String beginprice,
                                                                     @Field("endprice") String endprice, @Field("beginnums") String beginnums,
                                                                     @Field("endnums") String endnums, @Field("endId") String endId,
                                                                     @Field("appver") String appver);

    /**
     * Like exchange_pay, it sends both appversion and appver. It names an existing listing by
     * coinmysaleid and passes tradepwd in the form body.
     */
    @FormUrlEncoded
    @POST("/coinTrade/orderadd")
    Flowable<BaseModel> exchange_add(@Field("idcode") String idcode, @Field("token") String token,
                                     @Field("memberid") String memberid, @Field("coinmysaleid") String coinmysaleid,
                                     @Field("appversion") String appversion, @Field("cointotal") String cointotal,
                                     @Field("handlingfee") String handlingfee, @Field("tradepwd") String tradepwd,
                                     @Field("appver") String appver);

    /**
     * Filters orders by the status and type strings and returns them one page at a time.
     */
    @FormUrlEncoded
    @POST("/coinTrade/coinmyorderlist")
    Flowable<BaseModel<List<TradingInEntity>>> trading_in(@Field("idcode") String idcode, @Field("token") String token,
                                                          @Field("memberid") String memberid, @Field("status") String status,
                                                          @Field("type") String type, @Field("page") String page,
                                                          @Field("pageSize") String pageSize,
                                                          @Field("appver") String appver);

    /**
     * Fetches one order by coinorderid. editstatus, uploadpayphoto and editstatusByAppeal send the
     * same key.
     */
    @FormUrlEncoded
    @POST("/coinTrade/orderdetail")
    Flowable<BaseModel<TradingDetailsEntity>> trading_details(@Field("idcode") String idcode, @Field("token") String token,
                                                              @Field("memberid") String memberid, @Field("coinorderid") String coinorderid,
                                                              @Field("appver") String appver);

    /**
     * Uses the same range filters as ecchange_pay_list in a different order: page and pageSize sit
     * between the price and quantity bounds. Arguments copied from that call must be reordered,
     * and there is no endId.
     */
    @FormUrlEncoded
    @POST("/coinTrade/mycoinmysalelist")
    Flowable<BaseModel<List<TradingSellCandyEntity>>> trading_sell_candy(@Field("idcode") String idcode, @Field("token") String token,
                                                                         @Field("memberid") String memberid, @Field("type") String type,
                                                                         @Field("beginprice") String beginprice, @Field("endprice") String endprice,
                                                                         @Field("page") String page, @Field("pageSize") String pageSize,
                                                                         @Field("beginnums") String beginnums, @Field("endnums") String endnums,
                                                                         @Field("appver") String appver);

    /**
     * status is free text, so the server receives whatever string the caller passes, and the
     * allowed values are kept by the callers.
     */
    @FormUrlEncoded
    @POST("/coinTrade/editstatus")
    Flowable<BaseModel> editstatus(@Field("idcode") String idcode, @Field("token") String token,
                                   @Field("memberid") String memberid, @Field("coinorderid") String coinorderid,
                                   @Field("status") String status, @Field("appver") String appver);

    /**
     * tradescreenshot is a String field, so the screenshot reference or its encoded data goes as
     * text in the form body.
     */
    @FormUrlEncoded
    @POST("/coinTrade/uploadpayphoto")
    Flowable<BaseModel> uploadpayphoto(@Field("idcode") String idcode, @Field("token") String token,
                                       @Field("memberid") String memberid, @Field("coinorderid") String coinorderid,
                                       @Field("tradescreenshot") String tradescreenshot,
                                       @Field("appver") String appver);

    /**
     * Sends appealremark and appealphoto with the order id in one request. Either one can be null,
     * and then its key is omitted.
     */
    @FormUrlEncoded
    @POST("/coinTrade/editstatusByAppeal")
    Flowable<BaseModel> editstatusByAppeal(@Field("idcode") String idcode, @Field("token") String token,
                                           @Field("memberid") String memberid, @Field("coinorderid") String coinorderid,
                                           @Field("appealremark") String appealremark,
                                           @Field("appealphoto") String appealphoto,
                                           @Field("appver") String appver);



    /**
     * The key idcarde must match the server exactly as spelled. The picture goes through the logo
     * field as text, alongside the submitter's contact fields and content.
     */
    @FormUrlEncoded
    @POST("/workorder/subque")
    Flowable<BaseModel> workorderSumbit(@Field("idcode") String idcode, @Field("token") String token,
                                        @Field("memberid") String memberid, @Field("logo") String logo,
                                        @Field("type") String type, @Field("idcarde") String idcarde,
                                        @Field("mobile") String mobile, @Field("nikename") String nikename,
                                        @Field("content") String content,
                                        @Field("appver") String appver);

    /**
     * Uses the same base64 and doc shape as mylogo, so the body grows by the same 4-to-3 ratio.
     * The reply parses into ImageEntity.
     */
    @FormUrlEncoded
    @POST("/workorder/uploadimg")
    Flowable<BaseModel<ImageEntity>> workorderUploadimg(@Field("idcode") String idcode, @Field("token") String token,
                                         @Field("memberid") String memberid,
                                         @Field("base64") String base64, @Field("doc") String doc,
                                         @Field("appver") String appver);


    /**
     * Returns a paged history parsed into ProblemFeedBackHistoryEntity, a type imported from the
     * presenter package.
     */
    @FormUrlEncoded
    @POST("/workorder/list")
    Flowable<BaseModel<List<ProblemFeedBackHistoryEntity> >> problemHistory(@Field("idcode") String idcode, @Field("token") String token,
                                        @Field("memberid") String memberid, @Field("page") String page,
                                        @Field("pageSize") String pageSize,
                                        @Field("appver") String appver);

    /**
     * task_scroll, task_mytask and task_history_mytask take identical arguments. They differ only
     * by path and item type.
     */
    @FormUrlEncoded
    @POST("/task/list")
    Flowable<BaseModel<List<TaskScrollEntitit> >> task_scroll(@Field("idcode") String idcode, @Field("token") String token,
                                                         @Field("memberid") String memberid, @Field("page") String page,
                                                         @Field("pageSize") String pageSize,
                                                         @Field("appver") String appver);

    /**
     * Returns the member's tasks, parsed into MyTaskEntity.
     */
    @FormUrlEncoded
    @POST("/task/mytasklist")
    Flowable<BaseModel<List<MyTaskEntity>>> task_mytask(@Field("idcode") String idcode, @Field("token") String token,
                                                              @Field("memberid") String memberid, @Field("page") String page,
                                                              @Field("pageSize") String pageSize,
                                                              @Field("appver") String appver);

    /**
     * Returns past tasks, parsed into MyTaskHistoryEntity.
     */
    @FormUrlEncoded
    @POST("/task/mytaskhistorylist")
    Flowable<BaseModel<List<MyTaskHistoryEntity>>> task_history_mytask(@Field("idcode") String idcode, @Field("token") String token,
                                                        @Field("memberid") String memberid, @Field("page") String page,
                                                        @Field("pageSize") String pageSize,
                                                        @Field("appver") String appver);


    /**
     * Uses the same paging arguments as the task lists, with items parsed into
     * ContributionValueEntity.
     */
    @FormUrlEncoded
    @POST("/userInfo/contributionvaluelog")
    Flowable<BaseModel<List<ContributionValueEntity>>>  contribution_value(@Field("idcode") String idcode, @Field("token") String token,
                                                                   @Field("memberid") String memberid, @Field("page") String page,
                                                                   @Field("pageSize") String pageSize,
                                                                   @Field("appver") String appver);


    /**
     * Uses the same paging arguments as contribution_value, with items parsed into
     * ActivityDetatilsEntity.
     */
    @FormUrlEncoded
    @POST("/userInfo/activitylog")
    Flowable<BaseModel<List<ActivityDetatilsEntity>> > activity_detils(@Field("idcode") String idcode, @Field("token") String token,
                                                                  @Field("memberid") String memberid, @Field("page") String page,
                                                                  @Field("pageSize") String pageSize,
                                                                  @Field("appver") String appver);

    /**
     * Names the task by taskid and sends tradepwd in the same form body. Only the envelope is
     * parsed.
     */
    @FormUrlEncoded
    @POST("/task/buyTask")
    Flowable<BaseModel> task_pay(@Field("idcode") String idcode, @Field("token") String token,
                                                                       @Field("memberid") String memberid, @Field("taskid") String taskid,
                                                                       @Field("tradepwd") String tradepwd,
                                                                       @Field("appver") String appver);

    /**
     * Sends no paging fields and returns every category in one list.
     */
    @FormUrlEncoded
    @POST("/mall/cateList")
    Flowable<BaseModel<List<MallCateEntity>>> mallCateLists(@Field("idcode") String idcode,
                                                     @Field("token") String token,
                                                     @Field("appver") String appver);


    /**
     * page, pageSize, attr and cateid are int, so an int can never be null and these keys are
     * always sent. Retrofit writes them as decimal text; for example, page 2 becomes page=2.
     */
    @FormUrlEncoded
    @POST("/mall/goodsList")
    Flowable<BaseModel<List<ProductEntity>>> mallGoodsLists(@Field("idcode") String idcode,
                                                     @Field("token") String token,
                                                     @Field("page") int page,
                                                     @Field("pageSize") int pageSize,
                                                     @Field("attr") int attr,
                                                     @Field("cateid") int cateid,
                                                     @Field("appver") String appver);



    /**
     * id is an int here, while ids in the address and order calls are strings.
     */
    @FormUrlEncoded
    @POST("/mall/detail")
    Flowable<BaseModel<ProductEntity>> mallDetail(@Field("idcode") String idcode,
                                                  @Field("token") String token,
                                                  @Field("id") int id,
                                                  @Field("appver") String appver);


    /**
     * Returns ProductEntity rather than a cart type. goodsid and num are ints, so they are always
     * present.
     */
    @FormUrlEncoded
    @POST("/mall/addcart")
    Flowable<BaseModel<ProductEntity>> mallAddCart(@Field("idcode") String idcode,
                                                   @Field("token") String token,
                                                   @Field("goodsid") int goodsid,
                                                   @Field("num") int num,
                                                   @Field("appver") String appver);



    /**
     * Returns the whole cart in one list, with no paging.
     */
    @FormUrlEncoded
    @POST("/mall/cartList")
    Flowable<BaseModel<List<ShoppingCartEntity>>> mallCartLists(@Field("idcode") String idcode,
                                                                @Field("token") String token,
                                                                @Field("appver") String appver);


    /**
     * Picks the row by cartid, not by goodsid as mallAddCart does, and sends num as an int.
     */
    @FormUrlEncoded
    @POST("/mall/updatecart")
    Flowable<BaseModel<ShoppingCartEntity>> mallUpdateCart(@Field("idcode") String idcode,
                                                           @Field("token") String token,
                                                           @Field("cartid") int cartid,
                                                           @Field("num") int num,
                                                           @Field("appver") String appver);

    /**
     * The key cardids is an int here, so only a single number fits. mallOrderSubmit sends the same
     * key as a String.
     */
    @FormUrlEncoded
    @POST("/mall/delcart")
    Flowable<BaseModel<ShoppingCartEntity>> mallDeleteCart(@Field("idcode") String idcode,
                                                           @Field("token") String token,
                                                           @Field("cardids") int cardids,
                                                           @Field("appver") String appver);


    /**
     * Shares its path and field list with mallOrderSubmitTwo. The one difference is that this
     * method parses the payload into ShoppingOrderEntity.
     */
    @FormUrlEncoded
    @POST("/mall/orderSubmit")
    Flowable<BaseModel<ShoppingOrderEntity>> mallOrderSubmit(@Field("idcode") String idcode,
                                                             @Field("token") String token,
                                                             @Field("deliveryid") String deliveryid,
                                                             @Field("cardids") String cardids,
                                                             @Field("paytype") String paytype,
                                                             @Field("appver") String appver);

    /**
     * A raw BaseModel variant for callers that need only the envelope. Its field list must stay in
     * step with mallOrderSubmit.
     */
    @FormUrlEncoded
    @POST("/mall/orderSubmit")
    Flowable<BaseModel>  mallOrderSubmitTwo(@Field("idcode") String idcode,
                                             @Field("token") String token,
                                             @Field("deliveryid") String deliveryid,
                                             @Field("cardids") String cardids,
                                             @Field("paytype") String paytype,
                                             @Field("appver") String appver);

    /**
     * Fetches one shop order by orderid.
     */
    @FormUrlEncoded
    @POST("/mall/orderDetail")
    Flowable<BaseModel<OrderDetailsEntity>> orderdetails(@Field("idcode") String idcode,
                                                         @Field("token") String token,
                                                         @Field("orderid") String orderid,
                                                         @Field("appver") String appver);

    /**
     * total_amount is text, so the caller controls its format; 12.5 and 12.50 reach the server as
     * different strings.
     */
    @FormUrlEncoded
    @POST("/payhtml/payed")
    Flowable<BaseModel<ShoppingOrderEntity>> orderdetailspay(@Field("idcode") String idcode,
                                                         @Field("token") String token,
                                                         @Field("out_trade_no") String out_trade_no,
                                                         @Field("subject") String subject,
                                                         @Field("body") String body,
                                                         @Field("total_amount") String total_amount,
                                                         @Field("appver") String appver);

    /**
     * Returns shop orders filtered by status, one page at a time.
     */
    @FormUrlEncoded
    @POST("/mall/orderList")
    Flowable<BaseModel<List<OrderOneEntity>>> orderlist(@Field("idcode") String idcode,
                                                         @Field("token") String token,
                                                        @Field("status") String status,
                                                         @Field("page") String page,
                                                     @Field("pageSize") String pageSize,
                                                         @Field("appver") String appver);

    /**
     * Has no form annotation and no parameters, so it posts without any fields. It shares its path
     * with payfour.
     */
    @POST("/payhtml/chanpay")
    Flowable<BaseModel> pay();

    /**
     * mobile sits between idcode and token in the signature, unlike the other calls, so arguments
     * must follow this order.
     */
    @FormUrlEncoded
    @POST("/payhtml/chanpay")
    Flowable<BaseModel<VerifiedPay>> payfour(@Field("idcode") String idcode,
                                                         @Field("mobile") String mobile,
                                                         @Field("token") String token,
                                                         @Field("appver") String appver);

    /**
     * Sends isaiface and faceToken with memberid, and only the envelope is parsed.
     */
    @FormUrlEncoded
    @POST("/pay/realauth/callback")
    Flowable<BaseModel> callback(@Field("idcode") String idcode,
                                             @Field("token") String token,
                                             @Field("memberid") String memberid,
                                             @Field("isaiface") String isaiface,
                                             @Field("faceToken") String faceToken,
                                             @Field("appver") String appver);

    /**
     * Posts truename, idcard and alipay with memberid to /pay/realauth. See four for the variant
     * under /userInfo.
     */
    @FormUrlEncoded
    @POST("/pay/realauth")
    Flowable<BaseModel<VerifiedTwo>> verauth(@Field("idcode") String idcode,
                                              @Field("token") String token,
                                             @Field("memberid") String memberid,
                                              @Field("truename") String truename,
                                              @Field("idcard") String idcard,
                                             @Field("alipay") String alipay,
                                             @Field("appver") String appver);

}
