/*
 * Inflates three tutorial pages as views and shows them in a ViewPager through TutorialAdapter.
 * The left arrow steps back. The right arrow steps forward, and on the last page it closes the
 * tutorial. The close text works on any page, and closing always returns RESULT_OK.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityTutorialOverlayBinding
import group.flowbird.mpp.databinding.TutorialMySessionsPageBinding
import group.flowbird.mpp.databinding.TutorialSearchOnstreetBinding
import group.flowbird.mpp.databinding.TutorialVehiclePageBinding

/**
 * Tutorial shown once over the parking map: a pager of pages with arrows to move and a close text.
 */
class OverlayTutorialActivity : BaseOverlayTutorialActivity() {

    private lateinit var binding: ActivityTutorialOverlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pages = getTutorialPages(layoutInflater)
        binding.viewPager.adapter = TutorialAdapter(pages)
        binding.close.text = getTranslatedString(R.string.general_close)
        binding.close.setOnClickListener { finishTutorial() }
        // The arrow is hidden on the first page, and ViewPager clamps an item below 0 to 0.
        binding.arrowLeft.setOnClickListener { binding.viewPager.currentItem -= 1 }
        binding.arrowRight.setOnClickListener {
            // For example, with three pages, a tap on page index 2 finishes the tutorial instead
            // of moving past the end.
            if (binding.viewPager.currentItem == pages.size - 1) finishTutorial() else binding.viewPager.currentItem += 1
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateArrows(position)
        })
        // Called by hand because onPageSelected is not fired for the page shown when the adapter
        // is set.
        updateArrows(0)
    }

    private fun updateArrows(position: Int) {
        // Only the left arrow changes. The right one stays shown because on the last page it
        // closes the tutorial.
        binding.arrowLeft.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun finishTutorial() {
        // The result is the same whether the user went through every page or closed early.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Each call inflates new views, and the order of this list is the order of the pages.
     */
    override fun getTutorialPages(layoutInflater: LayoutInflater): ArrayList<ViewGroup> = arrayListOf(
        TutorialSearchOnstreetBinding.inflate(layoutInflater).root,
        TutorialVehiclePageBinding.inflate(layoutInflater).root,
        TutorialMySessionsPageBinding.inflate(layoutInflater).root,
    )
}
