package com.zeus.core.api;

import java.util.HashMap;
import java.util.Map;

/**
 * api层通过类名反射创建core.impl层的实现对象
 */
final class ZeusApiImplManager {

	private static final Map<String, Object> sImplObjects = new HashMap<>();

	static synchronized Object getApiImplObject(String className) {
		Object object = sImplObjects.get(className);
		if (object == null) {
			try {
				object = Class.forName(className).newInstance();
				sImplObjects.put(className, object);
			} catch (Throwable ignore) {
			}
		}
		return object;
	}
}
