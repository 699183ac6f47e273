/*
 * Turns the status code in an API response header into a STATUS constant and rejects any response
 * whose status is not OK. checkError goes through getStatus, so a response with no entity or no
 * header fails with IllegalStateException before any status is read. Every other status, unknown
 * codes included, throws RecipeApiException carrying the whole response.
 */
package jp.co.valvilio.recipe.infrastructure.util;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;

public class RecipeApiUtil {

    private static final String TAG = RecipeApiUtil.class.getSimpleName();

    private RecipeApiUtil() {
    }

    public static STATUS getStatus(RecipeApiEntity entity) {
        if (entity == null || entity.header == null) {
            throw new IllegalStateException("entity is null");
        }
        return STATUS.get(entity.header.status);
    }

    public static void checkError(RecipeApiEntity data) {
        STATUS status = getStatus(data);
        // Only OK passes; the default branch covers every other constant, so a newly added status
        // counts as an error unless it gets its own case.
        switch (status) {
            case OK:
                break;
            default:
                throw new RecipeApiException(data);
        }
    }

    public enum STATUS {
        OK("0"),
        SYSTEM_ERROR("FFE999"),
        SYSTEM_SERVER_BUSY("FFE100"),
        SYSTEM_SERVER_MAINTENANCE("FFE101"),
        SYSTEM_SERVER_ERROR("FFE102"),
        RECIPE_USER_UNREGISTERED("90E002"),
        RECIPE_USER_INVALID("90E003"),
        VALIDATOR_REQUIRED_ERROR("91E001"),
        VALIDATOR_LENGTH_ERROR("91E002"),
        VALIDATOR_VALUE_ERROR("91E003"),
        // duplicate recipe
        RECIPE_TITLE_DUPLICATE_ERROR("08E001"),
        // over published limit
        RECIPE_PUBLISHED_LIMIT_ERROR("11E003"),
        // invalid char contained
        INVALID_CHAR_CONTAIN_ERROR("82E002"),

        OTHER_ERROR("");

        public final String code;

        STATUS(String code) {
            this.code = code;
        }

        /**
         * Scans all constants with a case-insensitive match, so "ffe100" maps to
         * SYSTEM_SERVER_BUSY; a null or unlisted code matches nothing and falls through to
         * OTHER_ERROR.
         */
        public static STATUS get(String code) {
            for (STATUS status : STATUS.values()) {
                if (status.code.equalsIgnoreCase(code)) {
                    return status;
                }
            }
            return OTHER_ERROR;
        }
    }
}
