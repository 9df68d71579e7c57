/*
 * Declares the app's HTTP endpoints for a Retrofit client: Retrofit generates the implementation
 * at runtime, and each method returns a Call that sends nothing until the caller executes or
 * enqueues it. Annotations alone shape each request: @Query values go into the URL, @Field and
 * @FieldMap into a form-encoded body that needs @FormUrlEncoded, and @Part and @PartMap into a
 * multipart body. Most responses are parsed into BaseModel with the payload type as its argument.
 * The two vehicle endpoints use BaseDataModel, and the two weather endpoints return their models
 * directly. Paths without a leading slash resolve against the base URL; paths starting with "/"
 * resolve from the host root.
 */
package com.talnevo.bus.api;

import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.ActiveLineListItem;
import com.talnevo.bus.model.AdvertDetail;
import com.talnevo.bus.model.BaseDataModel;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.model.CheckLineBean;
import com.talnevo.bus.model.CollectionInfo;
import com.talnevo.bus.model.GetRealLineVehicle;
import com.talnevo.bus.model.GetSiteInfo;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.model.MessageTypeInfo;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.model.OrderDetailInfo;
import com.talnevo.bus.model.OrderListInfo;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.ScheduleDetail;
import com.talnevo.bus.model.ScheduleListItem;
import com.talnevo.bus.model.SiteInfo;
import com.talnevo.bus.model.StationInfo;
import com.talnevo.bus.model.StationLineBean;
import com.talnevo.bus.model.TicketInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.model.UpCarRemindBean;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.model.WeatherBean;
import com.talnevo.bus.model.WeatherModel;
import com.talnevo.bus.ui.real.chat.ChatInfo;
import com.talnevo.bus.ui.real.model.DeviceInfo;
import com.talnevo.bus.ui.real.model.LineBean;
import com.talnevo.bus.ui.remind.model.RemindInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * an interface for API
 */
public interface ApiService {

    /**
     * Both station names travel as URL query parameters, so Retrofit URL-encodes them; the result
     * is a list of transfer options.
     */
    @GET("api/Realtime/GetLineStationSearches")
    Call<BaseModel<List<TransferInfo>>> GetLineStationSearches(@Query("beginStation") String beginStation,
                                                               @Query("endStation") String endStation);

    @Multipart
    @POST("api/MemHeadImg")
    Call<BaseModel<String>> uploadHeadImage(@Part MultipartBody.Part avator);

    /**
     * The raw BaseModel has no type argument, so the response payload is not bound to any specific
     * type.
     */
    @FormUrlEncoded
    @POST("api/MemName")
    Call<BaseModel> changeName(@Field("NickName") String name);

    @FormUrlEncoded
    @POST("api/Feedback")
    Call<BaseModel<String>> SubmitFeedBack(@Field("Content") String content);

    /**
     * Gender is sent as a plain int form field; this interface does not define what each number
     * means.
     */
    @FormUrlEncoded
    @POST("api/MemGender")
    Call<BaseModel> changeGender(@Field("Gender") int gender);

    @FormUrlEncoded
    @POST("api/Chartered")
    Call<BaseModel<JSONObject>> submitChartered(@FieldMap Map<String, String> params);

    /**
     * This is a POST that submits a route request; the two times are sent as raw long values with
     * no unit conversion here.
     */
    @FormUrlEncoded
    @POST("api/Demand")
    Call<BaseModel<JSONObject>> getDemand(@Field("StartingStation") String beginStation,
                                          @Field("TerminalStation") String endStation, @Field("StartTime") long startDate, @Field("EndTime") long endDate,@Field("RouteType") int lineType);

    //getOpenArea
    @POST("api/OpenArea")
    Call<BaseModel<List<RegionInfo>>> getOpenArea();

    /**
     * The id is substituted into the path and URL-encoded by Retrofit. The request has no body.
     */
    @POST("api/Order/{orderId}")
    Call<BaseModel<OrderDetailInfo>> getOrderDetail(@Path("orderId") String orderId);

