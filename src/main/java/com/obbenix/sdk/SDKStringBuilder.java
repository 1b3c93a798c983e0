/*
 * Builds the Unity payload format of "key:value" pairs joined by ';'. For example, Add("a","1")
 * then Add("b",2) gives "a:1;b:2".
 */
package com.obbenix.sdk;

public class SDKStringBuilder {

	private StringBuilder content_ = new StringBuilder();

	public void Add(String key, String value) {
		// The separator goes only between pairs, so the result never starts with ';'.
		if (content_.length() > 0) {
			content_.append(';');
		}

		content_.append(key);
		content_.append(':');
		content_.append(value);
	}

	public void Add(String key, int value) {
		Add(key, String.valueOf(value));
	}

	public String GetContent() {
		return content_.toString();
	}
}
