/*
 * Drives the app's memory screens against the local cloud. Each test signs in, pairs a fake
 * camera, has it report posts of stored photos or videos, then opens the home's memory wall or the
 * album. It checks what those screens show, which screen they start, and what reaches the cloud or
 * the Pictures folder. posted() records the post id in postId, and openAlbum reads it back, so
 * openAlbum needs a posted() call first. LegacyWorld.reset runs after every test.
 */
package com.cyvitia.app.legacy

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.memory.adapter.MemoryItemAdapter
import com.cyvitia.app.feature.memory.view.MemoryAlbumActivity
import com.cyvitia.app.feature.memory.view.MemoryVideoActivity
import com.cyvitia.app.model.MemoryItem
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.viewmodel.MemoryViewModel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The memories a paired camera posts: the home's memory wall, the album and the memory video. */
@RunWith(RobolectricTestRunner::class)
class MemoriesTest {
    /**
     * Runs after each test, so the next test starts with no camera clients, no fake cameras, no
     * signed-in user and empty Room tables.
     */
    @After
    fun tearDown() = LegacyWorld.reset()

    /**
     * Set only by posted(); the first test and openAlbum read it, and reading it before posted()
     * runs throws.
     */
    private lateinit var postId: String

    /** A signed-in user whose camera posted a moment of a photo and a video. */
    private fun posted(deviceId: String): LegacyWorld.Camera {
        // Sign-in has to come first: pairing, storing and posting all use the signed-in account's
        // token.
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera(deviceId)
        // stored() returns the address the cloud serves the file at, and both assets point at it.
        val photo = LegacyWorld.stored("p1.png", png())
        val video = LegacyWorld.stored("v1.m3u8", "#EXTM3U\n".toByteArray())
        // The time is in seconds, and every asset and the post share the same second.
        val ts = System.currentTimeMillis() / 1000
        val assets = JSONArray()
            .put(JSONObject().put("id", "p1").put("ts", ts).put("type", "photo").put("path", photo).put("thumbnail", photo))
            .put(JSONObject().put("id", "v1").put("ts", ts).put("type", "video").put("path", photo).put("thumbnail", photo)
                .put("video", video).put("videos", JSONObject().put("1080", video).put("480", video)))
        // The post holds two assets, the photo first (album index 0) and the video second (album
        // index 1), which openAlbum's index relies on.
        postId = LegacyWorld.post(camera, "moment", assets)
        return camera
    }

