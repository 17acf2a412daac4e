/*
 * Shows the intro pages in a ViewPager2 and routes the user to sign-in. PageAdapter reads the
 * pages list, so list order is swipe order and list size is the page count. The transformer moves
 * each page as it scrolls. The two sign-in buttons keep this activity on the back stack, while the
 * demo button sets demo mode and leaves it.
 */
package com.solmevio.navixy.gpstracker.activities.onboarding.feature.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solmevio.navixy.gpstracker.Manager
import com.solmevio.navixy.gpstracker.R
import com.solmevio.navixy.gpstracker.activities.MainActivity2
import com.solmevio.navixy.gpstracker.activities.verification.AradLoginActivity
import com.solmevio.navixy.gpstracker.activities.verification.VerificationPhoneActivity
import unnamed.setParallaxTransformation

/**
 * Intro pages turned with a parallax image, then the ways in: sign-in by user and password, by
 * phone code, or the demo.
 */
class OnBoardingActivity : AppCompatActivity() {

    /**
     * Each pair is a text resource and an image resource for one page. Adding a pair adds a page
     * with no other change.
     */
    private val pages = listOf(
        R.string.onboarding_page_1 to R.drawable.onboarding_page_1,
        R.string.onboarding_page_2 to R.drawable.onboarding_page_2,
        R.string.onboarding_page_3 to R.drawable.onboarding_page_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        findViewById<ViewPager2>(R.id.onboarding_pager).apply {
            adapter = PageAdapter()
            setPageTransformer { page, position -> setParallaxTransformation(page, position) }
        }
        findViewById<View>(R.id.onboarding_login_user_pass).setOnClickListener {
            startActivity(Intent(this, AradLoginActivity::class.java))
        }
        findViewById<View>(R.id.onboarding_login_phone).setOnClickListener {
            startActivity(Intent(this, VerificationPhoneActivity::class.java))
        }
        findViewById<View>(R.id.onboarding_demo).setOnClickListener {
            // Demo mode is set before MainActivity2 is started. finish() keeps Back from returning
            // to these pages.
            Manager.setDemo(true)
            finish()
            startActivity(Intent(this, MainActivity2::class.java))
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The holder needs no fields, since onBindViewHolder finds its views on each bind. The one
         * page layout serves every viewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object :
            RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.onboarding_page, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.onboarding_page_text).setText(pages[position].first)
            holder.itemView.findViewById<ImageView>(R.id.img).setImageResource(pages[position].second)
        }

        override fun getItemCount() = pages.size
    }
}
