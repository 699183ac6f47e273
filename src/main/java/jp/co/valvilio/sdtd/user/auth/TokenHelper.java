package jp.co.valvilio.sdtd.user.auth;

/*default*/ class TokenHelper {

}
