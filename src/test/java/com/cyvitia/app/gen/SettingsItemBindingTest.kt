/*
 * Hosts ItemSettingsFragment for device "dev1" inside SubSettingActivity. It checks that the data
 * binding on the fragment's root view uses the fragment as its handlers. It also checks that
 * clicking the baby-profile row starts BabyProfileActivity with that device id.
 */
package com.cyvitia.app.gen

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentSettingsItemBinding
import com.cyvitia.app.feature.babyprofile.BabyProfileActivity
import com.cyvitia.app.feature.setting.ItemSettingsFragment
import com.cyvitia.app.feature.setting.SubSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings item layout binds through the app's mapper, and a tap on a row reaches the fragment. */
@RunWith(RobolectricTestRunner::class)
class SettingsItemBindingTest {
    @Test
    fun tapOnBabyProfileRowOpensTheProfileOfThatCamera() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SubSettingActivity::class.java)
        val activity = Robolectric.buildActivity(SubSettingActivity::class.java, intent).setup().get()
        val fragment = ItemSettingsFragment.newInstance("dev1")
        // commitNow attaches the fragment at once, so its view exists for getBinding below.
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // getBinding gives null for a view not inflated through data binding; the !! turns that
        // into a failure here.
        val binding = DataBindingUtil.getBinding<FragmentSettingsItemBinding>(fragment.requireView())!!
        assertEquals(fragment, binding.handlers)
        binding.controlBabyProfileLayout.performClick()

        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BabyProfileActivity::class.java.name, started.component!!.className)
        assertEquals("dev1", started.getStringExtra("device_id"))
    }
}
