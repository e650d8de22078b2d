/*
 * Builds Retrofit service proxies that share one JSON setup: a Gson instance with custom adapters
 * for dates, app enums and route models, an OkHttp client with equal connect and read timeouts
 * plus a header interceptor, and an RxJava 2 call adapter. Each call builds a new Gson, client and
 * Retrofit, so nothing is cached or shared between services. Date strings in responses are parsed
 * by trying a fixed list of patterns in order.
 */
package jp.co.pridatia.portal.network.api.client;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import jp.co.pridatia.portal.constant.ConditionEnum;
import jp.co.pridatia.portal.constant.ConditionEnumDeserializer;
import jp.co.pridatia.portal.constant.DiagramType;
import jp.co.pridatia.portal.constant.DiagramTypeDeserializer;
import jp.co.pridatia.portal.constant.DiagramTypeSerializer;
import jp.co.pridatia.portal.constant.ExpressEquipmentType;
import jp.co.pridatia.portal.constant.ExpressEquipmentTypeDeserializer;
import jp.co.pridatia.portal.constant.ExpressNotificationTime;
import jp.co.pridatia.portal.constant.ExpressNotificationTimeDeserializer;
import jp.co.pridatia.portal.constant.ExpressNotificationTimeSerializer;
import jp.co.pridatia.portal.constant.ExpressSeatType;
import jp.co.pridatia.portal.constant.ExpressSeatTypeDeserializer;
import jp.co.pridatia.portal.constant.ExpressServiceType;
import jp.co.pridatia.portal.constant.ExpressServiceTypeDeserializer;
import jp.co.pridatia.portal.infra.remote.model.PostResult;
import jp.co.pridatia.portal.infra.remote.model.PostResultDeserializer;
import jp.co.pridatia.portal.infra.remote.model.route.MoveType;
import jp.co.pridatia.portal.infra.remote.model.route.MoveTypeDeserializer;
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem;
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemDeserializer;
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemType;
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemTypeDeserializer;
import jp.co.pridatia.portal.infra.remote.model.route.RouteSummary;
import jp.co.pridatia.portal.infra.remote.model.station.NodeType;
import jp.co.pridatia.portal.infra.remote.model.station.NodeTypeDeserializer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofitを初期化
 */
public class ApiClient extends ApiClientBase {

    /**
     * Default entry point, using a 30-second connect and read timeout.
     */
    static public <T> T create(Context context, String url, Class<T> serviceName, HeaderInterceptor headerInterceptor) {
        return createWithTimeout(context, url, serviceName, headerInterceptor, 30);
    }

    /**
     * timeout is in seconds and covers both connecting and reading; Retrofit rejects a base url
     * whose path does not end with a slash.
     */
    static public <T> T createWithTimeout(Context context, String url, Class<T> serviceName, HeaderInterceptor headerInterceptor, int timeout) {
        Gson gson;
        // Types with both a serializer and a deserializer are registered twice; Gson keeps both,
        // using one for writing and the other for reading.
        gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(ExpressNotificationTime.class, new ExpressNotificationTimeSerializer())
                .registerTypeAdapter(ExpressNotificationTime.class, new ExpressNotificationTimeDeserializer())

                .registerTypeAdapter(ExpressSeatType.class, new ExpressSeatTypeDeserializer())
                .registerTypeAdapter(ExpressServiceType.class, new ExpressServiceTypeDeserializer())
                .registerTypeAdapter(ExpressEquipmentType.class, new ExpressEquipmentTypeDeserializer())

                .registerTypeAdapter(RouteItemType.class, new RouteItemTypeDeserializer())
                .registerTypeAdapter(MoveType.class, new MoveTypeDeserializer())
                .registerTypeAdapter(RouteItem.class, new RouteItemDeserializer())
                .registerTypeAdapter(ConditionEnum.class, new ConditionEnumDeserializer())

                .registerTypeAdapter(DiagramType.class, new DiagramTypeSerializer())
                .registerTypeAdapter(DiagramType.class, new DiagramTypeDeserializer())
                .registerTypeAdapter(RouteSummary.class, new RouteSummary.RouteSummaryDeserializer())
                .registerTypeAdapter(PostResult.class, new PostResultDeserializer())
                .registerTypeAdapter(NodeType.class, new NodeTypeDeserializer())
                .create();


        // The interceptor adds its headers to every request sent through this client.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .build();


        // retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        // Retrofit returns a proxy for serviceName and rejects any type that is not an interface.
        return retrofit.create(serviceName);
    }

    /**
     * Gson deserializer for Date that accepts several textual forms and fails only when none of
     * them match.
     */
    private static class DateDeserializer implements JsonDeserializer<Date> {

        /**
         * SimpleDateFormat.parse ignores trailing text, so the date-time pattern must come before
         * the date-only one or the time part would be dropped; parsing uses the device's default
         * time zone and locale.
         */
        private static final String[] DATE_FORMATS = new String[]{
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd",
                "yyyyMMdd",
                "yyyyMM"
        };

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The first pattern that parses wins; a new SimpleDateFormat is made for each attempt,
            // so no formatter instance is shared between calls or threads.
            for (String format : DATE_FORMATS) {
                try {
                    return new SimpleDateFormat(format).parse(json.getAsString());
                } catch (ParseException e) {
                    // 次のフォーマットで再試行する
                }
            }
            // Reached only when every pattern failed; the exception leaves Gson and fails
            // conversion of the whole response.
            throw new JsonParseException("Unparseable date: \"" + json.getAsString());
        }
    }
}
