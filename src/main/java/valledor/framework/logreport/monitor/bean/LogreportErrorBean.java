/*
 * Holds one crash record as strings plus an isPost flag; MonitorDb fills it from rows and
 * MonitorUtils copies it field by field by reflection.
 */
package valledor.framework.logreport.monitor.bean;

/**
 * 崩溃错误日志封装实体类
 */
public class LogreportErrorBean {
	private String id;
	// 错误码
	private String ErrorCode ;
	// 错误信息产生时间戳
	private String TimeStamp;
	// 手机号
	private String phoneNumber;
	// 错误堆栈日志详细信息
	private String CrashLog ;
	//是否传递到集团后台，默认为0，传递过则为1
	public int isPost;

	/**
	 * Every String starts as "", and isPost defaults to 0.
	 */
	public LogreportErrorBean() {
		id = "";
		ErrorCode = "";
		TimeStamp = "";
		phoneNumber = "";
		CrashLog = "";
	}

	public String getCrashLog() {
		return CrashLog;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getId() {
		return id;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getTimeStamp() {
		return TimeStamp;
	}

	public void setCrashLog(String crashLog) {
		CrashLog = crashLog;
	}

	public void setErrorCode(String errorCode) {
		// A null code is ignored and the previous value kept, as in setId; the other setters store
		// null as given.
		if (errorCode != null){
			ErrorCode = errorCode;
		}	
	}

	public void setId(String id) {
		if (id != null){
			this.id = id;
		}	
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setTimeStamp(String timeStamp) {
		TimeStamp = timeStamp;
	}

	}
