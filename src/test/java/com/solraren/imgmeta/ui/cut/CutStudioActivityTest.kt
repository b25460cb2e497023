package com.solraren.imgmeta.ui.cut

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Crop: pick 1：1 on a 400×300 photo and save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutStudioActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun squareRatioCropsA400x300PhotoTo300x300() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "cut.png")
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = PhotoItem().apply { path = file.path; name = file.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), CutStudioActivity::class.java)
            .putExtra("material", StudioMaterial(arrayListOf(photo), "cut", ToolsType.TYPE_CUT))
        val activity = Robolectric.buildActivity(CutStudioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // ratio list: original, free, 1：1, ...
        activity.findViewById<RecyclerView>(R.id.rvScale).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()

        val item = activity.studioData().photoList[0]
        val deadline = System.currentTimeMillis() + 10_000
        while (item.renameTitle.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(300)
        val result = BitmapFactory.decodeFile(File(getAlbumDir(), item.renameTitle).path)
        assertEquals(300, result.width)
        assertEquals(300, result.height)
    }
}
