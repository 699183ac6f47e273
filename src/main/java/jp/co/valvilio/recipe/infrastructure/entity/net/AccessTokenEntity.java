/*
 * Holds a token and secret pair. Two instances are equal when both are exactly this class and
 * their token and secret are each equal or both null.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class AccessTokenEntity {
    public String token;
    public String secret;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // getClass is compared instead of using instanceof, so a subclass instance never equals a
        // plain AccessTokenEntity.
        if (getClass() != o.getClass()) {
            return false;
        }
        AccessTokenEntity other = (AccessTokenEntity) o;
        // Null-safe check: a null field equals only another null.
        if (token == null) {
            if (other.token != null) {
                return false;
            }
        } else if (!token.equals(other.token)) {
            return false;
        }

        if (secret == null) {
            if (other.secret != null) {
                return false;
            }
        } else if (!secret.equals(other.secret)) {
            return false;
        }
        return true;
    }
}
