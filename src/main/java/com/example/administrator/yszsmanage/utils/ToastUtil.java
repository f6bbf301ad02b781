/*
 * Turns AMap search error codes into user-facing messages: showerror finds a fixed message for
 * each known code, shows it as a long toast, and writes a framed block to the log under TAG. Each
 * known code is raised as an AMapException inside one try block, so a single catch does the
 * toasting and logging for all of them, while unknown codes fall to a generic branch. The framing
 * lines come from LINE, which the static initializer builds once, and every log line goes through
 * print. The two show overloads are separate plain toasts that use the application context.
 */
package com.example.administrator.yszsmanage.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

public class ToastUtil {
	
	public static void show(Context mContext,String text) {
		
		Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_LONG).show();
		
	}
	
	/**
	 * The int is passed to Toast.makeText as a string resource id, not shown as a number.
	 */
	public static void show(Context mContext,int text){
		Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}
	
	
	
	


	/**
	 * Log tag shared by every line written through print.
	 */
	public static final String TAG = "AMAP_ERROR";

	/**
	 * Width of the framing line; printLog keeps content to LENGTH - 2 characters so that the two
	 * border characters bring each row to 80.
	 */
	static final int LENGTH = 80;

	static final String LINE_CHAR = "=";
	static final String BOARD_CHAR = "|";
	/**
	 * Assigned only by the static block below, which fills it with LENGTH copies of LINE_CHAR,
	 * giving 80 '=' characters.
	 */
	static String LINE;

	static {
		StringBuilder lineBuilder = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			lineBuilder.append(LINE_CHAR);
		}
		LINE = lineBuilder.toString();
	}

	/**
	 * 显示错误信息
	 *
	 * @param mContext
	 *            上下文对象
	 * @param error
	 *            错误码
	 */

	public static void showerror(Context mContext, int error) {
		// Every listed code throws, so the catch below is the one place that toasts and logs, and
		// the first match ends the checks.
		try {
			if (error == 2100) {
				throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
			}
			if (error == 2101) {
				throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
			}
			if (error == 4000) {
				throw new AMapException("短串分享认证失败");
			}
			if (error == 4001) {
				throw new AMapException("短串请求失败");
			}
			// The switch covers only 1001-1013 and 1806, and other codes continue to the if chain.
			// For example, 1004 throws at its case, while 1100 matches no case and is caught by
			// the if below.
			switch (error) {
			case 1001:
				throw new AMapException("用户签名未通过");
			case 1002:
				throw new AMapException("用户key不正确或过期");
			case 1003:
				throw new AMapException("请求服务不存在");
			case 1004:
				throw new AMapException("访问已超出日访问量");
			case 1005:
				throw new AMapException("用户访问过于频繁");
			case 1006:
				throw new AMapException("用户IP无效");
			case 1007:
				throw new AMapException("用户域名无效");
			case 1008:
				throw new AMapException("用户MD5安全码未通过");
			case 1009:
				throw new AMapException("请求key与绑定平台不符");
			case 1010:
				throw new AMapException("IP访问超限");
			case 1011:
				throw new AMapException("服务不支持https请求");
			case 1012:
				throw new AMapException("权限不足，服务请求被拒绝");
			case 1013:
				throw new AMapException("开发者删除了key，key被删除后无法正常使用");
			case 1806:
				throw new AMapException("http或socket连接失败 - ConnectionException");
			}
			if (error == 1100) {
				throw new AMapException("请求服务响应错误");
			}
			if (error == 1101) {
				throw new AMapException("引擎返回数据异常");
			}
			if (error == 1102) {
				throw new AMapException("服务端请求链接超时");
			}
			if (error == 1103) {
				throw new AMapException("读取服务结果超时");
			}
			if (error == 1200) {
				throw new AMapException("请求参数非法");
			}
			if (error == 1201) {
				throw new AMapException("缺少必填参数");
			}
			if (error == 1202) {
				throw new AMapException("请求协议非法");
			}
			if (error == 1203) {
				throw new AMapException("其他未知错误");
			}
			if (error == 1800) {
				throw new AMapException("没有对应的错误");
			}
			if (error == 1801) {
				throw new AMapException("协议解析错误 - ProtocolException");
			}
			if (error == 1802) {
				throw new AMapException("socket 连接超时 - SocketTimeoutException");
			}
			if (error == 1803) {
				throw new AMapException("url异常 - MalformedURLException");
			}
			if (error == 1804) {
				throw new AMapException("未知主机 - UnKnowHostException");
			}
			if (error == 1900) {
				throw new AMapException("未知错误");
			}
			if (error == 1901) {
				throw new AMapException("无效的参数 - IllegalArgumentException");
			}
			if (error == 1902) {
				throw new AMapException("IO 操作异常 - IOException");
			}
			if (error == 1903) {
				throw new AMapException("空指针异常 - NullPointException");
			}
			if (error == 2000) {
				throw new AMapException("tableID格式不正确不存在");
			}
			if (error == 2001) {
				throw new AMapException("ID不存在");
			}
			if (error == 2002) {
				throw new AMapException("服务器维护中");
			}
			if (error == 2003) {
				throw new AMapException("key对应的tableID不存在");
			}
			if (error == 2200) {
				throw new AMapException("已开启自动上传");
			}
			if (error == 2201) {
				throw new AMapException("USERID非法");
			}
			if (error == 2202) {
				throw new AMapException("NearbyInfo对象为空");
			}
			if (error == 2203) {
				throw new AMapException("两次单次上传的间隔低于7秒");
			}
			if (error == 2204) {
				throw new AMapException("Point为空，或与前次上传的相同");
			}
			if (error == 3000) {
				throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
			}
			if (error == 3001) {
				throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
			}
			if (error == 3002) {
				throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
			}
			// The else belongs only to this last test, but every earlier match has already thrown,
			// so any code not listed reaches it. For example, error 5000 shows "查询失败：5000" and
			// logs with the message "查询失败". This branch toasts with mContext itself, not its
			// application context.
			if (error == 3003) {
				throw new AMapException("起点终点距离过长");
			} else {
				Toast.makeText(mContext, "查询失败：" + error, Toast.LENGTH_LONG).show();
				logError("查询失败", error);
			}
		} catch (Exception e) {
			Toast.makeText(mContext.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			logError(e.getMessage(), error);
		}
	}

	/**
	 * Writes a framed block: an 80-character '=' line, a header, the message, the code, a hint to
	 * look the code up, and a closing line. Each line goes through print without wrapping, so a
	 * message longer than 80 characters is not boxed.
	 */
	private static void logError(String error, int errorCode) {
		print(LINE);
		print("                                   错误信息                                     ");
		print(LINE);
		print(error);
		print("错误码: " + errorCode);
		print("                                                                               ");
		print("如果需要更多信息，请根据错误码到以下地址进行查询");
		print("  http://lbs.amap.com/api/android-sdk/guide/map-tools/error-code/");
		print("如若仍无法解决问题，请将全部log信息提交到工单系统，多谢合作");
		print(LINE);
	}

	/**
	 * Frames one string between BOARD_CHAR borders in rows of LENGTH - 2 = 78 characters and pads
	 * a short last row with spaces. For example, a 100-character log prints its first 78
	 * characters between bars, then recurses on the remaining 22, which get 56 spaces of padding.
	 * A string of exactly 78 characters takes the else branch, and its empty remainder prints as a
	 * blank bordered row.
	 */
	private static void printLog(String log) {
		int length = log.length();
		if (length < LENGTH - 2) {
			StringBuilder sb = new StringBuilder();
			String head = BOARD_CHAR;
			sb.append(head);
			sb.append(log);
			for (int i = 0; i < LENGTH - 2 - log.length(); i++) {
				sb.append(" ");
			}
			sb.append(BOARD_CHAR);
			String finalLog = sb.toString();
			print(finalLog);
		} else {
			String cutLog = log.substring(0, LENGTH - 2);
			String finalLog = BOARD_CHAR + cutLog + BOARD_CHAR;
			print(finalLog);
			String substring = log.substring((LENGTH - 2));
			printLog(substring);
		}
	}

	/**
	 * Logs at info level under TAG.
	 */
	private static void print(String msg) {
		Log.i(TAG, msg);
		
	}
}
