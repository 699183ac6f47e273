/*
 * Turns a JSON object carrying both error and error_description into a thrown
 * IdInformationException; an object with just one of them passes silently.
 */
package jp.co.valvilio.api.rae.idinformation;

import com.google.gson.JsonObject;

class IdInformationErrorChecker {

    public static void checkForError(JsonObject resultData)
            throws IdInformationException {
        if (resultData.has("error") && resultData.has("error_description")) {
            throw new IdInformationException(
                    resultData.get("error").getAsString(),
                    resultData.get("error_description").getAsString()
            );
        }
    }
}
