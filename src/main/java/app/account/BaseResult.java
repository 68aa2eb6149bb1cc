package app.account;

/**
 * 请求服务器返回的基类
 */
public class BaseResult {
	/** 请求是否成功 */
	public boolean success = false;
	/** 描述内容 */
	public String message = "";
}
