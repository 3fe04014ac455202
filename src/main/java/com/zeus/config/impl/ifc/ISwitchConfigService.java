/*
 * Service contract for reading boolean switch values by key, with a presence check.
 */
package com.zeus.config.impl.ifc;

import com.zeus.core.impl.base.IService;

public interface ISwitchConfigService extends IService {

    boolean containsKey(String key);

    boolean getBoolean(String key);

}
