/*
 * Shows the prompt tags as a scrollable tab strip above a ViewPager2 with one PromptsTagsFragment
 * page per tag. Both the pages and the tab titles are built from the same lazily loaded tag list,
 * so tab index i always matches page i. ViewPager2 scroll events are forwarded by hand to the mMi
 * indicator view, which draws its tabs through a CommonNavigator. contentView must run before
 * initView, because initView reads the binding that contentView creates.
 */
package cn.belnodex.chatai.view.fragment

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.chat.listener.PromptsPageClickListener
import cn.belnodex.chatai.R
import cn.belnodex.chatai.bean.PromptsTags
import cn.belnodex.chatai.databinding.FragmentPromptsBinding
import cn.belnodex.chatai.view.adapter.PromptsTagsAdapter
import cn.belnodex.chatai.viewmodel.PromptsViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 提示词Fragment
 */
class PromptsFragment : BaseMainFragment<PromptsViewModel>() {

    /**
     * Assigned only in contentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: FragmentPromptsBinding

    private val promptsViewModel by viewModels<PromptsViewModel>()

    /**
     * PromptsTags.def() is evaluated once, and both initView lists read this same result, so the
     * number and order of pages and titles stay equal.
     */
    private val defaultTagsLazy = lazy { PromptsTags.def() }

    override fun viewModel(): PromptsViewModel = promptsViewModel

    override fun contentView(): View {
        mViewBinding = FragmentPromptsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun firstLoad() {
    }

    override fun initView(view: View) {
        // One page per tag, in list order, so page position equals the tag's index.
        val fragments = defaultTagsLazy.value.map { PromptsTagsFragment(it) }.toMutableList()
        mViewBinding.mVp2.run {
            // Uses childFragmentManager and this fragment's lifecycle, so the page fragments are
            // owned by this fragment rather than the activity.
            adapter = PromptsTagsAdapter(childFragmentManager, fragments, lifecycle)

            // ViewPager2 has no built-in link to MagicIndicator, so each scroll callback is passed
            // to mMi by hand.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    mViewBinding.mMi.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    mViewBinding.mMi.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    mViewBinding.mMi.onPageSelected(position)
                    // Forcing offset 0 snaps the indicator fully onto the selected tab; for
                    // example, selecting page 2 draws the indicator under title 2 even if no later
                    // scroll event arrives.
                    mViewBinding.mMi.onPageScrolled(position, 0f, 0)
                }

            })
        }

        val titles = defaultTagsLazy.value.map { it.name }
        // If the fragment has no context, no navigator is attached and the strip shows no tabs.
        context?.let {
            val commonNavigator = CommonNavigator(it).apply {
                // With adjust mode off, titles keep their own width and the strip can scroll
                // instead of splitting the width evenly.
                isAdjustMode = false
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = titles.size

                    override fun getIndicator(context: Context): IPagerIndicator {
                        val indicator = WrapPagerIndicator(context)
                        // Colors are resolved with the outer fragment context it, not the context
                        // parameter.
                        indicator.fillColor = ContextCompat.getColor(it, R.color.color_6d5ffd)
                        return indicator
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        return SimplePagerTitleView(context).apply {
                            setText(titles[index])
                            normalColor = ContextCompat.getColor(it, R.color.color_64748b)
                            selectedColor = ContextCompat.getColor(it, R.color.white)
                            // The listener receives this fragment and the tab index, so a click
                            // can be tied to its page.
                            setOnClickListener(PromptsPageClickListener(this@PromptsFragment, index))
                        }
                    }
                }

            }
            mViewBinding.mMi.navigator = commonNavigator
        }
    }
}
