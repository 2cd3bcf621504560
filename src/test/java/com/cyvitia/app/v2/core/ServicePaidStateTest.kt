package com.cyvitia.app.v2.core

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.model.CuboService
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.model.ServiceKind
import com.cyvitia.app.v2.utils.ServiceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paid state the screens read comes from the services the cloud lists, and nothing else. */
@RunWith(RobolectricTestRunner::class)
class ServicePaidStateTest {
    @Test
    fun withoutServicesTheCameraIsUnpaid_aListedServiceDecides_andAnEmptyListClearsIt() {
        val services = ServiceUtils.getInstance()
        val camera = "CBPAID0001"
        services.syncAllServices(null)
        assertFalse(services.isPremiumServiceState(camera))
        assertFalse(services.isUltimateServiceState(camera))

        // Only a test hands in a paid service; an ultimate trial counts as ultimate.
        services.syncAllServices(CuboService().apply {
            deviceId = camera
            serviceId = Service.ULTIMATE.id
            kind = ServiceKind.TRIAL.id
        })
        assertEquals(MemberStatus.ULTIMATE_FOR_TRIAL, services.getMemberStatus(camera))
        assertTrue(services.isUltimateServiceState(camera))
        // Another camera of the same account stays unpaid.
        assertEquals(MemberStatus.NULL, services.getMemberStatus("CBPAID0002"))

        services.syncAllServices(null)
        assertFalse(services.isUltimateServiceState(camera))
    }
}
