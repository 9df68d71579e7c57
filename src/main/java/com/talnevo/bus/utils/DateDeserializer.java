/*
 * Turns a JSON string such as "2024-04-01T10:00:00" into a Date in the device's default time zone,
 * because the pattern carries no zone; text that does not parse becomes a JsonParseException for
 * Gson.
 */
package com.talnevo.bus.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's dates, e.g. "2024-04-01T10:00:00" (the form Utils.transDate takes).
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // A new formatter for each call, because SimpleDateFormat is not thread-safe; anything
            // after the seconds, such as ".123", is ignored by parse.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).parse(json.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
