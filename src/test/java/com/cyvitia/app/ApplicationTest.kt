/*
 * Checks under Robolectric that the application named in the manifest is the one running, and that
 * it has started both dependency containers. Koin must resolve the auth API and the sign-in view
 * model. Hilt's generated singleton component must back the app and answer an entry point.
 */
package com.cyvitia.app

import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.data.source.remote.user.UserAuthApi
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationTest {

    @Test
    fun theManifestsApplicationStartsKoinAndHilt() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CuboApplication)
        // getInstance() must return the same object Robolectric created, not a second instance.
        assertSame(app, CuboApplication.getInstance())

        val koin = GlobalContext.get()
        assertNotNull(koin.get<UserAuthApi>())
        // getOrNull gives null when nothing is defined, so a missing definition fails here as an
        // assertion.
        assertNotNull(koin.getOrNull<SignInViewModel>())

        assertTrue((app as GeneratedComponentManagerHolder).generatedComponent() is CuboApplication_HiltComponents.SingletonC)
        assertNotNull(EntryPoints.get(app, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java).disableFragmentGetContextFix)
    }
}
