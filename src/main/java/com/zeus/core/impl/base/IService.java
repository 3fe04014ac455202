package com.zeus.core.impl.base;

/**
 * 服务注册表中的服务(标记接口)
 */
public interface IService {
}