    /**
     * State filters the list, and PageIndex with PageSize selects one page; page numbering is left
     * to the server.
     */
    @FormUrlEncoded
    @POST("api/Order")
    Call<BaseModel<List<OrderListInfo>>> getOrderList(@Field("State") int type, @Field("PageIndex") int pageIndex,
                                                      @Field("PageSize") int pageSize);

    /**
     * This one takes paging fields but is parsed into a single TicketInfo, not a list.
     */
    @FormUrlEncoded
    @POST("api/LatelyTicket")
    Call<BaseModel<TicketInfo>> getLastTicket(@Field("PageIndex") int pageIndex,
                                              @Field("PageSize") int pageSize);


    @FormUrlEncoded
    @POST("api/Ticket")
    Call<BaseModel<List<TicketInfo>>> getTicketList(@Field("PageIndex") int pageIndex,
                                                    @Field("PageSize") int pageSize);

    /**
     * The form keys are wire names the server matches exactly, so their spelling must stay as
     * written. The returned string is the new order's id.
     */
    @FormUrlEncoded
    @POST("api/Ticket/buy")
    Call<BaseModel<String>> getTickekOrderId(@Field("ScheduleId") int scheduleId, @Field("UpStaionId") int upStationId,
                                             @Field("DownStaionId") int downStationId, @Field("TicketType") int ticketType);

    /**
     * This POST has no body; the schedule id travels only in the path.
     */
    @POST("api/Schedule/{id}")
    Call<BaseModel<ScheduleDetail>> getScheduleDetailByid(@Path("id") int id);

    @POST("api/ActiveLine")
    Call<BaseModel<List<ActiveLineListItem>>> getActiveLine();

    /**
     * The id is taken from the path, as in getScheduleDetailByid.
     */
    @POST("api/ActiveLine/{id}")
    Call<BaseModel<ActiveLineDetail>> getActiveLineDetailById(@Path("id") int id);

    /**
     * Credentials go in the form body rather than the URL, so they are not exposed in query
     * strings.
     */
    @FormUrlEncoded
    @POST("api/Login")
    Call<BaseModel<UserInfo>> login(@Field("Phone") String loginName, @Field("Password") String password);

    @FormUrlEncoded
    @POST("api/Register")
    Call<BaseModel<UserInfo>> register(@Field("Phone") String loginName, @Field("Password") String password,
                                       @Field("Code") String code);

    /**
     * Same three fields as register; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/ResetPwd")
    Call<BaseModel<String>> resetPwd(@Field("Phone") String loginName, @Field("Password") String password,
                                     @Field("Code") String code);

    /**
     * Type selects the kind of validation on the server; its values are not defined in this
     * interface.
     */
    @FormUrlEncoded
    @POST("api/Validate")
    Call<BaseModel<JSONObject>> validate(@Field("Type") int type, @Field("Phone") String phone);

    @FormUrlEncoded
    @POST("api/SignUp")
    Call<BaseModel<String>> signUp(@Field("ScheduleId") int scheduleId);

    /**
     * The old password, the new one and its repeat are all sent; nothing here checks that the two
     * new values match.
     */
    @FormUrlEncoded
    @POST("api/ChangePwd")
    Call<BaseModel<String>> changePassword(@Field("OldPassword") String oldPwd, @Field("Password") String password,
                                           @Field("ConfirmPassword") String passwordRepeat);

    /**
     * Shares its path with collectionList: POST with form fields adds a favourite, while GET with
     * query fields lists them.
     */
    @FormUrlEncoded
    @POST("api/MemFavorite")
    Call<BaseModel<String>> collection(@Field("LineId") int lineId, @Field("LineType") int lineType);

    @GET("api/MemFavorite")
    Call<BaseModel<List<CollectionInfo>>> collectionList(@Query("PageIndex") int pageIndex,
                                                         @Query("PageSize") int pageSize);

    /**
     * The order number is a String here, unlike the int ids used by the schedule endpoints.
     */
    @FormUrlEncoded
    @POST("api/Order/cancel")
    Call<BaseModel<String>> orderCancel(@Field("OrderNumber") String orderNumber);

