/*
 * Parses JSON text and reads values by dot-separated paths such as "data.user.id", stepping
 * through nested objects. A missing piece yields "" for strings or -1 for ints instead of
 * throwing.
 */
package com.obbenix.sdk;

import org.json.JSONObject;

public class SDKJson {

	//解析JSON
	public static JSONObject ParseJson(String contents) {
	    JSONObject json = null;
	    try {
	        // Invalid text leaves json null, because the exception is only printed. Callers must
	        // check for null.
	        json = new JSONObject(contents);
	    } catch (Exception exception) {	
	        exception.printStackTrace();
	    }
	
	    return json;
	}
	
	//按点分隔的路径抽取field
	public static String GetJsonString(JSONObject json, String fieldName) {
	    String[] sArray = fieldName.split("\\.");  
	    if (sArray == null) {
	        return "";
	    }
	
	    int num = sArray.length;
	    if (num > 0) {
	        // Every segment but the last descends through optJSONObject. The last is read with
	        // optString, so "a.b" on {"a":{"b":5}} returns "5".
	        for (int i = 0; i < num; i++) {
	            String item = sArray[i];
	            if (i == (num - 1)) {
	                return json.optString(item);
	            } else {
	                json = json.optJSONObject(item);
	                if (json == null) {
	                    return "";
	                }
	            }
	        }
	    }
	
	    return "";
	}

	public static int GetJsonInt(JSONObject json, String fieldName) {
		String[] sArray = fieldName.split("\\.");
	    if (sArray == null) {
	        return -1;
	    }
	
	    int num = sArray.length;
	    if (num > 0) {
	        for (int i = 0; i < num; i++) {
	            String item = sArray[i];
	            if (i == (num - 1)) {
	                // A missing or non-numeric last field gives -1, which can't be told apart from
	                // a stored -1.
	                return json.optInt(item, -1);
	            } else {
	                json = json.optJSONObject(item);
	                if (json == null) {
	                    return -1;
	                }
	            }
	        }
	    }
	
	    return -1;
	}
}
