// Stand-in for the Basic4Android runtime's JSONParser (outside code): reads JSON text over the
// Android framework's org.json; arrays become Lists, objects Map.MyMaps, JSON null null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	@SuppressWarnings("unchecked")
	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject((java.util.List<Object>) convert(new JSONArray(tokener)));
		return list;
	}

	public Map NextObject() throws JSONException {
		Map map = new Map();
		map.setObject((Map.MyMap) convert(new JSONObject(tokener)));
		return map;
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			java.util.List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < a.length(); i++)
				list.add(convert(a.get(i)));
			return list;
		}
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			Map.MyMap map = new Map.MyMap();
			for (Iterator<String> keys = j.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, convert(j.get(key)));
			}
			return map;
		}
		return o == JSONObject.NULL ? null : o;
	}
}