    /**
     * Shares api/Ticket/pay with ActiveLinePay; the server tells the two calls apart only by which
     * form fields are present.
     */
    @FormUrlEncoded
    @POST("api/Ticket/pay")
    Call<BaseModel<String>> ticketPay(@Field("OrderNumber") String orderNumber, @Field("Method") int method);

    /**
     * Pays for an active-line seat by schedule, boarding station and a long date, with no order
     * number.
     */
    @FormUrlEncoded
    @POST("api/Ticket/pay")
    Call<BaseModel<String>> ActiveLinePay(@Field("ScheduleId") int scheduleId, @Field("UpStaionId") int upStation,
                                          @Field("Date") long date);


    @FormUrlEncoded
    @POST("api/CheckAreaIsOpen")
    Call<BaseModel<RegionInfo>> isAreaOpen(@Field("CityName") String cityName);

    /**
     * AreaId is a String here even though other endpoints take area ids as int.
     */
    @FormUrlEncoded
    @POST("api/Adverts")
    Call<BaseModel<List<AdvertDetail>>> getAdverts(@Field("AreaId") String areaId, @Field("Type") int type);

    @FormUrlEncoded
    @POST("api/Schedule")
    Call<BaseModel<List<ScheduleListItem>>> getScheduleList(@Field("Category") int category);

    /**
     * The access token is a query parameter, so it becomes part of the request URL.
     */
    @GET("api/Letter")
    Call<BaseModel<UnreadNotifyInfo>> getUnreadNotify(@Query("AccessToken") String accessToken);

    /**
     * Same path as getUnreadNotify: GET returns the unread summary, and POST with paging fields
     * returns the message list.
     */
    @FormUrlEncoded
    @POST("api/Letter")
    Call<BaseModel<List<NotifyInfo>>> getNotifyList(@Field("Type") int type, @Field("PageIndex") int pageIndex,
                                                    @Field("PageSize") int pageSize);

    /**
     * 公交实时信息
     *
     * @param lineName
     * @return
     */
    @GET("api/Realtime/so")
    Call<BaseModel<RealBusInfo>> searchByLineNumber(@Query("Name") String lineName, @Query("UdType") int udType);

    /**
     * Fetches one line's real-time info by id and direction.
     */
    @GET("api/Realtime/info")
    Call<BaseModel<RealBusInfo>> getRealInfo(@Query("LineId") int lineId, @Query("UdType") int udType);

    /**
     * Returns a list of search matches for a free-text keyword.
     */
    @GET("api/Realtime/list")
    Call<BaseModel<List<BusSearchModel>>> getRealList(@Query("Keyword") String keyword);


    /**
     * This path has no api/ prefix and uses lowercase query names, and its response is parsed into
     * BaseDataModel rather than BaseModel.
     */
    @GET("GetRealLineVehicleJson")
    Call<BaseDataModel<List<GetRealLineVehicle>>> getRealLineVehicle(@Query("lineid") int lineId, @Query("direction") int direction);

    /**
     * Same wrapper and naming as getRealLineVehicle, with the station id added as a third query
     * parameter.
     */
    @GET("GetRealLineJson")
    Call<BaseDataModel<List<RealBusInfo>>> getRealLineJson(@Query("lineid") int lineId, @Query("direction") int direction,
                                                           @Query("stationId") int StationId);


    /**
     * This overload adds SiteId; Java picks it over the two-argument version by parameter count.
     */
    @GET("api/Realtime/LinePoints")
    Call<BaseModel<RealBusInfo>> getRealLinePoints(@Query("LineId") int lineId, @Query("UdType") int udType,
                                                   @Query("SiteId") int startId);


    /**
     * Identical parameters to getRealLinePoints but on the LinePoints1 path.
     */
    @GET("api/Realtime/LinePoints1")
    Call<BaseModel<RealBusInfo>> getRealLinePoints1(@Query("LineId") int lineId, @Query("UdType") int udType,
                                                    @Query("SiteId") int startId);

    /**
     * Without SiteId the query carries only LineId and UdType, and the server applies its own
     * default.
     */
    @GET("api/Realtime/LinePoints")
    Call<BaseModel<RealBusInfo>> getRealLinePoints(@Query("LineId") int lineId, @Query("UdType") int udType);

