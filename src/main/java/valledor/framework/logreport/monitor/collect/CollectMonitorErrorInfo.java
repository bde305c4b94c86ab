package valledor.framework.logreport.monitor.collect;

/**
 * A crash record as it is reported: MonitorUtils copies LogreportErrorBean's fields into the
 * fields of the same name, and Json writes them under their aliases.
 */
public class CollectMonitorErrorInfo {
	/**
	 * Field names must keep matching LogreportErrorBean's, since fields are copied by name.
	 * Readers see the aliases instead.
	 */
	@JsonFieldAlias("id")
	public String Id;
	@JsonFieldAlias("errorCode")
	public String ErrorCode;
	@JsonFieldAlias("timeStamp")
	public String TimeStamp;
	@JsonFieldAlias("phoneNumber")
	public String PhoneNumber;
	@JsonFieldAlias("crashLog")
	public String CrashLog;
}
