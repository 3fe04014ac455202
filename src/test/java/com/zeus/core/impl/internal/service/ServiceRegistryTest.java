package com.zeus.core.impl.internal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.base.net.DefaultNetRequestService;
import com.zeus.core.impl.channel.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    public static class FakeService implements IService, PrivatePolicyCallback {
        int agreed;

        @Override
        public void onPrivacyPolicyAgree() {
            agreed++;
        }
    }

    @Before
    public void setUp() {
        SdkConfig.init(RuntimeEnvironment.getApplication());
        for (String key : new ArrayList<>(SdkConfig.getMetaData().keySet())) {
            if (key.startsWith("ZEUS_SERVICE_")) {
                SdkConfig.getMetaData().remove(key);
            }
        }
    }

    @Test
    public void defaultsWhenNothingIsConfigured() {
        ServiceManager.getInstance().init();
        PersonalizedAdsManager registry = PersonalizedAdsManager.getInstance();
        assertTrue(registry.getService("net_request_service") instanceof DefaultNetRequestService);
        assertEquals("com.zeus.user.impl.ifc.DefaultUserService", registry.getService("user_service").getClass().getName());
        assertNull(registry.getService("pay_service"));
    }

    @Test
    public void metaDataServicesAreCreatedAndReachedByConsent() {
        SdkConfig.getMetaData().putString("ZEUS_SERVICE_user_service", "no.such.Service," + FakeService.class.getName());
        SdkConfig.getMetaData().putString("ZEUS_SERVICE_net_request_service", FakeService.class.getName());
        ServiceManager.getInstance().init();
        PersonalizedAdsManager registry = PersonalizedAdsManager.getInstance();
        FakeService user = (FakeService) registry.getService("user_service");
        assertEquals(1, registry.getServices("user_service").size());
        assertTrue(registry.getService("net_request_service") instanceof DefaultNetRequestService);
        assertEquals(2, registry.getServices("net_request_service").size());
        registry.onPrivacyPolicyAgree();
        assertEquals(1, user.agreed);
    }
}
