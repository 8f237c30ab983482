/*
 * Reads the generated data-binding mapper's static table of layout tags to layout ids by
 * reflection, which is why the field is read with get(null). It then inflates every layout in the
 * table under the app theme and collects a line for each layout that throws or yields no root. The
 * failures are joined into one string, so a single assertion reports all of them at once.
 */
package rtl2.whitelabel

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingMapperTest {

    /** Every layout the mapper maps inflates through DataBindingUtil into a binding over its root. */
    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        @Suppress("UNCHECKED_CAST")
        val layouts = Class.forName("rtl2.whitelabel.DataBinderMapperImpl\$InnerLayoutIdLookup")
            .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failures = layouts.toSortedMap().mapNotNull { (tag, layoutId) ->
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
                if (binding?.root == null) "$tag: no binding" else null
            } catch (e: Exception) {
                "$tag: $e"
            }
        }
        // Guards against the reflection finding a near-empty table, which would let the test pass
        // with almost nothing inflated.
        assertTrue(layouts.size > 100)
        assertEquals("", failures.joinToString("\n"))
    }
}
