/*
 * Login result fields that OnLoginSuccess_SG sends to Unity under code 0, in declaration order.
 */
package com.obbenix.sdk;

public class SDKUser {
    public String appID;
    public String appKey;
    public String pf;
    public String openID;
    public String accessToken;
    public String refreshToken;
    public String payToken;
    public String pfKey;
    public String openKey;
    public String nickName;
}
