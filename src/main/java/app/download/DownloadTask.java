/*
 * Describes one file download and drives it through its states. enqueue first checks for a
 * complete cached file; otherwise it hands the task to DownloadManager, which calls start when a
 * slot is free. start treats non-HTTP URLs as local paths; for other URLs it runs an HTTP download
 * whose handler updates progress, verifies the MD5, retries or fails. The local-path, success and
 * final-failure outcomes remove the task from the manager and report it through notifyListeners to
 * the event bus and an optional callback. Setters return the task so they can be chained before
 * enqueue.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import com.app.core.R;
import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.model.net.DownloadFileHandler;
import com.app.model.net.HTTPCaller;
import com.app.model.net.Header;
import com.app.model.net.RequestDataCallback;
import com.app.util.FileUtil;
import com.app.util.MLog;
import com.app.util.RSAUtil;
import com.app.util.Util;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import app.task.ThreadPoolManager;

public class DownloadTask extends Form{
	private String url;
	private String md5;
	private String filePath;
	/** 
	 * 
    0:普通
    1:下载中
    2:下载成功
    3:下载失败
    4:下载进行中
    5:取消下载
	 * 
	 */
	private int state;
	private int progress;//下载进度 
	private String scene;
	private long downloaded; 
     private float speed;
	private String tag = "down";
	/**
	 * Held softly, so registering a callback does not keep it alive; a collected callback is
	 * skipped.
	 */
	private SoftReference<RequestDataCallback<DownloadTask>> callback;
	private String extraInfo;
	private boolean autoInstall = false;
	/**
	 * Counts MD5 mismatches across restarts and is never reset.
	 */
	private int retryCount;
	private int maxRetries = 3;
	/**
	 * Null until an HTTP download starts; cancel uses it to stop the transfer.
	 */
	private DownloadFileHandler handler;
	private boolean resumable;
	
	private DecimalFormat speedFormat = new DecimalFormat("#.##");
	
	private long totalSize;
	
	public void setExtraInfo(String value)
	{
		extraInfo = value;
	}
	
	public String getFilePath()
	{
		return filePath;
	}
	
	public boolean isAutoInstall()
	{
		return autoInstall;
	}
	
	public void start()
	{	
		// Only state 1 blocks a restart, so a task in state 4 can be started again, as the retry
		// path does.
		if(isRunning() || TextUtils.isEmpty(url))
		{
			MLog.w(tag, "already started:"+url);
			return;
		}
		
		state = 1;
		MLog.i(tag, "start down:"+url);
		// Non-HTTP URLs are taken as an existing local path and succeed at once with no transfer.
		if(!url.startsWith("http"))
		{
			DownloadManager.getInstance().remove(this);
			
			filePath = url;
			state = 2;
			
			notifyListeners();
			
			return;
		}
		
		handler = new DownloadFileHandler(this.url, this.filePath,this.totalSize, this.resumable){
			@Override
			public void onProgress(long currentSize, long totalSize,float currentPart,float speed) {
				if(MLog.debug)
				{
					MLog.i(tag, "progress:"+currentPart+",speed:"+speed);
				}
				state = 4;
				progress= (int) currentPart;
				DownloadTask.this.speed = speed;
				DownloadTask.this.setTotalSize(totalSize);
				downloaded = currentSize;
				notifyListeners();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				// An empty md5 always passes, so without one any completed transfer succeeds.
				if(checkMd5())
				{
					MLog.i(tag, "down success");
					
					state = 2;
					
					if(isAutoInstall())
					{
						Util.openAPK(RuntimeData.getInstance().getContext(), getFilePath());
						
						DownloadManager.getInstance().remove(DownloadTask.this);
						
						notifyListeners();
					}else{
						// The manager slot is released before listeners hear of the success.
						DownloadManager.getInstance().remove(DownloadTask.this);
						
						notifyListeners();
					}
				}else{
					retryCount++;
					
					// With maxRetries 3, the fourth mismatch fails the task. Earlier mismatches
					// restart the whole download on a background thread with resuming turned off.
					if(retryCount > maxRetries)
					{
						DownloadManager.getInstance().remove(DownloadTask.this);
						
						state = 3;
						notifyListeners();
						
						MLog.i(tag, "down fail,retry max:"+maxRetries+","+url);
					}else{
						MLog.i(tag, "down fail,retry:"+retryCount+","+url);
						DownloadTask.this.resumable = false;
						
						ThreadPoolManager.getInstance().getBackPool().execute(new Runnable(){
							@Override
							public void run() {
								start();
							}});
					}
				}
			}
			@Override
			public void onFailure(int statusCode, byte[] errorResponse) {
				super.onFailure(statusCode, errorResponse);
				
				MLog.i(tag, "down fail:"+url);
				DownloadManager.getInstance().remove(DownloadTask.this);
				state  = 3;
				notifyListeners();
			}
		};
		
		HTTPCaller.Instance().downloadFile(url, handler);
	}
	
	public String getRemainingTimeText()
	{
		float seconds = getRemainingSeconds();
		
		// Example: 125.4 s gives 2 minutes and 5 seconds for the minute string; 0.3 s shows 1
		// second, and 0 shows 0.
		int sec = (int)seconds;
		
		int minutes = sec/60;
		
		Context ctx = RuntimeData.getInstance().getContext();
		String text = minutes > 0 ?
				String.format(ctx.getString(R.string.notify_time_minute), minutes,sec%60) :
				String.format(ctx.getString(R.string.notify_time_second), seconds > 1 ? sec : (seconds > 0 ? 1 : 0));
		
		return text;
	}
	
	public boolean isFailed()
	{
		return state==3;
	}
	
	public int getProgress()
	{
		return progress;
	}
	
	private String formatSpeed(float byteNum)
	{
		StringBuffer speedBuf = new StringBuffer();
		if(byteNum > 0)
		{
			float kNum = byteNum/1024;
			double mNum = 0;
			// Megabytes are used only above 1000 KB/s. For example, 2,000,000 B/s gives 1953.125 K
			// and then 1.91M/s, while 500,000 B/s gives the unrounded 488.28125K/s. A zero or
			// negative speed gives an empty string.
			if(kNum > 1000)
			{
				mNum = kNum/1024;
			}
			if(mNum > 0.8)
			{
				speedBuf.append(speedFormat.format(mNum));
				speedBuf.append("M/s");
			}else if(kNum > 0)
			{
				speedBuf.append(kNum);
				speedBuf.append("K/s");
			}else{
				speedBuf.append(byteNum);
				speedBuf.append("B/s");
			}
		}
		return speedBuf.toString();
	}
	
	public DownloadTask setUrl(String value)
	{
		this.url = value;
		
		return this;
	}
	
	public String getSpeedText()
	{
		return formatSpeed(speed);
	}
	
	public DownloadTask enqueue(boolean instant)
	{
		if(tryLoadFromCache())
		{
			return this;
		}
		
		if(isRunning())
		{
			MLog.w(tag, "already started:"+url);
			return this;
		}
		
		DownloadManager.getInstance().enqueue(this,instant);
		
		return this;
	}
	
	public void cancel()
	{
		// Before start there is no handler, so only the state changes; listeners are not notified.
		if(handler!=null)
		{
			handler.cancel(true);
		}
		state = 5;
	}
	
	private void notifyListeners()
	{
		// Each notification posts the task itself on the default event bus, then calls the
		// callback if it is still reachable.
		EventBus.getDefault().post(this);
		
		if(this.callback!=null)
		{
			final RequestDataCallback<DownloadTask> callback = this.callback.get();
			if(null != callback){
				callback.dataCallback(this);
			}
		}
	}
	
	public String getExtraInfo()
	{
		return this.extraInfo;
	}
	
	public String getScene()
	{
		// An empty scene is stored as default so the manager keys tasks consistently.
		if(TextUtils.isEmpty(scene))
		{
			scene = "default";
		}
		return this.scene;
	}
	
	public String getUrl()
	{
		return this.url;
	}
	
	public boolean isRunning()
	{
		return state == 1;
	}
	
	public boolean isNormal()
	{
		return state == 0;
	}
	
	public boolean isSuccess()
	{
		return state == 2;
	}
	
	private boolean checkMd5()
	{
		//passed
		if(TextUtils.isEmpty(md5))
		{
			return true;
		}
		
		boolean passed = false;
		try {
			// Any failure reading the file, such as a missing file, counts as a mismatch.
			String md5Text = RSAUtil.getMd5ByFile(new File(filePath));
			if(TextUtils.equals(md5Text, md5))
			{
				passed = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return passed;
	}
	
	private boolean tryLoadFromCache()
	{
		if(TextUtils.isEmpty(filePath))
		{
			// Without an explicit path, the cache path for the URL is used both for the cache
			// check and later as the download target.
			filePath = FileUtil.getCacheFilePath(url);
		}
		
		// A cache hit sets success and notifies listeners without involving the manager.
		boolean inCache = isFileComplete(filePath) && checkMd5();
		
		if(inCache)
		{
			state = 2;
			notifyListeners();
			
			MLog.i(tag, "already in cache:"+url);
		}
		return inCache;
	}
	
	public DownloadTask setCallback(RequestDataCallback<DownloadTask> callback)
	{
		this.callback = new SoftReference<RequestDataCallback<DownloadTask>>(callback); 
		return this;
	}
	
	public static DownloadTask newInstance()
	{
		return new DownloadTask();
	}
	
	/**
	 * Package-private; outside code uses newInstance.
	 */
	DownloadTask(){
		
	}
	
	/**
	 * check download is processing 
	 */
	public boolean isDownloading()
	{
		return state == 4;
	}
	
	public float getRemainingSeconds()
	{
		// Example: a total of 10,000,000 bytes with 4,000,000 downloaded at 200,000 B/s gives 30
		// s. A zero speed gives 0 instead of dividing.
		return speed > 0 ? (totalSize - downloaded)/speed : 0;
	}
	
	public void setTotalSize(long value)
	{
		totalSize = value;
	}
	
	public DownloadTask setScene(String value)
	{
		this.scene = value;
		return this;
	}
	
	public DownloadTask setMaxRetries(int value)
	{
		maxRetries = value;
		return this;
	}
	
	public DownloadTask setAutoInstall(boolean value)
	{
		autoInstall = value;
		return this;
	}
	
	public DownloadTask setMd5(String value)
	{
		md5 = value;
		return this;
	}
	
	private boolean isFileComplete(String filePath)
	{
		boolean complete = false;
		
		File file = new File(filePath);
		if(file.exists())
		{
			// With totalSize 0, any existing file counts as complete; otherwise its length must
			// match exactly.
			if(0==totalSize || totalSize == file.length())
			{
				return true;
			}
		}
		
		return complete;
	}
	
}
