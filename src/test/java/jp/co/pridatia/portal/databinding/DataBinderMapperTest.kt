/*
 * Walks every R.layout entry that the generated DataBinderMapperImpl knows under the key
 * layout/<name>_0. It checks that each one inflates through DataBindingUtil into a class in the
 * app's databinding package. Failures are collected rather than thrown, so one run reports every
 * broken layout.
 */
package jp.co.pridatia.portal.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import jp.co.pridatia.portal.BR
import jp.co.pridatia.portal.DataBinderMapperImpl
import jp.co.pridatia.portal.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's mapper as DataBindingUtil reaches it: every layout it maps inflates into its binding,
 * which finds the views of the types it casts them to.
 */
@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    @Test
    fun everyMappedLayoutInflatesThroughDataBindingUtil() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val mapper = DataBinderMapperImpl()
        // Reads the R.layout fields by reflection; getLayoutId gives 0 for a key the mapper does
        // not know, which drops layouts that have no binding.
        val mapped = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // Pinning the count makes a layout that gains or loses its binding fail here.
        assertEquals(85, mapped.size)
        val failures = mapped.mapNotNull { field ->
            runCatching {
                assertEquals(field.getInt(null), mapper.getLayoutId("layout/${field.name}_0"))
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context), field.getInt(null), FrameLayout(context), false
                )
                assertTrue(binding.javaClass.name, binding.javaClass.name.startsWith("jp.co.pridatia.portal.databinding."))
            }.exceptionOrNull()?.let { "${field.name}: $it" }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // Also checks that the BR id for viewModel maps back to its name.
        assertEquals("viewModel", DataBindingUtil.convertBrIdToString(BR.viewModel))
    }
}
