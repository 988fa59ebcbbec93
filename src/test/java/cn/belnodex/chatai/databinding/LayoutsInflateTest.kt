package cn.belnodex.chatai.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.belnodex.chatai.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout with a binding class inflates through it under the app theme, so a view that is
 * missing or of the wrong type fails (bind() throws). The binding of layout a_b is ABBinding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until cn.belnodex.chatai.app.App builds
class LayoutsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val bindings = R.layout::class.java.fields.mapNotNull { field ->
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
            runCatching { Class.forName("cn.belnodex.chatai.databinding.${name}Binding") }.getOrNull()
        }
        val failures = bindings.mapNotNull { binding ->
            runCatching {
                val inflate = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (inflate != null) {
                    inflate.invoke(null, inflater, parent, false)
                } else { // a <merge> root
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                }
            }.exceptionOrNull()?.let { "${binding.simpleName}: ${it.cause ?: it}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("bindings found: ${bindings.size}", bindings.size >= 51)
    }
}