    /**
     * The token travels in the URL here, as it does in getUnreadNotify.
     */
    @GET("api/Remind/GetListByOnSingle")
    Call<BaseModel<List<UpCarRemindBean>>> getSingle(@Query("LineId") int LineId, @Query("UdType") int UdType,
                                                     @Query("AccessToken") String AccessToken);

    /**
     * The payload is typed Object, so the caller must inspect or cast the parsed value. The
     * vehicle station id is a String while the current station id is an int.
     */
    @GET("api/Realtime/GetStationNum")
    Call<BaseModel<Object>> getSiteCount(@Query("vehicleStationId") String vehicleStationId, @Query("currentStationId") int currentStationId,
                                         @Query("lineId") int lineId, @Query("udType") int udType);

    /**
     * The single-argument getSates overload hits GetSateNames and returns bare names, while the
     * two-argument one hits GetSates and returns full records.
     */
    @GET("api/Realtime/GetSateNames")
    Call<BaseModel<String[]>> getSates(@Query("name") String name);

    /**
     * 获取始末站
     *
     * @param name   ,传始末站的名字
     * @param areaId ,地区id
     * @return
     */
    @GET("api/Realtime/GetSates")
    Call<BaseModel<List<GetSiteInfo>>> getSates(@Query("name") String name, @Query("areaId") int areaId);

    /**
     * 获取实时站点
     *
     * @param latitude
     * @param longitude
     * @return
     */

    @FormUrlEncoded
    @POST("api/Degree/getsite")
    Call<BaseModel<SiteInfo>> getSite(@Field("Latitude") double latitude, @Field("Longitude") double longitude);

    /**
     * 获取实时站点,能返回多个站点
     *
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("api/Degree/getsites")
    Call<BaseModel<List<SiteInfo>>> getSites(@Field("Latitude") double latitude, @Field("Longitude") double longitude);

    /**
     * 获取途经线路
     *
     * @param LineId
     * @param UdType
     * @param StationPointId
     * @return
     */

    @GET("api/Realtime/otherline")
    Call<BaseModel<List<LineBean>>> getOterLine(@Query("LineId") int LineId, @Query("StationPointId") int StationPointId, @Query("UdType") int UdType);

    /**
     * Coordinates go in the form body together with a sign field that is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("api/Degree/getschedules")
    Call<BaseModel<List<StationInfo>>> getschedules(@Field("Latitude") double Latitude, @Field("Longitude") double Longitude, @Field("sign") String sign);

    /**
     * Same inputs as getschedules, but the payload comes back as an unparsed String.
     */
    @FormUrlEncoded
    @POST("api/Degree/GetSchedulesByDegreeIncludDown")
    Call<BaseModel<String>> getSchedulesByDegreeIncludDown(@Field("Latitude") double Latitude, @Field("Longitude") double Longitude, @Field("sign") String sign);

    /**
     * The leading slash makes Retrofit drop any path segment of the base URL and resolve from the
     * host root.
     */
    @FormUrlEncoded
    @POST("/api/Ticket/buyActiveLine")
    Call<BaseModel<String>> getActiveOrderId(@Field("ScheduleId") int ScheduleId, @Field("UpStaionId") int UpStaionId, @Field("Count") int Count);

    /**
     * 获取默认提醒
     *
     * @param LineId
     * @param UdType
     * @param StationPointId
     * @return
     */
    @GET("api/Remind/ArriveByOff")
    Call<BaseModel<DeviceInfo>> arriveByOff(@Query("LineId") int LineId, @Query("UdType") int UdType, @Query("StationPointId") int StationPointId);

    /**
     * Siteid and UdType pick the stop and direction for the drop-off reminder tied to this device
     * id.
     */
    @FormUrlEncoded
    @POST("api/Remind/SaveByOff")
    Call<BaseModel<String>> SubmitRemindDown(@Field("DeviceId") String DeviceId, @Field("Siteid") int Siteid, @Field("UdType") int UdType);

