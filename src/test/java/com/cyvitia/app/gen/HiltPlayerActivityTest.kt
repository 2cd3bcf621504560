package com.cyvitia.app.gen

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cyvitia.app.v2.features.player.PlayerActivity
import com.cyvitia.topic.player.stateholders.PlayerViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PlayerActivity is injected through the Hilt component, and its view model comes from there. */
@RunWith(RobolectricTestRunner::class)
class HiltPlayerActivityTest {
    @Test
    fun playerActivityGetsItsViewModelFromTheComponent() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PlayerActivity::class.java)
            .putExtra("url", "http://127.0.0.1:1/none.m3u8")
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The activity's default factory is Hilt's; a plain factory could not build this view model.
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        assertSame(viewModel, ViewModelProvider(activity)[PlayerViewModel::class.java])
    }
}
