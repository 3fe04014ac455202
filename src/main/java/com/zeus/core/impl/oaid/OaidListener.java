/*
 * Callback passed to MdidSdkHelper.InitSdk by OaidManager.init. It receives the device OAID and,
 * when isValidOaid accepts it, stores it in OaidManager's shared field and in ZeusCache.
 */
package com.zeus.core.impl.oaid;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

final class OaidListener implements IIdentifierListener {

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        LogUtils.d(OaidManager.TAG, "[MdidSdk OnSupport] isSupport=" + isSupport);
        try {
            if (idSupplier == null || idSupplier.getOAID() == null) {
                LogUtils.w(OaidManager.TAG, "[MdidSdk OnSupport failed] idSupplier or oaid is null.");
                return;
            }

            // Unlike setOaid, this overwrites any existing value; an id that isValidOaid rejects
            // leaves the previous one untouched.
            if (OaidManager.isValidOaid(idSupplier.getOAID())) {
                OaidManager.oaid = idSupplier.getOAID();
                ZeusCache.getInstance().saveString("zeus_oaid", OaidManager.oaid);
            }

            LogUtils.d(OaidManager.TAG, "[MdidSdk OnSupport success] oaid=" + OaidManager.oaid);
        } catch (Exception e) {
            LogUtils.w(OaidManager.TAG, "[MdidSdk OnSupport exception] " + e.getMessage());
        }
    }

}