    /**
     * Fields come from a caller-built map, so the keys must already match the server's names.
     */
    @FormUrlEncoded
    @POST("api/Remind/SaveByOn")
    Call<BaseModel<String>> submitRemind(@FieldMap Map<String, String> param);

    /**
     * Lists every line for an area given as a String id.
     */
    @GET("api/Realtime/alllist")
    Call<BaseModel<List<BusSearchModel>>> getAllList(@Query("AreaId") String areaId);

    /**
     * 上车提醒
     */
    @GET("api/Remind/GetListByOn")
    Call<BaseModel<List<RemindInfo>>> remindList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    /**
     * Both reminder actions identify the reminder by a String id in the form body.
     */
    @FormUrlEncoded
    @POST("api/Remind/DeleteByOn")
    Call<BaseModel<String>> remindDel(@Field("Id") String id);

    /**
     * Only the id is sent, so the request itself carries no enabled flag.
     */
    @FormUrlEncoded
    @POST("api/Remind/SetEnableByOn")
    Call<BaseModel<String>> remindEnable(@Field("Id") String id);

    /**
     * 天气
     *
     * @param cityName
     * @return
     */
    @GET("api/Realtime/CityWeather")
    Call<WeatherModel> getWeather(@Query("city") String cityName);

    /**
     * 获取天气信息
     *
     * @param address
     * @param output
     * @param ak
     * @return
     */
    @GET("telematics/v3/weather")
    Call<WeatherBean> getWeatherInfo(@Query("location") String address, @Query("output") String output, @Query("ak") String ak);

    /**
     * 消息分类的头部
     *
     * @return
     */
    @GET("api/Letter/MessageType")
    Call<BaseModel<List<MessageTypeInfo>>> getMessageType();

    /**
     * The message-type id from getMessageType is passed as a String query value.
     */
    @GET("api/Letter/LetterByMessageTypeId")
    Call<BaseModel<List<MessageClassifyBean>>> getMessageList(@Query("id") String id);

    /**
     * 判断用户是否有任意一线路正在上车或候车状态
     */
    @GET("api/Degree/getRealtimeLineByDegree")
    Call<BaseModel<CheckLineBean>> getLineByDegree(@Query("Latitude") double Latitude, @Query("Longitude") double Longitude, @Query("LineId") int LineId, @Query("UdType") int UdType);

    /**
     * The leading slash resolves from the host root, like every /api endpoint below.
     */
    @GET("/api/Dynamics")
    Call<BaseModel<List<ChatInfo>>> getChatList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    /**
     * Same paging as getChatList, but limited to the signed-in member's own posts.
     */
    @GET("/api/MemDynamics")
    Call<BaseModel<List<ChatInfo>>> getMineChatList(@Query("PageIndex") int PageIndex, @Query("PageSize") int PageSize);

    /**
     * Looks up the lines that serve a station given by name.
     */
    @GET("api/Degree/GoBySiteLineList")
    Call<BaseModel<List<StationLineBean>>> getGoBySiteLineList(@Query("StationName") String StationName);

    /**
     * The form-encoded overload posts only text; the multipart overload below is for posts with
     * attachments.
     */
    @FormUrlEncoded
    @POST("/api/MemDynamics")
    Call<BaseModel<String>> submitChat(@Field("StationId") int StationId, @Field("content") String content);

    /**
     * In this overload StationId and content go in the URL query, and each map key becomes the
     * name of one multipart part.
     */
    @Multipart
    @POST("/api/MemDynamics")
    Call<BaseModel<String>> submitChat(@Query("StationId") int StationId, @Query("content") String content,
                                                              @PartMap Map<String, RequestBody> param);

    /**
     * BeUserId names the user being replied to; the post is identified by Id.
     */
    @FormUrlEncoded
    @POST("/api/Dynamics/comment")
    Call<BaseModel<String>> comment(@Field("Id") String id, @Field("BeUserId") String BeUserId,@Field("content") String content);

    /**
     * Only the post id is sent, so repeated calls produce the same request.
     */
    @FormUrlEncoded
    @POST("/api/Dynamics/like")
    Call<BaseModel<String>> praise(@Field("Id") String id);

}
