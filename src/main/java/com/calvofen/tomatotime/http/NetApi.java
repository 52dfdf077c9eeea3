/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation at
 * runtime, and each method only returns a Call, which sends nothing until it is executed or
 * enqueued. Most endpoints carry the same three strings, check, key and data: POST endpoints send
 * them as form fields and GET endpoints send them as query parameters. Each endpoint answers with
 * a TomatoBaseModel that wraps its typed payload. The mall, theme, fruit-ad, ranking and
 * study-room endpoints instead take path ids, named form or query fields, or no arguments.
 * ResponseCallBack in this package implements Retrofit's Callback, so an instance can be handed to
 * enqueue to receive these responses.
 */
package com.calvofen.tomatotime.http;

import com.calvofen.tomatotime.model.AddressModel;
import com.calvofen.tomatotime.model.CardExchangePrizeModel;
import com.calvofen.tomatotime.model.CardExchangeThemeModel;
import com.calvofen.tomatotime.model.FarmModel;
import com.calvofen.tomatotime.model.FocusUserRuns;
import com.calvofen.tomatotime.model.FruitsProductModel;
import com.calvofen.tomatotime.model.GetFruitsModel;
import com.calvofen.tomatotime.model.InfoDataModel;
import com.calvofen.tomatotime.model.PrizeModel;
import com.calvofen.tomatotime.model.ReportModel;
import com.calvofen.tomatotime.model.SignInRecordDetailModel;
import com.calvofen.tomatotime.model.SignInRecordModel;
import com.calvofen.tomatotime.model.StatsModel;
import com.calvofen.tomatotime.model.StudyRoomBeInvitedInfoModel;
import com.calvofen.tomatotime.model.StudyRoomInfoModel;
import com.calvofen.tomatotime.model.StudyRoomInviteInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalInfoModel;
import com.calvofen.tomatotime.model.StudyRoomPersonalStatusModel;
import com.calvofen.tomatotime.model.StudyRoomRewardExpressModel;
import com.calvofen.tomatotime.model.TomatoBaseModel;
import com.calvofen.tomatotime.model.User;
import com.calvofen.tomatotime.model.WhiteNoiseListModel;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetApi {

    @FormUrlEncoded
    @POST("appPrize/getInfoList")
    Call<TomatoBaseModel<List<PrizeModel>>> fetchPrizeList(@Field("check") String check,
                                                           @Field("key") String key,
                                                           @Field("data") String data);

    /**
     * 获取学习时长信息
     */
    @FormUrlEncoded
    @POST("appPrize/getConcenInfo")
    Call<TomatoBaseModel<PrizeModel>> fetchConcenInfo(@Field("check") String check,
                                                      @Field("key") String key,
                                                      @Field("data") String data);

    /**
     *  请求奖项信息
     */
    @Deprecated
    @FormUrlEncoded
    @POST("appPrize/getInfo")
    Call<TomatoBaseModel<PrizeModel>> fetchPrizeInfo(@Field("check") String check,
                                                    @Field("key") String key,
                                                    @Field("data") String data);

    /**
     * 用户领取学习时长提交收货信息
     *
     */
    @FormUrlEncoded
    @POST("appPrize/addConcenInfo")
    Call<TomatoBaseModel<String>> addConcenInfo(@Field("check") String check,
                                                @Field("key") String key,
                                                @Field("data") String data);

    /**
     * 微信登录用户
     */
    @FormUrlEncoded
    @POST("appUser/weChatLoginUser")
    Call<TomatoBaseModel<User>> fetchOpenId(@Field("check") String check,
                                            @Field("key") String key,
                                            @Field("data") String data);

    /**
     * 获取白噪音列表
     */
    @FormUrlEncoded
    @POST("appWhiteNoises/getInfoList")
    Call<TomatoBaseModel<List<WhiteNoiseListModel>>> fetchWhiteNoiseList(@Field("check") String check,
                                                                         @Field("key") String key,
                                                                         @Field("data") String data);

    /**
     * 查询收货地址
     */
    @FormUrlEncoded
    @POST("receivingAddress/getInfo")
    Call<TomatoBaseModel<AddressModel>> requestAddress(@Field("check") String check,
                                                       @Field("key") String key,
                                                       @Field("data") String data);

    /**
     * 修改收货地址
     */

    @FormUrlEncoded
    @POST("receivingAddress/updateInfo")
    Call<TomatoBaseModel> requestUpdateAddress(@Field("check") String check,
                                               @Field("key") String key,
                                               @Field("data") String data);

    /**
     * 查询用户个人信息
     */
    @FormUrlEncoded
    @POST("appUserTomato/searchUserInfo")
    Call<TomatoBaseModel<InfoDataModel>> fetchUserInfo(@Field("check") String check,
                                                       @Field("key") String key,
                                                       @Field("data") String data);

    /**
     * 用户添加收货地址
     */
    @FormUrlEncoded
    @POST("receivingAddress/addPrizeRunAddress")
    Call<TomatoBaseModel> requestAddPrizeRunAddress(@Field("check") String check,
                                                    @Field("key") String key,
                                                    @Field("data") String data);

    /**
     * 更新用户中奖信息
     */
    @FormUrlEncoded
    @POST("appPrize/updatePrizeInfo")
    Call<TomatoBaseModel> requestUpdatePrize(@Field("check") String check,
                                             @Field("key") String key,
                                             @Field("data") String data);

    /**
     * 放弃奖品
     */
    @FormUrlEncoded
    @POST("appPrize/updateGiveUpPrize")
    Call<TomatoBaseModel> requestGiveUpPrize(@Field("check") String check,
                                             @Field("key") String key,
                                             @Field("data") String data);

    /**
     * 补领奖品
     */
    @FormUrlEncoded
    @POST("appPrize/updateRetroactivePrize")
    Call<TomatoBaseModel> requestRetroactivePrize(@Field("check") String check,
                                                  @Field("key") String key,
                                                  @Field("data") String data);

    /**
     * 奖品收货地址列表
     *
     */
    @FormUrlEncoded
    @POST("appPrize/addressList")
    Call<TomatoBaseModel<List<AddressModel>>> requestShippingAddress(@Field("check") String check,
                                                                     @Field("key") String key,
                                                                     @Field("data") String data);

    /**
     * 用户中奖记录列表
     *
     */
    @FormUrlEncoded
    @POST("appPrize/self")
    Call<TomatoBaseModel<List<PrizeModel>>> requestMyPrizeList(@Field("check") String check,
                                                               @Field("key") String key,
                                                               @Field("data") String data);

    /**
     * 我的用户奖品详细信息查询
     */
    @FormUrlEncoded
    @POST("appPrize/serachUserPrizeDetail")
    Call<TomatoBaseModel<PrizeModel>> requestMyPrizeDetail(@Field("check") String check,
                                                           @Field("key") String key,
                                                           @Field("data") String data);

    /**
     * 获取用户签到信息
     *
     */
    @FormUrlEncoded
    @POST("appUserTomato/serachUserCards")
    Call<TomatoBaseModel<List<SignInRecordModel>>> requestSignInRecord(@Field("check") String check,
                                                                       @Field("key") String key,
                                                                       @Field("data") String data);

    /**
     * 获取用户当月卡牌信息
     *
     */
    @FormUrlEncoded
    @POST("appUserTomato/serachFocusDayRun")
    Call<TomatoBaseModel<List<SignInRecordDetailModel>>> requestSignInRecordDetail(@Field("check") String check,
                                                                                   @Field("key") String key,
                                                                                   @Field("data") String data);

    /**
     * 补签卡牌信息
     */
    @FormUrlEncoded
    @POST("appFruitsProduct/addFarmCard")
    Call<TomatoBaseModel> requestRetroactive(@Field("check") String check,
                                             @Field("key") String key,
                                             @Field("data") String data);

    /**
     * 获取专注统计数据
     */
    @FormUrlEncoded
    @POST("appUserTomato/searchStatsData")
    Call<TomatoBaseModel<StatsModel>> requestStatsData(@Field("check") String check,
                                                       @Field("key") String key,
                                                       @Field("data") String data);

    /**
     * 获取农场数据
     */
    @FormUrlEncoded
    @POST("appFruitsProduct/serachUserFruitsProduct")
    Call<TomatoBaseModel<FarmModel>> requestFarmData(@Field("check") String check,
                                                     @Field("key") String key,
                                                     @Field("data") String data);

    /**
     *  果子专注的倍数提高
     */
    @FormUrlEncoded
    @POST("appFruitsProduct/updatePopInfoIsTimes")
    Call<TomatoBaseModel<ReportModel>> requestReportBubbleDouble(@Field("check") String check,
                                                                 @Field("key") String key,
                                                                 @Field("data") String data);

    /**
     * 果子专注时长上报
     */
    @FormUrlEncoded
    @POST("appFruitsProduct/concentration")
    Call<TomatoBaseModel<ReportModel>> requestReportFruit(@Field("check") String check,
                                                          @Field("key") String key,
                                                          @Field("data") String data);

    /**
     * 上报气泡
     */
    @FormUrlEncoded
    @POST("appFruitsProduct/updatePopInfo")
    Call<TomatoBaseModel<ReportModel>> requestReportBubble(@Field("check") String check,
                                                           @Field("key") String key,
                                                           @Field("data") String data);

    /**
     *  请求用户正在专注详情
     */
    @GET("appUserTomato/focusUserRun")
    Call<TomatoBaseModel<FocusUserRuns>> requestUserFocus(@Query("check") String check,
                                                          @Query("key") String key,
                                                          @Query("data") String data);

    /**
     *  获取已开放的水果
     */
    @FormUrlEncoded
    @POST("appFruitsProduct/getInfoList")
    Call<TomatoBaseModel<FruitsProductModel>> fetchFruitsProduct(@Field("check") String check,
                                                                 @Field("key") String key,
                                                                 @Field("data") String data);

    /**
     * 获取好友排行列表
     */
    @GET("ranking")
    Call<TomatoBaseModel<StudyRoomInviteInfoModel>> requestFriendList(@Query("userName") String userName, @Query("pageNumber")int pageNumber);

    /*
    兑换奖品，提交收货信息
     */
    @FormUrlEncoded
    @POST("mall/exchange/products/{product_id}")
    Call<TomatoBaseModel<String>> exchangePrize(@Path("product_id") int productId,@Field("linkman") String linkman,@Field("phone_number") String phoneNumber,@Field("area") String area,@Field("address") String address);

    /**
     * 兑换主题
     */
    @POST("theme/exchange/products/{product_id}")
    Call<TomatoBaseModel<String>> exchangeTheme(@Path("product_id") int productId);

    /**
     * 获取卡牌兑换商品列表
     */
    @GET("mall/products")
    Call<TomatoBaseModel<List<CardExchangePrizeModel>>> requestCardExchangePrizeList(@Query("check") String check, @Query("key")String key,@Query("data") String data);

    /**
     * 获取卡牌兑换主题列表
     */
    @GET("theme/products")
    Call<TomatoBaseModel<List<CardExchangeThemeModel>>> requestCardExchangeThemeList(@Query("check") String check,@Query("key") String key,@Query("data") String data);

    /**
     * 获取应用配置（广告开关等）
     */
    @GET("appConfig/getInfo")
    Call<TomatoBaseModel<JsonObject>> fetchAppSettings();

    /**
     * 获取水果广告
     */
    @GET("jiugongge/fruits/ad")
    Call<TomatoBaseModel<List<GetFruitsModel>>> getFruit();


    /**
     * 上报水果
     */
    @POST("jiugongge/fruits/ad/{fruits_product_id}")
    Call<TomatoBaseModel<String>> reprotFruit(@Path("fruits_product_id") int productId);

    /*
    自习室，获取我的自习室信息
     */
    @GET("studyRooms/self")
    Call<TomatoBaseModel<StudyRoomInfoModel>> requestMyStudyRoomInfo();

    /*
    自习室，兑换奖励并提交收货信息
     */
    @FormUrlEncoded
    @POST("studyRooms/exchange")
    Call<TomatoBaseModel> studyRoomRewardExchange(@Field("linkman")String userName,@Field("phone_number")String number,
                                                         @Field("area")String address,@Field("address")String addressSpecific);

    /*
    自习室，获取奖励收货信息
     */
    @GET("studyRooms/exchange")
    Call<TomatoBaseModel<StudyRoomRewardExpressModel>> requestRewardExpressInfo();

    /*
    自习室，获取邀请列表
     */
    @GET("studyRooms/invite")
    Call<TomatoBaseModel<List<StudyRoomBeInvitedInfoModel>>> requestBeInvitedNoticeList();

    /*
    自习室，获取排行榜
     */
    @GET("studyRooms/ranking")
    Call<TomatoBaseModel<List<StudyRoomPersonalInfoModel>>> requestStudyRoomRankingList();

    /**
     * 自习室，发送学习邀请
     */
    @FormUrlEncoded
    @POST("studyRooms/invite/{user_id}")
    Call<TomatoBaseModel> sendLearningInvite(@Path("user_id")int userId,@Field("table_id")int tableId);

    /**
     * 自习室，获取自习室桌位列表
     */
    @GET("studyRooms")
    Call<TomatoBaseModel<StudyRoomInfoModel>> requestStudyRoomDeskList();

    /**
     * 自习室，加入自习室
     */
    @FormUrlEncoded
    @POST("studyRooms")
    Call<TomatoBaseModel> joinStudyRoom(@Field("table_id")int tableId);

    /**
     * 自习室，获取当前用户在自习室里的状态
     */
    @GET("studyRooms/status")
    Call<TomatoBaseModel<StudyRoomPersonalStatusModel>> getPersonalStatusInStudyRoom();

}
