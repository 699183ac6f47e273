/*
 * Plain holder for a login token, a secret and an auto-login flag, kept as public fields.
 */
package jp.co.valvilio.recipe.infrastructure.entity.pref;

public class LoginPrefEntity {

    public String   token;
    public String   secret;
    public boolean  isAutoLogin;

}
