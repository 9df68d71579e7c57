package com.talnevo.bus.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * 主服务器的返回: responseCode "00" 有数据, "200" 无数据, "300" 需要登录, 其他看 responseMessage.
 */
public class BaseModel<T> {

    public String responseCode;
    public String responseMessage;
    public T responseData;

    /**
     * The JSON form of the envelope. When responseData is a string that holds JSON (as
     * GetSchedulesByDegreeIncludDown sends its list), it is put in as that JSON, so
     * Utils.getResponeModel can read the array under "responseData".
     */
    @Override
    public String toString() {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", responseCode);
        o.addProperty("responseMessage", responseMessage);
        JsonElement data = new Gson().toJsonTree(responseData);
        if (responseData instanceof String) {
            String text = ((String) responseData).trim();
            if (text.startsWith("[") || text.startsWith("{")) {
                try {
                    data = new JsonParser().parse(text);
                } catch (JsonParseException e) {
                    // not JSON after all: kept as a string
                }
            }
        }
        o.add("responseData", data);
        return o.toString();
    }
}
