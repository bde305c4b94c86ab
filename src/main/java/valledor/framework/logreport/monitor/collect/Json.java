/*
 * Serializes objects to JSON text by reflection with org.json. append() registers values by tag,
 * and toJson() turns each value into a JSONObject of its declared fields, or into a JSONArray of
 * such objects when the value is an Object[], placing the result under its tag.
 */
package valledor.framework.logreport.monitor.collect;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Json类用于序列化对象。 序列化的结果为Json字符串。
 * 若是字段需要其他名称，就可以用JsonFieldAlias注解。
 */
public class Json {
	public String TAG = "Json";	//默认情况下打印宣称的类名。
	/** 成功 */
	public static final String SUCCESS = "success";
	/** 失败 */
	public static final String FAIL = "fail";
	/** test */
	public static final String TEST = "test";
	/** 返回结果 **/
	public static final String RESULT = "result";
	//排除在外的字段
	private List<String> exclude = new ArrayList<String>();
	private HashMap<String, Object> map = new HashMap<String, Object>();

	public Json() {

	}

	/***
	 * 设置标签和标签对应内容
	 * 
	 * @param tag
	 *            标签
	 * @param content
	 *            内容
	 */
	public Json append(String tag, Object content) {
		// A repeated tag is ignored, so the first value appended for it wins.
		if (!map.containsKey(tag)) {
			map.put(tag, content);
		}
		
		return this;
	}

	/***
	 * 填充JSONObject
	 */
	public void fillJsonObject(JSONObject result, Object obj) throws Exception {
		// Takes only fields declared by the object's own class, private and static included, not
		// inherited ones. Each value is stored as text: null becomes "" and 5 becomes "5". The
		// exclude check uses the Java field name, before any JsonFieldAlias rename.
		for (Field f : obj.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			Object objs = f.get(obj);
			String value = "";
			if (objs != null) {
				value = String.valueOf(objs);
			}
			String key = f.getName();
			Log.e(TAG,  " fillJsonObject " +key+" value --> "+value);
			if (!exclude.contains(key)) {
				JsonFieldAlias a = f.getAnnotation(JsonFieldAlias.class);
				if (a != null) {
					key = a.value();
				}
				result.put(key, value);
			}

		}
	}

	/***
	 * 将对象转为JSONObject
	 * 
	 * @param obj
	 *            对象
	 * @return JSONObject
	 * @throws Exception
	 */
	public JSONObject getJsonObject(Object obj) throws Exception {
		JSONObject result = new JSONObject();
		fillJsonObject(result, obj);
		return result;
	}

	/***
	 * 序列化该对象为Json字符串
	 * 
	 * @return Json字符串
	 * @throws Exception
	 */
	public String toJson() throws Exception {
		JSONObject result = new JSONObject();
		Iterator<Map.Entry<String, Object>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			result.put(entry.getKey(), getJsonObject(entry.getValue()));
			Object value = entry.getValue();
			// Primitive arrays such as int[] are not Object[] and go to the else branch;
			// JSONObject.put replaces, so the branch result overrides the put above.
			if (value instanceof Object[]) {
				Object[] arrays = (Object[]) value;
				JSONArray array = new JSONArray();
				for (int i = 0; i < arrays.length; i++) {
					array.put(getJsonObject(arrays[i]));
				}
				result.put(entry.getKey(), array);
			} else {
				result.put(entry.getKey(), getJsonObject(value));
			}
		}
		exclude.clear();
		return result.toString();
	}

}
