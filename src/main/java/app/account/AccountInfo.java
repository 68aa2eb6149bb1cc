/*
 * Carries account fields from a server reply on top of the inherited success flag and message, and
 * derives from them an enabled check, a null-safe app key and a status code.
 */
package app.account;

import app.text.StringUtils;

/**
 * 服务器返回的帐户信息
 */
public class AccountInfo extends BaseResult {
	public String uid;
	public String sessionId;
	public String remark = "";
	public String mobile;
	public String avatarUrl;
	public String enabledFlag;
	
	public String appKey;
	public String channel;
	public String region;

	/**
	 * 帐户是否可用（"1" 表示可用）
	 */
	public boolean isEnabledFlag() {
		return "1".equals(enabledFlag);
	}

	public String getAppKey() {
		return appKey == null ? "0" : appKey;
	}
	
	/**
	 * 获取当前的登录状态
	 * */
	public int getStatusCode() {
		// Success with a blank mobile and any failure other than "APPKEY_ERROR" both yield 2.
		if (success) {
			if (StringUtils.isBlank(mobile)) {
				return 2;
			} else {
				return 1;
			}
		} else {
			if ("APPKEY_ERROR".equals(message)) {
				return 3;
			} else {
				return 2;
			}
		}
	}
}
