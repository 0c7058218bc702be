/*
 * Hosts the challenge fragment in the content area and routes back presses to it first.
 */
package com.garrilix.answerqy.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answerqy.ui.fragment.AnswerQYFragment

/**
 * 闯关答题: shows the challenge page, which handles back while it can.
 */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start. After recreation the restored page is
        // already there, and adding again would replace it with a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnswerQYFragment()).commit()
        }
    }

    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(android.R.id.content) as? AnswerQYFragment
        if (page != null && page.isCanGoBack()) page.onBackClick() else super.onBackPressed()
    }
}
