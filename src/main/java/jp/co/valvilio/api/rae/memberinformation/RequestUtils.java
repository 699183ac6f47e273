/*
 * Supplies the error check shared by the requests and the Gson deserializers that map
 * member-information JSON onto the model types. throwOnError runs on a parsed body before any
 * mapping. PointSummaryDeserializer builds its own Gson with the date and limited-time
 * deserializers registered, so they handle the nested fields while it fills in defaults. The
 * result deserializers each unwrap the first element of the "data" array.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.text.TextUtils;
import android.util.Log;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.rae.memberinformation.model.GenderType;
import jp.co.valvilio.api.rae.memberinformation.model.GetPointSummaryResult;
import jp.co.valvilio.api.rae.memberinformation.model.GetRankResult;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointDetails;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointExpiration;
import jp.co.valvilio.api.rae.memberinformation.model.PointSummary;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeParseException;

/*package*/ class RequestUtils {

    /**
     * Two error shapes are checked in order: a top-level "error" together with
     * "error_description", then a "result_code" in the first "data" element. The first shape needs
     * both keys.
     */
    public static void throwOnError(JsonObject json) throws MemberInformationException {
        // Extract the error out of the result and throw it
        if (json.has("error") && json.has("error_description")) {
            throw new MemberInformationException(json.get("error").getAsString(), json.get("error_description").getAsString());
        }

        // A missing, non-array or empty "data" passes, as does a first element that is not an
        // object or has no "result_code".
        if (json.has("data") && json.get("data").isJsonArray() && json.getAsJsonArray("data").size() != 0) {
            JsonElement resultElement = json.getAsJsonArray("data").get(0);
            if (resultElement.isJsonObject() && resultElement.getAsJsonObject().has("result_code")) {
                String code = resultElement.getAsJsonObject().get("result_code").getAsString();
                // Example: {"data":[{"result_code":"3"}]} throws with code "3". A numeric 0 reads
                // as the string "0" and passes.
                if (!"0".equals(code)) {
                    throw new MemberInformationException(code, "PointAPI invalid result code: " + code);
                }
            }
        }
    }

    /**
     * Boolean deserializer.
     */
    public static class BooleanDeserializer implements JsonDeserializer<Boolean> {

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // Only the number 1 maps to true; 0, 2 or any other number gives false.
            return (json.getAsInt() == 1);
        }
    }

    /**
     * GenderType deserializer.
     */
    public static class GenderTypeDeserializer implements JsonDeserializer<GenderType> {

        @Override
        public synchronized GenderType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // The mapping from the raw string is left to GenderType.toGenderType.
            return GenderType.toGenderType(json.getAsString());
        }
    }

    /**
     * ZonedDateTime deserializer.
     */
    public static class ZonedDateTimeDeserializer implements JsonDeserializer<ZonedDateTime> {
        /**
         * Built once per deserializer instance and reused for every call.
         */
        private DateTimeFormatter formatter;

        public ZonedDateTimeDeserializer() {

            // Accepts a date and time separated by a space, optionally followed by a dot and
            // exactly one fractional-second digit.
            formatter = new DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd HH:mm:ss")
                    .optionalStart()
                    .appendLiteral(".")
                    .appendPattern("S")
                    .optionalEnd()
                    .toFormatter();
        }

        @Override
        public ZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            String dateString = json.getAsString();

            ZonedDateTime date = null;
            try {
                LocalDateTime localDateTime = LocalDateTime.parse(dateString, formatter);
                // The text has no zone, so every value is placed in the "Japan" region zone.
                date = localDateTime.atZone(ZoneId.of("Japan"));
            } catch (DateTimeParseException e) {
                // Unparseable text yields null. Empty strings become null without a log entry, and
                // other failures are logged.
                if (!TextUtils.isEmpty(dateString)) {
                    Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
                }
            }

            return date;
        }
    }

    /**
     * LocalDate deserializer
     */
    public static class LocalDateDeserializer implements JsonDeserializer<LocalDate> {
        private String pattern;

        public LocalDateDeserializer(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // A formatter is built on every call from the pattern given to the constructor.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);

            String dateString = json.getAsString();

            LocalDate date = null;
            try {
                date = LocalDate.parse(dateString, formatter);
            } catch (DateTimeParseException e) {
                if (!TextUtils.isEmpty(dateString)) {
                    Log.w("RequestUtils", "Unable to parse the date text. Check the format.");
                }
            }

            return date;
        }
    }

    public static class GetPointSummaryResultDeserializer implements JsonDeserializer<GetPointSummaryResult> {

        @Override
        public GetPointSummaryResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            JsonObject _json = json.getAsJsonObject();
            // Only the first element of "data" is used. A missing "data" key raises a
            // NullPointerException, and an empty array raises an index exception.
            JsonObject data = _json.get("data").getAsJsonArray().get(0).getAsJsonObject();
            // Goes through the calling Gson's context, so whatever adapter that Gson has for
            // PointSummary applies.
            PointSummary pointSummary = context.deserialize(data, PointSummary.class);

            return GetPointSummaryResult.builder()
                    .setPointSummary(pointSummary)
                    .build();
        }
    }


    public static class GetRankDeserializer implements JsonDeserializer<GetRankResult> {

        @Override
        public GetRankResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // The first "data" element is mapped straight onto GetRankResult's implementation
            // type.
            return context.deserialize(json.getAsJsonObject().getAsJsonArray("data").get(0), GetRankResult.implementationType());
        }
    }

    public static class TermPointDetailsDeserializer implements JsonDeserializer<LimitedTimePointDetails> {

        @Override
        public LimitedTimePointDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            List<LimitedTimePointExpiration> termPointDetailsList = new ArrayList<>();
            LimitedTimePointDetails limitedTimePointDetails;

            // Any input that is not an array gives an empty within-a-month list and zero points
            // valid for over a month.
            if (json.isJsonArray()) {
                JsonArray _jsonArray = json.getAsJsonArray();

                // Expected shape: element 0 holds "within_a_month" and element 1 holds
                // "for_over_a_month".
                JsonElement json_2 = _jsonArray.get(0)
                        .getAsJsonObject()
                        .get("within_a_month");

                // If "within_a_month" is not an array, the list stays empty, but
                // "for_over_a_month" is still read below.
                if (json_2.isJsonArray()) {
                    JsonArray jsonArray_2 = _jsonArray.get(0)
                            .getAsJsonObject()
                            .get("within_a_month")
                            .getAsJsonArray();

                    for (int i = 0; i < jsonArray_2.size(); i++) {
                        JsonElement json_3 = jsonArray_2.get(i).getAsJsonObject();

                        // Each entry goes through the context, so inside
                        // PointSummaryDeserializer's Gson it reaches
                        // TermPointDetailsWithInAMonthDeserializer.
                        LimitedTimePointExpiration limitedTimePointExpiration = context.deserialize(json_3, LimitedTimePointExpiration.class);
                        termPointDetailsList.add(limitedTimePointExpiration);
                    }
                }

                JsonElement json_4 = _jsonArray.get(1)
                        .getAsJsonObject()
                        .get("for_over_a_month");

                // Example: [{"within_a_month":[]},{"for_over_a_month":120}] gives an empty list
                // and 120.
                int forOverAMonth = json_4.getAsInt();

                limitedTimePointDetails = LimitedTimePointDetails.builder()
                        .setPointsExpireWithinAMonth(termPointDetailsList)
                        .setPointsValidForOverAMonth(forOverAMonth)
                        .build();

            } else {
                limitedTimePointDetails = LimitedTimePointDetails.builder()
                        .setPointsExpireWithinAMonth(termPointDetailsList)
                        .setPointsValidForOverAMonth(0)
                        .build();
            }

            return limitedTimePointDetails;
        }
    }

    public static class TermPointDetailsWithInAMonthDeserializer implements JsonDeserializer<LimitedTimePointExpiration> {

        @Override
        public LimitedTimePointExpiration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // "record" is positional: element 0 holds "term_end" and element 1 holds "points". For
            // example, {"record":[{"term_end":...},{"points":50}]} gives 50 points.
            JsonArray jsonArray_2 = json.getAsJsonObject()
                    .get("record")
                    .getAsJsonArray();

            JsonElement json_3 = jsonArray_2.get(0)
                    .getAsJsonObject()
                    .get("term_end");

            JsonElement json_4 = jsonArray_2.get(1)
                    .getAsJsonObject()
                    .get("points");

            int points = json_4.getAsInt();
            // Parsed with the context's LocalDate adapter; in PointSummaryDeserializer's Gson that
            // adapter uses the "yyyy-MM-dd" pattern and returns null on failure.
            LocalDate localDate = context.deserialize(json_3, LocalDate.class);

            return LimitedTimePointExpiration.builder()
                    .setExpirationDate(localDate)
                    .setPoints(points)
                    .build();
        }
    }

    public static class PointSummaryDeserializer implements JsonDeserializer<PointSummary> {

        @Override
        public PointSummary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // A new Gson is built on each call, so these nested adapters apply only within this
            // deserialization.
            GsonBuilder jsonBuilder = new GsonBuilder();
            Gson gson = jsonBuilder
                    .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                    .registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeDeserializer())
                    .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer("yyyy-MM-dd"))
                    .registerTypeAdapter(LimitedTimePointExpiration.class, new TermPointDetailsWithInAMonthDeserializer())
                    .registerTypeAdapter(LimitedTimePointDetails.class, new TermPointDetailsDeserializer())
                    .create();

            // Maps onto PointSummary's implementation type, using the adapters registered just
            // above.
            PointSummary pointSummary = gson.fromJson(json, PointSummary.implementationType());

            // A missing limited-time block becomes an empty list with zero points, the same as
            // TermPointDetailsDeserializer's non-array case, so callers always get non-null
            // details.
            if (pointSummary.getLimitedTimePointDetails() == null) {
                List<LimitedTimePointExpiration> limitedTimePointExpirationList = new ArrayList<>();

                LimitedTimePointDetails limitedTimePointDetails = LimitedTimePointDetails.builder()
                        .setPointsExpireWithinAMonth(limitedTimePointExpirationList)
                        .setPointsValidForOverAMonth(0)
                        .build();

                // Rebuilt through toBuilder so that only the limited-time details change.
                pointSummary = pointSummary.toBuilder()
                        .setLimitedTimePointDetails(limitedTimePointDetails)
                        .build();
            }

            return pointSummary;
        }
    }

}
