/*
 * Puts the classic answer fragment in the content view, only on first creation, so a restored
 * fragment is not added twice.
 */
package com.quateto.shenguanji.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quateto.shenguanji.fragment.AnswerIdiomFragment

/**
 * 经典答题: shows the classic answer page.
 */
class AnswerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnswerIdiomFragment()).commit()
        }
    }
}