    @Test
    fun memoryWall_showsThePost_aTapOnItsPhotoOpensTheAlbum() {
        posted("CBMEMO0001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val wall = home.postsFragment!!.requireView().findViewById<RecyclerView>(R.id.home_content_rv)
        // waitFor retries until the block gives a non-null view; each early null return means no
        // adapter yet, no post row yet, or a row not yet laid out.
        val photo = waitFor(60_000) { // the wall fills after the home's camera sync, slow on a loaded machine
            val adapter = wall.adapter ?: return@waitFor null
            // The first row whose view type is in 1001..1009 is taken as the post's row.
            val row = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) in 1001..1009 } ?: return@waitFor null
            wall.scrollToPosition(row) // the post's card, below the cards on top
            wall.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.media_image_1)
        }
        photo.performClick()
        // Robolectric records started activities instead of launching them, so the tap's intent is
        // read from the home's shadow.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(MemoryAlbumActivity::class.java.name, started.component?.className)
        // The album receives the whole MemoryItem as a serializable extra, and its id must be the
        // id the cloud returned for the post.
        assertEquals(postId, (started.getSerializableExtra(MemoryAlbumActivity.ARG_MEMORY_ITEM) as MemoryItem).id)
    }

    @Test
    fun memoryWall_theMoreTextOfASixPhotoPostOpensTheAlbumAtTheFirstPhotoItCovers() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBMEMO0006")
        val photo = LegacyWorld.stored("p1.png", png())
        val ts = System.currentTimeMillis() / 1000
        val assets = JSONArray()
        // Six photo assets share one stored file and differ only in id, p1 to p6.
        for (i in 1..6) assets.put(JSONObject().put("id", "p$i").put("ts", ts).put("type", "photo").put("path", photo).put("thumbnail", photo))
        LegacyWorld.post(camera, "moment", assets)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val wall = home.postsFragment!!.requireView().findViewById<RecyclerView>(R.id.home_content_rv)
        val more = waitFor(60_000) {
            val adapter = wall.adapter ?: return@waitFor null
            // Only a row of view type 1005 is searched for; that row is expected to carry the more
            // text.
            val row = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == 1005 } ?: return@waitFor null
            wall.scrollToPosition(row)
            wall.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.media_more_text)
        }
        more.performClick() // four photos show, the fifth slot says "+2"
        // Album indices start at 0, so 4 is the fifth photo, the first one hidden behind the more
        // text.
        assertEquals(4, shadowOf(home).nextStartedActivity.getIntExtra(MemoryAlbumActivity.ARG_MEMORY_IMAGE_INDEX, -1))
    }

    /** [count] posts of one stored photo, a second apart, the newest last; their ids. */
    private fun photoPosts(camera: LegacyWorld.Camera, count: Int): List<String> {
        val photo = LegacyWorld.stored("p1.png", png())
        // Times start two minutes back, so for up to 120 posts every post's second lies before the
        // current one.
        val ts = System.currentTimeMillis() / 1000 - 120
        return (0 until count).map {
            // Each post and its single asset get the same time, ts + index, so the last id in the
            // list is the newest post.
            LegacyWorld.post(camera, "moment", JSONArray().put(JSONObject().put("id", "p1").put("ts", ts + it).put("type", "photo")
                .put("path", photo).put("thumbnail", photo)), ts + it)
        }
    }

    @Test
    fun memoryWall_aPageThatLoadsBelowTheCardsOnTop_showsEachOfItsPosts() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBMEMO0009")
        photoPosts(camera, 80) // the wall loads 60 posts first, then pages of 20
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val wall = home.postsFragment!!.requireView().findViewById<RecyclerView>(R.id.home_content_rv)
        // The test waits until the paged list reports all 80 posts; it waits on the list's size,
        // not on the pages having loaded.
        val adapter = waitFor(60_000) { (wall.adapter as? MemoryItemAdapter)?.takeIf { it.currentList?.size == 80 } }
        val told = mutableListOf<IntRange>() // the rows the wall is told have changed
        // The observer is registered only after the list is complete, so it records just the
        // changes that follow scrolling to the last page.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { told += positionStart until positionStart + itemCount }
        })
        val list = adapter.currentList
        // the oldest post's row, on the last page; each new list the home's sync brings scrolls the wall to the top
        fun last() = (0 until adapter.itemCount).takeWhile { adapter.getItemViewType(it) in listOf(9002, 9004, 9007) }.count() + 79
        // Index 79 of the paged list stays null until its page has loaded, so waitFor keeps
        // scrolling to the row until the entry is there.
        waitFor(60_000) { wall.scrollToPosition(last()); adapter.currentList!![79] } // its page has loaded
        // If the same list is still shown, the page load must have announced the oldest post's row
        // as changed; a newer list needs no such check.
        if (adapter.currentList === list) assertTrue(told.any { last() in it }) // a newer list is drawn in full
        // The row must finally be bound and show its photo view.
        waitFor(60_000) { wall.scrollToPosition(last()); wall.findViewHolderForAdapterPosition(last())?.itemView?.findViewById<View>(R.id.media_image_1) }
    }

    @Test
    fun album_openedFromAMomentNotification_showsAPostBeyondTheCloudsFirstPage() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBMEMO0007")
        val postIds = photoPosts(camera, 51) // one more than a page of the cloud's list
        // The intent carries only the ids, like a moment notification, so the album has to fetch
        // the post itself.
        val intent = Intent(app, MemoryAlbumActivity::class.java)
            .putExtra("memory_post_id", postIds.last()).putExtra("device_id", camera.deviceId)
        val album = Robolectric.buildActivity(MemoryAlbumActivity::class.java, intent).setup().get()
        // One page is expected, because the post has a single photo asset.
        waitFor { album.findViewById<ViewPager>(R.id.view_pager).adapter?.count?.takeIf { it == 1 } }
    }

    @Test
    fun album_deletesThePhotoThenTheWholePost() {
        posted("CBMEMO0002")
        val album = openAlbum()
        // The pager has two pages, one for the photo and one for the video.
        assertEquals(2, album.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)

        // The album opened at index 0, so this delete removes the photo asset.
        shadowOf(album).clickMenuItem(R.id.action_delete)
        // The cloud lists a post's assets as a JSON string, so it is parsed before its length is
        // counted.
        waitFor { JSONArray(LegacyWorld.cloudPosts().getJSONObject(0).getString("assets")).takeIf { it.length() == 1 } }
        waitFor { album.findViewById<ViewPager>(R.id.view_pager).adapter?.count?.takeIf { it == 1 } } // the page goes once the cloud's answer is back

        // Deleting all removes the post itself, and the cloud's list is expected to empty.
        shadowOf(album).clickMenuItem(R.id.action_delete_all)
        waitFor { LegacyWorld.cloudPosts().takeIf { it.length() == 0 } }
        val memories = MemoryViewModel(app) // the app's store, read off the main thread as Room asks
        // Room refuses main-thread reads, so the lookup runs on a new thread and hands its result
        // back through awaitValue; the loop ends once the row is gone.
        waitFor { awaitValue<Boolean> { done -> Thread { done(memories.getMemoryItem(postId) == null) }.start() }.takeIf { it } }
    }

    @Test
    fun album_videoPageOpensTheMemoryVideoWithTheVideosAddress() {
        posted("CBMEMO0003")
        val album = openAlbum(index = 1)
        val pager = album.findViewById<ViewPager>(R.id.view_pager)
        // The pager also keeps neighbouring pages as children, so the play button is taken from
        // the child where it is visible.
        val play = waitFor {
            (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.media_play_image) }
                .firstOrNull { it.visibility == View.VISIBLE }
        }
        play.performClick()
        val started = shadowOf(album).nextStartedActivity
        assertEquals(MemoryVideoActivity::class.java.name, started.component?.className)
        // The expected address is the video field of the second asset as the cloud lists it, that
        // is, the stored v1.m3u8 address.
        assertEquals(LegacyWorld.cloudPosts().getJSONObject(0).getString("assets").let { JSONArray(it).getJSONObject(1).getString("video") },
            started.getStringExtra("url"))
        // Building the video screen with the recorded intent checks that it sets up without
        // throwing.
        Robolectric.buildActivity(MemoryVideoActivity::class.java, started).setup()
    }

    @Test
    fun album_savesThePhotoToThePicturesFolder() {
        posted("CBMEMO0004")
        // The permission is granted up front, so saving runs without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
        pictures.mkdirs() // a phone has its Pictures folder
        val album = openAlbum()
        shadowOf(album).clickMenuItem(R.id.action_save)
        // A non-empty file starting with p1_ anywhere under Pictures counts as the saved photo.
        val saved = waitFor { pictures.walkTopDown().firstOrNull { it.name.startsWith("p1_") && it.length() > 0 } }
        assertEquals(true, saved.isFile)
    }

    @Test
    fun album_savesTheVideoToThePicturesFolder() {
        posted("CBMEMO0005")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
        pictures.mkdirs()
        val album = openAlbum(index = 1)
        shadowOf(album).clickMenuItem(R.id.action_save)
        val saved = waitFor { pictures.walkTopDown().firstOrNull { it.name.startsWith("v1_") && it.length() > 0 } }
        // The saved file must hold exactly the bytes stored for v1.m3u8.
        assertEquals("#EXTM3U\n", saved.readText())
    }

    @Test
    fun album_saveAllAllowedAtThePrompt_savesThePhotoAndTheVideo() {
        posted("CBMEMO0008") // a photo, then a video
        val pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
        pictures.mkdirs()
        // No permission is granted beforehand, so saving everything has to ask for it.
        val album = openAlbum()
        shadowOf(album).clickMenuItem(R.id.action_save_all)
        // the system prompt asks for the storage permission, and the user allows it
        val prompt = shadowOf(album).lastRequestedPermission
        shadowOf(app).grantPermissions(*prompt.requestedPermissions)
        // The test delivers the result itself, granting every permission asked for, so the album's
        // callback can go on and save both assets.
        album.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, IntArray(prompt.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitFor { pictures.walkTopDown().firstOrNull { it.name.startsWith("p1_") && it.length() > 0 } }
        waitFor { pictures.walkTopDown().firstOrNull { it.name.startsWith("v1_") && it.length() > 0 } }
    }

    /**
     * Encodes a blank 8x8 RGB image as a real PNG, so the stored photo can be decoded as an image.
     */
    private fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /** The album as the memory wall opens it: the post as the app stored it, at the asset's page. */
    private fun openAlbum(index: Int = 0): MemoryAlbumActivity {
        // The item is taken from the app's store after a sync, matching the object the wall would
        // pass to the album.
        val memories = MemoryViewModel(app)
        val item = awaitValue<MemoryItem> { done ->
            memories.syncMemoryItems(object : MemoryViewModel.ViewModelListener {
                override fun onSyncFinish() = done(memories.getMemoryItem(postId))
                // A failed sync never calls done, so awaitValue gets no item.
                override fun onSyncFailed() = Unit
            })
        }
        val intent = Intent(app, MemoryAlbumActivity::class.java)
            .putExtra(MemoryAlbumActivity.ARG_MEMORY_ITEM, item).putExtra(MemoryAlbumActivity.ARG_MEMORY_IMAGE_INDEX, index)
        return Robolectric.buildActivity(MemoryAlbumActivity::class.java, intent).setup().get()
    }
}
