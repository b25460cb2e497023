/*
 * Builds the about screen through its full lifecycle and checks that the version label shows the
 * version name with a V before it and a trailing space.
 */
package com.solraren.imgmeta.ui.me.about

import android.widget.TextView
import com.solraren.imgmeta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun showsTheVersionNameOfTheManifest() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("V 1.7.8 ", activity.findViewById<TextView>(R.id.tvVersion).text.toString())
    }
}
